/*
 * Takes a colour through a(int), sets it on the date view and saves it under date_color, which
 * buildClockPanel reads with white as the default.
 */
package jalravia.lockscreen.editor;

import android.widget.TextView;

final class DateColorListener implements net.margaritov.preference.colorpicker.d {
    final DateTimeDialog owner;
    private final TextView date;

    DateColorListener(DateTimeDialog owner, TextView date) {
        this.owner = owner;
        this.date = date;
    }

    @Override
    public final void a(int color) {
        date.setTextColor(color);
        PrefUtils.savePreference(owner.activity, "date_color", color);
    }
}
