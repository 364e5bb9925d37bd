package jalravia.lockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.ViewGroup;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import outbox.common.free.LockerOverlayServiceFree;
import outbox.common.free.ResourceIds;

/** Sound settings; SoundPreference's lock/unlock sound values. */
@RunWith(RobolectricTestRunner.class)
public class SoundSettingsTest {
	final Application app = RuntimeEnvironment.getApplication();
	final List<DataSource> played = new ArrayList<>();
	int clicks;

	/** Picks this sound (null: silent) in the row's picker. */
	static void pick(SettingsSoundActivityFree sound, String key, String uri) {
		SettingsExtrasTest.click(sound, key);
		Intent picker = shadowOf(sound).getNextStartedActivityForResult().intent;
		assertEquals(RingtoneManager.ACTION_RINGTONE_PICKER, picker.getAction());
		shadowOf(sound).receiveResult(picker, Activity.RESULT_OK,
				new Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, uri == null ? null : Uri.parse(uri)));
	}

	/** Locks, mistypes the password: sounds played, key clicks. */
	String lockAndMistypePassword(SettingsActivityFree settings) {
		played.clear();
		clicks = 0;
		ShadowMediaPlayer.setMediaInfoProvider(source -> {
			played.add(source);
			return new ShadowMediaPlayer.MediaInfo();
		});
		Robolectric.buildService(LockerOverlayServiceFree.class).create().startCommand(0, 1);
		SettingsExtrasTest.click(settings, "password");
		PasswordActivity screen = Robolectric.buildActivity(PasswordActivity.class,
				shadowOf(settings).getNextStartedActivity()).setup().visible().get();
		ShadowContextImpl base = Shadow.extract(screen.getBaseContext());
		base.setSystemService(Context.AUDIO_SERVICE, new AudioManager(screen) {
			@Override public void playSoundEffect(int effect, float volume) { clicks++; }
			// what playSoundEffect(FX_KEY_CLICK, -1) binds to when built against android-all
			@Override public void playSoundEffect(int effect, int user) { clicks++; }
		});
		ViewGroup root = (ViewGroup) screen.getWindow().getDecorView();
		for (int i = 0; i < 4; i++) GestureUnlockTest.tap(root, root.findViewById(R.id.keypad), 0);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		return played + " " + clicks;
	}

	@Test
	public void chosenSoundsAreWhatTheScreensPlayAndSoundOffSilencesThem() {
		SettingsActivity.setPassword(app, "1234");
		SettingsActivityFree settings = Robolectric.buildActivity(SettingsActivityFree.class).setup().get();
		SettingsExtrasTest.click(settings, "sound_settings");
		Intent open = shadowOf(settings).getNextStartedActivity();
		assertEquals(SettingsSoundActivityFree.class.getName(), open.getComponent().getClassName());
		SettingsSoundActivityFree sound = Robolectric.buildActivity(SettingsSoundActivityFree.class, open).setup().get();
		assertNotNull(sound.findViewById(ResourceIds.admob_banner));
		pick(sound, "lock_sound", "file:///lock.ogg");
		pick(sound, "error_sound", "file:///error.ogg");

		assertEquals(List.of(DataSource.toDataSource("file:///lock.ogg"), DataSource.toDataSource("file:///error.ogg")) + " 4",
				lockAndMistypePassword(settings));

		SettingsExtrasTest.click(sound, "enable_sound");
		assertEquals("[] 0", lockAndMistypePassword(settings));
	}

	@Test
	public void lockAndUnlockSoundValues() {
		Uri lock = Uri.parse("/system/media/audio/ui/Lock.ogg"), unlock = Uri.parse("/system/media/audio/ui/Unlock.ogg");
		String def = Settings.System.DEFAULT_NOTIFICATION_URI.toString();
		assertEquals(lock, SettingsSoundActivity.getLockSoundUri(app)); // unset
		assertEquals(unlock, SettingsSoundActivity.getUnlockSoundUri(app));

		SettingsSoundActivityFree sound = Robolectric.buildActivity(SettingsSoundActivityFree.class).setup().get();
		assertEquals(def, app.getSharedPreferences("ui", 0).getString("lock_sound", null)); // default
		assertEquals(lock, SettingsSoundActivity.getLockSoundUri(app));
		pick(sound, "unlock_sound", unlock.toString()); // the picker's "Default" item
		assertEquals(def, app.getSharedPreferences("ui", 0).getString("unlock_sound", null));
		assertEquals(unlock, SettingsSoundActivity.getUnlockSoundUri(app));

		pick(sound, "lock_sound", null); // silent
		assertNull(SettingsSoundActivity.getLockSoundUri(app));
		pick(sound, "unlock_sound", "file:///u.ogg"); // chosen
		assertEquals(Uri.parse("file:///u.ogg"), SettingsSoundActivity.getUnlockSoundUri(app));
	}
}
