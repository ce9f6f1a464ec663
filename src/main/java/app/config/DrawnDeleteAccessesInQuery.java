/*
 * Pooled Room delete statement that removes drawn rows whose accesses equals one bound value,
 * since IN (?) holds one placeholder.
 */
package app.config;

import androidx.room.SharedSQLiteStatement;

import com.elvatro.db.ElvatroAppDb_Impl;

public final class DrawnDeleteAccessesInQuery extends SharedSQLiteStatement {
    public DrawnDeleteAccessesInQuery(ElvatroAppDb_Impl elvatroAppDb_Impl) {
        super(elvatroAppDb_Impl);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM drawn WHERE accesses IN (?)";
    }
}
