package outbox.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.KeyguardManager;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.BatteryManager;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;

import jalravia.lockscreen.IdResources;
import jalravia.lockscreen.Locker;
import jalravia.lockscreen.SettingsActivityFree;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowKeyguardManager;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import outbox.common.battery.BatteryMonitor;
import outbox.common.battery.BatteryView;
import outbox.common.free.LockerActivity;
import outbox.common.free.LockerOverlayServiceFree;
import outbox.common.utils.LockerWakeHelper;
import outbox.common.utils.MultiprocessPrefs;

@RunWith(RobolectricTestRunner.class)
public class LockerServiceTest {

	private Application app;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		LockerWakeHelper.wakeLock = null;
	}

	/** Clicks the settings row of the preference with this key, as a user tap does. */
	static void clickSetting(Activity settings, String key) {
		ListView list = (ListView) settings.findViewById(android.R.id.list);
		Preference pref = ((PreferenceActivity) settings).findPreference(key);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (list.getAdapter().getItem(i) == pref) {
				list.performItemClick(list.getChildAt(i - list.getFirstVisiblePosition()), i, list.getItemIdAtPosition(i));
				return;
			}
		}
		throw new AssertionError(key);
	}

	private Intent nextStartedService(Class<?> cls) {
		ShadowApplication shadowApp = shadowOf(app);
		Intent intent;
		while ((intent = shadowApp.getNextStartedService()) != null) {
			if (intent.getComponent() != null && intent.getComponent().getClassName().equals(cls.getName())) {
				return intent;
			}
		}
		return null;
	}

	@Test
	public void enablingTheLockerStartsTheServiceWhichDisablesTheKeyguard() {
		Activity settings = Robolectric.buildActivity(SettingsActivityFree.class).setup().get();
		shadowOf(app).clearStartedServices();

		clickSetting(settings, "enable_locker");

		assertNotNull(nextStartedService(LockerService.class));
		assertEquals(1L, MultiprocessPrefs.getLongPref(app, "enable_locker", 0));
		LockerService service = Robolectric.buildService(LockerService.class).create().get();
		KeyguardManager km = (KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE);
		ShadowKeyguardManager.ShadowKeyguardLock lock = Shadow.extract(km.newKeyguardLock("test"));
		assertFalse(lock.isEnabled());
		Notification notification = shadowOf(service).getLastForegroundNotification();
		assertEquals("Lock Screen Free activated", shadowOf(notification).getContentTitle());

		MultiprocessPrefs.setNotificationEnabled(app, false);
		LockerService quiet = Robolectric.buildService(LockerService.class).create().get();
		assertNull(shadowOf(quiet).getLastForegroundNotification());
	}

	@Test
	public void lockNowShowsTheLockScreenOverTheSystem() {
		LockerService service = Robolectric.buildService(LockerService.class).create().get();
		Activity settings = Robolectric.buildActivity(SettingsActivityFree.class).setup().get();

		clickSetting(settings, "lock");
		idle(0);

		assertNotNull(nextStartedService(LockerOverlayServiceFree.class));
		assertTrue(service.overlayRunning);
		Robolectric.buildService(LockerOverlayServiceFree.class).create().startCommand(0, 1);
		ViewGroup window = lockerWindow();
		WindowManager.LayoutParams lp = (WindowManager.LayoutParams) window.getLayoutParams();
		assertEquals(WindowManager.LayoutParams.TYPE_PHONE, lp.type);
		ViewGroup background = (ViewGroup) window.getChildAt(0);
		assertTrue(background.getChildAt(1) instanceof BatteryView);
		TextView time = (TextView) window.findViewById(IdResources.time);
		TextView date = (TextView) window.findViewById(IdResources.date);
		TextView slider = (TextView) window.findViewById(IdResources.slider);
		assertTrue(time.getText().length() > 0);
		assertTrue(date.getText().length() > 0);
		assertEquals("Slide to unlock", slider.getText().toString());
		Intent behind = shadowOf(app).getNextStartedActivity();
		assertEquals(LockerActivity.class.getName(), behind.getComponent().getClassName());
	}

	/** The window the overlay service added: the one whose tag is the Locker. */
	static ViewGroup lockerWindow() {
		WindowManager wm = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
		ShadowWindowManagerImpl shadowWm = Shadow.extract(wm);
		for (View view : shadowWm.getViews()) {
			if (view.getTag() instanceof Locker) {
				return (ViewGroup) view;
			}
		}
		return null;
	}

	private void broadcast(String action) {
		app.sendBroadcast(new Intent(action));
		idle(0);
	}

	@Test
	public void screenOffLocksAtOnce() {
		LockerService service = Robolectric.buildService(LockerService.class).create().get();
		shadowOf(app).clearStartedServices();

		broadcast(Intent.ACTION_SCREEN_OFF);

		assertNotNull(nextStartedService(LockerOverlayServiceFree.class));
		assertTrue(service.overlayRunning);
	}

	@Test
	public void lockDelayHoldsAWakeLockAndScreenOnCancelsIt() {
		LockerService service = Robolectric.buildService(LockerService.class).create().get();
		app.getSharedPreferences("ui", 0).edit().putString("lock_delay", "5").commit();
		shadowOf(app).clearStartedServices();

		broadcast(Intent.ACTION_SCREEN_OFF);
		assertTrue(LockerWakeHelper.isWakeLockHeld());
		broadcast(Intent.ACTION_SCREEN_ON);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
		assertFalse(LockerWakeHelper.isWakeLockHeld());
		assertNull(nextStartedService(LockerOverlayServiceFree.class));

		broadcast(Intent.ACTION_SCREEN_OFF);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		assertNull(nextStartedService(LockerOverlayServiceFree.class));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertNotNull(nextStartedService(LockerOverlayServiceFree.class));
		assertTrue(service.overlayRunning);
	}

	@Test
	public void noLockDuringACallOrWhileLocked() {
		LockerService service = Robolectric.buildService(LockerService.class).create().get();
		shadowOf(app).clearStartedServices();

		service.inCall = true;
		broadcast(Intent.ACTION_SCREEN_OFF);
		broadcast(LockerService.getLockNowAction(app));
		assertNull(nextStartedService(LockerOverlayServiceFree.class));
		assertFalse(service.overlayRunning);

		service.inCall = false;
		service.overlayRunning = true;
		broadcast(Intent.ACTION_SCREEN_OFF);
		assertNull(nextStartedService(LockerOverlayServiceFree.class));
	}

	/** Drags a finger across the view from x0 to x1 at mid height. */
	static void drag(View root, float x0, float x1) {
		float y = root.getHeight() / 2f;
		long t = android.os.SystemClock.uptimeMillis();
		root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y, 0));
		for (int i = 1; i <= 10; i++) {
			root.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 10, y, 0));
		}
		root.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x1, y, 0));
	}

	/** Lets this much time pass, frame by frame. */
	private static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idle();
		for (long t = 0; t < millis; t += 20) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		}
	}

	/** A running LockerService that has shown the lock screen, with frames run only as time passes. */
	private ServiceController<LockerOverlayServiceFree> lock(LockerService service) {
		service.startOverlay();
		ServiceController<LockerOverlayServiceFree> overlay =
				Robolectric.buildService(LockerOverlayServiceFree.class).create().startCommand(0, 1);
		idle(0);
		ShadowChoreographer.setPaused(true);
		return overlay;
	}

	private static ViewPager pager(ViewGroup window) {
		ViewGroup lockScreen = (ViewGroup) window.getChildAt(0);
		return (ViewPager) lockScreen.getChildAt(lockScreen.getChildCount() - 1);
	}

	@Test
	public void slidingTheLockScreenAsideUnlocks() {
		LockerService service = Robolectric.buildService(LockerService.class).create().get();
		ServiceController<LockerOverlayServiceFree> overlay = lock(service);
		ViewGroup window = lockerWindow();
		View lockScreen = window.getChildAt(0);
		ViewPager pager = pager(window);
		assertEquals(1, pager.getCurrentItem());

		drag(window, 5, window.getWidth() + 50);
		idle(200);
		assertTrue(lockScreen.getTranslationY() < 0);
		int scroll = pager.getScrollX();
		drag(window, window.getWidth() - 5, 5);
		assertEquals(scroll, pager.getScrollX());

		idle(1000);
		assertEquals(-window.getHeight(), lockScreen.getTranslationY(), 0.5f);
		assertEquals(LockerOverlayServiceFree.class.getName(),
				shadowOf(app).getNextStoppedService().getComponent().getClassName());
		assertFalse(service.overlayRunning);
		overlay.destroy();
		assertNull(lockerWindow());
	}

	@Test
	public void lockingAgainWhileItSlidesBringsTheLockScreenBackWhole() {
		LockerService service = Robolectric.buildService(LockerService.class).create().get();
		ServiceController<LockerOverlayServiceFree> overlay = lock(service);
		ViewGroup window = lockerWindow();
		View lockScreen = window.getChildAt(0);
		drag(window, 5, window.getWidth() + 50);
		idle(200);

		overlay.startCommand(0, 2);
		idle(1000);

		assertEquals(0f, lockScreen.getTranslationY(), 0f);
		assertEquals(1, pager(window).getCurrentItem());
		assertNull(shadowOf(app).getNextStoppedService());
		assertTrue(service.overlayRunning);
		drag(window, 5, window.getWidth() + 50);
		idle(200);
		assertTrue(lockScreen.getTranslationY() < 0);
	}

	@Test
	public void withoutTheStatusBarTheLockScreenCoversItAsASystemErrorWindow() {
		app.getSharedPreferences("ui", 0).edit().putBoolean("show_status_bar", false).commit();

		Robolectric.buildService(LockerOverlayServiceFree.class).create().startCommand(0, 1);

		WindowManager.LayoutParams lp = (WindowManager.LayoutParams) lockerWindow().getLayoutParams();
		assertEquals(WindowManager.LayoutParams.TYPE_SYSTEM_ERROR, lp.type);
	}

	/** What the battery view draws: its text, then how many pictures (battery, bolt). */
	private static String shown(BatteryView view) {
		final StringBuilder out = new StringBuilder();
		final int[] pictures = {0};
		view.draw(new Canvas(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888)) {
			@Override
			public void drawText(String text, float x, float y, Paint paint) {
				out.append(text);
			}

			@Override
			public void drawBitmap(Bitmap bitmap, Rect src, Rect dst, Paint paint) {
				pictures[0]++;
			}

			@Override
			public void drawBitmap(Bitmap bitmap, float left, float top, Paint paint) {
				pictures[0]++; // how legacy graphics draws a BitmapDrawable
			}
		});
		return out + " " + pictures[0];
	}

	private static Intent battery(int level, int scale, int status, int plugged) {
		return new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, level)
				.putExtra(BatteryManager.EXTRA_SCALE, scale).putExtra(BatteryManager.EXTRA_STATUS, status)
				.putExtra(BatteryManager.EXTRA_PLUGGED, plugged);
	}

	@Test
	public void batteryViewShowsTheLevelAndABoltWhileCharging() {
		app.sendStickyBroadcast(battery(57, 100, BatteryManager.BATTERY_STATUS_DISCHARGING, 0));
		BatteryView view = new BatteryView(app);
		BatteryMonitor monitor = new BatteryMonitor(view);

		monitor.start();
		assertEquals("57% 1", shown(view));

		app.sendStickyBroadcast(battery(30, 40, BatteryManager.BATTERY_STATUS_DISCHARGING, BatteryManager.BATTERY_PLUGGED_USB));
		idle(0);
		assertEquals("75% 2", shown(view));
		app.sendStickyBroadcast(battery(200, 200, BatteryManager.BATTERY_STATUS_FULL, 0));
		idle(0);
		assertEquals("100% 2", shown(view));
		app.sendStickyBroadcast(battery(-1, 100, BatteryManager.BATTERY_STATUS_DISCHARGING, 0));
		idle(0);
		assertEquals("100% 2", shown(view));

		monitor.stop();
		app.sendStickyBroadcast(battery(10, 100, BatteryManager.BATTERY_STATUS_DISCHARGING, 0));
		idle(0);
		assertEquals("100% 2", shown(view));
	}
}
