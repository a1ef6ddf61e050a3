// Stand-in for the Maps SDK's GoogleMap: the map view acts as its delegate and its projection.
package com.google.android.gms.maps;

import android.location.Location;
import android.view.View;

import com.google.android.gms.maps.internal.MapDelegate;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public final class GoogleMap {
  private final MapDelegate delegate;

  GoogleMap(MapDelegate delegate) {
    this.delegate = delegate;
  }

  public void moveCamera(CameraUpdate update) {
    delegate.moveCamera(update.target);
  }

  public Marker addMarker(MarkerOptions options) {
    return delegate.addMarker(options);
  }

  // Changes nothing here.
  public void a() {
  }

  public UiSettings getUiSettings() {
    return new UiSettings(delegate);
  }

  /**
   * Unlike the Maps SDK, whose getProjection returns a Projection object, this stub hands back the
   * map view itself, which answers getVisibleRegion directly.
   */
  public MapDelegate getProjection() {
    return delegate;
  }

  public void setMyLocationEnabled(boolean enabled) {
    delegate.setMyLocationEnabled(enabled);
  }

  public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
    delegate.setInfoWindowAdapter(adapter);
  }

  public void setOnCameraChangeListener(OnCameraChangeListener listener) {
    delegate.setOnCameraChangeListener(listener);
  }

  public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
    delegate.setOnMyLocationChangeListener(listener);
  }

  public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
    delegate.setOnInfoWindowClickListener(listener);
  }

  public interface InfoWindowAdapter {
    View getInfoWindow(Marker marker);

    View getInfoContents(Marker marker);
  }

  public interface OnCameraChangeListener {
    void onCameraChange(CameraPosition position);
  }

  public interface OnInfoWindowClickListener {
    void onInfoWindowClick(Marker marker);
  }

  public interface OnMyLocationChangeListener {
    void onMyLocationChange(Location location);
  }
}
