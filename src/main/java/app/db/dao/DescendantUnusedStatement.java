package app.db.dao;

import androidx.room.SharedSQLiteStatement;

import androidx.room.RoomDatabase;

/** Deletes the rows with this apply value. (Built by DescendantDao but not kept.) */
public final class DescendantUnusedStatement extends SharedSQLiteStatement {
    public DescendantUnusedStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM descendant WHERE apply IN (?)";
    }
}
