package app.counters;

/** The fallback column group of an expand row (columns fallback*). */
public final class ExpandCounters {
    public final boolean enabled;
    public final long count;
    public final long total;

    public ExpandCounters(boolean enabled, long count, long total) {
        this.enabled = enabled;
        this.count = count;
        this.total = total;
    }
}
