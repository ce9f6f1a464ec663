/*
 * Holds a shared, reusable statement that deletes every row of the mute table each time it is
 * executed.
 */
package app.db.dao2;

import androidx.room.SharedSQLiteStatement;

import com.elvatro.db.ElvatroAppDb_Impl;

public final class MuteDeleteAll extends SharedSQLiteStatement {
    public MuteDeleteAll(ElvatroAppDb_Impl database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM mute";
    }
}
