// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads.AdView), written from the
// app's callers. A plain placeholder banner; no network.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdView extends BaseAdView {
    public AdView(Context context) {
        super(context);
    }
}
