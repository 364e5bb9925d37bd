package outbox.common.free;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

import com.crashlytics.android.Crashlytics;

import outbox.common.LockerService;
import outbox.common.utils.UiPrefs;

public class LockerActivity extends LockerAdManager.AdmobActivity {

    private BroadcastReceiver receiver;
    LockerAdManager adManager;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        boolean enabled = UiPrefs.getUiBoolean(this, "enable_locker", false);
        if (!enabled) {
            finish();
            return;
        }
        findViewById(android.R.id.content).setOnTouchListener(new LockerTouchListener(this));
        receiver = new UnlockReceiver(this);
        registerReceiver(receiver, new IntentFilter(LockerService.getUnlockAction(this)));
        adManager = new LockerAdManager(this);
    }

    @Override
    public void onBackPressed() {
        hideToBackground();
    }

    @Override
    public final void hideToBackground() {
        try {
            moveTaskToBack(true);
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB) {
            super.onSaveInstanceState(outState);
        }
    }

    @Override
    public void finish() {
        LockerService.unregisterQuietly(this, this.receiver);
        this.receiver = null;
        super.finish();
    }

    @Override
    protected void onDestroy() {
        LockerService.unregisterQuietly(this, this.receiver);
        this.receiver = null;
        super.onDestroy();
    }
}
