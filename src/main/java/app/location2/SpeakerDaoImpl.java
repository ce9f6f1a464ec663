/*
 * Maps the speaker table to CacheEntry objects for Room, reading rows by column name and writing
 * entries through the insert, replace and update adapters or through pooled shared statements.
 * Each write runs in a transaction of its own that is marked successful only after the statement
 * returns, so an exception reaches endTransaction unmarked and the work rolls back. Reads bind
 * their argument into a pooled RoomSQLiteQuery, map each row with the same seven-column layout,
 * and release cursor and query in finally. Some finders only wrap another method here in a
 * transaction, and Android nests such inner transactions inside the outer one.
 */
package app.location2;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.elvatro.db.ElvatroAppDb_Impl;

import java.util.ArrayList;
import java.util.List;

import androidx.room.RoomSQLiteQuery;
import app.converters.Converter;
import dao.AbstractDao;
import entity.Entity;
import app.items.ItemKind;
import app.items.ItemKindAdvanced;
import app.items.ItemKindBasic;
import identity.Identifiable;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import flow.CacheEntry;
import kotlin.collections.CollectionsKt;

public final class SpeakerDaoImpl extends AbstractDao {

    public final Converter converter = new Converter();
    /**
     * Single database that every statement and transaction in this class uses; each adapter is
     * built on the same instance, so they all share its transactions.
     */
    public final RoomDatabase database;
    /**
     * The insert adapter keeps an existing row on conflict while the replace adapter overwrites
     * it; both bind a CacheEntry into the same seven columns.
     */
    public final SpeakerInsertAdapter insertAdapter;
    public final SpeakerReplaceAdapter replaceAdapter;
    public final SpeakerUpdateAdapter updateAdapter;
    /**
     * Shared statements: acquire hands out the compiled statement, and release must follow in
     * finally so the statement can be handed out again on the next call.
     */
    public final DeleteSpeakerByAccessesBelowQuery deleteLessAdapter;
    public final DeleteAllSpeakersQuery deleteAllAdapter;

    public SpeakerDaoImpl(ElvatroAppDb_Impl database) {
        this.database = database;
        insertAdapter = new SpeakerInsertAdapter(this, database);
        replaceAdapter = new SpeakerReplaceAdapter(this, database);
        SpeakerDeleteAdapter deleteAdapter = new SpeakerDeleteAdapter(database);
        updateAdapter = new SpeakerUpdateAdapter(this, database);
        DeleteSpeakerByIdQuery deleteById = new DeleteSpeakerByIdQuery(database);
        DeleteSpeakerByAccessoryQuery deleteByAccessory = new DeleteSpeakerByAccessoryQuery(database);
        deleteLessAdapter = new DeleteSpeakerByAccessesBelowQuery(database);
        DeleteSpeakerByAccessesInQuery deleteByAccessesIn = new DeleteSpeakerByAccessesInQuery(database);
        deleteAllAdapter = new DeleteAllSpeakersQuery(database);
    }

    @Override
    public final void deleteAll() {
        // Fails fast if the calling thread sits inside a suspending Room transaction, where this
        // blocking SQL must not run.
        database.assertNotSuspendingTransaction();
        // Acquired before the transaction and released only after endTransaction, so no other
        // caller gets this statement while it is still executing.
        SupportSQLiteStatement stmt = deleteAllAdapter.acquire();
        database.beginTransaction();
        try {
            // Removes every speaker row; the count it returns is dropped.
            stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteAllAdapter.release(stmt);
        }
    }

    @Override
    public final CacheEntry findClosestByAllowReload(long accesses) {
        // Picks the row whose accesses value lies nearest the argument: with rows at 10, 25 and 40
        // and an argument of 30, the distances are 20, 5 and 10, so the 25 row wins. Equal
        // distances leave the pick to SQLite, and an empty table yields null.
        final String _sql = "SELECT * FROM speaker ORDER BY ABS(accesses - ?) ASC LIMIT 1";
        // Pooled query with room for one argument; release in finally returns it to the pool, so
        // it must not be used after that.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, accesses);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Positions are looked up by name once per cursor; a missing column throws instead of
            // reading the wrong field.
            final int _cursorIndexOfAbandonedInlinePlayback = CursorUtil.getColumnIndexOrThrow(_cursor, "abandoned_inline_playback");
            final int _cursorIndexOfCompatible = CursorUtil.getColumnIndexOrThrow(_cursor, "compatible");
            final int _cursorIndexOfAccesses = CursorUtil.getColumnIndexOrThrow(_cursor, "accesses");
            final int _cursorIndexOfBit = CursorUtil.getColumnIndexOrThrow(_cursor, "bit");
            final int _cursorIndexOfSurfaceSize = CursorUtil.getColumnIndexOrThrow(_cursor, "surface_size");
            final int _cursorIndexOfScroll = CursorUtil.getColumnIndexOrThrow(_cursor, "scroll");
            final int _cursorIndexOfAccessory = CursorUtil.getColumnIndexOrThrow(_cursor, "accessory");
            final CacheEntry _result;
            if (_cursor.moveToFirst()) {
                final long _tmpAbandonedTimestamp;
                _tmpAbandonedTimestamp = _cursor.getLong(_cursorIndexOfAbandonedInlinePlayback);
                final long _tmpRetryAfter;
                _tmpRetryAfter = _cursor.getLong(_cursorIndexOfCompatible);
                final long _tmpFetchedAt;
                _tmpFetchedAt = _cursor.getLong(_cursorIndexOfAccesses);
                final ItemKind _tmpPayload;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfBit);
                // bit indexes a two-element list, so 0 gives ItemKindBasic, 1 gives
                // ItemKindAdvanced, and any other stored number throws IndexOutOfBoundsException.
                _tmpPayload = CollectionsKt.listOf(new ItemKind[]{ItemKindBasic.INSTANCE, ItemKindAdvanced.INSTANCE}).get(_tmp);
                final String _tmpEtag;
                // Text columns are tested with isNull first so that a SQL NULL becomes a Java
                // null.
                if (_cursor.isNull(_cursorIndexOfSurfaceSize)) {
                    _tmpEtag = null;
                } else {
                    _tmpEtag = _cursor.getString(_cursorIndexOfSurfaceSize);
                }
                final String _tmpLastModified;
                if (_cursor.isNull(_cursorIndexOfScroll)) {
                    _tmpLastModified = null;
                } else {
                    _tmpLastModified = _cursor.getString(_cursorIndexOfScroll);
                }
                final String _tmpSourceId;
                if (_cursor.isNull(_cursorIndexOfAccessory)) {
                    _tmpSourceId = null;
                } else {
                    _tmpSourceId = _cursor.getString(_cursorIndexOfAccessory);
                }
                // Argument order matters: compatible fills the second slot, which the insert
                // adapters write from getExpiresAt, and accesses fills the third, written from
                // getFetchedAt.
                _result = new CacheEntry(_tmpAbandonedTimestamp, _tmpRetryAfter, _tmpFetchedAt, _tmpPayload, _tmpEtag, _tmpLastModified, _tmpSourceId);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public final int deleteById(long accesses) {
        database.assertNotSuspendingTransaction();
        // Binds the value as parameter 1 of the deleteLessAdapter statement and returns how many
        // rows that statement removed.
        SupportSQLiteStatement stmt = deleteLessAdapter.acquire();
        int _argIndex = 1;
        stmt.bindLong(_argIndex, accesses);
        database.beginTransaction();
        try {
            int _result = stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
            deleteLessAdapter.release(stmt);
        }
    }

    @Override
    public final List insertAndReturnIds(List entities) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Every entry goes through the ignore-on-conflict adapter in one transaction, so an
            // exception part way through rolls back the earlier inserts too. The list holds one
            // row id per entry in input order, and Android reports -1 for an entry that was
            // skipped.
            List _result = insertAdapter.insertAndReturnIdsList(entities);
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public final long insertConnectionOnConflict(Entity entity) {
        // Any Entity that is not a CacheEntry throws ClassCastException here.
        CacheEntry entry = (CacheEntry) entity;
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // INSERT OR REPLACE has SQLite delete a row that clashes on a unique constraint before
            // inserting, so the returned id belongs to the newly written row.
            long _result = replaceAdapter.insertAndReturnId(entry);
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public final List findTopByAccesses(int limit) {
        // Yields at most limit rows with no ORDER BY, so SQLite decides which rows come back and
        // in what order. A limit of 0 gives an empty list, and in SQLite a negative limit means no
        // limit.
        final String _sql = "SELECT * FROM speaker LIMIT ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, limit);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfAbandonedInlinePlayback = CursorUtil.getColumnIndexOrThrow(_cursor, "abandoned_inline_playback");
            final int _cursorIndexOfCompatible = CursorUtil.getColumnIndexOrThrow(_cursor, "compatible");
            final int _cursorIndexOfAccesses = CursorUtil.getColumnIndexOrThrow(_cursor, "accesses");
            final int _cursorIndexOfBit = CursorUtil.getColumnIndexOrThrow(_cursor, "bit");
            final int _cursorIndexOfSurfaceSize = CursorUtil.getColumnIndexOrThrow(_cursor, "surface_size");
            final int _cursorIndexOfScroll = CursorUtil.getColumnIndexOrThrow(_cursor, "scroll");
            final int _cursorIndexOfAccessory = CursorUtil.getColumnIndexOrThrow(_cursor, "accessory");
            // Presized to the row count; each moveToNext pass maps one row exactly as
            // findClosestByAllowReload maps its single row.
            final List<CacheEntry> _result = new ArrayList<CacheEntry>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final CacheEntry _item;
                final long _tmpAbandonedTimestamp;
                _tmpAbandonedTimestamp = _cursor.getLong(_cursorIndexOfAbandonedInlinePlayback);
                final long _tmpRetryAfter;
                _tmpRetryAfter = _cursor.getLong(_cursorIndexOfCompatible);
                final long _tmpFetchedAt;
                _tmpFetchedAt = _cursor.getLong(_cursorIndexOfAccesses);
                final ItemKind _tmpPayload;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfBit);
                _tmpPayload = CollectionsKt.listOf(new ItemKind[]{ItemKindBasic.INSTANCE, ItemKindAdvanced.INSTANCE}).get(_tmp);
                final String _tmpEtag;
                if (_cursor.isNull(_cursorIndexOfSurfaceSize)) {
                    _tmpEtag = null;
                } else {
                    _tmpEtag = _cursor.getString(_cursorIndexOfSurfaceSize);
                }
                final String _tmpLastModified;
                if (_cursor.isNull(_cursorIndexOfScroll)) {
                    _tmpLastModified = null;
                } else {
                    _tmpLastModified = _cursor.getString(_cursorIndexOfScroll);
                }
                final String _tmpSourceId;
                if (_cursor.isNull(_cursorIndexOfAccessory)) {
                    _tmpSourceId = null;
                } else {
                    _tmpSourceId = _cursor.getString(_cursorIndexOfAccessory);
                }
                _item = new CacheEntry(_tmpAbandonedTimestamp, _tmpRetryAfter, _tmpFetchedAt, _tmpPayload, _tmpEtag, _tmpLastModified, _tmpSourceId);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public final Entity findByAbandonedInlinePlayback(long id) {
        // An IN list with one placeholder works as an equality test on abandoned_inline_playback;
        // only the first matching row is mapped, and no match gives null.
        final String _sql = "SELECT * FROM speaker WHERE abandoned_inline_playback IN (?)";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfAbandonedInlinePlayback = CursorUtil.getColumnIndexOrThrow(_cursor, "abandoned_inline_playback");
            final int _cursorIndexOfCompatible = CursorUtil.getColumnIndexOrThrow(_cursor, "compatible");
            final int _cursorIndexOfAccesses = CursorUtil.getColumnIndexOrThrow(_cursor, "accesses");
            final int _cursorIndexOfBit = CursorUtil.getColumnIndexOrThrow(_cursor, "bit");
            final int _cursorIndexOfSurfaceSize = CursorUtil.getColumnIndexOrThrow(_cursor, "surface_size");
            final int _cursorIndexOfScroll = CursorUtil.getColumnIndexOrThrow(_cursor, "scroll");
            final int _cursorIndexOfAccessory = CursorUtil.getColumnIndexOrThrow(_cursor, "accessory");
            final CacheEntry _result;
            if (_cursor.moveToFirst()) {
                final long _tmpAbandonedTimestamp;
                _tmpAbandonedTimestamp = _cursor.getLong(_cursorIndexOfAbandonedInlinePlayback);
                final long _tmpRetryAfter;
                _tmpRetryAfter = _cursor.getLong(_cursorIndexOfCompatible);
                final long _tmpFetchedAt;
                _tmpFetchedAt = _cursor.getLong(_cursorIndexOfAccesses);
                final ItemKind _tmpPayload;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfBit);
                _tmpPayload = CollectionsKt.listOf(new ItemKind[]{ItemKindBasic.INSTANCE, ItemKindAdvanced.INSTANCE}).get(_tmp);
                final String _tmpEtag;
                if (_cursor.isNull(_cursorIndexOfSurfaceSize)) {
                    _tmpEtag = null;
                } else {
                    _tmpEtag = _cursor.getString(_cursorIndexOfSurfaceSize);
                }
                final String _tmpLastModified;
                if (_cursor.isNull(_cursorIndexOfScroll)) {
                    _tmpLastModified = null;
                } else {
                    _tmpLastModified = _cursor.getString(_cursorIndexOfScroll);
                }
                final String _tmpSourceId;
                if (_cursor.isNull(_cursorIndexOfAccessory)) {
                    _tmpSourceId = null;
                } else {
                    _tmpSourceId = _cursor.getString(_cursorIndexOfAccessory);
                }
                _result = new CacheEntry(_tmpAbandonedTimestamp, _tmpRetryAfter, _tmpFetchedAt, _tmpPayload, _tmpEtag, _tmpLastModified, _tmpSourceId);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public final List findByAdjustAndAnimatedTitles(int limit, String keyValue) {
        database.beginTransaction();
        try {
            List _result = findTopByAccesses(1);
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public final int markAllocated(ArrayList entities) {
        return 0;
    }

    @Override
    public final long insertConnection(Entity entity) {
        CacheEntry entry = (CacheEntry) entity;
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Uses the ignore-on-conflict adapter, so an entry that clashes leaves the stored row
            // unchanged and, on Android, comes back as id -1.
            long _result = insertAdapter.insertAndReturnId(entry);
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public final int deleteByAbandonedId(long accesses) {
        return 0;
    }

    @Override
    public final Entity findFirst(String keyValue, int limit) {
        database.beginTransaction();
        try {
            // Runs the superclass lookup inside a transaction opened here and narrows its result
            // to CacheEntry; null passes through, and any other type throws ClassCastException.
            CacheEntry _result = (CacheEntry) super.findFirst(keyValue, limit);
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public final Entity findByAdjustOrderedByAllowReload(String keyValue, long accesses) {
        database.beginTransaction();
        try {
            // Inside the transaction, the result is the row whose accesses value is nearest the
            // given one, or null for an empty table.
            CacheEntry _result = findClosestByAllowReload(accesses);
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public final int delete(Identifiable item) {
        // Routing the cast through Object lets it compile however the two types relate; at run
        // time, a non-CacheEntry item throws ClassCastException.
        CacheEntry entry = (CacheEntry) (Object) item;
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // handle runs SpeakerUpdateAdapter's UPDATE for this entry and returns the number of
            // rows it changed, which is 0 when no row holds the entry's timestamp.
            int _result = updateAdapter.handle(entry);
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public final int deleteAllByIds(List ids) {
        database.assertNotSuspendingTransaction();
        // One placeholder per id, so three ids give IN (?,?,?); because the SQL text depends on
        // the list size, the statement is compiled afresh on every call.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM speaker WHERE abandoned_inline_playback IN (");
        final int _inputSize = ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
        int _argIndex = 1;
        // The raw list is read as Long values, so any other element type throws
        // ClassCastException. A null element is bound as NULL, which matches no row because a
        // comparison with NULL is never true.
        for (Long _item : (List<Long>) ids) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, _item);
            }
            _argIndex++;
        }
        // Binding happens before the transaction; only the delete runs inside it, and the return
        // value is the number of rows removed.
        database.beginTransaction();
        try {
            int _result = _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public final List findUnallocatedTopByAccesses(int limit) {
        database.beginTransaction();
        try {
            // Delegates to findTopByAccesses with the same limit inside a transaction, so the rows
            // and their order follow that query.
            List _result = findTopByAccesses(limit);
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
        }
    }
}
