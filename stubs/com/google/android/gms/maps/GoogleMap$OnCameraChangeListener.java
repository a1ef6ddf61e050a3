// Stand-in for the Maps SDK's GoogleMap.OnCameraChangeListener.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public interface GoogleMap$OnCameraChangeListener {
  void onCameraChange(CameraPosition position);
}
