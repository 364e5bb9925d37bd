/*
 * Takes a colour through onColorChanged, sets it on the time view and saves it under time_color, which
 * buildClockPanel reads with white as the default.
 */
package jalravia.lockscreen.editor;

import android.widget.TextView;

import net.margaritov.preference.colorpicker.ColorPickerDialog;

final class TimeColorListener implements ColorPickerDialog.OnColorChangedListener {
    final DateTimeDialog owner;
    private final TextView time;

    TimeColorListener(DateTimeDialog owner, TextView time) {
        this.owner = owner;
        this.time = time;
    }

    @Override
    public final void onColorChanged(int color) {
        time.setTextColor(color);
        PrefUtils.savePreference(owner.activity, "time_color", color);
    }
}
