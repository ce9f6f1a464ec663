/*
 * Holds a shared statement that deletes mute rows whose accesses is strictly less than the bound
 * value. For example, binding 0 removes only rows with a negative count.
 */
package app.db.dao2;

import androidx.room.SharedSQLiteStatement;

import com.elvatro.db.ElvatroAppDb_Impl;

public final class MuteDeleteByAccessesBelow extends SharedSQLiteStatement {
    public MuteDeleteByAccessesBelow(ElvatroAppDb_Impl database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM mute WHERE accesses < ?";
    }
}
