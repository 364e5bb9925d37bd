/*
 * Handles a gesture screen that only needs a correct gesture. Acceptance sets RESULT_OK and
 * finishes, whatever the state value is. A mismatch only plays the error sound, and only when the
 * activity has a sound player.
 */
package jalravia.lockscreen;

import android.app.Activity;
import android.gesture.Gesture;
import jalravia.lockscreen.a.GestureModeListener;

public final class GestureChangeCallback implements GestureModeListener {
	
	final GestureActivity activity;

	public GestureChangeCallback(GestureActivity activity) {
		this.activity = activity;
	}

	@Override public final void onGestureAccepted(Gesture gesture, int state) {
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}

	@Override public final void onMismatch(int state) {
		if (activity.soundPlayer != null) {
			activity.soundPlayer.play(SettingsSoundActivity.getErrorSoundUri(activity));
		}
	}
}
