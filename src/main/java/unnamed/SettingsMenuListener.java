/*
 * Menu click handler on the main screen that opens the settings activity and returns true to mark
 * the click as handled.
 */
package unnamed;

import android.content.Intent;
import android.view.MenuItem;

import com.ralvanex.kahramankart.activity.ActMain;
import com.ralvanex.kahramankart.activity.ActSettings;

public final class SettingsMenuListener implements MenuItem.OnMenuItemClickListener {
  final ActMain activity;

  public SettingsMenuListener(ActMain activity) {
    this.activity = activity;
  }

  @Override
  public final boolean onMenuItemClick(MenuItem item) {
    activity.startActivity(new Intent(activity, ActSettings.class));
    return true;
  }
}
