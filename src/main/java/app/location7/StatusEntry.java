package app.location7;

/** One entry of an idempotent row's {@code add_comment} list, stored as JSON by codec.json.StringListConverter. */
public final class StatusEntry {
    public final int entered;
    public final int retrying;
    public final String absent;

    public StatusEntry(int entered, int retrying, String absent) {
        this.entered = entered;
        this.retrying = retrying;
        this.absent = absent;
    }
}
