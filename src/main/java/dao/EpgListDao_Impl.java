/*
 * Implements EpgListDao with Room over the epg_list table, storing each EpgEntry as a date column,
 * converted to a long by DateConverter, plus a key string. Inserts run in one transaction through
 * a cached insertion adapter, findByKey runs a one-row query and maps the row back, and
 * findTimestamp reaches findByKey through the interface's shared helper.
 */
package dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.convert.DateConverter;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import entities.EpgEntry;

import java.util.Collections;
import java.util.Date;
import java.util.List;

public final class EpgListDao_Impl implements EpgListDao {
    /**
     * Used both when binding and in findByKey, so a stored date reads back through the same
     * conversion.
     */
    private final DateConverter dateConverter = new DateConverter();
    private final EntityDeletionOrUpdateAdapter deletionAdapter;
    private final RoomDatabase db;
    private final EntityInsertionAdapter insertionAdapter;

    public EpgListDao_Impl(final RoomDatabase __db) {
        this.db = __db;
        // Room compiles createQuery once and reuses the statement, filling it through bind for
        // each entity before executing.
        this.insertionAdapter = new EntityInsertionAdapter(__db) {

            @Override
            public String createQuery() {
                // OR REPLACE means an entry that hits a uniqueness conflict replaces the stored
                // row instead of making the insert throw.
                return "INSERT OR REPLACE INTO `epg_list` (`date`,`key`) VALUES (?,?)";
            }

            @Override 
            public void bind(SupportSQLiteStatement stmt, Object entity) {
                // Bridges the untyped adapter callback to the typed overload; an entity that is
                // not an EpgEntry throws ClassCastException.
                this.bind(stmt, (EpgEntry)entity);
            }

            public void bind(SupportSQLiteStatement statement, EpgEntry value) {
                // Placeholders are 1-based and follow the column list: 1 is date, 2 is key. A null
                // value binds SQL NULL.
                final Long toTimestamp = EpgListDao_Impl.this.dateConverter.toTimestamp(value.getDate());
                if (toTimestamp == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, toTimestamp);
                }
                if (value.getKey() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getKey());
                }
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter(__db) {

            @Override
            public String createQuery() {
                // Matches by key alone; a null key binds NULL, and key = NULL matches no row in
                // SQL.
                return "DELETE FROM `epg_list` WHERE `key` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Object entity) {
                this.bind(stmt, (EpgEntry)entity);
            }

            public void bind(SupportSQLiteStatement statement, EpgEntry value) {
                if (value.getKey() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getKey());
                }
            }
        };
    }

    /**
     * Returns the first matching row, or null when none matches.
     */
    public EpgEntry findByKey(final String str) {
        EpgEntry entry;
        EpgEntry epgEntry;
        // Taken from Room's shared query pool with one argument slot; the finally block hands it
        // back.
        final RoomSQLiteQuery queryAcquire = RoomSQLiteQuery.acquire("SELECT * FROM epg_list WHERE `key` = ? LIMIT 1", 1);
        // A null key binds SQL NULL, and since NULL equals nothing in SQL, that lookup finds no
        // row and returns null.
        if (str == null) {
            queryAcquire.bindNull(1);
        } else {
            queryAcquire.bindString(1, str);
        }
        // Room check that throws if this blocking call is made while a suspending transaction is
        // open.
        this.db.assertNotSuspendingTransaction();
        // false asks Room not to copy the cursor into memory and null passes no cancellation
        // signal, so the live cursor must be closed below.
        final Cursor columnIndexOrThrow = DBUtil.query(
                this.db, queryAcquire, false, null);
        try {
            // Columns are found by name, so the column order of SELECT * does not matter; a
            // missing column throws IllegalArgumentException.
            final int e = CursorUtil.getColumnIndexOrThrow(columnIndexOrThrow, "date");
            final int e2 = CursorUtil.getColumnIndexOrThrow(columnIndexOrThrow,
                    "key");
            if (columnIndexOrThrow.moveToFirst()) {
                Long longOrNull;
                // isNull is checked first because getLong on a NULL column may return 0, which
                // would read back as a real date instead of null.
                if (columnIndexOrThrow.isNull(e)) {
                    longOrNull = null;
                } else {
                    longOrNull = columnIndexOrThrow.getLong(e);
                }
                final Date toDate = this.dateConverter.toDate(longOrNull);
                String string;
                if (columnIndexOrThrow.isNull(e2)) {
                    string = null;
                } else {
                    string = columnIndexOrThrow.getString(e2);
                }
                epgEntry = new EpgEntry(toDate, string);
            } else {
                // An empty cursor yields null, not an entry with empty fields.
                epgEntry = null;
            }
            entry = epgEntry;
        } finally {
            // The cursor is closed before the query returns to the pool, and both happen even when
            // mapping a row throws.
            columnIndexOrThrow.close();
            queryAcquire.release();
        }
        return entry;
    }

    /**
     * All entries share one transaction: if any insert throws, setTransactionSuccessful is skipped
     * and endTransaction rolls back the batch, so with three entries and a failure on the second,
     * none are stored.
     */
    public void insert(final EpgEntry... entries) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            this.insertionAdapter.insert(entries);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }


    /**
     * Returns an immutable empty list of classes.
     */
    public static List<Class<?>> getEmptyList() {
        return Collections.emptyList();
    }

    /**
     * Goes through the shared interface helper, which calls back into findByKey on this instance.
     */
    public Long findTimestamp(final String str) {
        return EpgListDao.EpgListDefaults.findTimestamp(this, str);
    }
}
