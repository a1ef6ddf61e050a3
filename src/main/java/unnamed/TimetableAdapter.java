/*
 * Reduces a line's schedule rows to the departure times that match the activity's current
 * direction and today's day type, then binds each time string into a reusable text cell. The
 * direction is read only while filtering, so setSchedules must be called again after the direction
 * changes.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvanex.kahramankart.R;
import com.ralvanex.kahramankart.activity.ActTimetable;
import com.ralvanex.kahramankart.model.DAY_TYPE;
import com.ralvanex.kahramankart.model.LineSchedule;

import java.util.ArrayList;
import java.util.Calendar;

// Grid of departure times for the shown direction on today's day type.
public final class TimetableAdapter extends ItemListAdapter<String> {
  final ActTimetable activity;

  public TimetableAdapter(ActTimetable activity) {
    this.activity = activity;
  }

  public final void setSchedules(ArrayList<LineSchedule> schedules) {
    int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
    // Saturday and Sunday each get their own type; every other weekday maps to WORKDAY, so Monday
    // and Friday show the same times.
    DAY_TYPE today = day == Calendar.SATURDAY ? DAY_TYPE.SATURDAY : day == Calendar.SUNDAY ? DAY_TYPE.SUNDAY : DAY_TYPE.WORKDAY;
    ArrayList<String> times = new ArrayList<>();
    for (LineSchedule schedule : schedules) {
      // Enums are compared by identity, and the input order is kept in the result.
      if (schedule.getDirection() == ActTimetable.getDirection(activity) && schedule.getDayType() == today) {
        times.add(schedule.getTime());
      }
    }
    setItems(times);
  }

  @Override
  public final View getView(int position, View cell, ViewGroup parent) {
    if (cell == null) {
      cell = activity.getLayoutInflater().inflate(R.layout.list_item_time, parent, false);
    }
    ((TextView) cell).setText(getItem(position));
    return cell;
  }
}
