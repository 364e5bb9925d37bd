/*
 * Shows a title-less, undimmed dialog placed vertically beside an anchor view, which stays
 * highlighted while the dialog is visible. Subclasses supply the content through
 * createContentView, which onCreate wraps with a DialogDragListener so the window can be dragged
 * up and down. The dialog is its own show and dismiss listener: onShow highlights the anchor and
 * positions the window, and onDismiss clears the highlight.
 */
package jalravia.lockscreen.editor;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import jalravia.lockscreen.R;
import outbox.common.utils.UiPrefs;

public abstract class AnchoredDialog extends Dialog implements DialogInterface.OnDismissListener, DialogInterface.OnShowListener {

    View anchorView;

    public AnchoredDialog(final Context context, final View view) {
        super(context);
        // Must come before setContentView, which runs later in onCreate, because the framework
        // refuses window feature requests once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        setCanceledOnTouchOutside(true);
        // Dialog holds one listener of each kind, so a later setOnShowListener or
        // setOnDismissListener call would replace these and lose the anchor highlighting and
        // placement.
        this.setOnShowListener(this);
        this.setOnDismissListener(this);
        anchorView = view;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Create content view
        View contentView = createContentView();
        contentView.setOnTouchListener(new DialogDragListener(this));
        this.setContentView(contentView);

        // Set dialog dimensions
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
    }

    protected abstract View createContentView();

    @Override
    public void onShow(final DialogInterface dialog) {
        setHighlighted(anchorView, true);
        if (anchorView != null) {
            getWindow().setGravity(Gravity.TOP);
            WindowManager.LayoutParams params = getWindow().getAttributes();
            // Puts the dialog on whichever side of the anchor has more room in its parent, with a
            // tie going below. Example: with a parent 1000 px tall and an anchor from 200 to 300,
            // there are 700 px below and 200 above, so y = 300.
            if (((View) anchorView.getParent()).getHeight() - anchorView.getBottom() >= anchorView.getTop()) {
                params.y = anchorView.getBottom();
            } else {
                // For placement above, the dialog's own height is subtracted so that its bottom
                // edge meets the anchor's top.
                params.y = anchorView.getTop() - getWindow().getDecorView().getHeight();
            }

            // && binds tighter than ||, so the status-bar offset applies on KitKat and later
            // whatever the preference says, and on Jelly Bean releases only when show_status_bar
            // is false.
            if (Build.VERSION_CODES.KITKAT <= Build.VERSION.SDK_INT || Build.VERSION_CODES.JELLY_BEAN <= Build.VERSION.SDK_INT
                    && !UiPrefs.getUiBoolean(getContext(), "show_status_bar", true)) {
                int y = params.y;
                Resources r = getContext().getResources();
                int resourceId = r.getIdentifier("status_bar_height", "dimen", "android");
                int statusBarHeight = 0;
                if (resourceId > 0) {
                    statusBarHeight = r.getDimensionPixelSize(resourceId);
                }
                params.y = y - statusBarHeight;
            }

            getWindow().setAttributes(params);
        }
    }

    public static void setHighlighted(final View anchorView, final boolean highlighted) {
        if (anchorView != null) {
            if (highlighted) {
                anchorView.setBackgroundResource(R.drawable.highlight);
            } else {
                anchorView.setBackgroundColor(Color.TRANSPARENT);
            }
        }
    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
        setHighlighted(anchorView, false);
    }
}
