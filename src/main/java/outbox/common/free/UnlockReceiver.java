package outbox.common.free;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import outbox.common.LockerService;

final class UnlockReceiver extends BroadcastReceiver {
    final LockerActivity activity;

    UnlockReceiver(LockerActivity activity) {
        this.activity = activity;
    }

    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (LockerService.getUnlockAction(context).equals(action)) {
            int reason = intent.getIntExtra("extra.UNLOCK_REASON", 0);
            switch (reason) {
                case 0:
                    activity.adManager.adState.tick();
                    break;
                case 1:
                    activity.hideToBackground();
                    break;
                default:
                    break;
            }
        }
    }
}
