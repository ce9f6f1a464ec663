package com.welnevo;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The SDK's database as its stores use it: rows go in and come out through a DatabaseTable.
 * Conditions are column/value pairs: values of the same column are alternatives, different
 * columns must all match.
 */
public final class JobDatabase {
    public final SQLiteOpenHelper helper;

    public JobDatabase(SQLiteOpenHelper helper) {
        this.helper = helper;
    }

    public final long insert(DatabaseTable table, ContentValues values) {
        return helper.getWritableDatabase().insert(table.getTableName(), null, values);
    }

    public final ArrayList select(DatabaseTable table, List<String> columns, List<String> values) {
        Map<String, List<String>> byColumn = new LinkedHashMap<>();
        for (int i = 0; i < columns.size(); i++) {
            List<String> alternatives = byColumn.get(columns.get(i));
            if (alternatives == null) {
                alternatives = new ArrayList<>();
                byColumn.put(columns.get(i), alternatives);
            }
            alternatives.add(values.get(i));
        }
        StringBuilder where = new StringBuilder();
        List<String> args = new ArrayList<>();
        for (Map.Entry<String, List<String>> entry : byColumn.entrySet()) {
            if (where.length() > 0) {
                where.append(" AND ");
            }
            where.append(entry.getKey()).append(" IN (");
            for (int i = 0; i < entry.getValue().size(); i++) {
                where.append(i == 0 ? "?" : ",?");
            }
            where.append(')');
            args.addAll(entry.getValue());
        }
        // No condition matches nothing rather than every row.
        if (byColumn.isEmpty()) {
            return new ArrayList();
        }
        return query(table, where.toString(), args.toArray(new String[0]));
    }

    public final List selectAll(DatabaseTable table) {
        return query(table, null, null);
    }

    public final List find(DatabaseTable table, List<String> columns, List<String> values) {
        return select(table, columns, values);
    }

    /** Deletes the rows stored before the cutoff (epoch ms); returns how many went. */
    public final int trim(DatabaseTable table, long cutoffMillis) {
        return helper.getWritableDatabase().delete(table.getTableName(), "time_in_millis < ?", new String[]{String.valueOf(cutoffMillis)});
    }

    private ArrayList query(DatabaseTable table, String where, String[] args) {
        ArrayList rows = new ArrayList();
        SQLiteDatabase db = helper.getReadableDatabase();
        try (Cursor cursor = db.query(table.getTableName(), null, where, args, null, null, null)) {
            while (cursor.moveToNext()) {
                rows.add(table.fromCursor(cursor));
            }
        }
        return rows;
    }
}
