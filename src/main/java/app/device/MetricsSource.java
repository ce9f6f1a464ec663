/*
 * RecordDao whose delete and recent-listing operations all throw UnsupportedOperationException; it
 * only carries a Metrics instance and a lazily built value.
 */
package app.device;

import java.util.ArrayList;
import java.util.List;

import app.db.records.RecordDao;
import app.metrics.Metrics;

public final class MetricsSource extends RecordDao {
    public final Metrics metrics = new Metrics();
    /**
     * The TextTarget.INSTANCE initializer runs on the first getValue() call, not at construction.
     */
    public final kotlin.Lazy lazyConfig = kotlin.LazyKt.lazy(TextTarget.INSTANCE);

    @Override
    public final int deleteByIds(ArrayList ids) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final int deleteById(long id) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final List getRecent(int limit) {
        throw new UnsupportedOperationException();
    }
}
