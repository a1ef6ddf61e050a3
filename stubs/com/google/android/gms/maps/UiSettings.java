// Stand-in for the Maps SDK's UiSettings: the flags are kept but change nothing.
package com.google.android.gms.maps;

import com.google.android.gms.maps.internal.MapDelegate;

public final class UiSettings {
  public final MapDelegate a;
  private boolean flagA;
  private boolean flagB;

  UiSettings(MapDelegate delegate) {
    a = delegate;
  }

  public void a(boolean enabled) {
    flagA = enabled;
  }

  public void b(boolean enabled) {
    flagB = enabled;
  }
}
