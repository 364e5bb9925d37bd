// Stand-in for the Google Maps SDK tile class (com.google.android.gms.maps.model.Tile), written
// from the app's callers. A plain data holder; no network.
package com.google.android.gms.maps.model;

public final class Tile {
    public static final r CREATOR = new r();

    public final int width;
    public final int height;
    public final byte[] data;

    public Tile(int width, int height, byte[] data) {
        this.width = width;
        this.height = height;
        this.data = data;
    }
}
