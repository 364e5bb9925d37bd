/*
 * Hosts the main preference screen, stored in the "ui" shared preferences file, plus static
 * helpers other screens use to read and write that file. Clicks start or stop LockerService, or
 * launch GestureActivity (request 512011) or PasswordActivity (request 512012) with a state extra.
 * onActivityResult then brings checkboxes, titles and the keypad icon option in line with what
 * those screens saved. Until a first gesture exists it asks for one, and while gesture lock is on
 * without any password ever set it asks for a recovery password. Subclasses hook in through
 * setupContent and openSoundSettings.
 */
package jalravia.lockscreen;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.gesture.Gesture;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;

import com.crashlytics.android.Crashlytics;

import jalravia.lockscreen.editor.EditorActivity;
import jalravia.lockscreen.a.GestureStorage;

import io.fabric.sdk.android.Fabric;

import java.io.File;

import outbox.common.LockerNotificationActivity;
import outbox.common.LockerService;
import outbox.common.bg.BackgroundActivity;
import outbox.common.utils.MultiprocessPrefs;
import outbox.common.utils.UiPrefs;

public class SettingsActivity extends PreferenceActivity
implements  Preference.OnPreferenceClickListener {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);

		// An instance that is not its task's root closes at once, so the setup below runs only in
		// the root instance.
		if(!isTaskRoot()) {
			finish();
		} else {

			// move preferences saved under the old file name to "ui"
			File sharedPreferencesFolder = new File(getApplicationInfo().dataDir,
					"shared_prefs");
			// The rename happens before the preference manager is pointed at "ui", so values kept
			// under the class-named file are read from then on.
			if(sharedPreferencesFolder.exists()) {
				File oldPrefs = new File(sharedPreferencesFolder, SettingsActivity.class.getName() + ".xml");
				if(oldPrefs.exists()) {
					oldPrefs.renameTo(new File(sharedPreferencesFolder, "ui.xml"));
				}
			}
			Fabric.with(this, new Crashlytics());

			// Must run before addPreferencesFromResource so the inflated preferences bind to the
			// same "ui" file the static helpers use.
			getPreferenceManager().setSharedPreferencesName("ui");
			addPreferencesFromResource(XmlIds.settings);
			
			// Subclass hook, run before the findPreference calls below.
			setupContent();
	
			CheckBoxPreference enablePref = (CheckBoxPreference) findPreference("enable_locker");
	
			// Syncs the service with the stored checkbox each time this screen is created.
			if (enablePref.isChecked()) {
				LockerService.startLocker(this, false);
			} else {
				LockerService.stopLocker(this, false);
			}
	
			enablePref.setOnPreferenceClickListener(this);
	
			findPreference("lock").setOnPreferenceClickListener(this);
	
			findPreference("enable_gesture").setOnPreferenceClickListener(this);
	
			findPreference("change_gesture").setOnPreferenceClickListener(this);
	
			findPreference("password").setOnPreferenceClickListener(this);

			findPreference("notification").setOnPreferenceClickListener(this);
	
			findPreference("change_background").setOnPreferenceClickListener(
					this);
	
			findPreference("tds").setOnPreferenceClickListener(this);

			findPreference("sound_settings").setOnPreferenceClickListener(this);
	
			updatePasswordTitle();
			updateKeypadIconPref();
	
			SharedPreferences appPrefs = getSharedPreferences("ui", Context.MODE_PRIVATE);
	
			if (!appPrefs.getBoolean("gesture_created_ever", false)) {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle("Create your first gesture");
				builder.setMessage("Please create your first gesture to enable gesture lock.");
	
				// Both buttons share one GestureStartListener, which is told which button was
				// pressed.
				GestureStartListener gestureCreateListener = new GestureStartListener(this);
				builder.setPositiveButton(
						android.R.string.ok,
						gestureCreateListener);
				builder.setNegativeButton(
						android.R.string.cancel,
						gestureCreateListener);
	
				builder.show();
			}
	
			showRecoveryPasswordPrompt();
		}
	}
	
	protected void setupContent(){}
	
	/**
	 * setPassword sets "password_created_ever", so this prompt stops once any password has been
	 * saved.
	 */
	private void showRecoveryPasswordPrompt() {
		
		// only if gesture is enabled
		if (SettingsActivity.isGestureEnabled(this)
			&& !getSharedPreferences("ui", Context.MODE_PRIVATE).getBoolean(
				"password_created_ever", false)) {
			AlertDialog.Builder builder = new AlertDialog.Builder(
					this);
			builder.setTitle("Add recovery password");
			builder.setMessage("Add a recovery password to regain access to your phone if you forget your gesture and are locked out.");

			PasswordStartListener passwordCreateListener = new PasswordStartListener(this);
			
			builder.setPositiveButton(
					android.R.string.ok,
					passwordCreateListener);
			builder.setNegativeButton(
					android.R.string.cancel,
					passwordCreateListener);
			builder.show();
		}
		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Cancelled results change nothing.
		if (resultCode == RESULT_OK) {
			if (requestCode == 512011) {
				
				int state = data.getIntExtra("extra.GESTURE_STATE", -1);
				
				// States 0 and 21 change whether a gesture is stored, so the checkbox is reloaded
				// from the saved flag and the keypad icon option is reevaluated.
				if(state == 0 || state == 21) {
					CheckBoxPreference enableGesture = (CheckBoxPreference) findPreference("enable_gesture");
					enableGesture.setChecked(isGestureEnabled(this));
					updateKeypadIconPref();
				} else if (state == 24) {
					// gesture confirmed from the disable-locker prompt, so disable the locker
					LockerService.stopLocker(this, true);
					final CheckBoxPreference enableLocker = (CheckBoxPreference) findPreference("enable_locker");
					enableLocker.setChecked(false);
				}
				
				// States 0 and 1 are the gesture-creating flows, after which a recovery password
				// is offered.
				if(state == 0 || state == 1) {
					showRecoveryPasswordPrompt();
				}
				
				
			} else if (requestCode == 512012) {
				updatePasswordTitle();
				updateKeypadIconPref();
			}
		}
	}

	private void updatePasswordTitle() {
		
		Preference passwordPref = findPreference("password");
		String password = SettingsActivity.getPassword(this);
		
		// A null stored password gives the add title; any stored value gives the change title.
		int titleResId = password == null ? StringIds.add_password : StringIds.change_password;
		
		String title = getString(titleResId);
		passwordPref.setTitle(title);
		
	}

	private void updateKeypadIconPref() {
		// only enabled if we have a gesture and a password
		boolean gesture = isGestureEnabled(this);
		boolean password = getPassword(this) != null;
		// The keypad icon option is only enabled when both a gesture and a password exist.
		findPreference("keypad_icon").setEnabled(gesture && password);
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		final String key = preference.getKey();

		if ("enable_locker".equals(key)) {

			CheckBoxPreference enableLocker = (CheckBoxPreference) preference;
			// The checkbox has already toggled when this runs: a check starts the service, while
			// an uncheck with gesture lock on is reverted and stands only after GestureActivity
			// confirms state 24.
			if (enableLocker.isChecked()) {
				LockerService.startLocker(this, true);
			} else {

				// ask for gesture
				if (SettingsActivity.isGestureEnabled(this)) {
					enableLocker.setChecked(true);

					Intent intent = new Intent(this, GestureActivity.class);
					intent.putExtra("extra.GESTURE_STATE", 24);
					startActivityForResult(intent, 512011);

				} else { // else just disable locker
					LockerService.stopLocker(this, true);
				}
			}
		} else if ("lock".equals(key)) {
			LockerService.sendLockNow(this);
		} else if ("enable_gesture".equals(key)) {

			CheckBoxPreference enableGesture = (CheckBoxPreference) preference;
			// Undoes the toggle the click already made, so the box shows the stored state until
			// GestureActivity returns; a checked box then means disabling (21), an unchecked one
			// creating (0).
			enableGesture.setChecked(!enableGesture.isChecked());

			Intent intent = new Intent(this, GestureActivity.class);
			intent.putExtra("extra.GESTURE_STATE",
					enableGesture.isChecked() ? 21 : 0);
			startActivityForResult(intent, 512011);

		} else if ("change_gesture".equals(key)) {
			Intent intent = new Intent(this, GestureActivity.class);
			intent.putExtra("extra.GESTURE_STATE", 1);
			startActivityForResult(intent, 512011);
		} else if ("password".equals(key)) {
			Intent intent = new Intent(this, PasswordActivity.class);
			// State 0 creates the first password, 1 changes the existing one.
			intent.putExtra("extra.PASSWORD_STATE", SettingsActivity.getPassword(this) == null ? 0 : 1);
			startActivityForResult(intent, 512012);
		} else if ("notification".equals(key)) {
			
			CheckBoxPreference notificationPref = (CheckBoxPreference) preference;
			
			// Checking sends the service's start-foreground broadcast and records the choice in
			// the multiprocess prefs.
			if (notificationPref.isChecked()) {
				sendBroadcast(new Intent(LockerService.getStartForegroundAction(this)));
				MultiprocessPrefs.setNotificationEnabled(this, true);
			} else {
				// Unchecking is reverted and handed to LockerNotificationActivity; onResume
				// reloads the stored value.
				notificationPref.setChecked(true);
				startActivity(new Intent(this, LockerNotificationActivity.class));
			}
								
		} else if ("change_background".equals(key)) {
			startActivity(new Intent(this, BackgroundActivity.class));
		} else if ("tds".equals(key)) {
			startActivity(new Intent(this, EditorActivity.class));
		} else if ("sound_settings".equals(key)) {
			openSoundSettings();
		}

		// Every click is reported as handled.
		return true;
	}
	
	protected void openSoundSettings(){
		startActivity(new Intent(this, SettingsSoundActivity.class));
	}
	
	@Override
	public void onResume() {
		super.onResume();

		CheckBoxPreference notificationPref = (CheckBoxPreference) findPreference("notification");
		// Reloads the notification state each time the screen returns, picking up changes made on
		// other screens.
		notificationPref.setChecked(UiPrefs.getUiBoolean(this, "notification",
				false));
	}
	
	// begin helpers

		public static SharedPreferences getUiPreferences(Context context) {
			// Every helper below uses this private "ui" file, the same one the preference screen
			// binds to.
			return context.getSharedPreferences("ui", Context.MODE_PRIVATE);
		}

		public static boolean isGestureEnabled(Context context) {
			return getUiPreferences(context).getBoolean("enable_gesture", false);
		}

		/**
		 * Sets both the current and the ever-created flags before storing the gesture itself;
		 * commit writes synchronously, so later reads see the flags.
		 */
		public static void enableGesture(Context context, Gesture gesture) {
			SharedPreferences prefs = getUiPreferences(context);
			SharedPreferences.Editor prefsEdit = prefs.edit();
			prefsEdit.putBoolean("enable_gesture", true);
			prefsEdit.putBoolean("gesture_created_ever", true);
			prefsEdit.commit();

			GestureStorage.saveGesture(context, gesture);
		}

		/**
		 * Leaves "gesture_created_ever" as it is, so the first-gesture prompt does not come back
		 * after disabling.
		 */
		public static void disableGesture(Context context) {
			SharedPreferences prefs = getUiPreferences(context);
			SharedPreferences.Editor prefsEdit = prefs.edit();
			prefsEdit.putBoolean("enable_gesture", false);
			prefsEdit.commit();

			GestureStorage.clearGestures(context);
		}

		public static String getPassword(Context context) {
			return getUiPreferences(context).getString("password", null);
		}

		/**
		 * Also sets "password_created_ever", which ends the recovery password prompt.
		 */
		public static void setPassword(Context context, String password) {
			SharedPreferences prefs = getUiPreferences(context);
			SharedPreferences.Editor e = prefs.edit();
			e.putString("password", password);
			e.putBoolean("password_created_ever", true);
			e.commit();
		}

		public static void setPasswordLength(int length, Context context) {
			SharedPreferences prefs = getUiPreferences(context);
			SharedPreferences.Editor e = prefs.edit();
			e.putInt("password_length", length);
			e.commit();
		}

		/**
		 * Defaults to 4, the shortest option in PasswordActivity's length dialog.
		 */
		public static int getPasswordLength(Context context) {
			return getUiPreferences(context).getInt("password_length",
					4);
		}

		/**
		 * Defaults to true, so icons show until the setting is turned off.
		 */
		public static boolean isKeypadIconEnabled(Context context) {
			return getUiPreferences(context).getBoolean("keypad_icon", true);
		}

		public static int getGestureColor(Context context) {

			SharedPreferences prefs = getUiPreferences(context);

			// contains is checked first because getInt needs a default; an absent key falls back
			// to the color resource instead of that 0.
			return prefs.contains("gesture_color") ? prefs.getInt("gesture_color",
					0) : context.getResources().getColor(
					ColorResources.default_gesture_color);

		}

		public static boolean isGestureShown(Context context) {
			return getUiPreferences(context).getBoolean("show_gesture", true);
		}

		public static String getUnlockAnimation(Context context) {
			SharedPreferences prefs = getUiPreferences(context);
			String result = prefs.getString("unlock_animation", null);

			// A null stored name falls back to the default animation string resource.
			return result == null ? context
					.getString(StringIds.default_unlock_animation) : result;
		}

		// end helpers
	
}
