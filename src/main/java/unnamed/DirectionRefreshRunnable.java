/*
 * Wraps a call to ActBusLineDetail.showDirection in a Runnable, so the activity's direction can be
 * redrawn later.
 */
package unnamed;

import com.ralvanex.kahramankart.activity.ActBusLineDetail;

public final class DirectionRefreshRunnable implements Runnable {
	final ActBusLineDetail activity;

	public DirectionRefreshRunnable(ActBusLineDetail activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		ActBusLineDetail.showDirection(activity);
	}
}
