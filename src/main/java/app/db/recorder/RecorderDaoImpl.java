/*
 * Implements data access for the recorder table on a Room database. Inserts go through an
 * ignore-on-conflict adapter and a replace-on-conflict adapter, updates go through an update
 * adapter, and fixed-text deletes go through shared statements held in fields. Reads take a pooled
 * RoomSQLiteQuery and map each cursor row into an Identifiable built from
 * abandoned_inline_playback, backed, accesses, top_edge and accessory. They release the cursor and
 * the query in finally blocks. Every write runs in its own transaction that commits only once
 * setTransactionSuccessful is reached, and several finder overrides wrap other methods of this
 * class in an outer transaction.
 */
package app.db.recorder;

import androidx.room.RoomSQLiteQuery;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.elvatro.db.ElvatroAppDb_Impl;

import model.Identifiable;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import dao.AbstractDao;
import entity.Entity;

import java.util.ArrayList;
import java.util.List;

/**
 * The unchecked warning is silenced because the methods take and return raw List values and cast
 * them to List<Long> or List<Identifiable>.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RecorderDaoImpl extends AbstractDao {
    // One Room database shared by every adapter and statement here; its begin/end transaction
    // calls bracket each write below.
    public final RoomDatabase database;

    // Adapter used by insertConnection and insertAndReturnIds; a row that breaks a constraint is
    // skipped instead of raising an error.
    public final RecorderInsertIgnoreAdapter insertIgnoreAdapter;

    // Adapter used by insertConnectionOnConflict; on a constraint conflict the existing row is
    // removed and the new one is written.
    public final RecorderInsertReplaceAdapter insertReplaceAdapter;

    // Used by delete(identity.Identifiable) to rewrite a row matched on abandoned_inline_playback.
    public final RecorderUpdateAdapter updateAdapter;

    // Shared statement for "accesses < ?"; deleteByAbandonedId acquires it and releases it on
    // every call.
    public final RecorderDeleteByAccessesBelowQuery deleteAccessesBelowStatement;

    // Shared statement that removes every recorder row; used only by deleteAll.
    public final RecorderDeleteAllQuery deleteAllStatement;

    // Every adapter and statement gets the same database instance, so they all share its
    // connection and its transaction state.
    public RecorderDaoImpl(ElvatroAppDb_Impl database) {
        this.database = database;
        this.insertIgnoreAdapter = new RecorderInsertIgnoreAdapter(database);
        this.insertReplaceAdapter = new RecorderInsertReplaceAdapter(database);
        // Some adapters are built but never kept
        new RecorderDeleteAdapter(database);
        this.updateAdapter = new RecorderUpdateAdapter(database);
        new RecorderDeleteByAbandonedQuery(database);
        new RecorderDeleteByAccessoryQuery(database);
        this.deleteAccessesBelowStatement = new RecorderDeleteByAccessesBelowQuery(database);
        new RecorderDeleteByAccessesInQuery(database);
        this.deleteAllStatement = new RecorderDeleteAllQuery(database);
    }

    @Override
    public final long insertConnection(final Entity entity) {
        // The cast throws ClassCastException when the entity is not an Identifiable, before any
        // transaction starts.
        final Identifiable recorder = (Identifiable) entity;
        // Room throws here if the caller is inside a suspending transaction, because this blocking
        // call would otherwise run outside that transaction's connection.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Returns the row id reported by the insert-or-ignore adapter for this single entity.
            final long _result = this.insertIgnoreAdapter.insertAndReturnId(recorder);
            // Marks the transaction for commit; if insertAndReturnId throws, this line is skipped
            // and endTransaction in finally rolls the insert back.
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final List insertAndReturnIds(final List entities) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Inserts all entities in one transaction and returns one id per input entity, in
            // input order, so either the whole batch commits or none of it does.
            final List _result = this.insertIgnoreAdapter.insertAndReturnIdsList(entities);
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final long insertConnectionOnConflict(final Entity entity) {
        final Identifiable recorder = (Identifiable) entity;
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Same transaction pattern as insertConnection, except that a conflicting row is
            // replaced rather than skipped.
            final long _result = this.insertReplaceAdapter.insertAndReturnId(recorder);
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final int delete(final identity.Identifiable entity) {
        int _total = 0;
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Adds the number of rows the update adapter changed; the row is matched by its
            // abandoned_inline_playback key, so the total is 0 when no row has that key.
            _total +=this.updateAdapter.handle(entity);
            this.database.setTransactionSuccessful();
            return _total;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final int deleteByAbandonedId(final long value) {
        this.database.assertNotSuspendingTransaction();
        // Takes the shared statement before binding; it must go back through release in finally,
        // or later calls cannot reuse it.
        final SupportSQLiteStatement _stmt = this.deleteAccessesBelowStatement.acquire();
        int _argIndex = 1;
        // The value becomes the bound in "accesses < ?". For example, value 5 deletes rows with
        // accesses 4 and lower but keeps rows with accesses 5.
        _stmt.bindLong(_argIndex, value);
        this.database.beginTransaction();
        try {
            // Returns how many rows were deleted; this is 0 when none fall below the bound.
            final int _result = _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
            // Release comes after endTransaction so the statement stays held until the transaction
            // has finished.
            this.deleteAccessesBelowStatement.release(_stmt);
        }
    }

    @Override
    public final void deleteAll() {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.deleteAllStatement.acquire();
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteAllStatement.release(_stmt);
        }
    }

    @Override
    public final Identifiable findClosestByAllowReload(long value) {
        // Picks the row whose accesses is nearest the value. For value 10 with rows at 7 and 12,
        // the distances are 3 and 2, so 12 wins. Between equal distances the SQL fixes no order.
        final String _sql = "SELECT * FROM recorder ORDER BY ABS(accesses - ?) ASC LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, value);
        this.database.assertNotSuspendingTransaction();
        // The cursor is opened without a cancellation signal, so the query runs to completion.
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            // Each lookup throws if the result lacks the named column, so a schema change that
            // drops one fails here rather than returning wrong fields.
            final int _cursorIndexOfAbandoned = CursorUtil.getColumnIndexOrThrow(_cursor, "abandoned_inline_playback");
            final int _cursorIndexOfBacked = CursorUtil.getColumnIndexOrThrow(_cursor, "backed");
            final int _cursorIndexOfAccesses = CursorUtil.getColumnIndexOrThrow(_cursor, "accesses");
            final int _cursorIndexOfTopEdge = CursorUtil.getColumnIndexOrThrow(_cursor, "top_edge");
            final int _cursorIndexOfAccessory = CursorUtil.getColumnIndexOrThrow(_cursor, "accessory");
            final Identifiable _result;
            // An empty table leaves moveToFirst false, and the method then returns null.
            if (_cursor.moveToFirst()) {
                final long _tmpAbandoned;
                _tmpAbandoned = _cursor.getLong(_cursorIndexOfAbandoned);
                final long _tmpBacked;
                _tmpBacked = _cursor.getLong(_cursorIndexOfBacked);
                final long _tmpAccesses;
                _tmpAccesses = _cursor.getLong(_cursorIndexOfAccesses);
                final boolean _tmpTopEdge;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfTopEdge);
                // top_edge is stored as an integer, and any nonzero value reads back as true.
                _tmpTopEdge = _tmp != 0;
                final String _tmpAccessory;
                // A NULL accessory column becomes a null field rather than a string.
                if (_cursor.isNull(_cursorIndexOfAccessory)) {
                    _tmpAccessory = null;
                } else {
                    _tmpAccessory = _cursor.getString(_cursorIndexOfAccessory);
                }
                _result = new Identifiable(_tmpAbandoned,_tmpBacked,_tmpAccesses,_tmpTopEdge,_tmpAccessory);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed before the query goes back to Room's pool, on both the normal
            // path and the exception path.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public final List findTopByAccesses(int limit) {
        // There is no ORDER BY, so the rows returned are whichever ones SQLite yields first, not
        // those with the most accesses.
        final String _sql = "SELECT * FROM recorder LIMIT ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A limit of 0 yields an empty list, and a negative limit makes SQLite return every row.
        _statement.bindLong(_argIndex, limit);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfAbandoned = CursorUtil.getColumnIndexOrThrow(_cursor, "abandoned_inline_playback");
            final int _cursorIndexOfBacked = CursorUtil.getColumnIndexOrThrow(_cursor, "backed");
            final int _cursorIndexOfAccesses = CursorUtil.getColumnIndexOrThrow(_cursor, "accesses");
            final int _cursorIndexOfTopEdge = CursorUtil.getColumnIndexOrThrow(_cursor, "top_edge");
            final int _cursorIndexOfAccessory = CursorUtil.getColumnIndexOrThrow(_cursor, "accessory");
            // The list is presized to the cursor's row count, which is never more than the limit.
            final List<Identifiable> _result = (List<Identifiable>) new ArrayList<Identifiable>(_cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits every row exactly once.
            while (_cursor.moveToNext()) {
                final Identifiable _item;
                final long _tmpAbandoned;
                _tmpAbandoned = _cursor.getLong(_cursorIndexOfAbandoned);
                final long _tmpBacked;
                _tmpBacked = _cursor.getLong(_cursorIndexOfBacked);
                final long _tmpAccesses;
                _tmpAccesses = _cursor.getLong(_cursorIndexOfAccesses);
                final boolean _tmpTopEdge;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfTopEdge);
                _tmpTopEdge = _tmp != 0;
                final String _tmpAccessory;
                if (_cursor.isNull(_cursorIndexOfAccessory)) {
                    _tmpAccessory = null;
                } else {
                    _tmpAccessory = _cursor.getString(_cursorIndexOfAccessory);
                }
                _item = new Identifiable(_tmpAbandoned,_tmpBacked,_tmpAccesses,_tmpTopEdge,_tmpAccessory);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public final int markAllocated(final ArrayList abandoned) {
        return 0;
    }

    @Override
    public final int deleteById(final long abandoned) {
        return 0;
    }

    @Override
    public final Entity findByAbandonedInlinePlayback(final long abandoned) {
        // The IN list holds a single placeholder, so this matches rows whose
        // abandoned_inline_playback equals the bound value.
        final String _sql = "SELECT * FROM recorder WHERE abandoned_inline_playback IN (?)";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, abandoned);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfAbandoned = CursorUtil.getColumnIndexOrThrow(_cursor, "abandoned_inline_playback");
            final int _cursorIndexOfBacked = CursorUtil.getColumnIndexOrThrow(_cursor, "backed");
            final int _cursorIndexOfAccesses = CursorUtil.getColumnIndexOrThrow(_cursor, "accesses");
            final int _cursorIndexOfTopEdge = CursorUtil.getColumnIndexOrThrow(_cursor, "top_edge");
            final int _cursorIndexOfAccessory = CursorUtil.getColumnIndexOrThrow(_cursor, "accessory");
            final Identifiable _result;
            // Only the first matching row is mapped; no match returns null.
            if (_cursor.moveToFirst()) {
                final long _tmpAbandoned;
                _tmpAbandoned = _cursor.getLong(_cursorIndexOfAbandoned);
                final long _tmpBacked;
                _tmpBacked = _cursor.getLong(_cursorIndexOfBacked);
                final long _tmpAccesses;
                _tmpAccesses = _cursor.getLong(_cursorIndexOfAccesses);
                final boolean _tmpTopEdge;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfTopEdge);
                _tmpTopEdge = _tmp != 0;
                final String _tmpAccessory;
                if (_cursor.isNull(_cursorIndexOfAccessory)) {
                    _tmpAccessory = null;
                } else {
                    _tmpAccessory = _cursor.getString(_cursorIndexOfAccessory);
                }
                _result = new Identifiable(_tmpAbandoned,_tmpBacked,_tmpAccesses,_tmpTopEdge,_tmpAccessory);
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
    public final Entity findFirst(final String accessory, final int accesses) {
        // Room nests this inside any transaction the caller already holds, so the lookup commits
        // with the outer one.
        this.database.beginTransaction();
        try {
            // Casts whatever AbstractDao.findFirst returns; a non-Identifiable result throws
            // ClassCastException and the transaction rolls back.
            final Identifiable _result = (Identifiable) super.findFirst(accessory, accesses);
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final Entity findByAdjustOrderedByAllowReload(final String type, long value) {
        // The type argument is not used; only value reaches the nearest-accesses query.
        this.database.beginTransaction();
        try {
            final Identifiable _result = findClosestByAllowReload(value);
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final List findByAdjustAndAnimatedTitles(final int i, final String type) {
        this.database.beginTransaction();
        try {
            // Neither argument is used; the result is always a list of at most one row, taken
            // without ordering.
            final List _result = findTopByAccesses(1);
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final int deleteAllByIds(final List abandoned) {
        this.database.assertNotSuspendingTransaction();
        // Builds one placeholder per id. For a list of 3 ids the SQL becomes "DELETE FROM recorder
        // WHERE abandoned_inline_playback IN (?,?,?)".
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM recorder WHERE abandoned_inline_playback IN (");
        final int _inputSize = abandoned.size();
        StringUtil.appendPlaceholders(_stringBuilder,_inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // Compiled fresh on each call because the placeholder count varies with the list size.
        final SupportSQLiteStatement _stmt = this.database.compileStatement(_sql);
        int _argIndex = 1;
        // Each element must be a Long, or the loop throws ClassCastException. A null element is
        // bound as NULL, which SQL's IN never matches.
        for (Long _item : (List<Long>) abandoned) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, _item);
            }
            _argIndex++;
        }
        // Binding happens before the transaction opens; only the delete itself runs inside it.
        this.database.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final List findUnallocatedTopByAccesses(final int limit) {
        // Wraps findTopByAccesses in a transaction; the rows it returns are not ordered or
        // filtered beyond the limit.
        this.database.beginTransaction();
        try {
            final List _result = findTopByAccesses(limit);
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
        }
    }
}
