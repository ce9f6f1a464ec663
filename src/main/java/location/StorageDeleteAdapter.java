package location;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.elvatro.db.ElvatroAppDb_Impl;

import entity.StorageEntity;

/** DELETE of a storage row by its key. */
public final class StorageDeleteAdapter extends EntityDeletionOrUpdateAdapter {
    public StorageDeleteAdapter(ElvatroAppDb_Impl database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `storage` WHERE `abandoned_inline_playback` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object item) {
        statement.bindLong(1, ((StorageEntity) item).abandonedInlinePlayback);
    }
}
