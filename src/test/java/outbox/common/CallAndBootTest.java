package outbox.common;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.PowerManager;
import android.telephony.TelephonyManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import outbox.common.free.LockerActivity;
import outbox.common.free.LockerOverlayServiceFree;
import outbox.common.utils.LockerWakeHelper;

/** A call unlocks and idle locks again; boot and a system restart lock. */
@RunWith(RobolectricTestRunner.class)
public class CallAndBootTest {
	Application app;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		LockerWakeHelper.wakeLock = null;
		app.getSharedPreferences("ui", 0).edit().putBoolean("enable_locker", true).commit();
	}

	void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	void call(int state) {
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setCallState(state);
		idle();
	}

	String nextStarted() {
		Intent i = shadowOf(app).getNextStartedService();
		return i == null ? null : i.getComponent().getClassName();
	}

	String nextStopped() {
		Intent i = shadowOf(app).getNextStoppedService();
		return i == null ? null : i.getComponent().getClassName();
	}

	LockerService startLocker() {
		LockerService service = Robolectric.buildService(LockerService.class).create().get();
		shadowOf(app).clearStartedServices();
		return service;
	}

	@Test
	public void ringingUnlocksAndHidesTheActivityThenIdleLocksAgain() {
		LockerService service = startLocker();
		Activity activity = Robolectric.buildActivity(LockerActivity.class).setup().get();
		LockerService.sendLockNow(app);
		idle();
		assertEquals(LockerOverlayServiceFree.class.getName(), nextStarted());

		call(TelephonyManager.CALL_STATE_RINGING);
		Intent unlock = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
		assertEquals(LockerService.getUnlockAction(app), unlock.getAction());
		assertEquals(1, unlock.getIntExtra("extra.UNLOCK_REASON", -1));
		assertEquals(LockerOverlayServiceFree.class.getName(), nextStopped());
		assertTrue(shadowOf(activity).isTaskMovedToBack());
		assertFalse(activity.isFinishing());
		assertFalse(service.overlayRunning);

		call(TelephonyManager.CALL_STATE_OFFHOOK);
		call(TelephonyManager.CALL_STATE_IDLE);
		assertEquals(LockerOverlayServiceFree.class.getName(), nextStarted());
		assertTrue(service.overlayRunning);
	}

	@Test
	public void idleWithoutLockStaysUnlockedAndOffhookCancelsAPendingDelayedLock() {
		LockerService service = startLocker();
		call(TelephonyManager.CALL_STATE_RINGING);
		call(TelephonyManager.CALL_STATE_IDLE);
		assertNull(nextStarted());

		app.getSharedPreferences("ui", 0).edit().putString("lock_delay", "5").commit();
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		idle();
		assertTrue(LockerWakeHelper.isWakeLockHeld());
		call(TelephonyManager.CALL_STATE_OFFHOOK);
		assertFalse(LockerWakeHelper.isWakeLockHeld());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		assertNull(nextStarted());

		call(TelephonyManager.CALL_STATE_IDLE);
		assertEquals(LockerOverlayServiceFree.class.getName(), nextStarted());
		assertTrue(service.overlayRunning);
	}

	@Test
	public void bootStartsTheLockerWhichLocksOnlyWhenEnabled() {
		app.getSharedPreferences("ui", 0).edit().putBoolean("enable_locker", false).commit();
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		idle();
		assertNull(nextStarted());

		app.getSharedPreferences("ui", 0).edit().putBoolean("enable_locker", true).commit();
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		idle();
		Intent start = shadowOf(app).getNextStartedService();
		assertEquals(LockerService.class.getName(), start.getComponent().getClassName());
		assertTrue(start.getBooleanExtra("extra.LOCK_ON_BOOT", false));

		Robolectric.buildService(LockerService.class, start).create().startCommand(0, 1);
		assertEquals(LockerOverlayServiceFree.class.getName(), nextStarted());
	}

	@Test
	public void systemRestartWithScreenOffLocksWithoutLockSoundOnce() {
		List<DataSource> played = new ArrayList<>();
		ShadowMediaPlayer.setMediaInfoProvider(source -> {
			played.add(source);
			return new ShadowMediaPlayer.MediaInfo();
		});
		DataSource lockSound = DataSource.toDataSource("/system/media/audio/ui/Lock.ogg");
		shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIsInteractive(false);
		LockerService service = startLocker();
		service.onStartCommand(null, 0, 2);
		assertEquals(LockerOverlayServiceFree.class.getName(), nextStarted());
		assertEquals(1L, app.getSharedPreferences("ui", 0).getLong("restarting_by_system", 0));

		Robolectric.buildService(LockerOverlayServiceFree.class).create().startCommand(0, 1).destroy();
		assertFalse(played.contains(lockSound));
		assertEquals(0L, app.getSharedPreferences("ui", 0).getLong("restarting_by_system", 1));

		Robolectric.buildService(LockerOverlayServiceFree.class).create();
		assertTrue(played.contains(lockSound));
	}
}
