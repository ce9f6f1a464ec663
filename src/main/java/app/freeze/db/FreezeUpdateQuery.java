package app.freeze.db;

import androidx.room.SharedSQLiteStatement;

import com.elvatro.db.ElvatroAppDb_Impl;

/** Sets the access count of one freeze row (built by FreezeDaoImpl but not kept). */
public final class FreezeUpdateQuery extends SharedSQLiteStatement {
    public FreezeUpdateQuery(ElvatroAppDb_Impl database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE freeze SET accesses = ? WHERE abandoned_inline_playback = ?";
    }
}
