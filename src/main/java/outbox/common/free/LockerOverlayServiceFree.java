package outbox.common.free;

import android.content.Intent;

import outbox.common.LockerOverlayService;

public class LockerOverlayServiceFree extends LockerOverlayService {
    @Override
    public final void onUnlock() {
        Intent i = new Intent(this, LockerActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
    }
}
