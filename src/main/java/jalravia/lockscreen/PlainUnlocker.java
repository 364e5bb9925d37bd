/*
 * Unlocks without any secret. The slider sits on the middle page of a ViewPager that
 * LockerPagerAdapter drives, and the adapter unlocks when an outer page is reached.
 */
package jalravia.lockscreen;

import android.annotation.SuppressLint;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

final class PlainUnlocker extends Unlocker implements View.OnTouchListener {
	final Locker locker;
	private ViewPager pager;

	PlainUnlocker(Locker locker, ViewGroup root, View slider) {
		super(locker, (byte) 0);
		this.locker = locker;
		this.pager = new ViewPager(locker.mContext);
		LockerPagerAdapter adapter = new LockerPagerAdapter(this, slider);
		this.pager.setAdapter(adapter);
		this.pager.setCurrentItem(1, false);
		this.pager.setOnPageChangeListener(adapter);
		root.addView(this.pager);
	}

	@Override final void setShown(boolean show) {
		// Showing removes the touch blocker and snaps back to the slider page without animation.
		// Hiding installs this listener, whose onTouch consumes every event so the pager cannot be
		// swiped.
		if (show) {
			this.pager.setOnTouchListener(null);
			this.pager.setCurrentItem(1, false);
		} else {
			this.pager.setOnTouchListener(this);
		}
	}

	// 拦截所有触摸，禁止滑动
	@SuppressLint("ClickableViewAccessibility")
	@Override public final boolean onTouch(View view, MotionEvent event) {
		return true;
	}
}
