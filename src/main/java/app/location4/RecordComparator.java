/*
 * Orders TileRequest values by timestamp, newest first, because the arguments reach compareValues
 * in reverse order.
 */
package app.location4;

import app.lang.CompareHelper;
import app.model.geo.TileRequest;

import java.util.Comparator;

public final class RecordComparator implements Comparator<TileRequest>
{
    @Override
    public final int compare(TileRequest o1, TileRequest o2)
    {
        return CompareHelper.compareValues(o2.timestamp, o1.timestamp);
    }
}
