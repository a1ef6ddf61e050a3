// Stand-in for the Maps SDK's LatLngBounds: b = southwest, c = northeast.
package com.google.android.gms.maps.model;

public final class LatLngBounds {
  public final LatLng b;
  public final LatLng c;

  public LatLngBounds(LatLng southwest, LatLng northeast) {
    b = southwest;
    c = northeast;
  }
}
