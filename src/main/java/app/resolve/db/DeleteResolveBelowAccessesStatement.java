package app.resolve.db;

import a0.m_2;

import com.elvatro.db.ElvatroAppDb_Impl;

/**
 * Deletes every row whose accesses count is strictly below the bound value.
 */
public final class DeleteResolveBelowAccessesStatement extends m_2 {
    public DeleteResolveBelowAccessesStatement(ElvatroAppDb_Impl db) {
        super(db);
    }

    @Override
    public final String d() {
        return "DELETE FROM resolve WHERE accesses < ?";
    }
}
