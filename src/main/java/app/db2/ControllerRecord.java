package app.db2;

/** The controller column group of an expand row (columns controller*). */
public final class ControllerRecord {
    public final boolean enabled;
    public final long startTime;
    public final boolean active;
    public final long endTime;
    public final long duration;
    public final long offset;
    public final long position;
    public final long size;
    public final long capacity;
    public final long timeout;
    public final long delay;
    public final long interval;
    public final long minimum;
    public final long maximum;
    public final long step;
    public final long total;
    public final long count;
    public final String label;

    public ControllerRecord(boolean enabled, long startTime, boolean active, long endTime, long duration, long offset, long position, long size, long capacity, long timeout, long delay, long interval, long minimum, long maximum, long step, long total, long count, String label) {
        this.enabled = enabled;
        this.startTime = startTime;
        this.active = active;
        this.endTime = endTime;
        this.duration = duration;
        this.offset = offset;
        this.position = position;
        this.size = size;
        this.capacity = capacity;
        this.timeout = timeout;
        this.delay = delay;
        this.interval = interval;
        this.minimum = minimum;
        this.maximum = maximum;
        this.step = step;
        this.total = total;
        this.count = count;
        this.label = label;
    }
}
