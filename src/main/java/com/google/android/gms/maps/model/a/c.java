package com.google.android.gms.maps.model.a;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.Tile;
import com.google.android.gms.maps.model.r;

final class c
  implements a_2
{
  private IBinder a;
  
  c(IBinder paramIBinder)
  {
    a = paramIBinder;
  }
  
  @Override
  public final IBinder asBinder()
  {
    return this.a;
  }
  
  @Override
  public final Tile a(int paramInt1, int paramInt2, int paramInt3)
    throws RemoteException
  {
    Parcel localParcel1 = Parcel.obtain();
    Parcel localParcel2 = Parcel.obtain();
    Tile localTile;
    try
    {
      localParcel1.writeInterfaceToken("com.google.android.gms.maps.model.internal.ITileProviderDelegate");
      localParcel1.writeInt(paramInt1);
      localParcel1.writeInt(paramInt2);
      localParcel1.writeInt(paramInt3);
      this.a.transact(1, localParcel1, localParcel2, 0);
      localParcel2.readException();
      int i = localParcel2.readInt();
      localTile = null;
      if (i != 0) {
        localTile = Tile.CREATOR.a(localParcel2);
      }
    }
    finally
    {
      localParcel2.recycle();
      localParcel1.recycle();
    }
    return localTile;
  }
}
