// Stand-in for the Maps SDK's wrapper around an InfoWindowAdapter.
package com.google.android.gms.maps;

import android.view.View;

import com.google.android.gms.maps.model.Marker;

public final class GoogleMap$13 {
  private final GoogleMap$InfoWindowAdapter adapter;

  public GoogleMap$13(GoogleMap map, GoogleMap$InfoWindowAdapter adapter) {
    this.adapter = adapter;
  }

  // The whole window if the adapter gives one, else its contents (may be null).
  public View a(Marker marker) {
    View window = adapter.getInfoWindow(marker);
    return window != null ? window : adapter.getInfoContents(marker);
  }
}
