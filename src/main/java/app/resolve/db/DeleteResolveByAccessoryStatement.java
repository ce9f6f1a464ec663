/*
 * Supplies a reusable Room statement deleting every resolve row whose accessory equals the bound
 * string; binding NULL matches no row at all.
 */
package app.resolve.db;

import androidx.room.SharedSQLiteStatement;

import com.elvatro.db.ElvatroAppDb_Impl;

public final class DeleteResolveByAccessoryStatement extends SharedSQLiteStatement {
    public DeleteResolveByAccessoryStatement(ElvatroAppDb_Impl db) {
        super(db);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM resolve WHERE accessory = ?";
    }
}
