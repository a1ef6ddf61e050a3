// Stand-in for the Maps SDK's CameraUpdate: a = the new camera target.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {
  public final LatLng a;

  CameraUpdate(LatLng target) {
    a = target;
  }
}
