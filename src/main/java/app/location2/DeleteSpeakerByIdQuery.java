/*
 * Poolable delete of the speaker row whose abandoned_inline_playback column, the key the other
 * speaker statements match on, equals the bound value.
 */
package app.location2;

import com.elvatro.db.ElvatroAppDb_Impl;

import androidx.room.SharedSQLiteStatement;

public final class DeleteSpeakerByIdQuery extends SharedSQLiteStatement {
    public DeleteSpeakerByIdQuery(ElvatroAppDb_Impl database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM speaker WHERE abandoned_inline_playback = ?";
    }
}
