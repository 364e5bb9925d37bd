package outbox.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import outbox.common.utils.UiPrefs;

public final class LockerService$LockerBootReceiver extends BroadcastReceiver {
	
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
