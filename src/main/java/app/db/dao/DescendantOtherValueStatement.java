package app.db.dao;

import androidx.room.SharedSQLiteStatement;

import androidx.room.RoomDatabase;

/** Deletes the allocated (sent) rows below this apply value. */
public final class DescendantOtherValueStatement extends SharedSQLiteStatement {
    public DescendantOtherValueStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM descendant WHERE already_allocated = 1 AND apply < ?";
    }
}
