package app.resolve.db;

import a0.m_2;

import com.elvatro.db.ElvatroAppDb_Impl;

/**
 * Holds the SQL for deleting rows that are already allocated and whose accesses count is below the
 * bound threshold.
 */
public final class DeleteAllocatedLowAccessesStatement extends m_2 {
    public DeleteAllocatedLowAccessesStatement(ElvatroAppDb_Impl db) {
        super(db);
    }

    @Override
    public final String d() {
        return "DELETE FROM resolve WHERE already_allocated = 1 AND accesses < ?";
    }
}
