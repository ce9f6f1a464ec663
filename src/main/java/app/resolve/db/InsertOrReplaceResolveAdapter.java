/*
 * Inserts a resolve entity as one row covering all seven columns, and when it conflicts with an
 * existing row SQLite deletes that row and stores the new one in its place. ResolveDao uses it for
 * insertConnectionOnConflict inside a transaction; Room calls bind to fill the placeholders first.
 */
package app.resolve.db;

import androidx.room.EntityInsertionAdapter;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.elvatro.db.ElvatroAppDb_Impl;

import entity.ResolveEntity;

public final class InsertOrReplaceResolveAdapter extends EntityInsertionAdapter {
    public final ResolveDao dao;

    public InsertOrReplaceResolveAdapter(ResolveDao dao,ElvatroAppDb_Impl db) {
        super(db);
        this.dao = dao;
    }

    @Override
    public final String createQuery() {
        // An id of 0 passes through nullif as NULL, so a fresh entity gets a database-chosen id if
        // the column is an integer primary key, while a nonzero id replaces the row holding it.
        return "INSERT OR REPLACE INTO `resolve` (`abandoned_inline_playback`,`adjust`,`allow_reload`,`accesses`,`accessory`,`already_allocated`,`animated_titles`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement stmt, Object entity) {
        ResolveEntity _tmpEntity = (ResolveEntity) entity;
        stmt.bindLong(1, _tmpEntity.getAbandonedInlinePlayback());
        String _tmp = _tmpEntity.getAdjust();
        if (_tmp == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, _tmp);
        }

        stmt.bindLong(3, _tmpEntity.getAllowReload());
        stmt.bindLong(4, _tmpEntity.getAccesses());
        String _tmp_1 = _tmpEntity.getAccessory();
        if (_tmp_1 == null) {
            stmt.bindNull(5);
        } else {
            stmt.bindString(5, _tmp_1);
        }
        // Stored as 1 for true and 0 for false, the form findUnallocatedTopByAccesses filters on.
        final int _tmp_2 = _tmpEntity.getAlreadyAllocated() ? 1 : 0;
        stmt.bindLong(6, _tmp_2);
        dao.converters.getClass();
        // Written as the Mode's integer value; a null Mode throws here, before the statement runs.
        final int _tmp_3 = _tmpEntity.getAnimatedTitles().getValue();
        stmt.bindLong(7, _tmp_3);
    }
}
