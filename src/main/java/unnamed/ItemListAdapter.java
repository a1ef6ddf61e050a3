/*
 * Base list adapter over an ArrayList held by reference; setItems swaps the list and notifies the
 * view.
 */
package unnamed;

import android.widget.BaseAdapter;

import java.util.ArrayList;

public abstract class ItemListAdapter<T> extends BaseAdapter {
  private ArrayList<T> items;

  public final void setItems(ArrayList<T> items) {
    this.items = items;
    notifyDataSetChanged();
  }

  @Override
  public int getCount() {
    // Before setItems is called the list is null, so the count is zero.
    return items != null ? items.size() : 0;
  }

  @Override
  public T getItem(int index) {
    return items.get(index);
  }

  @Override
  public long getItemId(int index) {
    return index;
  }
}
