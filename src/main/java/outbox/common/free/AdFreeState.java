package outbox.common.free;

import com.util.io.Streams;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

final class AdFreeState implements AdState {
    final LockerAdManager manager;
    private final long expiryTime;

    AdFreeState(LockerAdManager manager, long expiryTime) {
        this.manager = manager;
        this.expiryTime = expiryTime;
    }

    public final void activate() {
    }

    public final void reset() {
    }

    public final void tick() {
        if (System.currentTimeMillis() >= expiryTime) {
            try {
                JSONObject json = new JSONObject(Streams.readText(manager.activity.getAssets().open("AdNfvrVK3KFMGTvkc0nF")));
                manager.adState = new AdCooldownState(manager, 0, json.optInt("d", 8),
                        json.optInt("refresh", 300));
            } catch (JSONException error) {
            } catch (IOException error) {
            }
        }
        manager.activity.hideToBackground();
    }
}
