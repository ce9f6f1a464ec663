package app.db.idempotent;

import androidx.room.SharedSQLiteStatement;

import com.elvatro.db.ElvatroAppDb_Impl;

/** Deletes the stale allocated idempotent rows below the bound access count. */
public final class ResetStatement extends SharedSQLiteStatement {
    public ResetStatement(ElvatroAppDb_Impl database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM idempotent WHERE already_allocated = 1 AND accesses < ?";
    }
}
