/*
 * Mutable group holding a name, an order value and its route stops.
 */
package unnamed;

public final class RouteGroup {

	public String name;
	public int order;
	public RouteStop[] stops;
}
