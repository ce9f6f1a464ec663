package location;

import androidx.room.SharedSQLiteStatement;

import com.elvatro.db.ElvatroAppDb_Impl;

/** Clears the storage table. */
public final class DeleteAllStatement extends SharedSQLiteStatement {
    public DeleteAllStatement(ElvatroAppDb_Impl database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM storage";
    }
}
