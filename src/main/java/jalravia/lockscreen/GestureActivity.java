/*
 * Runs a full-screen gesture prompt whose flow is picked by the int extra "extra.GESTURE_STATE": 0
 * starts drawing a new gesture, 1, 21, 23 and 24 first ask for the current gesture, and any other
 * value closes the screen. A GestureOverlayController over the root view does the drawing, and
 * callback objects built with this activity react to its results. A password check can stand in
 * for the gesture; it runs under request code 51128, and onActivityResult continues the flow for
 * states 1, 21 and 24. The two finishing helpers return RESULT_OK with the state echoed back.
 */
package jalravia.lockscreen;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import jalravia.lockscreen.a.GestureOverlayController;
import jalravia.lockscreen.a.RedrawGestureMode;
import jalravia.lockscreen.a.GestureStorage;

import outbox.common.ThemeHelper;
import outbox.common.bg.BackgroundActivity;
import outbox.common.bg.PhotoView;
import outbox.common.utils.SoundPlayer;

public class GestureActivity
	extends Activity implements View.OnClickListener {
	
	SoundPlayer soundPlayer;
	private GestureOverlayController gestureController;
	
	/**
	 * Kept after setup so onActivityResult and onBackPressed can branch on the same mode.
	 */
	int gestureState;
	
	ImageView passwordButton;
	ImageView gestureButton;
	ImageView secondaryButton;

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		ThemeHelper.applyStatusBarVisibility(this);
		setContentView(LayoutIds.gesture);
		// Cancelled by default, so leaving through an unknown state or the back key reports
		// RESULT_CANCELED.
		setResult(RESULT_CANCELED);
		
		gestureController = new GestureOverlayController(findViewById(IdResources.root));

		// Check if it's regular or change
		Intent intent = getIntent();
		// A missing extra gives -1, which falls to the final else and closes the screen.
		gestureState = intent.getIntExtra("extra.GESTURE_STATE", -1);

		if(gestureState == 0) {
			gestureController.setCreateMode(new GestureCallback(this));
		} else if (gestureState == 1) {
			GestureCallback callback = new GestureCallback(this);
			// State 1 assigns the controller's mode field directly, with a plain GestureCallback,
			// instead of going through setRedrawMode.
			gestureController.mode = new RedrawGestureMode(gestureController, callback);
		} else if (gestureState == 21) {
			gestureController.setRedrawMode(new GestureEnableCallback(this));
		} else if (gestureState == 23) {
			gestureController.setRedrawMode(new GestureChangeCallback(this));
		} else if (gestureState == 24) {
			gestureController.setRedrawMode(new GestureDisableCallback(this));
		} else {
			finish(); 
			// Returning here skips sound and background setup for a screen that is already
			// closing.
			return;
		}

		if (SettingsSoundActivity.isSoundEnabled(this)) {
			soundPlayer = new SoundPlayer(this);
		}

		PhotoView backImageView = (PhotoView) findViewById(IdResources.background);
		BackgroundActivity.loadBackground(backImageView);
	}
	
	/**
	 * Adds a 48dp bottom-right icon to the fits_system_windows layout and sends its clicks to
	 * onClick, which matches it by identity.
	 */
	static void showPasswordButton(GestureActivity activity) {
		activity.passwordButton = PasswordActivity.createIconButton(
				(RelativeLayout) activity.findViewById(IdResources.fits_system_windows), DrawableResources.password);
		activity.passwordButton.setOnClickListener(activity);
	}
	
	/**
	 * Clearing the field makes later clicks and results stop treating any view as the password
	 * button.
	 */
	final void removePasswordButton(){
		ViewGroup parent = (ViewGroup) passwordButton.getParent();
		parent.removeView(passwordButton);
		passwordButton = null;
	}
	
	@Override
	public void onClick(View v) {
		if (v == passwordButton) {
			Intent intent = new Intent(this, PasswordActivity.class);
			// Password state 21 asks PasswordActivity only to confirm the stored password.
			intent.putExtra("extra.PASSWORD_STATE", 21);
			startActivityForResult(intent, 51128);
		} else if (v == gestureButton){
			
			// Both buttons are taken to share one RelativeLayout parent; they are removed together
			// before switching to drawing a new gesture.
			RelativeLayout parent = (RelativeLayout) gestureButton.getParent();
			
			parent.removeView(gestureButton);
			parent.removeView(secondaryButton);
			
			gestureButton = null;
			secondaryButton = null;
			
			gestureController.setCreateMode(new GestureCallback(this));
			
		}
		
	}
	
	@Override
	protected void onActivityResult (int requestCode, int resultCode, Intent data) {
		
		super.onActivityResult(requestCode, resultCode, data);
		
		if (requestCode == 51128 && resultCode == RESULT_OK) {
			
			// In state 1 a confirmed password replaces the old gesture, so the user goes straight
			// to drawing a new one.
			if(gestureState == 1) {
				gestureController.setCreateMode(new GestureCallback(this));
				if (passwordButton != null) {
					removePasswordButton();
				}
			} else if(gestureState == 21) {
				disableGestureAndFinish();
			} else if(gestureState == 24) {
				finishWithResult();
			}
		}
	}

	/**
	 * Clears the gesture settings and stored gestures, then returns the state so SettingsActivity
	 * can reload its checkbox.
	 */
	final void disableGestureAndFinish() {
		SettingsActivity.disableGesture(this);
		
		Intent intent = new Intent();
		intent.putExtra("extra.GESTURE_STATE", gestureState);
		setResult(RESULT_OK, intent);
		
		finish();
	}
	
	final void finishWithResult() {
		Intent intent = new Intent();
		intent.putExtra("extra.GESTURE_STATE", gestureState);
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	public void onBackPressed() {
		// States 0 and 1 are the flows that draw a new gesture, so leaving them clears
		// GestureStorage's temporary library.
		if(gestureState == 0 || gestureState == 1) {
			GestureStorage.clearTempLibrary(this);
		} 
		super.onBackPressed();
	}
	
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {

		// Instance state is only saved up to API level 11
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB) {
			super.onSaveInstanceState(outState);
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (soundPlayer != null)
			soundPlayer.stop();
	}
}
