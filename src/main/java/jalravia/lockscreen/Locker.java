/*
 * Builds the lock screen inside the given window: a clock panel on the inflated main page, an
 * optional battery panel and background photo on the background layer, and an unlocker chosen by
 * whether gesture lock is on. Screen on and off events start and stop the clock and battery
 * updates, and recycle stops them and any sound player. The unlock animation callbacks hide or
 * reshow the unlocker, and unlock asks LockerService to unlock and plays the unlock sound when
 * sound is on.
 */
package jalravia.lockscreen;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import jalravia.lockscreen.editor.EditorActivity;

import outbox.common.LockerBase;
import outbox.common.LockerService;
import outbox.common.UnlockAnimator;
import outbox.common.animation.SlideUnlockAnimator;
import outbox.common.battery.BatteryMonitor;
import outbox.common.bg.BackgroundActivity;
import outbox.common.bg.PhotoView;
import outbox.common.utils.DateTimeUpdater;
import outbox.common.utils.SoundPlayer;

public class Locker extends LockerBase {

	private DateTimeUpdater mDateTimeUpdater;
	private BatteryMonitor mBatteryMonitor;
	private Unlocker mUnlocker;
	SoundPlayer mPlayer;

	public Locker(ViewGroup window) {
		super(window);

		// The window's first child is used as the background layer for the battery panel, unlocker
		// and photo.
		RelativeLayout background = (RelativeLayout) window.getChildAt(0);
		View mainView = View.inflate(mContext, LayoutIds.main_page, null);

		mDateTimeUpdater = EditorActivity.buildClockPanel(mainView);
		mDateTimeUpdater.refresh();
		
		mBatteryMonitor = EditorActivity.getBatteryPanel(background);
		// getBatteryPanel may return null, so each later use checks it.
		if (mBatteryMonitor != null) {
			mBatteryMonitor.start();
		}

		if (!SettingsActivity.isGestureEnabled(mContext)) {
			mUnlocker = new PlainUnlocker(this, background, mainView);
		} else {
			mUnlocker = new GestureUnlocker(this, background, mainView);
		}

		if (SettingsSoundActivity.isSoundEnabled(mContext)) {
			mPlayer = new SoundPlayer(mContext);

			SharedPreferences uiPrefs = mContext.getSharedPreferences("ui", Context.MODE_PRIVATE);
			// A nonzero value silences the lock sound once: it is written back as 0, so a stored 5
			// gives no sound now and a sound on the next Locker built.
			boolean recentlyRestarted = uiPrefs.getLong(
					"restarting_by_system", 0L) != 0L;

			if (recentlyRestarted) {
				SharedPreferences.Editor e = uiPrefs.edit();
				e.putLong("restarting_by_system", 0L);
				e.commit();
			}

			if (!recentlyRestarted) {
				mPlayer.play(SettingsSoundActivity.getLockSoundUri(mContext));
			}
		}

		PhotoView backImageView = (PhotoView) background.findViewById(IdResources.background);

		BackgroundActivity.loadBackground(backImageView);
	}

	/**
	 * mPlayer is null when sound was off at construction, so no unlock sound plays then.
	 */
	final void unlock() {
		// unlock
		LockerService.requestUnlock(mContext, true);
		if(mPlayer != null)
			mPlayer.play(SettingsSoundActivity.getUnlockSoundUri(mContext));
		
	}

	@Override
	public void onScreenOn() {
		mDateTimeUpdater.refresh();
		if (mBatteryMonitor != null) {
			mBatteryMonitor.start();
		}
	}

	@Override
	public void onScreenOff() {
		mDateTimeUpdater.stop();
		if (mBatteryMonitor != null) {
			mBatteryMonitor.stop();
		}
	}
	
	@Override
	public void recycle() {
		// Updates and sound stop before the base class releases the window.
		mDateTimeUpdater.stop();
		if(mBatteryMonitor != null) {
			mBatteryMonitor.stop();
		}
		if (mPlayer != null) {
			mPlayer.stop();
		}
		super.recycle();
		
	}

	@Override
	public UnlockAnimator getUnlockAnimator() {
		return new SlideUnlockAnimator(this);
	}

	@Override
	public String getUnlockAnimationName() {
		return SettingsActivity.getUnlockAnimation(mContext);
	}

	@Override
	public void onUnlockAnimationStart() {
		// Hides the unlocker while the unlock animation runs; a cancelled animation shows it again
		// so the screen stays usable.
		mUnlocker.setShown(false);
	}
	
	@Override
	public void onUnlockAnimationCancel() {
		mUnlocker.setShown(true);
	}

}
