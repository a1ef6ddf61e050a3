/*
 * Menu handler that switches the timetable to the other direction and redraws it; the direction is
 * set before showTimetable runs, and returning true marks the click as handled.
 */
package unnamed;

import android.view.MenuItem;

import com.ralvanex.kahramankart.activity.ActTimetable;

public final class DirectionToggleListener implements MenuItem.OnMenuItemClickListener {
  final ActTimetable activity;

  public DirectionToggleListener(ActTimetable activity) {
    this.activity = activity;
  }

  @Override
  public final boolean onMenuItemClick(MenuItem item) {
    ActTimetable.setDirection(activity, ActTimetable.getDirection(activity).getOtherDirection());
    ActTimetable.showTimetable(activity);
    return true;
  }
}
