package location;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.elvatro.db.ElvatroAppDb_Impl;

import entity.StorageEntity;

/** INSERT OR REPLACE of a storage row; a zero key lets SQLite assign one. (Built by StorageDaoImpl but not kept.) */
public final class StorageUpsertAdapter extends EntityInsertionAdapter {
    public StorageUpsertAdapter(ElvatroAppDb_Impl database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `storage` (`abandoned_inline_playback`,`accesses`,`abandoning`,`capabilities`,`center`,`deadline`,`pinch_open`,`stock_photos`,`insecure`,`integration`,`studio`,`already_allocated`,`accessory`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object item) {
        StorageEntity entity = (StorageEntity) item;
        statement.bindLong(1, entity.abandonedInlinePlayback);
        statement.bindLong(2, entity.accesses);
        if (entity.abandoning == null) statement.bindNull(3); else statement.bindString(3, entity.abandoning);
        if (entity.capabilities == null) statement.bindNull(4); else statement.bindString(4, entity.capabilities);
        if (entity.center == null) statement.bindNull(5); else statement.bindLong(5, entity.center);
        statement.bindString(6, entity.deadline);
        if (entity.pinchOpen == null) statement.bindNull(7); else statement.bindLong(7, entity.pinchOpen);
        statement.bindLong(8, entity.stockPhotos);
        statement.bindLong(9, entity.insecure);
        statement.bindLong(10, entity.integration ? 1 : 0);
        if (entity.studio == null) statement.bindNull(11); else statement.bindString(11, entity.studio);
        statement.bindLong(12, entity.alreadyAllocated ? 1 : 0);
        statement.bindString(13, entity.accessory);
    }
}
