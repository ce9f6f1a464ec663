/*
 * Pooled Room delete statement with no parameters that empties the drawn table; deleteAll
 * acquires, runs and releases it.
 */
package app.config;

import androidx.room.SharedSQLiteStatement;

import com.elvatro.db.ElvatroAppDb_Impl;

public final class DrawnDeleteAllQuery extends SharedSQLiteStatement {
    public DrawnDeleteAllQuery(ElvatroAppDb_Impl elvatroAppDb_Impl) {
        super(elvatroAppDb_Impl);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM drawn";
    }
}
