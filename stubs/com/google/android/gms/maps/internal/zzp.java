// Stand-in for the Maps SDK's internal my-location callback.
package com.google.android.gms.maps.internal;

import android.location.Location;

public interface zzp {
  void a(Location location);
}
