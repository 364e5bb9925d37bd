/*
 * Changes the slider preview text size by 1 sp per step for the increase and decrease buttons. It
 * starts from the saved size read on press and saves the result on release. Example: with a saved
 * size of 20, one tap on increase shows and saves 21.
 */
package jalravia.lockscreen.editor;

import android.util.TypedValue;
import android.view.View;

import jalravia.lockscreen.R;

final class SizeAdjustListener extends RepeatingTouchListener {

    final SliderEditDialog dialog;
    private float size;

    SizeAdjustListener(final SliderEditDialog d) {
        dialog = d;
    }

    @Override
    protected final void onPress(final View v) {
        size = PrefUtils.getSliderSize(dialog.activity);
    }

    @Override
    protected final void onRepeat(final View v) {
        int id = v.getId();
        if (id == R.id.msg_inc) {
            size++;
            dialog.sliderText.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        } else if (id == R.id.msg_dec) {
            // Stops at values of 1 or less, as decrementSize does.
            size = PrefUtils.decrementSize(size);
            dialog.sliderText.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        }
    }

    @Override
    protected final void onRelease(final View v) {
        PrefUtils.savePreference(dialog.activity, "slider_size", size);
    }
}
