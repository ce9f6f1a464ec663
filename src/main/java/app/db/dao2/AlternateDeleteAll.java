/*
 * Holds one shared, reusable statement that removes every row of the alternate table.
 * AlternateDao.deleteAll acquires and then releases it.
 */
package app.db.dao2;

import androidx.room.SharedSQLiteStatement;

import com.elvatro.db.ElvatroAppDb_Impl;

public final class AlternateDeleteAll extends SharedSQLiteStatement {
    public AlternateDeleteAll(ElvatroAppDb_Impl database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM alternate";
    }
}
