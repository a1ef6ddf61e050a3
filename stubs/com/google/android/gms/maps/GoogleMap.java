// Stand-in for the Maps SDK's GoogleMap: a = the map view acting as delegate.
package com.google.android.gms.maps;

import android.os.RemoteException;

import com.google.android.gms.maps.internal.MapDelegate;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.RuntimeRemoteException;

public final class GoogleMap {
  public final MapDelegate a;

  GoogleMap(MapDelegate delegate) {
    a = delegate;
  }

  // moveCamera
  public void a(CameraUpdate update) {
    try {
      a.b(update.a);
    } catch (RemoteException e) {
      throw new RuntimeRemoteException(e);
    }
  }

  public Marker a(MarkerOptions options) {
    return a.a(options);
  }

  // Changes nothing here.
  public void a() {
  }

  public UiSettings b() {
    return new UiSettings(a);
  }

  // The projection: its a() gives the visible region.
  public MapDelegate c() {
    return a;
  }
}
