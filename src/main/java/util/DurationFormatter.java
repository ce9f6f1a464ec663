/*
 * Turns an amount of time in any TimeUnit into a clock-style string, either hours:minutes:seconds
 * or minutes:seconds.
 */
package util;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

public final class DurationFormatter {
    public static final DurationFormatter instance = new DurationFormatter();

    private DurationFormatter() {
    }

    public final String format(Number duration, TimeUnit sourceUnit) {
        return formatDuration(duration, sourceUnit, true);
    }

    public final String formatDuration(Number duration, TimeUnit sourceUnit, boolean showHours) {

        // Both longValue and toSeconds truncate: 2.9 becomes 2, and 1500 milliseconds becomes 1
        // second.
        long totalSeconds = sourceUnit.toSeconds(duration.longValue());
        long hours = totalSeconds / 3600L;
        long minutes = totalSeconds % 3600L / 60L;
        long seconds = totalSeconds % 60L;

        String result = null;

        // Without hours, the minutes keep growing: 3725 seconds gives 62 minutes and 5 seconds,
        // printed as "62:05".
        if (!showHours) {
            minutes += hours * 60L;
            hours = 0L;
        }

        // With hours shown, 3725 seconds is 1 hour, 2 minutes and 5 seconds, giving "1:02:05".
        // Under an hour, 125 seconds gives "2:05".
        if (hours > 0L) {
            result = String.format("%d:%02d:%02d",
                    Arrays.copyOf(new Object[]{hours, minutes, seconds}, 3));
        } else {
            String format = "%d:%02d";
            result = String.format(format, Arrays.copyOf(new Object[]{minutes, seconds}, 2));
        }

        return result;
    }

}
