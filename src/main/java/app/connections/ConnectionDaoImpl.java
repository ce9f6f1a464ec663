/*
 * Stores and reads Connection rows in the SQLite table connections through Room, overriding the
 * data-access methods of AbstractDao for that entity. Writes go through insert or update adapters,
 * through reusable prepared delete statements, or through SQL built on each call whose IN list has
 * one placeholder per id. Each write runs in its own transaction, which commits only if the
 * statement finishes without throwing. Reads bind their arguments to a pooled RoomSQLiteQuery,
 * walk the resulting Cursor and rebuild each Connection column by column, turning the int in
 * animated_titles into a Mode with ConnectionConverter.select. All adapters and statements share
 * the single database handed to the constructor.
 */
package app.connections;

import app.location7.ConnectionConverter;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.elvatro.db.ElvatroAppDb_Impl;

import java.util.ArrayList;
import java.util.List;

import app.db2.Mode;

import app.editor.Connection;

import identity.Identifiable;

import entity.Entity;

import androidx.room.RoomSQLiteQuery;

import dao.AbstractDao;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

/**
 * Every method casts its Entity or Identifiable argument to Connection, so passing any other
 * implementation fails with ClassCastException. Each cast happens before a transaction is opened,
 * so the database is not touched when it fails.
 */
public final class ConnectionDaoImpl extends AbstractDao {
	/**
	 * Every statement, cursor query and transaction in this class runs against this one database
	 * object. A transaction opened on it covers every helper built from it.
	 */
	public final RoomDatabase __db;

	public final ConnectionConverter converter = new ConnectionConverter();

	/**
	 * Holds a ConnectionInsertOrIgnoreAdapter, built with this DAO and the database. It serves
	 * both insertAndReturnIds and insertConnectionOnConflict.
	 */
	public final ConnectionInsertOrIgnoreAdapter __insertAdapterOfConnection;

	/**
	 * Holds a ConnectionInsertOrReplaceAdapter. Within this class, insertConnection is the only
	 * method that uses it.
	 */
	public final ConnectionInsertOrReplaceAdapter __updateAdapterOfConnection;

	/**
	 * Holds a ConnectionUpdateAdapter. The delete method hands its Connection to this object's
	 * handle method and returns the count that handle gives back.
	 */
	public final ConnectionUpdateAdapter __deletionAdapterOfConnection;

	/**
	 * Shared compiled statement with one long parameter. deleteById acquires it before use and
	 * releases it when done.
	 */
	public final DeleteConnectionByInlinePlaybackQuery __preparedStmtOfDeleteConnectionByInlinePlayback;

	/**
	 * Shared compiled statement with no parameters, run by deleteAll.
	 */
	public final DeleteAllConnectionsQuery __preparedStmtOfDeleteAllConnectionsQuery;

	/**
	 * Shared compiled statement with one long parameter, run by deleteByAbandonedId.
	 */
	public final DeleteStaleAllocatedConnectionsQuery __preparedStmtOfDeleteStaleAllocatedConnections;

	/**
	 * Every helper built here receives the same database instance, so all of them work inside one
	 * transaction state. __db is assigned first. The adapters also receive this DAO while its
	 * later fields are still unset.
	 */
	public ConnectionDaoImpl(ElvatroAppDb_Impl presets) {
		super();
		this.__db = presets;
		this.__insertAdapterOfConnection = new ConnectionInsertOrIgnoreAdapter(this, presets);
		this.__updateAdapterOfConnection = new ConnectionInsertOrReplaceAdapter(this, presets);
		new ConnectionDeleteAdapter(presets);
		this.__deletionAdapterOfConnection = new ConnectionUpdateAdapter(this, presets);
		new DeleteConnectionsByAccessoryQuery(presets);
		new DeleteConnectionsByAccessesBeforeQuery(presets);
		this.__preparedStmtOfDeleteConnectionByInlinePlayback = new DeleteConnectionByInlinePlaybackQuery(presets);
		new DeleteConnectionsByAccessesInQuery(presets);
		this.__preparedStmtOfDeleteAllConnectionsQuery = new DeleteAllConnectionsQuery(presets);
		this.__preparedStmtOfDeleteStaleAllocatedConnections = new DeleteStaleAllocatedConnectionsQuery(presets);
	}

	/**
	 * Casts first, then runs the insert between beginTransaction and endTransaction.
	 * setTransactionSuccessful is reached only if insertAndReturnId returns normally. If it
	 * throws, endTransaction rolls the insert back and the exception propagates. The returned long
	 * is the row id the adapter reports.
	 */
	@Override
	public final long insertConnection(Entity item) {
		Connection connection = (Connection) item;
		// Room's check that rejects this blocking call on a thread that is inside a suspending
		// transaction. The same guard opens every method below that hits the database directly.
		this.__db.assertNotSuspendingTransaction();
		this.__db.beginTransaction();
		try {
			long _retVal = this.__updateAdapterOfConnection.insertAndReturnId(connection);
			this.__db.setTransactionSuccessful();
			return _retVal;
		} finally {
			this.__db.endTransaction();
		}
	}

	/**
	 * Inserts the whole list inside one transaction. Either every row commits, or an exception
	 * rolls all of them back. The untyped List is passed straight to the adapter, which returns
	 * one id per inserted element.
	 */
	@Override
	public final List insertAndReturnIds(List results) {
		this.__db.assertNotSuspendingTransaction();
		this.__db.beginTransaction();
		try {
			List<Long> _result = this.__insertAdapterOfConnection.insertAndReturnIdsList(results);
			this.__db.setTransactionSuccessful();
			return _result;
		} finally {
			this.__db.endTransaction();
		}
	}

	/**
	 * Follows the same cast and transaction sequence as insertConnection. The difference is that
	 * it writes through the ConnectionInsertOrIgnoreAdapter rather than the replace adapter.
	 */
	@Override
	public final long insertConnectionOnConflict(Entity item) {
		Connection connection = (Connection) item;
		this.__db.assertNotSuspendingTransaction();
		this.__db.beginTransaction();
		try {
			long _retVal = this.__insertAdapterOfConnection.insertAndReturnId(connection);
			this.__db.setTransactionSuccessful();
			return _retVal;
		} finally {
			this.__db.endTransaction();
		}
	}

	/**
	 * Returns the count reported by the ConnectionUpdateAdapter's handle method, inside a
	 * transaction that commits only on normal return.
	 */
	@Override
	public final int delete(Identifiable obj) {
		// Casting through Object compiles however Identifiable and Connection are related. A
		// non-Connection argument still throws ClassCastException here at run time.
		Connection connection = (Connection) (Object) obj;
		this.__db.assertNotSuspendingTransaction();
		this.__db.beginTransaction();
		try {
			int _total = this.__deletionAdapterOfConnection.handle(connection);
			this.__db.setTransactionSuccessful();
			return _total;
		} finally {
			this.__db.endTransaction();
		}
	}

	/**
	 * Deletes every row whose abandoned_inline_playback is in ids and returns the number of rows
	 * removed. For ids [4, 7, 9] the SQL ends in IN (?,?,?), and the loop binds 4, 7 and 9 at
	 * indexes 1, 2 and 3.
	 */
	@Override
	public final int deleteAllByIds(List ids) {
		this.__db.assertNotSuspendingTransaction();
		StringBuilder _stringBuilder = StringUtil.newStringBuilder();
		_stringBuilder.append("DELETE FROM connections WHERE abandoned_inline_playback IN (");
		// Adds one placeholder per element. With an empty list none are added; SQLite accepts the
		// empty IN list and matches no row, so the method returns 0.
		StringUtil.appendPlaceholders(_stringBuilder, ids.size());
		_stringBuilder.append(")");
		String _sql = _stringBuilder.toString();
		// Compiled afresh on each call rather than taken from a pool, because the SQL text changes
		// with the list size. It is compiled and fully bound before the transaction opens.
		SupportSQLiteStatement _stmt = this.__db.compileStatement(_sql);
		int _argIndex = 1;
		// The untyped list is read as List<Long>. An element of another type throws
		// ClassCastException inside this loop, before anything is executed.
		for (Long _item : (List<Long>) ids) {
			if (_item == null) {
				// A null id is bound as SQL NULL. An IN test against NULL is never true, so a null
				// element deletes nothing.
				_stmt.bindNull(_argIndex);
			} else {
				_stmt.bindLong(_argIndex, _item);
			}
			_argIndex++;
		}
		this.__db.beginTransaction();
		try {
			// executeUpdateDelete returns the number of rows the DELETE removed.
			int _result = _stmt.executeUpdateDelete();
			this.__db.setTransactionSuccessful();
			return _result;
		} finally {
			this.__db.endTransaction();
		}
	}

	/**
	 * Reuses one compiled statement instead of recompiling it each time. acquire hands out the
	 * statement and the id is bound to its only parameter. In the finally block, endTransaction
	 * runs first, then release returns the statement even when execution threw. Returns the
	 * affected row count.
	 */
	@Override
	public final int deleteById(long inlinePlayback) {
		this.__db.assertNotSuspendingTransaction();
		SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteConnectionByInlinePlayback.acquire();
		_stmt.bindLong(1, inlinePlayback);
		this.__db.beginTransaction();
		try {
			int _result = _stmt.executeUpdateDelete();
			this.__db.setTransactionSuccessful();
			return _result;
		} finally {
			this.__db.endTransaction();
			this.__preparedStmtOfDeleteConnectionByInlinePlayback.release(_stmt);
		}
	}

	/**
	 * Sets already_allocated to 1 on each row whose abandoned_inline_playback is in ids and
	 * returns the number of rows updated. Parameter 1 is the SET value, so the id placeholders
	 * start at index 2. For ids [5, 8] the bindings are 1, 5 and 8 at indexes 1, 2 and 3.
	 */
	@Override
	public final int markAllocated(ArrayList ids) {
		this.__db.assertNotSuspendingTransaction();
		StringBuilder _stringBuilder = StringUtil.newStringBuilder();
		_stringBuilder.append("UPDATE connections SET already_allocated = ");
		_stringBuilder.append("?");
		_stringBuilder.append(" WHERE abandoned_inline_playback in (");
		StringUtil.appendPlaceholders(_stringBuilder, ids.size());
		_stringBuilder.append(")");
		String _sql = _stringBuilder.toString();
		SupportSQLiteStatement _stmt = this.__db.compileStatement(_sql);
		int _argIndex = 1;
		// 1 is the stored form of true for this column. The finders read it back through the
		// non-zero test.
		_stmt.bindLong(_argIndex, 1);
		_argIndex = 2;
		// Null elements are bound as NULL and match no row. An empty list yields an empty IN list,
		// so no row is updated and 0 is returned.
		for (Long _item : (ArrayList<Long>) ids) {
			if (_item == null) {
				_stmt.bindNull(_argIndex);
			} else {
				_stmt.bindLong(_argIndex, _item);
			}
			_argIndex++;
		}
		this.__db.beginTransaction();
		try {
			int _result = _stmt.executeUpdateDelete();
			this.__db.setTransactionSuccessful();
			return _result;
		} finally {
			this.__db.endTransaction();
		}
	}

	/**
	 * Runs the shared parameterless statement inside a transaction. The count from
	 * executeUpdateDelete is dropped rather than returned. release in finally hands the statement
	 * back for the next call.
	 */
	@Override
	public final void deleteAll() {
		this.__db.assertNotSuspendingTransaction();
		SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAllConnectionsQuery.acquire();
		this.__db.beginTransaction();
		try {
			_stmt.executeUpdateDelete();
			this.__db.setTransactionSuccessful();
		} finally {
			this.__db.endTransaction();
			this.__preparedStmtOfDeleteAllConnectionsQuery.release(_stmt);
		}
	}

	/**
	 * Same acquire, bind, execute, end, release order as deleteById, but with the statement held
	 * in __preparedStmtOfDeleteStaleAllocatedConnections. The argument is bound as its single
	 * parameter and the affected row count is returned.
	 */
	@Override
	public final int deleteByAbandonedId(long inlinePlayback) {
		this.__db.assertNotSuspendingTransaction();
		SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteStaleAllocatedConnections.acquire();
		_stmt.bindLong(1, inlinePlayback);
		this.__db.beginTransaction();
		try {
			int _result = _stmt.executeUpdateDelete();
			this.__db.setTransactionSuccessful();
			return _result;
		} finally {
			this.__db.endTransaction();
			this.__preparedStmtOfDeleteStaleAllocatedConnections.release(_stmt);
		}
	}

	/**
	 * Returns rows with already_allocated = 0, highest accesses first, at most allocatedScore of
	 * them. With allocatedScore 3 and unallocated rows whose accesses are 9, 7, 7, 4 and 2, the
	 * list holds the rows with 9, 7 and 7. A value of 0 gives an empty list, and SQLite treats a
	 * negative LIMIT as no limit.
	 */
	@Override
	public final List<Connection> findUnallocatedTopByAccesses(int allocatedScore) {
		final String _sql = "SELECT * FROM connections WHERE already_allocated = ? ORDER BY accesses DESC LIMIT ?";
		// Takes a pooled query object sized for two arguments. The release in finally returns it
		// to Room's pool.
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
		int _argIndex = 1;
		// 0 is the stored form of false, so only rows not yet marked by markAllocated qualify.
		_statement.bindLong(_argIndex, 0);
		_argIndex = 2;
		_statement.bindLong(_argIndex, allocatedScore);
		this.__db.assertNotSuspendingTransaction();
		// Runs the read outside any transaction. false means the cursor is not copied into memory,
		// and null supplies no CancellationSignal.
		final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
		try {
			// Column positions are looked up by name once, before the loop. getColumnIndexOrThrow
			// throws IllegalArgumentException if any of the ten columns is absent from the result.
			final int _cursorIndexOfAbandonedInlinePlayback = CursorUtil.getColumnIndexOrThrow(_cursor, "abandoned_inline_playback");
			final int _cursorIndexOfAdjust = CursorUtil.getColumnIndexOrThrow(_cursor, "adjust");
			final int _cursorIndexOfAllowReload = CursorUtil.getColumnIndexOrThrow(_cursor, "allow_reload");
			final int _cursorIndexOfAccessory = CursorUtil.getColumnIndexOrThrow(_cursor, "accessory");
			final int _cursorIndexOfColorizeFilter = CursorUtil.getColumnIndexOrThrow(_cursor, "colorize_filter");
			final int _cursorIndexOfImpressed = CursorUtil.getColumnIndexOrThrow(_cursor, "impressed");
			final int _cursorIndexOfAccesses = CursorUtil.getColumnIndexOrThrow(_cursor, "accesses");
			final int _cursorIndexOfAlreadyAllocated = CursorUtil.getColumnIndexOrThrow(_cursor, "already_allocated");
			final int _cursorIndexOfAnimatedTitles = CursorUtil.getColumnIndexOrThrow(_cursor, "animated_titles");
			final int _cursorIndexOfTextToVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "text_to_video");
			// Sized from the row count, so the list does not regrow while it is filled.
			final List<Connection> _result = new ArrayList<Connection>(_cursor.getCount());
			// Rows with equal accesses come back in no order that the query fixes.
			while (_cursor.moveToNext()) {
				final Connection _item;
				final long _tmpAbandonedInlinePlayback;
				_tmpAbandonedInlinePlayback = _cursor.getLong(_cursorIndexOfAbandonedInlinePlayback);
				final String _tmpAdjust;
				// Text columns are checked with isNull so that SQL NULL becomes Java null. Long
				// columns are read directly, so a NULL in them would come back as 0.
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
				final String _tmpColorizeFilter;
				if (_cursor.isNull(_cursorIndexOfColorizeFilter)) {
					_tmpColorizeFilter = null;
				} else {
					_tmpColorizeFilter = _cursor.getString(_cursorIndexOfColorizeFilter);
				}
				final String _tmpImpressed;
				if (_cursor.isNull(_cursorIndexOfImpressed)) {
					_tmpImpressed = null;
				} else {
					_tmpImpressed = _cursor.getString(_cursorIndexOfImpressed);
				}
				final long _tmpAccesses;
				_tmpAccesses = _cursor.getLong(_cursorIndexOfAccesses);
				final boolean _tmpAlreadyAllocated;
				final int _tmp;
				_tmp = _cursor.getInt(_cursorIndexOfAlreadyAllocated);
				// Any non-zero stored int reads as true: 1 gives true and 0 gives false.
				_tmpAlreadyAllocated = _tmp != 0;
				final Mode _tmpAnimatedTitles;
				final int _tmp_1;
				_tmp_1 = _cursor.getInt(_cursorIndexOfAnimatedTitles);
				// The stored int is turned into a Mode by the static ConnectionConverter.select.
				// The instance field converter is not involved here.
				_tmpAnimatedTitles = ConnectionConverter.select(_tmp_1);
				final String _tmpTextToVideo;
				if (_cursor.isNull(_cursorIndexOfTextToVideo)) {
					_tmpTextToVideo = null;
				} else {
					_tmpTextToVideo = _cursor.getString(_cursorIndexOfTextToVideo);
				}
				// Constructor arguments follow the column order read above. Swapping two arguments
				// of the same type, such as the String columns, would still compile but would put
				// data into the wrong fields.
				_item = new Connection(_tmpAbandonedInlinePlayback, _tmpAdjust, _tmpAllowReload, _tmpAccessory, _tmpColorizeFilter, _tmpImpressed, _tmpAccesses, _tmpAlreadyAllocated, _tmpAnimatedTitles, _tmpTextToVideo);
				_result.add(_item);
			}
			return _result;
		} finally {
			// The cursor is closed before the pooled query is released. This happens on normal
			// return and on exception alike.
			_cursor.close();
			_statement.release();
		}
	}

	/**
	 * Filters on adjust and on the raw animated_titles int, highest accesses first. The LIMIT
	 * placeholder is bound to the constant 1, so the list holds zero or one Connection. A null
	 * adjustSame binds NULL, and adjust = NULL is never true in SQL, so that case yields an empty
	 * list.
	 */
	@Override
	public final List<Connection> findByAdjustAndAnimatedTitles(int mode, String adjustSame) {
		final String _sql = "SELECT * FROM connections WHERE adjust = ? AND animated_titles = ? ORDER BY accesses DESC LIMIT ?";
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
		int _argIndex = 1;
		if (adjustSame == null) {
			_statement.bindNull(_argIndex);
		} else {
			_statement.bindString(_argIndex, adjustSame);
		}
		_argIndex = 2;
		// mode is compared directly with the stored int in animated_titles, so callers pass the
		// stored number rather than a Mode.
		_statement.bindLong(_argIndex, mode);
		_argIndex = 3;
		// This LIMIT is fixed at one row, whatever the caller passes.
		_statement.bindLong(_argIndex, 1);
		this.__db.assertNotSuspendingTransaction();
		final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
		try {
			final int _cursorIndexOfAbandonedInlinePlayback = CursorUtil.getColumnIndexOrThrow(_cursor, "abandoned_inline_playback");
			final int _cursorIndexOfAdjust = CursorUtil.getColumnIndexOrThrow(_cursor, "adjust");
			final int _cursorIndexOfAllowReload = CursorUtil.getColumnIndexOrThrow(_cursor, "allow_reload");
			final int _cursorIndexOfAccessory = CursorUtil.getColumnIndexOrThrow(_cursor, "accessory");
			final int _cursorIndexOfColorizeFilter = CursorUtil.getColumnIndexOrThrow(_cursor, "colorize_filter");
			final int _cursorIndexOfImpressed = CursorUtil.getColumnIndexOrThrow(_cursor, "impressed");
			final int _cursorIndexOfAccesses = CursorUtil.getColumnIndexOrThrow(_cursor, "accesses");
			final int _cursorIndexOfAlreadyAllocated = CursorUtil.getColumnIndexOrThrow(_cursor, "already_allocated");
			final int _cursorIndexOfAnimatedTitles = CursorUtil.getColumnIndexOrThrow(_cursor, "animated_titles");
			final int _cursorIndexOfTextToVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "text_to_video");
			final List<Connection> _result = new ArrayList<Connection>(_cursor.getCount());
			while (_cursor.moveToNext()) {
				final Connection _item;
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
				final String _tmpColorizeFilter;
				if (_cursor.isNull(_cursorIndexOfColorizeFilter)) {
					_tmpColorizeFilter = null;
				} else {
					_tmpColorizeFilter = _cursor.getString(_cursorIndexOfColorizeFilter);
				}
				final String _tmpImpressed;
				if (_cursor.isNull(_cursorIndexOfImpressed)) {
					_tmpImpressed = null;
				} else {
					_tmpImpressed = _cursor.getString(_cursorIndexOfImpressed);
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
				_tmpAnimatedTitles = ConnectionConverter.select(_tmp_1);
				final String _tmpTextToVideo;
				if (_cursor.isNull(_cursorIndexOfTextToVideo)) {
					_tmpTextToVideo = null;
				} else {
					_tmpTextToVideo = _cursor.getString(_cursorIndexOfTextToVideo);
				}
				_item = new Connection(_tmpAbandonedInlinePlayback, _tmpAdjust, _tmpAllowReload, _tmpAccessory, _tmpColorizeFilter, _tmpImpressed, _tmpAccesses, _tmpAlreadyAllocated, _tmpAnimatedTitles, _tmpTextToVideo);
				_result.add(_item);
			}
			return _result;
		} finally {
			_cursor.close();
			_statement.release();
		}
	}

	/**
	 * Unfiltered version of the list finders: up to limit rows across all allocation states,
	 * ordered by accesses from high to low. A limit of 0 gives an empty list.
	 */
	@Override
	public final List<Connection> findTopByAccesses(int limit) {
		final String _sql = "SELECT * FROM connections ORDER BY accesses DESC LIMIT ?";
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
		int _argIndex = 1;
		_statement.bindLong(_argIndex, limit);
		this.__db.assertNotSuspendingTransaction();
		final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
		try {
			final int _cursorIndexOfAbandonedInlinePlayback = CursorUtil.getColumnIndexOrThrow(_cursor, "abandoned_inline_playback");
			final int _cursorIndexOfAdjust = CursorUtil.getColumnIndexOrThrow(_cursor, "adjust");
			final int _cursorIndexOfAllowReload = CursorUtil.getColumnIndexOrThrow(_cursor, "allow_reload");
			final int _cursorIndexOfAccessory = CursorUtil.getColumnIndexOrThrow(_cursor, "accessory");
			final int _cursorIndexOfColorizeFilter = CursorUtil.getColumnIndexOrThrow(_cursor, "colorize_filter");
			final int _cursorIndexOfImpressed = CursorUtil.getColumnIndexOrThrow(_cursor, "impressed");
			final int _cursorIndexOfAccesses = CursorUtil.getColumnIndexOrThrow(_cursor, "accesses");
			final int _cursorIndexOfAlreadyAllocated = CursorUtil.getColumnIndexOrThrow(_cursor, "already_allocated");
			final int _cursorIndexOfAnimatedTitles = CursorUtil.getColumnIndexOrThrow(_cursor, "animated_titles");
			final int _cursorIndexOfTextToVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "text_to_video");
			final List<Connection> _result = new ArrayList<Connection>(_cursor.getCount());
			while (_cursor.moveToNext()) {
				final Connection _item;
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
				final String _tmpColorizeFilter;
				if (_cursor.isNull(_cursorIndexOfColorizeFilter)) {
					_tmpColorizeFilter = null;
				} else {
					_tmpColorizeFilter = _cursor.getString(_cursorIndexOfColorizeFilter);
				}
				final String _tmpImpressed;
				if (_cursor.isNull(_cursorIndexOfImpressed)) {
					_tmpImpressed = null;
				} else {
					_tmpImpressed = _cursor.getString(_cursorIndexOfImpressed);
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
				_tmpAnimatedTitles = ConnectionConverter.select(_tmp_1);
				final String _tmpTextToVideo;
				if (_cursor.isNull(_cursorIndexOfTextToVideo)) {
					_tmpTextToVideo = null;
				} else {
					_tmpTextToVideo = _cursor.getString(_cursorIndexOfTextToVideo);
				}
				_item = new Connection(_tmpAbandonedInlinePlayback, _tmpAdjust, _tmpAllowReload, _tmpAccessory, _tmpColorizeFilter, _tmpImpressed, _tmpAccesses, _tmpAlreadyAllocated, _tmpAnimatedTitles, _tmpTextToVideo);
				_result.add(_item);
			}
			return _result;
		} finally {
			_cursor.close();
			_statement.release();
		}
	}

	/**
	 * An IN test with a single placeholder behaves as equality on abandoned_inline_playback. Only
	 * the first row is mapped. When nothing matches, moveToFirst returns false and the method
	 * returns null, so callers must handle null.
	 */
	@Override
	public final Entity findByAbandonedInlinePlayback(long abandonedId) {
		final String _sql = "SELECT * FROM connections WHERE abandoned_inline_playback IN (?)";
		// Pooled query with one argument slot, released in finally like the list finders.
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
		int _argIndex = 1;
		_statement.bindLong(_argIndex, abandonedId);
		this.__db.assertNotSuspendingTransaction();
		final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
		try {
			final int _cursorIndexOfAbandonedInlinePlayback = CursorUtil.getColumnIndexOrThrow(_cursor, "abandoned_inline_playback");
			final int _cursorIndexOfAdjust = CursorUtil.getColumnIndexOrThrow(_cursor, "adjust");
			final int _cursorIndexOfAllowReload = CursorUtil.getColumnIndexOrThrow(_cursor, "allow_reload");
			final int _cursorIndexOfAccessory = CursorUtil.getColumnIndexOrThrow(_cursor, "accessory");
			final int _cursorIndexOfColorizeFilter = CursorUtil.getColumnIndexOrThrow(_cursor, "colorize_filter");
			final int _cursorIndexOfImpressed = CursorUtil.getColumnIndexOrThrow(_cursor, "impressed");
			final int _cursorIndexOfAccesses = CursorUtil.getColumnIndexOrThrow(_cursor, "accesses");
			final int _cursorIndexOfAlreadyAllocated = CursorUtil.getColumnIndexOrThrow(_cursor, "already_allocated");
			final int _cursorIndexOfAnimatedTitles = CursorUtil.getColumnIndexOrThrow(_cursor, "animated_titles");
			final int _cursorIndexOfTextToVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "text_to_video");
			final Connection _result;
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
				final String _tmpColorizeFilter;
				if (_cursor.isNull(_cursorIndexOfColorizeFilter)) {
					_tmpColorizeFilter = null;
				} else {
					_tmpColorizeFilter = _cursor.getString(_cursorIndexOfColorizeFilter);
				}
				final String _tmpImpressed;
				if (_cursor.isNull(_cursorIndexOfImpressed)) {
					_tmpImpressed = null;
				} else {
					_tmpImpressed = _cursor.getString(_cursorIndexOfImpressed);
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
				_tmpAnimatedTitles = ConnectionConverter.select(_tmp_1);
				final String _tmpTextToVideo;
				if (_cursor.isNull(_cursorIndexOfTextToVideo)) {
					_tmpTextToVideo = null;
				} else {
					_tmpTextToVideo = _cursor.getString(_cursorIndexOfTextToVideo);
				}
				_result = new Connection(_tmpAbandonedInlinePlayback, _tmpAdjust, _tmpAllowReload, _tmpAccessory, _tmpColorizeFilter, _tmpImpressed, _tmpAccesses, _tmpAlreadyAllocated, _tmpAnimatedTitles, _tmpTextToVideo);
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
	 * Returns the row whose allow_reload is nearest the argument. For an argument of 100 and
	 * stored values 90, 105 and 130, the distances are 10, 5 and 30, so the row with 105 is
	 * returned. Ties between equal distances fall in no fixed order, and an empty table gives
	 * null.
	 */
	@Override
	public final Entity findClosestByAllowReload(long allowReload) {
		// ABS of the difference makes rows above and below the target compete equally: 95 and 105
		// are both distance 5 from 100.
		final String _sql = "SELECT * FROM connections ORDER BY ABS(allow_reload - ?) ASC LIMIT 1";
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
		int _argIndex = 1;
		_statement.bindLong(_argIndex, allowReload);
		this.__db.assertNotSuspendingTransaction();
		final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
		try {
			final int _cursorIndexOfAbandonedInlinePlayback = CursorUtil.getColumnIndexOrThrow(_cursor, "abandoned_inline_playback");
			final int _cursorIndexOfAdjust = CursorUtil.getColumnIndexOrThrow(_cursor, "adjust");
			final int _cursorIndexOfAllowReload = CursorUtil.getColumnIndexOrThrow(_cursor, "allow_reload");
			final int _cursorIndexOfAccessory = CursorUtil.getColumnIndexOrThrow(_cursor, "accessory");
			final int _cursorIndexOfColorizeFilter = CursorUtil.getColumnIndexOrThrow(_cursor, "colorize_filter");
			final int _cursorIndexOfImpressed = CursorUtil.getColumnIndexOrThrow(_cursor, "impressed");
			final int _cursorIndexOfAccesses = CursorUtil.getColumnIndexOrThrow(_cursor, "accesses");
			final int _cursorIndexOfAlreadyAllocated = CursorUtil.getColumnIndexOrThrow(_cursor, "already_allocated");
			final int _cursorIndexOfAnimatedTitles = CursorUtil.getColumnIndexOrThrow(_cursor, "animated_titles");
			final int _cursorIndexOfTextToVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "text_to_video");
			final Connection _result;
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
				final String _tmpColorizeFilter;
				if (_cursor.isNull(_cursorIndexOfColorizeFilter)) {
					_tmpColorizeFilter = null;
				} else {
					_tmpColorizeFilter = _cursor.getString(_cursorIndexOfColorizeFilter);
				}
				final String _tmpImpressed;
				if (_cursor.isNull(_cursorIndexOfImpressed)) {
					_tmpImpressed = null;
				} else {
					_tmpImpressed = _cursor.getString(_cursorIndexOfImpressed);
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
				_tmpAnimatedTitles = ConnectionConverter.select(_tmp_1);
				final String _tmpTextToVideo;
				if (_cursor.isNull(_cursorIndexOfTextToVideo)) {
					_tmpTextToVideo = null;
				} else {
					_tmpTextToVideo = _cursor.getString(_cursorIndexOfTextToVideo);
				}
				_result = new Connection(_tmpAbandonedInlinePlayback, _tmpAdjust, _tmpAllowReload, _tmpAccessory, _tmpColorizeFilter, _tmpImpressed, _tmpAccesses, _tmpAlreadyAllocated, _tmpAnimatedTitles, _tmpTextToVideo);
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
	 * Same nearest-allow_reload rule as findClosestByAllowReload, restricted to rows whose adjust
	 * equals adjustSame. It returns null when no such row exists. A null adjustSame never
	 * satisfies adjust = ?, so it also yields null.
	 */
	@Override
	public final Entity findByAdjustOrderedByAllowReload(String adjustSame, long allowReload) {
		final String _sql = "SELECT * FROM connections WHERE adjust = ? ORDER BY ABS(allow_reload - ?) ASC LIMIT 1";
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
		int _argIndex = 1;
		if (adjustSame == null) {
			_statement.bindNull(_argIndex);
		} else {
			_statement.bindString(_argIndex, adjustSame);
		}
		_argIndex = 2;
		// The second placeholder sits inside ABS in the ORDER BY clause, so it is bound after the
		// adjust filter.
		_statement.bindLong(_argIndex, allowReload);
		this.__db.assertNotSuspendingTransaction();
		final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
		try {
			final int _cursorIndexOfAbandonedInlinePlayback = CursorUtil.getColumnIndexOrThrow(_cursor, "abandoned_inline_playback");
			final int _cursorIndexOfAdjust = CursorUtil.getColumnIndexOrThrow(_cursor, "adjust");
			final int _cursorIndexOfAllowReload = CursorUtil.getColumnIndexOrThrow(_cursor, "allow_reload");
			final int _cursorIndexOfAccessory = CursorUtil.getColumnIndexOrThrow(_cursor, "accessory");
			final int _cursorIndexOfColorizeFilter = CursorUtil.getColumnIndexOrThrow(_cursor, "colorize_filter");
			final int _cursorIndexOfImpressed = CursorUtil.getColumnIndexOrThrow(_cursor, "impressed");
			final int _cursorIndexOfAccesses = CursorUtil.getColumnIndexOrThrow(_cursor, "accesses");
			final int _cursorIndexOfAlreadyAllocated = CursorUtil.getColumnIndexOrThrow(_cursor, "already_allocated");
			final int _cursorIndexOfAnimatedTitles = CursorUtil.getColumnIndexOrThrow(_cursor, "animated_titles");
			final int _cursorIndexOfTextToVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "text_to_video");
			final Connection _result;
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
				final String _tmpColorizeFilter;
				if (_cursor.isNull(_cursorIndexOfColorizeFilter)) {
					_tmpColorizeFilter = null;
				} else {
					_tmpColorizeFilter = _cursor.getString(_cursorIndexOfColorizeFilter);
				}
				final String _tmpImpressed;
				if (_cursor.isNull(_cursorIndexOfImpressed)) {
					_tmpImpressed = null;
				} else {
					_tmpImpressed = _cursor.getString(_cursorIndexOfImpressed);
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
				_tmpAnimatedTitles = ConnectionConverter.select(_tmp_1);
				final String _tmpTextToVideo;
				if (_cursor.isNull(_cursorIndexOfTextToVideo)) {
					_tmpTextToVideo = null;
				} else {
					_tmpTextToVideo = _cursor.getString(_cursorIndexOfTextToVideo);
				}
				_result = new Connection(_tmpAbandonedInlinePlayback, _tmpAdjust, _tmpAllowReload, _tmpAccessory, _tmpColorizeFilter, _tmpImpressed, _tmpAccesses, _tmpAlreadyAllocated, _tmpAnimatedTitles, _tmpTextToVideo);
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
	public final Entity findFirst(String adjustSame, int allocateSeconds) {
		// Unlike the other methods, this one does not call __db.assertNotSuspendingTransaction() first. The begin/setSuccessful/end transaction calls
		// wrap the whole of super.m, so everything that method does falls inside a single beginTransaction()…endTransaction()
		// span.
		this.__db.beginTransaction();
		try {
			// The value from AbstractDao.findFirst is cast to Connection. null passes through the
			// cast; any other Entity type throws ClassCastException, which skips
			// setTransactionSuccessful so that endTransaction rolls back whatever the call wrote.
			Connection _result = (Connection) super.findFirst(adjustSame, allocateSeconds);
			this.__db.setTransactionSuccessful();
			return _result;
		} finally {
			// Runs on every path. Without a prior setTransactionSuccessful, this ends the
			// transaction as a rollback.
			this.__db.endTransaction();
		}
	}
}
