/*
 * Saves the date/time block's margins as dt_x and dt_y after a drag. It also removes the dt_h and
 * dt_v centring flags that DateTimeDialog stores, so buildClockPanel uses the saved margins on the
 * next load.
 */
package jalravia.lockscreen.editor;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.RelativeLayout;

import jalravia.lockscreen.SettingsActivity;

final class DateTimeDragListener implements PositionListener {
    final EditorActivity activity;

    DateTimeDragListener(EditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPositionChanged(View view) {
        RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) view.getLayoutParams();
        SharedPreferences.Editor ui = SettingsActivity.getUiPreferences(activity).edit();
        ui.putInt("dt_x", p.leftMargin);
        ui.putInt("dt_y", p.topMargin);
        ui.remove("dt_h");
        ui.remove("dt_v");
        // commit writes synchronously, so all four changes are stored together before the call
        // returns.
        ui.commit();
    }
}
