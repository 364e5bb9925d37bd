package outbox.common.free;

import com.google.android.gms.ads.AdListener;

final class LockerAdListener extends AdListener {
    final LockerAdManager manager;

    LockerAdListener(LockerAdManager lockerAdManager) {
        this.manager = lockerAdManager;
    }

    public final void onAdLeftApplication() {
        this.manager.adState.activate();
    }

    public final void onAdClosed() {
        this.manager.adState.reset();
    }

    public final void onAdFailedToLoad(int errorCode) {  }

    public final void onAdLoaded() {  }

    public final void onAdOpened() {  }
}
