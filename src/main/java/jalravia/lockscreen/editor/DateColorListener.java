/*
 * Takes a colour through onColorChanged, sets it on the date view and saves it under date_color, which
 * buildClockPanel reads with white as the default.
 */
package jalravia.lockscreen.editor;

import android.widget.TextView;

import net.margaritov.preference.colorpicker.ColorPickerDialog;

final class DateColorListener implements ColorPickerDialog.OnColorChangedListener {
    final DateTimeDialog owner;
    private final TextView date;

    DateColorListener(DateTimeDialog owner, TextView date) {
        this.owner = owner;
        this.date = date;
    }

    @Override
    public final void onColorChanged(int color) {
        date.setTextColor(color);
        PrefUtils.savePreference(owner.activity, "date_color", color);
    }
}
