// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads.AdRequest), written from the
// app's callers. An empty request object; no network.
package com.google.android.gms.ads;

public final class AdRequest {
    AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
