/*
 * Shows the sound preference screen backed by the "ui" file and offers static readers for the
 * sound settings used by Locker, GestureActivity and PasswordActivity. Unset sound keys pass null
 * to SoundPreference, which picks the URI to use.
 */
package jalravia.lockscreen;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceActivity;

import outbox.common.utils.SoundPreference;

public class SettingsSoundActivity extends PreferenceActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Set before inflating so these preferences share the "ui" file with the readers below.
		getPreferenceManager().setSharedPreferencesName("ui");
		addPreferencesFromResource(XmlIds.settings_sound);
		
		setupContent();
	}
	
	protected void setupContent() {
	}
	
	public static boolean isSoundEnabled(Context context) {
		// Sound stays on unless the stored flag turns it off.
		return context.getSharedPreferences("ui", Context.MODE_PRIVATE).getBoolean("enable_sound", true);
	}
	
	public static Uri getLockSoundUri(Context context) {
		// The lock and unlock keys are read from string resources, while getErrorSoundUri uses the
		// literal key "error_sound".
		String key = context.getString(StringIds.lock_sound_key);
		String uriString = context.getSharedPreferences("ui", Context.MODE_PRIVATE).getString(key, null);
		return SoundPreference.lockSoundUri(uriString);
	}

	public static Uri getUnlockSoundUri(Context context) {
		String key = context.getString(StringIds.unlock_sound_key);
		String uriString = context.getSharedPreferences("ui", Context.MODE_PRIVATE).getString(key, null);
		return SoundPreference.unlockSoundUri(uriString);
	}

	public static Uri getErrorSoundUri(Context context) {
		String uriString = context.getSharedPreferences("ui", Context.MODE_PRIVATE).getString("error_sound", null);
		return SoundPreference.parseUri(uriString);
	}

}
