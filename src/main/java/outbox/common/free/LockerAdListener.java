package outbox.common.free;

import com.google.android.gms.ads.AdListener;

final class LockerAdListener extends AdListener {
    final LockerAdManager manager;

    LockerAdListener(LockerAdManager lockerAdManager) {
        this.manager = lockerAdManager;
    }

    public final void d() {
        this.manager.adState.activate();
    }

    public final void c() {
        this.manager.adState.reset();
    }

    public final void onAdFailedToLoad(int errorCode) {  }

    public final void a() {  }

    public final void b() {  }
}
