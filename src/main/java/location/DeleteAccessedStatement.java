/*
 * Room shared delete statement that removes storage rows already marked allocated whose accesses
 * count is below the single bound parameter.
 */
package location;

import androidx.room.SharedSQLiteStatement;

import com.elvatro.db.ElvatroAppDb_Impl;

public final class DeleteAccessedStatement extends SharedSQLiteStatement {
    public DeleteAccessedStatement(ElvatroAppDb_Impl db) {
        super(db);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM storage WHERE already_allocated = 1 AND accesses < ?";
    }
}
