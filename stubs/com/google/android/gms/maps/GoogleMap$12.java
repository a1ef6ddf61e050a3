// Stand-in for the Maps SDK's wrapper passing info-window taps to an OnInfoWindowClickListener.
package com.google.android.gms.maps;

import com.google.android.gms.maps.internal.zzg;
import com.google.android.gms.maps.model.Marker;

public final class GoogleMap$12 implements zzg {
  private final GoogleMap$OnInfoWindowClickListener listener;

  public GoogleMap$12(GoogleMap map, GoogleMap$OnInfoWindowClickListener listener) {
    this.listener = listener;
  }

  @Override
  public void a(Marker marker) {
    listener.onInfoWindowClick(marker);
  }
}
