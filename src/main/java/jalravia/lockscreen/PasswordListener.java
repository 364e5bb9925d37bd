/*
 * Base class for PasswordActivity passcode listeners. Key presses play the key sound when sound is
 * enabled, and a finished step plays the error sound when the activity has a player. onKeyFeedback
 * is final, while onStepFinished stays overridable.
 */
package jalravia.lockscreen;

import outbox.common.passcode.PasscodeListener;
import outbox.common.passcode.PasscodePresenter;
import outbox.common.passcode.PasscodeStep;

abstract class PasswordListener implements PasscodeListener {
	final PasswordActivity activity;

	private PasswordListener(PasswordActivity activity) {
		this.activity = activity;
	}

	PasswordListener(PasswordActivity activity, byte ignored) {
		this(activity);
	}

	@Override
	public final void onKeyFeedback() {
		if (SettingsSoundActivity.isSoundEnabled(activity)) {
			PasscodePresenter.playKeySound(activity);
		}
	}

	@Override
	public void onStepFinished(PasscodeStep step) {
		if (activity.soundPlayer != null) {
			activity.soundPlayer.play(SettingsSoundActivity.getErrorSoundUri(activity));
		}
	}
}
