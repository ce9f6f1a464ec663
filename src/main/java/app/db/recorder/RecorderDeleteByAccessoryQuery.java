/*
 * Holds a reusable statement deleting rows by accessory text; a NULL binding matches nothing,
 * since NULL never compares equal.
 */
package app.db.recorder;

import androidx.room.SharedSQLiteStatement;

import com.elvatro.db.ElvatroAppDb_Impl;

public final class RecorderDeleteByAccessoryQuery extends SharedSQLiteStatement {
    public RecorderDeleteByAccessoryQuery(ElvatroAppDb_Impl database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM recorder WHERE accessory = ?";
    }
}
