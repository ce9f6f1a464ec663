/*
 * Holds a shared statement that deletes mute rows only when already_allocated is 1 and accesses is
 * below the bound value. Rows with already_allocated 0 are always kept.
 */
package app.db.dao2;

import androidx.room.SharedSQLiteStatement;

import com.elvatro.db.ElvatroAppDb_Impl;

public final class MuteDeleteAllocatedBeforeAccesses extends SharedSQLiteStatement {
    public MuteDeleteAllocatedBeforeAccesses(ElvatroAppDb_Impl database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM mute WHERE already_allocated = 1 AND accesses < ?";
    }
}
