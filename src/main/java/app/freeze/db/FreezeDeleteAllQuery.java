package app.freeze.db;

import androidx.room.SharedSQLiteStatement;

import com.elvatro.db.ElvatroAppDb_Impl;

/** Clears the freeze table (built by FreezeDaoImpl but not kept). */
public final class FreezeDeleteAllQuery extends SharedSQLiteStatement {
    public FreezeDeleteAllQuery(ElvatroAppDb_Impl database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM freeze";
    }
}
