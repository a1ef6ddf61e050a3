/*
 * Mutable stop record with id, name, code, time and direction fields.
 */
package unnamed;

public final class RouteStop {

	public long id;
	public String name;
	public String code;
	public long time;
	public int direction;
}
