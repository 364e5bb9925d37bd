/*
 * For screens where the password only has to be entered. Any submission sets RESULT_OK and
 * finishes, and PasswordListener supplies the key and step feedback.
 */
package jalravia.lockscreen;

import android.app.Activity;

import outbox.common.passcode.PasscodeStep;

final class PasswordVerifyCallback extends PasswordListener {
	final PasswordActivity activity;

	PasswordVerifyCallback(PasswordActivity activity) {
		super(activity, (byte) 0);
		this.activity = activity;
	}

	PasswordVerifyCallback(PasswordActivity activity, byte ignored) {
		this(activity);
	}

	@Override public final void onPasscodeSubmitted(String password, PasscodeStep step) {
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}
}
