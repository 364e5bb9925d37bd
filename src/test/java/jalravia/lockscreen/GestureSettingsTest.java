package jalravia.lockscreen;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.gesture.Gesture;
import android.gesture.GesturePoint;
import android.gesture.GestureStroke;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import jalravia.lockscreen.a.GestureStorage;
import outbox.common.passcode.PasscodeIndicatorView;
import outbox.common.utils.MultiprocessPrefs;

/** From the settings screen: first-start prompts, gesture create / change / off, recovery password. */
@RunWith(RobolectricTestRunner.class)
public class GestureSettingsTest {
	static final float[][] LINE = {{40, 200}, {280, 200}}, SAVED = GestureUnlockTest.SAVED, OTHER = GestureUnlockTest.OTHER,
			NEW = {{40, 340}, {160, 100}, {280, 340}, {40, 340}};

	Application app = RuntimeEnvironment.getApplication();
	int errorSounds;

	@Before
	public void setUp() {
		GestureStorage.clearGestures(app);
		app.getSharedPreferences("ui", 0).edit().putString("error_sound", "file:///error.ogg").commit();
		ShadowMediaPlayer.setMediaInfoProvider(source -> {
			if (source.equals(DataSource.toDataSource("file:///error.ogg"))) errorSounds++;
			return new ShadowMediaPlayer.MediaInfo();
		});
	}

	static Gesture shape(float[][] pts) {
		ArrayList<GesturePoint> points = new ArrayList<>();
		for (float[] p : pts) points.add(new GesturePoint(p[0], p[1], 0));
		Gesture gesture = new Gesture();
		gesture.addStroke(new GestureStroke(points));
		return gesture;
	}

	/** A saved gesture, and a recovery password when one is given, as creating them leaves them. */
	void given(String password) {
		GestureStorage.loadTempLibrary(app);
		SettingsActivity.enableGesture(app, shape(SAVED));
		if (password != null) SettingsActivity.setPassword(app, password);
	}

	boolean stored(float[][] pts) {
		return GestureStorage.matches(GestureStorage.loadLibrary(app), GestureStorage.getStrokeCount(app), shape(pts));
	}

	static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	static SettingsActivity settings() {
		return Robolectric.buildActivity(SettingsActivityFree.class).setup().get();
	}

	static void answer(String title, int button) {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(title, shadowOf(d).getTitle().toString());
		d.getButton(button).performClick();
		idle(0);
	}

	static void click(SettingsActivity settings, String key) {
		ListView list = (ListView) settings.findViewById(android.R.id.list);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (list.getAdapter().getItem(i) == settings.findPreference(key)) list.performItemClick(null, i, i);
		}
		idle(0);
	}

	static boolean checked(SettingsActivity s, String key) {
		return ((CheckBoxPreference) s.findPreference(key)).isChecked();
	}

	/** Runs what `from` started for result. */
	static <T extends Activity> T open(Activity from, Class<T> cls, int request, int state) {
		String extra = cls == GestureActivity.class ? "extra.GESTURE_STATE" : "extra.PASSWORD_STATE";
		ShadowActivity.IntentForResult r = shadowOf(from).getNextStartedActivityForResult();
		assertEquals(cls.getName(), r.intent.getComponent().getClassName());
		assertEquals(request, r.requestCode);
		assertEquals(state, r.intent.getIntExtra(extra, -1));
		return Robolectric.buildActivity(cls, r.intent).setup().visible().get();
	}

	static void handBack(Activity to, Activity done) {
		assertTrue(done.isFinishing());
		shadowOf(to).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
		idle(0);
	}

	static void draw(Activity g, float[][] pts) {
		GestureUnlockTest.draw(g.findViewById(R.id.gestures_overlay), pts);
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static void type(Activity a, String digits, long wait) {
		for (char c : digits.toCharArray())
			GestureUnlockTest.tap((ViewGroup) a.getWindow().getDecorView(), a.findViewById(R.id.keypad), c == '0' ? 10 : c - '1');
		idle(wait);
	}

	@Test
	public void firstStartPromptsForAGestureThenForARecoveryPassword() {
		SettingsActivity s = settings();
		answer("Create your first gesture", AlertDialog.BUTTON_NEGATIVE);
		assertNull(shadowOf(s).getNextStartedActivityForResult());
		s = settings();
		answer("Create your first gesture", AlertDialog.BUTTON_POSITIVE);
		open(s, GestureActivity.class, 512011, 0);
		given(null);
		s = settings();
		answer("Add recovery password", AlertDialog.BUTTON_POSITIVE);
		open(s, PasswordActivity.class, 512012, 0);
	}

	@Test
	public void creatingAGestureRefusesALineAndSavesTheRedrawnShape() {
		SettingsActivity s = settings();
		answer("Create your first gesture", AlertDialog.BUTTON_POSITIVE);
		GestureActivity g = open(s, GestureActivity.class, 512011, 0);
		draw(g, OTHER);
		g.onBackPressed();
		assertFalse(new File(app.getFilesDir(), "gesture_temp").exists());
		handBack(s, g);
		assertFalse(checked(s, "enable_gesture"));

		click(s, "enable_gesture");
		g = open(s, GestureActivity.class, 512011, 0);
		draw(g, LINE);
		assertEquals("Straight line cannot be gesture", text(g, R.id.subtitle));
		assertNull(g.findViewById(R.id.new_gesture_preview));
		draw(g, OTHER);
		assertEquals("Redraw new gesture", text(g, R.id.title));
		assertNotNull(g.findViewById(R.id.new_gesture_preview));
		g.gestureButton.performClick();
		assertNull(g.findViewById(R.id.new_gesture_preview));
		assertEquals("Create new gesture", text(g, R.id.title));
		draw(g, SAVED);
		draw(g, SAVED);
		handBack(s, g);
		assertTrue(checked(s, "enable_gesture"));
		answer("Add recovery password", AlertDialog.BUTTON_NEGATIVE);
		assertTrue(stored(SAVED)); // what the lock screen checks (GestureUnlockTest)
		assertFalse(stored(OTHER));
	}

	@Test
	public void changingTheGestureAsksForTheCurrentOneOrThePassword() {
		given("1234");
		SettingsActivity s = settings();
		click(s, "change_gesture");
		GestureActivity g = open(s, GestureActivity.class, 512011, 1);
		assertEquals("Draw current gesture", text(g, R.id.title));
		draw(g, OTHER);
		assertEquals(1, errorSounds);
		g.passwordButton.performClick();
		PasswordActivity p = open(g, PasswordActivity.class, 51128, 21);
		type(p, "1234", 1000);
		handBack(g, p);
		assertNull(g.passwordButton);
		assertEquals("Create new gesture", text(g, R.id.title));
		draw(g, NEW);
		draw(g, NEW);
		handBack(s, g);
		assertTrue(stored(NEW));
		assertFalse(stored(SAVED));
	}

	@Test
	public void turningTheLockerOrTheGestureOffAsksForTheGestureOrPassword() {
		given("1234");
		SettingsActivity s = settings();
		click(s, "enable_locker");
		click(s, "enable_locker");
		GestureActivity g = open(s, GestureActivity.class, 512011, 24);
		g.onBackPressed();
		handBack(s, g);
		assertTrue(checked(s, "enable_locker"));
		click(s, "enable_locker");
		g = open(s, GestureActivity.class, 512011, 24);
		draw(g, SAVED);
		handBack(s, g);
		assertFalse(checked(s, "enable_locker"));
		assertEquals(0L, MultiprocessPrefs.getLongPref(app, "enable_locker", 1));

		click(s, "enable_gesture");
		g = open(s, GestureActivity.class, 512011, 21);
		draw(g, OTHER);
		g.passwordButton.performClick();
		PasswordActivity p = open(g, PasswordActivity.class, 51128, 21);
		type(p, "1234", 1000);
		handBack(g, p);
		handBack(s, g);
		assertFalse(checked(s, "enable_gesture"));
		assertFalse(new File(app.getFilesDir(), "gesture").exists());
	}

	@Test
	public void recoveryPasswordIsEnteredTwiceAndChangedAfterTheCurrentOneOrTheGesture() {
		given(null);
		SettingsActivity s = settings();
		Preference pref = s.findPreference("password");
		assertEquals("Add password", pref.getTitle());
		assertFalse(s.findPreference("keypad_icon").isEnabled());
		click(s, "password");
		PasswordActivity p = open(s, PasswordActivity.class, 512012, 0);
		p.findViewById(R.id.settings).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
		assertEquals(6, ((PasscodeIndicatorView) p.findViewById(R.id.indicator)).getPasscodeLength());
		type(p, "123456", 1000);
		assertEquals("Re-enter your new password", text(p, R.id.title));
		type(p, "111111", 0);
		assertEquals("Wrong password", text(p, R.id.title));
		assertEquals(1, errorSounds);
		type(p, "123456", 1000);
		handBack(s, p);
		assertEquals("Change password", pref.getTitle());
		assertTrue(s.findPreference("keypad_icon").isEnabled());

		click(s, "password");
		p = open(s, PasswordActivity.class, 512012, 1);
		assertEquals("Enter your current password", text(p, R.id.title));
		type(p, "654321", 1000);
		assertEquals(2, errorSounds);
		p.gestureButton.performClick();
		GestureActivity g = open(p, GestureActivity.class, 51128, 23);
		draw(g, SAVED);
		handBack(p, g);
		assertNull(p.gestureButton);
		assertEquals("Enter your new password", text(p, R.id.title));
	}
}
