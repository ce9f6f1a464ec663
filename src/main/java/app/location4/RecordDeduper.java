/*
 * Drops repeated tile requests and then keeps the three with the latest timestamps.
 */
package app.location4;

import app.model.geo.TileRequest;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;

public abstract class RecordDeduper
{
    public static List<TileRequest> dedupeRecords(List<TileRequest> records)
    {
        // The set holds the key of every record already kept. add returns false for a repeat, so
        // the first occurrence in input order wins.
        final Set<String> set = new HashSet();
        final List<TileRequest> result = new ArrayList();

        Iterator iterator = records.iterator();
        while (iterator.hasNext())
        {
            Object element = iterator.next();
            TileRequest it = (TileRequest) element;
            // Keep only the first record for each combination of the four values
            if (set.add(it.getZoomLevel() + String.valueOf(it.getLatitude()) + it.getLongitude() + it.getTileSize()))
            {
                result.add((TileRequest) element);
            }
        }

        // Sorting happens after deduplication, so duplicates are settled by input order, not by
        // timestamp. For example, five distinct records with timestamps 1 to 5 yield those with 5,
        // 4 and 3. Fewer than three records are returned whole.
        return CollectionsKt.take(
                CollectionsKt.sortedWith(result,
                        new RecordComparator()),
                3
        );
    }
}
