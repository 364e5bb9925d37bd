package jalravia.lockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.gesture.Gesture;
import android.gesture.GesturePoint;
import android.gesture.GestureStroke;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadows.util.DataSource;

import jalravia.lockscreen.a.GestureStorage;
import outbox.common.LockerService;
import outbox.common.free.LockerOverlayServiceFree;
import outbox.common.passcode.PasscodeIndicatorView;
import outbox.common.utils.LockerWakeHelper;

/** The saved gesture unlocks; another shape plays the error sound and offers the recovery password. */
@RunWith(RobolectricTestRunner.class)
public class GestureUnlockTest {
	static final float[][] SAVED = {{40, 100}, {280, 100}, {40, 340}, {280, 340}};
	static final float[][] OTHER = {{40, 100}, {160, 340}, {280, 100}};

	Application app;
	List<DataSource> played = new ArrayList<>();

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		LockerWakeHelper.wakeLock = null;
		GestureStorage.clearGestures(app);
		GestureStorage.loadTempLibrary(app);
		ArrayList<GesturePoint> points = new ArrayList<>();
		for (float[] p : SAVED) points.add(new GesturePoint(p[0], p[1], 0));
		Gesture gesture = new Gesture();
		gesture.addStroke(new GestureStroke(points));
		SettingsActivity.enableGesture(app, gesture);
		app.getSharedPreferences("ui", 0).edit().putString("error_sound", "file:///error.ogg").commit();
		ShadowMediaPlayer.setMediaInfoProvider(source -> {
			played.add(source);
			return new ShadowMediaPlayer.MediaInfo();
		});
	}

	ViewGroup lock() {
		Robolectric.buildService(LockerService.class).create();
		LockerService.sendLockNow(app);
		shadowOf(Looper.getMainLooper()).idle();
		Robolectric.buildService(LockerOverlayServiceFree.class).create().startCommand(0, 1);
		shadowOf(Looper.getMainLooper()).idle();
		List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews();
		return (ViewGroup) views.get(views.size() - 1);
	}

	static void draw(View view, float[][] pts) {
		long down = SystemClock.uptimeMillis(), t = down;
		view.dispatchTouchEvent(MotionEvent.obtain(down, t, MotionEvent.ACTION_DOWN, pts[0][0], pts[0][1], 0));
		for (int i = 1; i < pts.length; i++) {
			for (int s = 1; s <= 10; s++) {
				float x = pts[i - 1][0] + (pts[i][0] - pts[i - 1][0]) * s / 10;
				float y = pts[i - 1][1] + (pts[i][1] - pts[i - 1][1]) * s / 10;
				view.dispatchTouchEvent(MotionEvent.obtain(down, t += 10, MotionEvent.ACTION_MOVE, x, y, 0));
			}
		}
		float[] last = pts[pts.length - 1];
		view.dispatchTouchEvent(MotionEvent.obtain(down, t + 10, MotionEvent.ACTION_UP, last[0], last[1], 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
	}

	static void tap(ViewGroup root, View keypad, int key) {
		int[] at = new int[2];
		keypad.getLocationInWindow(at);
		float size = 72 * keypad.getResources().getDisplayMetrics().density, step = size * 88 / 72;
		float x = at[0] + (keypad.getWidth() - 3 * step + step - size) / 2 + step * (key % 3) + size / 2;
		float y = at[1] + (keypad.getHeight() - 4 * step + step - size) / 2 + step * (key / 3) + size / 2;
		long t = SystemClock.uptimeMillis();
		root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
	}

	void type(ViewGroup root, String digits) {
		View keypad = root.findViewById(R.id.keypad);
		for (char c : digits.toCharArray()) tap(root, keypad, c == '0' ? 10 : c - '1');
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	int errorSounds() {
		int n = 0;
		for (DataSource d : played) if (d.equals(DataSource.toDataSource("file:///error.ogg"))) n++;
		return n;
	}

	@Test
	public void drawingTheSavedGestureUnlocks() {
		ViewGroup root = lock();
		draw(root, SAVED);
		assertEquals(0, errorSounds());
		assertEquals(LockerOverlayServiceFree.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
		assertEquals(-470f, root.getChildAt(0).getTranslationY(), 0.5f);
	}

	@Test
	public void anotherShapePlaysErrorAndTheRecoveryPasswordUnlocks() {
		SettingsActivity.setPassword(app, "1234");
		ViewGroup root = lock();
		ViewGroup background = (ViewGroup) root.getChildAt(0);
		assertFalse(background.getChildAt(background.getChildCount() - 1) instanceof ImageView);
		draw(root, OTHER);
		assertEquals(1, errorSounds());
		assertNull(shadowOf(app).getNextStoppedService());
		ImageView button = (ImageView) background.getChildAt(background.getChildCount() - 1);
		View gestures = background.findViewById(R.id.gestures_overlay);
		assertTrue(gestures.isShown());
		button.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(gestures.isShown());
		assertTrue(background.findViewById(R.id.keypad).isShown());
		button.performClick();
		assertTrue(gestures.isShown());
		button.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		type(root, "1111");
		assertEquals(2, errorSounds());
		assertEquals(0, ((PasscodeIndicatorView) root.findViewById(R.id.indicator)).getProgress());
		assertNull(shadowOf(app).getNextStoppedService());
		type(root, "1234");
		assertEquals(LockerOverlayServiceFree.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
	}
}
