/*
 * Reads and writes the resolve table for Room: inserts, a whole-entity update, several kinds of
 * deletes, and queries that rank rows by access count or by closeness of allow_reload. Each write
 * runs in its own database transaction that commits only when setTransactionSuccessful is reached,
 * so a thrown exception rolls it back. Entity writes go through the adapters built in the
 * constructor, fixed-parameter deletes reuse shared statements acquired and released per call, and
 * statements sized by a list are compiled per call. The already_allocated flag links the methods:
 * markAllocated sets it, findUnallocatedTopByAccesses filters on it, and deleteByAbandonedId
 * prunes rows carrying it.
 */
package app.resolve.db;

import app.location7.ConnectionConverter;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.elvatro.db.ElvatroAppDb_Impl;

import java.util.ArrayList;
import java.util.List;

import app.db2.Mode;

import dao.AbstractDao;

import entity.Entity;

import identity.Identifiable;

import entity.ResolveEntity;

import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

public final class ResolveDao extends AbstractDao {
    /**
     * The database every statement compiles against and whose transactions bracket each write; the
     * adapters and statements were built with the same instance.
     */
    public final RoomDatabase database;
    /**
     * Backs insertConnection and insertAndReturnIds, which keep the existing row on conflict.
     */
    public final InsertIgnoreResolveAdapter insertIgnoreAdapter;
    /**
     * Backs insertConnectionOnConflict, which replaces the existing row on conflict.
     */
    public final InsertOrReplaceResolveAdapter insertOrReplaceAdapter;
    /**
     * Backs delete, which writes an entity's columns over the row with the same id.
     */
    public final UpdateResolveAdapter updateAdapter;
    /**
     * Shared statement for deleteById, deleting by accesses threshold regardless of allocation.
     */
    public final DeleteResolveBelowAccessesStatement deleteBelowAccessesStatement;
    /**
     * Shared statement for deleteAll, with no parameters to bind.
     */
    public final DeleteAllResolveStatement deleteAllStatement;
    /**
     * Shared statement for deleteByAbandonedId, deleting only allocated rows below an accesses
     * threshold.
     */
    public final DeleteAllocatedLowAccessesStatement deleteAllocatedLowAccessesStatement;
    /**
     * Maps animated_titles between its stored integer and Mode; the adapters reach it through
     * their dao field while binding.
     */
    public final ConnectionConverter converters = new ConnectionConverter();

    /**
     * Builds each adapter and statement once against the given database. The insert and update
     * adapters receive this DAO and read converters from it, which is safe because field
     * initializers run before this constructor body.
     */
    public ResolveDao(ElvatroAppDb_Impl __db) {
        this.database = __db;
        this.insertIgnoreAdapter = new InsertIgnoreResolveAdapter(this,__db);
        this.insertOrReplaceAdapter = new InsertOrReplaceResolveAdapter(this,__db);
        // created without keeping a reference
        new DeleteResolveAdapter(__db);
        this.updateAdapter = new UpdateResolveAdapter(this,__db);
        new DeleteResolveByIdStatement(__db);
        new DeleteResolveByAccessoryStatement(__db);
        this.deleteBelowAccessesStatement = new DeleteResolveBelowAccessesStatement(__db);
        new DeleteResolveByAccessesInStatement(__db);
        this.deleteAllStatement = new DeleteAllResolveStatement(__db);
        this.deleteAllocatedLowAccessesStatement = new DeleteAllocatedLowAccessesStatement(__db);
    }

    /**
     * Inserts one entity with INSERT OR IGNORE and returns its row id; on Android a row skipped
     * because of a conflict yields -1. A non-ResolveEntity argument fails the cast before any
     * transaction starts.
     */
    @Override
    public final long insertConnection(final Entity resolve) {
        ResolveEntity entity = (ResolveEntity) resolve;
        // Room's check that this blocking call is not made while a suspending transaction is in
        // progress.
        database.assertNotSuspendingTransaction();
        // Begin, mark successful, then end in finally: the insert commits only if it returns
        // normally, and an exception skips setTransactionSuccessful so endTransaction rolls it
        // back.
        database.beginTransaction();
        try {
            long _result = insertIgnoreAdapter.insertAndReturnId(entity);
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Inserts every entity in the list within one transaction and returns their ids in list order;
     * an exception on any element rolls back all of them, while an ignored conflict only reports
     * -1 for that element.
     */
    @Override
    public final List insertAndReturnIds(final List resolves) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // The list elements must be ResolveEntity objects, since the adapter's bind casts each
            // one.
            List<Long> _result = insertIgnoreAdapter.insertAndReturnIdsList(resolves);
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Same flow as insertConnection but through INSERT OR REPLACE, so a conflicting row is removed
     * and the entity stored instead; the returned id belongs to the newly written row.
     */
    @Override
    public final long insertConnectionOnConflict(final Entity resolve) {
        ResolveEntity entity = (ResolveEntity) resolve;
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            long _result = insertOrReplaceAdapter.insertAndReturnId(entity);
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Writes all of the entity's columns over the row with the same abandoned_inline_playback
     * value through updateAdapter and returns the number of rows changed: 1 when that row exists,
     * 0 when it does not. A non-ResolveEntity argument throws ClassCastException.
     */
    @Override
    public final int delete(final Identifiable resolve) {
        ResolveEntity entity = (ResolveEntity) (Object) resolve;
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // A constraint conflict makes the UPDATE OR ABORT throw, which skips
            // setTransactionSuccessful and rolls the change back.
            int result  = updateAdapter.handle(entity);
            database.setTransactionSuccessful();
            return result;
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Removes every row whose accesses is below threshold, allocated or not, and returns how many
     * were deleted; for example threshold 5 removes rows with accesses 0 through 4 and keeps those
     * with 5.
     */
    @Override
    public final int deleteById(long threshold) {
        database.assertNotSuspendingTransaction();
        // acquire hands back the shared compiled statement, or a fresh one when another caller
        // holds it; the release in finally makes it reusable for the next call.
        SupportSQLiteStatement _stmt = deleteBelowAccessesStatement.acquire();
        int _argIndex = 1;
        // Statement parameter indexes start at 1; the binding stays on the statement until it is
        // released.
        _stmt.bindLong(_argIndex, threshold);
        database.beginTransaction();
        try {
            // executeUpdateDelete returns the number of rows the DELETE removed, 0 when none
            // qualify.
            int _result = _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
            deleteBelowAccessesStatement.release(_stmt);
        }
    }

    /**
     * Deletes the rows whose abandoned_inline_playback appears in ids and returns how many were
     * removed. The SQL is rebuilt on each call because the placeholder count follows the list
     * size: three ids give IN (?,?,?).
     */
    @Override
    public final int deleteAllByIds(List ids) {

        database.assertNotSuspendingTransaction();
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM resolve WHERE abandoned_inline_playback IN (");
        // An empty list yields IN (), which SQLite accepts and which matches nothing; the list
        // size must also stay within SQLite's host parameter limit, or compiling the statement
        // fails.
        StringUtil.appendPlaceholders(_stringBuilder, ids.size());
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // compileStatement builds a new statement each call, unlike the shared statements that are
        // acquired and released.
        SupportSQLiteStatement _stmt = database.compileStatement(_sql);

        int _argIndex = 1;

        // Each element must be a Long or the loop throws ClassCastException; a null element binds
        // NULL, which never matches because comparing with NULL is never true.
        for (Long _item : (List<Long>) ids) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, _item);
            }
            _argIndex++;
        }

        // Only execution sits inside the transaction; compiling and binding happen before it, so a
        // failure there leaves no transaction open.
        database.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Empties the resolve table in one transaction using the shared statement, which has no
     * parameters; it returns nothing, so callers can't learn how many rows went.
     */
    @Override
    public final void deleteAll() {
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteAllStatement.release(_stmt);
        }
    }

    /**
     * Returns up to limit rows, highest accesses first; for example accesses 7, 3 and 9 with limit
     * 2 give the rows with 9 and 7. Limit 0 gives an empty list, a negative limit is read by
     * SQLite as no limit, and rows with equal accesses come back in no set order.
     */
    @Override
    public final List findTopByAccesses(int limit) {
        final String _sql = "SELECT * FROM resolve ORDER BY accesses DESC LIMIT ?";
        // Takes a pooled query with room for one argument; the release in finally returns it to
        // the pool, so the query must not be used after the method returns.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, limit);
        database.assertNotSuspendingTransaction();
        // false means the cursor is not copied and null means no cancellation signal; the cursor
        // is closed in finally even when mapping a row throws.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Column indexes are looked up once before the loop; a missing column throws
            // IllegalArgumentException here instead of yielding wrong values.
            final int _cursorIndexOfAbandonedInlinePlayback = CursorUtil.getColumnIndexOrThrow(_cursor, "abandoned_inline_playback");
            final int _cursorIndexOfAdjust = CursorUtil.getColumnIndexOrThrow(_cursor, "adjust");
            final int _cursorIndexOfAllowReload = CursorUtil.getColumnIndexOrThrow(_cursor, "allow_reload");
            final int _cursorIndexOfAccesses = CursorUtil.getColumnIndexOrThrow(_cursor, "accesses");
            final int _cursorIndexOfAccessory = CursorUtil.getColumnIndexOrThrow(_cursor, "accessory");
            final int _cursorIndexOfAlreadyAllocated = CursorUtil.getColumnIndexOrThrow(_cursor, "already_allocated");
            final int _cursorIndexOfAnimatedTitles = CursorUtil.getColumnIndexOrThrow(_cursor, "animated_titles");

            // Sized from the row count so the list does not grow while rows are added.
            final List<ResolveEntity> _result = new ArrayList<ResolveEntity>(_cursor.getCount());
            // moveToNext starts before the first row, so each row is visited once and an empty
            // result leaves an empty list, never null.
            while(_cursor.moveToNext()) {
                final ResolveEntity _item;
                final long _tmpAbandonedInlinePlayback;
                _tmpAbandonedInlinePlayback = _cursor.getLong(_cursorIndexOfAbandonedInlinePlayback);
                final String _tmpAdjust;
                // adjust and accessory are nullable text, so the NULL check comes before
                // getString.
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
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfAlreadyAllocated);
                // Any nonzero stored value reads as true, matching the 1 or 0 the adapters write.
                _tmpAlreadyAllocated = _tmp != 0;
                final int _tmpAnimatedTitles;
                _tmpAnimatedTitles = _cursor.getInt(_cursorIndexOfAnimatedTitles);
                converters.getClass();
                final Mode _tmpAnimatedTitles_1;
                // Turns the stored integer back into the Mode that the adapters wrote through
                // getValue.
                _tmpAnimatedTitles_1 = ConnectionConverter.select(_tmpAnimatedTitles);
                // Arguments follow the table's column order, the same order the adapters bind them
                // in.
                _item = new ResolveEntity(_tmpAbandonedInlinePlayback,_tmpAdjust,_tmpAllowReload,_tmpAccesses,_tmpAccessory,_tmpAlreadyAllocated,_tmpAnimatedTitles_1);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the row whose abandoned_inline_playback equals id, or null when there is none; the
     * IN list has a single placeholder, so it acts as a plain equality test.
     */
    @Override
    public final Entity findByAbandonedInlinePlayback(long id) {
        final String _sql = "SELECT * FROM resolve WHERE abandoned_inline_playback IN (?)";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfAbandonedInlinePlayback = CursorUtil.getColumnIndexOrThrow(_cursor, "abandoned_inline_playback");
            final int _cursorIndexOfAdjust = CursorUtil.getColumnIndexOrThrow(_cursor, "adjust");
            final int _cursorIndexOfAllowReload = CursorUtil.getColumnIndexOrThrow(_cursor, "allow_reload");
            final int _cursorIndexOfAccesses = CursorUtil.getColumnIndexOrThrow(_cursor, "accesses");
            final int _cursorIndexOfAccessory = CursorUtil.getColumnIndexOrThrow(_cursor, "accessory");
            final int _cursorIndexOfAlreadyAllocated = CursorUtil.getColumnIndexOrThrow(_cursor, "already_allocated");
            final int _cursorIndexOfAnimatedTitles = CursorUtil.getColumnIndexOrThrow(_cursor, "animated_titles");

            final ResolveEntity _result;
            // Only the first row is mapped; moveToFirst returning false on an empty result is what
            // produces the null.
            if(_cursor.moveToFirst()) {
                final long _tmpAbandonedInlinePlayback;
                _tmpAbandonedInlinePlayback = _cursor.getLong(_cursorIndexOfAbandonedInlinePlayback);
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
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfAlreadyAllocated);
                _tmpAlreadyAllocated = _tmp != 0;
                final int _tmpAnimatedTitles;
                _tmpAnimatedTitles = _cursor.getInt(_cursorIndexOfAnimatedTitles);
                converters.getClass();
                final Mode _tmpAnimatedTitles_1;
                _tmpAnimatedTitles_1 = ConnectionConverter.select(_tmpAnimatedTitles);
                _result = new ResolveEntity(_tmpAbandonedInlinePlayback,_tmpAdjust,_tmpAllowReload,_tmpAccesses,_tmpAccessory,_tmpAlreadyAllocated,_tmpAnimatedTitles_1);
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
     * Returns up to batchSize rows not yet flagged allocated, most accessed first, so once
     * markAllocated flags a batch the next call moves on to the following rows.
     */
    @Override
    public final List findUnallocatedTopByAccesses(int batchSize) {
        final String _sql = "SELECT * FROM resolve WHERE already_allocated = ? ORDER BY accesses DESC LIMIT ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // 0 is the stored form of false, so only rows with already_allocated = 0 are returned;
        // rows holding 1 or any other nonzero value are left out.
        final int _tmp = 0;
        _statement.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        // The limit takes the second placeholder, after the flag, matching their order in the SQL.
        _statement.bindLong(_argIndex, batchSize);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfAbandonedInlinePlayback = CursorUtil.getColumnIndexOrThrow(_cursor, "abandoned_inline_playback");
            final int _cursorIndexOfAdjust = CursorUtil.getColumnIndexOrThrow(_cursor, "adjust");
            final int _cursorIndexOfAllowReload = CursorUtil.getColumnIndexOrThrow(_cursor, "allow_reload");
            final int _cursorIndexOfAccesses = CursorUtil.getColumnIndexOrThrow(_cursor, "accesses");
            final int _cursorIndexOfAccessory = CursorUtil.getColumnIndexOrThrow(_cursor, "accessory");
            final int _cursorIndexOfAlreadyAllocated = CursorUtil.getColumnIndexOrThrow(_cursor, "already_allocated");
            final int _cursorIndexOfAnimatedTitles = CursorUtil.getColumnIndexOrThrow(_cursor, "animated_titles");

            // Same mapping as findTopByAccesses; an empty result gives an empty list.
            final List<ResolveEntity> _result = new ArrayList<ResolveEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final ResolveEntity _item;
                final long _tmpAbandonedInlinePlayback;
                _tmpAbandonedInlinePlayback = _cursor.getLong(_cursorIndexOfAbandonedInlinePlayback);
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
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfAlreadyAllocated);
                _tmpAlreadyAllocated = _tmp_1 != 0;
                final int _tmpAnimatedTitles;
                _tmpAnimatedTitles = _cursor.getInt(_cursorIndexOfAnimatedTitles);
                converters.getClass();
                final Mode _tmpAnimatedTitles_1;
                _tmpAnimatedTitles_1 = ConnectionConverter.select(_tmpAnimatedTitles);
                _item = new ResolveEntity(_tmpAbandonedInlinePlayback,_tmpAdjust,_tmpAllowReload,_tmpAccesses,_tmpAccessory,_tmpAlreadyAllocated,_tmpAnimatedTitles_1);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Runs the inherited findFirst inside one transaction on this database, so any statements it
     * issues commit or roll back together; a result that is not a ResolveEntity fails the cast
     * before setTransactionSuccessful and also ends in rollback.
     */
    @Override
    public final Entity findFirst(String adjust, int animatedTitles) {
        database.beginTransaction();
        try {
            ResolveEntity result = (ResolveEntity) super.findFirst(adjust, animatedTitles);
            database.setTransactionSuccessful();
            return result;
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Returns the single row whose allow_reload is nearest to rate, or null when the table is
     * empty. For example values 10, 25 and 40 with rate 30 give distances 20, 5 and 10, so the row
     * with 25 wins; when distances tie SQLite may return either row.
     */
    @Override
    public final Entity findClosestByAllowReload(long rate) {
        final String _sql = "SELECT * FROM resolve ORDER BY ABS(allow_reload - ?) ASC LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, rate);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfAbandonedInlinePlayback = CursorUtil.getColumnIndexOrThrow(_cursor, "abandoned_inline_playback");
            final int _cursorIndexOfAdjust = CursorUtil.getColumnIndexOrThrow(_cursor, "adjust");
            final int _cursorIndexOfAllowReload = CursorUtil.getColumnIndexOrThrow(_cursor, "allow_reload");
            final int _cursorIndexOfAccesses = CursorUtil.getColumnIndexOrThrow(_cursor, "accesses");
            final int _cursorIndexOfAccessory = CursorUtil.getColumnIndexOrThrow(_cursor, "accessory");
            final int _cursorIndexOfAlreadyAllocated = CursorUtil.getColumnIndexOrThrow(_cursor, "already_allocated");
            final int _cursorIndexOfAnimatedTitles = CursorUtil.getColumnIndexOrThrow(_cursor, "animated_titles");

            final ResolveEntity _result;
            // A LIMIT 1 query yields at most one row, so only moveToFirst is needed.
            if(_cursor.moveToFirst()) {
                final long _tmpAbandonedInlinePlayback;
                _tmpAbandonedInlinePlayback = _cursor.getLong(_cursorIndexOfAbandonedInlinePlayback);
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
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfAlreadyAllocated);
                _tmpAlreadyAllocated = _tmp != 0;
                final int _tmpAnimatedTitles;
                _tmpAnimatedTitles = _cursor.getInt(_cursorIndexOfAnimatedTitles);
                converters.getClass();
                final Mode _tmpAnimatedTitles_1;
                _tmpAnimatedTitles_1 = ConnectionConverter.select(_tmpAnimatedTitles);
                _result = new ResolveEntity(_tmpAbandonedInlinePlayback,_tmpAdjust,_tmpAllowReload,_tmpAccesses,_tmpAccessory,_tmpAlreadyAllocated,_tmpAnimatedTitles_1);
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
     * Like findClosestByAllowReload but limited to rows whose adjust equals the given string.
     * Passing null binds NULL, and adjust = NULL is never true, so a null adjust always returns
     * null.
     */
    @Override
    public final Entity findByAdjustOrderedByAllowReload(String adjust, long rate) {
        final String _sql = "SELECT * FROM resolve WHERE adjust = ? ORDER BY ABS(allow_reload - ?) ASC LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (adjust == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, adjust);
        }
        // rate takes the second placeholder, inside the ORDER BY expression, after the adjust
        // filter.
        _argIndex = 2;
        _statement.bindLong(_argIndex, rate);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfAbandonedInlinePlayback = CursorUtil.getColumnIndexOrThrow(_cursor, "abandoned_inline_playback");
            final int _cursorIndexOfAdjust = CursorUtil.getColumnIndexOrThrow(_cursor, "adjust");
            final int _cursorIndexOfAllowReload = CursorUtil.getColumnIndexOrThrow(_cursor, "allow_reload");
            final int _cursorIndexOfAccesses = CursorUtil.getColumnIndexOrThrow(_cursor, "accesses");
            final int _cursorIndexOfAccessory = CursorUtil.getColumnIndexOrThrow(_cursor, "accessory");
            final int _cursorIndexOfAlreadyAllocated = CursorUtil.getColumnIndexOrThrow(_cursor, "already_allocated");
            final int _cursorIndexOfAnimatedTitles = CursorUtil.getColumnIndexOrThrow(_cursor, "animated_titles");

            final ResolveEntity _result;
            if(_cursor.moveToFirst()) {
                final long _tmpAbandonedInlinePlayback;
                _tmpAbandonedInlinePlayback = _cursor.getLong(_cursorIndexOfAbandonedInlinePlayback);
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
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfAlreadyAllocated);
                _tmpAlreadyAllocated = _tmp != 0;
                final int _tmpAnimatedTitles;
                _tmpAnimatedTitles = _cursor.getInt(_cursorIndexOfAnimatedTitles);
                converters.getClass();
                final Mode _tmpAnimatedTitles_1;
                _tmpAnimatedTitles_1 = ConnectionConverter.select(_tmpAnimatedTitles);
                _result = new ResolveEntity(_tmpAbandonedInlinePlayback,_tmpAdjust,_tmpAllowReload,_tmpAccesses,_tmpAccessory,_tmpAlreadyAllocated,_tmpAnimatedTitles_1);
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
     * Returns the most accessed row with the given adjust and animated_titles, as a list of at
     * most one element because the limit below is fixed at 1; a null adjust matches nothing and
     * gives an empty list.
     */
    @Override
    public final List findByAdjustAndAnimatedTitles(int animatedTitles, String adjust) {
        final String _sql = "SELECT * FROM resolve WHERE adjust = ? AND animated_titles = ? ORDER BY accesses DESC LIMIT ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        if (adjust == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, adjust);
        }
        _argIndex = 2;
        // Compared against the stored integer directly, so animatedTitles must be the same integer
        // the adapters store from Mode.getValue.
        _statement.bindLong(_argIndex, animatedTitles);
        _argIndex = 3;

        // Fixed at 1, so the third placeholder never varies between calls.
        int limit = 1;
        _statement.bindLong(_argIndex, limit);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfAbandonedInlinePlayback = CursorUtil.getColumnIndexOrThrow(_cursor, "abandoned_inline_playback");
            final int _cursorIndexOfAdjust = CursorUtil.getColumnIndexOrThrow(_cursor, "adjust");
            final int _cursorIndexOfAllowReload = CursorUtil.getColumnIndexOrThrow(_cursor, "allow_reload");
            final int _cursorIndexOfAccesses = CursorUtil.getColumnIndexOrThrow(_cursor, "accesses");
            final int _cursorIndexOfAccessory = CursorUtil.getColumnIndexOrThrow(_cursor, "accessory");
            final int _cursorIndexOfAlreadyAllocated = CursorUtil.getColumnIndexOrThrow(_cursor, "already_allocated");
            final int _cursorIndexOfAnimatedTitles = CursorUtil.getColumnIndexOrThrow(_cursor, "animated_titles");

            final List<ResolveEntity> _result = new ArrayList<ResolveEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final ResolveEntity _item;
                final long _tmpAbandonedInlinePlayback;
                _tmpAbandonedInlinePlayback = _cursor.getLong(_cursorIndexOfAbandonedInlinePlayback);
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
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfAlreadyAllocated);
                _tmpAlreadyAllocated = _tmp != 0;
                final int _tmpAnimatedTitles;
                _tmpAnimatedTitles = _cursor.getInt(_cursorIndexOfAnimatedTitles);
                converters.getClass();
                final Mode _tmpAnimatedTitles_1;
                _tmpAnimatedTitles_1 = ConnectionConverter.select(_tmpAnimatedTitles);
                _item = new ResolveEntity(_tmpAbandonedInlinePlayback,_tmpAdjust,_tmpAllowReload,_tmpAccesses,_tmpAccessory,_tmpAlreadyAllocated,_tmpAnimatedTitles_1);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Sets already_allocated to 1 on every row whose abandoned_inline_playback is in allocatedIds
     * and returns how many rows the UPDATE matched, including rows already flagged. For ids 4 and
     * 9 the SQL is UPDATE resolve SET already_allocated = ? WHERE abandoned_inline_playback in
     * (?,?) with arguments 1, 4 and 9.
     */
    @Override
    public final int markAllocated(ArrayList allocatedIds) {
        database.assertNotSuspendingTransaction();
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("UPDATE resolve SET already_allocated = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" WHERE abandoned_inline_playback in (");
        // An empty list gives in (), which updates nothing and returns 0; the list must stay
        // within SQLite's host parameter limit.
        StringUtil.appendPlaceholders(_stringBuilder, allocatedIds.size());
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        SupportSQLiteStatement _stmt = database.compileStatement(_sql);

        int _argIndex = 1;
        // The flag takes the first placeholder, so the ids start at index 2; binding them from 1
        // would overwrite the flag.
        _stmt.bindLong(_argIndex, 1);

        _argIndex = 2;

        // Each element must be a Long or the cast throws; a null element binds NULL and matches no
        // row.
        for (Long _item : (ArrayList<Long>) allocatedIds) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, _item);
            }
            _argIndex++;
        }

        // Only execution is inside the transaction, so a failure during the UPDATE leaves every
        // row's flag unchanged.
        database.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Deletes only rows already flagged allocated whose accesses is below threshold and returns
     * the count. With threshold 5, an allocated row with 3 accesses is deleted, an allocated row
     * with 5 stays, and an unallocated row with 1 stays.
     */
    @Override
    public final int deleteByAbandonedId(long threshold) {
        database.assertNotSuspendingTransaction();
        // Acquired before the transaction and released in finally, after endTransaction, so the
        // shared statement is freed even when the delete throws.
        SupportSQLiteStatement _stmt = deleteAllocatedLowAccessesStatement.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, threshold);
        database.beginTransaction();
        try {
            int _result = _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
            deleteAllocatedLowAccessesStatement.release(_stmt);
        }
    }

}
