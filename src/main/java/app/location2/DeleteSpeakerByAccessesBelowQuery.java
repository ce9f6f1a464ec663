/*
 * Poolable delete of speaker rows whose accesses value is strictly less than the bound number,
 * e.g. binding 5 removes a row with 4 but keeps one with 5.
 */
package app.location2;

import com.elvatro.db.ElvatroAppDb_Impl;

import androidx.room.SharedSQLiteStatement;

public final class DeleteSpeakerByAccessesBelowQuery extends SharedSQLiteStatement {
    public DeleteSpeakerByAccessesBelowQuery(ElvatroAppDb_Impl database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM speaker WHERE accesses < ?";
    }
}
