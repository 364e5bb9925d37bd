/*
 * A settings row that inflates the connect layout and makes itself the click and long-click
 * listener of its rate, share and feedback buttons. onBindView looks up the three views by id
 * whenever the row is bound. Both handlers branch on the view's id: a click runs the matching
 * AppActions call, and a long click shows a short label for that button.
 */
package outbox.common.utils;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;

import com.apputils.AppActions;

import outbox.common.Ids;
import outbox.common.Layouts;
import jalravia.lockscreen.StringIds;

/**
 * Preference showing buttons to rate, share and send feedback about the app
 */
public class ConnectPreference extends Preference implements View.OnClickListener,
        View.OnLongClickListener
{
    public ConnectPreference(final Context context, final AttributeSet attrs)
    {
        super(context, attrs);
        setLayoutResource(Layouts.connect);
        // With the row not selectable, tapping the row itself does nothing, and only the buttons
        // inside it react.
        setSelectable(false);
    }

    @Override
    protected void onBindView(final View view)
    {
        super.onBindView(view);

        // attachListeners dereferences the result without a null check, so the connect layout must
        // contain all three ids.
        attachListeners(view.findViewById(Ids.rate));
        attachListeners(view.findViewById(Ids.share));
        attachListeners(view.findViewById(Ids.feedback));
    }

    private void attachListeners(final View view)
    {
        view.setOnClickListener(this);
        view.setOnLongClickListener(this);
    }

    @Override
    public void onClick(final View view)
    {
        Context context = getContext();
        int id = view.getId();
        if (id == Ids.rate)
        {
            AppActions.rateApp(context);
        }
        else if (id == Ids.share)
        {
            // The share text comes from a string resource, so it follows the device locale.
            AppActions.shareApp(context, context.getString(StringIds.share_message));
        }
        else if (id == Ids.feedback)
        {
            AppActions.sendFeedback(context);
        }
    }

    @Override
    public boolean onLongClick(final View view)
    {
        Context context = getContext();
        int id = view.getId();
        if (id == Ids.rate)
        {
            AppActions.showMessage("rate the app", context);
        }
        else if (id == Ids.share)
        {
            AppActions.showMessage("share the app", context);
        }
        else if (id == Ids.feedback)
        {
            AppActions.showMessage("send feedback", context);
        }
        // Returns true for every view, including unknown ids, so the long press is always consumed
        // and no click follows it.
        return true;
    }
}
