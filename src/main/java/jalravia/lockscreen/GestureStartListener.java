/*
 * Dialog button handler: only the positive button opens GestureActivity with gesture state 0 and
 * waits for its result under request code 512011; other buttons do nothing here.
 */
package jalravia.lockscreen;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * The result of the started activity comes back to the held SettingsActivity, which must stay the
 * launching activity.
 */
final class GestureStartListener implements DialogInterface.OnClickListener {
    final SettingsActivity activity;

    GestureStartListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            Intent gestureIntent = new Intent(this.activity, GestureActivity.class);
            gestureIntent.putExtra("extra.GESTURE_STATE", 0);
            this.activity.startActivityForResult(gestureIntent, 512011);
        }
    }
}
