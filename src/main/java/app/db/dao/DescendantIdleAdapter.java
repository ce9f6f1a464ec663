package app.db.dao;

import androidx.room.SharedSQLiteStatement;

import androidx.room.RoomDatabase;

/** Deletes by accessory. (Built by DescendantDao but not kept.) */
public final class DescendantIdleAdapter extends SharedSQLiteStatement {
    public DescendantIdleAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM descendant WHERE accessory = ?";
    }
}
