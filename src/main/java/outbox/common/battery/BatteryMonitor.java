package outbox.common.battery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import outbox.common.LockerService;

/**
 * Keeps a BatteryView up to date with the battery level and charging state while started.
 */
public final class BatteryMonitor {
    public final BatteryView view;
    /** Registered while started, otherwise null. */
    private BroadcastReceiver receiver;

    public BatteryMonitor(BatteryView view) {
        this.view = view;
    }

    public void start() {
        if (receiver != null) {
            return;
        }
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                update(intent);
            }
        };
        // ACTION_BATTERY_CHANGED is sticky: the last one comes back at once.
        Intent current = view.getContext().registerReceiver(receiver,
                new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (current != null) {
            update(current);
        }
    }

    public void stop() {
        if (receiver != null) {
            LockerService.unregisterQuietly(view.getContext(), receiver);
            receiver = null;
        }
    }

    private void update(Intent intent) {
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        if (level < 0 || scale <= 0) {
            return;
        }
        int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS,
                BatteryManager.BATTERY_STATUS_UNKNOWN);
        boolean charging = status == BatteryManager.BATTERY_STATUS_CHARGING
                || status == BatteryManager.BATTERY_STATUS_FULL
                || intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0;
        view.setState(Math.min(100, level * 100 / scale), charging);
    }
}
