package app.db.records;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

/** A record source over a key-value store (MetricsSource); ElvatroAppDb.initStores opens its store. */
public abstract class RecordDao {
    public SharedPreferences store;

    public abstract int deleteByIds(ArrayList ids);

    public abstract int deleteById(long id);

    public abstract List getRecent(int limit);
}
