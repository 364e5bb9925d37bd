/*
 * On a CONFIRM submission, saves the password, returns RESULT_OK and finishes. On a CHANGE
 * submission, removes the gesture button. After the base class plays the error sound for a
 * finished CHANGE step, the gesture button returns if gestures are enabled and none is shown.
 */
package jalravia.lockscreen;

import android.app.Activity;

import outbox.common.passcode.PasscodeStep;

final class PasswordEntryCallback extends PasswordListener {
	
	final PasswordActivity activity;

	PasswordEntryCallback(PasswordActivity activity) {
		super(activity, (byte) 0);
		this.activity = activity;
	}

	PasswordEntryCallback(PasswordActivity activity, byte ignored) {
		this(activity);
	}

	@Override public final void onPasscodeSubmitted(String password, PasscodeStep step) {
		if (step == PasscodeStep.CONFIRM) {
			SettingsActivity.setPassword(activity, password);
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
		} else if ((step == PasscodeStep.CHANGE) && (activity.gestureButton != null)) {
			activity.removeGestureButton();
		}
	}

	@Override public final void onStepFinished(PasscodeStep step) {
		super.onStepFinished(step);
		if ((step == PasscodeStep.CHANGE) && (activity.gestureButton == null)
				&& (SettingsActivity.isGestureEnabled(activity))) {
			PasswordActivity.showGestureButton(activity);
		}
	}

}
