package outbox.common;

import android.app.KeyguardManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.IBinder;
import android.os.PowerManager;
import android.support.v4.app.NotificationCompat;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import jalravia.lockscreen.StringIds;
import outbox.common.utils.LockerWakeHelper;
import outbox.common.utils.MultiprocessPrefs;
import outbox.common.utils.PrefWriter;
import outbox.common.utils.UiPrefs;

public final class LockerService extends Service {
	
	private BroadcastReceiver screenReceiver;
	private KeyguardManager.KeyguardLock keyguardLock;
	private PhoneStateListener phoneListener;
	
	LockerWakeHelper lockDelayTask;
	boolean inCall;
	boolean overlayRunning;
	
	@Override
	public final void onCreate() {
		super.onCreate();

		KeyguardManager keyguardManager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
		keyguardLock = keyguardManager.newKeyguardLock(getPackageName());
		keyguardLock.disableKeyguard();
		// listen screen state change
		IntentFilter screenStateFilter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
		screenStateFilter.addAction(Intent.ACTION_SCREEN_ON);
		screenStateFilter.addAction(getLockNowAction(this));
		screenStateFilter.addAction(getUnlockAction(this));
		screenStateFilter.addAction(getLockedAction(this));
		screenStateFilter.addAction(getStartForegroundAction(this));
		screenStateFilter.addAction(getStopForegroundAction(this));
		screenStateFilter.setPriority(999);
		registerReceiver(screenReceiver = new ServiceReceiver(this),
						 screenStateFilter);
		// create LockDelayTask
		lockDelayTask = new LockerWakeHelper(this);	
		// listen phone call availability
		TelephonyManager telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		phoneListener = new CallStateListener(this);
		telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);
		
		if(MultiprocessPrefs.isNotificationEnabled(this)) {
			showNotification();
		}
	}

	static String getLockNowAction(Context context) {
		return context.getPackageName() + ".action.LOCK_NOW";
	}

	public static String getUnlockAction(Context context) {
		return context.getPackageName() + ".action.UNLOCK";
	}
	
	public static String getLockedAction(Context context) {
		return context.getPackageName() + ".action.LOCKED";
	}
	
	public final void startOverlay() {
		startService(new Intent(this,getOverlayClass()));
		overlayRunning = true;
	}
	
	final Class getOverlayClass() {
		try {
			return Class.forName(getString(StringIds.overlay_service));
		} catch (ClassNotFoundException ignore) {}

		return null;
	}

	public static String getStartForegroundAction(Context context) {
		return context.getPackageName() + ".action.START_FOREGROUND";
	}
	
	public static String getStopForegroundAction(Context context) {
		return context.getPackageName() + ".action.STOP_FOREGROUND";
	}
	
	final void showNotification() {
		String title = getString(StringIds.app_name) + " activated";
		Intent intent = new Intent(this,LockerNotificationActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, 0); 
		NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
		builder.setOngoing(true);
		builder.setSmallIcon(Drawables.ic_stat_notification);
		Resources res= this.getResources();
		Bitmap bmp= BitmapFactory.decodeResource(res,
		Drawables.ic_launcher);
		int largeIconHeight = res.getDimensionPixelSize(android.R.dimen.notification_large_icon_height);
		Bitmap lgBitmap = Bitmap.createScaledBitmap(bmp, largeIconHeight, largeIconHeight, false);
		builder.setLargeIcon(lgBitmap);
		builder.setWhen(0);
		builder.setContentTitle(title);
		builder.setContentText("Tap to turn off notification.");
		builder.setContentIntent(pendingIntent);
		startForeground(51202, builder.getNotification());
	}
	
	private static void sendUnlockBroadcast(Context context, int reason) {
		Intent intent = new Intent(getUnlockAction(context));
		intent.putExtra("extra.UNLOCK_REASON", reason);
		context.sendBroadcast(intent);
	}

	@Override
	public final int onStartCommand(Intent intent, int flags, int startId) {
		if (intent == null) {
			PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
			if (!pm.isScreenOn() && !inCall) {
				PrefWriter.putLongPref(this, "ui", "restarting_by_system", 1);
				startOverlay();
			}
		} else {
			boolean isOnBoot = intent.getBooleanExtra("extra.LOCK_ON_BOOT", false);
			if (isOnBoot) {
				startOverlay();
			}
		}
		return START_STICKY;
	}

	@Override
	public final IBinder onBind(Intent intent) {
		return null;
	}
	
	@Override
	public final void onDestroy() {
		if(MultiprocessPrefs.isNotificationEnabled(this)) {
			stopForeground(true);
		}
		keyguardLock.reenableKeyguard();
		TelephonyManager telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_NONE);
		unregisterQuietly(this, screenReceiver);
		super.onDestroy();
		boolean enabled = MultiprocessPrefs.getLongPref(getApplicationContext(), "enable_locker", 1L) != 0L;
		if (enabled) {
			startLocker(getApplicationContext(),false);
		}
	}
	
	public static void unregisterQuietly(Context context, BroadcastReceiver receiver) {
		if (receiver != null)
			try {
				context.unregisterReceiver(receiver);
			} catch (IllegalArgumentException ignore) {
				
			}
	}
	
	public static void startLocker(Context context, boolean updateSetting) {
		Intent intent = new Intent(context, LockerService.class);
		context.startService(intent);
		if (updateSetting) {
			MultiprocessPrefs.setLockerEnabled(context, true); 
		}
	}

	public static void stopLocker(Context context,boolean updateSetting) {
		if (updateSetting) {
			MultiprocessPrefs.setLockerEnabled(context, false); 
		}
		
		Intent intent = new Intent(context, LockerService.class);
		context.stopService(intent);
	}
	
	public static void sendLockNow(Context context) {
		Intent intent = new Intent(getLockNowAction(context));
		context.sendBroadcast(intent);
	}

	public static void requestUnlock(Context context, boolean animated) {
		if (animated) {
			Intent intent = new Intent(LockerOverlayService.getUnlockAnimationAction(context));
			context.sendBroadcast(intent);
		} else {
			sendUnlockBroadcast(context, 0);
		}
	}

	public static void unlock(Context context) {
		requestUnlock(context, false);
	}

	public static final class LockerBootReceiver extends BroadcastReceiver {

		@Override
		public final void onReceive(Context context, Intent intent) {
			if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
				boolean enabled = UiPrefs.getUiBoolean(context, "enable_locker", false);
				if (enabled) {
					Intent serviceIntent = new Intent(context, LockerService.class);
					serviceIntent.putExtra("extra.LOCK_ON_BOOT", true);
					context.startService(serviceIntent);
				}
			}
		}
	}
}
