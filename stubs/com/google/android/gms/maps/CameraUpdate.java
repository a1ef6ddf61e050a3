// Stand-in for the Maps SDK's CameraUpdate: the new camera target.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {
  final LatLng target;

  CameraUpdate(LatLng target) {
    this.target = target;
  }
}
