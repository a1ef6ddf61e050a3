// Stand-in for the Maps SDK's internal camera-change callback.
package com.google.android.gms.maps.internal;

import com.google.android.gms.maps.model.CameraPosition;

public interface zze {
  void a(CameraPosition position);
}
