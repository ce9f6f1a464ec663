package app.db.dao;

import androidx.room.SharedSQLiteStatement;

import androidx.room.RoomDatabase;

/** Deletes by key. (Kept by DescendantDao but not run.) */
public final class DescendantSpareStatement extends SharedSQLiteStatement {
    public DescendantSpareStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM descendant WHERE abandoned_inline_playback = ?";
    }
}
