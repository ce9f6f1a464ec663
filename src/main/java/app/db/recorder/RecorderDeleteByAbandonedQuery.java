/*
 * Holds a reusable statement deleting recorder rows whose abandoned_inline_playback equals the one
 * value the caller binds at index 1.
 */
package app.db.recorder;

import androidx.room.SharedSQLiteStatement;

import com.elvatro.db.ElvatroAppDb_Impl;

public final class RecorderDeleteByAbandonedQuery extends SharedSQLiteStatement {
    public RecorderDeleteByAbandonedQuery(ElvatroAppDb_Impl database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM recorder WHERE abandoned_inline_playback = ?";
    }
}
