package outbox.common.free;

import android.preference.PreferenceActivity;

import com.google.android.gms.ads.AdView;

public class BannerUtils$BannerPreferenceActivity extends PreferenceActivity {
    protected AdView adView;

    @Override
    public void onResume() {
        super.onResume();
        if (this.adView != null) {
            this.adView.c();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (this.adView != null) {
            this.adView.b();
        }
    }

    @Override
    protected void onDestroy() {
        if (this.adView != null) {
            this.adView.a();
        }
        super.onDestroy();
    }
}
