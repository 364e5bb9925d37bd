/*
 * Receives accepted gestures and mismatches, each tagged with the reporting mode's number.
 */
package jalravia.lockscreen.a;

import android.gesture.Gesture;

public interface GestureModeListener
{
  void onGestureAccepted(Gesture gesture, int mode);

  void onMismatch(int mode);
}
