// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads.AdSize), written from the
// app's callers. Plain width/height holder; no network.
package com.google.android.gms.ads;

public final class AdSize {
    /** The standard banner size, 320x50 dp. */
    public static final AdSize BANNER = new AdSize(320, 50);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
