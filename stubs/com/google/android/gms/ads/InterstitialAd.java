// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads.InterstitialAd), written from
// the app's callers. It "loads" at once and "shows" by reporting opened then closed; no network.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
    /** Load state: a() is loaded, b() is loading. */
    public static final class State {
        boolean loaded;
        boolean loading;

        public boolean a() {
            return loaded;
        }

        public boolean b() {
            return loading;
        }
    }

    public final State a = new State();
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        a.loading = false;
        a.loaded = true;
        if (adListener != null) {
            adListener.a();
        }
    }

    /** Shows the ad if one is loaded. */
    public void a() {
        if (!a.loaded) {
            return;
        }
        a.loaded = false;
        if (adListener != null) {
            adListener.b();
            adListener.c();
        }
    }
}
