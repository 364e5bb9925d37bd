/*
 * Adds a banner ad to the sound settings screen. setupContent sets the banner layout as the
 * content and keeps the ad view. The lifecycle methods resume, pause and destroy that view when it
 * exists.
 */
package jalravia.lockscreen;

import com.google.android.gms.ads.BaseAdView;

import outbox.common.free.BannerUtils;

/*
 * 提供免费版的广告位支持的播放设置
 */
public class SettingsSoundActivityFree extends SettingsSoundActivity {

	private BaseAdView adView;

	@Override protected final void setupContent() {
		setContentView(BannerUtils.createBannerView(this, "ca-app-pub-0000000000000000/0000000000"));
		adView = BannerUtils.setupBanner(this);

	}

	@Override public void onResume() {
		super.onResume();
		if (adView != null) {
			adView.resume();
		}
	}

	@Override public void onPause() {
		super.onPause();
		if (adView != null) {
			adView.pause();
		}
	}

	@Override protected void onDestroy() {
		// The ad view is destroyed before the superclass teardown runs.
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}
}
