/*
 * Sorts SyncSettings objects by startTime, latest first, by passing the second argument to
 * compareValues before the first.
 */
package app.db.expand;

import app.settings.SyncSettings;
import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class DescendingItemComparatorA implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        return ComparisonsKt.compareValues(((SyncSettings) second).startTime, ((SyncSettings) first).startTime);
    }
}
