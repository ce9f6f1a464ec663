/*
 * Supplies Room with a reusable statement, without parameters, that removes every row of the
 * resolve table when executed.
 */
package app.resolve.db;

import androidx.room.SharedSQLiteStatement;

import com.elvatro.db.ElvatroAppDb_Impl;

public final class DeleteAllResolveStatement extends SharedSQLiteStatement {
    public DeleteAllResolveStatement(ElvatroAppDb_Impl db) {
        super(db);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM resolve";
    }
}
