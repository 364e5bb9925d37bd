// Stand-in for the Google Maps SDK tile parcel reader (com.google.android.gms.maps.model.r),
// written from the app's callers. Reads a tile from a local Parcel; no network.
package com.google.android.gms.maps.model;

import android.os.Parcel;

public final class r {
    public Tile a(Parcel parcel) {
        int width = parcel.readInt();
        int height = parcel.readInt();
        byte[] data = parcel.createByteArray();
        return new Tile(width, height, data);
    }
}
