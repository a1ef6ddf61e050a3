/*
 * Animator update listener whose animated Float is the blur radius; each frame blurs the original
 * bitmap, not the previous result, and sets it as the bottom view's background.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.ralvanex.kahramankart.activity.ActSplash;

// Blurs the splash background a little more on every animation step.
public final class SplashBlendListener implements ValueAnimator.AnimatorUpdateListener {
  final ActSplash activity;
  final Bitmap bitmap;

  public SplashBlendListener(ActSplash activity, Bitmap bitmap) {
    this.activity = activity;
    this.bitmap = bitmap;
  }

  @Override
  public final void onAnimationUpdate(ValueAnimator animation) {
    Bitmap blurred = BitmapBlur.blur(activity, bitmap, (Float) animation.getAnimatedValue());
    // A null blur, from running out of memory, skips the frame and keeps the previous background.
    if (blurred != null) {
      ActSplash.getBottomView(activity).setBackground(new BitmapDrawable(activity.getResources(), blurred));
    }
  }
}
