// Stand-in for Play services' analytics Tracker: each hit, merged with the set fields, goes to logcat.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class Tracker {
  private final Map<String, String> fields = new HashMap<>();

  public void set(String key, String value) {
    fields.put(key, value);
  }

  public void send(Map<String, String> hit) {
    Map<String, String> merged = new LinkedHashMap<>(hit);
    for (Map.Entry<String, String> field : fields.entrySet()) {
      merged.putIfAbsent(field.getKey(), field.getValue());
    }
    Log.i("GAv4", merged.toString());
  }
}
