package outbox.common.free;

import android.app.Activity;

import com.google.android.gms.ads.AdView;

public class BannerUtils$BannerActivity extends Activity {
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
