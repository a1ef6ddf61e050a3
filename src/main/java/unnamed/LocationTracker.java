/*
 * Activity lifecycle callback that gives each resumed LocationReceiver its own LocationListener,
 * kept in listeners until the activity pauses or the receiver declines more fixes. On resume it
 * subscribes to each enabled provider among GPS and network, then at once delivers the newest
 * last-known fix. stop removes and unregisters the listener, and is reached from onActivityPaused
 * and from inside the listener.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.ralvanex.core.App;

import java.util.HashMap;
import java.util.Map;

// Feeds GPS/network fixes to resumed LocationReceiver activities; stops on pause.
public final class LocationTracker implements Application.ActivityLifecycleCallbacks {
  final App app;
  private final Map<Activity, LocationListener> listeners = new HashMap<>();

  public LocationTracker(App app) {
    this.app = app;
  }

  @Override
  public final void onActivityResumed(final Activity activity) {
    // An activity already in the map is not subscribed twice.
    if (!(activity instanceof LocationReceiver) || listeners.containsKey(activity)) {
      return;
    }
    final LocationReceiver receiver = (LocationReceiver) activity;
    LocationListener listener = new LocationListener() {
      @Override
      public void onLocationChanged(Location location) {
        receiver.onLocation(location);
        if (!receiver.shouldKeepUpdating()) {
          stop(activity);
        }
      }
    };
    // The entry is stored before any fix is delivered, so a stop called from the immediate fix
    // below finds and removes it.
    listeners.put(activity, listener);
    LocationManager manager = manager();
    try {
      Location last = null;
      for (String provider : new String[] {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
        if (manager.isProviderEnabled(provider)) {
          // Zero minimum time and distance ask for every update the provider gives.
          manager.requestLocationUpdates(provider, 0, 0, listener);
          Location known = manager.getLastKnownLocation(provider);
          // The newer fix wins: a GPS fix timed 1000 and a network fix timed 2000 give the network
          // fix.
          if (known != null && (last == null || known.getTime() > last.getTime())) {
            last = known;
          }
        }
      }
      if (last != null) {
        listener.onLocationChanged(last);
      }
    } catch (SecurityException e) {
      // No location permission: the activity gets no fixes.
    }
  }

  @Override
  public final void onActivityPaused(Activity activity) {
    stop(activity);
  }

  final void stop(Activity activity) {
    LocationListener listener = listeners.remove(activity);
    if (listener != null) {
      manager().removeUpdates(listener);
    }
  }

  private LocationManager manager() {
    return (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
  }

  @Override
  public final void onActivityCreated(Activity activity, Bundle bundle) {
  }

  @Override
  public final void onActivityStarted(Activity activity) {
  }

  @Override
  public final void onActivityStopped(Activity activity) {
  }

  @Override
  public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
  }

  @Override
  public final void onActivityDestroyed(Activity activity) {
  }
}
