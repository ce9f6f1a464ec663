/*
 * Picks a Duration singleton by index from CollectionsKt.n applied to the short, medium and long
 * instances, in that order.
 */
package app.location7;

import kotlin.collections.CollectionsKt;

import location.Duration;
import location.LongDuration;
import location.MediumDuration;
import location.ShortDuration;

public final class AccessConverter {
    public static Duration choose(int index) {
        return (Duration) CollectionsKt.n(new Duration[] { ShortDuration.INSTANCE,
                MediumDuration.INSTANCE, LongDuration.INSTANCE }).get(index);
    }
}
