package outbox.common;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import outbox.common.utils.UiPrefs;

public class LockerOverlayService extends Service {
	
	private View blackBar;
	ViewGroup overlay;
	UnlockAnimator animator;
	private UnlockReceiver unlockReceiver;
	
	@Override
	public void onCreate() {
		super.onCreate();
		
		boolean showStatusBar = UiPrefs.getUiBoolean(this, "show_status_bar", true);
		if (!showStatusBar) {
			overlay = ThemeHelper.createOverlayView(this);
		} else {
			overlay = ThemeHelper.createLockerView(this);
			if (Build.VERSION_CODES.ICE_CREAM_SANDWICH <= Build.VERSION.SDK_INT && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
				int navigationBarHeight;
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
					navigationBarHeight = 0;
				} else {
					Display display = ThemeHelper.getWindowManager(this).getDefaultDisplay();
					navigationBarHeight = Math.max(display.getWidth(), display.getHeight());
					navigationBarHeight = ThemeHelper.getScreenMaxDimension(display) - navigationBarHeight;
				}
				if (navigationBarHeight <= 0) {
					blackBar = null;
				} else {
					WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
					lp.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
					lp.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
							   WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
							   WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
					lp.gravity = Gravity.BOTTOM;
					lp.y = -navigationBarHeight;
					lp.height = navigationBarHeight;
					lp.width = WindowManager.LayoutParams.MATCH_PARENT;
					lp.format = PixelFormat.TRANSPARENT;
					lp.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

					View view = new View(this);
					view.setBackgroundColor(Color.BLACK);

					ThemeHelper.getWindowManager(this).addView(view, lp);
					blackBar = view;
				}
			}
		}

		this.animator = getLocker().getUnlockAnimator();
		if (this.animator != null) {
			unlockReceiver = new UnlockReceiver(this);
			IntentFilter intentFilter = new IntentFilter(getUnlockAnimationAction(this));
			registerReceiver(unlockReceiver, intentFilter);
		}
		Intent intent = new Intent(LockerService.getLockedAction(this));
		sendBroadcast(intent);
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		onUnlock();
		if (animator != null) {
			animator.start();
		}
		return START_STICKY;
	}
	
	public void onUnlock() {
		
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	@Override
	@SuppressLint("NewApi")
	public void onDestroy() {
		if (Build.VERSION_CODES.KITKAT <= Build.VERSION.SDK_INT) {
			overlay.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
		}

		getLocker().recycle();
		ThemeHelper.removeView(overlay, this);
		if (blackBar != null) {
			ThemeHelper.removeView(blackBar, this);
		}
		LockerService.unregisterQuietly(this, unlockReceiver);
		super.onDestroy();
	}
	
	private LockerBase getLocker() {
		return (LockerBase) overlay.getTag();
	}
	
	public static String getUnlockAnimationAction(Context context) {
		return context.getPackageName() + ".action.UNLOCK_ANIMATION";
	}
}
