/*
 * Declares a track's start and end times, count, FormatInfo and numeric type.
 */
package com.welnevo;

public interface TrackSource {
    long getStartTime();

    long getEndTime();

    int getCount();

    FormatInfo getFormat();

    int getTrackType();
}
