package jalravia.lockscreen.a;

import android.gesture.Gesture;
import android.gesture.GestureLibrary;

class ExistingGestureMode extends GestureMode {
    final GestureOverlayController panel2;
    private int strokeCount;
    private GestureLibrary library;

    public ExistingGestureMode(GestureOverlayController panel, GestureModeListener listener) {
        this(panel, listener, GestureStorage.loadLibrary(panel.overlay.getContext()), GestureStorage.getStrokeCount(panel.overlay.getContext()), "Draw current gesture");
    }

    public ExistingGestureMode(GestureOverlayController panel, GestureModeListener listener, GestureLibrary library, int strokeCount, String title) {
        super(panel, listener);
        this.panel2 = panel;
        if (this.panel2.title != null) {
            this.panel2.title.setText(title);
        }
        this.library = library;
        this.strokeCount = strokeCount;
    }

    final boolean matches(Gesture performed) {
        GestureLibrary lib = this.library;
        int strokes = this.strokeCount;
        this.panel2.overlay.getContext();
        return GestureStorage.matches(lib, strokes, performed);
    }

    void notifyPerformed(Gesture performed) {
        super.notifyPerformed(performed);
        this.panel2.showHint("");
    }

    final void notifyMismatch() {
        super.notifyMismatch();
        this.panel2.showHint("Wrong gesture, please try again");
    }

    int getMode() {
        return 2;
    }
}
