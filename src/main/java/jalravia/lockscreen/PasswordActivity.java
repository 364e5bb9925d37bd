/*
 * Shows a passcode keypad whose flow is picked by "extra.PASSWORD_STATE": 0 enters a new password
 * twice, 1 checks the current one before taking a new one, 21 only checks the current one, and any
 * other value closes the screen. PasscodePresenter drives the keypad while the callback objects
 * act on its outcomes. A settings button opens a dialog of lengths 4 to 8. An optional gesture
 * button launches GestureActivity in state 23 under request code 51128, and an OK result there
 * switches the keypad to entering a new password.
 */
package jalravia.lockscreen;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.util.DisplayUtils;

import outbox.common.passcode.ChangeStage;
import outbox.common.passcode.PasscodePresenter;
import outbox.common.utils.SoundPlayer;

public class PasswordActivity extends Activity
	implements View.OnClickListener {
	
	ImageView gestureButton;
	
	PasscodePresenter passcodePresenter;
	
	SoundPlayer soundPlayer;

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(LayoutIds.password);
		// Cancelled by default, so leaving early reports RESULT_CANCELED to the caller.
		setResult(RESULT_CANCELED);
		
		Intent intent = getIntent();
		int passwordState = intent.getIntExtra("extra.PASSWORD_STATE", -1);

		// create a single root object
		View rootView = findViewById(IdResources.root);
		
		// create a helper
		passcodePresenter = new PasscodePresenter(rootView);
		
		// if we are creating new password
		if(passwordState == 0){
			// The length is read when a stage starts, so a length picked in the dialog only
			// affects stages started later.
			passcodePresenter.startNewStage(
					SettingsActivity.getPasswordLength(this),
					new PasswordEntryCallback(this), (new String[] {
							"Enter your new password",
							"Re-enter your new password", "Wrong password" }));
		} else if (passwordState == 1) {
			// The change flow assigns a ChangeStage straight to the presenter's stage field; its
			// five prompts cover checking the current password and its error, then entering and
			// re-entering the new one and its error.
			passcodePresenter.stage = new ChangeStage(
					passcodePresenter,
					SettingsActivity.getPassword(this), 
					SettingsActivity.getPasswordLength(this),
					new PasswordEntryCallback(PasswordActivity.this), (new String[] {
							"Enter your current password", "Wrong password",
							"Enter your new password",
							"Re-enter your new password", "Wrong password" }));
		} else if (passwordState == 21) {			
			passcodePresenter.startConfirmStage(
					SettingsActivity.getPassword(this),
					new PasswordVerifyCallback(PasswordActivity.this), (new String[] {
							"Enter your current password", "Wrong password" }));
		} else { 
			// if nothing matched
			finish(); 
			// Returning here skips wiring the settings button and the sound player.
			return;
		}
		
		findViewById(IdResources.settings).setOnClickListener(this);
		
		if (SettingsSoundActivity.isSoundEnabled(this)) {
			soundPlayer = new SoundPlayer(this);
		}
	}
	
	/**
	 * Uses the settings button's parent, so the gesture icon lands in that RelativeLayout's
	 * bottom-right corner.
	 */
	static void showGestureButton(PasswordActivity activity) {
		activity.gestureButton = createIconButton(
				(RelativeLayout) activity.findViewById(IdResources.settings).getParent(), DrawableResources.gesture);
		activity.gestureButton.setOnClickListener(activity);
	}
	
	@Override
	public void onClick(View view) {
		if (view == gestureButton){
			
			Intent intent = new Intent(this, GestureActivity.class);
			intent.putExtra("extra.GESTURE_STATE", 23);
			startActivityForResult(intent, 51128);
			
		} else if (view.getId() == IdResources.settings){
			// showDialog routes to onCreateDialog with this id, and the activity reuses the built
			// dialog on later calls.
			showDialog(SETTING_PASSWORD_LENGTH);
		}
	}

	/**
	 * Dialog id for the password length picker, matched in onCreateDialog.
	 */
	private static final int SETTING_PASSWORD_LENGTH = 60112;
	
	@Override
	protected Dialog onCreateDialog (int id){
		
		AlertDialog.Builder builder;
		
		switch(id){
			
			case SETTING_PASSWORD_LENGTH:
				builder = new AlertDialog.Builder(this);
				builder.setTitle(Html.fromHtml("Password length" + "<br/><small><i>Applies to next new password</i></small>"));
				builder.setItems(getPasswordLengthOptions(), new PasswordLengthListener(this));
				return builder.create();
		}
		
		// Any other id yields no dialog.
		return null;
		
	}
	
	// lengths 4 to 8
	private final static CharSequence[] getPasswordLengthOptions() {
		// Five entries where index i holds i + 4, so index 0 is "4" and index 4 is "8".
		CharSequence[] items = new CharSequence[5];

		for (int i = 0; i < items.length; i++) {
			items[i] = String.valueOf(i + 4);
		}

		return items;
	}

	final void removeGestureButton(){
		ViewGroup parent = (ViewGroup) gestureButton.getParent();
		parent.removeView(gestureButton);
		gestureButton = null;
	}
	
	/**
	 * Creates a 48dp square ImageView pinned to the parent's bottom-right and adds it to the
	 * parent. With the keypad icon setting off the view is still added, only without a drawable,
	 * and it still takes clicks once a listener is set.
	 */
	public static ImageView createIconButton(RelativeLayout parent, int iconResId) {
		Context context = parent.getContext();
		int buttonWidth = (int) DisplayUtils.dpToPx(48.0F, context);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				buttonWidth, buttonWidth);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		ImageView button = new ImageView(context);
		
		if (SettingsActivity.isKeypadIconEnabled(context)) {
			button.setImageResource(iconResId);
		}
		parent.addView(button, params);
		
		return button;
	}
	
	@Override
	protected void onActivityResult (int requestCode, int resultCode, Intent data) {
		
		super.onActivityResult(requestCode, resultCode, data);
		
		// An OK from the gesture check replaces the current stage with entering a new password,
		// whatever state this screen began in.
		if (requestCode == 51128 && resultCode == RESULT_OK) {
			
			passcodePresenter.startNewStage(
					SettingsActivity.getPasswordLength(this),
					new PasswordEntryCallback(this), (new String[] {
							"Enter your new password",
							"Re-enter your new password", "Wrong password" }));
			
			// The shortcut is no longer needed once the gesture has been confirmed.
			if (gestureButton != null) {
				removeGestureButton();
			}
			
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (soundPlayer != null)
			soundPlayer.stop();
	}


}
