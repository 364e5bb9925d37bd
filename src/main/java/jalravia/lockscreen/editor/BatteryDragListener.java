/*
 * Saves the battery view's left and top margins as battery_x and battery_y after a drag, so
 * createBatteryView puts it in the same place next time. A saved y also replaces the bottom
 * alignment used when no y exists.
 */
package jalravia.lockscreen.editor;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.RelativeLayout;

import jalravia.lockscreen.SettingsActivity;

final class BatteryDragListener implements PositionListener {
    final EditorActivity activity;

    BatteryDragListener(EditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPositionChanged(View view) {
        RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) view.getLayoutParams();
        SharedPreferences.Editor ui = SettingsActivity.getUiPreferences(activity).edit();
        ui.putInt("battery_x", p.leftMargin);
        ui.putInt("battery_y", p.topMargin);
        ui.commit();
    }
}
