package app.config;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.SyncRecord;

import androidx.room.RoomDatabase;

/** Updates a drawn row by its key (the DAO slot delete runs it). */
public final class UpdateAdapter extends EntityDeletionOrUpdateAdapter {
    public UpdateAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE OR ABORT `drawn` SET `abandoned_inline_playback` = ?,`marked` = ?,`automated` = ?,`new_age` = ?,`multi_edit_clips` = ?,`action_set_selection` = ?,`apostrophe` = ?,`surface_size` = ?,`camera_motion` = ?,`expandable` = ?,`highest` = ?,`lockscreen` = ?,`accesses` = ?,`accessory` = ?,`slow_motion` = ? WHERE `abandoned_inline_playback` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object item) {
        SyncRecord record = (SyncRecord) item;
        statement.bindLong(1, record.getId());
        statement.bindString(2, record.getName());
        statement.bindString(3, record.getTitle());
        statement.bindString(4, record.getSubtitle());
        statement.bindString(5, record.getUrl());
        statement.bindString(6, record.getImageUrl());
        statement.bindString(7, record.getThumbnail());
        statement.bindString(8, record.getDescription());
        statement.bindLong(9, record.getCount());
        statement.bindString(10, record.getTag());
        statement.bindLong(11, record.getFlagged() ? 1 : 0);
        statement.bindLong(12, record.getEnabled() ? 1 : 0);
        statement.bindLong(13, record.getUpdatedAt());
        statement.bindString(14, record.getAuthor());
        statement.bindString(15, record.getBody());
        statement.bindLong(16, record.getId());
    }
}
