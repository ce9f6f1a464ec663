/*
 * Holds a shared statement that deletes mute rows whose accesses matches the one bound value. The
 * IN list has a single placeholder, so it behaves like equality.
 */
package app.db.dao2;

import androidx.room.SharedSQLiteStatement;

import com.elvatro.db.ElvatroAppDb_Impl;

public final class MuteDeleteByAccessesIn extends SharedSQLiteStatement {
    public MuteDeleteByAccessesIn(ElvatroAppDb_Impl database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM mute WHERE accesses IN (?)";
    }
}
