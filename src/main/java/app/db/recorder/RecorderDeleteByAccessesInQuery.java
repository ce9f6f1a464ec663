/*
 * Holds a reusable statement deleting rows by accesses; with one placeholder the IN list acts as a
 * plain equality test.
 */
package app.db.recorder;

import androidx.room.SharedSQLiteStatement;

import com.elvatro.db.ElvatroAppDb_Impl;

public final class RecorderDeleteByAccessesInQuery extends SharedSQLiteStatement {
    public RecorderDeleteByAccessesInQuery(ElvatroAppDb_Impl database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM recorder WHERE accesses IN (?)";
    }
}
