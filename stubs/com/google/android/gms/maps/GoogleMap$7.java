// Stand-in for the Maps SDK's wrapper passing camera changes to an OnCameraChangeListener.
package com.google.android.gms.maps;

import com.google.android.gms.maps.internal.zze;
import com.google.android.gms.maps.model.CameraPosition;

public final class GoogleMap$7 implements zze {
  private final GoogleMap$OnCameraChangeListener listener;

  public GoogleMap$7(GoogleMap map, GoogleMap$OnCameraChangeListener listener) {
    this.listener = listener;
  }

  @Override
  public void a(CameraPosition position) {
    listener.onCameraChange(position);
  }
}
