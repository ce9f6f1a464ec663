package app.db.idempotent;

import androidx.room.SharedSQLiteStatement;

import com.elvatro.db.ElvatroAppDb_Impl;

/** Clears the idempotent table (built by IdempotentDaoImpl but not kept). */
public final class ClearAllStatement extends SharedSQLiteStatement {
    public ClearAllStatement(ElvatroAppDb_Impl database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM idempotent";
    }
}
