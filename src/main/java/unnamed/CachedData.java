/*
 * Mutable holder for cached route groups, routes, status, ranges, line and timestamp.
 */
package unnamed;

public final class CachedData {

	public RouteGroup[] directions;
	public Route[] routes;
	public ScheduleStatus status;
	public TimeRange[] ranges;
	public CodeName line;
	public long timestamp;
}
