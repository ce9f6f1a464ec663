/*
 * Holds the reusable statement that removes every row of the recorder table.
 */
package app.db.recorder;

import androidx.room.SharedSQLiteStatement;

import com.elvatro.db.ElvatroAppDb_Impl;

public final class RecorderDeleteAllQuery extends SharedSQLiteStatement {
    public RecorderDeleteAllQuery(ElvatroAppDb_Impl database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM recorder";
    }
}
