package app.db.dao;

import androidx.room.SharedSQLiteStatement;

import androidx.room.RoomDatabase;

/** Deletes by key. (Built by DescendantDao but not kept.) */
public final class DescendantUnusedAdapter extends SharedSQLiteStatement {
    public DescendantUnusedAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM descendant WHERE abandoned_inline_playback = ?";
    }
}
