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
     * f and s are set by onPress and used by onRepeat, so a repeat needs a prior press of a time
     * or date button to have a target.
     */
    private TextView f;
    private float s;

    @Override
    protected final void onPress(View v) {
        int id = v.getId();
        if (id == IdResources.time_dec || id == IdResources.time_inc) {
            f = (TextView) owner.activity.findViewById(IdResources.time);
            s = PrefUtils.getTimeSize(owner.activity);
        }
        else if (id == IdResources.date_dec || id == IdResources.date_inc) {
            f = (TextView) owner.activity.findViewById(IdResources.date);
            s = PrefUtils.getDateSize(owner.activity);
        }
    }

    @Override
    protected final void onRepeat(View v) {
        // Increase adds one per repeat, so 30 becomes 31 and then 32; decrease goes through
        // PrefUtils.decrementSize.
        final float increment = 1;

        int id = v.getId();
        if (id == IdResources.time_inc || id == IdResources.date_inc) {
            s += increment;
            f.setTextSize(TypedValue.COMPLEX_UNIT_SP, s);
        }
        else if (id == IdResources.time_dec || id == IdResources.date_dec) {
            s = PrefUtils.decrementSize(s);
            f.setTextSize(TypedValue.COMPLEX_UNIT_SP, s);
        }
    }

    @Override
    protected final void onRelease(View v) {
        int id = v.getId();
        // The key is chosen from the button id again, so it matches the view picked in onPress.
        if (id == IdResources.time_inc || id == IdResources.time_dec) {
            PrefUtils.savePreference(owner.activity, "time_size", s);
        }
        else if (id == IdResources.date_inc || id == IdResources.date_dec) {
            PrefUtils.savePreference(owner.activity, "date_size", s);
        }
    }
}
