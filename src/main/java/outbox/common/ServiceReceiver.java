package outbox.common;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.PowerManager;

import jalravia.lockscreen.StringIds;
import outbox.common.utils.LockerWakeHelper;
import outbox.common.utils.PreferenceProvider;

final class ServiceReceiver extends BroadcastReceiver {

	final LockerService service;

	ServiceReceiver(LockerService service) {
		this.service = service;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (Intent.ACTION_SCREEN_OFF.equals(action)) {
			if (!this.service.inCall && !this.service.overlayRunning) {
				LockerWakeHelper lockDelayTask = this.service.lockDelayTask;
				lockDelayTask.stop();
				Context service = lockDelayTask.service;
				ContentResolver resolver = service.getContentResolver();
				String value = null;
				
				Cursor cursor = resolver.query(PreferenceProvider.buildUri(service, "ui", "lock_delay", "string"),
						null, null, null, null);
				if ((cursor != null) && (cursor.moveToFirst())) { 
					value = cursor.getString(cursor.getColumnIndex("value"));
				}
				if (cursor != null) {
					cursor.close();
				}
				if (value == null) {
					value = service.getString(StringIds.default_lock_delay);
				}
				int delayInt = Integer.parseInt(value);
				long delayMillis = delayInt * 1000;
				if (delayMillis > 0L) {
					PowerManager pm = (PowerManager) lockDelayTask.service.getSystemService(Context.POWER_SERVICE);
					LockerWakeHelper.wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, lockDelayTask.service.getPackageName() + ".LockDelay");
					LockerWakeHelper.wakeLock.setReferenceCounted(false);
					LockerWakeHelper.wakeLock.acquire();
					lockDelayTask.handler.postDelayed(lockDelayTask, delayMillis);
				} else {
					lockDelayTask.run();
				}
			}
		} else if (Intent.ACTION_SCREEN_ON.equals(action)) {
			this.service.lockDelayTask.stop();
		} else if (LockerService.getLockNowAction(context).equals(action)) {
			if (!this.service.inCall) {
				this.service.startOverlay();
			}
		} else if (LockerService.getUnlockAction(context).equals(action)) {
			this.service.stopService(new Intent(this.service, this.service.getOverlayClass()));
			this.service.overlayRunning = false;
		} else if (LockerService.getLockedAction(context).equals(action)) {
			LockerWakeHelper.releaseWakeLock();
		} else if (LockerService.getStartForegroundAction(context).equals(action)) {
			this.service.showNotification();
		} else if (LockerService.getStopForegroundAction(context).equals(action)) {
			this.service.stopForeground(true);
		}
	}
}
