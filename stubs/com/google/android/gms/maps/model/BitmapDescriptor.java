// Stand-in for the Maps SDK's BitmapDescriptor (marker icon; not drawn here).
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
}
