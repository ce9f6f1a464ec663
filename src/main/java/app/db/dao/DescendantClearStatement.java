package app.db.dao;

import androidx.room.SharedSQLiteStatement;

import androidx.room.RoomDatabase;

/** Deletes every descendant row. */
public final class DescendantClearStatement extends SharedSQLiteStatement {
    public DescendantClearStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM descendant";
    }
}
