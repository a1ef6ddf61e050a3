package unnamed;

import android.location.Location;

// Activities that want location fixes while resumed; LocationTracker delivers them.
public interface LocationReceiver {
  void onLocation(Location location);

  boolean shouldKeepUpdating();
}
