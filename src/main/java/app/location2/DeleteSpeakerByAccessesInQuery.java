/*
 * Poolable delete whose IN list has exactly one placeholder, so it removes the speaker rows whose
 * accesses equal that single bound value.
 */
package app.location2;

import com.elvatro.db.ElvatroAppDb_Impl;

import androidx.room.SharedSQLiteStatement;

public final class DeleteSpeakerByAccessesInQuery extends SharedSQLiteStatement {
    public DeleteSpeakerByAccessesInQuery(ElvatroAppDb_Impl database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM speaker WHERE accesses IN (?)";
    }
}
