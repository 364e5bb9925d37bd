package jalravia.lockscreen.a;

import android.gesture.Gesture;

public final class RedrawGestureMode extends ExistingGestureMode {
    final GestureOverlayController panel3;

    public RedrawGestureMode(GestureOverlayController panel, GestureModeListener listener) {
        super(panel, listener);
        this.panel3 = panel;
    }

    // After the current gesture is confirmed, switch to creating a new one.
    final void notifyPerformed(Gesture performed) {
        super.notifyPerformed(performed);
        this.panel3.mode = new CreateGestureMode(this.panel3, this.listener);
    }

    final int getMode() {
        return 1;
    }
}
