package jalravia.lockscreen.a;

import android.gesture.Gesture;

public final class RedrawGestureMode extends ExistingGestureMode {
    public RedrawGestureMode(GestureOverlayController panel, GestureModeListener listener) {
        super(panel, listener);
    }

    // After the current gesture is confirmed, switch to creating a new one.
    final void notifyPerformed(Gesture performed) {
        super.notifyPerformed(performed);
        this.panel.mode = new CreateGestureMode(this.panel, this.listener);
    }

    final int getMode() {
        return 1;
    }
}
