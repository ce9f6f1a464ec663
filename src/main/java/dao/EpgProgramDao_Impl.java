/*
 * Implements EpgRepository with Room over the epg_program table. Each EpgProgram is written as
 * nine columns: the categories list becomes JSON text through JsonListConverter, and start and
 * stop become longs through DateConverter, with reads reversing both in the same column order.
 * insertAll and deleteBefore each run in their own transaction, findByChannel reads a list
 * synchronously, and findAt returns LiveData whose query reruns whenever Room reports that the
 * table changed. The two converter instances are shared by the write adapters and every read path.
 */
package dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.convert.DateConverter;
import app.convert.JsonListConverter;
import app.renrorex.epg.models.EpgProgram;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

public final class EpgProgramDao_Impl implements EpgRepository {
    /**
     * Turns Date values into nullable longs for binding and back when reading rows.
     */
    private final DateConverter dateConverter = new DateConverter();

    /**
     * Binds only channel and start, so it picks rows by that pair.
     */
    private final EntityDeletionOrUpdateAdapter deletionAdapter;
    private final RoomDatabase db;
    private final EntityInsertionAdapter insertionAdapter;
    /**
     * Stores the categories list as one JSON string column and rebuilds the list on read.
     */
    private final JsonListConverter listConverter = new JsonListConverter();

    /**
     * One compiled DELETE reused across deleteBefore calls; each acquire must be paired with a
     * release so the statement can be shared again.
     */
    private final SharedSQLiteStatement preparedStatement;

    public EpgProgramDao_Impl(final RoomDatabase __db) {
        this.db = __db;
        // Uses INSERT OR REPLACE, so a program that conflicts with an existing row's uniqueness
        // constraint replaces that row instead of failing the batch.
        this.insertionAdapter = new EntityInsertionAdapter(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `epg_program` (`categories`,`channel`,`country`,`description`,`icon`,`key`,`start`,`stop`,`title`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override 
            public void bind(SupportSQLiteStatement stmt, Object entity) {
                this.bind(stmt, (EpgProgram)entity);
            }

            // Positions 1 to 9 follow the INSERT column list: categories, channel, country,
            // description, icon, key, start, stop, title. Changing the SQL order or the bind order
            // without the other would put values in the wrong columns.
            public void bind(SupportSQLiteStatement statement, EpgProgram value) {
                // A null result from the converter binds SQL NULL, so this column holds either
                // JSON text or NULL.
                final String toJson = EpgProgramDao_Impl.this.listConverter.toJson(value.getCategories());
                if (toJson == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, toJson);
                }
                if (value.getChannel() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getChannel());
                }
                if (value.getCountry() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getCountry());
                }
                if (value.getDescription() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getDescription());
                }
                if (value.getIcon() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getIcon());
                }
                if (value.getKey() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getKey());
                }
                // Both times go through the converter first; a null Date becomes a NULL column.
                final Long toTimestamp = EpgProgramDao_Impl.this.dateConverter.toTimestamp(value.getStart());
                if (toTimestamp == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, toTimestamp);
                }
                final Long toTimestamp2 = EpgProgramDao_Impl.this.dateConverter.toTimestamp(value.getStop());
                if (toTimestamp2 == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, toTimestamp2);
                }
                if (value.getTitle() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.getTitle());
                }
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter(__db) {
            @Override
            public String createQuery() {
                // A program is matched by channel and start together; a NULL in either slot
                // matches nothing.
                return "DELETE FROM `epg_program` WHERE `channel` = ? AND `start` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Object entity) {
                this.bind(stmt, (EpgProgram)entity);
            }

            public void bind(SupportSQLiteStatement statement, EpgProgram value) {
                if (value.getChannel() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getChannel());
                }
                // start is converted exactly as on insert, otherwise the bound long would not
                // equal the stored one.
                final Long toTimestamp = EpgProgramDao_Impl.this.dateConverter.toTimestamp(value.getStart());
                if (toTimestamp == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, toTimestamp);
                }
            }
        };
        this.preparedStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Uses <=, so a program ending exactly at the cutoff is removed: with cutoff 1000,
                // a row with stop 1000 goes and one with stop 1001 stays.
                return "DELETE FROM epg_program WHERE stop <= ?";
            }
        };
    }

    /**
     * Returns an immutable empty list of classes.
     */
    public static List<Class<?>> getEmptyList() {
        return Collections.emptyList();
    }

    /**
     * Returns every program on the channel in the order SQLite yields them, as there is no ORDER
     * BY; no match gives an empty list, not null.
     */
    public List<EpgProgram> findByChannel(final String channel) {
        // Pooled query with one slot, handed back in the finally block after the cursor closes.
        final RoomSQLiteQuery queryAcquire = RoomSQLiteQuery.acquire("SELECT * FROM epg_program WHERE channel = ?", 1);
        // A null channel binds NULL, which matches no row, so the list comes back empty.
        if (channel == null) {
            queryAcquire.bindNull(1);
        } else {
            queryAcquire.bindString(1, channel);
        }
        // Same blocking-call guard as the other synchronous methods.
        this.db.assertNotSuspendingTransaction();
        final Cursor columnIndexOrThrow = DBUtil.query(
                this.db, queryAcquire, false, null);
        final ArrayList<EpgProgram> programs;
        try {
            // Indexes are found by name once, before the loop, so each row is read by position; a
            // missing column throws before any row is read.
            final int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(
                    columnIndexOrThrow, "categories");
            final int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(
                    columnIndexOrThrow, "channel");
            final int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(
                    columnIndexOrThrow, "country");
            final int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(
                    columnIndexOrThrow, "description");
            final int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(
                    columnIndexOrThrow, "icon");
            final int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(
                    columnIndexOrThrow, "key");
            final int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(
                    columnIndexOrThrow, "start");
            final int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(
                    columnIndexOrThrow, "stop");
            final int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(
                    columnIndexOrThrow, "title");
            // Capacity comes from the row count, so adding rows never grows the list.
            programs = new ArrayList<>(columnIndexOrThrow.getCount());
            // The cursor starts before the first row, so this visits each row once and none on an
            // empty result.
            while (columnIndexOrThrow.moveToNext()) {
                // NULL categories give a null string, which is passed to fromJson as is.
                final String s = columnIndexOrThrow.isNull(columnIndexOrThrow2) ? null : columnIndexOrThrow.getString(columnIndexOrThrow2);
                final List<String> fromJson = this.listConverter.fromJson(s);
                final String string = columnIndexOrThrow.isNull(columnIndexOrThrow3) ? null : columnIndexOrThrow.getString(columnIndexOrThrow3);
                final String string2 = columnIndexOrThrow.isNull(columnIndexOrThrow4) ? null : columnIndexOrThrow.getString(columnIndexOrThrow4);
                final String string3 = columnIndexOrThrow.isNull(columnIndexOrThrow5) ? null : columnIndexOrThrow.getString(columnIndexOrThrow5);
                final String string4 = columnIndexOrThrow.isNull(columnIndexOrThrow6) ? null : columnIndexOrThrow.getString(columnIndexOrThrow6);
                final String string5 = columnIndexOrThrow.isNull(columnIndexOrThrow7) ? null : columnIndexOrThrow.getString(columnIndexOrThrow7);
                // isNull is checked before getLong so a NULL time maps to a null Date instead of
                // the number getLong would produce.
                final Long longOrNull = columnIndexOrThrow.isNull(columnIndexOrThrow8) ? null : Long.valueOf(columnIndexOrThrow.getLong(columnIndexOrThrow8));
                final Date toDate = this.dateConverter.toDate(longOrNull);
                final Long longOrNull2 = columnIndexOrThrow.isNull(columnIndexOrThrow9) ? null : Long.valueOf(columnIndexOrThrow.getLong(columnIndexOrThrow9));
                final Date toDate2 = this.dateConverter.toDate(longOrNull2);
                final String string6 = columnIndexOrThrow.isNull(columnIndexOrThrow10) ? null : columnIndexOrThrow.getString(columnIndexOrThrow10);
                // Constructor arguments follow the same order as the columns: categories, channel,
                // country, description, icon, key, start, stop, title.
                programs.add(new EpgProgram(fromJson, string, string2, string3, string4, string5, toDate, toDate2, string6));
            }
        } finally {
            // Runs even if mapping throws, so the cursor is always closed and the query returned
            // to the pool.
            columnIndexOrThrow.close();
            queryAcquire.release();
        }
        return programs;
    }
    /**
     * Removes every program whose stop time is at or before timestamp.
     */
    public void deleteBefore(final long timestamp) {
        this.db.assertNotSuspendingTransaction();
        // Acquired outside the transaction and released in the finally block after endTransaction,
        // leaving the shared statement free for the next caller.
        final SupportSQLiteStatement acquire = this.preparedStatement.acquire();
        // Binding on each call replaces whatever value the previous use left in slot 1.
        acquire.bindLong(1, timestamp);
        // The delete commits only if setTransactionSuccessful runs; an exception from the delete
        // makes endTransaction roll it back.
        this.db.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
            this.preparedStatement.release(acquire);
        }
    }

    /**
     * One transaction covers the whole batch: a failure on any element rolls back all of them, so
     * five programs with a failing third one store none.
     */
    public void insertAll(final EpgProgram... array) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            this.insertionAdapter.insert(array);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }
    /**
     * Returns LiveData for the program on channel s that is airing at time w, meaning start <= w
     * and stop > w. For a program from 100 to 200, w = 100 and w = 199 match but w = 200 does not,
     * so of two back-to-back programs only the later one matches at their shared boundary.
     */
    public LiveData<EpgProgram> findAt(final String s, final long w) {
        // Three slots: the channel, then w once for each time bound.
        final RoomSQLiteQuery queryAcquire = RoomSQLiteQuery.acquire(
                "SELECT * FROM epg_program WHERE channel = ? AND start <= ? AND stop > ? LIMIT 1", 3);
        // A null channel binds NULL and matches no row, so the LiveData receives null.
        if (s == null) {
            queryAcquire.bindNull(1);
        } else {
            queryAcquire.bindString(1, s);
        }
        // Slot 2 is the start bound and slot 3 the stop bound; both take the same w.
        queryAcquire.bindLong(2, w);
        queryAcquire.bindLong(3, w);
        // Room reruns the Callable whenever epg_program is invalidated while the LiveData has
        // active observers, so the value follows later inserts and deletes; false runs the query
        // outside a transaction.
        return this.db.getInvalidationTracker().createLiveData(new String[] { "epg_program" }, false, new Callable<EpgProgram>() {
            // Every rerun of call reuses the bound query, so it cannot go back to the pool after
            // one run; it is released only when this Callable is finalized.
            @Override
            protected void finalize() {
                queryAcquire.release();
            }

            @Override 
            public EpgProgram call() {
                // Each run opens a new cursor over the same query and arguments bound in findAt.
                RoomDatabase database = db;
                RoomSQLiteQuery query = queryAcquire;
                final Cursor columnIndexOrThrow = DBUtil.query(
                        database, query, false, null);

                final EpgProgram result;
                EpgProgram program;
                try {
                    final int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(columnIndexOrThrow, "categories");
                    final int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(columnIndexOrThrow, "channel");
                    final int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(columnIndexOrThrow, "country");
                    final int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(columnIndexOrThrow, "description");
                    final int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(columnIndexOrThrow, "icon");
                    final int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(columnIndexOrThrow, "key");
                    final int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(columnIndexOrThrow, "start");
                    final int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(columnIndexOrThrow, "stop");
                    final int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(columnIndexOrThrow, "title");
                    // Only the first row is read, and LIMIT 1 in the query keeps at most one.
                    if (columnIndexOrThrow.moveToFirst()) {
                        String s;
                        if (columnIndexOrThrow.isNull(columnIndexOrThrow2)) {
                            s = null;
                        } else {
                            s = columnIndexOrThrow.getString(columnIndexOrThrow2);
                        }
                        // Each column goes through the same null checks and conversions as in
                        // findByChannel.
                        final List<String> fromJson = EpgProgramDao_Impl.this.listConverter.fromJson(s);
                        String string;
                        if (columnIndexOrThrow.isNull(columnIndexOrThrow3)) {
                            string = null;
                        } else {
                            string = columnIndexOrThrow.getString(columnIndexOrThrow3);
                        }
                        String string2;
                        if (columnIndexOrThrow.isNull(columnIndexOrThrow4)) {
                            string2 = null;
                        } else {
                            string2 = columnIndexOrThrow.getString(columnIndexOrThrow4);
                        }
                        String string3;
                        if (columnIndexOrThrow.isNull(columnIndexOrThrow5)) {
                            string3 = null;
                        } else {
                            string3 = columnIndexOrThrow.getString(columnIndexOrThrow5);
                        }
                        String string4;
                        if (columnIndexOrThrow.isNull(columnIndexOrThrow6)) {
                            string4 = null;
                        } else {
                            string4 = columnIndexOrThrow.getString(columnIndexOrThrow6);
                        }
                        String string5;
                        if (columnIndexOrThrow.isNull(columnIndexOrThrow7)) {
                            string5 = null;
                        } else {
                            string5 = columnIndexOrThrow.getString(columnIndexOrThrow7);
                        }
                        Long longOrNull;
                        if (columnIndexOrThrow.isNull(columnIndexOrThrow8)) {
                            longOrNull = null;
                        } else {
                            longOrNull = columnIndexOrThrow.getLong(columnIndexOrThrow8);
                        }
                        final Date toDate = EpgProgramDao_Impl.this.dateConverter.toDate(longOrNull);
                        Long longOrNull2;
                        if (columnIndexOrThrow.isNull(columnIndexOrThrow9)) {
                            longOrNull2 = null;
                        } else {
                            longOrNull2 = columnIndexOrThrow.getLong(columnIndexOrThrow9);
                        }
                        final Date toDate2 = EpgProgramDao_Impl.this.dateConverter.toDate(longOrNull2);
                        String string6;
                        if (columnIndexOrThrow.isNull(columnIndexOrThrow10)) {
                            string6 = null;
                        } else {
                            string6 = columnIndexOrThrow.getString(columnIndexOrThrow10);
                        }
                        program = new EpgProgram(fromJson, string, string2, string3, string4, string5, toDate, toDate2, string6);
                    } else {
                        // No program airing at w: the LiveData receives null.
                        program =null;
                    }
                    result = program;
                } finally {
                    // Only the cursor is closed here; the query stays bound for the next rerun.
                    columnIndexOrThrow.close();
                }
                return result;
            }
        });
    }

}
