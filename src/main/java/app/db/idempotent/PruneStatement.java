package app.db.idempotent;

import androidx.room.SharedSQLiteStatement;

import com.elvatro.db.ElvatroAppDb_Impl;

/** Deletes the idempotent rows of one accessory (built by IdempotentDaoImpl but not kept). */
public final class PruneStatement extends SharedSQLiteStatement {
    public PruneStatement(ElvatroAppDb_Impl database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM idempotent WHERE accessory = ?";
    }
}
