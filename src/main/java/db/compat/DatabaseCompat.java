/*
 * Static pass-throughs to SQLite platform calls for write-ahead logging, database deletion and
 * cancellable raw queries, and the instance field holds no state.
 */
package db.compat;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.CancellationSignal;

import java.io.File;

public final class DatabaseCompat {

    public static final DatabaseCompat instance = new DatabaseCompat();

    private DatabaseCompat() {
    }

    public static final void setWalEnabled(SQLiteOpenHelper database, boolean enable) {
        database.setWriteAheadLoggingEnabled(enable);
    }

    public static final boolean deleteDatabase(File parent) {
        return SQLiteDatabase.deleteDatabase(parent);
    }

    public static final boolean isWalEnabled(SQLiteDatabase database) {
        return database.isWriteAheadLoggingEnabled();
    }

    /**
     * The cursor factory comes last here but first in the platform call, so keep the argument
     * order straight. A null factory lets the platform use its default cursor.
     */
    public static final Cursor rawQueryWithFactory(SQLiteDatabase database, String sql, String[] selectionArgs, String editTable, CancellationSignal cancellationSignal, SQLiteDatabase.CursorFactory factory) {
        return database.rawQueryWithFactory(factory, sql, selectionArgs, editTable, cancellationSignal);
    }
}
