// Stand-in for the Maps SDK's Marker: a() = the marker's id.
package com.google.android.gms.maps.model;

public final class Marker {
  private final String id;

  public Marker(String id) {
    this.id = id;
  }

  public String a() {
    return id;
  }
}
