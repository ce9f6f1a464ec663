/*
 * Reads and writes rows of the idempotent table through a Room database, turning each row into an
 * IdempotentEntity and back. Every write runs in a database transaction that commits only when its
 * statement or adapter call returns without throwing. Delete statements with a fixed shape come
 * from shared statement holders, are acquired per call and are handed back in a finally block.
 * Reads bind their arguments into a pooled RoomSQLiteQuery, find column positions by name and
 * rebuild each entity field by field, turning the integer animated_titles column into a Mode and
 * the add_comment text into a list through StringListConverter.fromJson. Statements that take an
 * id list are built and compiled on each call, so the number of placeholders matches the list.
 */
package app.db.idempotent;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db2.Mode;

import com.elvatro.db.ElvatroAppDb_Impl;

import app.location7.ConnectionConverter;

import app.location7.StatusEntry;
import codec.json.StringListConverter;

import dao.AbstractDao;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import entity.IdempotentEntity;

import identity.Identifiable;

import java.util.ArrayList;
import java.util.List;

import entity.Entity;

import androidx.room.RoomSQLiteQuery;

/**
 * The unchecked warnings come from the raw List and ArrayList parameters, which markAllocated and
 * deleteAllByIds cast to lists of Long before binding their elements.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class IdempotentDaoImpl extends AbstractDao {
  // The database that every method in this class uses for its transactions, compiled statements
  // and cursor queries; the constructor takes the generated app database and keeps it under the
  // RoomDatabase type.
  public final RoomDatabase database;

  // Used by insertAndReturnIds for whole lists and by insertConnectionOnConflict for a single
  // entity; both calls run inside a transaction opened by the caller method.
  public final InsertAdapter insertAdapter;

  // Used only by insertConnection, which returns the row id that this adapter's insertAndReturnId
  // produces.
  public final UpsertAdapter upsertAdapter;

  // Used only by delete, which returns the int that this adapter's handle method gives back for
  // the entity.
  public final UpdateAdapter updateAdapter;

  // Holds one reusable statement with a single long argument; deleteById acquires it, binds the id
  // at index 1 and must release it so the next call can reuse it.
  public final DeleteByIdStatement deleteByIdStatement;

  // Holds the argument-free statement that deleteAll runs; it is acquired and released around each
  // call.
  public final ClearStatement clearStatement;

  // Holds the single-argument statement that deleteByAbandonedId executes with the id it is given.
  public final ResetStatement resetStatement;

  // Converter instances are created together with the DAO; the row readers below reach the same
  // classes through their static select and fromJson methods.
  public final ConnectionConverter __appConnectionConverter = new ConnectionConverter();

  public final StringListConverter __stringListConverter = new StringListConverter();

  // Every adapter and statement holder is built on the same database that is stored in the
  // database field, so they all share its connection and transactions; the insert, upsert and
  // update adapters also receive this DAO.
  public IdempotentDaoImpl(final ElvatroAppDb_Impl __db) {
    this.database = __db;
    this.insertAdapter = new InsertAdapter(this, __db);
    this.upsertAdapter = new UpsertAdapter(this, __db);
    new DeleteAdapter(__db);
    this.updateAdapter = new UpdateAdapter(this, __db);
    new ClearAllStatement(__db);
    new PruneStatement(__db);
    this.deleteByIdStatement = new DeleteByIdStatement(__db);
    new RefreshStatement(__db);
    this.clearStatement = new ClearStatement(__db);
    this.resetStatement = new ResetStatement(__db);
  }

  // Runs the statement held by clearStatement once inside a transaction and discards its
  // affected-row count.
  @Override
  public void deleteAll() {
    // Room throws here when the calling thread is inside a suspending transaction, so this
    // blocking call cannot run in that context.
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = clearStatement.acquire();
    database.beginTransaction();
    try {
      // If this throws, setTransactionSuccessful is skipped and endTransaction rolls the change
      // back instead of committing it.
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      // Released after the transaction ends, in the finally block, so the shared statement goes
      // back to its holder even when execution fails.
      clearStatement.release(_stmt);
    }
  }

  // Deletes through the shared deleteByIdStatement and returns the number of rows that
  // executeUpdateDelete reports, which is 0 when nothing matched the id.
  @Override
  public int deleteById(final long id) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteByIdStatement.acquire();
    // SQLite argument indexes start at 1, so the id fills the first placeholder.
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    database.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
      deleteByIdStatement.release(_stmt);
    }
  }

  // The whole list is written inside one transaction, so a failure on any entity rolls back the
  // rows already inserted by this call; the returned list comes from the insert adapter unchanged.
  @Override
  public List insertAndReturnIds(final List entities) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      final List _result = insertAdapter.insertAndReturnIdsList(entities);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  // Casts to IdempotentEntity before any transaction starts, so a different Entity type fails with
  // ClassCastException and leaves the database untouched; unlike insertConnectionOnConflict it
  // goes through upsertAdapter.
  @Override
  public long insertConnection(final Entity input) {
    final IdempotentEntity entity = (IdempotentEntity) input;
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      final long _result = upsertAdapter.insertAndReturnId(entity);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  // Returns the single row whose allow_reload lies nearest to the argument, in either direction.
  // With allowReload 100 and rows at 90 and 115, the distances are 10 and 15, so the row at 90 is
  // returned; SQL does not fix which row comes first when two distances are equal.
  @Override
  public Entity findClosestByAllowReload(final long allowReload) {
    final String _sql = "SELECT * FROM idempotent ORDER BY ABS(allow_reload - ?) ASC LIMIT 1";
    // Takes a query object from Room's pool sized for one argument; it must go back to the pool
    // through release in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, allowReload);
    database.assertNotSuspendingTransaction();
    // The false flag asks for no copy of the cursor and the null means no cancellation signal, so
    // the cursor reads straight from the database until it is closed.
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Column positions are found by name once per query; getColumnIndexOrThrow fails when the
      // table lacks one of these columns, so every name here must match the schema.
      final int _cursorIndexOfAbandonedInlinePlayback = CursorUtil.getColumnIndexOrThrow(_cursor, "abandoned_inline_playback");
      final int _cursorIndexOfAdjust = CursorUtil.getColumnIndexOrThrow(_cursor, "adjust");
      final int _cursorIndexOfAllowReload = CursorUtil.getColumnIndexOrThrow(_cursor, "allow_reload");
      final int _cursorIndexOfAccesses = CursorUtil.getColumnIndexOrThrow(_cursor, "accesses");
      final int _cursorIndexOfAccessory = CursorUtil.getColumnIndexOrThrow(_cursor, "accessory");
      final int _cursorIndexOfAlreadyAllocated = CursorUtil.getColumnIndexOrThrow(_cursor, "already_allocated");
      final int _cursorIndexOfAnimatedTitles = CursorUtil.getColumnIndexOrThrow(_cursor, "animated_titles");
      final int _cursorIndexOfAddComment = CursorUtil.getColumnIndexOrThrow(_cursor, "add_comment");
      final Entity _result;
      // An empty result leaves moveToFirst false, and the method then returns null instead of an
      // entity.
      if (_cursor.moveToFirst()) {
        final long _tmpAbandonedInlinePlayback;
        _tmpAbandonedInlinePlayback = _cursor.getLong(_cursorIndexOfAbandonedInlinePlayback);
        final String _tmpAdjust;
        // The text columns adjust, accessory and add_comment are checked with isNull so that SQL
        // NULL reaches the entity as a Java null; the long and int columns are read directly.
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
        // The column stores an integer; any nonzero value means true, so 1 and 2 both give true
        // and only 0 gives false.
        _tmpAlreadyAllocated = _tmp != 0;
        final Mode _tmpAnimatedTitles;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfAnimatedTitles);
        // The raw integer is passed to ConnectionConverter.select to obtain the Mode value held by
        // the entity.
        _tmpAnimatedTitles = ConnectionConverter.select(_tmp_1);
        final ArrayList<StatusEntry> _tmpAddComment;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfAddComment)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfAddComment);
        }
        // The text, which may be null, is decoded by StringListConverter.fromJson into the list of
        // StatusEntry held by the entity.
        _tmpAddComment = StringListConverter.fromJson(_tmp_2);
        // The arguments follow the constructor's parameter order, which differs from the order in
        // which the columns were looked up by name only in naming, so a schema change must update
        // both places.
        _result = new IdempotentEntity(_tmpAbandonedInlinePlayback,_tmpAdjust,_tmpAllowReload,_tmpAccesses,_tmpAccessory,_tmpAlreadyAllocated,_tmpAnimatedTitles,_tmpAddComment);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query object is released back to the pool, on success and
      // on failure alike.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns rows with the highest accesses first, at most count of them; count 0 gives an empty
  // list, and in SQLite a negative LIMIT means no limit, so every row comes back.
  @Override
  public List<Entity> findTopByAccesses(final int count) {
    final String _sql = "SELECT * FROM idempotent ORDER BY accesses DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, count);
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
      final int _cursorIndexOfAddComment = CursorUtil.getColumnIndexOrThrow(_cursor, "add_comment");
      // The list is sized from the cursor's row count, so it does not grow while the rows are
      // added.
      final List<Entity> _result = new ArrayList<Entity>(_cursor.getCount());
      // Each row becomes a new IdempotentEntity built in the same way as in
      // findClosestByAllowReload.
      while (_cursor.moveToNext()) {
        final Entity _item;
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
        final Mode _tmpAnimatedTitles;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfAnimatedTitles);
        _tmpAnimatedTitles = ConnectionConverter.select(_tmp_1);
        final ArrayList<StatusEntry> _tmpAddComment;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfAddComment)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfAddComment);
        }
        _tmpAddComment = StringListConverter.fromJson(_tmp_2);
        _item = new IdempotentEntity(_tmpAbandonedInlinePlayback,_tmpAdjust,_tmpAllowReload,_tmpAccesses,_tmpAccessory,_tmpAlreadyAllocated,_tmpAnimatedTitles,_tmpAddComment);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // IN with one placeholder behaves like an equality test on abandoned_inline_playback; if several
  // rows share the value, only the first row of the cursor is turned into an entity, and no match
  // gives null.
  @Override
  public Entity findByAbandonedInlinePlayback(final long abandonedInlinePlayback) {
    final String _sql = "SELECT * FROM idempotent WHERE abandoned_inline_playback IN (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, abandonedInlinePlayback);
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
      final int _cursorIndexOfAddComment = CursorUtil.getColumnIndexOrThrow(_cursor, "add_comment");
      final Entity _result;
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
        final Mode _tmpAnimatedTitles;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfAnimatedTitles);
        _tmpAnimatedTitles = ConnectionConverter.select(_tmp_1);
        final ArrayList<StatusEntry> _tmpAddComment;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfAddComment)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfAddComment);
        }
        _tmpAddComment = StringListConverter.fromJson(_tmp_2);
        _result = new IdempotentEntity(_tmpAbandonedInlinePlayback,_tmpAdjust,_tmpAllowReload,_tmpAccesses,_tmpAccessory,_tmpAlreadyAllocated,_tmpAnimatedTitles,_tmpAddComment);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // The Java parameters come in the opposite order from the SQL, so adjust is bound to placeholder
  // 1 and animatedTitles to placeholder 2.
  @Override
  public List<Entity> findByAdjustAndAnimatedTitles(final int animatedTitles, final String adjust) {
    final String _sql = "SELECT * FROM idempotent WHERE adjust = ? AND animated_titles = ? ORDER BY accesses DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // Binding NULL makes the test adjust = NULL, which is never true in SQL, so a null adjust
    // returns an empty list.
    if (adjust == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, adjust);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, animatedTitles);
    _argIndex = 3;
    // the result is always limited to a single row
    _statement.bindLong(_argIndex, 1);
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
      final int _cursorIndexOfAddComment = CursorUtil.getColumnIndexOrThrow(_cursor, "add_comment");
      final List<Entity> _result = new ArrayList<Entity>(_cursor.getCount());
      // With the single-row limit this loop adds at most one entity, the match with the most
      // accesses.
      while (_cursor.moveToNext()) {
        final Entity _item;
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
        final Mode _tmpAnimatedTitles;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfAnimatedTitles);
        _tmpAnimatedTitles = ConnectionConverter.select(_tmp_1);
        final ArrayList<StatusEntry> _tmpAddComment;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfAddComment)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfAddComment);
        }
        _tmpAddComment = StringListConverter.fromJson(_tmp_2);
        _item = new IdempotentEntity(_tmpAbandonedInlinePlayback,_tmpAdjust,_tmpAllowReload,_tmpAccesses,_tmpAccessory,_tmpAlreadyAllocated,_tmpAnimatedTitles,_tmpAddComment);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Sets already_allocated to 1 for each row whose abandoned_inline_playback appears in ids and
  // returns how many rows changed. For ids [5, 7] the SQL ends in (?,?) and the bound values are
  // 1, 5 and 7 in that order.
  @Override
  public int markAllocated(final ArrayList ids) {
    database.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE idempotent SET already_allocated = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" WHERE abandoned_inline_playback in (");
    final int _inputSize = ids.size();
    // One placeholder is added per element, so the statement must be built anew for each list
    // size.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled on every call rather than taken from a shared holder, because its text depends on
    // the list size.
    final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
    int _argIndex = 1;
    // Placeholder 1 takes the fixed value 1 written to already_allocated; the id placeholders
    // therefore begin at index 2.
    final int _tmp = 1;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    // The cast means every element must be a Long; any other element type fails with
    // ClassCastException while binding, before the transaction begins.
    for (Long _item : (ArrayList<Long>) ids) {
      // A null element binds NULL, which IN never matches, so that element changes no row.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    database.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  // Same shape as insertConnection, including the cast before the transaction, but it writes
  // through insertAdapter; the two methods can therefore act differently when a row with the same
  // key is already present.
  @Override
  public long insertConnectionOnConflict(final Entity input) {
    final IdempotentEntity entity = (IdempotentEntity) input;
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      final long _result = insertAdapter.insertAndReturnId(entity);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  // Executes the statement held by resetStatement with the id bound at index 1 and returns the
  // number of rows it affected.
  @Override
  public int deleteByAbandonedId(final long id) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = resetStatement.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    database.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
      resetStatement.release(_stmt);
    }
  }

  // Runs the inherited lookup inside a transaction so all its reads happen in one unit of work;
  // the result is cast to IdempotentEntity, so a null result passes through and any other entity
  // type throws ClassCastException after the transaction ends.
  @Override
  public Entity findFirst(String key, int index) {
    database.beginTransaction();
    try {
      IdempotentEntity _result = (IdempotentEntity) super.findFirst(key, index);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  // Like findClosestByAllowReload, but limited to one adjust value. A null adjust binds NULL,
  // which matches no row, so the result is then null.
  @Override
  public Entity findByAdjustOrderedByAllowReload(final String adjust, final long allowReload) {
    // Same nearest-distance ordering as findClosestByAllowReload, but the WHERE clause first
    // narrows the rows to one adjust value.
    final String _sql = "SELECT * FROM idempotent WHERE adjust = ? ORDER BY ABS(allow_reload - ?) ASC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (adjust == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, adjust);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, allowReload);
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
      final int _cursorIndexOfAddComment = CursorUtil.getColumnIndexOrThrow(_cursor, "add_comment");
      final Entity _result;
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
        final Mode _tmpAnimatedTitles;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfAnimatedTitles);
        _tmpAnimatedTitles = ConnectionConverter.select(_tmp_1);
        final ArrayList<StatusEntry> _tmpAddComment;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfAddComment)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfAddComment);
        }
        _tmpAddComment = StringListConverter.fromJson(_tmp_2);
        _result = new IdempotentEntity(_tmpAbandonedInlinePlayback,_tmpAdjust,_tmpAllowReload,_tmpAccesses,_tmpAccessory,_tmpAlreadyAllocated,_tmpAnimatedTitles,_tmpAddComment);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Hands the entity to updateAdapter.handle inside a transaction and returns the int it produces;
  // a failure there rolls the transaction back.
  @Override
  public int delete(final Identifiable input) {
    // Casting through Object lets an Identifiable be cast to IdempotentEntity; an object of any
    // other class throws ClassCastException before the transaction starts.
    final IdempotentEntity entity = (IdempotentEntity) (Object) input;
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      final int _result = updateAdapter.handle(entity);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  // Deletes every row whose abandoned_inline_playback is in ids and returns the number removed.
  // For ids [3, 8] the statement is DELETE FROM idempotent WHERE abandoned_inline_playback IN
  // (?,?), with 3 and 8 bound at indexes 1 and 2.
  @Override
  public int deleteAllByIds(final List ids) {
    database.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM idempotent WHERE abandoned_inline_playback IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
    int _argIndex = 1;
    // Placeholders start at index 1 here, since the statement has no other argument; a null
    // element binds NULL and deletes nothing.
    for (Long _item : (List<Long>) ids) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    database.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  // Returns up to count unallocated rows, with the highest accesses first. A negative count
  // removes the limit, as in findTopByAccesses.
  @Override
  public List<Entity> findUnallocatedTopByAccesses(final int count) {
    final String _sql = "SELECT * FROM idempotent WHERE already_allocated = ? ORDER BY accesses DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Placeholder 1 is fixed at 0, so only rows whose already_allocated is 0, the rows
    // markAllocated has not set, are read.
    _statement.bindLong(_argIndex, 0);
    _argIndex = 2;
    // Count is bound as a long into the LIMIT placeholder, so 0 gives an empty list.
    _statement.bindLong(_argIndex, count);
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
      final int _cursorIndexOfAddComment = CursorUtil.getColumnIndexOrThrow(_cursor, "add_comment");
      final List<Entity> _result = new ArrayList<Entity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Entity _item;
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
        // Rows here always carry 0, so this flag is false for every entity this method builds.
        _tmpAlreadyAllocated = _tmp != 0;
        final Mode _tmpAnimatedTitles;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfAnimatedTitles);
        _tmpAnimatedTitles = ConnectionConverter.select(_tmp_1);
        final ArrayList<StatusEntry> _tmpAddComment;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfAddComment)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfAddComment);
        }
        _tmpAddComment = StringListConverter.fromJson(_tmp_2);
        _item = new IdempotentEntity(_tmpAbandonedInlinePlayback,_tmpAdjust,_tmpAllowReload,_tmpAccesses,_tmpAccessory,_tmpAlreadyAllocated,_tmpAnimatedTitles,_tmpAddComment);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
