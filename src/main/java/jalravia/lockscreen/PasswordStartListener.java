/*
 * Dialog button handler: only the positive button opens PasswordActivity with password state 0 and
 * waits for its result under request code 512012; other buttons are ignored.
 */
package jalravia.lockscreen;

import android.content.DialogInterface;
import android.content.Intent;

final class PasswordStartListener implements DialogInterface.OnClickListener {
    final SettingsActivity activity;

    PasswordStartListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            Intent intent = new Intent(this.activity, PasswordActivity.class);
            intent.putExtra("extra.PASSWORD_STATE", 0);
            this.activity.startActivityForResult(intent, 512012);
        }
    }
}
