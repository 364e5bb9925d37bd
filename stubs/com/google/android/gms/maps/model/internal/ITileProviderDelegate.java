// Stand-in for the Google Maps SDK tile provider interface
// (com.google.android.gms.maps.model.internal.ITileProviderDelegate), written from the app's
// callers. Local only.
package com.google.android.gms.maps.model.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.Tile;

public interface ITileProviderDelegate extends IInterface {
    Tile getTile(int x, int y, int zoom) throws RemoteException;
}
