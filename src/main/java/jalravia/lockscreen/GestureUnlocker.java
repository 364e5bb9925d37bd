/*
 * Unlocks with a drawn gesture and falls back to the stored password after a wrong one. The
 * constructor stacks the slider under the gesture overlay, and a match calls locker.unlock. The
 * first mismatch with a password set builds a hidden passcode view and a toggle button. onClick
 * then swaps visibility between the overlay container and that view. A submitted passcode unlocks.
 */
package jalravia.lockscreen;

import android.gesture.Gesture;
import android.gesture.GestureOverlayView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import com.util.ViewUtils;
import jalravia.lockscreen.a.GestureModeListener;
import jalravia.lockscreen.a.GestureOverlayController;
import outbox.common.passcode.PasscodeListener;
import outbox.common.passcode.PasscodePresenter;
import outbox.common.passcode.PasscodeStep;

final class GestureUnlocker extends Unlocker implements View.OnClickListener, GestureModeListener, PasscodeListener {
	private ImageView toggleButton;
	final Locker locker;
	/**
	 * Stays null until the first mismatch with a password set. onClick relies on it being set,
	 * because the toggle button is created in the same step.
	 */
	private View passcodeView;
	private GestureOverlayView gestureOverlay;

	GestureUnlocker(Locker locker, RelativeLayout root, View slider) {
		super(locker, (byte) 0);
		this.locker = locker;
		this.gestureOverlay = (GestureOverlayView) ViewUtils.inflate(LayoutIds.gesture_overlay, locker.mContext);
		this.gestureOverlay.setGestureVisible(SettingsActivity.isGestureShown(locker.mContext));
		GestureOverlayController controller = new GestureOverlayController(this.gestureOverlay);
		controller.setRedrawMode(this);
		ViewGroup.LayoutParams fill = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		// Without a password, the slider and overlay go straight into root. With a password, they
		// are wrapped in a FrameLayout, which is why the other methods walk one or two parents up.
		if (SettingsActivity.getPassword(locker.mContext) == null) {
			root.addView(slider, fill);
			root.addView(this.gestureOverlay, fill);
			return;
		}
		FrameLayout container = new FrameLayout(locker.mContext);
		container.addView(slider, fill);
		container.addView(this.gestureOverlay, fill);
		root.addView(container, fill);
	}

	@Override final void setShown(boolean shown) {
		View gestureContainer;
		// Repeats the constructor's layout choice. With a password, the FrameLayout holding the
		// slider and overlay is the view that gets shown or hidden.
		if (SettingsActivity.getPassword(locker.mContext) == null) {
			gestureContainer = (View) this.gestureOverlay.getParent();
		} else {
			gestureContainer = (View) this.gestureOverlay.getParent().getParent();
		}
		ViewUtils.setShown(gestureContainer, shown);
	}

	@Override public final void onGestureAccepted(Gesture gesture, int state) {
		locker.unlock();
	}

	@Override public final void onMismatch(int state) {
		if (locker.mPlayer != null) {
			locker.mPlayer.play(SettingsSoundActivity.getErrorSoundUri(locker.mContext));
		}
		// The fallback is built only once. After that, later mismatches only play the sound.
		if ((this.passcodeView == null) && (SettingsActivity.getPassword(locker.mContext) != null)) {
			RelativeLayout root = (RelativeLayout) this.gestureOverlay.getParent().getParent();
			// Inflating with root as parent appends the passcode layout, so the new view is root's
			// last child.
			View.inflate(locker.mContext, LayoutIds.passcode, root);
			this.passcodeView = root.getChildAt(root.getChildCount() - 1);
			this.passcodeView.setVisibility(View.GONE);
			PasscodePresenter presenter = new PasscodePresenter(this.passcodeView
					.findViewById(IdResources.root));
			presenter.startConfirmStage(SettingsActivity.getPassword(locker.mContext), this,
					new String[] { "Enter recovery password", "Wrong password" });
			this.toggleButton = PasswordActivity.createIconButton(root, DrawableResources.password);
			this.toggleButton.setOnClickListener(this);
		}
	}

	@Override public final void onClick(View view) {
		// Shows whichever input is hidden and hides the other. With the keypad icon setting on,
		// the button shows the icon of the input that a click would switch to.
		if (this.passcodeView.getVisibility() == View.VISIBLE) {
			((View) this.gestureOverlay.getParent()).setVisibility(View.VISIBLE);
			this.passcodeView.setVisibility(View.GONE);
			if (SettingsActivity.isKeypadIconEnabled(locker.mContext)) {
				this.toggleButton.setImageResource(DrawableResources.password);
			}
		} else {
			((View) this.gestureOverlay.getParent()).setVisibility(View.GONE);
			this.passcodeView.setVisibility(View.VISIBLE);
			if (SettingsActivity.isKeypadIconEnabled(locker.mContext)) {
				this.toggleButton.setImageResource(DrawableResources.gesture);
			}
		}
	}

	@Override public final void onKeyFeedback() {
		if (SettingsSoundActivity.isSoundEnabled(locker.mContext)) {
			PasscodePresenter.playKeySound(locker.mContext);
		}
	}

	/**
	 * Any submitted passcode unlocks here; neither the passcode nor the step is checked.
	 */
	@Override public final void onPasscodeSubmitted(String passcode, PasscodeStep step) {
		locker.unlock();
	}

	@Override public final void onStepFinished(PasscodeStep step) {
		if (locker.mPlayer != null) {
			locker.mPlayer.play(SettingsSoundActivity.getErrorSoundUri(locker.mContext));
		}
	}
}
