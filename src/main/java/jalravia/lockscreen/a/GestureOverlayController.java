/*
 * Connects a gesture overlay view and two optional text views to a replaceable GestureMode. The
 * constructor finds the views, takes the stroke colour from settings and registers itself for
 * gesture events. setCreateMode or setRedrawMode must install a mode before the first gesture,
 * because onGesturePerformed uses mode without a null check. Each finished gesture goes to the
 * mode's match test and then to its success or mismatch path. Modes may replace mode from those
 * paths, so the next gesture is handled by the following step.
 */
package jalravia.lockscreen.a;

import android.gesture.Gesture;
import android.gesture.GestureOverlayView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.CycleInterpolator;
import android.widget.TextView;

import jalravia.lockscreen.AnimationResources;
import jalravia.lockscreen.IdResources;
import jalravia.lockscreen.SettingsActivity;

public final class GestureOverlayController implements GestureOverlayView.OnGesturePerformedListener, GestureOverlayView.OnGesturingListener {
    /**
     * Written by modes themselves to chain steps, e.g. CreateGestureMode swaps in an
     * ExistingGestureMode after a gesture is accepted.
     */
    public GestureMode mode;
    /**
     * May be null when the layout lacks it, which is why modes check it before setting a title.
     */
    TextView title;
    private TextView subtitle;
    GestureOverlayView overlay;

    public GestureOverlayController(View view) {
        this.title = (TextView) view.findViewById(IdResources.title);
        this.subtitle = (TextView) view.findViewById(IdResources.subtitle);
        GestureOverlayView overlay = (GestureOverlayView) view.findViewById(IdResources.gestures_overlay);
        this.overlay = overlay;
        overlay.setGestureColor(SettingsActivity.getGestureColor(overlay.getContext()));
        this.overlay.addOnGesturingListener(this);
        this.overlay.addOnGesturePerformedListener(this);
    }

    /**
     * Starting a new stroke clears any error hint left by the previous attempt.
     */
    public final void onGesturingStarted(GestureOverlayView overlay) {
        this.showHint("");
    }

    public final void onGesturingEnded(GestureOverlayView overlay) {
    }

    public final void onGesturePerformed(GestureOverlayView overlay, Gesture gesture) {
        if (this.mode.matches(gesture)) {
            this.mode.notifyPerformed(gesture);
        } else {
            this.mode.notifyMismatch();
        }
    }

    public final void setCreateMode(GestureModeListener listener) {
        this.mode = new CreateGestureMode(this, listener);
    }

    public final void setRedrawMode(GestureModeListener listener) {
        this.mode = new ExistingGestureMode(this, listener);
    }

    // Shows a hint under the title and shakes it when the hint is not empty.
    void showHint(String hint) {
        // A null subtitle skips both the text and the animation, so hints are simply not shown.
        if (this.subtitle != null) {
            this.subtitle.setText(hint);
            if (!hint.isEmpty()) {
                Animation shake = AnimationUtils.loadAnimation(this.subtitle.getContext(), AnimationResources.shake);
                // The cycle interpolator repeats the shake animation five times within its
                // duration.
                shake.setInterpolator(new CycleInterpolator(5.0f));
                this.subtitle.startAnimation(shake);
            }
        }
    }
}
