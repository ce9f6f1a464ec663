package app.db.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomDatabase;

import app.data.TrackPoint;

/** Deletes a descendant row by its key. (Built by DescendantDao but not kept.) */
public final class DescendantSpareAdapter extends EntityDeletionOrUpdateAdapter {
    public DescendantSpareAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `descendant` WHERE `abandoned_inline_playback` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object item) {
        statement.bindLong(1, ((TrackPoint) item).getId());
    }
}
