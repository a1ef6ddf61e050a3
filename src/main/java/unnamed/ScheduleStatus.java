/*
 * Mutable status record with start, end, duration, counters, active flag, status and update time.
 */
package unnamed;

public final class ScheduleStatus {

    public long startTime;
    public long endTime;
    public long duration;

    public int count;
    public int index;
    public boolean active;

    public int status;

    public long updateTime;
}
