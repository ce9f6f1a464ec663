/*
 * Holds a shared statement that deletes the mute rows whose abandoned_inline_playback equals the
 * single bound long.
 */
package app.db.dao2;

import androidx.room.SharedSQLiteStatement;

import com.elvatro.db.ElvatroAppDb_Impl;

public final class MuteDeleteByAbandoned extends SharedSQLiteStatement {
    public MuteDeleteByAbandoned(ElvatroAppDb_Impl database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM mute WHERE abandoned_inline_playback = ?";
    }
}
