/*
 * Hands a loaded timetable to the activity, which stores it and shows it before the loading
 * indicator is hidden. A failure only passes its message to the activity's error display and does
 * not call hideLoading.
 */
package unnamed;

import com.ralvanex.kahramankart.activity.ActTimetable;
import com.ralvanex.kahramankart.model.Timetable;

public final class TimetableCallback extends ResultCallback<Timetable> {
  final ActTimetable activity;

  public TimetableCallback(ActTimetable activity) {
    this.activity = activity;
  }

  @Override
  public final void onLoaded(Timetable timetable) {
    ActTimetable.setTimetable(activity, timetable);
    ActTimetable.showTimetable(activity);
    ActTimetable.hideLoading(activity);
  }

  @Override
  public final void onFailed(String message) {
    ActTimetable.showError(activity, message);
  }
}
