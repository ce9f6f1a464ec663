/*
 * Shared statement deleting local rows with already_allocated = 1 and accesses below the bound
 * limit; with limit 5, a row with 3 goes and a row with 5 stays.
 */
package app.db2;

import androidx.room.SharedSQLiteStatement;

import com.elvatro.db.ElvatroAppDb_Impl;

public final class DeleteStaleLocal extends SharedSQLiteStatement {
    public DeleteStaleLocal(ElvatroAppDb_Impl database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM local WHERE already_allocated = 1 AND accesses < ?";
    }
}
