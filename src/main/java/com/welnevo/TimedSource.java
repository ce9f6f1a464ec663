/*
 * Declares a source of start, last and duration times plus a Snapshot.
 */
package com.welnevo;

public interface TimedSource {
    long getStartTime();

    Snapshot getSnapshot();

    long getDuration();

    long getLastTime();
}
