/*
 * Stores VideoFile records in the videos table of a Room database and reads them back, with the
 * path column as the lookup key in every query. Inserts go through an adapter that replaces
 * conflicting rows, and removal by path uses one compiled DELETE statement kept for reuse; both
 * writes run inside a transaction. Reads map duration, lastModified, path and title onto a
 * VideoFile in that order; getAll, findByPath and countByPath query once, while observeAll returns
 * LiveData that re-queries on each change to the table. isCached, deleteFile and hasPath forward
 * to VideoDao.DefaultImpls, which call back into findByPath, deleteByPath and countByPath on this
 * object.
 */
package app.db;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.favorites.VideoFile;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class VideoDaoImpl implements VideoDao {
    /**
     * Shared by all adapters, queries and transactions in this class.
     */
    private final RoomDatabase database;

    /**
     * Compiled INSERT for the videos table, built once and reused by every insertAll call.
     */
    private final EntityInsertionAdapter insertAdapter;

    /**
     * Entity-based delete matching on path; deleteByPath goes through deleteAllAdapter instead,
     * which takes the path string directly.
     */
    private final EntityDeletionOrUpdateAdapter deleteAdapter;

    /**
     * One reusable compiled DELETE by path; acquire hands it out and release must return it, which
     * deleteByPath does in its finally block.
     */
    private final SharedSQLiteStatement deleteAllAdapter;

    public VideoDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter(database) {
            @Override
            public String createQuery() {
                // Placeholders are filled in this order: duration 1, lastModified 2, path 3, title
                // 4. OR REPLACE makes a row that conflicts with an existing unique key replace the
                // old row instead of throwing.
                return "INSERT OR REPLACE INTO `videos` (`duration`,`lastModified`,`path`,`title`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object value) {
                bind(statement, (VideoFile) value);
            }

            public void bind(SupportSQLiteStatement stmt, VideoFile value) {
                // Duration and lastModified are bound without null checks, so both columns always
                // receive numbers from this path.
                stmt.bindLong(1, value.getDuration());
                stmt.bindLong(2, value.getLastModified());
                // A null path is stored as NULL; such a row can never be matched later by
                // findByPath, countByPath or deleteByPath, because path = NULL is never true in
                // SQL.
                if (value.getPath() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getPath());
                }
                if (value.getTitle() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getTitle());
                }
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `videos` WHERE `path` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object value) {
                bind(statement, (VideoFile) value);
            }

            public void bind(SupportSQLiteStatement stmt, VideoFile value) {
                if (value.getPath() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getPath());
                }
            }
        };
        this.deleteAllAdapter = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM videos WHERE path = ?";
                return _query;
            }
        };
    }

    @Override
    public void insertAll(VideoFile... reminder) {
        // Fails fast inside a suspending transaction. All elements then go into one transaction,
        // so if the third of three inserts throws, the first two are rolled back as well.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // One INSERT per element; an empty array commits an empty transaction.
            insertAdapter.insert(reminder);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void deleteByPath(String path) {
        database.assertNotSuspendingTransaction();
        // Borrows the shared statement; it is bound before the transaction opens and handed back
        // only after the transaction ends.
        final SupportSQLiteStatement _stmt = deleteAllAdapter.acquire();
        // A null path binds NULL, and since path = NULL is never true, the call then deletes
        // nothing.
        if (path == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, path);
        }
        database.beginTransaction();
        try {
            // Removes every row whose path equals the argument; the number removed is not
            // returned.
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // Release follows endTransaction in finally, so the statement goes back to its shared
            // slot for the next caller even when the delete throws.
            deleteAllAdapter.release(_stmt);
        }
    }

    @Override
    public List<VideoFile> getAll() {
        final String _sql = "SELECT * FROM videos";
        // Pooled query object with no arguments, released together with the cursor in finally.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Columns are resolved by name, so the order SELECT * returns does not matter; a
            // missing column throws IllegalArgumentException.
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModified");
            final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final List<VideoFile> _result = new ArrayList<VideoFile>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final VideoFile _item;
                final long _tmpDuration;
                // Duration and lastModified are read without isNull tests, the counterpart of
                // their unconditional bind.
                _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
                final long _tmpLastModified;
                _tmpLastModified = _cursor.getLong(_cursorIndexOfLastModified);
                final String _tmpPath;
                if (_cursor.isNull(_cursorIndexOfPath)) {
                    _tmpPath = null;
                } else {
                    _tmpPath = _cursor.getString(_cursorIndexOfPath);
                }
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                // Duration, lastModified, path, title is the argument order used throughout this
                // class; swapping the two longs would compile without error but exchange their
                // values.
                _item = new VideoFile(_tmpDuration, _tmpLastModified, _tmpPath, _tmpTitle);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public LiveData observeAll() {
        final String _sql = "SELECT * FROM videos";
        // Acquired once and reused by every rerun of the callable; it is released only in finalize
        // below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Room reruns the callable on its query executor whenever the videos table changes while
        // the LiveData has active observers, delivering a fresh list each time.
        return database.getInvalidationTracker().createLiveData(new String[] { "videos" }, false, new Callable<List<VideoFile>>() {
            @Override
            public List<VideoFile> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
                    final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModified");
                    final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final List<VideoFile> _result = new ArrayList<VideoFile>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final VideoFile _item;
                        final long _tmpDuration;
                        _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
                        final long _tmpLastModified;
                        _tmpLastModified = _cursor.getLong(_cursorIndexOfLastModified);
                        final String _tmpPath;
                        if (_cursor.isNull(_cursorIndexOfPath)) {
                            _tmpPath = null;
                        } else {
                            _tmpPath = _cursor.getString(_cursorIndexOfPath);
                        }
                        final String _tmpTitle;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        _item = new VideoFile(_tmpDuration, _tmpLastModified, _tmpPath, _tmpTitle);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed per run; the shared statement must outlive every
                    // rerun.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Returns the query to the pool once the callable is garbage-collected.
                _statement.release();
            }
        });
    }

    @Override
    public VideoFile findByPath(String path) {
        // LIMIT 1 yields at most one row even if several share the path; SQLite decides which one.
        final String _sql = "SELECT * FROM videos WHERE path = ? LIMIT 1";
        // One bind argument, the path, at index 1.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (path == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, path);
        }
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModified");
            final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final VideoFile _result;
            // No matching row gives null, which isCached treats as not cached.
            if (_cursor.moveToFirst()) {
                final long _tmpDuration;
                _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
                final long _tmpLastModified;
                _tmpLastModified = _cursor.getLong(_cursorIndexOfLastModified);
                final String _tmpPath;
                if (_cursor.isNull(_cursorIndexOfPath)) {
                    _tmpPath = null;
                } else {
                    _tmpPath = _cursor.getString(_cursorIndexOfPath);
                }
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                _result = new VideoFile(_tmpDuration, _tmpLastModified, _tmpPath, _tmpTitle);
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
    public int countByPath(String path) {
        // COUNT(*) yields one row, so the zero fallback below only applies to a cursor with no
        // rows at all.
        final String _sql = "SELECT COUNT(*) FROM videos WHERE path = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (path == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, path);
        }
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _result;
            if (_cursor.moveToFirst()) {
                // Column 0 holds the single COUNT(*) result; for example, two rows with path /a
                // make countByPath("/a") return 2.
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public boolean isCached(String path) {
        // Forwards to the shared helper, which calls findByPath on this object.
        return VideoDao.DefaultImpls.isCached(this, path);
    }

    @Override
    public void deleteFile(File video) {
        // Forwards to the helper that deletes the file on disk and then calls deleteByPath here.
        VideoDao.DefaultImpls.deleteFile(this, video);
    }

    @Override
    public boolean hasPath(String path) {
        // Forwards to the helper, which is true when countByPath returns more than zero.
        return VideoDao.DefaultImpls.hasPath(this, path);
    }

    /**
     * Reports that no externally supplied converters are needed; the returned list is immutable.
     */
    public static List getRequiredConverters() {
        return Collections.emptyList();
    }
}
