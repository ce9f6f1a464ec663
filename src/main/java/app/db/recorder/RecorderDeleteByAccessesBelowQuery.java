/*
 * Holds a reusable statement deleting rows whose accesses is strictly below the bound value, so
 * rows equal to it remain.
 */
package app.db.recorder;

import androidx.room.SharedSQLiteStatement;

import com.elvatro.db.ElvatroAppDb_Impl;

public final class RecorderDeleteByAccessesBelowQuery extends SharedSQLiteStatement {
    public RecorderDeleteByAccessesBelowQuery(ElvatroAppDb_Impl database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM recorder WHERE accesses < ?";
    }
}
