package jalravia.lockscreen.a;

import android.gesture.Gesture;
import android.gesture.GestureLibrary;

final class CreateGestureMode extends GestureMode {
    final GestureOverlayController panel4;
    private GestureLibrary library;

    public CreateGestureMode(GestureOverlayController panel, GestureModeListener listener) {
        super(panel, listener);
        this.panel4 = panel;
        if (this.panel4.title != null) {
            this.panel4.title.setText("Create new gesture");
        }
        this.panel4.showHint("");
        this.library = GestureStorage.loadTempLibrary(this.panel4.overlay.getContext());
    }

    // A new gesture is rejected when it looks like a straight line.
    final boolean matches(Gesture performed) {
        GestureLibrary library = this.library;
        this.panel4.overlay.getContext();
        return !GestureStorage.matchesSingleStroke(library, performed);
    }

    final void notifyPerformed(Gesture performed) {
        super.notifyPerformed(performed);
        GestureStorage.addGesture(this.library, performed);
        this.panel4.mode = new ExistingGestureMode(this.panel4, this.listener, this.library, performed.getStrokesCount(), "Redraw new gesture");
    }

    final void notifyMismatch() {
        super.notifyMismatch();
        this.panel4.showHint("Straight line cannot be gesture");
    }

    final int getMode() {
        return 0;
    }
}
