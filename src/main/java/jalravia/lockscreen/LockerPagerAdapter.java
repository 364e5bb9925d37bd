/*
 * Feeds a three-page ViewPager whose middle page is the slider and whose outer pages are empty
 * Views. It unlocks when a swipe reaches either empty page.
 */
package jalravia.lockscreen;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

final class LockerPagerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {
	
	private View[] pages;
	final PlainUnlocker unlocker;

	public LockerPagerAdapter(PlainUnlocker unlocker, View slider) {
		this.pages = new View[3];
		this.unlocker = unlocker;
		this.pages[0] = new View(unlocker.locker.mContext);
		this.pages[1] = slider;
		this.pages[2] = new View(unlocker.locker.mContext);
	}

	@Override public final int getCount() {
		return this.pages.length;
	}

	/**
	 * Each page is its own key, so isViewFromObject is an identity check and destroyItem removes
	 * that same view.
	 */
	@Override public final Object instantiateItem(View view, int position) {
		View page = this.pages[position];
		((ViewPager) view).addView(page, 0);
		return page;
	}

	@Override public final void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override public final boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	// 滑到两侧的空白页时解锁
	@Override public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// position 2 means the right page is reached. Dragging left from page 1 reports position 0
		// with a positive offset, so unlock waits for offset 0. For example, halfway left gives 0
		// and 0.5, and no unlock.
		if (((position == 0) && (positionOffset <= 0.0f)) || (position == 2)) {
			this.unlocker.locker.unlock();
		}
	}

	@Override public final void onPageSelected(int position) {
	}

	@Override public final void onPageScrollStateChanged(int state) {
	}
}
