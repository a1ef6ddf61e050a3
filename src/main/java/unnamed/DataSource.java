/*
 * Single-method interface through which a caller obtains a CachedData object.
 */
package unnamed;

public interface DataSource {
  CachedData getData();
}
