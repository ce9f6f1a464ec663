/*
 * Stores Favorite records in the favorites table of a Room database and reads them back. Writes go
 * through two adapters built once in the constructor: the insert adapter binds all fifteen columns
 * and replaces conflicting rows, and the delete adapter matches on id alone. Each batch write runs
 * inside one transaction, so a failure on any element rolls back the whole batch. Both read paths
 * map rows the same way: columns are found by name, the nullable Boolean flags are stored as 0/1
 * integers, and the headers map is stored as JSON text through the converter field. getAll queries
 * once and returns a list, while observeAll returns LiveData that re-queries whenever the
 * favorites table changes.
 */
package app.db;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.favorites.Favorite;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.convert.StringMapConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

public final class FavoriteDaoImpl implements FavoriteDao {
    /**
     * Shared by both adapters, every query and every transaction in this class; all reads and
     * writes of the favorites table go through it.
     */
    private final RoomDatabase database;

    /**
     * Turns the headers map into a single text column and back. The insert binding calls toJson
     * and both read paths call fromJson, so the two must stay inverses of each other for headers
     * to survive a round trip.
     */
    private final StringMapConverter converter = new StringMapConverter();

    /**
     * Built once in the constructor and reused by every insertAll call; it holds the compiled
     * INSERT statement for the favorites table.
     */
    private final EntityInsertionAdapter insertAdapter;

    /**
     * Built once in the constructor; deleteAll passes each Favorite through it, and only the id of
     * each one is read.
     */
    private final EntityDeletionOrUpdateAdapter deleteAdapter;

    /**
     * Both adapters are tied to the database passed here, so their statements run on that database
     * and join its transactions.
     */
    public FavoriteDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter(database) {
            @Override
            public String createQuery() {
                // The column list fixes the placeholder positions: bind must use index 1 for id
                // through 15 for userAgent in exactly this order, so adding or moving a column
                // means changing both this list and every bind index below. OR REPLACE makes a row
                // that conflicts with an existing unique key overwrite the old row instead of
                // throwing.
                return "INSERT OR REPLACE INTO `favorites` (`id`,`audio`,`desktop`,`embed`,`headers`,`host`,`hostParser`,`image`,`imageScale`,`info`,`name`,`referer`,`retries`,`url`,`userAgent`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object value) {
                // Room hands entities over untyped; the cast throws ClassCastException if anything
                // other than a Favorite reaches this adapter.
                bind(statement, (Favorite) value);
            }

            // Binds one Favorite to the fifteen placeholders. Every nullable field is tested first
            // and bound with bindNull when absent, because the typed bind calls take non-null
            // values.
            public void bind(SupportSQLiteStatement stmt, Favorite value) {
                // A null id is stored as NULL, which leaves any key value to the table definition
                // rather than to this code.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId());
                }
                // SQLite has no boolean type, so each three-state Boolean becomes an integer: true
                // is bound as 1, false as 0 and null as NULL. The same pattern repeats for
                // desktop, embed and host, and both read paths reverse it.
                final Integer _tmp;
                if (value.getAudio() == null) {
                    _tmp = null;
                } else {
                    _tmp = (value.getAudio() ? 1 : 0);
                }
                if (_tmp == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, _tmp);
                }
                final Integer _tmp_1;
                if (value.getDesktop() == null) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = (value.getDesktop() ? 1 : 0);
                }
                if (_tmp_1 == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, _tmp_1);
                }
                final Integer _tmp_2;
                if (value.getEmbed() == null) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = (value.getEmbed() ? 1 : 0);
                }
                if (_tmp_2 == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindLong(4, _tmp_2);
                }
                // Headers are stored as one JSON string; if the converter returns null, the column
                // gets NULL rather than text.
                final String _tmp_3 = converter.toJson(value.getHeaders());
                if (_tmp_3 == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, _tmp_3);
                }
                final Integer _tmp_4;
                if (value.getHost() == null) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = (value.getHost() ? 1 : 0);
                }
                if (_tmp_4 == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, _tmp_4);
                }
                // Plain string fields need no conversion, only the null check; columns 7 to 15 all
                // follow this form except retries.
                if (value.getHostParser() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getHostParser());
                }
                if (value.getImage() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getImage());
                }
                if (value.getImageScale() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getImageScale());
                }
                if (value.getInfo() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getInfo());
                }
                if (value.getName() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getName());
                }
                if (value.getReferer() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getReferer());
                }
                // Retries is bound without a null check, so column 13 always receives a number
                // from this path.
                stmt.bindLong(13, value.getRetries());
                if (value.getUrl() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getUrl());
                }
                if (value.getUserAgent() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getUserAgent());
                }
            }
        };
        // Deletes match on the id column alone; every other field of the passed Favorite is
        // ignored.
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter(database) {
            @Override
            public String createQuery() {
                // The single placeholder is filled with the entity's id by the bind method below.
                return "DELETE FROM `favorites` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object value) {
                // Same untyped hand-over as the insert adapter; a non-Favorite value fails the
                // cast.
                bind(statement, (Favorite) value);
            }

            public void bind(SupportSQLiteStatement stmt, Favorite value) {
                // A Favorite with a null id binds NULL, and because id = NULL is never true in
                // SQL, that element deletes nothing.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId());
                }
            }
        };
    }

    @Override
    public void insertAll(Favorite... reminder) {
        // Room check that fails fast when this blocking write is made from inside a suspending
        // transaction.
        database.assertNotSuspendingTransaction();
        // All elements are written in one transaction: if any insert throws,
        // setTransactionSuccessful is skipped and endTransaction rolls back the earlier inserts
        // too. For example, inserting three favorites where the second throws leaves the table
        // unchanged.
        database.beginTransaction();
        try {
            // Runs the INSERT once per element of the varargs array; an empty array writes nothing
            // and commits an empty transaction.
            insertAdapter.insert(reminder);
            database.setTransactionSuccessful();
        } finally {
            // In finally so the transaction is always closed; it commits only if the success flag
            // was set before this point.
            database.endTransaction();
        }
    }

    @Override
    public void deleteAll(Favorite... reminder) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Executes the DELETE once per element inside the same transaction; the row count this
            // returns is not passed on, so callers cannot tell how many favorites were actually
            // removed.
            deleteAdapter.handleMultiple(reminder);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public List<Favorite> getAll() {
        // Reads every column of every row with no ORDER BY, so the list order is whatever SQLite
        // returns.
        final String _sql = "SELECT * FROM favorites";
        // Takes a pooled query object with zero bind arguments; the finally block must release it
        // so it goes back to the pool.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        // Runs the query on the calling thread; false asks Room not to copy the cursor, and null
        // means no cancellation signal.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Columns are looked up by name once before the loop, so the mapping does not depend
            // on the order SELECT * produces; a missing column throws IllegalArgumentException
            // instead of reading the wrong field.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "audio");
            final int _cursorIndexOfDesktop = CursorUtil.getColumnIndexOrThrow(_cursor, "desktop");
            final int _cursorIndexOfEmbed = CursorUtil.getColumnIndexOrThrow(_cursor, "embed");
            final int _cursorIndexOfHeaders = CursorUtil.getColumnIndexOrThrow(_cursor, "headers");
            final int _cursorIndexOfHost = CursorUtil.getColumnIndexOrThrow(_cursor, "host");
            final int _cursorIndexOfHostParser = CursorUtil.getColumnIndexOrThrow(_cursor, "hostParser");
            final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
            final int _cursorIndexOfImageScale = CursorUtil.getColumnIndexOrThrow(_cursor, "imageScale");
            final int _cursorIndexOfInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "info");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfReferer = CursorUtil.getColumnIndexOrThrow(_cursor, "referer");
            final int _cursorIndexOfRetries = CursorUtil.getColumnIndexOrThrow(_cursor, "retries");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfUserAgent = CursorUtil.getColumnIndexOrThrow(_cursor, "userAgent");
            // Pre-sized to the row count; an empty table yields an empty list, never null.
            final List<Favorite> _result = new ArrayList<Favorite>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Favorite _item;
                final Integer _tmpId;
                // Each nullable column is tested with isNull before reading, because getInt
                // returns a plain int and cannot represent a stored NULL.
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getInt(_cursorIndexOfId);
                }
                final Boolean _tmpAudio;
                final Integer _tmp;
                if (_cursor.isNull(_cursorIndexOfAudio)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getInt(_cursorIndexOfAudio);
                }
                if (_tmp == null) {
                    _tmpAudio = null;
                } else {
                    // Any non-zero integer reads as true: a stored 1 gives true, 0 gives false,
                    // and NULL stays null, matching how bind wrote them.
                    _tmpAudio = _tmp != 0;
                }
                final Boolean _tmpDesktop;
                final Integer _tmp_1;
                if (_cursor.isNull(_cursorIndexOfDesktop)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getInt(_cursorIndexOfDesktop);
                }
                if (_tmp_1 == null) {
                    _tmpDesktop = null;
                } else {
                    _tmpDesktop = _tmp_1 != 0;
                }
                final Boolean _tmpEmbed;
                final Integer _tmp_2;
                if (_cursor.isNull(_cursorIndexOfEmbed)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getInt(_cursorIndexOfEmbed);
                }
                if (_tmp_2 == null) {
                    _tmpEmbed = null;
                } else {
                    _tmpEmbed = _tmp_2 != 0;
                }
                final Map<String, String> _tmpHeaders;
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfHeaders)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfHeaders);
                }
                // The converter is called even when the column is NULL, so what a missing headers
                // value becomes is decided entirely by fromJson.
                _tmpHeaders = converter.fromJson(_tmp_3);
                final Boolean _tmpHost;
                final Integer _tmp_4;
                if (_cursor.isNull(_cursorIndexOfHost)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getInt(_cursorIndexOfHost);
                }
                if (_tmp_4 == null) {
                    _tmpHost = null;
                } else {
                    _tmpHost = _tmp_4 != 0;
                }
                final String _tmpHostParser;
                if (_cursor.isNull(_cursorIndexOfHostParser)) {
                    _tmpHostParser = null;
                } else {
                    _tmpHostParser = _cursor.getString(_cursorIndexOfHostParser);
                }
                final String _tmpImage;
                if (_cursor.isNull(_cursorIndexOfImage)) {
                    _tmpImage = null;
                } else {
                    _tmpImage = _cursor.getString(_cursorIndexOfImage);
                }
                final String _tmpImageScale;
                if (_cursor.isNull(_cursorIndexOfImageScale)) {
                    _tmpImageScale = null;
                } else {
                    _tmpImageScale = _cursor.getString(_cursorIndexOfImageScale);
                }
                final String _tmpInfo;
                if (_cursor.isNull(_cursorIndexOfInfo)) {
                    _tmpInfo = null;
                } else {
                    _tmpInfo = _cursor.getString(_cursorIndexOfInfo);
                }
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final String _tmpReferer;
                if (_cursor.isNull(_cursorIndexOfReferer)) {
                    _tmpReferer = null;
                } else {
                    _tmpReferer = _cursor.getString(_cursorIndexOfReferer);
                }
                final int _tmpRetries;
                // Retries is read without an isNull test, the counterpart of its unconditional
                // bind.
                _tmpRetries = _cursor.getInt(_cursorIndexOfRetries);
                final String _tmpUrl;
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                    _tmpUrl = null;
                } else {
                    _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                }
                final String _tmpUserAgent;
                if (_cursor.isNull(_cursorIndexOfUserAgent)) {
                    _tmpUserAgent = null;
                } else {
                    _tmpUserAgent = _cursor.getString(_cursorIndexOfUserAgent);
                }
                // Arguments follow the same field order as the insert column list; swapping two
                // same-typed arguments such as image and info would still compile but silently
                // exchange their values.
                _item = new Favorite(_tmpId, _tmpAudio, _tmpDesktop, _tmpEmbed, _tmpHeaders, _tmpHost, _tmpHostParser, _tmpImage, _tmpImageScale, _tmpInfo, _tmpName, _tmpReferer, _tmpRetries, _tmpUrl, _tmpUserAgent);
                _result.add(_item);
            }
            // The cursor is closed and the statement released before the caller gets the list, so
            // the returned objects hold no database resources.
            return _result;
        } finally {
            _cursor.close();
            // Returns the query object to Room's shared pool; it must not be used after this call.
            _statement.release();
        }
    }

    @Override
    public LiveData observeAll() {
        // Same query and row mapping as getAll, but wrapped in LiveData so it reruns on every
        // change.
        final String _sql = "SELECT * FROM favorites";
        // Acquired once here, outside the callable, and reused by every rerun; it is released only
        // in finalize below, never after a single query.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The tracker reruns the callable whenever the favorites table is invalidated while the
        // LiveData has active observers, delivering a fresh list each time; false means the query
        // is not wrapped in a transaction. Nothing is queried until the LiveData is observed.
        return database.getInvalidationTracker().createLiveData(new String[] { "favorites" }, false, new Callable<List<Favorite>>() {
            @Override
            public List<Favorite> call() throws Exception {
                // Runs on Room's query executor rather than on the observer's thread, once per
                // invalidation.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "audio");
                    final int _cursorIndexOfDesktop = CursorUtil.getColumnIndexOrThrow(_cursor, "desktop");
                    final int _cursorIndexOfEmbed = CursorUtil.getColumnIndexOrThrow(_cursor, "embed");
                    final int _cursorIndexOfHeaders = CursorUtil.getColumnIndexOrThrow(_cursor, "headers");
                    final int _cursorIndexOfHost = CursorUtil.getColumnIndexOrThrow(_cursor, "host");
                    final int _cursorIndexOfHostParser = CursorUtil.getColumnIndexOrThrow(_cursor, "hostParser");
                    final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
                    final int _cursorIndexOfImageScale = CursorUtil.getColumnIndexOrThrow(_cursor, "imageScale");
                    final int _cursorIndexOfInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "info");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfReferer = CursorUtil.getColumnIndexOrThrow(_cursor, "referer");
                    final int _cursorIndexOfRetries = CursorUtil.getColumnIndexOrThrow(_cursor, "retries");
                    final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
                    final int _cursorIndexOfUserAgent = CursorUtil.getColumnIndexOrThrow(_cursor, "userAgent");
                    final List<Favorite> _result = new ArrayList<Favorite>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Favorite _item;
                        final Integer _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getInt(_cursorIndexOfId);
                        }
                        final Boolean _tmpAudio;
                        final Integer _tmp;
                        if (_cursor.isNull(_cursorIndexOfAudio)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(_cursorIndexOfAudio);
                        }
                        if (_tmp == null) {
                            _tmpAudio = null;
                        } else {
                            _tmpAudio = _tmp != 0;
                        }
                        final Boolean _tmpDesktop;
                        final Integer _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfDesktop)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getInt(_cursorIndexOfDesktop);
                        }
                        if (_tmp_1 == null) {
                            _tmpDesktop = null;
                        } else {
                            _tmpDesktop = _tmp_1 != 0;
                        }
                        final Boolean _tmpEmbed;
                        final Integer _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfEmbed)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getInt(_cursorIndexOfEmbed);
                        }
                        if (_tmp_2 == null) {
                            _tmpEmbed = null;
                        } else {
                            _tmpEmbed = _tmp_2 != 0;
                        }
                        final Map<String, String> _tmpHeaders;
                        final String _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfHeaders)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getString(_cursorIndexOfHeaders);
                        }
                        _tmpHeaders = converter.fromJson(_tmp_3);
                        final Boolean _tmpHost;
                        final Integer _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfHost)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getInt(_cursorIndexOfHost);
                        }
                        if (_tmp_4 == null) {
                            _tmpHost = null;
                        } else {
                            _tmpHost = _tmp_4 != 0;
                        }
                        final String _tmpHostParser;
                        if (_cursor.isNull(_cursorIndexOfHostParser)) {
                            _tmpHostParser = null;
                        } else {
                            _tmpHostParser = _cursor.getString(_cursorIndexOfHostParser);
                        }
                        final String _tmpImage;
                        if (_cursor.isNull(_cursorIndexOfImage)) {
                            _tmpImage = null;
                        } else {
                            _tmpImage = _cursor.getString(_cursorIndexOfImage);
                        }
                        final String _tmpImageScale;
                        if (_cursor.isNull(_cursorIndexOfImageScale)) {
                            _tmpImageScale = null;
                        } else {
                            _tmpImageScale = _cursor.getString(_cursorIndexOfImageScale);
                        }
                        final String _tmpInfo;
                        if (_cursor.isNull(_cursorIndexOfInfo)) {
                            _tmpInfo = null;
                        } else {
                            _tmpInfo = _cursor.getString(_cursorIndexOfInfo);
                        }
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final String _tmpReferer;
                        if (_cursor.isNull(_cursorIndexOfReferer)) {
                            _tmpReferer = null;
                        } else {
                            _tmpReferer = _cursor.getString(_cursorIndexOfReferer);
                        }
                        final int _tmpRetries;
                        _tmpRetries = _cursor.getInt(_cursorIndexOfRetries);
                        final String _tmpUrl;
                        if (_cursor.isNull(_cursorIndexOfUrl)) {
                            _tmpUrl = null;
                        } else {
                            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                        }
                        final String _tmpUserAgent;
                        if (_cursor.isNull(_cursorIndexOfUserAgent)) {
                            _tmpUserAgent = null;
                        } else {
                            _tmpUserAgent = _cursor.getString(_cursorIndexOfUserAgent);
                        }
                        _item = new Favorite(_tmpId, _tmpAudio, _tmpDesktop, _tmpEmbed, _tmpHeaders, _tmpHost, _tmpHostParser, _tmpImage, _tmpImageScale, _tmpInfo, _tmpName, _tmpReferer, _tmpRetries, _tmpUrl, _tmpUserAgent);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed per run; the statement has to outlive every rerun.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Returns the shared query to the pool when the callable is garbage-collected,
                // which can only happen after the LiveData drops it; the exact time depends on the
                // collector.
                _statement.release();
            }
        });
    }

    /**
     * Reports that this class needs no converters supplied from outside; the returned list is
     * immutable.
     */
    public static List getRequiredConverters() {
        return Collections.emptyList();
    }
}
