package outbox.common.bg;

import android.annotation.SuppressLint;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

final class PhotoTouchListener implements View.OnTouchListener {
    final PhotoView photoView;
    private final GestureDetector gestureDetector;
    private float lastPosition;

    PhotoTouchListener(PhotoView photoView, GestureDetector.SimpleOnGestureListener simpleOnGestureListener) {
        this.photoView = photoView;
        this.gestureDetector = new GestureDetector(photoView.getContext(), simpleOnGestureListener);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (this.photoView.bitmap == null) {
            return true;
        }
        this.gestureDetector.onTouchEvent(motionEvent);
        if (photoView.zoomState != null) {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    this.lastPosition = photoView.zoomState.wider ?
                            motionEvent.getRawX() : motionEvent.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    float current = photoView.zoomState.wider ?
                            motionEvent.getRawX() : motionEvent.getRawY();
                    this.photoView.zoomState.offset = current - this.lastPosition;
                    this.lastPosition = current;
                    photoView.invalidate();
                    break;
            }
        }
        return true;
    }
}
