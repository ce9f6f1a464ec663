package app.freeze.db;

import androidx.room.SharedSQLiteStatement;

import com.elvatro.db.ElvatroAppDb_Impl;

/** Deletes the freeze row with the bound key. */
public final class FreezeDeleteByIdStatement extends SharedSQLiteStatement {
    public FreezeDeleteByIdStatement(ElvatroAppDb_Impl database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM freeze WHERE abandoned_inline_playback = ?";
    }
}
