/*
 * Reacts to gesture input on GestureActivity by branching on the integer state it receives. State
 * 2 saves the gesture, returns RESULT_OK with gestureState in an extra, and finishes. State 1
 * removes a password button if one exists. State 0 adds a gesture preview and a delete button. A
 * mismatch plays the error sound and, in state 1, offers the password button.
 */
package jalravia.lockscreen;

import android.app.Activity;
import android.content.Intent;
import android.gesture.Gesture;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import com.util.DisplayUtils;
import jalravia.lockscreen.a.GestureModeListener;

final class GestureCallback implements GestureModeListener {
	
	final GestureActivity activity;

	GestureCallback(GestureActivity activity) {
		this.activity = activity;
	}

	/**
	 * The byte argument is ignored; it only selects this overload, which delegates to the
	 * one-argument constructor.
	 */
	GestureCallback(GestureActivity activity, byte ignored) {
		this(activity);
	}

	@Override public final void onGestureAccepted(Gesture gesture, int state) {
		if (state == 2) {
			SettingsActivity.enableGesture(activity, gesture);
			Intent intent = new Intent();
			intent.putExtra("extra.GESTURE_STATE", activity.gestureState);
			activity.setResult(Activity.RESULT_OK, intent);
			activity.finish();
		} else if ((state == 1) && (activity.passwordButton != null)) {
			activity.removePasswordButton();
		} else if (state == 0) { // 显示新手势预览和删除按钮
			RelativeLayout root = (RelativeLayout) activity
					.findViewById(IdResources.fits_system_windows);
			// Both views are 48dp square, and the preview bitmap uses an 8dp inset and the
			// configured gesture color.
			int size = (int) DisplayUtils.dpToPx(48.0F, activity);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
			params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			activity.secondaryButton = new ImageView(activity);
			activity.secondaryButton.setId(IdResources.new_gesture_preview);
			activity.secondaryButton.setImageBitmap(gesture.toBitmap(size, size,
					(int) DisplayUtils.dpToPx(8.0F, activity), SettingsActivity
							.getGestureColor(activity)));
			root.addView(activity.secondaryButton, params);

			params = new RelativeLayout.LayoutParams(size, size);
			// The delete button sits to the right of the preview and is top-aligned with it. The
			// preview must be created and given its id first.
			params.addRule(RelativeLayout.RIGHT_OF, IdResources.new_gesture_preview);
			params.addRule(RelativeLayout.ALIGN_TOP, IdResources.new_gesture_preview);
			activity.gestureButton = new ImageView(activity);
			activity.gestureButton.setImageResource(DrawableResources.delete);
			// Clicks are routed to the activity itself.
			activity.gestureButton.setOnClickListener(activity);
			root.addView(activity.gestureButton, params);
		}
	}

	@Override public final void onMismatch(int state) {
		if (activity.soundPlayer != null) {
			activity.soundPlayer.play(SettingsSoundActivity.getErrorSoundUri(activity));
		}
		if ((state == 1) && (activity.passwordButton == null)
				&& (SettingsActivity.getPassword(activity) != null)) {
			GestureActivity.showPasswordButton(activity);
		}
	}

}
