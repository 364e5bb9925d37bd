package outbox.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ScreenStateReceiver extends BroadcastReceiver {

	final LockerBase base;

	ScreenStateReceiver(LockerBase base) {
		this.base = base;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (Intent.ACTION_SCREEN_ON.equals(action)) {
			this.base.onScreenOn();
		} else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
			this.base.onScreenOff();
		}
	}
}
