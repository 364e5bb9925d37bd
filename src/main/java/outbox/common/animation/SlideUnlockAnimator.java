package outbox.common.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import outbox.common.LockerBase;
import outbox.common.LockerService;
import outbox.common.UnlockAnimator;

/**
 * Slides the lock screen off the screen in the direction the locker names ("up", "down", "left"
 * or "right"; anything else is up) and unlocks once it has left. start() puts it back.
 */
public class SlideUnlockAnimator extends UnlockAnimator {
    /** The view being slid away, or null when no unlock animation was started. */
    private View view;
    private ObjectAnimator animator;

    public SlideUnlockAnimator(LockerBase locker) {
        super(locker);
    }

    @Override
    public void animateUnlock(View view) {
        if (this.view != null) {
            // Already unlocking.
            return;
        }
        this.view = view;
        locker.onUnlockAnimationStart();

        DisplayMetrics metrics = view.getResources().getDisplayMetrics();
        int width = view.getWidth() > 0 ? view.getWidth() : metrics.widthPixels;
        int height = view.getHeight() > 0 ? view.getHeight() : metrics.heightPixels;
        String name = locker.getUnlockAnimationName();
        if ("down".equals(name)) {
            animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, height);
        } else if ("left".equals(name)) {
            animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, -width);
        } else if ("right".equals(name)) {
            animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, width);
        } else {
            animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, -height);
        }
        animator.setDuration(300);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // A cancelled animation also ends here, but must not unlock.
                if (!cancelled) {
                    LockerService.unlock(locker.getContext());
                }
            }
        });
        animator.start();
    }

    /**
     * Called each time the overlay is started to lock. Undoes an unlock animation, running or
     * finished, so the lock screen is whole and usable again.
     */
    @Override
    public void start() {
        if (view == null) {
            return;
        }
        animator.cancel();
        animator = null;
        view.setTranslationX(0.0F);
        view.setTranslationY(0.0F);
        view = null;
        locker.onUnlockAnimationCancel();
    }
}
