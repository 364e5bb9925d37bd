package outbox.common.free;

import android.app.Activity;

public abstract class LockerAdManager$AdmobActivity extends Activity {
    public abstract void hideToBackground();
}
