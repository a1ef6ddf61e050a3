/*
 * Fills a bus stop screen's pager with the lines serving that stop, or passes the error text to
 * the activity's showMessage.
 */
package unnamed;

import android.view.View;

import com.ralvanex.kahramankart.activity.ActBusStopDetail;
import com.ralvanex.kahramankart.model.BusLine;

import java.util.ArrayList;

public final class BusStopDetailCallback extends ResultCallback<ArrayList<BusLine>> {
  final ActBusStopDetail activity;

  public BusStopDetailCallback(ActBusStopDetail activity) {
    this.activity = activity;
  }

  @Override
  public final void onLoaded(ArrayList<BusLine> busLines) {
    BusLinePagerAdapter adapter = ActBusStopDetail.getPagerAdapter(activity);
    // The list is assigned straight to the adapter's field, so notifyDataSetChanged must follow
    // for the pager to pick up the new pages.
    adapter.busLines = busLines;
    adapter.notifyDataSetChanged();

    View indicator = ActBusStopDetail.getPageIndicator(activity);
    // The indicator shows only when getCount() exceeds 1; INVISIBLE keeps its layout space.
    indicator.setVisibility(ActBusStopDetail.getPagerAdapter(activity).getCount() > 1 ? View.VISIBLE : View.INVISIBLE);
  }

  @Override
  public final void onFailed(String message) {
    ActBusStopDetail.showMessage(activity, message);
  }
}
