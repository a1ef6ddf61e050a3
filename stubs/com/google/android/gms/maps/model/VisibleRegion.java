// Stand-in for the Maps SDK's VisibleRegion: f = the visible bounds.
package com.google.android.gms.maps.model;

public final class VisibleRegion {
  public final LatLngBounds f;

  public VisibleRegion(LatLngBounds bounds) {
    f = bounds;
  }
}
