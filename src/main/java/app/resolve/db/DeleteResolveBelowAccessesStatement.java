/*
 * Supplies a reusable Room statement deleting every resolve row whose accesses count is strictly
 * less than the bound threshold, allocated or not.
 */
package app.resolve.db;

import androidx.room.SharedSQLiteStatement;

import com.elvatro.db.ElvatroAppDb_Impl;

public final class DeleteResolveBelowAccessesStatement extends SharedSQLiteStatement {
    public DeleteResolveBelowAccessesStatement(ElvatroAppDb_Impl db) {
        super(db);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM resolve WHERE accesses < ?";
    }
}
