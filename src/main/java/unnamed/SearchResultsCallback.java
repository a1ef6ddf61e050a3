/*
 * Applies search results to ActSearch: in timetable mode only line items reach the adapter, then
 * the loading view is hidden; a failure shows the message instead.
 */
package unnamed;

import com.ralvanex.kahramankart.activity.ActSearch;
import com.ralvanex.kahramankart.model.SearchItem;
import com.ralvanex.kahramankart.model.TYPE;

import java.util.ArrayList;

public final class SearchResultsCallback extends ResultCallback<ArrayList<SearchItem>> {
  final ActSearch activity;

  public SearchResultsCallback(ActSearch activity) {
    this.activity = activity;
  }

  @Override
  public final void onLoaded(ArrayList<SearchItem> items) {
    if (ActSearch.isTimetableMode(activity)) {
      // Only lines can be picked for a timetable; a new list keeps the cached results whole.
      ArrayList<SearchItem> lines = new ArrayList<>();
      for (SearchItem item : items) {
        if (item.getType() == TYPE.BUSLINE) {
          lines.add(item);
        }
      }
      items = lines;
    }
    // Items go to the adapter before the loading view is hidden.
    ActSearch.getAdapter(activity).setItems(items);
    ActSearch.hideLoading(activity);
  }

  @Override
  public final void onFailed(String message) {
    ActSearch.showError(activity, message);
  }
}
