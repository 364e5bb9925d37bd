// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads.AdListener), written from the
// app's callers. Empty callbacks; no network.
package com.google.android.gms.ads;

public class AdListener {
    /** Ad loaded. */
    public void a() {
    }

    /** Ad opened. */
    public void b() {
    }

    /** Ad closed. */
    public void c() {
    }

    /** User left the app through the ad. */
    public void d() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
