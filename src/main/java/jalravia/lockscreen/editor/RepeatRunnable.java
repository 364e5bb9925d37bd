/*
 * One auto-repeat step: it fires onRepeat on the held view, reschedules itself 150 ms later and
 * marks the press as repeating, until the listener removes it on release.
 */
package jalravia.lockscreen.editor;

final class RepeatRunnable implements Runnable {

    final RepeatingTouchListener listener;

    RepeatRunnable(final RepeatingTouchListener l) {
        listener = l;
    }

    @Override
    public final void run() {
        listener.onRepeat(listener.pressedView);
        listener.handler.postDelayed(listener.repeatRunnable, 150);
        listener.repeating = true;
    }
}
