package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches a row's child views so recycled rows skip findViewById.
 */
final class StopViewHolder {

  final BusStopAdapter adapter;

  TextView nameView;
  ImageView lineIcon;
  ImageView statusIcon;
  TextView closestView;

  StopViewHolder(BusStopAdapter adapter) {
    this.adapter = adapter;
  }
}
