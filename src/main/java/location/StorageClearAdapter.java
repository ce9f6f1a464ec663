package location;

import androidx.room.SharedSQLiteStatement;

import com.elvatro.db.ElvatroAppDb_Impl;

/** Deletes the storage rows of one accessory (built by StorageDaoImpl but not kept). */
public final class StorageClearAdapter extends SharedSQLiteStatement {
    public StorageClearAdapter(ElvatroAppDb_Impl database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM storage WHERE accessory = ?";
    }
}
