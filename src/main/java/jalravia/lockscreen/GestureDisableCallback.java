/*
 * An accepted gesture calls finishWithResult. A mismatch plays the error sound when a player
 * exists, and adds the password button once a password is stored and no such button is shown yet.
 * Both methods ignore the state argument.
 */
package jalravia.lockscreen;

import android.gesture.Gesture;
import jalravia.lockscreen.a.GestureModeListener;

public final class GestureDisableCallback implements GestureModeListener {
	
	final GestureActivity activity;

	public GestureDisableCallback(GestureActivity activity) {
		this.activity = activity;
	}

	@Override public final void onGestureAccepted(Gesture gesture, int state) {
		activity.finishWithResult();
	}

	@Override public final void onMismatch(int state) {
		if (activity.soundPlayer != null) {
			activity.soundPlayer.play(SettingsSoundActivity.getErrorSoundUri(activity));
		}
		if ((activity.passwordButton == null) && (SettingsActivity.getPassword(activity) != null)) {
			GestureActivity.showPasswordButton(activity);
		}
	}
}
