package app.db.idempotent;

import androidx.room.SharedSQLiteStatement;

import com.elvatro.db.ElvatroAppDb_Impl;

/** Deletes the idempotent row with the bound key. */
public final class DeleteByIdStatement extends SharedSQLiteStatement {
    public DeleteByIdStatement(ElvatroAppDb_Impl database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM idempotent WHERE abandoned_inline_playback = ?";
    }
}
