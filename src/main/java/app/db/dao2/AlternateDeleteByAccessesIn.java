/*
 * Holds a shared statement that deletes alternate rows whose accesses equals the single bound
 * value. Because the IN list has just one placeholder, it works as equality.
 */
package app.db.dao2;

import androidx.room.SharedSQLiteStatement;

import com.elvatro.db.ElvatroAppDb_Impl;

public final class AlternateDeleteByAccessesIn extends SharedSQLiteStatement {
    public AlternateDeleteByAccessesIn(ElvatroAppDb_Impl database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM alternate WHERE accesses IN (?)";
    }
}
