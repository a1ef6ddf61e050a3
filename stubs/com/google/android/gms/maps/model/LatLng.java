// Stand-in for the Maps SDK's LatLng: b = latitude, c = longitude.
package com.google.android.gms.maps.model;

public final class LatLng {
  public final double b;
  public final double c;

  public LatLng(double latitude, double longitude) {
    b = latitude;
    c = longitude;
  }
}
