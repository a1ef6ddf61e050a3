package unnamed;

import com.google.android.gms.analytics.HitBuilders;
import com.ralvanex.core.App;

public final class AnalyticsTracker {
  // label may be null, in which case the event has none.
  public static void sendEvent(String category, String action, String label) {
    HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder().setCategory(category).setAction(action);
    if (label != null) {
      builder.setLabel(label);
    }
    App.instance.getTracker().send(builder.build());
  }
}
