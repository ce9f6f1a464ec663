/*
 * Stores and reads CachedWeather rows in the exported table on top of a RoomDatabase, implementing
 * the abstract operations of AbstractDao. The constructor binds insert, update and prepared-delete
 * helpers to the one database instance. Write methods get a statement, bind arguments starting at
 * index 1, and run it between beginTransaction and endTransaction, marking success only after the
 * statement returns. Read methods acquire a pooled RoomSQLiteQuery, open a cursor, resolve each
 * column index by name, and rebuild rows field by field, turning already_allocated into a boolean
 * and animated_titles into a Mode. Each cursor and each acquired statement is handed back in a
 * finally block.
 */
package app.db.exported;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db2.Mode;
import app.model5.CachedWeather;

import com.elvatro.db.ElvatroAppDb_Impl;

import app.location7.ConnectionConverter;

import dao.AbstractDao;

import entity.Entity;

import identity.Identifiable;

import java.util.ArrayList;
import java.util.List;

import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

/**
 * Overrides take or return the base Entity, Identifiable or raw List types and cast them to
 * CachedWeather or Long inside. In the single-item write methods the cast runs before any
 * transaction opens, so a wrong runtime type throws ClassCastException with nothing begun. The raw
 * list casts fail only while the loop is binding.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ExportedDaoImpl extends AbstractDao {
  // Every statement in this class is compiled against this database, and its transaction calls
  // bracket each write. The constructor passes the same instance to every helper it builds.
  public final RoomDatabase __db;

  // Used by both insertAndReturnIds and insertConnection.
  public final ExportedInsertIgnoreAdapter __insertIgnoreAdapterOfCachedWeather;

  // Only insertConnectionOnConflict uses it.
  public final ExportedInsertReplaceAdapter __insertReplaceAdapterOfCachedWeather;

  // Only the delete(Identifiable) override uses it.
  public final ExportedUpdateAdapter __updateAdapterOfCachedWeather;

  // Pooled statement behind deleteById. Each acquire must be matched by a release, which that
  // method does in its finally block.
  public final ExportedDeleteByInlinePlaybackQuery __preparedStmtOfDeleteById;

  // Pooled statement behind deleteByAbandonedId, with the same acquire and release pairing.
  public final ExportedStaleDeleteQuery __preparedStmtOfDeleteByRowId;

  // Pooled statement behind deleteAll. It has no arguments, so nothing is bound before it runs.
  public final ExportedDeleteAllQuery __preparedStmtOfDeleteAll;

  // The field is final and set where it is declared, so it is never null. The read paths convert
  // through the static ConnectionConverter.select, so the instance itself is only touched by a
  // getClass call.
  public final ConnectionConverter __connectionConverter = new ConnectionConverter();

  // Every helper is built against the same database argument. The insert and update adapters also
  // receive this DAO.
  public ExportedDaoImpl(final ElvatroAppDb_Impl __db) {
    this.__db = __db;
    this.__insertIgnoreAdapterOfCachedWeather = new ExportedInsertIgnoreAdapter(this, __db);
    this.__insertReplaceAdapterOfCachedWeather = new ExportedInsertReplaceAdapter(this, __db);
    // Built but never kept or used by this DAO.
    new ExportedDeleteAdapter(__db);
    this.__updateAdapterOfCachedWeather = new ExportedUpdateAdapter(this, __db);
    new ExportedDeleteByAccessesBelowQuery(__db);
    new ExportedDeleteByAccessoryQuery(__db);
    this.__preparedStmtOfDeleteById = new ExportedDeleteByInlinePlaybackQuery(__db);
    new ExportedDeleteByAccessesInQuery(__db);
    this.__preparedStmtOfDeleteAll = new ExportedDeleteAllQuery(__db);
    this.__preparedStmtOfDeleteByRowId = new ExportedStaleDeleteQuery(__db);
  }

  @Override
  public void deleteAll() {
    // Throws if the calling thread is inside one of Room's suspending transactions. A blocking
    // write there could deadlock against the transaction the coroutine holds.
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction starts. The finally block returns it even
    // when the delete throws, so the next call can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // The deleted-row count is dropped because the method returns nothing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction commits only when setTransactionSuccessful has run. If executeUpdateDelete
      // throws, the delete is rolled back. The statement is released after that.
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List insertAndReturnIds(final List items) {
    // Every item is inserted inside one transaction, so the batch commits together or not at all.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The ignore adapter handles the whole list in one call. The ids come back as that adapter
      // reports them, with the same conflict handling described at insertConnection.
      final List<Long> _result = __insertIgnoreAdapterOfCachedWeather.insertAndReturnIdsList(items);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // An exception from any item skips setTransactionSuccessful, so endTransaction rolls back
      // the items already inserted.
      __db.endTransaction();
    }
  }

  @Override
  public long insertConnectionOnConflict(final Entity item) {
    // A non-CachedWeather argument fails here, before the transaction begins.
    final CachedWeather weather = (CachedWeather) item;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Uses the replace adapter, where insertConnection uses the ignore adapter. The two methods
      // differ in nothing else.
      final long _result = __insertReplaceAdapterOfCachedWeather.insertAndReturnId(weather);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Same as insertConnectionOnConflict, but uses the ignore adapter. If the key already exists, the stored
  // row stays unchanged and the result is -1 instead of a row id.
  @Override
  public long insertConnection(final Entity item) {
    final CachedWeather weather = (CachedWeather) item;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertIgnoreAdapterOfCachedWeather.insertAndReturnId(weather);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int markAllocated(final ArrayList abandonedInlinePlaybacks) {
    __db.assertNotSuspendingTransaction();
    // The SQL is rebuilt on each call because the number of placeholders depends on the list size.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE exported SET already_allocated = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" WHERE abandoned_inline_playback in (");
    final int _inputSize = abandonedInlinePlaybacks.size();
    // For a list of ids [5, 7] this appends "?,?". The statement becomes "UPDATE exported SET
    // already_allocated = ? WHERE abandoned_inline_playback in (?,?)".
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The statement is compiled fresh for this one SQL text. It is not taken from the pooled
    // helpers.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // The flag is always stored as 1. findUnallocatedTopByAccesses selects rows stored as 0, so
    // rows marked here drop out of its results.
    final int _tmp = 1;
    _stmt.bindLong(_argIndex, _tmp);
    // The flag takes index 1, so the ids start at 2. For [5, 7], index 2 gets 5 and index 3 gets
    // 7.
    _argIndex = 2;
    for (Long _item : (ArrayList<Long>) abandonedInlinePlaybacks) {
      // A null element binds NULL. In SQL, NULL never equals anything in an IN list, so that
      // element matches no row.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      // Returns how many rows the UPDATE changed. Ids with no matching row add nothing, so the
      // count can be lower than the list size.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteById(final long abandonedInlinePlayback) {
    __db.assertNotSuspendingTransaction();
    // The single id is bound at index 1 of the pooled statement. The same statement object is
    // reused across calls between acquire and release.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, abandonedInlinePlayback);
    __db.beginTransaction();
    try {
      // The result is the number of rows deleted, 0 when no row matches.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction, so the statement goes back to the pool whether the
      // delete committed or rolled back.
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public int deleteByAbandonedId(final long abandonedInlinePlayback) {
    __db.assertNotSuspendingTransaction();
    // Same steps as deleteById, but through the other pooled delete statement with the argument at
    // index 1.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByRowId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, abandonedInlinePlayback);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Paired with the acquire above. Releasing the wrong helper here would leave this pooled
      // statement marked as in use.
      __preparedStmtOfDeleteByRowId.release(_stmt);
    }
  }

  @Override
  public Entity findFirst(final String key, final int index) {
    // Unlike the write methods, this does not call assertNotSuspendingTransaction. It only wraps
    // the lookup from AbstractDao in a transaction, so whatever statements super.findFirst runs
    // share that transaction.
    __db.beginTransaction();
    try {
      // A null result passes the cast and is returned as null. A non-CachedWeather entity throws,
      // which skips setTransactionSuccessful, so endTransaction rolls back.
      final CachedWeather _result = (CachedWeather) super.findFirst(key, index);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final Identifiable item) {
    // The cast through Object is needed because Identifiable and CachedWeather are not
    // cast-related at compile time. At runtime it still throws if item is not a CachedWeather.
    final CachedWeather weather = (CachedWeather) (Object) item;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the count reported by the update adapter's handle call, committed together with
      // whatever that call wrote.
      final int _result = __updateAdapterOfCachedWeather.handle(weather);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteAllByIds(final List abandonedInlinePlaybacks) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The same placeholder scheme as markAllocated, but without a leading flag argument, so the
    // ids are bound from index 1.
    _stringBuilder.append("DELETE FROM exported WHERE abandoned_inline_playback IN (");
    final int _inputSize = abandonedInlinePlaybacks.size();
    // For [3, null, 9] this appends "?,?,?". The loop binds 3 at index 1, NULL at 2 and 9 at 3.
    // The NULL matches nothing, so at most two rows go.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Long _item : (List<Long>) abandonedInlinePlaybacks) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      // Returns the number of rows deleted, which can be lower than the list size when ids are
      // missing or repeated.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Entity findByAdjustOrderedByAllowReload(final String adjust, final long timestamp) {
    // Picks the one row with this adjust whose allow_reload is nearest to timestamp, in either
    // direction. With timestamp 100 and rows at 90 and 120, the distances are 10 and 20, so the
    // row at 90 is returned.
    final String _sql = "SELECT * FROM exported WHERE adjust = ? ORDER BY ABS(allow_reload - ?) ASC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null adjust binds NULL. Because adjust = NULL is never true in SQL, no row matches and the
    // method returns null.
    if (adjust == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, adjust);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, timestamp);
    // The check runs after binding but before the query opens, so a call from a suspending
    // transaction fails without opening a cursor.
    __db.assertNotSuspendingTransaction();
    // Runs the query directly on the database with no cancellation signal. The cursor is closed in
    // the finally block below.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each index is resolved once by column name. A missing column throws here, before any row
      // is read, so the reads below don't depend on the column order of SELECT *.
      final int _cursorIndexOfAbandonedInlinePlayback = CursorUtil.getColumnIndexOrThrow(_cursor, "abandoned_inline_playback");
      final int _cursorIndexOfAdjust = CursorUtil.getColumnIndexOrThrow(_cursor, "adjust");
      final int _cursorIndexOfAllowReload = CursorUtil.getColumnIndexOrThrow(_cursor, "allow_reload");
      final int _cursorIndexOfAccessory = CursorUtil.getColumnIndexOrThrow(_cursor, "accessory");
      final int _cursorIndexOfAlign = CursorUtil.getColumnIndexOrThrow(_cursor, "align");
      final int _cursorIndexOfCoerce = CursorUtil.getColumnIndexOrThrow(_cursor, "coerce");
      final int _cursorIndexOfEncodings = CursorUtil.getColumnIndexOrThrow(_cursor, "encodings");
      final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "file_id");
      final int _cursorIndexOfFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "folder");
      final int _cursorIndexOfTicker = CursorUtil.getColumnIndexOrThrow(_cursor, "ticker");
      final int _cursorIndexOfAccesses = CursorUtil.getColumnIndexOrThrow(_cursor, "accesses");
      final int _cursorIndexOfAlreadyAllocated = CursorUtil.getColumnIndexOrThrow(_cursor, "already_allocated");
      final int _cursorIndexOfAnimatedTitles = CursorUtil.getColumnIndexOrThrow(_cursor, "animated_titles");
      final CachedWeather _result;
      // LIMIT 1 gives at most one row, so only the first is read. An empty cursor leads to the
      // null result below.
      if (_cursor.moveToFirst()) {
        final long _tmpAbandonedInlinePlayback;
        _tmpAbandonedInlinePlayback = _cursor.getLong(_cursorIndexOfAbandonedInlinePlayback);
        final String _tmpAdjust;
        // Nullable text and number columns are checked with isNull first, so a SQL NULL becomes a
        // Java null rather than 0 or an empty value.
        if (_cursor.isNull(_cursorIndexOfAdjust)) {
          _tmpAdjust = null;
        } else {
          _tmpAdjust = _cursor.getString(_cursorIndexOfAdjust);
        }
        final long _tmpAllowReload;
        // allow_reload, abandoned_inline_playback and accesses go straight into primitive longs
        // with no null check.
        _tmpAllowReload = _cursor.getLong(_cursorIndexOfAllowReload);
        final String _tmpAccessory;
        if (_cursor.isNull(_cursorIndexOfAccessory)) {
          _tmpAccessory = null;
        } else {
          _tmpAccessory = _cursor.getString(_cursorIndexOfAccessory);
        }
        final String _tmpAlign;
        if (_cursor.isNull(_cursorIndexOfAlign)) {
          _tmpAlign = null;
        } else {
          _tmpAlign = _cursor.getString(_cursorIndexOfAlign);
        }
        final Long _tmpCoerce;
        if (_cursor.isNull(_cursorIndexOfCoerce)) {
          _tmpCoerce = null;
        } else {
          _tmpCoerce = _cursor.getLong(_cursorIndexOfCoerce);
        }
        final Integer _tmpEncodings;
        if (_cursor.isNull(_cursorIndexOfEncodings)) {
          _tmpEncodings = null;
        } else {
          _tmpEncodings = _cursor.getInt(_cursorIndexOfEncodings);
        }
        final Integer _tmpFileId;
        if (_cursor.isNull(_cursorIndexOfFileId)) {
          _tmpFileId = null;
        } else {
          _tmpFileId = _cursor.getInt(_cursorIndexOfFileId);
        }
        final String _tmpFolder;
        if (_cursor.isNull(_cursorIndexOfFolder)) {
          _tmpFolder = null;
        } else {
          _tmpFolder = _cursor.getString(_cursorIndexOfFolder);
        }
        final String _tmpTicker;
        if (_cursor.isNull(_cursorIndexOfTicker)) {
          _tmpTicker = null;
        } else {
          _tmpTicker = _cursor.getString(_cursorIndexOfTicker);
        }
        final long _tmpAccesses;
        _tmpAccesses = _cursor.getLong(_cursorIndexOfAccesses);
        final boolean _tmpAlreadyAllocated;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfAlreadyAllocated);
        // Any nonzero stored value reads as true, so 1 gives true and 0 gives false.
        _tmpAlreadyAllocated = _tmp != 0;
        final Mode _tmpAnimatedTitles;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfAnimatedTitles);
        // This call only dereferences the final field. The conversion itself is the static select
        // call on the next line.
        __connectionConverter.getClass();
        // The stored int of animated_titles is turned into a Mode by ConnectionConverter.select.
        // Which Mode each int gives is decided there.
        _tmpAnimatedTitles = ConnectionConverter.select(_tmp_1);
        // The thirteen values are passed in the order the CachedWeather constructor expects.
        // Changing the column set means updating every read method in this class the same way.
        _result = new CachedWeather(_tmpAbandonedInlinePlayback,_tmpAdjust,_tmpAllowReload,_tmpAccessory,_tmpAlign,_tmpCoerce,_tmpEncodings,_tmpFileId,_tmpFolder,_tmpTicker,_tmpAccesses,_tmpAlreadyAllocated,_tmpAnimatedTitles);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query is released even if the row conversion throws.
      // Release returns the query to Room's pool for later acquire calls.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Entity findClosestByAllowReload(final long timestamp) {
    // Same nearest-allow_reload rule as findByAdjustOrderedByAllowReload, but across all rows.
    // With timestamp 50 and rows at 40 and 70, the row at 40 wins because |40-50| = 10 beats
    // |70-50| = 20.
    final String _sql = "SELECT * FROM exported ORDER BY ABS(allow_reload - ?) ASC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // This is the only argument. An empty table gives an empty cursor and a null result.
    _statement.bindLong(_argIndex, timestamp);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAbandonedInlinePlayback = CursorUtil.getColumnIndexOrThrow(_cursor, "abandoned_inline_playback");
      final int _cursorIndexOfAdjust = CursorUtil.getColumnIndexOrThrow(_cursor, "adjust");
      final int _cursorIndexOfAllowReload = CursorUtil.getColumnIndexOrThrow(_cursor, "allow_reload");
      final int _cursorIndexOfAccessory = CursorUtil.getColumnIndexOrThrow(_cursor, "accessory");
      final int _cursorIndexOfAlign = CursorUtil.getColumnIndexOrThrow(_cursor, "align");
      final int _cursorIndexOfCoerce = CursorUtil.getColumnIndexOrThrow(_cursor, "coerce");
      final int _cursorIndexOfEncodings = CursorUtil.getColumnIndexOrThrow(_cursor, "encodings");
      final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "file_id");
      final int _cursorIndexOfFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "folder");
      final int _cursorIndexOfTicker = CursorUtil.getColumnIndexOrThrow(_cursor, "ticker");
      final int _cursorIndexOfAccesses = CursorUtil.getColumnIndexOrThrow(_cursor, "accesses");
      final int _cursorIndexOfAlreadyAllocated = CursorUtil.getColumnIndexOrThrow(_cursor, "already_allocated");
      final int _cursorIndexOfAnimatedTitles = CursorUtil.getColumnIndexOrThrow(_cursor, "animated_titles");
      final CachedWeather _result;
      // Only the single nearest row is read. The mapping below matches the other read methods
      // column for column.
      if (_cursor.moveToFirst()) {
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
        final String _tmpAccessory;
        if (_cursor.isNull(_cursorIndexOfAccessory)) {
          _tmpAccessory = null;
        } else {
          _tmpAccessory = _cursor.getString(_cursorIndexOfAccessory);
        }
        final String _tmpAlign;
        if (_cursor.isNull(_cursorIndexOfAlign)) {
          _tmpAlign = null;
        } else {
          _tmpAlign = _cursor.getString(_cursorIndexOfAlign);
        }
        final Long _tmpCoerce;
        if (_cursor.isNull(_cursorIndexOfCoerce)) {
          _tmpCoerce = null;
        } else {
          _tmpCoerce = _cursor.getLong(_cursorIndexOfCoerce);
        }
        final Integer _tmpEncodings;
        if (_cursor.isNull(_cursorIndexOfEncodings)) {
          _tmpEncodings = null;
        } else {
          _tmpEncodings = _cursor.getInt(_cursorIndexOfEncodings);
        }
        final Integer _tmpFileId;
        if (_cursor.isNull(_cursorIndexOfFileId)) {
          _tmpFileId = null;
        } else {
          _tmpFileId = _cursor.getInt(_cursorIndexOfFileId);
        }
        final String _tmpFolder;
        if (_cursor.isNull(_cursorIndexOfFolder)) {
          _tmpFolder = null;
        } else {
          _tmpFolder = _cursor.getString(_cursorIndexOfFolder);
        }
        final String _tmpTicker;
        if (_cursor.isNull(_cursorIndexOfTicker)) {
          _tmpTicker = null;
        } else {
          _tmpTicker = _cursor.getString(_cursorIndexOfTicker);
        }
        final long _tmpAccesses;
        _tmpAccesses = _cursor.getLong(_cursorIndexOfAccesses);
        final boolean _tmpAlreadyAllocated;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfAlreadyAllocated);
        _tmpAlreadyAllocated = _tmp != 0;
        final Mode _tmpAnimatedTitles;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfAnimatedTitles);
        __connectionConverter.getClass();
        _tmpAnimatedTitles = ConnectionConverter.select(_tmp_1);
        _result = new CachedWeather(_tmpAbandonedInlinePlayback,_tmpAdjust,_tmpAllowReload,_tmpAccessory,_tmpAlign,_tmpCoerce,_tmpEncodings,_tmpFileId,_tmpFolder,_tmpTicker,_tmpAccesses,_tmpAlreadyAllocated,_tmpAnimatedTitles);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The query is released only after the cursor is closed, because the cursor reads from it.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List findTopByAccesses(final int limit) {
    // Returns rows ranked by accesses from highest to lowest, cut to limit rows. A limit of 0
    // returns an empty list. In SQLite a negative LIMIT means no upper bound, so every row comes
    // back.
    final String _sql = "SELECT * FROM exported ORDER BY accesses DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int limit is widened to a long to bind the LIMIT parameter.
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAbandonedInlinePlayback = CursorUtil.getColumnIndexOrThrow(_cursor, "abandoned_inline_playback");
      final int _cursorIndexOfAdjust = CursorUtil.getColumnIndexOrThrow(_cursor, "adjust");
      final int _cursorIndexOfAllowReload = CursorUtil.getColumnIndexOrThrow(_cursor, "allow_reload");
      final int _cursorIndexOfAccessory = CursorUtil.getColumnIndexOrThrow(_cursor, "accessory");
      final int _cursorIndexOfAlign = CursorUtil.getColumnIndexOrThrow(_cursor, "align");
      final int _cursorIndexOfCoerce = CursorUtil.getColumnIndexOrThrow(_cursor, "coerce");
      final int _cursorIndexOfEncodings = CursorUtil.getColumnIndexOrThrow(_cursor, "encodings");
      final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "file_id");
      final int _cursorIndexOfFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "folder");
      final int _cursorIndexOfTicker = CursorUtil.getColumnIndexOrThrow(_cursor, "ticker");
      final int _cursorIndexOfAccesses = CursorUtil.getColumnIndexOrThrow(_cursor, "accesses");
      final int _cursorIndexOfAlreadyAllocated = CursorUtil.getColumnIndexOrThrow(_cursor, "already_allocated");
      final int _cursorIndexOfAnimatedTitles = CursorUtil.getColumnIndexOrThrow(_cursor, "animated_titles");
      // The list is sized from the cursor's row count, so it does not grow while rows are added.
      final List<CachedWeather> _result = new ArrayList<CachedWeather>(_cursor.getCount());
      // moveToNext starts before the first row, so every row is visited. An empty cursor skips the
      // loop and returns an empty list, never null.
      while (_cursor.moveToNext()) {
        final CachedWeather _item;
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
        final String _tmpAccessory;
        if (_cursor.isNull(_cursorIndexOfAccessory)) {
          _tmpAccessory = null;
        } else {
          _tmpAccessory = _cursor.getString(_cursorIndexOfAccessory);
        }
        final String _tmpAlign;
        if (_cursor.isNull(_cursorIndexOfAlign)) {
          _tmpAlign = null;
        } else {
          _tmpAlign = _cursor.getString(_cursorIndexOfAlign);
        }
        final Long _tmpCoerce;
        if (_cursor.isNull(_cursorIndexOfCoerce)) {
          _tmpCoerce = null;
        } else {
          _tmpCoerce = _cursor.getLong(_cursorIndexOfCoerce);
        }
        final Integer _tmpEncodings;
        if (_cursor.isNull(_cursorIndexOfEncodings)) {
          _tmpEncodings = null;
        } else {
          _tmpEncodings = _cursor.getInt(_cursorIndexOfEncodings);
        }
        final Integer _tmpFileId;
        if (_cursor.isNull(_cursorIndexOfFileId)) {
          _tmpFileId = null;
        } else {
          _tmpFileId = _cursor.getInt(_cursorIndexOfFileId);
        }
        final String _tmpFolder;
        if (_cursor.isNull(_cursorIndexOfFolder)) {
          _tmpFolder = null;
        } else {
          _tmpFolder = _cursor.getString(_cursorIndexOfFolder);
        }
        final String _tmpTicker;
        if (_cursor.isNull(_cursorIndexOfTicker)) {
          _tmpTicker = null;
        } else {
          _tmpTicker = _cursor.getString(_cursorIndexOfTicker);
        }
        final long _tmpAccesses;
        _tmpAccesses = _cursor.getLong(_cursorIndexOfAccesses);
        final boolean _tmpAlreadyAllocated;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfAlreadyAllocated);
        _tmpAlreadyAllocated = _tmp != 0;
        final Mode _tmpAnimatedTitles;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfAnimatedTitles);
        __connectionConverter.getClass();
        _tmpAnimatedTitles = ConnectionConverter.select(_tmp_1);
        _item = new CachedWeather(_tmpAbandonedInlinePlayback,_tmpAdjust,_tmpAllowReload,_tmpAccessory,_tmpAlign,_tmpCoerce,_tmpEncodings,_tmpFileId,_tmpFolder,_tmpTicker,_tmpAccesses,_tmpAlreadyAllocated,_tmpAnimatedTitles);
        // Rows are added in cursor order, which keeps the descending order by accesses from the
        // SQL.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Entity findByAbandonedInlinePlayback(final long abandonedInlinePlayback) {
    // IN with a single placeholder matches only rows whose key equals the argument. moveToFirst
    // then takes the first matching row, or the method returns null when there is none.
    final String _sql = "SELECT * FROM exported WHERE abandoned_inline_playback IN (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The long key is bound at index 1. There are no other arguments.
    _statement.bindLong(_argIndex, abandonedInlinePlayback);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAbandonedInlinePlayback = CursorUtil.getColumnIndexOrThrow(_cursor, "abandoned_inline_playback");
      final int _cursorIndexOfAdjust = CursorUtil.getColumnIndexOrThrow(_cursor, "adjust");
      final int _cursorIndexOfAllowReload = CursorUtil.getColumnIndexOrThrow(_cursor, "allow_reload");
      final int _cursorIndexOfAccessory = CursorUtil.getColumnIndexOrThrow(_cursor, "accessory");
      final int _cursorIndexOfAlign = CursorUtil.getColumnIndexOrThrow(_cursor, "align");
      final int _cursorIndexOfCoerce = CursorUtil.getColumnIndexOrThrow(_cursor, "coerce");
      final int _cursorIndexOfEncodings = CursorUtil.getColumnIndexOrThrow(_cursor, "encodings");
      final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "file_id");
      final int _cursorIndexOfFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "folder");
      final int _cursorIndexOfTicker = CursorUtil.getColumnIndexOrThrow(_cursor, "ticker");
      final int _cursorIndexOfAccesses = CursorUtil.getColumnIndexOrThrow(_cursor, "accesses");
      final int _cursorIndexOfAlreadyAllocated = CursorUtil.getColumnIndexOrThrow(_cursor, "already_allocated");
      final int _cursorIndexOfAnimatedTitles = CursorUtil.getColumnIndexOrThrow(_cursor, "animated_titles");
      final CachedWeather _result;
      // Only one row is read even if the cursor holds more. Any further matches are ignored.
      if (_cursor.moveToFirst()) {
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
        final String _tmpAccessory;
        if (_cursor.isNull(_cursorIndexOfAccessory)) {
          _tmpAccessory = null;
        } else {
          _tmpAccessory = _cursor.getString(_cursorIndexOfAccessory);
        }
        final String _tmpAlign;
        if (_cursor.isNull(_cursorIndexOfAlign)) {
          _tmpAlign = null;
        } else {
          _tmpAlign = _cursor.getString(_cursorIndexOfAlign);
        }
        final Long _tmpCoerce;
        if (_cursor.isNull(_cursorIndexOfCoerce)) {
          _tmpCoerce = null;
        } else {
          _tmpCoerce = _cursor.getLong(_cursorIndexOfCoerce);
        }
        final Integer _tmpEncodings;
        if (_cursor.isNull(_cursorIndexOfEncodings)) {
          _tmpEncodings = null;
        } else {
          _tmpEncodings = _cursor.getInt(_cursorIndexOfEncodings);
        }
        final Integer _tmpFileId;
        if (_cursor.isNull(_cursorIndexOfFileId)) {
          _tmpFileId = null;
        } else {
          _tmpFileId = _cursor.getInt(_cursorIndexOfFileId);
        }
        final String _tmpFolder;
        if (_cursor.isNull(_cursorIndexOfFolder)) {
          _tmpFolder = null;
        } else {
          _tmpFolder = _cursor.getString(_cursorIndexOfFolder);
        }
        final String _tmpTicker;
        if (_cursor.isNull(_cursorIndexOfTicker)) {
          _tmpTicker = null;
        } else {
          _tmpTicker = _cursor.getString(_cursorIndexOfTicker);
        }
        final long _tmpAccesses;
        _tmpAccesses = _cursor.getLong(_cursorIndexOfAccesses);
        final boolean _tmpAlreadyAllocated;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfAlreadyAllocated);
        _tmpAlreadyAllocated = _tmp != 0;
        final Mode _tmpAnimatedTitles;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfAnimatedTitles);
        __connectionConverter.getClass();
        _tmpAnimatedTitles = ConnectionConverter.select(_tmp_1);
        _result = new CachedWeather(_tmpAbandonedInlinePlayback,_tmpAdjust,_tmpAllowReload,_tmpAccessory,_tmpAlign,_tmpCoerce,_tmpEncodings,_tmpFileId,_tmpFolder,_tmpTicker,_tmpAccesses,_tmpAlreadyAllocated,_tmpAnimatedTitles);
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
  public List findByAdjustAndAnimatedTitles(final int animatedTitles,
      final String adjust) {
    // The parameters come in as (animatedTitles, adjust), but the SQL binds adjust first, then
    // animated_titles, then the limit, at indices 1, 2 and 3.
    final String _sql = "SELECT * FROM exported WHERE adjust = ? AND animated_titles = ? ORDER BY accesses DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // A null adjust binds NULL, so nothing matches and the returned list is empty.
    if (adjust == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, adjust);
    }
    _argIndex = 2;
    // The int is compared with the stored animated_titles int, the same value that select turns
    // into a Mode on read.
    _statement.bindLong(_argIndex, animatedTitles);
    _argIndex = 3;
    // The limit is always bound to a single row.
    final int _tmp_1 = 1;
    _statement.bindLong(_argIndex, _tmp_1);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAbandonedInlinePlayback = CursorUtil.getColumnIndexOrThrow(_cursor, "abandoned_inline_playback");
      final int _cursorIndexOfAdjust = CursorUtil.getColumnIndexOrThrow(_cursor, "adjust");
      final int _cursorIndexOfAllowReload = CursorUtil.getColumnIndexOrThrow(_cursor, "allow_reload");
      final int _cursorIndexOfAccessory = CursorUtil.getColumnIndexOrThrow(_cursor, "accessory");
      final int _cursorIndexOfAlign = CursorUtil.getColumnIndexOrThrow(_cursor, "align");
      final int _cursorIndexOfCoerce = CursorUtil.getColumnIndexOrThrow(_cursor, "coerce");
      final int _cursorIndexOfEncodings = CursorUtil.getColumnIndexOrThrow(_cursor, "encodings");
      final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "file_id");
      final int _cursorIndexOfFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "folder");
      final int _cursorIndexOfTicker = CursorUtil.getColumnIndexOrThrow(_cursor, "ticker");
      final int _cursorIndexOfAccesses = CursorUtil.getColumnIndexOrThrow(_cursor, "accesses");
      final int _cursorIndexOfAlreadyAllocated = CursorUtil.getColumnIndexOrThrow(_cursor, "already_allocated");
      final int _cursorIndexOfAnimatedTitles = CursorUtil.getColumnIndexOrThrow(_cursor, "animated_titles");
      // With the limit fixed at one row, the list holds zero or one CachedWeather, the matching
      // row with the most accesses.
      final List<CachedWeather> _result = new ArrayList<CachedWeather>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CachedWeather _item;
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
        final String _tmpAccessory;
        if (_cursor.isNull(_cursorIndexOfAccessory)) {
          _tmpAccessory = null;
        } else {
          _tmpAccessory = _cursor.getString(_cursorIndexOfAccessory);
        }
        final String _tmpAlign;
        if (_cursor.isNull(_cursorIndexOfAlign)) {
          _tmpAlign = null;
        } else {
          _tmpAlign = _cursor.getString(_cursorIndexOfAlign);
        }
        final Long _tmpCoerce;
        if (_cursor.isNull(_cursorIndexOfCoerce)) {
          _tmpCoerce = null;
        } else {
          _tmpCoerce = _cursor.getLong(_cursorIndexOfCoerce);
        }
        final Integer _tmpEncodings;
        if (_cursor.isNull(_cursorIndexOfEncodings)) {
          _tmpEncodings = null;
        } else {
          _tmpEncodings = _cursor.getInt(_cursorIndexOfEncodings);
        }
        final Integer _tmpFileId;
        if (_cursor.isNull(_cursorIndexOfFileId)) {
          _tmpFileId = null;
        } else {
          _tmpFileId = _cursor.getInt(_cursorIndexOfFileId);
        }
        final String _tmpFolder;
        if (_cursor.isNull(_cursorIndexOfFolder)) {
          _tmpFolder = null;
        } else {
          _tmpFolder = _cursor.getString(_cursorIndexOfFolder);
        }
        final String _tmpTicker;
        if (_cursor.isNull(_cursorIndexOfTicker)) {
          _tmpTicker = null;
        } else {
          _tmpTicker = _cursor.getString(_cursorIndexOfTicker);
        }
        final long _tmpAccesses;
        _tmpAccesses = _cursor.getLong(_cursorIndexOfAccesses);
        final boolean _tmpAlreadyAllocated;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfAlreadyAllocated);
        // Uses _tmp_2 and _tmp_3 because _tmp_1 already holds the bound limit in this method. The
        // conversion is the same as in the other readers.
        _tmpAlreadyAllocated = _tmp_2 != 0;
        final Mode _tmpAnimatedTitles;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfAnimatedTitles);
        __connectionConverter.getClass();
        _tmpAnimatedTitles = ConnectionConverter.select(_tmp_3);
        _item = new CachedWeather(_tmpAbandonedInlinePlayback,_tmpAdjust,_tmpAllowReload,_tmpAccessory,_tmpAlign,_tmpCoerce,_tmpEncodings,_tmpFileId,_tmpFolder,_tmpTicker,_tmpAccesses,_tmpAlreadyAllocated,_tmpAnimatedTitles);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List findUnallocatedTopByAccesses(final int limit) {
    // Only rows whose already_allocated is stored as exactly 0 match. They are ranked by accesses
    // and cut to limit rows.
    final String _sql = "SELECT * FROM exported WHERE already_allocated = ? ORDER BY accesses DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Binding 0 makes this the counterpart of markAllocated, which stores 1. Once a row is marked,
    // it no longer comes back here.
    final int _tmp = 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    // Same LIMIT handling as findTopByAccesses: 0 returns an empty list and a negative value
    // returns all unallocated rows.
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAbandonedInlinePlayback = CursorUtil.getColumnIndexOrThrow(_cursor, "abandoned_inline_playback");
      final int _cursorIndexOfAdjust = CursorUtil.getColumnIndexOrThrow(_cursor, "adjust");
      final int _cursorIndexOfAllowReload = CursorUtil.getColumnIndexOrThrow(_cursor, "allow_reload");
      final int _cursorIndexOfAccessory = CursorUtil.getColumnIndexOrThrow(_cursor, "accessory");
      final int _cursorIndexOfAlign = CursorUtil.getColumnIndexOrThrow(_cursor, "align");
      final int _cursorIndexOfCoerce = CursorUtil.getColumnIndexOrThrow(_cursor, "coerce");
      final int _cursorIndexOfEncodings = CursorUtil.getColumnIndexOrThrow(_cursor, "encodings");
      final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "file_id");
      final int _cursorIndexOfFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "folder");
      final int _cursorIndexOfTicker = CursorUtil.getColumnIndexOrThrow(_cursor, "ticker");
      final int _cursorIndexOfAccesses = CursorUtil.getColumnIndexOrThrow(_cursor, "accesses");
      final int _cursorIndexOfAlreadyAllocated = CursorUtil.getColumnIndexOrThrow(_cursor, "already_allocated");
      final int _cursorIndexOfAnimatedTitles = CursorUtil.getColumnIndexOrThrow(_cursor, "animated_titles");
      final List<CachedWeather> _result = new ArrayList<CachedWeather>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CachedWeather _item;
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
        final String _tmpAccessory;
        if (_cursor.isNull(_cursorIndexOfAccessory)) {
          _tmpAccessory = null;
        } else {
          _tmpAccessory = _cursor.getString(_cursorIndexOfAccessory);
        }
        final String _tmpAlign;
        if (_cursor.isNull(_cursorIndexOfAlign)) {
          _tmpAlign = null;
        } else {
          _tmpAlign = _cursor.getString(_cursorIndexOfAlign);
        }
        final Long _tmpCoerce;
        if (_cursor.isNull(_cursorIndexOfCoerce)) {
          _tmpCoerce = null;
        } else {
          _tmpCoerce = _cursor.getLong(_cursorIndexOfCoerce);
        }
        final Integer _tmpEncodings;
        if (_cursor.isNull(_cursorIndexOfEncodings)) {
          _tmpEncodings = null;
        } else {
          _tmpEncodings = _cursor.getInt(_cursorIndexOfEncodings);
        }
        final Integer _tmpFileId;
        if (_cursor.isNull(_cursorIndexOfFileId)) {
          _tmpFileId = null;
        } else {
          _tmpFileId = _cursor.getInt(_cursorIndexOfFileId);
        }
        final String _tmpFolder;
        if (_cursor.isNull(_cursorIndexOfFolder)) {
          _tmpFolder = null;
        } else {
          _tmpFolder = _cursor.getString(_cursorIndexOfFolder);
        }
        final String _tmpTicker;
        if (_cursor.isNull(_cursorIndexOfTicker)) {
          _tmpTicker = null;
        } else {
          _tmpTicker = _cursor.getString(_cursorIndexOfTicker);
        }
        final long _tmpAccesses;
        _tmpAccesses = _cursor.getLong(_cursorIndexOfAccesses);
        final boolean _tmpAlreadyAllocated;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfAlreadyAllocated);
        // Every row returned here was selected with already_allocated = 0, so this flag reads
        // false for each of them.
        _tmpAlreadyAllocated = _tmp_1 != 0;
        final Mode _tmpAnimatedTitles;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfAnimatedTitles);
        __connectionConverter.getClass();
        _tmpAnimatedTitles = ConnectionConverter.select(_tmp_2);
        _item = new CachedWeather(_tmpAbandonedInlinePlayback,_tmpAdjust,_tmpAllowReload,_tmpAccessory,_tmpAlign,_tmpCoerce,_tmpEncodings,_tmpFileId,_tmpFolder,_tmpTicker,_tmpAccesses,_tmpAlreadyAllocated,_tmpAnimatedTitles);
        _result.add(_item);
      }
      // The list holds at most limit rows, in descending order by accesses. It is empty, not null,
      // when no unallocated row exists.
      return _result;
    } finally {
      // The cursor is closed and the pooled query released whether or not the loop finished.
      _cursor.close();
      _statement.release();
    }
  }
}
