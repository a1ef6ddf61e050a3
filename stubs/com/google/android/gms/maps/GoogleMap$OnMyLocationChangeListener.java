// Stand-in for the Maps SDK's GoogleMap.OnMyLocationChangeListener.
package com.google.android.gms.maps;

import android.location.Location;

public interface GoogleMap$OnMyLocationChangeListener {
  void onMyLocationChange(Location location);
}
