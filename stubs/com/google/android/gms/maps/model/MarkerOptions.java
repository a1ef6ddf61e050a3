// Stand-in for the Maps SDK's MarkerOptions: b = position, c = title, e = icon.
package com.google.android.gms.maps.model;

public final class MarkerOptions {
  public LatLng b;
  public String c;
  public BitmapDescriptor e;
}
