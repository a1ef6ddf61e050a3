// Stand-in for the Maps SDK's MapFragment: hosts a plain map view (no tiles are drawn).
package com.google.android.gms.maps;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.internal.MapDelegate;

public class MapFragment extends Fragment {
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return new MapDelegate(getActivity());
  }

  // Called back on the main looper; a fragment from a layout has its view by then.
  public void getMapAsync(OnMapReadyCallback callback) {
    new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(new GoogleMap((MapDelegate) getView())));
  }
}
