/*
 * Wraps another search callback so that each successful result is first stored in SearchCache
 * under its query and then passed on; failures are passed on without caching.
 */
package unnamed;

import com.ralvanex.kahramankart.model.SearchItem;

import java.util.ArrayList;

public final class CachingSearchCallback extends ResultCallback<ArrayList<SearchItem>> {
  final SearchCache cache;
  final String query;
  final ResultCallback<ArrayList<SearchItem>> delegate;

  public CachingSearchCallback(SearchCache cache, String query, ResultCallback<ArrayList<SearchItem>> delegate) {
    this.cache = cache;
    this.query = query;
    this.delegate = delegate;
  }

  @Override
  public final void onLoaded(ArrayList<SearchItem> result) {
    // A repeated query replaces its earlier entry.
    cache.resultsByQuery.put(query, result);
    delegate.onLoaded(result);
  }

  @Override
  public final void onFailed(String message) {
    delegate.onFailed(message);
  }
}
