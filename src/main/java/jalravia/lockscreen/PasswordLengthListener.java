/*
 * Turns a dialog choice into a passcode length, saves it, and passes it to the presenter's current
 * stage.
 */
package jalravia.lockscreen;

import android.content.DialogInterface;

final class PasswordLengthListener implements DialogInterface.OnClickListener {
	
	final PasswordActivity activity;

	PasswordLengthListener(PasswordActivity activity) {
		this.activity = activity;
	}

	@Override public final void onClick(DialogInterface dialog, int position) {
		// 列表第一项对应长度 4
		int newLength = position + 4;
		// For example, position 2 gives a length of 6, which is stored before the stage hears of
		// it.
		SettingsActivity.setPasswordLength(newLength, activity);
		this.activity.passcodePresenter.stage.onLengthChanged(newLength);
	}
}
