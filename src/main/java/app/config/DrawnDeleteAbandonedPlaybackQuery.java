/*
 * Pooled Room delete statement that removes drawn rows whose abandoned_inline_playback equals the
 * one value bound at index 1.
 */
package app.config;

import androidx.room.SharedSQLiteStatement;

import com.elvatro.db.ElvatroAppDb_Impl;

public final class DrawnDeleteAbandonedPlaybackQuery extends SharedSQLiteStatement {
    public DrawnDeleteAbandonedPlaybackQuery(ElvatroAppDb_Impl elvatroAppDb_Impl) {
        super(elvatroAppDb_Impl);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM drawn WHERE abandoned_inline_playback = ?";
    }
}
