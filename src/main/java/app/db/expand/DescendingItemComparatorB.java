/*
 * Orders SyncSettings by startTime in descending order; each argument is cast, so anything else
 * throws ClassCastException.
 */
package app.db.expand;

import app.settings.SyncSettings;
import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class DescendingItemComparatorB implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        return ComparisonsKt.compareValues(((SyncSettings) second).startTime, ((SyncSettings) first).startTime);
    }
}
