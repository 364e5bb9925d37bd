/*
 * Changes time or date text size while a size button is held. onPress picks the target view and
 * its saved size from the button id. onRepeat steps the size and applies it in sp, and onRelease
 * saves it under the key for that button's view.
 */
package jalravia.lockscreen.editor;

import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import jalravia.lockscreen.IdResources;

final class TextSizeListener extends RepeatingTouchListener {
    final DateTimeDialog owner;

    TextSizeListener(DateTimeDialog owner) {
        this.owner = owner;
    }

    /**
     * textView and size are set by onPress and used by onRepeat, so a repeat needs a prior press of a time
     * or date button to have a target.
     */
    private TextView textView;
    private float size;

    @Override
    protected final void onPress(View v) {
        int id = v.getId();
        if (id == IdResources.time_dec || id == IdResources.time_inc) {
            textView = (TextView) owner.activity.findViewById(IdResources.time);
            size = PrefUtils.getTimeSize(owner.activity);
        }
        else if (id == IdResources.date_dec || id == IdResources.date_inc) {
            textView = (TextView) owner.activity.findViewById(IdResources.date);
            size = PrefUtils.getDateSize(owner.activity);
        }
    }

    @Override
    protected final void onRepeat(View v) {
        // Increase adds one per repeat, so 30 becomes 31 and then 32; decrease goes through
        // PrefUtils.decrementSize.
        final float increment = 1;

        int id = v.getId();
        if (id == IdResources.time_inc || id == IdResources.date_inc) {
            size += increment;
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        }
        else if (id == IdResources.time_dec || id == IdResources.date_dec) {
            size = PrefUtils.decrementSize(size);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        }
    }

    @Override
    protected final void onRelease(View v) {
        int id = v.getId();
        // The key is chosen from the button id again, so it matches the view picked in onPress.
        if (id == IdResources.time_inc || id == IdResources.time_dec) {
            PrefUtils.savePreference(owner.activity, "time_size", size);
        }
        else if (id == IdResources.date_inc || id == IdResources.date_dec) {
            PrefUtils.savePreference(owner.activity, "date_size", size);
        }
    }
}
