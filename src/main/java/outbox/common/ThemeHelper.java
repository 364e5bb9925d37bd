package outbox.common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.util.ViewUtils;

import jalravia.lockscreen.StringIds;

import java.lang.reflect.Constructor;

import outbox.common.utils.UiPrefs;

public final class ThemeHelper {
	
	@SuppressLint("NewApi")
	public static ViewGroup createLockerView(Context context) {
		ViewGroup locker = (ViewGroup) ViewUtils.inflate(Layouts.locker, context);		
		
		WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
		layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
		layoutParams.format = PixelFormat.TRANSPARENT;
		layoutParams.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
		
		if (Build.VERSION_CODES.KITKAT <= Build.VERSION.SDK_INT) {
			DisplayMetrics metrics = new DisplayMetrics();	
			getWindowManager(context).getDefaultDisplay().getRealMetrics(metrics);
			layoutParams.width = Math.min(metrics.widthPixels, metrics.heightPixels);
			layoutParams.height = Math.max(metrics.widthPixels, metrics.heightPixels);
			layoutParams.gravity = Gravity.TOP;
			layoutParams.flags = WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
					| WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
					| WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
			locker.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
		}
		
		instantiateLocker(context, locker);
		
		getWindowManager(context).addView(locker, layoutParams);
		return locker;
	}

	// the locker class comes from a string resource, falling back to <package>.Locker
	private static void instantiateLocker(Context context, View locker) {
		try {
			String className = context.getString(StringIds.locker);
			if (className.isEmpty()) {
				className = context.getPackageName() + ".Locker";
			}
			
			Class klass = Class.forName(className);
			Constructor constructor = klass.getConstructor(ViewGroup.class);
			constructor.newInstance(locker);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@SuppressLint("NewApi")
	static int getScreenMaxDimension(Display display) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			Point size = new Point();	
			display.getRealSize(size);
			return Math.max(size.x, size.y);
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			int max = 0;
			try {
				max = Math.max((Integer) Display.class.getMethod("getRawWidth")
										   .invoke(display),
							   (Integer) Display.class.getMethod("getRawHeight")
										   .invoke(display));
			} catch (Exception ignored) {
				
			}
			return max;
		}
		
		throw new IllegalArgumentException();
	}
	
	@SuppressLint("NewApi")
	public static ViewGroup createOverlayView(Context context) {
		ViewGroup overlay = (ViewGroup) ViewUtils.inflate(Layouts.locker, context); 
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		lp.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
		lp.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | 
				   WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS; 
		lp.format = PixelFormat.TRANSPARENT;
		lp.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

		if (Build.VERSION_CODES.ICE_CREAM_SANDWICH <= Build.VERSION.SDK_INT) {
			Display display = getWindowManager(context).getDefaultDisplay();
			int screenSize = getScreenMaxDimension(display);
			if (screenSize > 0) {
				lp.height = screenSize;
				lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
				lp.gravity = Gravity.TOP;
			}
		}
		
		if (Build.VERSION_CODES.KITKAT <= Build.VERSION.SDK_INT) {
			overlay.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
		}
		instantiateLocker(context, overlay);
		ThemeHelper.getWindowManager(context).addView(overlay, lp);
		return overlay;
	}
	
	@SuppressLint("NewApi")
	public static void applyStatusBarVisibility(Activity activity) {
		boolean showStatusBar = UiPrefs.getUiBoolean(activity, "show_status_bar", true);
		if (!showStatusBar) {
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
				activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
			} else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
				activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
			} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
			}
		} else {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
			}
		}
	}
	
	public static void removeView(View view, Context context) {
		getWindowManager(context).removeView(view);
	}

	static WindowManager getWindowManager(Context context) {
		return (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
	}
}
