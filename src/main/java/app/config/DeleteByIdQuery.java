package app.config;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.SyncRecord;

import androidx.room.RoomDatabase;

/** Deletes a drawn row by its key. (Built by DrawnDaoImpl but not kept.) */
public final class DeleteByIdQuery extends EntityDeletionOrUpdateAdapter {
    public DeleteByIdQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `drawn` WHERE `abandoned_inline_playback` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object item) {
        SyncRecord record = (SyncRecord) item;
        statement.bindLong(1, record.getId());
    }
}
