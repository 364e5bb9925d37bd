/*
 * Turns a press into one step on a tap, or into a stream of steps while held. ACTION_DOWN calls
 * onPress and schedules RepeatRunnable after the long-press timeout, and from then on the step
 * repeats every 150 ms. ACTION_UP or ACTION_CANCEL stops the repeats and calls onRelease.
 */
package jalravia.lockscreen.editor;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public abstract class RepeatingTouchListener implements View.OnTouchListener {

    boolean repeating;
    View pressedView;
    /**
     * new Handler() binds to the looper of the thread that builds the listener, so the repeats run
     * on that thread.
     */
    Handler handler = new Handler();
    Runnable repeatRunnable = new RepeatRunnable(this);

    protected abstract void onRepeat(final View v);

    protected abstract void onRelease(final View v);

    protected abstract void onPress(final View v);

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(final View v, final MotionEvent event) {
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            handler.postDelayed(repeatRunnable, ViewConfiguration.getLongPressTimeout());
            pressedView = v;
            onPress(v);
            v.setPressed(true);
            repeating = false;
            break;

        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            handler.removeCallbacks(repeatRunnable);
            // A short tap that never repeated still counts as one step, while a cancelled press
            // adds none.
            if (!repeating && event.getAction() == MotionEvent.ACTION_UP) {
                onRepeat(pressedView);
            }
            onRelease(pressedView);
            v.setPressed(false);
        }

        return true;
    }
}
