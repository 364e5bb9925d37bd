package outbox.common.free;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

final class LockerTouchListener implements View.OnTouchListener {
    final LockerActivity activity;

    LockerTouchListener(LockerActivity lockerActivity) {
        this.activity = lockerActivity;
    }

    @SuppressLint("ClickableViewAccessibility")
    public final boolean onTouch(View v, MotionEvent event) {
        this.activity.hideToBackground();
        return true;
    }
}
