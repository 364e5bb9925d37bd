package outbox.common.free;

import android.app.Activity;
import android.preference.PreferenceManager;

import com.google.android.gms.ads.InterstitialAd;
import com.util.io.Streams;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public final class LockerAdManager {
    AdmobActivity activity;
    AdState adState;
    InterstitialAd interstitialAd;
    boolean adShown;

    public LockerAdManager(AdmobActivity activity) {
        try {
            this.activity = activity;
            JSONObject json = new JSONObject(Streams.readText(this.activity.getAssets().open("AdNfvrVK3KFMGTvkc0nF")));
            interstitialAd = new InterstitialAd(this.activity);
            interstitialAd.setAdUnitId(json.getString("id"));
            interstitialAd.setAdListener(new LockerAdListener(this));
            long adFreeEnd = PreferenceManager.getDefaultSharedPreferences(this.activity).getLong("ad_free_end", 0L);
            if (System.currentTimeMillis() > adFreeEnd) {
                adState = new AdCooldownState(this,
                        json.optInt("d0", 4),
                        json.optInt("d", 8),
                        json.optInt("refresh", 300));
            } else {
                adState = new AdFreeState(this, adFreeEnd);
            }
        } catch (JSONException ignored) {} catch (IOException ignored) {}
    }

    public static abstract class AdmobActivity extends Activity {
        public abstract void hideToBackground();
    }
}
