// Stand-in for the Maps SDK's internal info-window-click callback.
package com.google.android.gms.maps.internal;

import com.google.android.gms.maps.model.Marker;

public interface zzg {
  void a(Marker marker);
}
