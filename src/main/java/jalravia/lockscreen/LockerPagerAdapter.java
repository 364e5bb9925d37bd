package jalravia.lockscreen;

import android.support.v4.view.ViewPager;
import android.support.v4.view.aq;
import android.support.v4.view.by;
import android.view.View;
import android.view.ViewGroup;

final class LockerPagerAdapter extends aq implements by {
	
	private View[] pages;
	final PlainUnlocker unlocker;

	public LockerPagerAdapter(PlainUnlocker unlocker, View slider) {
		this.pages = new View[3];
		this.unlocker = unlocker;
		this.pages[0] = new View(unlocker.locker.mContext);
		this.pages[1] = slider;
		this.pages[2] = new View(unlocker.locker.mContext);
	}

	@Override public final Object a(View view, int position) {
		View page = this.pages[position];
		((ViewPager) view).addView(page, 0);
		return page;
	}

	@Override public final void a(ViewGroup container, Object object) {
		container.removeView((View) object);
	}

	@Override public final boolean a(View view, Object object) {
		return view == ((View) object);
	}

	// 滑到两侧的空白页时解锁
	@Override public final void a(int position, float positionOffset) {
		if (((position == 0) && (positionOffset <= 0.0f)) || (position == 2)) {
			this.unlocker.locker.unlock();
		}
	}
}
