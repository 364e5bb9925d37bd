package outbox.common.free;

import android.preference.PreferenceManager;

import com.google.android.gms.ads.InterstitialAd;
import com.util.io.Streams;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public final class LockerAdManager {
    LockerAdManager$AdmobActivity activity;
    AdState adState;
    InterstitialAd adView;
    boolean adShown;

    public LockerAdManager(LockerAdManager$AdmobActivity activity) {
        try {
            this.activity = activity;
            JSONObject json = new JSONObject(Streams.readText(this.activity.getAssets().open("AdNfvrVK3KFMGTvkc0nF")));
            adView = new InterstitialAd(this.activity);
            adView.setAdUnitId(json.getString("id"));
            adView.setAdListener(new LockerAdListener(this));
            long p = PreferenceManager.getDefaultSharedPreferences(this.activity).getLong("ad_free_end", 0L);
            if (System.currentTimeMillis() > p) {
                adState = new AdCooldownState(this,
                        json.optInt("d0", 4),
                        json.optInt("d", 8),
                        json.optInt("refresh", 300));
            } else {
                adState = new AdFreeState(this, p);
            }
        } catch (JSONException ignored) {} catch (IOException ignored) {}
    }
}
