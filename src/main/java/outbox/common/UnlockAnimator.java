package outbox.common;

import android.view.View;

public abstract class UnlockAnimator {

	public LockerBase locker;
	
	public UnlockAnimator(LockerBase locker) {
		this.locker = locker;
	}
	
	public abstract void animateUnlock(View view);

	public abstract void start();

}
