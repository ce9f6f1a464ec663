package app.resolve.db;

import a0.m_2;

import com.elvatro.db.ElvatroAppDb_Impl;

/**
 * Removes every row of the table with no condition.
 */
public final class DeleteAllResolveStatement extends m_2 {
    public DeleteAllResolveStatement(ElvatroAppDb_Impl db) {
        super(db);
    }

    @Override
    public final String d() {
        return "DELETE FROM resolve";
    }
}
