package outbox.common.free;

import android.app.Activity;
import android.content.Context;
import android.preference.PreferenceActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public final class BannerUtils {

    public static AdView setupBanner(Activity activity) {
        AdView adView =
                (AdView) activity.findViewById(ResourceIds.admob_banner);
        adView.setVisibility(View.GONE);
        adView.setAdListener(new BannerAdListener(adView));
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        return adView;
    }

    public static View createBannerView(Context context, String adUnitId) {
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);

        ListView listView = new ListView(context);
        listView.setId(android.R.id.list);
        LinearLayout.LayoutParams listViewParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 0);
        listViewParams.weight = 1.0f;
        content.addView(listView, listViewParams);

        AdView adView = new AdView(
                context);
        adView.setId(ResourceIds.admob_banner);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(adUnitId);
        LinearLayout.LayoutParams adViewParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        content.addView(adView, adViewParams);

        return content;
    }

    public static class BannerActivity extends Activity {
        protected AdView adView;

        @Override
        public void onResume() {
            super.onResume();
            if (this.adView != null) {
                this.adView.resume();
            }
        }

        @Override
        public void onPause() {
            super.onPause();
            if (this.adView != null) {
                this.adView.pause();
            }
        }

        @Override
        protected void onDestroy() {
            if (this.adView != null) {
                this.adView.destroy();
            }
            super.onDestroy();
        }
    }

    public static class BannerPreferenceActivity extends PreferenceActivity {
        protected AdView adView;

        @Override
        public void onResume() {
            super.onResume();
            if (this.adView != null) {
                this.adView.resume();
            }
        }

        @Override
        public void onPause() {
            super.onPause();
            if (this.adView != null) {
                this.adView.pause();
            }
        }

        @Override
        protected void onDestroy() {
            if (this.adView != null) {
                this.adView.destroy();
            }
            super.onDestroy();
        }
    }
}
