/*
 * Poolable Room statement that empties the speaker table; SpeakerDaoImpl.deleteAll acquires it,
 * runs it in a transaction and releases it.
 */
package app.location2;

import com.elvatro.db.ElvatroAppDb_Impl;

import androidx.room.SharedSQLiteStatement;

public final class DeleteAllSpeakersQuery extends SharedSQLiteStatement {
    public DeleteAllSpeakersQuery(ElvatroAppDb_Impl database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM speaker";
    }
}
