// Stand-in for the Maps SDK's map view and its delegate: a plain FrameLayout (no tiles) whose
// markers are tappable labels; a double tap zooms in one level.
package com.google.android.gms.maps.internal;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.RemoteException;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.VisibleRegion;

public class MapDelegate extends FrameLayout implements View.OnClickListener, LocationListener {
  private final GestureDetector gestures;
  private LatLng target = new LatLng(0, 0);
  private float zoom = 14;
  private boolean flagH;
  private GoogleMap.InfoWindowAdapter infoAdapter;
  private GoogleMap.OnCameraChangeListener cameraListener;
  private GoogleMap.OnMyLocationChangeListener locationListener;
  private GoogleMap.OnInfoWindowClickListener infoClickListener;
  private int markerCount;
  // The open info window and the {Marker, MarkerOptions} it belongs to
  private View info;
  private Object[] infoFor;

  public MapDelegate(Context context) {
    super(context);
    gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
      @Override
      public boolean onDoubleTap(MotionEvent e) {
        zoom++;
        moved();
        return true;
      }
    });
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    gestures.onTouchEvent(event);
    return true;
  }

  public void moveCamera(LatLng newTarget) {
    target = newTarget;
    moved();
  }

  // Fixes from the GPS and network providers go to the my-location listener.
  public void setMyLocationEnabled(boolean enabled) {
    LocationManager manager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
    if (!enabled) {
      manager.removeUpdates(this);
      return;
    }
    for (String provider : new String[] {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
      if (manager.getAllProviders().contains(provider)) {
        // Unlike the Maps SDK, whose setMyLocationEnabled throws SecurityException when location
        // permission is missing, this stub swallows the exception.
        try {
          manager.requestLocationUpdates(provider, 1000, 0, this);
        } catch (SecurityException e) {
          // No location permission: no fixes.
        }
      }
    }
  }

  @Override
  public void onLocationChanged(Location location) {
    if (locationListener != null) {
      locationListener.onMyLocationChange(location);
    }
  }

  // A UI flag: kept, changes nothing.
  public void h(boolean enabled) throws RemoteException {
    flagH = enabled;
  }

  public void setInfoWindowAdapter(GoogleMap.InfoWindowAdapter adapter) {
    infoAdapter = adapter;
  }

  public void setOnCameraChangeListener(GoogleMap.OnCameraChangeListener listener) {
    cameraListener = listener;
  }

  public void setOnMyLocationChangeListener(GoogleMap.OnMyLocationChangeListener listener) {
    locationListener = listener;
  }

  public void setOnInfoWindowClickListener(GoogleMap.OnInfoWindowClickListener listener) {
    infoClickListener = listener;
  }

  // A label titled like the marker, placed at its position.
  public Marker addMarker(MarkerOptions options) {
    Marker marker = new Marker("m" + markerCount++);
    TextView pin = label(options.getTitle());
    pin.setTag(new Object[] {marker, options});
    pin.setOnClickListener(this);
    addView(pin);
    place(pin, options.getPosition());
    return marker;
  }

  // From target, zoom and view size.
  public VisibleRegion getVisibleRegion() {
    double d = degreesPerPixel(), halfW = width() * d / 2, halfH = height() * d / 2;
    return new VisibleRegion(new LatLngBounds(new LatLng(target.latitude - halfH, target.longitude - halfW), new LatLng(target.latitude + halfH, target.longitude + halfW)));
  }

  // A marker tap opens its info window over it; an info window tap goes to the click listener.
  @Override
  public void onClick(View view) {
    if (view == info) {
      if (infoClickListener != null) {
        infoClickListener.onInfoWindowClick((Marker) infoFor[0]);
      }
      return;
    }
    // Unlike the Maps SDK's default marker tap, the camera is not moved to the marker, and a view
    // from getInfoContents is shown bare rather than inside the default window frame.
    removeView(info);
    infoFor = (Object[]) view.getTag();
    info = infoAdapter == null ? null : infoAdapter.getInfoWindow((Marker) infoFor[0]);
    if (info == null && infoAdapter != null) {
      info = infoAdapter.getInfoContents((Marker) infoFor[0]);
    }
    if (info == null) {
      info = label(((MarkerOptions) infoFor[1]).getTitle());
    }
    info.setOnClickListener(this);
    addView(info);
    place(info, ((MarkerOptions) infoFor[1]).getPosition());
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldW, int oldH) {
    placeAll();
  }

  private void moved() {
    placeAll();
    if (cameraListener != null) {
      cameraListener.onCameraChange(new CameraPosition(target, zoom));
    }
  }

  private void placeAll() {
    for (int i = 0; i < getChildCount(); i++) {
      View child = getChildAt(i);
      place(child, ((MarkerOptions) (child == info ? infoFor : (Object[]) child.getTag())[1]).getPosition());
    }
  }

  private void place(View view, LatLng at) {
    double d = degreesPerPixel();
    // Unlike the Maps SDK's Mercator projection, latitude maps to pixels linearly here, with the
    // same degrees per pixel as longitude.
    view.setTranslationX((float) ((at.longitude - target.longitude) / d + width() / 2));
    view.setTranslationY((float) ((target.latitude - at.latitude) / d + height() / 2));
  }

  private double degreesPerPixel() {
    return 360 / (256 * Math.pow(2, zoom));
  }

  private int width() {
    return getWidth() > 0 ? getWidth() : 320;
  }

  private int height() {
    return getHeight() > 0 ? getHeight() : 480;
  }

  private TextView label(String text) {
    TextView view = new TextView(getContext());
    view.setText(text);
    return view;
  }
}
