/*
 * A single source of the current time in milliseconds; SystemClock2 answers from
 * System.currentTimeMillis.
 */
package clock.system;

public interface Clock {
    long currentTimeMillis();
}
