/*
 * Asks for a gesture that must equal a stored one, reporting mode 2. The short constructor takes
 * the saved library and stroke count from GestureStorage. The long one takes them directly, which
 * is how CreateGestureMode confirms a freshly drawn gesture against the temporary library. Success
 * clears the hint and failure shows a retry hint.
 */
package jalravia.lockscreen.a;

import android.gesture.Gesture;
import android.gesture.GestureLibrary;

class ExistingGestureMode extends GestureMode {
    private int strokeCount;
    private GestureLibrary library;

    public ExistingGestureMode(GestureOverlayController panel, GestureModeListener listener) {
        this(panel, listener, GestureStorage.loadLibrary(panel.overlay.getContext()), GestureStorage.getStrokeCount(panel.overlay.getContext()), "Draw current gesture");
    }

    public ExistingGestureMode(GestureOverlayController panel, GestureModeListener listener, GestureLibrary library, int strokeCount, String title) {
        super(panel, listener);
        if (this.panel.title != null) {
            this.panel.title.setText(title);
        }
        this.library = library;
        this.strokeCount = strokeCount;
    }

    final boolean matches(Gesture performed) {
        // Fails at once when the stroke count differs, e.g. a stored count of 2 rejects any
        // one-stroke attempt.
        return GestureStorage.matches(this.library, this.strokeCount, performed);
    }

    void notifyPerformed(Gesture performed) {
        super.notifyPerformed(performed);
        this.panel.showHint("");
    }

    final void notifyMismatch() {
        super.notifyMismatch();
        this.panel.showHint("Wrong gesture, please try again");
    }

    int getMode() {
        return 2;
    }
}
