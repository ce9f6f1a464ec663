/*
 * Implements the storage DAO on a Room database with blocking calls. Each write opens a
 * transaction, marks it successful only after the work returns and ends it in finally, so a thrown
 * exception rolls the work back. Fixed deletes reuse shared compiled statements that are acquired
 * and released per call, while the delete and update over id lists build SQL with one placeholder
 * per id. The four query methods read the thirteen storage columns by name and build StorageEntity
 * objects, keeping nullable columns null and reading flag columns as nonzero-is-true. Three more
 * finders only wrap another lookup in a transaction.
 */
package location;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.elvatro.db.ElvatroAppDb_Impl;

import java.util.ArrayList;
import java.util.List;

import dao.AbstractDao;
import entity.StorageEntity;
import identity.Identifiable;
import entity.Entity;

public final class StorageDaoImpl extends AbstractDao {
    /**
     * The Room database that every query, compiled statement and transaction in this DAO runs
     * against.
     */
    public final RoomDatabase __db;
    /**
     * Insert adapter used by insertConnectionOnConflict and insertAndReturnIds.
     */
    public final StorageInsertAdapter __insertAdapterOfStorageEntity;
    /**
     * A second insert adapter, used only by insertConnection.
     */
    public final StorageEntityInsertAdapter __insertionAdapterOfStorageEntity;
    /**
     * Delete adapter used by delete, which returns its row count.
     */
    public final StorageDeleteAdapter __deleteAdapterOfStorageEntity;
    /**
     * The shared statements here are acquired per call and must be released in a finally block so
     * that later callers can reuse them.
     */
    public final DeleteByIdStatement __preparedStmtOfDeleteById;
    public final DeleteAllStatement __preparedStmtOfDeleteAll;
    public final DeleteAccessedStatement __preparedStmtOfDeleteAccessed;

    public StorageDaoImpl(final ElvatroAppDb_Impl __db) {
        this.__db = __db;
        this.__insertAdapterOfStorageEntity = new StorageInsertAdapter(__db);
        this.__insertionAdapterOfStorageEntity = new StorageEntityInsertAdapter(__db);
        new StorageUpdateAdapter(__db);
        this.__deleteAdapterOfStorageEntity = new StorageDeleteAdapter(__db);
        new StorageInsertAdapter(__db);
        new StorageReplaceAdapter(__db);
        this.__preparedStmtOfDeleteById = new DeleteByIdStatement(__db);
        new StorageClearAdapter(__db);
        this.__preparedStmtOfDeleteAll = new DeleteAllStatement(__db);
        this.__preparedStmtOfDeleteAccessed = new DeleteAccessedStatement(__db);
    }

    /**
     * Casts to StorageEntity, so any other Entity subtype throws ClassCastException before a
     * transaction opens. The insert and the success mark share one transaction; if the adapter
     * throws, setTransactionSuccessful is skipped and endTransaction in finally rolls the insert
     * back. Returns the row id reported by the adapter.
     */
    @Override
    public long insertConnectionOnConflict(final Entity entity) {
        final StorageEntity storage = (StorageEntity) entity;
        // Room throws here when the calling thread is inside a suspending transaction, where this
        // blocking call is not allowed.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            final long _result = this.__insertAdapterOfStorageEntity.insertAndReturnId(storage);
            // Set only after the insert returns, so endTransaction commits exactly when the insert
            // succeeded.
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Inserts the whole raw list in one transaction, so if any element fails, all earlier inserts
     * of this call roll back. Returns one row id per element in list order; elements must be
     * StorageEntity objects.
     */
    @Override
    public List insertAndReturnIds(final List storage) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            final List<Long> _result = this.__insertAdapterOfStorageEntity.insertAndReturnIdsList(storage);
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Same transaction pattern as insertConnectionOnConflict, but it goes through the second
     * insert adapter.
     */
    @Override
    public long insertConnection(final Entity entity) {
        final StorageEntity storage = (StorageEntity) entity;
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            final long _result = this.__insertionAdapterOfStorageEntity.insertAndReturnId(storage);
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * The cast goes through Object so it compiles whatever the declared link between Identifiable
     * and StorageEntity is; at run time a non-StorageEntity item still throws ClassCastException.
     * Returns how many rows the adapter deleted, 0 when none matched.
     */
    @Override
    public int delete(final Identifiable item) {
        final StorageEntity storage = (StorageEntity) (Object) item;
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            final int _total = this.__deleteAdapterOfStorageEntity.handle(storage);
            this.__db.setTransactionSuccessful();
            return _total;
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Deletes through the shared statement and returns the affected row count, 0 when nothing
     * matched the id.
     */
    @Override
    public int deleteById(final long id) {
        this.__db.assertNotSuspendingTransaction();
        // acquire returns the shared compiled statement, or a new one if another caller holds it;
        // either way release below hands it back.
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteById.acquire();
        int _argIndex = 1;
        // SQLite parameter indexes start at 1, so the single placeholder is index 1.
        _stmt.bindLong(_argIndex, id);
        this.__db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
            // Released after endTransaction and also when the delete throws, so the shared
            // statement is not left held.
            this.__preparedStmtOfDeleteById.release(_stmt);
        }
    }

    /**
     * Builds the IN list per call: for ids [4, 7, 9] the SQL is DELETE FROM storage WHERE
     * abandoned_inline_playback IN (?,?,?) with 4, 7 and 9 bound to parameters 1 to 3. An empty
     * list gives IN (), which SQLite accepts and which matches no row. Returns the deleted row
     * count.
     */
    @Override
    public int deleteAllByIds(final List list) {
        this.__db.assertNotSuspendingTransaction();
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM storage WHERE abandoned_inline_playback IN (");
        final int _inputSize = list.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // Compiled fresh on each call because the SQL text depends on the list size, so it cannot
        // be a shared statement.
        final SupportSQLiteStatement _stmt = this.__db.compileStatement(_sql);
        int _argIndex = 1;
        // The raw list is treated as List<Long>; a non-Long element throws ClassCastException
        // while binding, before any transaction starts. A null element binds SQL NULL, which an IN
        // test never matches.
        for (Long _item : (List<Long>) list) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, _item);
            }
            // Moves to the next placeholder, so index i+1 holds list element i.
            _argIndex++;
        }
        this.__db.beginTransaction();
        try {
            // Runs inside the transaction, so the removal of all listed rows commits together.
            final int _result = _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Runs the shared statement with no parameters; the affected row count is discarded.
     */
    @Override
    public void deleteAll() {
        this.__db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAll.acquire();
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    /**
     * Deletes rows already marked allocated whose accesses is below threshold, and returns the
     * count. Example: with threshold 5, allocated rows with 0 to 4 accesses are removed and one
     * with 5 stays; unallocated rows always stay.
     */
    @Override
    public int deleteByAbandonedId(final long threshold) {
        this.__db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAccessed.acquire();
        int _argIndex = 1;
        // threshold fills the one placeholder in DeleteAccessedStatement, the bound in accesses <
        // ?.
        _stmt.bindLong(_argIndex, threshold);
        this.__db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAccessed.release(_stmt);
        }
    }

    /**
     * Sets already_allocated to 1 on each row whose abandoned_inline_playback is in the list, and
     * returns the number of rows updated. Parameter 1 carries the value 1 for the SET clause, so
     * for [10, 11] the SQL ends IN (?,?) and 1, 10 and 11 are bound to parameters 1, 2 and 3.
     */
    @Override
    public int markAllocated(final ArrayList abandonedInlinePlaybackList) {
        this.__db.assertNotSuspendingTransaction();
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("UPDATE storage SET already_allocated = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" WHERE abandoned_inline_playback in (");
        final int _inputSize = abandonedInlinePlaybackList.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = this.__db.compileStatement(_sql);
        int _argIndex = 1;
        // 1 is how true is stored in already_allocated, matching the != 0 reads in the finders.
        final int _tmp = 1;
        _stmt.bindLong(_argIndex, _tmp);
        // Ids start at index 2 because index 1 holds the SET value; starting at 1 would overwrite
        // it and shift every id.
        _argIndex = 2;
        for (Long _item : (ArrayList<Long>) abandonedInlinePlaybackList) {
            // Null elements bind NULL and match no row, as in deleteAllByIds.
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, _item);
            }
            _argIndex++;
        }
        this.__db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Returns up to limit rows, each mapped to a StorageEntity. The query has no ORDER BY, so
     * which rows come back, and in what order, is left to SQLite. In SQLite a negative limit means
     * no limit, and 0 gives an empty list.
     */
    @Override
    public List findTopByAccesses(final int limit) {
        final String _sql = "SELECT * FROM storage LIMIT ?";
        // Takes a pooled query object with one argument slot; release in finally returns it to
        // Room's pool.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, limit);
        this.__db.assertNotSuspendingTransaction();
        // Room's query helper runs the statement with no cursor copy and no cancellation signal,
        // and returns an open cursor that the finally block closes.
        final Cursor _cursor = androidx.room.util.DBUtil.query(
                this.__db,
                _statement,
                false,
                null
        );
        try {
            // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow
            // throws if a column is missing, so a renamed column fails here rather than reading
            // the wrong value.
            final int _cursorIndexOfAbandonedInlinePlayback = CursorUtil.getColumnIndexOrThrow(_cursor, "abandoned_inline_playback");
            final int _cursorIndexOfAccesses = CursorUtil.getColumnIndexOrThrow(_cursor, "accesses");
            final int _cursorIndexOfAbandoning = CursorUtil.getColumnIndexOrThrow(_cursor, "abandoning");
            final int _cursorIndexOfCapabilities = CursorUtil.getColumnIndexOrThrow(_cursor, "capabilities");
            final int _cursorIndexOfCenter = CursorUtil.getColumnIndexOrThrow(_cursor, "center");
            final int _cursorIndexOfDeadline = CursorUtil.getColumnIndexOrThrow(_cursor, "deadline");
            final int _cursorIndexOfPinchOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "pinch_open");
            final int _cursorIndexOfStockPhotos = CursorUtil.getColumnIndexOrThrow(_cursor, "stock_photos");
            final int _cursorIndexOfInsecure = CursorUtil.getColumnIndexOrThrow(_cursor, "insecure");
            final int _cursorIndexOfIntegration = CursorUtil.getColumnIndexOrThrow(_cursor, "integration");
            final int _cursorIndexOfStudio = CursorUtil.getColumnIndexOrThrow(_cursor, "studio");
            final int _cursorIndexOfAlreadyAllocated = CursorUtil.getColumnIndexOrThrow(_cursor, "already_allocated");
            final int _cursorIndexOfAccessory = CursorUtil.getColumnIndexOrThrow(_cursor, "accessory");
            // Presized to the cursor's row count, which is the final list size.
            final List<StorageEntity> _result = new ArrayList<StorageEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final long _tmpAbandonedInlinePlayback = _cursor.getLong(_cursorIndexOfAbandonedInlinePlayback);
                final long _tmpAccesses = _cursor.getLong(_cursorIndexOfAccesses);
                final String _tmpAbandoning;
                // The NULL check keeps an absent value as null; what the cursor getters return for
                // SQL NULL is implementation-defined.
                if (_cursor.isNull(_cursorIndexOfAbandoning)) {
                    _tmpAbandoning = null;
                } else {
                    _tmpAbandoning = _cursor.getString(_cursorIndexOfAbandoning);
                }
                final String _tmpCapabilities;
                if (_cursor.isNull(_cursorIndexOfCapabilities)) {
                    _tmpCapabilities = null;
                } else {
                    _tmpCapabilities = _cursor.getString(_cursorIndexOfCapabilities);
                }
                final Integer _tmpCenter;
                // center maps to a nullable Integer, so NULL and 0 stay distinct.
                if (_cursor.isNull(_cursorIndexOfCenter)) {
                    _tmpCenter = null;
                } else {
                    _tmpCenter = _cursor.getInt(_cursorIndexOfCenter);
                }
                final String _tmpDeadline;
                if (_cursor.isNull(_cursorIndexOfDeadline)) {
                    _tmpDeadline = null;
                } else {
                    _tmpDeadline = _cursor.getString(_cursorIndexOfDeadline);
                }
                final Long _tmpPinchOpen;
                if (_cursor.isNull(_cursorIndexOfPinchOpen)) {
                    _tmpPinchOpen = null;
                } else {
                    _tmpPinchOpen = _cursor.getLong(_cursorIndexOfPinchOpen);
                }
                // stock_photos and insecure are read without a NULL check, so the code treats them
                // as always set.
                final long _tmpStockPhotos = _cursor.getLong(_cursorIndexOfStockPhotos);
                final long _tmpInsecure = _cursor.getLong(_cursorIndexOfInsecure);
                final boolean _tmpIntegration;
                final int _tmp_1 = _cursor.getInt(_cursorIndexOfIntegration);
                // Booleans are stored as integers: any nonzero value reads as true, so 1 and 2
                // both give true and only 0 gives false.
                _tmpIntegration = _tmp_1 != 0;
                final String _tmpStudio;
                if (_cursor.isNull(_cursorIndexOfStudio)) {
                    _tmpStudio = null;
                } else {
                    _tmpStudio = _cursor.getString(_cursorIndexOfStudio);
                }
                final boolean _tmpAlreadyAllocated;
                final int _tmp_2 = _cursor.getInt(_cursorIndexOfAlreadyAllocated);
                _tmpAlreadyAllocated = _tmp_2 != 0;
                final String _tmpAccessory;
                if (_cursor.isNull(_cursorIndexOfAccessory)) {
                    _tmpAccessory = null;
                } else {
                    _tmpAccessory = _cursor.getString(_cursorIndexOfAccessory);
                }
                // Arguments follow StorageEntity's constructor order, the same order the columns
                // are read in. Swapping two arguments of the same type would still compile but
                // would mix up fields.
                final StorageEntity _item = new StorageEntity(
                        _tmpAbandonedInlinePlayback,
                        _tmpAccesses,
                        _tmpAbandoning,
                        _tmpCapabilities,
                        _tmpCenter,
                        _tmpDeadline,
                        _tmpPinchOpen,
                        _tmpStockPhotos,
                        _tmpInsecure,
                        _tmpIntegration,
                        _tmpStudio,
                        _tmpAlreadyAllocated,
                        _tmpAccessory
                );
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the pooled query released even on exceptions; _statement
            // must not be used after release.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns up to limit unallocated rows, highest insecure first, and rows with equal insecure
     * come back in an order SQLite picks. Example: insecure values 3, 9 and 5 with limit 2 give
     * the 9 row, then the 5 row.
     */
    @Override
    public List findUnallocatedTopByAccesses(final int limit) {
        final String _sql = "SELECT * FROM storage WHERE already_allocated = ? ORDER BY insecure DESC LIMIT ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // 0 is the stored form of false, so only rows with already_allocated exactly 0 match.
        final int _tmp = 0;
        _statement.bindLong(_argIndex, _tmp);
        // Parameter 2 is the LIMIT placeholder, second from the left in the SQL.
        _argIndex = 2;
        _statement.bindLong(_argIndex, limit);
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(
                this.__db,
                _statement,
                false,
                null
        );
        try {
            // Same name-based column lookup as in findTopByAccesses; both methods must change
            // together if the table changes.
            final int _cursorIndexOfAbandonedInlinePlayback = CursorUtil.getColumnIndexOrThrow(_cursor, "abandoned_inline_playback");
            final int _cursorIndexOfAccesses = CursorUtil.getColumnIndexOrThrow(_cursor, "accesses");
            final int _cursorIndexOfAbandoning = CursorUtil.getColumnIndexOrThrow(_cursor, "abandoning");
            final int _cursorIndexOfCapabilities = CursorUtil.getColumnIndexOrThrow(_cursor, "capabilities");
            final int _cursorIndexOfCenter = CursorUtil.getColumnIndexOrThrow(_cursor, "center");
            final int _cursorIndexOfDeadline = CursorUtil.getColumnIndexOrThrow(_cursor, "deadline");
            final int _cursorIndexOfPinchOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "pinch_open");
            final int _cursorIndexOfStockPhotos = CursorUtil.getColumnIndexOrThrow(_cursor, "stock_photos");
            final int _cursorIndexOfInsecure = CursorUtil.getColumnIndexOrThrow(_cursor, "insecure");
            final int _cursorIndexOfIntegration = CursorUtil.getColumnIndexOrThrow(_cursor, "integration");
            final int _cursorIndexOfStudio = CursorUtil.getColumnIndexOrThrow(_cursor, "studio");
            final int _cursorIndexOfAlreadyAllocated = CursorUtil.getColumnIndexOrThrow(_cursor, "already_allocated");
            final int _cursorIndexOfAccessory = CursorUtil.getColumnIndexOrThrow(_cursor, "accessory");
            final List<StorageEntity> _result = new ArrayList<StorageEntity>(_cursor.getCount());
            // Each cursor row becomes one StorageEntity, so the list keeps the ORDER BY sequence.
            while (_cursor.moveToNext()) {
                final long _tmpAbandonedInlinePlayback = _cursor.getLong(_cursorIndexOfAbandonedInlinePlayback);
                final long _tmpAccesses = _cursor.getLong(_cursorIndexOfAccesses);
                final String _tmpAbandoning;
                if (_cursor.isNull(_cursorIndexOfAbandoning)) {
                    _tmpAbandoning = null;
                } else {
                    _tmpAbandoning = _cursor.getString(_cursorIndexOfAbandoning);
                }
                final String _tmpCapabilities;
                if (_cursor.isNull(_cursorIndexOfCapabilities)) {
                    _tmpCapabilities = null;
                } else {
                    _tmpCapabilities = _cursor.getString(_cursorIndexOfCapabilities);
                }
                final Integer _tmpCenter;
                if (_cursor.isNull(_cursorIndexOfCenter)) {
                    _tmpCenter = null;
                } else {
                    _tmpCenter = _cursor.getInt(_cursorIndexOfCenter);
                }
                final String _tmpDeadline;
                if (_cursor.isNull(_cursorIndexOfDeadline)) {
                    _tmpDeadline = null;
                } else {
                    _tmpDeadline = _cursor.getString(_cursorIndexOfDeadline);
                }
                final Long _tmpPinchOpen;
                // pinch_open maps to a nullable Long, keeping NULL distinct from 0.
                if (_cursor.isNull(_cursorIndexOfPinchOpen)) {
                    _tmpPinchOpen = null;
                } else {
                    _tmpPinchOpen = _cursor.getLong(_cursorIndexOfPinchOpen);
                }
                final long _tmpStockPhotos = _cursor.getLong(_cursorIndexOfStockPhotos);
                final long _tmpInsecure = _cursor.getLong(_cursorIndexOfInsecure);
                final boolean _tmpIntegration;
                final int _tmp_1 = _cursor.getInt(_cursorIndexOfIntegration);
                // Here too, nonzero means true.
                _tmpIntegration = _tmp_1 != 0;
                final String _tmpStudio;
                if (_cursor.isNull(_cursorIndexOfStudio)) {
                    _tmpStudio = null;
                } else {
                    _tmpStudio = _cursor.getString(_cursorIndexOfStudio);
                }
                final boolean _tmpAlreadyAllocated;
                final int _tmp_2 = _cursor.getInt(_cursorIndexOfAlreadyAllocated);
                // Always false for rows returned here, since the query selects only
                // already_allocated = 0.
                _tmpAlreadyAllocated = _tmp_2 != 0;
                final String _tmpAccessory;
                if (_cursor.isNull(_cursorIndexOfAccessory)) {
                    _tmpAccessory = null;
                } else {
                    _tmpAccessory = _cursor.getString(_cursorIndexOfAccessory);
                }
                final StorageEntity _item = new StorageEntity(
                        _tmpAbandonedInlinePlayback,
                        _tmpAccesses,
                        _tmpAbandoning,
                        _tmpCapabilities,
                        _tmpCenter,
                        _tmpDeadline,
                        _tmpPinchOpen,
                        _tmpStockPhotos,
                        _tmpInsecure,
                        _tmpIntegration,
                        _tmpStudio,
                        _tmpAlreadyAllocated,
                        _tmpAccessory
                );
                _result.add(_item);
            }
            return _result;
        } finally {
            // Released in finally as in findTopByAccesses, so an exception while mapping does not
            // leave the cursor open.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the row whose abandoned_inline_playback equals the argument, or null when none does;
     * IN (?) with one value acts as equality. If several rows match, only the first one the cursor
     * yields is mapped.
     */
    @Override
    public Entity findByAbandonedInlinePlayback(final long abandonedInlinePlayback) {
        final String _sql = "SELECT * FROM storage WHERE abandoned_inline_playback IN (?)";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The argument fills the single IN placeholder at index 1.
        _statement.bindLong(_argIndex, abandonedInlinePlayback);
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(
                this.__db,
                _statement,
                false,
                null
        );
        try {
            final int _cursorIndexOfAbandonedInlinePlayback = CursorUtil.getColumnIndexOrThrow(_cursor, "abandoned_inline_playback");
            final int _cursorIndexOfAccesses = CursorUtil.getColumnIndexOrThrow(_cursor, "accesses");
            final int _cursorIndexOfAbandoning = CursorUtil.getColumnIndexOrThrow(_cursor, "abandoning");
            final int _cursorIndexOfCapabilities = CursorUtil.getColumnIndexOrThrow(_cursor, "capabilities");
            final int _cursorIndexOfCenter = CursorUtil.getColumnIndexOrThrow(_cursor, "center");
            final int _cursorIndexOfDeadline = CursorUtil.getColumnIndexOrThrow(_cursor, "deadline");
            final int _cursorIndexOfPinchOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "pinch_open");
            final int _cursorIndexOfStockPhotos = CursorUtil.getColumnIndexOrThrow(_cursor, "stock_photos");
            final int _cursorIndexOfInsecure = CursorUtil.getColumnIndexOrThrow(_cursor, "insecure");
            final int _cursorIndexOfIntegration = CursorUtil.getColumnIndexOrThrow(_cursor, "integration");
            final int _cursorIndexOfStudio = CursorUtil.getColumnIndexOrThrow(_cursor, "studio");
            final int _cursorIndexOfAlreadyAllocated = CursorUtil.getColumnIndexOrThrow(_cursor, "already_allocated");
            // Indexes are resolved before moveToFirst, so a missing column throws even when no row
            // matches.
            final int _cursorIndexOfAccessory = CursorUtil.getColumnIndexOrThrow(_cursor, "accessory");
            final StorageEntity _result;
            // moveToFirst is false on an empty result, which leads to the null return below.
            if (_cursor.moveToFirst()) {
                final long _tmpAbandonedInlinePlayback = _cursor.getLong(_cursorIndexOfAbandonedInlinePlayback);
                final long _tmpAccesses = _cursor.getLong(_cursorIndexOfAccesses);
                final String _tmpAbandoning;
                if (_cursor.isNull(_cursorIndexOfAbandoning)) {
                    _tmpAbandoning = null;
                } else {
                    _tmpAbandoning = _cursor.getString(_cursorIndexOfAbandoning);
                }
                final String _tmpCapabilities;
                if (_cursor.isNull(_cursorIndexOfCapabilities)) {
                    _tmpCapabilities = null;
                } else {
                    _tmpCapabilities = _cursor.getString(_cursorIndexOfCapabilities);
                }
                final Integer _tmpCenter;
                if (_cursor.isNull(_cursorIndexOfCenter)) {
                    _tmpCenter = null;
                } else {
                    _tmpCenter = _cursor.getInt(_cursorIndexOfCenter);
                }
                final String _tmpDeadline;
                if (_cursor.isNull(_cursorIndexOfDeadline)) {
                    _tmpDeadline = null;
                } else {
                    _tmpDeadline = _cursor.getString(_cursorIndexOfDeadline);
                }
                final Long _tmpPinchOpen;
                if (_cursor.isNull(_cursorIndexOfPinchOpen)) {
                    _tmpPinchOpen = null;
                } else {
                    _tmpPinchOpen = _cursor.getLong(_cursorIndexOfPinchOpen);
                }
                final long _tmpStockPhotos = _cursor.getLong(_cursorIndexOfStockPhotos);
                final long _tmpInsecure = _cursor.getLong(_cursorIndexOfInsecure);
                final boolean _tmpIntegration;
                // Here _tmp holds the integration flag; nonzero reads as true.
                final int _tmp = _cursor.getInt(_cursorIndexOfIntegration);
                _tmpIntegration = _tmp != 0;
                final String _tmpStudio;
                if (_cursor.isNull(_cursorIndexOfStudio)) {
                    _tmpStudio = null;
                } else {
                    _tmpStudio = _cursor.getString(_cursorIndexOfStudio);
                }
                final boolean _tmpAlreadyAllocated;
                final int _tmp_1 = _cursor.getInt(_cursorIndexOfAlreadyAllocated);
                _tmpAlreadyAllocated = _tmp_1 != 0;
                final String _tmpAccessory;
                if (_cursor.isNull(_cursorIndexOfAccessory)) {
                    _tmpAccessory = null;
                } else {
                    _tmpAccessory = _cursor.getString(_cursorIndexOfAccessory);
                }
                // Built with the same argument order as in findTopByAccesses.
                _result = new StorageEntity(
                        _tmpAbandonedInlinePlayback,
                        _tmpAccesses,
                        _tmpAbandoning,
                        _tmpCapabilities,
                        _tmpCenter,
                        _tmpDeadline,
                        _tmpPinchOpen,
                        _tmpStockPhotos,
                        _tmpInsecure,
                        _tmpIntegration,
                        _tmpStudio,
                        _tmpAlreadyAllocated,
                        _tmpAccessory
                );
            } else {
                // Callers must handle null, meaning no matching row.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the row whose insecure value is nearest the argument, or null on an empty table.
     * Example: stored values 10, 18 and 25 with argument 20 give distances 10, 2 and 5, so the 18
     * row wins; for a tie such as 15 and 25, SQLite picks either.
     */
    @Override
    public StorageEntity findClosestByAllowReload(final long insecure) {
        final String _sql = "SELECT * FROM storage ORDER BY ABS(insecure - ?) ASC LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // Bound into ABS(insecure - ?), so the distance is computed per row in SQL.
        _statement.bindLong(_argIndex, insecure);
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(
                this.__db,
                _statement,
                false,
                null
        );
        try {
            final int _cursorIndexOfAbandonedInlinePlayback = CursorUtil.getColumnIndexOrThrow(_cursor, "abandoned_inline_playback");
            final int _cursorIndexOfAccesses = CursorUtil.getColumnIndexOrThrow(_cursor, "accesses");
            final int _cursorIndexOfAbandoning = CursorUtil.getColumnIndexOrThrow(_cursor, "abandoning");
            final int _cursorIndexOfCapabilities = CursorUtil.getColumnIndexOrThrow(_cursor, "capabilities");
            final int _cursorIndexOfCenter = CursorUtil.getColumnIndexOrThrow(_cursor, "center");
            final int _cursorIndexOfDeadline = CursorUtil.getColumnIndexOrThrow(_cursor, "deadline");
            final int _cursorIndexOfPinchOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "pinch_open");
            final int _cursorIndexOfStockPhotos = CursorUtil.getColumnIndexOrThrow(_cursor, "stock_photos");
            final int _cursorIndexOfInsecure = CursorUtil.getColumnIndexOrThrow(_cursor, "insecure");
            final int _cursorIndexOfIntegration = CursorUtil.getColumnIndexOrThrow(_cursor, "integration");
            final int _cursorIndexOfStudio = CursorUtil.getColumnIndexOrThrow(_cursor, "studio");
            final int _cursorIndexOfAlreadyAllocated = CursorUtil.getColumnIndexOrThrow(_cursor, "already_allocated");
            final int _cursorIndexOfAccessory = CursorUtil.getColumnIndexOrThrow(_cursor, "accessory");
            final StorageEntity _result;
            // LIMIT 1 leaves at most one row, so moveToFirst is the only move needed.
            if (_cursor.moveToFirst()) {
                final long _tmpAbandonedInlinePlayback = _cursor.getLong(_cursorIndexOfAbandonedInlinePlayback);
                final long _tmpAccesses = _cursor.getLong(_cursorIndexOfAccesses);
                final String _tmpAbandoning;
                if (_cursor.isNull(_cursorIndexOfAbandoning)) {
                    _tmpAbandoning = null;
                } else {
                    _tmpAbandoning = _cursor.getString(_cursorIndexOfAbandoning);
                }
                final String _tmpCapabilities;
                if (_cursor.isNull(_cursorIndexOfCapabilities)) {
                    _tmpCapabilities = null;
                } else {
                    _tmpCapabilities = _cursor.getString(_cursorIndexOfCapabilities);
                }
                final Integer _tmpCenter;
                if (_cursor.isNull(_cursorIndexOfCenter)) {
                    _tmpCenter = null;
                } else {
                    _tmpCenter = _cursor.getInt(_cursorIndexOfCenter);
                }
                final String _tmpDeadline;
                if (_cursor.isNull(_cursorIndexOfDeadline)) {
                    _tmpDeadline = null;
                } else {
                    _tmpDeadline = _cursor.getString(_cursorIndexOfDeadline);
                }
                final Long _tmpPinchOpen;
                if (_cursor.isNull(_cursorIndexOfPinchOpen)) {
                    _tmpPinchOpen = null;
                } else {
                    _tmpPinchOpen = _cursor.getLong(_cursorIndexOfPinchOpen);
                }
                final long _tmpStockPhotos = _cursor.getLong(_cursorIndexOfStockPhotos);
                final long _tmpInsecure = _cursor.getLong(_cursorIndexOfInsecure);
                final boolean _tmpIntegration;
                final int _tmp = _cursor.getInt(_cursorIndexOfIntegration);
                _tmpIntegration = _tmp != 0;
                final String _tmpStudio;
                if (_cursor.isNull(_cursorIndexOfStudio)) {
                    _tmpStudio = null;
                } else {
                    _tmpStudio = _cursor.getString(_cursorIndexOfStudio);
                }
                final boolean _tmpAlreadyAllocated;
                final int _tmp_1 = _cursor.getInt(_cursorIndexOfAlreadyAllocated);
                // Unlike in findUnallocatedTopByAccesses, rows of either allocation state can come
                // back here, so this flag may be true or false.
                _tmpAlreadyAllocated = _tmp_1 != 0;
                final String _tmpAccessory;
                if (_cursor.isNull(_cursorIndexOfAccessory)) {
                    _tmpAccessory = null;
                } else {
                    _tmpAccessory = _cursor.getString(_cursorIndexOfAccessory);
                }
                _result = new StorageEntity(
                        _tmpAbandonedInlinePlayback,
                        _tmpAccesses,
                        _tmpAbandoning,
                        _tmpCapabilities,
                        _tmpCenter,
                        _tmpDeadline,
                        _tmpPinchOpen,
                        _tmpStockPhotos,
                        _tmpInsecure,
                        _tmpIntegration,
                        _tmpStudio,
                        _tmpAlreadyAllocated,
                        _tmpAccessory
                );
            } else {
                // Reached only when the table has no rows, since ORDER BY with LIMIT 1 returns a
                // row otherwise.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Reads the first stored row inside a transaction; the arguments are not used.
    @Override
    public List findByAdjustAndAnimatedTitles(final int count, final String key) {
        this.__db.beginTransaction();
        try {
            // Limit 1 yields a list of zero or one StorageEntity; an empty table gives an empty
            // list, not null.
            final List _result = findTopByAccesses(1);
            // Reached only if the query did not throw; otherwise endTransaction ends the
            // transaction unsuccessfully.
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
        }
    }

    // Runs the base implementation inside a transaction.
    @Override
    public Entity findFirst(final String key, final int index) {
        this.__db.beginTransaction();
        try {
            // The cast requires the base implementation to return a StorageEntity or null; any
            // other Entity throws ClassCastException, which skips setTransactionSuccessful.
            final StorageEntity _result = (StorageEntity) super.findFirst(key, index);
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Only insecure affects the result: the method runs findClosestByAllowReload inside a
     * transaction and returns its row, or null when the table is empty.
     */
    @Override
    public Entity findByAdjustOrderedByAllowReload(final String key, final long insecure) {
        this.__db.beginTransaction();
        try {
            final StorageEntity _result = findClosestByAllowReload(insecure);
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
        }
    }
}
