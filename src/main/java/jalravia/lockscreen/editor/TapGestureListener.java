/*
 * Opens the dialog identified by dialogId on any double tap, or on a confirmed single tap that was
 * short and moved less than 10 px. The distance comes from the moveDistance that DragTouchListener
 * tracks.
 */
package jalravia.lockscreen.editor;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

final class TapGestureListener extends GestureDetector.SimpleOnGestureListener {

    final EditorActivity activity;
    private final int dialogId;

    public TapGestureListener(final EditorActivity activity, final int id) {
        this.activity = activity;
        dialogId = id;
    }

    @SuppressWarnings("deprecation")
    @Override
    public final boolean onSingleTapConfirmed(final MotionEvent event) {
        if (event.getEventTime() - event.getDownTime() < ViewConfiguration.getTapTimeout() && activity.moveDistance < 10) {
            activity.showDialog(dialogId);
        }
        return true;
    }

    @SuppressWarnings("deprecation")
    @Override
    public final boolean onDoubleTap(final MotionEvent event) {
        // Double taps skip the movement and duration checks.
        activity.showDialog(dialogId);
        return true;
    }
}
