package app.freeze.db;

import androidx.room.SharedSQLiteStatement;

import com.elvatro.db.ElvatroAppDb_Impl;

/** Deletes the freeze row with the bound key (built by FreezeDaoImpl but not kept). */
public final class FreezeDeleteByIdQuery extends SharedSQLiteStatement {
    public FreezeDeleteByIdQuery(ElvatroAppDb_Impl database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM freeze WHERE abandoned_inline_playback = ?";
    }
}
