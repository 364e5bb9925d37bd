/*
 * First step of recording a gesture, reported to the listener as mode 0. It titles the panel,
 * clears the hint and loads a temporary library seeded from a raw resource. An accepted gesture is
 * added to that library, and the panel moves on to an ExistingGestureMode that asks for the same
 * gesture again with the same stroke count.
 */
package jalravia.lockscreen.a;

import android.gesture.Gesture;
import android.gesture.GestureLibrary;

final class CreateGestureMode extends GestureMode {
    private GestureLibrary library;

    public CreateGestureMode(GestureOverlayController panel, GestureModeListener listener) {
        super(panel, listener);
        if (this.panel.title != null) {
            this.panel.title.setText("Create new gesture");
        }
        this.panel.showHint("");
        this.library = GestureStorage.loadTempLibrary(this.panel.overlay.getContext());
    }

    // A new gesture is rejected when it looks like a straight line.
    final boolean matches(Gesture performed) {
        // matchesSingleStroke is true only for a one-stroke gesture scoring above 5.0, so any
        // multi-stroke gesture is always accepted.
        return !GestureStorage.matchesSingleStroke(this.library, performed);
    }

    final void notifyPerformed(Gesture performed) {
        super.notifyPerformed(performed);
        GestureStorage.addGesture(this.library, performed);
        this.panel.mode = new ExistingGestureMode(this.panel, this.listener, this.library, performed.getStrokesCount(), "Redraw new gesture");
    }

    final void notifyMismatch() {
        super.notifyMismatch();
        this.panel.showHint("Straight line cannot be gesture");
    }

    final int getMode() {
        return 0;
    }
}
