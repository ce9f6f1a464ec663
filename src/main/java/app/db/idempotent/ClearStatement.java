package app.db.idempotent;

import androidx.room.SharedSQLiteStatement;

import com.elvatro.db.ElvatroAppDb_Impl;

/** Clears the idempotent table. */
public final class ClearStatement extends SharedSQLiteStatement {
    public ClearStatement(ElvatroAppDb_Impl database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM idempotent";
    }
}
