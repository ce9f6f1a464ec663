/*
 * Supplies a reusable Room statement that deletes resolve rows already flagged allocated whose
 * accesses count is strictly below the single bound threshold.
 */
package app.resolve.db;

import androidx.room.SharedSQLiteStatement;

import com.elvatro.db.ElvatroAppDb_Impl;

public final class DeleteAllocatedLowAccessesStatement extends SharedSQLiteStatement {
    public DeleteAllocatedLowAccessesStatement(ElvatroAppDb_Impl db) {
        super(db);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM resolve WHERE already_allocated = 1 AND accesses < ?";
    }
}
