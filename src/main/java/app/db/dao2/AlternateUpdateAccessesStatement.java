package app.db.dao2;

import androidx.room.SharedSQLiteStatement;

import com.elvatro.db.ElvatroAppDb_Impl;

/** Sets the access count of one alternate row (built by AlternateDao but not kept). */
public final class AlternateUpdateAccessesStatement extends SharedSQLiteStatement {
    public AlternateUpdateAccessesStatement(ElvatroAppDb_Impl database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE alternate SET accesses = ? WHERE abandoned_inline_playback = ?";
    }
}
