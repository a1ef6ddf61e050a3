// Stand-in for the Maps SDK's GoogleMap.OnInfoWindowClickListener.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.Marker;

public interface GoogleMap$OnInfoWindowClickListener {
  void onInfoWindowClick(Marker marker);
}
