/*
 * An accepted gesture calls disableGestureAndFinish. A mismatch plays the error sound when a
 * player exists, and adds the password button if a password is stored and none is shown yet. Both
 * methods ignore the state argument.
 */
package jalravia.lockscreen;

import android.gesture.Gesture;
import jalravia.lockscreen.a.GestureModeListener;

public final class GestureEnableCallback implements GestureModeListener {

	final GestureActivity activity;

	public GestureEnableCallback(GestureActivity activity) {
		this.activity = activity;
	}

	@Override public final void onGestureAccepted(Gesture gesture, int state) {
		activity.disableGestureAndFinish();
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
