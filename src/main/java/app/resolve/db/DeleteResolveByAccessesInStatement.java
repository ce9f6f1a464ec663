/*
 * Supplies a reusable Room statement deleting resolve rows whose accesses equals one bound value,
 * since the IN list holds a single placeholder.
 */
package app.resolve.db;

import androidx.room.SharedSQLiteStatement;

import com.elvatro.db.ElvatroAppDb_Impl;

public final class DeleteResolveByAccessesInStatement extends SharedSQLiteStatement {
    public DeleteResolveByAccessesInStatement(ElvatroAppDb_Impl db) {
        super(db);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM resolve WHERE accesses IN (?)";
    }
}
