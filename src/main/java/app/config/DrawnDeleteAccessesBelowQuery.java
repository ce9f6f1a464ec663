/*
 * Pooled Room delete statement that removes drawn rows whose accesses is strictly below the bound
 * value; deleteByAbandonedId uses it.
 */
package app.config;

import androidx.room.SharedSQLiteStatement;

import com.elvatro.db.ElvatroAppDb_Impl;

public final class DrawnDeleteAccessesBelowQuery extends SharedSQLiteStatement {
    public DrawnDeleteAccessesBelowQuery(ElvatroAppDb_Impl elvatroAppDb_Impl) {
        super(elvatroAppDb_Impl);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM drawn WHERE accesses < ?";
    }
}
