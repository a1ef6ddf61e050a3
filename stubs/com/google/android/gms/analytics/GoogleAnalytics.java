// Stand-in for Play services' GoogleAnalytics: hands out trackers that log their hits.
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {
  // Kept as set; changes nothing here.
  public boolean e;

  public static GoogleAnalytics getInstance(Context context) {
    return new GoogleAnalytics();
  }

  public Tracker b() {
    return new Tracker();
  }
}
