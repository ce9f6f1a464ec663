package app.db.idempotent;

import androidx.room.SharedSQLiteStatement;

import com.elvatro.db.ElvatroAppDb_Impl;

/** Deletes the idempotent rows with the bound access count (built by IdempotentDaoImpl but not kept). */
public final class RefreshStatement extends SharedSQLiteStatement {
    public RefreshStatement(ElvatroAppDb_Impl database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM idempotent WHERE accesses IN (?)";
    }
}
