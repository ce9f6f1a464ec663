/*
 * Reads and writes the alternate table through Room, turning each SQL result row's eight columns
 * into a PlaybackEntry. Every write method opens its own transaction, and the work commits only if
 * setTransactionSuccessful runs before endTransaction. The fixed DELETE statements come from
 * shared statement objects built once in the constructor, and each use must acquire one and then
 * release it. Statements that take a list are built on each call, with one placeholder per list
 * item. Reads take a pooled RoomSQLiteQuery and a cursor, and finally blocks close and release
 * both even when mapping throws.
 */
package app.db.dao2;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.elvatro.db.ElvatroAppDb_Impl;

import app.location7.ConnectionConverter;
import dao.AbstractDao;
import identity.Identifiable;
import app.db2.Mode;
import entity.Entity;
import app.media2.PlaybackEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * The shared statements and adapters are kept in fields so that their compiled SQL is reused
 * across calls instead of being prepared again each time.
 */
public final class AlternateDao extends AbstractDao {
    public final ConnectionConverter converter = new ConnectionConverter();
    /**
     * The one database that every statement here compiles against and every transaction here
     * begins on. The constructor stores the passed implementation under its RoomDatabase type.
     */
    public final RoomDatabase __db;
    /**
     * Both insertConnection and insertAndReturnIds insert through this adapter, so a change to how
     * it binds affects both methods.
     */
    public final AlternateInsertAdapter __insertAdapterOfPlaybackEntity;
    /**
     * Only insertConnectionOnConflict writes through this adapter.
     */
    public final AlternateReplaceAdapter __upsertAdapterOfPlaybackEntity;
    /**
     * delete(Identifiable) passes its argument to this adapter's handle method.
     */
    public final AlternateUpdateAdapter __updateAdapterOfPlaybackEntity;
    /**
     * This is the shared statement behind deleteById, which removes rows by an accesses threshold.
     */
    public final AlternateDeleteByAccessesBelow __preparedStmtOfDeleteByAccessesBelow;
    public final AlternateDeleteAll __preparedStmtOfDeleteAll;
    /**
     * deleteByAbandonedId binds a single long to this shared statement.
     */
    public final AlternateDeleteQuery __preparedStmtOfDeleteById;

    /**
     * Every helper gets the same database, so its statements run on that database's connection and
     * inside any transaction open on it. The adapters also receive this DAO.
     */
    public AlternateDao(ElvatroAppDb_Impl __db) {
        this.__db = __db;
        this.__insertAdapterOfPlaybackEntity = new AlternateInsertAdapter(this, __db);
        this.__upsertAdapterOfPlaybackEntity = new AlternateReplaceAdapter(this, __db);
        new AlternateDeleteAdapter(__db);
        this.__updateAdapterOfPlaybackEntity = new AlternateUpdateAdapter(this, __db);
        new AlternateUpdateAccessesStatement(__db);
        new AlternateDeleteAllocatedStatement(__db);
        this.__preparedStmtOfDeleteByAccessesBelow = new AlternateDeleteByAccessesBelow(__db);
        new AlternateDeleteByAccessesIn(__db);
        this.__preparedStmtOfDeleteAll = new AlternateDeleteAll(__db);
        this.__preparedStmtOfDeleteById = new AlternateDeleteQuery(__db);
    }

    /**
     * Deletes each row whose abandoned_inline_playback is in the list and returns how many rows
     * went. The SQL is rebuilt on each call because the number of placeholders follows the list
     * size. For example, [5, 9] becomes DELETE FROM alternate WHERE abandoned_inline_playback IN
     * (?,?), with 5 bound at index 1 and 9 at index 2.
     */
    @Override
    public int deleteAllByIds(List abandonedList) {
        __db.assertNotSuspendingTransaction();
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM alternate WHERE abandoned_inline_playback IN (");
        // An empty list yields IN (). SQLite accepts this and it matches no row, so the method
        // returns 0.
        StringUtil.appendPlaceholders(_stringBuilder, abandonedList.size());
        _stringBuilder.append(")");
        String _sql = _stringBuilder.toString();
        SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        // SQLite parameters start at 1, so binding starts at 1 and moves up once per element to
        // stay in step with the placeholders.
        int _argIndex = 1;
        // The raw list is read as Longs. An element of any other type throws ClassCastException
        // here, before any row is touched.
        for (Long _item : (List<Long>) abandonedList) {
            if (_item == null) {
                // A null element binds SQL NULL. NULL never compares equal inside IN, so it
                // removes nothing.
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, _item.longValue());
            }
            _argIndex++;
        }
        __db.beginTransaction();
        try {
            int _result = _stmt.executeUpdateDelete();
            // Marking success is what lets the delete commit. If executeUpdateDelete throws, this
            // line is skipped and endTransaction in finally rolls the delete back.
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Empties the alternate table through the shared statement, so no SQL is compiled on each
     * call.
     */
    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        // acquire hands out the shared compiled statement. The release in finally must give it
        // back so the next acquire can reuse it.
        SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // The release sits in finally, so it runs even when the delete throws.
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    /**
     * Removes the rows whose accesses count is strictly below accessesThreshold and returns how
     * many were deleted. For example, a threshold of 3 deletes rows with 0, 1 or 2 accesses and
     * keeps those with 3 or more.
     */
    @Override
    public int deleteById(long accessesThreshold) {
        __db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByAccessesBelow.acquire();
        // The threshold fills the single placeholder in the statement's WHERE accesses < ? clause.
        _stmt.bindLong(1, accessesThreshold);
        __db.beginTransaction();
        try {
            int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteByAccessesBelow.release(_stmt);
        }
    }

    /**
     * Inserts every entity inside one transaction, so a failure on any element also rolls back the
     * ones inserted before it. Returns the adapter's list of generated row ids.
     */
    @Override
    public List insertAndReturnIds(List entities) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The adapter inserts the elements one after another on the open transaction. If any
            // of them throws, the next line is skipped and nothing commits.
            List _result = __insertAdapterOfPlaybackEntity.insertAndReturnIdsList(entities);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * The cast runs before the transaction opens, so an Entity that is not a PlaybackEntry throws
     * ClassCastException with nothing to undo. The row id reported by the upsert adapter is
     * returned after the commit.
     */
    @Override
    public long insertConnectionOnConflict(Entity entity) {
        PlaybackEntry playbackEntry = (PlaybackEntry) entity;
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            long _result = __upsertAdapterOfPlaybackEntity.insertAndReturnId(playbackEntry);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Runs the shared statement with the id bound at index 1. Returns the count from
     * executeUpdateDelete, which is 0 when no row matched.
     */
    @Override
    public int deleteByAbandonedId(long id) {
        __db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        _stmt.bindLong(1, id);
        __db.beginTransaction();
        try {
            int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            // The statement goes back to be shared whether the delete succeeded or threw.
            __preparedStmtOfDeleteById.release(_stmt);
        }
    }

    /**
     * Wraps the inherited lookup in a transaction, so any statements it runs share one
     * transaction. The result is then cast to PlaybackEntry. A null from the superclass passes the
     * cast and is returned unchanged.
     */
    @Override
    public Entity findFirst(String name, int index) {
        __db.beginTransaction();
        try {
            PlaybackEntry _result = (PlaybackEntry) super.findFirst(name, index);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Returns the row whose allow_reload is nearest to targetMs, or null when the table is empty.
     * For example, with rows at 900 and 1150 and a target of 1000, the distances are 100 and 150,
     * so the 900 row wins. When two distances are equal, the row returned is whichever one SQLite
     * yields first.
     */
    @Override
    public Entity findClosestByAllowReload(long targetMs) {
        final String _sql = "SELECT * FROM alternate ORDER BY ABS(allow_reload - ?) ASC LIMIT 1";
        // The pooled query is acquired with room for one argument, matching the single ? in the
        // SQL. The release in finally gives it back.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, targetMs);
        __db.assertNotSuspendingTransaction();
        // The cursor is neither copied into memory nor given a cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column indexes are looked up by name once, before any row is read.
            // getColumnIndexOrThrow fails straight away if any of the eight columns is missing
            // from the result.
            final int _cursorIndexOfAbandonedInlinePlayback = CursorUtil.getColumnIndexOrThrow(_cursor, "abandoned_inline_playback");
            final int _cursorIndexOfScreenBrightness = CursorUtil.getColumnIndexOrThrow(_cursor, "screen_brightness");
            final int _cursorIndexOfAdjust = CursorUtil.getColumnIndexOrThrow(_cursor, "adjust");
            final int _cursorIndexOfAllowReload = CursorUtil.getColumnIndexOrThrow(_cursor, "allow_reload");
            final int _cursorIndexOfAccesses = CursorUtil.getColumnIndexOrThrow(_cursor, "accesses");
            final int _cursorIndexOfAccessory = CursorUtil.getColumnIndexOrThrow(_cursor, "accessory");
            final int _cursorIndexOfAlreadyAllocated = CursorUtil.getColumnIndexOrThrow(_cursor, "already_allocated");
            final int _cursorIndexOfAnimatedTitles = CursorUtil.getColumnIndexOrThrow(_cursor, "animated_titles");
            PlaybackEntry _result;
            // Only the first row is read. LIMIT 1 already ensures there is at most one.
            if (_cursor.moveToFirst()) {
                final long _tmpAbandonedInlinePlayback;
                _tmpAbandonedInlinePlayback = _cursor.getLong(_cursorIndexOfAbandonedInlinePlayback);
                final int _tmpScreenBrightness;
                _tmpScreenBrightness = _cursor.getInt(_cursorIndexOfScreenBrightness);
                final String _tmpAdjust;
                // adjust and accessory are text columns that may hold NULL, so isNull is checked
                // before getString. The numeric columns are read directly.
                if (_cursor.isNull(_cursorIndexOfAdjust)) {
                    _tmpAdjust = null;
                } else {
                    _tmpAdjust = _cursor.getString(_cursorIndexOfAdjust);
                }
                final long _tmpAllowReload;
                _tmpAllowReload = _cursor.getLong(_cursorIndexOfAllowReload);
                final long _tmpAccesses;
                _tmpAccesses = _cursor.getLong(_cursorIndexOfAccesses);
                final String _tmpAccessory;
                if (_cursor.isNull(_cursorIndexOfAccessory)) {
                    _tmpAccessory = null;
                } else {
                    _tmpAccessory = _cursor.getString(_cursorIndexOfAccessory);
                }
                final boolean _tmpAlreadyAllocated;
                // already_allocated is stored as an integer, and any non-zero value maps to true.
                // For example, 1 becomes true and 0 becomes false.
                final int _tmp = _cursor.getInt(_cursorIndexOfAlreadyAllocated);
                _tmpAlreadyAllocated = _tmp != 0;
                final int _tmpAnimatedTitles;
                _tmpAnimatedTitles = _cursor.getInt(_cursorIndexOfAnimatedTitles);
                final Mode _tmpMode;
                // animated_titles holds an integer code, which ConnectionConverter.select turns
                // into a Mode.
                _tmpMode = ConnectionConverter.select(_tmpAnimatedTitles);
                // The constructor arguments must follow the order of the reads above: id,
                // screen_brightness, adjust, allow_reload, accesses, accessory, the allocated
                // flag, then the mode.
                _result = new PlaybackEntry(_tmpAbandonedInlinePlayback, _tmpScreenBrightness, _tmpAdjust, _tmpAllowReload, _tmpAccesses, _tmpAccessory, _tmpAlreadyAllocated, _tmpMode);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed before the pooled query is released. Both steps run even when a
            // column lookup or a conversion throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns up to limit rows, ordered by accesses from highest to lowest. A limit of 0 gives an
     * empty list, and in SQLite a negative limit removes the cap.
     */
    @Override
    public List findTopByAccesses(int limit) {
        final String _sql = "SELECT * FROM alternate ORDER BY accesses DESC LIMIT ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The limit fills the LIMIT placeholder. The SQL has no other parameter.
        _statement.bindLong(_argIndex, limit);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfAbandonedInlinePlayback = CursorUtil.getColumnIndexOrThrow(_cursor, "abandoned_inline_playback");
            final int _cursorIndexOfScreenBrightness = CursorUtil.getColumnIndexOrThrow(_cursor, "screen_brightness");
            final int _cursorIndexOfAdjust = CursorUtil.getColumnIndexOrThrow(_cursor, "adjust");
            final int _cursorIndexOfAllowReload = CursorUtil.getColumnIndexOrThrow(_cursor, "allow_reload");
            final int _cursorIndexOfAccesses = CursorUtil.getColumnIndexOrThrow(_cursor, "accesses");
            final int _cursorIndexOfAccessory = CursorUtil.getColumnIndexOrThrow(_cursor, "accessory");
            final int _cursorIndexOfAlreadyAllocated = CursorUtil.getColumnIndexOrThrow(_cursor, "already_allocated");
            final int _cursorIndexOfAnimatedTitles = CursorUtil.getColumnIndexOrThrow(_cursor, "animated_titles");
            // The list is sized up front to the cursor's row count, which the LIMIT clause caps.
            final List<PlaybackEntry> _result = new ArrayList<PlaybackEntry>(_cursor.getCount());
            // moveToNext starts before the first row, so the loop visits each row once. When
            // nothing matched, the list comes back empty.
            while (_cursor.moveToNext()) {
                final PlaybackEntry _item;
                final long _tmpAbandonedInlinePlayback;
                _tmpAbandonedInlinePlayback = _cursor.getLong(_cursorIndexOfAbandonedInlinePlayback);
                final int _tmpScreenBrightness;
                _tmpScreenBrightness = _cursor.getInt(_cursorIndexOfScreenBrightness);
                final String _tmpAdjust;
                if (_cursor.isNull(_cursorIndexOfAdjust)) {
                    _tmpAdjust = null;
                } else {
                    _tmpAdjust = _cursor.getString(_cursorIndexOfAdjust);
                }
                final long _tmpAllowReload;
                _tmpAllowReload = _cursor.getLong(_cursorIndexOfAllowReload);
                final long _tmpAccesses;
                _tmpAccesses = _cursor.getLong(_cursorIndexOfAccesses);
                final String _tmpAccessory;
                if (_cursor.isNull(_cursorIndexOfAccessory)) {
                    _tmpAccessory = null;
                } else {
                    _tmpAccessory = _cursor.getString(_cursorIndexOfAccessory);
                }
                final boolean _tmpAlreadyAllocated;
                final int _tmp = _cursor.getInt(_cursorIndexOfAlreadyAllocated);
                _tmpAlreadyAllocated = _tmp != 0;
                final int _tmpAnimatedTitles;
                _tmpAnimatedTitles = _cursor.getInt(_cursorIndexOfAnimatedTitles);
                final Mode _tmpMode;
                _tmpMode = ConnectionConverter.select(_tmpAnimatedTitles);
                // Each row is mapped with the same column-to-field conversions as the single-row
                // finders.
                _item = new PlaybackEntry(_tmpAbandonedInlinePlayback, _tmpScreenBrightness, _tmpAdjust, _tmpAllowReload, _tmpAccesses, _tmpAccessory, _tmpAlreadyAllocated, _tmpMode);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Works like findTopByAccesses but keeps only rows whose already_allocated is 0, such as rows
     * that markAllocated has not yet set to 1. The limit is the second argument.
     */
    @Override
    public List findUnallocatedTopByAccesses(int limit) {
        final String _sql = "SELECT * FROM alternate WHERE already_allocated = ? ORDER BY accesses DESC LIMIT ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // The 0 is a fixed value for already_allocated, so rows storing any other value, including
        // 1, are left out.
        _statement.bindLong(_argIndex, 0);
        _argIndex = 2;
        // Index 2 is the LIMIT placeholder. Swapping the two bindings would filter on the limit
        // and cap the result by 0.
        _statement.bindLong(_argIndex, limit);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfAbandonedInlinePlayback = CursorUtil.getColumnIndexOrThrow(_cursor, "abandoned_inline_playback");
            final int _cursorIndexOfScreenBrightness = CursorUtil.getColumnIndexOrThrow(_cursor, "screen_brightness");
            final int _cursorIndexOfAdjust = CursorUtil.getColumnIndexOrThrow(_cursor, "adjust");
            final int _cursorIndexOfAllowReload = CursorUtil.getColumnIndexOrThrow(_cursor, "allow_reload");
            final int _cursorIndexOfAccesses = CursorUtil.getColumnIndexOrThrow(_cursor, "accesses");
            final int _cursorIndexOfAccessory = CursorUtil.getColumnIndexOrThrow(_cursor, "accessory");
            final int _cursorIndexOfAlreadyAllocated = CursorUtil.getColumnIndexOrThrow(_cursor, "already_allocated");
            final int _cursorIndexOfAnimatedTitles = CursorUtil.getColumnIndexOrThrow(_cursor, "animated_titles");
            final List<PlaybackEntry> _result = new ArrayList<PlaybackEntry>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final PlaybackEntry _item;
                final long _tmpAbandonedInlinePlayback;
                _tmpAbandonedInlinePlayback = _cursor.getLong(_cursorIndexOfAbandonedInlinePlayback);
                final int _tmpScreenBrightness;
                _tmpScreenBrightness = _cursor.getInt(_cursorIndexOfScreenBrightness);
                final String _tmpAdjust;
                if (_cursor.isNull(_cursorIndexOfAdjust)) {
                    _tmpAdjust = null;
                } else {
                    _tmpAdjust = _cursor.getString(_cursorIndexOfAdjust);
                }
                final long _tmpAllowReload;
                _tmpAllowReload = _cursor.getLong(_cursorIndexOfAllowReload);
                final long _tmpAccesses;
                _tmpAccesses = _cursor.getLong(_cursorIndexOfAccesses);
                final String _tmpAccessory;
                if (_cursor.isNull(_cursorIndexOfAccessory)) {
                    _tmpAccessory = null;
                } else {
                    _tmpAccessory = _cursor.getString(_cursorIndexOfAccessory);
                }
                final boolean _tmpAlreadyAllocated;
                final int _tmp = _cursor.getInt(_cursorIndexOfAlreadyAllocated);
                _tmpAlreadyAllocated = _tmp != 0;
                final int _tmpAnimatedTitles;
                _tmpAnimatedTitles = _cursor.getInt(_cursorIndexOfAnimatedTitles);
                final Mode _tmpMode;
                _tmpMode = ConnectionConverter.select(_tmpAnimatedTitles);
                _item = new PlaybackEntry(_tmpAbandonedInlinePlayback, _tmpScreenBrightness, _tmpAdjust, _tmpAllowReload, _tmpAccesses, _tmpAccessory, _tmpAlreadyAllocated, _tmpMode);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Looks up rows by abandoned_inline_playback. An IN list with a single placeholder acts as
     * plain equality, and the method returns the first matching row or null.
     */
    @Override
    public Entity findByAbandonedInlinePlayback(long abandoned) {
        final String _sql = "SELECT * FROM alternate WHERE abandoned_inline_playback IN (?)";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, abandoned);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfAbandonedInlinePlayback = CursorUtil.getColumnIndexOrThrow(_cursor, "abandoned_inline_playback");
            final int _cursorIndexOfScreenBrightness = CursorUtil.getColumnIndexOrThrow(_cursor, "screen_brightness");
            final int _cursorIndexOfAdjust = CursorUtil.getColumnIndexOrThrow(_cursor, "adjust");
            final int _cursorIndexOfAllowReload = CursorUtil.getColumnIndexOrThrow(_cursor, "allow_reload");
            final int _cursorIndexOfAccesses = CursorUtil.getColumnIndexOrThrow(_cursor, "accesses");
            final int _cursorIndexOfAccessory = CursorUtil.getColumnIndexOrThrow(_cursor, "accessory");
            final int _cursorIndexOfAlreadyAllocated = CursorUtil.getColumnIndexOrThrow(_cursor, "already_allocated");
            final int _cursorIndexOfAnimatedTitles = CursorUtil.getColumnIndexOrThrow(_cursor, "animated_titles");
            PlaybackEntry _result;
            // If several rows share the value, only the first one the cursor yields is mapped.
            if (_cursor.moveToFirst()) {
                final long _tmpAbandonedInlinePlayback;
                _tmpAbandonedInlinePlayback = _cursor.getLong(_cursorIndexOfAbandonedInlinePlayback);
                final int _tmpScreenBrightness;
                _tmpScreenBrightness = _cursor.getInt(_cursorIndexOfScreenBrightness);
                final String _tmpAdjust;
                if (_cursor.isNull(_cursorIndexOfAdjust)) {
                    _tmpAdjust = null;
                } else {
                    _tmpAdjust = _cursor.getString(_cursorIndexOfAdjust);
                }
                final long _tmpAllowReload;
                _tmpAllowReload = _cursor.getLong(_cursorIndexOfAllowReload);
                final long _tmpAccesses;
                _tmpAccesses = _cursor.getLong(_cursorIndexOfAccesses);
                final String _tmpAccessory;
                if (_cursor.isNull(_cursorIndexOfAccessory)) {
                    _tmpAccessory = null;
                } else {
                    _tmpAccessory = _cursor.getString(_cursorIndexOfAccessory);
                }
                final boolean _tmpAlreadyAllocated;
                final int _tmp = _cursor.getInt(_cursorIndexOfAlreadyAllocated);
                _tmpAlreadyAllocated = _tmp != 0;
                final int _tmpAnimatedTitles;
                _tmpAnimatedTitles = _cursor.getInt(_cursorIndexOfAnimatedTitles);
                final Mode _tmpMode;
                _tmpMode = ConnectionConverter.select(_tmpAnimatedTitles);
                _result = new PlaybackEntry(_tmpAbandonedInlinePlayback, _tmpScreenBrightness, _tmpAdjust, _tmpAllowReload, _tmpAccesses, _tmpAccessory, _tmpAlreadyAllocated, _tmpMode);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Among rows whose adjust equals the given text, returns the one whose allow_reload is closest
     * to allowReload. For example, with adjust "a", rows (a, 40) and (a, 70), and a target of 60,
     * the distances are 20 and 10, so the 70 row is returned.
     */
    @Override
    public Entity findByAdjustOrderedByAllowReload(String adjust, long allowReload) {
        final String _sql = "SELECT * FROM alternate WHERE adjust = ? ORDER BY ABS(allow_reload - ?) ASC LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // A null adjust binds SQL NULL. adjust = NULL is never true, so in that case the method
        // returns null, not rows whose adjust is null.
        if (adjust == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, adjust);
        }
        // The target value goes into the ABS(allow_reload - ?) ordering expression.
        _argIndex = 2;
        _statement.bindLong(_argIndex, allowReload);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfAbandonedInlinePlayback = CursorUtil.getColumnIndexOrThrow(_cursor, "abandoned_inline_playback");
            final int _cursorIndexOfScreenBrightness = CursorUtil.getColumnIndexOrThrow(_cursor, "screen_brightness");
            final int _cursorIndexOfAdjust = CursorUtil.getColumnIndexOrThrow(_cursor, "adjust");
            final int _cursorIndexOfAllowReload = CursorUtil.getColumnIndexOrThrow(_cursor, "allow_reload");
            final int _cursorIndexOfAccesses = CursorUtil.getColumnIndexOrThrow(_cursor, "accesses");
            final int _cursorIndexOfAccessory = CursorUtil.getColumnIndexOrThrow(_cursor, "accessory");
            final int _cursorIndexOfAlreadyAllocated = CursorUtil.getColumnIndexOrThrow(_cursor, "already_allocated");
            final int _cursorIndexOfAnimatedTitles = CursorUtil.getColumnIndexOrThrow(_cursor, "animated_titles");
            PlaybackEntry _result;
            if (_cursor.moveToFirst()) {
                final long _tmpAbandonedInlinePlayback;
                _tmpAbandonedInlinePlayback = _cursor.getLong(_cursorIndexOfAbandonedInlinePlayback);
                final int _tmpScreenBrightness;
                _tmpScreenBrightness = _cursor.getInt(_cursorIndexOfScreenBrightness);
                final String _tmpAdjust;
                if (_cursor.isNull(_cursorIndexOfAdjust)) {
                    _tmpAdjust = null;
                } else {
                    _tmpAdjust = _cursor.getString(_cursorIndexOfAdjust);
                }
                final long _tmpAllowReload;
                _tmpAllowReload = _cursor.getLong(_cursorIndexOfAllowReload);
                final long _tmpAccesses;
                _tmpAccesses = _cursor.getLong(_cursorIndexOfAccesses);
                final String _tmpAccessory;
                if (_cursor.isNull(_cursorIndexOfAccessory)) {
                    _tmpAccessory = null;
                } else {
                    _tmpAccessory = _cursor.getString(_cursorIndexOfAccessory);
                }
                final boolean _tmpAlreadyAllocated;
                final int _tmp = _cursor.getInt(_cursorIndexOfAlreadyAllocated);
                _tmpAlreadyAllocated = _tmp != 0;
                final int _tmpAnimatedTitles;
                _tmpAnimatedTitles = _cursor.getInt(_cursorIndexOfAnimatedTitles);
                final Mode _tmpMode;
                _tmpMode = ConnectionConverter.select(_tmpAnimatedTitles);
                _result = new PlaybackEntry(_tmpAbandonedInlinePlayback, _tmpScreenBrightness, _tmpAdjust, _tmpAllowReload, _tmpAccesses, _tmpAccessory, _tmpAlreadyAllocated, _tmpMode);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * An empty table gives an empty list. Otherwise the list holds exactly one entry.
     */
    @Override
    public List findByAdjustAndAnimatedTitles(int offset, String adjust) {
        // The arguments are ignored; only the most accessed entry is returned.
        return this.findTopByAccesses(1);
    }

    /**
     * Sets already_allocated to 1 on each row whose abandoned_inline_playback is in the list and
     * returns how many rows the update matched. For example, [3, 7] builds UPDATE alternate SET
     * already_allocated = ? WHERE abandoned_inline_playback in (?,?), with 1 at index 1, 3 at
     * index 2 and 7 at index 3.
     */
    @Override
    public int markAllocated(ArrayList abandonedList) {
        __db.assertNotSuspendingTransaction();
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("UPDATE alternate SET already_allocated = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" WHERE abandoned_inline_playback in (");
        final int _inputSize = abandonedList.size();
        // An empty list produces in (), which matches no row, so the method returns 0.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        // The flag value takes placeholder 1, so the ids start at index 2. Changing this order
        // would bind an id to the SET clause.
        final int _tmp = 1;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        // Elements are read as Longs while iterating. A null element binds NULL, which matches no
        // row.
        for (Long _item : (ArrayList<Long>) abandonedList) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, _item);
            }
            _argIndex++;
        }
        __db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            // The update commits only when this line is reached. An exception from
            // executeUpdateDelete leaves endTransaction to roll it back.
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Inserts one PlaybackEntry through the same adapter as insertAndReturnIds and returns its row
     * id. An argument of any other Entity type fails at the cast, before the transaction opens.
     */
    @Override
    public long insertConnection(Entity entity) {
        PlaybackEntry playbackEntry = (PlaybackEntry) entity;
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            long _result = __insertAdapterOfPlaybackEntity.insertAndReturnId(playbackEntry);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int delete(Identifiable entity) {
        PlaybackEntry playbackEntry = (PlaybackEntry) (Object) entity;
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            final int _result = __updateAdapterOfPlaybackEntity.handle(playbackEntry);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }
}
