/*
 * Base for the panel's steps: subclasses decide whether a gesture matches and which mode number
 * they report. notifyPerformed and notifyMismatch pass that number on to the listener.
 */
package jalravia.lockscreen.a;

import android.gesture.Gesture;

public abstract class GestureMode
{
  final GestureOverlayController panel;
  protected GestureModeListener listener;

  public GestureMode(GestureOverlayController panel, GestureModeListener listener)
  {
    this.panel = panel;
    this.listener = listener;
  }

  void notifyPerformed(Gesture gesture)
  {
    this.listener.onGestureAccepted(gesture, getMode());
  }

  void notifyMismatch()
  {
    this.listener.onMismatch(getMode());
  }

  abstract int getMode();

  abstract boolean matches(Gesture gesture);
}
