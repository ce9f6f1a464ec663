package app.db.recorder;

import a0.l_2;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.elvatro.db.ElvatroAppDb_Impl;

import model.Identifiable;
import c0.b_2;
import c0.c_2;
import c0.f_2;
import dao.AbstractDao;
import entity.Entity;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RecorderDaoImpl extends AbstractDao {
    public final RoomDatabase database;

    public final RecorderInsertIgnoreAdapter insertIgnoreAdapter;

    public final RecorderInsertReplaceAdapter insertReplaceAdapter;

    public final RecorderUpdateAdapter updateAdapter;

    public final RecorderDeleteByAccessesBelowQuery deleteAccessesBelowStatement;

    public final RecorderDeleteAllQuery deleteAllStatement;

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
    public final long insertIgnore(final Entity entity) {
        final Identifiable recorder = (Identifiable) entity;
        this.database.d();
        this.database.e();
        try {
            final long _result = this.insertIgnoreAdapter.j(recorder);
            this.database.C();
            return _result;
        } finally {
            this.database.i();
        }
    }

    @Override
    public final List insertIgnoreAll(final List entities) {
        this.database.d();
        this.database.e();
        try {
            final List _result = this.insertIgnoreAdapter.k(entities);
            this.database.C();
            return _result;
        } finally {
            this.database.i();
        }
    }

    @Override
    public final long insertReplace(final Entity entity) {
        final Identifiable recorder = (Identifiable) entity;
        this.database.d();
        this.database.e();
        try {
            final long _result = this.insertReplaceAdapter.j(recorder);
            this.database.C();
            return _result;
        } finally {
            this.database.i();
        }
    }

    @Override
    public final int update(final Identifiable entity) {
        int _total = 0;
        this.database.d();
        this.database.e();
        try {
            _total +=this.updateAdapter.h(entity);
            this.database.C();
            return _total;
        } finally {
            this.database.i();
        }
    }

    @Override
    public final int deleteAccessesBelow(final long value) {
        this.database.d();
        // The statement is acquired before the transaction opens and must be returned with f() in
        // the finally, even when the delete throws.
        final SupportSQLiteStatement _stmt = this.deleteAccessesBelowStatement.a();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, value);
        // Binding happens outside the transaction; only execution runs inside it.
        this.database.e();
        try {
            final int _result = _stmt.executeUpdateDelete();
            // C() marks the transaction successful; without it, i() ends the transaction and the
            // delete is not kept.
            this.database.C();
            return _result;
        } finally {
            this.database.i();
            this.deleteAccessesBelowStatement.f(_stmt);
        }
    }

    @Override
    public final void deleteAll() {
        this.database.d();
        // Acquired before e() and released after i(), matching deleteAccessesBelow.
        final SupportSQLiteStatement _stmt = this.deleteAllStatement.a();
        this.database.e();
        try {
            _stmt.executeUpdateDelete();
            this.database.C();
        } finally {
            this.database.i();
            this.deleteAllStatement.f(_stmt);
        }
    }

    @Override
    public final Identifiable findNearestByAccesses(long value) {
        // Picks the row whose accesses is closest to the value, for example 8 against rows 5 and
        // 10 gives 10 (distance 2). Ties have no defined order, and the method returns null on an
        // empty table.
        final String _sql = "SELECT * FROM recorder ORDER BY ABS(accesses - ?) ASC LIMIT 1";
        final l_2 _statement = l_2.a(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, value);
        this.database.d();
        // The cursor and the bound statement are both released in the finally, whether a row is
        // found or not.
        final Cursor _cursor = c_2.b(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfAbandoned = b_2.e(_cursor, "abandoned_inline_playback");
            final int _cursorIndexOfBacked = b_2.e(_cursor, "backed");
            final int _cursorIndexOfAccesses = b_2.e(_cursor, "accesses");
            final int _cursorIndexOfTopEdge = b_2.e(_cursor, "top_edge");
            final int _cursorIndexOfAccessory = b_2.e(_cursor, "accessory");
            final Identifiable _result;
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
                // Any nonzero stored value reads back as true.
                _tmpTopEdge = _tmp != 0;
                final String _tmpAccessory;
                // isNull is checked first, so a missing accessory comes back as Java null rather
                // than a converted value.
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
    public final List selectRecent(int limit) {
        // Without ORDER BY, which rows come back is up to SQLite; a negative limit means no limit
        // in SQLite.
        final String _sql = "SELECT * FROM recorder LIMIT ?";
        final l_2 _statement = l_2.a(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, limit);
        this.database.d();
        final Cursor _cursor = c_2.b(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfAbandoned = b_2.e(_cursor, "abandoned_inline_playback");
            final int _cursorIndexOfBacked = b_2.e(_cursor, "backed");
            final int _cursorIndexOfAccesses = b_2.e(_cursor, "accesses");
            final int _cursorIndexOfTopEdge = b_2.e(_cursor, "top_edge");
            final int _cursorIndexOfAccessory = b_2.e(_cursor, "accessory");
            // The list is sized from the cursor count; an empty table gives an empty list, never
            // null.
            final List<Identifiable> _result = (List<Identifiable>) new ArrayList<Identifiable>(_cursor.getCount());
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

    // Always reports zero rows removed and touches no data.
    @Override
    public final int deleteEntities(final ArrayList abandoned) {
        return 0;
    }

    // Always reports zero rows removed and touches no data.
    @Override
    public final int deleteByKey(final long abandoned) {
        return 0;
    }

    @Override
    public final Entity findByKey(final long abandoned) {
        // IN with one placeholder acts as equality on the key; a missing key returns null.
        final String _sql = "SELECT * FROM recorder WHERE abandoned_inline_playback IN (?)";
        final l_2 _statement = l_2.a(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, abandoned);
        this.database.d();
        final Cursor _cursor = c_2.b(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfAbandoned = b_2.e(_cursor, "abandoned_inline_playback");
            final int _cursorIndexOfBacked = b_2.e(_cursor, "backed");
            final int _cursorIndexOfAccesses = b_2.e(_cursor, "accesses");
            final int _cursorIndexOfTopEdge = b_2.e(_cursor, "top_edge");
            final int _cursorIndexOfAccessory = b_2.e(_cursor, "accessory");
            final Identifiable _result;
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
    public final Entity findByStringAndInt(final String accessory, final int accesses) {
        // Wraps the inherited lookup in a transaction so its reads see one consistent state.
        this.database.e();
        try {
            final Identifiable _result = (Identifiable) super.findByStringAndInt(accessory, accesses);
            this.database.C();
            return _result;
        } finally {
            this.database.i();
        }
    }

    @Override
    public final Entity findNearestByName(final String type, long value) {
        this.database.e();
        try {
            final Identifiable _result = findNearestByAccesses(value);
            this.database.C();
            return _result;
        } finally {
            this.database.i();
        }
    }

    @Override
    public final List selectFirst(final int i, final String type) {
        this.database.e();
        try {
            final List _result = selectRecent(1);
            this.database.C();
            return _result;
        } finally {
            this.database.i();
        }
    }

    @Override
    public final int deleteByKeys(final List abandoned) {
        this.database.d();
        // The placeholder list is built from the input size, for example three keys give "?,?,?",
        // so the SQL text differs per call and is compiled fresh each time.
        final StringBuilder _stringBuilder = f_2.b();
        _stringBuilder.append("DELETE FROM recorder WHERE abandoned_inline_playback IN (");
        // An empty list produces "IN ()", and SQLite treats that as matching no rows.
        final int _inputSize = abandoned.size();
        f_2.a(_stringBuilder,_inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = this.database.f(_sql);
        int _argIndex = 1;
        // Placeholders are numbered from 1 in list order; a null element binds NULL, which matches
        // no key.
        for (Long _item : (List<Long>) abandoned) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, _item);
            }
            _argIndex++;
        }
        // The statement is compiled and bound before the transaction; it is not returned to any
        // pool afterwards.
        this.database.e();
        try {
            final int _result = _stmt.executeUpdateDelete();
            this.database.C();
            return _result;
        } finally {
            this.database.i();
        }
    }

    @Override
    public final List selectRecentLimit(final int limit) {
        this.database.e();
        try {
            final List _result = selectRecent(limit);
            this.database.C();
            return _result;
        } finally {
            this.database.i();
        }
    }
}
