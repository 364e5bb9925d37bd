// Stand-in for the Fabric SDK (io.fabric.sdk.android.Fabric), written from the app's callers.
// It only writes to the local log; no network.
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

public final class Fabric {
    private Fabric() {
    }

    public static void with(Context context, Object... kits) {
        Log.i("Fabric", "initialized with " + kits.length + " kit(s)");
    }
}
