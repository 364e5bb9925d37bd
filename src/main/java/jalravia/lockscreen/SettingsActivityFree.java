/*
 * Adds an ad banner and a store menu entry to the settings screen. setupContent swaps in the
 * banner layout before the preferences are looked up, the banner is resumed, paused and destroyed
 * along with the activity, and the sound settings entry opens the free sound screen.
 */
package jalravia.lockscreen;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.apputils.AppActions;
import com.google.android.gms.ads.BaseAdView;

import outbox.common.free.BannerUtils;

public class SettingsActivityFree extends SettingsActivity {
	
	private BaseAdView adBanner;
	
	@Override
	protected final void setupContent() {
		// Runs inside SettingsActivity.onCreate, after the preferences are added and before they
		// are looked up.
		View viewToSet = BannerUtils.createBannerView(this, "ca-app-pub-0000000000000000/0000000000");
		setContentView(viewToSet);
		adBanner = BannerUtils.setupBanner(this);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		if(adBanner != null)
			adBanner.resume();
	}	
	
	@Override
	public void onPause() {
		super.onPause();
		if(adBanner != null)
			adBanner.pause();
	}
	
	@Override
	protected void onDestroy() {
		
		// The banner is destroyed before super.onDestroy, while the activity is still alive.
		if(adBanner != null)
			adBanner.destroy();
		
		super.onDestroy();
		
	}

	@Override
	protected final void openSoundSettings(){
		startActivity(new Intent(this, SettingsSoundActivityFree.class));
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The pro item opens this app's store page; every item is reported handled, including
		// unknown ones.
		if(item.getItemId() == R.id.pro) {
			AppActions.openMarket("jalravia.lockscreen", this);
			
		}
		return true;
	}
	
}
