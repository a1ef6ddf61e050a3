/*
 * Holds a mutable query-to-results map, empty at first, and the API to search with.
 */
package unnamed;

import com.ralvanex.kahramankart.model.SearchItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class SearchCache {
  public Map<String, ArrayList<SearchItem>> resultsByQuery = new HashMap<>();
  public BusApi api = BusApi.instance;
}
