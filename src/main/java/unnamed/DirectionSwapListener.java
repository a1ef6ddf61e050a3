/*
 * Click listener that switches the bus line screen to the other direction and redraws it.
 */
package unnamed;

import android.view.View;

import com.ralvanex.kahramankart.activity.ActBusLineDetail;

public final class DirectionSwapListener implements View.OnClickListener {
  final ActBusLineDetail activity;

  public DirectionSwapListener(ActBusLineDetail activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    // The direction is stored before showDirection runs, so the redraw uses the new one.
    ActBusLineDetail.setDirection(activity, ActBusLineDetail.getDirection(activity).getOtherDirection());
    ActBusLineDetail.showDirection(activity);
  }
}
