package outbox.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.ViewGroup;

public abstract class LockerBase {
	
	private BroadcastReceiver mScreenStateReceiver;
	public Context mContext;

	public LockerBase(ViewGroup root) {
		mContext = root.getContext();
		root.setTag(this);
		
		IntentFilter screenStateFilter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
		screenStateFilter.addAction(Intent.ACTION_SCREEN_ON);
		screenStateFilter.setPriority(999);
		mContext.registerReceiver(mScreenStateReceiver =
									  new ScreenStateReceiver(this),
								  screenStateFilter);
	}
	
	public abstract void onScreenOn();

	public abstract void onScreenOff();
	
	public void recycle() {
		LockerService.unregisterQuietly(mContext, mScreenStateReceiver);
	}
	
	public UnlockAnimator getUnlockAnimator() {
		return null;
	}
	
	public String getUnlockAnimationName() {
		return null;
	}
	
	public void onUnlockAnimationStart() {
		
	}

	public void onUnlockAnimationCancel() {
		
	}
	
	public Context getContext() {
		return mContext;
	}
}
