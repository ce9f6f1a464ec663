/*
 * Room data-access object for the local table, which stores and reads PlaybackErrorEvent rows.
 * Writes go through insertion, update and shared-statement adapters built once in the constructor,
 * or through SQL assembled per call for id lists. Each write runs in its own transaction that
 * commits only when setTransactionSuccessful is reached. Reads acquire a pooled RoomSQLiteQuery
 * and map every cursor row with the same eight-column mapping and converters. They close the
 * cursor and release the query in a finally block. Every method except findFirst first runs Room's
 * check against being called inside a suspending transaction.
 */
package app.db2;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.elvatro.db.ElvatroAppDb_Impl;

import app.location7.AccessConverter;
import app.location7.ConnectionConverter;

import dao.AbstractDao;

import entity.Entity;

import identity.Identifiable;

import app.playback2.PlaybackErrorEvent;

import java.util.ArrayList;
import java.util.List;

public final class LocalDaoImpl extends AbstractDao {
    public final ConnectionConverter __connectionConverter = new ConnectionConverter();
    /**
     * Every statement, query and transaction below goes through this one database.
     */
    public final RoomDatabase __db;
    /**
     * Used by insertAndReturnIds and insertConnection.
     */
    public final InsertLocalIgnore __insertionAdapterOfPlaybackErrorEvent;
    public final DeleteAllLocal __preparedStmtOfDeleteAll;
    public final UpdateLocal __updateAdapterOfPlaybackErrorEvent;
    public final AccessConverter __accessConverter = new AccessConverter();

    /**
     * Used only by insertConnectionOnConflict.
     */
    public final InsertLocalReplace __insertionAdapterOfPlaybackErrorEvent_1;

    /**
     * Shared statement with a single long parameter, acquired and released by deleteById.
     */
    public final DeleteLocalByAccesses __deletionAdapterOfPlaybackErrorEvent_3;

    /**
     * Shared statement with a single long parameter, acquired and released by deleteByAbandonedId.
     */
    public final DeleteStaleLocal __preparedStmtOfModify;

    /**
     * Every adapter is bound to the same database. InsertLocalIgnore, InsertLocalReplace and
     * UpdateLocal also receive this DAO.
     */
    public LocalDaoImpl(ElvatroAppDb_Impl __db_Impl) {
        this.__db = __db_Impl;
        this.__insertionAdapterOfPlaybackErrorEvent = new InsertLocalIgnore(this, __db_Impl);
        this.__insertionAdapterOfPlaybackErrorEvent_1 = new InsertLocalReplace(this, __db_Impl);
        new DeleteLocalByKey(__db_Impl);
        this.__updateAdapterOfPlaybackErrorEvent = new UpdateLocal(this, __db_Impl);
        new DeleteLocalByAbandoned(__db_Impl);
        new DeleteLocalByAccessory(__db_Impl);
        this.__deletionAdapterOfPlaybackErrorEvent_3 = new DeleteLocalByAccesses(__db_Impl);
        new DeleteLocalByAccessesIn(__db_Impl);
        this.__preparedStmtOfDeleteAll = new DeleteAllLocal(__db_Impl);
        this.__preparedStmtOfModify = new DeleteStaleLocal(__db_Impl);
    }

    @Override
    public final List insertAndReturnIds(List localEntities) {
        // Blocking call, so Room's guard runs before any transaction is opened.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        // If the batch insert throws, setTransactionSuccessful is skipped and endTransaction rolls
        // back. A failing batch therefore leaves no partial rows behind.
        try {
            List resultValue = this.__insertionAdapterOfPlaybackErrorEvent.insertAndReturnIdsList(localEntities);
            this.__db.setTransactionSuccessful();
            return resultValue;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public final long insertConnectionOnConflict(Entity entity) {
        // The cast throws ClassCastException for any Entity that is not a PlaybackErrorEvent, and
        // it does so before a transaction is opened.
        PlaybackErrorEvent localEntity = (PlaybackErrorEvent) entity;
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Uses InsertLocalReplace, where insertConnection uses InsertLocalIgnore. The returned
            // id comes from that adapter.
            long resultValue = this.__insertionAdapterOfPlaybackErrorEvent_1.insertAndReturnId(localEntity);
            this.__db.setTransactionSuccessful();
            return resultValue;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public final long insertConnection(Entity entity) {
        PlaybackErrorEvent localEntity = (PlaybackErrorEvent) entity;
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // The single-row counterpart of insertAndReturnIds on the same adapter, and it follows
            // the same commit-or-rollback rule.
            long resultValue = this.__insertionAdapterOfPlaybackErrorEvent.insertAndReturnId(localEntity);
            this.__db.setTransactionSuccessful();
            return resultValue;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public final int delete(Identifiable event) {
        // The cast fails with ClassCastException unless the argument really is a PlaybackErrorEvent.
        PlaybackErrorEvent localEntity = (PlaybackErrorEvent) (Object) event;
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // The returned count is whatever the adapter's handle reports for this one entity.
            int resultValue = this.__updateAdapterOfPlaybackErrorEvent.handle(localEntity);
            this.__db.setTransactionSuccessful();
            return resultValue;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public final int deleteAllByIds(List abandonedInlinePlaybackIds) {
        this.__db.assertNotSuspendingTransaction();
        // The IN list gets one placeholder per element, so the SQL text changes with list size and
        // is compiled on each call. For example, three ids give "DELETE FROM local WHERE
        // abandoned_inline_playback IN (?,?,?)".
        StringBuilder _stringBuilder = androidx.room.util.StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM local WHERE abandoned_inline_playback IN (");
        androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, abandonedInlinePlaybackIds.size());
        _stringBuilder.append(")");
        SupportSQLiteStatement _stmt = this.__db.compileStatement(_stringBuilder.toString());
        // SQLite parameter indices start at 1. The ids fill indices 1 to n in list order.
        int _argIndex = 1;
        for (Long id : (List<Long>) abandonedInlinePlaybackIds) {
            if (id == null) {
                // A null id binds SQL NULL, which matches no row under IN, so it deletes nothing.
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, id.longValue());
            }
            _argIndex++;
        }
        // Binding happens before the transaction begins. Only the execution is inside it, and a
        // failure there rolls back.
        this.__db.beginTransaction();
        try {
            int _result = _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public final int deleteById(long accessLimit) {
        this.__db.assertNotSuspendingTransaction();
        // The statement is taken from the shared adapter rather than compiled per call, and the
        // long is bound as its only parameter.
        SupportSQLiteStatement _stmt = this.__deletionAdapterOfPlaybackErrorEvent_3.acquire();
        _stmt.bindLong(1, accessLimit);
        this.__db.beginTransaction();
        try {
            int _result = _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
            // Releasing in finally, after endTransaction, hands the statement back to the adapter
            // even when the delete throws.
            this.__deletionAdapterOfPlaybackErrorEvent_3.release(_stmt);
        }
    }

    @Override
    public final int deleteByAbandonedId(long value) {
        this.__db.assertNotSuspendingTransaction();
        // This has the same acquire, bind, execute and release pattern as deleteById, on the other
        // shared statement.
        SupportSQLiteStatement _stmt = this.__preparedStmtOfModify.acquire();
        _stmt.bindLong(1, value);
        this.__db.beginTransaction();
        try {
            int _result = _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfModify.release(_stmt);
        }
    }

    @Override
    public final void deleteAll() {
        this.__db.assertNotSuspendingTransaction();
        // No parameters are bound, and the affected-row count is discarded.
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAll.acquire();
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public final Entity findByAbandonedInlinePlayback(long accessLimit) {
        // IN with a single placeholder matches only rows whose abandoned_inline_playback equals
        // the given value.
        androidx.room.RoomSQLiteQuery statement = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM local WHERE abandoned_inline_playback IN (?)", 1);
        statement.bindLong(1, accessLimit);
        PlaybackErrorEvent localEntity = null;
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(this.__db, statement, false, null);
        try {
            // Column indices are looked up by name, so column order in the table does not matter.
            // A missing column throws instead of reading a wrong index.
            int columnIndexOrThrow = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "abandoned_inline_playback");
            int columnIndexOrThrow2 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "adjust");
            int columnIndexOrThrow3 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "allow_reload");
            int columnIndexOrThrow4 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "started");
            int columnIndexOrThrow5 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "accesses");
            int columnIndexOrThrow6 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "accessory");
            int columnIndexOrThrow7 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "already_allocated");
            int columnIndexOrThrow8 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "animated_titles");
            // Only the first row is read. With no match, localEntity stays null and null is
            // returned.
            if (cursor.moveToFirst()) {
                // The two nullable text columns, adjust and accessory, become null when SQL NULL.
                // The started column is read as int through AccessConverter.choose, and
                // animated_titles through ConnectionConverter.select. already_allocated is true
                // for any nonzero value.
                localEntity = new PlaybackErrorEvent(cursor.getLong(columnIndexOrThrow), cursor.isNull(columnIndexOrThrow2) ? null : cursor.getString(columnIndexOrThrow2), cursor.getLong(columnIndexOrThrow3), AccessConverter.choose(cursor.getInt(columnIndexOrThrow4)), cursor.getLong(columnIndexOrThrow5), cursor.isNull(columnIndexOrThrow6) ? null : cursor.getString(columnIndexOrThrow6), cursor.getInt(columnIndexOrThrow7) != 0, ConnectionConverter.select(cursor.getInt(columnIndexOrThrow8)));
            }
            return localEntity;
        } finally {
            // The cursor is closed and the pooled query released even when mapping throws.
            cursor.close();
            statement.release();
        }
    }

    @Override
    public final Entity findClosestByAllowReload(long allowReload) {
        // Rows are ranked by distance from the argument. For example, with allow_reload values
        // 100, 150 and 220 and an argument of 180, the distances are 80, 30 and 40, so the row
        // with 150 is returned. An empty table returns null.
        androidx.room.RoomSQLiteQuery statement = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM local ORDER BY ABS(allow_reload - ?) ASC LIMIT 1", 1);
        statement.bindLong(1, allowReload);
        PlaybackErrorEvent localEntity = null;
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(this.__db, statement, false, null);
        try {
            int columnIndexOrThrow = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "abandoned_inline_playback");
            int columnIndexOrThrow2 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "adjust");
            int columnIndexOrThrow3 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "allow_reload");
            int columnIndexOrThrow4 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "started");
            int columnIndexOrThrow5 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "accesses");
            int columnIndexOrThrow6 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "accessory");
            int columnIndexOrThrow7 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "already_allocated");
            int columnIndexOrThrow8 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "animated_titles");
            // Uses the same row mapping as findByAbandonedInlinePlayback.
            if (cursor.moveToFirst()) {
                localEntity = new PlaybackErrorEvent(cursor.getLong(columnIndexOrThrow), cursor.isNull(columnIndexOrThrow2) ? null : cursor.getString(columnIndexOrThrow2), cursor.getLong(columnIndexOrThrow3), AccessConverter.choose(cursor.getInt(columnIndexOrThrow4)), cursor.getLong(columnIndexOrThrow5), cursor.isNull(columnIndexOrThrow6) ? null : cursor.getString(columnIndexOrThrow6), cursor.getInt(columnIndexOrThrow7) != 0, ConnectionConverter.select(cursor.getInt(columnIndexOrThrow8)));
            }
            return localEntity;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    @Override
    public final Entity findByAdjustOrderedByAllowReload(String adjust, long allowReload) {
        // Filters on adjust first, then picks the row whose allow_reload is nearest to the
        // argument, as in findClosestByAllowReload.
        androidx.room.RoomSQLiteQuery statement = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM local WHERE adjust = ? ORDER BY ABS(allow_reload - ?) ASC LIMIT 1", 2);
        // A null adjust binds SQL NULL, and "adjust = NULL" is never true, so a null argument
        // always yields null.
        if (adjust == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, adjust);
        }
        statement.bindLong(2, allowReload);
        PlaybackErrorEvent localEntity = null;
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(this.__db, statement, false, null);
        try {
            int columnIndexOrThrow = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "abandoned_inline_playback");
            int columnIndexOrThrow2 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "adjust");
            int columnIndexOrThrow3 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "allow_reload");
            int columnIndexOrThrow4 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "started");
            int columnIndexOrThrow5 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "accesses");
            int columnIndexOrThrow6 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "accessory");
            int columnIndexOrThrow7 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "already_allocated");
            int columnIndexOrThrow8 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "animated_titles");
            if (cursor.moveToFirst()) {
                localEntity = new PlaybackErrorEvent(cursor.getLong(columnIndexOrThrow), cursor.isNull(columnIndexOrThrow2) ? null : cursor.getString(columnIndexOrThrow2), cursor.getLong(columnIndexOrThrow3), AccessConverter.choose(cursor.getInt(columnIndexOrThrow4)), cursor.getLong(columnIndexOrThrow5), cursor.isNull(columnIndexOrThrow6) ? null : cursor.getString(columnIndexOrThrow6), cursor.getInt(columnIndexOrThrow7) != 0, ConnectionConverter.select(cursor.getInt(columnIndexOrThrow8)));
            }
            return localEntity;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    @Override
    public final List findByAdjustAndAnimatedTitles(int animatedTitles, String adjust) {
        // Filters on adjust and animated_titles and ranks by accesses, highest first.
        androidx.room.RoomSQLiteQuery statement = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM local WHERE adjust = ? AND animated_titles = ? ORDER BY accesses DESC LIMIT ?", 3);
        // A null adjust binds SQL NULL and matches nothing, which gives an empty list.
        if (adjust == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, adjust);
        }
        statement.bindLong(2, animatedTitles);
        // The LIMIT is bound to 1, so the returned list holds at most one row even though a List
        // is returned.
        statement.bindLong(3, 1);
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = androidx.room.util.DBUtil.query(this.__db, statement, false, null);
        try {
            int _cursorIndexOfAbandonedInlinePlayback = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "abandoned_inline_playback");
            int _cursorIndexOfAdjust = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "adjust");
            int _cursorIndexOfAllowReload = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "allow_reload");
            int _cursorIndexOfStarted = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "started");
            int _cursorIndexOfAccesses = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "accesses");
            int _cursorIndexOfAccessory = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "accessory");
            int _cursorIndexOfAlreadyAllocated = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "already_allocated");
            int _cursorIndexOfAnimatedTitles = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "animated_titles");
            // The list is presized from the cursor's row count, then filled in query order.
            List<PlaybackErrorEvent> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                PlaybackErrorEvent _item = new PlaybackErrorEvent(_cursor.getLong(_cursorIndexOfAbandonedInlinePlayback), _cursor.isNull(_cursorIndexOfAdjust) ? null : _cursor.getString(_cursorIndexOfAdjust), _cursor.getLong(_cursorIndexOfAllowReload), AccessConverter.choose(_cursor.getInt(_cursorIndexOfStarted)), _cursor.getLong(_cursorIndexOfAccesses), _cursor.isNull(_cursorIndexOfAccessory) ? null : _cursor.getString(_cursorIndexOfAccessory), _cursor.getInt(_cursorIndexOfAlreadyAllocated) != 0, ConnectionConverter.select(_cursor.getInt(_cursorIndexOfAnimatedTitles)));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            statement.release();
        }
    }

    @Override
    public final List findTopByAccesses(int itemLimit) {
        androidx.room.RoomSQLiteQuery statement = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM local ORDER BY accesses DESC LIMIT ?", 1);
        // The int limit is widened to long for binding. With 0, the query returns an empty list.
        statement.bindLong(1, (long) itemLimit);
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = androidx.room.util.DBUtil.query(this.__db, statement, false, null);
        try {
            int _cursorIndexOfAbandonedInlinePlayback = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "abandoned_inline_playback");
            int _cursorIndexOfAdjust = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "adjust");
            int _cursorIndexOfAllowReload = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "allow_reload");
            int _cursorIndexOfStarted = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "started");
            int _cursorIndexOfAccesses = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "accesses");
            int _cursorIndexOfAccessory = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "accessory");
            int _cursorIndexOfAlreadyAllocated = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "already_allocated");
            int _cursorIndexOfAnimatedTitles = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "animated_titles");
            // Builds a list of every row up to the limit, with the highest accesses first.
            List<PlaybackErrorEvent> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                PlaybackErrorEvent _item = new PlaybackErrorEvent(_cursor.getLong(_cursorIndexOfAbandonedInlinePlayback), _cursor.isNull(_cursorIndexOfAdjust) ? null : _cursor.getString(_cursorIndexOfAdjust), _cursor.getLong(_cursorIndexOfAllowReload), AccessConverter.choose(_cursor.getInt(_cursorIndexOfStarted)), _cursor.getLong(_cursorIndexOfAccesses), _cursor.isNull(_cursorIndexOfAccessory) ? null : _cursor.getString(_cursorIndexOfAccessory), _cursor.getInt(_cursorIndexOfAlreadyAllocated) != 0, ConnectionConverter.select(_cursor.getInt(_cursorIndexOfAnimatedTitles)));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            statement.release();
        }
    }

    @Override
    public final List findUnallocatedTopByAccesses(int itemLimit) {
        androidx.room.RoomSQLiteQuery statement = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM local WHERE already_allocated = ? ORDER BY accesses DESC LIMIT ?", 2);
        // Binds already_allocated to 0, so only rows not yet flagged by markAllocated are
        // returned.
        statement.bindLong(1, 0);
        // With a limit of 5 and three unallocated rows, all three are returned in descending
        // accesses order.
        statement.bindLong(2, (long) itemLimit);
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = androidx.room.util.DBUtil.query(this.__db, statement, false, null);
        try {
            int _cursorIndexOfAbandonedInlinePlayback = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "abandoned_inline_playback");
            int _cursorIndexOfAdjust = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "adjust");
            int _cursorIndexOfAllowReload = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "allow_reload");
            int _cursorIndexOfStarted = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "started");
            int _cursorIndexOfAccesses = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "accesses");
            int _cursorIndexOfAccessory = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "accessory");
            int _cursorIndexOfAlreadyAllocated = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "already_allocated");
            int _cursorIndexOfAnimatedTitles = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "animated_titles");
            List<PlaybackErrorEvent> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                PlaybackErrorEvent _item = new PlaybackErrorEvent(_cursor.getLong(_cursorIndexOfAbandonedInlinePlayback), _cursor.isNull(_cursorIndexOfAdjust) ? null : _cursor.getString(_cursorIndexOfAdjust), _cursor.getLong(_cursorIndexOfAllowReload), AccessConverter.choose(_cursor.getInt(_cursorIndexOfStarted)), _cursor.getLong(_cursorIndexOfAccesses), _cursor.isNull(_cursorIndexOfAccessory) ? null : _cursor.getString(_cursorIndexOfAccessory), _cursor.getInt(_cursorIndexOfAlreadyAllocated) != 0, ConnectionConverter.select(_cursor.getInt(_cursorIndexOfAnimatedTitles)));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            statement.release();
        }
    }

    // Sets already_allocated to 1 for every given id.
    @Override
    public final int markAllocated(ArrayList abandonedInlineIds) {
        this.__db.assertNotSuspendingTransaction();
        StringBuilder _stringBuilder = androidx.room.util.StringUtil.newStringBuilder();
        // The new value is itself a parameter at index 1, so the ids start at index 2. For
        // example, two ids give "UPDATE local SET already_allocated = ? WHERE
        // abandoned_inline_playback in (?,?)", bound as 1, id1, id2.
        _stringBuilder.append("UPDATE local SET already_allocated = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" WHERE abandoned_inline_playback in (");
        androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, abandonedInlineIds.size());
        _stringBuilder.append(")");
        SupportSQLiteStatement _stmt = this.__db.compileStatement(_stringBuilder.toString());
        _stmt.bindLong(1, 1);
        // Starting at 2 keeps the id bindings from overwriting the value bound at index 1.
        int _argIndex = 2;
        for (Long id : (ArrayList<Long>) abandonedInlineIds) {
            if (id == null) {
                // A null id binds SQL NULL, which matches no row in the IN list.
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, id.longValue());
            }
            _argIndex++;
        }
        this.__db.beginTransaction();
        try {
            // Returns the number of rows updated. Ids without a row simply add nothing to the
            // count.
            int _result = _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
        }
    }

    // Runs the inherited lookup inside a transaction.
    @Override
    public final Entity findFirst(String adjust, int animatedTitles) {
        // This method has no suspending-transaction check, unlike the others.
        this.__db.beginTransaction();
        try {
            // The inherited lookup runs with the transaction already open, so its steps commit
            // together or roll back together. A null result passes the cast and is returned as
            // null.
            PlaybackErrorEvent _result = (PlaybackErrorEvent) super.findFirst(adjust, animatedTitles);
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
        }
    }
}
