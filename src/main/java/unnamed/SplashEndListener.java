/*
 * When the splash animation ends, starts the main activity and finishes the splash, so Back from
 * the main screen does not return to it.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;

import com.ralvanex.kahramankart.activity.ActMain;
import com.ralvanex.kahramankart.activity.ActSplash;

public final class SplashEndListener extends AnimatorListenerAdapter {
  final ActSplash activity;

  public SplashEndListener(ActSplash activity) {
    this.activity = activity;
  }

  @Override
  public final void onAnimationEnd(Animator animation) {
    activity.startActivity(new Intent(activity, ActMain.class));
    activity.finish();
  }
}
