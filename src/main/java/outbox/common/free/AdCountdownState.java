package outbox.common.free;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.android.gms.ads.AdActivity;
import com.google.android.gms.ads.AdRequest;
import com.util.io.Streams;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

class AdCountdownState implements AdState {
    final LockerAdManager manager;
    private final int maxAttempts;
    private int attemptCount;

    AdCountdownState(LockerAdManager manager, int startOffset, int maxAttempts) {
        this.manager = manager;
        this.maxAttempts = maxAttempts;
        this.attemptCount = -startOffset;
    }

    public final void activate() {
        try {
            JSONObject json = new JSONObject(Streams.readText(manager.activity.getAssets().open("AdNfvrVK3KFMGTvkc0nF")));
            long endTime = 3600000 * json.optInt("hour", 24) + System.currentTimeMillis();
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(manager.activity).edit();
            editor.putLong("ad_free_end", endTime);
            editor.commit();
            manager.adState = new AdFreeState(manager, endTime);
        } catch (JSONException jsonException) {
        } catch (IOException ioException) {
        }
    }

    @Override
    public void reset() {
        this.attemptCount = -this.maxAttempts;
        this.manager.activity.hideToBackground();
    }

    @Override
    public final void tick() {
        this.attemptCount++;
        if (attemptCount > 0) {
            if (canShowAd()) {
                AdRequest adRequest = new AdRequest.Builder().build();
                manager.interstitialAd.loadAd(adRequest);
                manager.adShown = false;
            } else {
                if (manager.interstitialAd.isLoaded()) {
                    if (!manager.adShown) {
                        manager.interstitialAd.show();
                        manager.adShown = true;
                        return;
                    } else {
                        Intent intent = new Intent(manager.activity, AdActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        manager.activity.startActivity(intent);
                        return;
                    }
                }
            }
        }
        manager.activity.hideToBackground();
    }

    protected boolean canShowAd() {
        return !this.manager.interstitialAd.isLoaded() && !this.manager.interstitialAd.isLoading();
    }
}
