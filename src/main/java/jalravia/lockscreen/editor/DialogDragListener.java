/*
 * Lets the user drag an AnchoredDialog vertically by shifting its window's y offset by how far the
 * finger moved in raw coordinates since the last touch event.
 */
package jalravia.lockscreen.editor;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

final class DialogDragListener implements View.OnTouchListener {

    final AnchoredDialog dialog;
    private int lastY;

    DialogDragListener(final AnchoredDialog d) {
        dialog = d;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public final boolean onTouch(final View v, final MotionEvent event) {
        int currentY = (int) event.getRawY();

        switch (event.getAction()) {
        case MotionEvent.ACTION_MOVE:
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            params.y += currentY - lastY;
            dialog.getWindow().setAttributes(params);
            break;
        }

        // Updated on every event, including ACTION_DOWN, so the first move is measured from the
        // press point; a press at y 500 followed by a move to 520 shifts the window 20 px down.
        lastY = currentY;

        return true;
    }
}
