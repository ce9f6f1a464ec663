package app.convert;

import java.util.Date;

/**
 * Converts between {@link Date} values and epoch milliseconds.
 */
public final class DateConverter {

    /**
     * Null maps to null in both directions; any other value round-trips through epoch
     * milliseconds.
     */
    public final Long toTimestamp(Date arg) {
        return arg != null ? Long.valueOf(arg.getTime()) : null;
    }

    public final Date toDate(Long arg) {
        return arg != null ? new Date(arg.longValue()) : null;
    }
}
