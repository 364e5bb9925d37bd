// Stand-in for the Google Maps SDK tile class (com.google.android.gms.maps.model.Tile), written
// from the app's callers. A plain data holder, read from a local Parcel; no network.
package com.google.android.gms.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class Tile {
    public static final Parcelable.Creator<Tile> CREATOR = new Parcelable.Creator<Tile>() {
        @Override
        public Tile createFromParcel(Parcel parcel) {
            int width = parcel.readInt();
            int height = parcel.readInt();
            byte[] data = parcel.createByteArray();
            return new Tile(width, height, data);
        }

        @Override
        public Tile[] newArray(int size) {
            return new Tile[size];
        }
    };

    public final int width;
    public final int height;
    public final byte[] data;

    public Tile(int width, int height, byte[] data) {
        this.width = width;
        this.height = height;
        this.data = data;
    }
}
