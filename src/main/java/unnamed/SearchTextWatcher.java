/*
 * Text watcher on the search field that acts only after each edit: it stores the new text as the
 * query and then calls refresh, so the query is already updated when refresh runs.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.ralvanex.kahramankart.activity.ActSearch;

// Searches again on every edit of the query field.
public final class SearchTextWatcher implements TextWatcher {
  final ActSearch activity;

  public SearchTextWatcher(ActSearch activity) {
    this.activity = activity;
  }

  @Override
  public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
  }

  @Override
  public final void onTextChanged(CharSequence text, int start, int before, int count) {
  }

  @Override
  public final void afterTextChanged(Editable text) {
    ActSearch.setQuery(activity, text.toString());
    activity.refresh();
  }
}
