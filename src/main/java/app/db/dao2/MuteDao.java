/*
 * Stores and reads rows of the SQLite table mute through a Room database and turns each row's ten
 * columns into a MediaItem. Every write runs in a transaction that is marked successful only after
 * its statement returns. The endTransaction call in finally then commits on success or rolls back
 * on an exception. Deletes with a fixed shape reuse pooled prepared statements, which are
 * acquired, bound, run and released in that order; deletes and updates over a list of ids build
 * their IN (...) SQL at call time. The finders bind a RoomSQLiteQuery, look up column indexes by
 * name once, and convert each row, passing animated_titles through ConnectionConverter to a Mode
 * and pinch through AccessConverter to a Duration. Every method except findFirst calls
 * assertNotSuspendingTransaction before it touches the database.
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

import java.util.ArrayList;
import java.util.List;

import app.db2.Mode;
import app.media3.MediaItem;
import app.location7.AccessConverter;
import app.location7.ConnectionConverter;
import dao.AbstractDao;
import entity.Entity;
import identity.Identifiable;
import durations.Duration;

/**
 * Overrides the AbstractDao operations for mute rows. Each method casts the Entity or Identifiable
 * it receives, or the rows it returns, to MediaItem, so callers must pass and expect MediaItem
 * instances.
 */
public final class MuteDao extends AbstractDao {
  /**
   * The single database that every adapter, prepared statement and query in this class runs
   * against, and whose transactions frame each write.
   */
  public final RoomDatabase __db;

  /**
   * Converts the stored integer in animated_titles into a Mode when rows are read; the finders
   * call its static select method.
   */
  public final ConnectionConverter __levelConverter;

  /**
   * Converts the stored integer in pinch into a Duration when rows are read; the finders call its
   * static choose method.
   */
  public final AccessConverter __modeConverter;

  /**
   * Insert adapter used by insertConnection for one row and by insertAndReturnIds for a batch.
   */
  public final MuteInsertIgnore __insertAdapterOfMuteEntity;

  /**
   * Second insert adapter, used only by insertConnectionOnConflict.
   */
  public final MuteInsertReplace __insertAdapterOfMuteEntity_1;

  public final MuteUpdateEntity __updateAdapterOfMuteEntity;

  /**
   * Pooled statement with one long parameter, used by deleteById; it must be released after every
   * acquire so it can be reused.
   */
  public final MuteDeleteByAccessesBelow __preparedStmtOfDeleteById;

  /**
   * Pooled statement with no parameters, run by deleteAll.
   */
  public final MuteDeleteAll __preparedStmtOfDeleteAll;

  /**
   * Pooled statement with one long parameter, used by deleteByAbandonedId.
   */
  public final MuteDeleteAllocatedBeforeAccesses __preparedStmtOfDeleteByKey;

  /**
   * All adapters and statements are built against the same database instance passed in here. The
   * two converters are assigned before any adapter receives this.
   */
  public MuteDao(final ElvatroAppDb_Impl __db) {
    this.__levelConverter = new ConnectionConverter();
    this.__modeConverter = new AccessConverter();
    this.__db = __db;
    this.__insertAdapterOfMuteEntity = new MuteInsertIgnore(this, __db);
    this.__insertAdapterOfMuteEntity_1 = new MuteInsertReplace(this, __db);
    new MuteDeleteEntity(__db);
    this.__updateAdapterOfMuteEntity = new MuteUpdateEntity(this, __db);
    new MuteDeleteByAbandoned(__db);
    new MuteDeleteByAccessory(__db);
    this.__preparedStmtOfDeleteById = new MuteDeleteByAccessesBelow(__db);
    new MuteDeleteByAccessesIn(__db);
    this.__preparedStmtOfDeleteAll = new MuteDeleteAll(__db);
    this.__preparedStmtOfDeleteByKey = new MuteDeleteAllocatedBeforeAccesses(__db);
  }

  /**
   * Inserts one row and returns the row id that the adapter reports. An Entity that is not a
   * MediaItem fails the cast with ClassCastException before any transaction starts.
   */
  @Override
  public final long insertConnection(final Entity entity) {
    final MediaItem mute = (MediaItem) entity;
    __db.assertNotSuspendingTransaction();
    // The transaction opens only after the cast and the assert, so a failure in either leaves no
    // transaction open.
    __db.beginTransaction();
    try {
      final long _result = __insertAdapterOfMuteEntity.insertAndReturnId(mute);
      // This call is reached only if the insert did not throw; without it, endTransaction would
      // roll the insert back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same flow as insertConnection, but it goes through the second insert adapter, so conflicting
   * rows are handled by that adapter's strategy.
   */
  @Override
  public final long insertConnectionOnConflict(final Entity entity) {
    final MediaItem mute = (MediaItem) entity;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertAdapterOfMuteEntity_1.insertAndReturnId(mute);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts the whole list in one transaction and returns one id per element in list order. An
   * exception partway through rolls back every row of the batch, not just the failing one.
   */
  @Override
  public final List insertAndReturnIds(final List collection) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertAdapterOfMuteEntity.insertAndReturnIdsList(collection);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public final int delete(final Identifiable identifiable) {
    // The cast goes through Object because the compiler would not allow a direct cast from
    // Identifiable to MediaItem; an argument of another type throws ClassCastException here.
    final MediaItem mute = (MediaItem) (Object) identifiable;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final int _result = __updateAdapterOfMuteEntity.handle(mute);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes through the pooled statement and returns how many rows it removed, which is zero when
   * nothing matches.
   */
  @Override
  public final int deleteById(final long abandoned) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    // SQLite parameters are 1-based, so index 1 is the statement's only placeholder.
    _stmt.bindLong(1, abandoned);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Release runs after endTransaction and even on an exception. If it were skipped, the pooled
      // statement would never return to its pool.
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  /**
   * Deletes the rows whose abandoned_inline_playback is in the list and returns the count removed.
   * The SQL is built per call because the number of placeholders follows the list size. For
   * example, three ids give "DELETE FROM mute WHERE abandoned_inline_playback IN (?,?,?)", bound
   * at indexes 1 to 3.
   */
  @Override
  public final int deleteAllByIds(final List abandonedList) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM mute WHERE abandoned_inline_playback IN (");
    final int _inputSize = abandonedList.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // This statement is compiled fresh for each call and is not pooled, since its text changes
    // with the list size.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Long _item : (List<Long>) abandonedList) {
      // A null element binds SQL NULL. Under SQL IN rules a NULL entry never matches a row, so it
      // removes nothing.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      // The index advances once per element, so element k binds to placeholder k+1, in step with
      // the placeholders appended above.
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Runs the pooled no-argument statement in a transaction. The affected-row count that
   * executeUpdateDelete returns is discarded.
   */
  @Override
  public final void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Binds the argument to the single placeholder of the pooled statement and returns the number of
   * rows deleted.
   */
  @Override
  public final int deleteByAbandonedId(final long version) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByKey.acquire();
    _stmt.bindLong(1, version);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByKey.release(_stmt);
    }
  }

  /**
   * Sets already_allocated to 1 on every row whose abandoned_inline_playback is in the list and
   * returns the number of rows updated. Placeholder 1 carries the new value, so the ids start at
   * placeholder 2. For example, [7, 9] gives "UPDATE mute SET already_allocated = ? WHERE
   * abandoned_inline_playback in (?,?)" with 1, 7 and 9 bound at indexes 1, 2 and 3.
   */
  @Override
  public final int markAllocated(final ArrayList abandoned) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE mute SET ");
    _stringBuilder.append("already_allocated");
    _stringBuilder.append(" = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" WHERE abandoned_inline_playback in (");
    final int _inputSize = abandoned.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // The value 1 reads back as true through the "!= 0" test in the finders. It also keeps those
    // rows out of findUnallocatedTopByAccesses, which asks for already_allocated = 0.
    _stmt.bindLong(_argIndex, 1);
    // Moving the index to 2 keeps the id loop from overwriting the flag bound at index 1.
    _argIndex = 2;
    // Null elements bind NULL, which matches no row, so they add nothing to the count.
    for (Long _item : (ArrayList<Long>) abandoned) {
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
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Runs the inherited findFirst inside a transaction and casts its result to MediaItem. A null
   * result passes the cast; any other type throws ClassCastException, and the transaction then
   * rolls back.
   */
  @Override
  public final Entity findFirst(final String insufficientStorage, final int ids) {
    __db.beginTransaction();
    try {
      final MediaItem _result = (MediaItem) super.findFirst(insufficientStorage, ids);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns up to query rows that are not yet allocated, ordered by accesses from highest to
   * lowest. Rows with equal accesses come back in no defined order. In SQLite a negative LIMIT
   * means no upper bound, so a negative query returns every unallocated row.
   */
  @Override
  public final List findUnallocatedTopByAccesses(final int query) {
    // The argument count 2 given to acquire must match the two placeholders. The query object
    // comes from a pool and is returned by release in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM mute WHERE already_allocated = ? ORDER BY accesses DESC LIMIT ?", 2);
    int _argIndex = 1;
    // Binding 0 selects rows whose already_allocated is 0, the value that markAllocated replaces
    // with 1.
    _statement.bindLong(_argIndex, 0);
    _argIndex = 2;
    _statement.bindLong(_argIndex, query);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are resolved by name once, before the loop, so each row is read by index.
      // getColumnIndexOrThrow throws if SELECT * no longer returns one of these ten columns.
      final int _cursorIndexOfAbandonedInlinePlayback = CursorUtil.getColumnIndexOrThrow(_cursor, "abandoned_inline_playback");
      final int _cursorIndexOfInsufficientStorage = CursorUtil.getColumnIndexOrThrow(_cursor, "insufficient_storage");
      final int _cursorIndexOfAdjust = CursorUtil.getColumnIndexOrThrow(_cursor, "adjust");
      final int _cursorIndexOfAllowReload = CursorUtil.getColumnIndexOrThrow(_cursor, "allow_reload");
      final int _cursorIndexOfAccesses = CursorUtil.getColumnIndexOrThrow(_cursor, "accesses");
      final int _cursorIndexOfAccessory = CursorUtil.getColumnIndexOrThrow(_cursor, "accessory");
      final int _cursorIndexOfAlreadyAllocated = CursorUtil.getColumnIndexOrThrow(_cursor, "already_allocated");
      final int _cursorIndexOfAnimatedTitles = CursorUtil.getColumnIndexOrThrow(_cursor, "animated_titles");
      final int _cursorIndexOfPinch = CursorUtil.getColumnIndexOrThrow(_cursor, "pinch");
      final int _cursorIndexOfHours = CursorUtil.getColumnIndexOrThrow(_cursor, "hours");
      // The list is presized to the cursor's row count, so it does not need to grow while rows are
      // added.
      final List<MediaItem> _result = new ArrayList<MediaItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MediaItem _item;
        final long _tmpAbandoned;
        _tmpAbandoned = _cursor.getLong(_cursorIndexOfAbandonedInlinePlayback);
        final String _tmpInsufficientStorage;
        // Text columns are checked with isNull, so a SQL NULL reaches MediaItem as a Java null.
        if (_cursor.isNull(_cursorIndexOfInsufficientStorage)) {
          _tmpInsufficientStorage = null;
        } else {
          _tmpInsufficientStorage = _cursor.getString(_cursorIndexOfInsufficientStorage);
        }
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
        // already_allocated is stored as an integer; any nonzero value becomes true.
        _tmpAlreadyAllocated = _cursor.getInt(_cursorIndexOfAlreadyAllocated) != 0;
        final Mode _tmpAnimatedTitles;
        final int _tmp;
        // animated_titles is stored as an int and becomes a Mode only through
        // ConnectionConverter.select. Any change to how it is written must keep this mapping
        // consistent.
        _tmp = _cursor.getInt(_cursorIndexOfAnimatedTitles);
        __levelConverter.getClass();
        _tmpAnimatedTitles = ConnectionConverter.select(_tmp);
        final Duration _tmpPinch;
        final int _tmp_1;
        // pinch is stored as an int and becomes a Duration through AccessConverter.choose.
        _tmp_1 = _cursor.getInt(_cursorIndexOfPinch);
        __modeConverter.getClass();
        _tmpPinch = AccessConverter.choose(_tmp_1);
        final int _tmpHours;
        _tmpHours = _cursor.getInt(_cursorIndexOfHours);
        // The arguments follow the column order abandoned_inline_playback, insufficient_storage,
        // adjust, allow_reload, accesses, accessory, already_allocated, animated_titles, pinch,
        // hours. Swapping two values of the same type, such as the longs allow_reload and
        // accesses, would still compile but fill the wrong fields.
        _item = new MediaItem(_tmpAbandoned,_tmpInsufficientStorage,_tmpAdjust,_tmpAllowReload,_tmpAccesses,_tmpAccessory,_tmpAlreadyAllocated,_tmpAnimatedTitles,_tmpPinch,_tmpHours);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query run even if a column lookup or converter
      // throws, so neither leaks.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same as findUnallocatedTopByAccesses without the allocation filter. It returns up to query
   * rows with the highest accesses, whether or not they are allocated.
   */
  @Override
  public final List findTopByAccesses(final int query) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM mute ORDER BY accesses DESC LIMIT ?", 1);
    int _argIndex = 1;
    // The only placeholder is the LIMIT, bound at index 1.
    _statement.bindLong(_argIndex, query);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAbandonedInlinePlayback = CursorUtil.getColumnIndexOrThrow(_cursor, "abandoned_inline_playback");
      final int _cursorIndexOfInsufficientStorage = CursorUtil.getColumnIndexOrThrow(_cursor, "insufficient_storage");
      final int _cursorIndexOfAdjust = CursorUtil.getColumnIndexOrThrow(_cursor, "adjust");
      final int _cursorIndexOfAllowReload = CursorUtil.getColumnIndexOrThrow(_cursor, "allow_reload");
      final int _cursorIndexOfAccesses = CursorUtil.getColumnIndexOrThrow(_cursor, "accesses");
      final int _cursorIndexOfAccessory = CursorUtil.getColumnIndexOrThrow(_cursor, "accessory");
      final int _cursorIndexOfAlreadyAllocated = CursorUtil.getColumnIndexOrThrow(_cursor, "already_allocated");
      final int _cursorIndexOfAnimatedTitles = CursorUtil.getColumnIndexOrThrow(_cursor, "animated_titles");
      final int _cursorIndexOfPinch = CursorUtil.getColumnIndexOrThrow(_cursor, "pinch");
      final int _cursorIndexOfHours = CursorUtil.getColumnIndexOrThrow(_cursor, "hours");
      final List<MediaItem> _result = new ArrayList<MediaItem>(_cursor.getCount());
      // Each row is mapped exactly as in findUnallocatedTopByAccesses, with the same column order
      // and converters.
      while (_cursor.moveToNext()) {
        final MediaItem _item;
        final long _tmpAbandoned;
        _tmpAbandoned = _cursor.getLong(_cursorIndexOfAbandonedInlinePlayback);
        final String _tmpInsufficientStorage;
        if (_cursor.isNull(_cursorIndexOfInsufficientStorage)) {
          _tmpInsufficientStorage = null;
        } else {
          _tmpInsufficientStorage = _cursor.getString(_cursorIndexOfInsufficientStorage);
        }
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
        _tmpAlreadyAllocated = _cursor.getInt(_cursorIndexOfAlreadyAllocated) != 0;
        final Mode _tmpAnimatedTitles;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfAnimatedTitles);
        __levelConverter.getClass();
        _tmpAnimatedTitles = ConnectionConverter.select(_tmp);
        final Duration _tmpPinch;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfPinch);
        __modeConverter.getClass();
        _tmpPinch = AccessConverter.choose(_tmp_1);
        final int _tmpHours;
        _tmpHours = _cursor.getInt(_cursorIndexOfHours);
        _item = new MediaItem(_tmpAbandoned,_tmpInsufficientStorage,_tmpAdjust,_tmpAllowReload,_tmpAccesses,_tmpAccessory,_tmpAlreadyAllocated,_tmpAnimatedTitles,_tmpPinch,_tmpHours);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the row whose abandoned_inline_playback equals id, or null if there is none. An IN
   * list with one placeholder behaves as an equality test.
   */
  @Override
  public final Entity findByAbandonedInlinePlayback(final long id) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM mute WHERE abandoned_inline_playback IN (?)", 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAbandonedInlinePlayback = CursorUtil.getColumnIndexOrThrow(_cursor, "abandoned_inline_playback");
      final int _cursorIndexOfInsufficientStorage = CursorUtil.getColumnIndexOrThrow(_cursor, "insufficient_storage");
      final int _cursorIndexOfAdjust = CursorUtil.getColumnIndexOrThrow(_cursor, "adjust");
      final int _cursorIndexOfAllowReload = CursorUtil.getColumnIndexOrThrow(_cursor, "allow_reload");
      final int _cursorIndexOfAccesses = CursorUtil.getColumnIndexOrThrow(_cursor, "accesses");
      final int _cursorIndexOfAccessory = CursorUtil.getColumnIndexOrThrow(_cursor, "accessory");
      final int _cursorIndexOfAlreadyAllocated = CursorUtil.getColumnIndexOrThrow(_cursor, "already_allocated");
      final int _cursorIndexOfAnimatedTitles = CursorUtil.getColumnIndexOrThrow(_cursor, "animated_titles");
      final int _cursorIndexOfPinch = CursorUtil.getColumnIndexOrThrow(_cursor, "pinch");
      final int _cursorIndexOfHours = CursorUtil.getColumnIndexOrThrow(_cursor, "hours");
      final MediaItem _result;
      // Only the first row is read. When the cursor is empty, moveToFirst returns false and the
      // method returns null instead of throwing.
      if (_cursor.moveToFirst()) {
        final long _tmpAbandoned;
        _tmpAbandoned = _cursor.getLong(_cursorIndexOfAbandonedInlinePlayback);
        final String _tmpInsufficientStorage;
        if (_cursor.isNull(_cursorIndexOfInsufficientStorage)) {
          _tmpInsufficientStorage = null;
        } else {
          _tmpInsufficientStorage = _cursor.getString(_cursorIndexOfInsufficientStorage);
        }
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
        _tmpAlreadyAllocated = _cursor.getInt(_cursorIndexOfAlreadyAllocated) != 0;
        final Mode _tmpAnimatedTitles;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfAnimatedTitles);
        __levelConverter.getClass();
        _tmpAnimatedTitles = ConnectionConverter.select(_tmp);
        final Duration _tmpPinch;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfPinch);
        __modeConverter.getClass();
        _tmpPinch = AccessConverter.choose(_tmp_1);
        final int _tmpHours;
        _tmpHours = _cursor.getInt(_cursorIndexOfHours);
        _result = new MediaItem(_tmpAbandoned,_tmpInsufficientStorage,_tmpAdjust,_tmpAllowReload,_tmpAccesses,_tmpAccessory,_tmpAlreadyAllocated,_tmpAnimatedTitles,_tmpPinch,_tmpHours);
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
  public final List findByAdjustAndAnimatedTitles(final int adjust,
      final String abandoned) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM mute WHERE adjust = ? AND animated_titles = ? ORDER BY accesses DESC LIMIT ?", 3);
    int _argIndex = 1;
    if (abandoned == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, abandoned);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, adjust);
    _argIndex = 3;
    _statement.bindLong(_argIndex, 1);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAbandonedInlinePlayback = CursorUtil.getColumnIndexOrThrow(_cursor, "abandoned_inline_playback");
      final int _cursorIndexOfInsufficientStorage = CursorUtil.getColumnIndexOrThrow(_cursor, "insufficient_storage");
      final int _cursorIndexOfAdjust = CursorUtil.getColumnIndexOrThrow(_cursor, "adjust");
      final int _cursorIndexOfAllowReload = CursorUtil.getColumnIndexOrThrow(_cursor, "allow_reload");
      final int _cursorIndexOfAccesses = CursorUtil.getColumnIndexOrThrow(_cursor, "accesses");
      final int _cursorIndexOfAccessory = CursorUtil.getColumnIndexOrThrow(_cursor, "accessory");
      final int _cursorIndexOfAlreadyAllocated = CursorUtil.getColumnIndexOrThrow(_cursor, "already_allocated");
      final int _cursorIndexOfAnimatedTitles = CursorUtil.getColumnIndexOrThrow(_cursor, "animated_titles");
      final int _cursorIndexOfPinch = CursorUtil.getColumnIndexOrThrow(_cursor, "pinch");
      final int _cursorIndexOfHours = CursorUtil.getColumnIndexOrThrow(_cursor, "hours");
      final List<MediaItem> _result = new ArrayList<MediaItem>(_cursor.getCount());
      // Rows are converted with the same column reads and converters as the other list finders.
      while (_cursor.moveToNext()) {
        final MediaItem _item;
        final long _tmpAbandoned;
        _tmpAbandoned = _cursor.getLong(_cursorIndexOfAbandonedInlinePlayback);
        final String _tmpInsufficientStorage;
        if (_cursor.isNull(_cursorIndexOfInsufficientStorage)) {
          _tmpInsufficientStorage = null;
        } else {
          _tmpInsufficientStorage = _cursor.getString(_cursorIndexOfInsufficientStorage);
        }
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
        _tmpAlreadyAllocated = _cursor.getInt(_cursorIndexOfAlreadyAllocated) != 0;
        final Mode _tmpAnimatedTitles;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfAnimatedTitles);
        __levelConverter.getClass();
        _tmpAnimatedTitles = ConnectionConverter.select(_tmp);
        final Duration _tmpPinch;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfPinch);
        __modeConverter.getClass();
        _tmpPinch = AccessConverter.choose(_tmp_1);
        final int _tmpHours;
        _tmpHours = _cursor.getInt(_cursorIndexOfHours);
        _item = new MediaItem(_tmpAbandoned,_tmpInsufficientStorage,_tmpAdjust,_tmpAllowReload,_tmpAccesses,_tmpAccessory,_tmpAlreadyAllocated,_tmpAnimatedTitles,_tmpPinch,_tmpHours);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Among rows whose adjust equals attribute, returns the one whose allow_reload is closest to
   * now, or null if none match. For example, with now = 100 and rows at 90 and 115, the distances
   * are 10 and 15, so the row at 90 is returned. Rows tied on distance come back in no defined
   * order.
   */
  @Override
  public final Entity findByAdjustOrderedByAllowReload(final String attribute, final long now) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM mute WHERE adjust = ? ORDER BY ABS(allow_reload - ?) ASC LIMIT 1", 2);
    int _argIndex = 1;
    // A null attribute binds NULL, and adjust = NULL is never true in SQL, so the method then
    // returns null.
    if (attribute == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, attribute);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, now);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAbandonedInlinePlayback = CursorUtil.getColumnIndexOrThrow(_cursor, "abandoned_inline_playback");
      final int _cursorIndexOfInsufficientStorage = CursorUtil.getColumnIndexOrThrow(_cursor, "insufficient_storage");
      final int _cursorIndexOfAdjust = CursorUtil.getColumnIndexOrThrow(_cursor, "adjust");
      final int _cursorIndexOfAllowReload = CursorUtil.getColumnIndexOrThrow(_cursor, "allow_reload");
      final int _cursorIndexOfAccesses = CursorUtil.getColumnIndexOrThrow(_cursor, "accesses");
      final int _cursorIndexOfAccessory = CursorUtil.getColumnIndexOrThrow(_cursor, "accessory");
      final int _cursorIndexOfAlreadyAllocated = CursorUtil.getColumnIndexOrThrow(_cursor, "already_allocated");
      final int _cursorIndexOfAnimatedTitles = CursorUtil.getColumnIndexOrThrow(_cursor, "animated_titles");
      final int _cursorIndexOfPinch = CursorUtil.getColumnIndexOrThrow(_cursor, "pinch");
      final int _cursorIndexOfHours = CursorUtil.getColumnIndexOrThrow(_cursor, "hours");
      final MediaItem _result;
      // LIMIT 1 leaves at most one row, so only the first is read, and an empty result gives null.
      if (_cursor.moveToFirst()) {
        final long _tmpAbandoned;
        _tmpAbandoned = _cursor.getLong(_cursorIndexOfAbandonedInlinePlayback);
        final String _tmpInsufficientStorage;
        if (_cursor.isNull(_cursorIndexOfInsufficientStorage)) {
          _tmpInsufficientStorage = null;
        } else {
          _tmpInsufficientStorage = _cursor.getString(_cursorIndexOfInsufficientStorage);
        }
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
        _tmpAlreadyAllocated = _cursor.getInt(_cursorIndexOfAlreadyAllocated) != 0;
        final Mode _tmpAnimatedTitles;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfAnimatedTitles);
        __levelConverter.getClass();
        _tmpAnimatedTitles = ConnectionConverter.select(_tmp);
        final Duration _tmpPinch;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfPinch);
        __modeConverter.getClass();
        _tmpPinch = AccessConverter.choose(_tmp_1);
        final int _tmpHours;
        _tmpHours = _cursor.getInt(_cursorIndexOfHours);
        _result = new MediaItem(_tmpAbandoned,_tmpInsufficientStorage,_tmpAdjust,_tmpAllowReload,_tmpAccesses,_tmpAccessory,_tmpAlreadyAllocated,_tmpAnimatedTitles,_tmpPinch,_tmpHours);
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
   * Returns the row whose allow_reload is closest to now across the whole table, by the same ABS
   * distance ordering. It returns null only when the table is empty.
   */
  @Override
  public final Entity findClosestByAllowReload(final long now) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM mute ORDER BY ABS(allow_reload - ?) ASC LIMIT 1", 1);
    int _argIndex = 1;
    // The only placeholder is the reference time, bound at index 1.
    _statement.bindLong(_argIndex, now);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAbandonedInlinePlayback = CursorUtil.getColumnIndexOrThrow(_cursor, "abandoned_inline_playback");
      final int _cursorIndexOfInsufficientStorage = CursorUtil.getColumnIndexOrThrow(_cursor, "insufficient_storage");
      final int _cursorIndexOfAdjust = CursorUtil.getColumnIndexOrThrow(_cursor, "adjust");
      final int _cursorIndexOfAllowReload = CursorUtil.getColumnIndexOrThrow(_cursor, "allow_reload");
      final int _cursorIndexOfAccesses = CursorUtil.getColumnIndexOrThrow(_cursor, "accesses");
      final int _cursorIndexOfAccessory = CursorUtil.getColumnIndexOrThrow(_cursor, "accessory");
      final int _cursorIndexOfAlreadyAllocated = CursorUtil.getColumnIndexOrThrow(_cursor, "already_allocated");
      final int _cursorIndexOfAnimatedTitles = CursorUtil.getColumnIndexOrThrow(_cursor, "animated_titles");
      final int _cursorIndexOfPinch = CursorUtil.getColumnIndexOrThrow(_cursor, "pinch");
      final int _cursorIndexOfHours = CursorUtil.getColumnIndexOrThrow(_cursor, "hours");
      final MediaItem _result;
      // moveToFirst returns false only when the table has no rows, which leads to the null result
      // below.
      if (_cursor.moveToFirst()) {
        final long _tmpAbandoned;
        _tmpAbandoned = _cursor.getLong(_cursorIndexOfAbandonedInlinePlayback);
        final String _tmpInsufficientStorage;
        if (_cursor.isNull(_cursorIndexOfInsufficientStorage)) {
          _tmpInsufficientStorage = null;
        } else {
          _tmpInsufficientStorage = _cursor.getString(_cursorIndexOfInsufficientStorage);
        }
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
        _tmpAlreadyAllocated = _cursor.getInt(_cursorIndexOfAlreadyAllocated) != 0;
        final Mode _tmpAnimatedTitles;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfAnimatedTitles);
        __levelConverter.getClass();
        _tmpAnimatedTitles = ConnectionConverter.select(_tmp);
        final Duration _tmpPinch;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfPinch);
        __modeConverter.getClass();
        _tmpPinch = AccessConverter.choose(_tmp_1);
        final int _tmpHours;
        _tmpHours = _cursor.getInt(_cursorIndexOfHours);
        _result = new MediaItem(_tmpAbandoned,_tmpInsufficientStorage,_tmpAdjust,_tmpAllowReload,_tmpAccesses,_tmpAccessory,_tmpAlreadyAllocated,_tmpAnimatedTitles,_tmpPinch,_tmpHours);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released, on both the success and the exception
      // path.
      _cursor.close();
      _statement.release();
    }
  }
}
