package outbox.common.free;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystem;

import outbox.common.LockerService;

/**
 * Ads behind the lock screen. The ad states' package is instrumented so that their
 * System.currentTimeMillis() follows Robolectric's clock (idleFor moves it).
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "outbox.common.free")
public class AdsTest {
	Application app;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		app.getSharedPreferences("ui", 0).edit().putBoolean("enable_locker", true).commit();
	}

	LockerActivity open() {
		return Robolectric.buildActivity(LockerActivity.class).setup().get();
	}

	void unlock(int times) {
		for (int i = 0; i < times; i++) {
			LockerService.unlock(app);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	boolean loaded(LockerActivity activity) {
		return activity.adManager.interstitialAd.isLoaded();
	}

	void pass(Duration d) {
		shadowOf(Looper.getMainLooper()).idleFor(d);
	}

	@Test
	public void lockerActivityHidesAndShowsAnInterstitialAfterD0Unlocks() {
		LockerActivity touched = open();
		long t = SystemClock.uptimeMillis();
		touched.findViewById(android.R.id.content).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		assertTrue(shadowOf(touched).isTaskMovedToBack());
		LockerActivity back = open();
		back.onBackPressed();
		assertTrue(shadowOf(back).isTaskMovedToBack());
		assertFalse(back.isFinishing());
		back.finish();

		unlock(4);
		assertFalse(loaded(touched));
		unlock(1);
		assertTrue(loaded(touched));
		unlock(1);
		assertFalse(loaded(touched));
		assertTrue(touched.adManager.adShown);

		app.getSharedPreferences("ui", 0).edit().putBoolean("enable_locker", false).commit();
		assertTrue(open().isFinishing());
	}

	@Test
	public void aShownAdRestartsTheCountAtDAndWaitsOutTheCooldown() {
		LockerActivity activity = open();
		unlock(6);
		assertTrue(activity.adManager.adShown);
		pass(Duration.ofSeconds(301));
		unlock(8);
		assertFalse(loaded(activity));
		unlock(1);
		assertTrue(loaded(activity));

		unlock(1);
		assertFalse(loaded(activity));
		unlock(9);
		assertFalse(loaded(activity));
		pass(Duration.ofSeconds(300));
		unlock(1);
		assertTrue(loaded(activity));
	}

	@Test
	public void noAdUntilTheAdFreeTimeEnds() {
		PreferenceManager.getDefaultSharedPreferences(app).edit()
				.putLong("ad_free_end", ShadowSystem.currentTimeMillis() + 3600000).commit();
		LockerActivity activity = open();
		unlock(12);
		assertFalse(loaded(activity));
		pass(Duration.ofHours(1));
		unlock(2);
		assertTrue(loaded(activity));
	}
}
