package unnamed;

import com.ralvanex.kahramankart.activity.ActSplash;

// Ends the minimum splash delay; the animation starts if play services are ready too.
public final class SplashLoadRunnable implements Runnable {
  final ActSplash activity;

  public SplashLoadRunnable(ActSplash activity) {
    this.activity = activity;
  }

  @Override
  public final void run() {
    ActSplash.markDelayElapsed(activity);
    ActSplash.tryStartAnimation(activity);
  }
}
