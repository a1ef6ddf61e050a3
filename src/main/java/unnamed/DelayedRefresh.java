package unnamed;

import com.ralvanex.kahramankart.activity.ActBusLineDetail;

public final class DelayedRefresh implements Runnable {
  final ActBusLineDetail activity;

  public DelayedRefresh(ActBusLineDetail activity) {
    this.activity = activity;
  }

  @Override
  public final void run() {
    activity.refresh();
  }
}
