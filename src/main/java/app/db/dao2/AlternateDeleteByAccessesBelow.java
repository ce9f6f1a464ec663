/*
 * Holds a shared statement that deletes alternate rows whose accesses is strictly below the bound
 * value. For example, binding 5 removes rows with 4 accesses and keeps those with 5.
 */
package app.db.dao2;

import androidx.room.SharedSQLiteStatement;

import com.elvatro.db.ElvatroAppDb_Impl;

public final class AlternateDeleteByAccessesBelow extends SharedSQLiteStatement {
    public AlternateDeleteByAccessesBelow(ElvatroAppDb_Impl database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM alternate WHERE accesses < ?";
    }
}
