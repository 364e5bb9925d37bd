package outbox.common;

import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import outbox.common.utils.LockerWakeHelper;

final class CallStateListener extends PhoneStateListener {

	final LockerService service;
	private boolean wasLocked = false;

	CallStateListener(LockerService service) {
		this.service = service;
	}

	@Override
	public final void onCallStateChanged(int state, String phoneNumber) {
		super.onCallStateChanged(state, phoneNumber);
		switch (state) {
		case TelephonyManager.CALL_STATE_IDLE:
			this.service.inCall = false;
			if (this.wasLocked) {
				this.service.startOverlay();
			}
			this.wasLocked = false;
			break;
		case TelephonyManager.CALL_STATE_OFFHOOK:
		case TelephonyManager.CALL_STATE_RINGING:
			this.service.inCall = true;
			this.wasLocked |= this.service.overlayRunning || LockerWakeHelper.isWakeLockHeld();
			this.service.lockDelayTask.stop();
			Intent unlockIntent = new Intent(LockerService.getUnlockAction(this.service));
			unlockIntent.putExtra("extra.UNLOCK_REASON", 1);
			this.service.sendBroadcast(unlockIntent);
			break;
		default:
			break;
		}		
	}
}
