package app.freeze.db;

import androidx.room.SharedSQLiteStatement;

import com.elvatro.db.ElvatroAppDb_Impl;

/** Clears the freeze table. */
public final class FreezeDeleteAllStatement extends SharedSQLiteStatement {
    public FreezeDeleteAllStatement(ElvatroAppDb_Impl database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM freeze";
    }
}
