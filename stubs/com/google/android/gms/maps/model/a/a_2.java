// Stand-in for the Google Maps SDK tile provider interface
// (com.google.android.gms.maps.model.a), written from the app's callers. Local only.
package com.google.android.gms.maps.model.a;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.Tile;

public interface a_2 extends IInterface {
    Tile a(int x, int y, int zoom) throws RemoteException;
}
