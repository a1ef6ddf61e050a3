package unnamed;

import android.graphics.Rect;
import android.transition.Transition;

// Gives a transition a fixed epicenter captured by TransitionUtils.
final class EpicenterCallback extends Transition.EpicenterCallback {
  final Rect epicenter;

  EpicenterCallback(Rect epicenter) {
    this.epicenter = epicenter;
  }

  @Override
  public final Rect onGetEpicenter(Transition transition) {
    return epicenter;
  }
}
