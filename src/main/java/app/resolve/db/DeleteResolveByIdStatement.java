/*
 * Supplies a reusable Room statement deleting the resolve row whose abandoned_inline_playback
 * equals the bound value, the same column the adapters match on.
 */
package app.resolve.db;

import androidx.room.SharedSQLiteStatement;

import com.elvatro.db.ElvatroAppDb_Impl;

public final class DeleteResolveByIdStatement extends SharedSQLiteStatement {
    public DeleteResolveByIdStatement(ElvatroAppDb_Impl db) {
        super(db);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM resolve WHERE abandoned_inline_playback = ?";
    }
}
