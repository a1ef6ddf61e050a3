// Stand-in for the Maps SDK's wrapper passing location fixes to an OnMyLocationChangeListener.
package com.google.android.gms.maps;

import android.location.Location;

import com.google.android.gms.maps.internal.zzp;

public final class GoogleMap$2 implements zzp {
  private final GoogleMap$OnMyLocationChangeListener listener;

  public GoogleMap$2(GoogleMap map, GoogleMap$OnMyLocationChangeListener listener) {
    this.listener = listener;
  }

  @Override
  public void a(Location location) {
    listener.onMyLocationChange(location);
  }
}
