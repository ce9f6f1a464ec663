package app.db.dao2;

import androidx.room.SharedSQLiteStatement;

import com.elvatro.db.ElvatroAppDb_Impl;

/** Deletes the alternate rows with the bound allocation flag (built by AlternateDao but not kept). */
public final class AlternateDeleteAllocatedStatement extends SharedSQLiteStatement {
    public AlternateDeleteAllocatedStatement(ElvatroAppDb_Impl database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM alternate WHERE already_allocated = ?";
    }
}
