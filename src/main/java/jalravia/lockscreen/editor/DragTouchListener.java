/*
 * Drags a view around inside a RelativeLayout and passes every event to a GestureDetector for tap
 * handling. Movement is summed into the activity's shared moveDistance, which TapGestureListener
 * reads to tell taps from drags. Once the sum reaches 10 px, the view is highlighted and follows
 * the finger through margin changes. On release after a drag, the highlight is cleared and the
 * PositionListener receives the view.
 */
package jalravia.lockscreen.editor;

import android.annotation.SuppressLint;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

final class DragTouchListener implements View.OnTouchListener {

    final EditorActivity activity;
    private GestureDetector gestureDetector;
    private PositionListener positionListener;

    private int lastX;
    private int lastY;
    private boolean dragging;

    public DragTouchListener(final EditorActivity activity, final GestureDetector gd, final PositionListener l) {
        this.activity = activity;
        gestureDetector = gd;
        positionListener = l;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public final boolean onTouch(final View v, final MotionEvent event) {
        // Called first, so taps are still recognised even though this listener consumes every
        // event.
        gestureDetector.onTouchEvent(event);

        int currentX = (int) event.getRawX();
        int currentY = (int) event.getRawY();

        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            activity.moveDistance = 0;
            dragging = false;
            break;

        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            if (dragging) {
                AnchoredDialog.setHighlighted(v, false);
                positionListener.onPositionChanged(v);
            }
            break;

        case MotionEvent.ACTION_MOVE:
            // Manhattan distance in raw screen pixels, summed over the whole gesture; moving 6 px
            // right and then 5 px left counts as 11, which is enough to start a drag.
            activity.moveDistance += Math.abs(currentX - lastX) + Math.abs(currentY - lastY);

            if (dragging) {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) v.getLayoutParams();
                lp.leftMargin += currentX - lastX;
                lp.topMargin += currentY - lastY;
                v.setLayoutParams(lp);

            } else if (activity.moveDistance >= 10) {
                // The move that crosses the threshold only starts the drag; the view begins to
                // follow the finger on the next move event.
                dragging = true;
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) v.getLayoutParams();
                // adjust layout params if necessary
                int[] rules = lp.getRules();
                // Centering and bottom alignment ignore these margins, so they are replaced by
                // left and top margins taken from the view's on-screen offset within its parent. A
                // view at (300, 800) in a parent at (0, 50) gets margins 300 and 750 and does not
                // jump.
                if (rules[RelativeLayout.CENTER_HORIZONTAL] != 0 || rules[RelativeLayout.CENTER_VERTICAL] != 0
                        || rules[RelativeLayout.ALIGN_PARENT_BOTTOM] != 0) {
                    int[] position = new int[2];
                    int[] vLoc = new int[2];
                    v.getLocationOnScreen(vLoc);
                    int[] parentLoc = new int[2];
                    ((View) v.getParent()).getLocationOnScreen(parentLoc);
                    position[0] = vLoc[0] - parentLoc[0];
                    position[1] = vLoc[1] - parentLoc[1];

                    lp.addRule(RelativeLayout.CENTER_HORIZONTAL, 0);
                    lp.addRule(RelativeLayout.CENTER_VERTICAL, 0);
                    lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
                    lp.bottomMargin = 0;
                    lp.leftMargin = position[0];
                    lp.topMargin = position[1];
                    v.setLayoutParams(lp);
                }
                AnchoredDialog.setHighlighted(v, true);
            }
            break;
        }

        // Kept on every event so that each move's delta is measured from the previous event.
        lastX = currentX;
        lastY = currentY;

        return true;
    }
}
