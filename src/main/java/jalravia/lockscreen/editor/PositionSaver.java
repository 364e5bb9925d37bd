/*
 * Stores a dragged view's left and top margins as msg_x and msg_y and drops the msg_h and msg_v
 * centering flags, so the explicit position replaces any centering.
 */
package jalravia.lockscreen.editor;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.RelativeLayout;

import jalravia.lockscreen.SettingsActivity;

final class PositionSaver implements PositionListener {

    final EditorActivity activity;

    PositionSaver(final EditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPositionChanged(final View v) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) v.getLayoutParams();
        int x = lp.leftMargin;
        int y = lp.topMargin;
        SharedPreferences.Editor editor = SettingsActivity.getUiPreferences(activity).edit();
        editor.putInt("msg_x", x);
        editor.putInt("msg_y", y);
        editor.remove("msg_h");
        editor.remove("msg_v");
        // commit writes synchronously, and its success result is not checked.
        editor.commit();
    }
}
