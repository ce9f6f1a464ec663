package app.db.dao;

import androidx.room.SharedSQLiteStatement;

import androidx.room.RoomDatabase;

/** Deletes the rows below this apply value (the table orders by apply; it has no accesses column). */
public final class DescendantValueStatement extends SharedSQLiteStatement {
    public DescendantValueStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM descendant WHERE apply < ?";
    }
}
