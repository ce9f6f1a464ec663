package com.welnevo;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * One table of the SDK database: its name, its create statement and the mapping of its rows.
 */
public abstract class DatabaseTable {

    public abstract String getTableName();

    public abstract String getCreateTableSql();

    public abstract ContentValues toContentValues(Object data);

    public abstract Object fromCursor(Cursor cursor);

    /**
     * A missing column or a NULL value reads as 0 (or null for text).
     */
    public final long getLong(String column, Cursor cursor) {
        return readLong(column, cursor);
    }

    public final String getString(String column, Cursor cursor) {
        return readString(column, cursor);
    }

    public final long readLong(String column, Cursor cursor) {
        int index = cursor.getColumnIndex(column);
        return index < 0 || cursor.isNull(index) ? 0L : cursor.getLong(index);
    }

    public final String readString(String column, Cursor cursor) {
        int index = cursor.getColumnIndex(column);
        return index < 0 || cursor.isNull(index) ? null : cursor.getString(index);
    }

    public static int readInt(String column, Cursor cursor) {
        int index = cursor.getColumnIndex(column);
        return index < 0 || cursor.isNull(index) ? 0 : cursor.getInt(index);
    }

    public static boolean readBoolean(String column, Cursor cursor) {
        return readInt(column, cursor) != 0;
    }
}
