/*
 * Mutable range with label, code, and long start and end values.
 */
package unnamed;

public final class TimeRange {

    public String label;
    public String code;
    public long start;
    public long end;
}
