package app.resolve.db;

import a0.m_2;

import com.elvatro.db.ElvatroAppDb_Impl;

/**
 * The IN list has a single placeholder, so this matches exactly one accesses value.
 */
public final class DeleteResolveByAccessesInStatement extends m_2 {
    public DeleteResolveByAccessesInStatement(ElvatroAppDb_Impl db) {
        super(db);
    }

    @Override
    public final String d() {
        return "DELETE FROM resolve WHERE accesses IN (?)";
    }
}
