package outbox.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class UnlockReceiver extends BroadcastReceiver {

	final LockerOverlayService service;

	UnlockReceiver(LockerOverlayService service) {
		this.service = service;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (LockerOverlayService.getUnlockAnimationAction(context).equals(action)) {
			this.service.animator.animateUnlock(this.service.overlay.getChildAt(0));
		}
	}
}
