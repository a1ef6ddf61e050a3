/*
 * Holds a stop row's four child views, kept in the row's tag.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

final class StopViewHolder {

  TextView nameView;
  ImageView lineIcon;
  ImageView statusIcon;
  TextView closestView;
}
