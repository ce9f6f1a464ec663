/*
 * Maps an index to a duration singleton: 0 gives short, 1 medium, 2 long, and any other index
 * makes the list lookup throw.
 */
package app.location7;

import kotlin.collections.CollectionsKt;

import durations.Duration;
import durations.LongDuration;
import durations.MediumDuration;
import durations.ShortDuration;

public final class AccessConverter {
    public static Duration choose(int index) {
        return (Duration) CollectionsKt.listOf(new Duration[] { ShortDuration.INSTANCE,
                MediumDuration.INSTANCE, LongDuration.INSTANCE }).get(index);
    }
}
