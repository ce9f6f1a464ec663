/*
 * Puts later startTime values before earlier ones by reversing the argument order given to
 * Kotlin's compareValues.
 */
package app.db.expand;

import app.settings.SyncSettings;
import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class DescendingItemComparatorC implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        return ComparisonsKt.compareValues(((SyncSettings) second).startTime, ((SyncSettings) first).startTime);
    }
}
