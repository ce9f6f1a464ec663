/*
 * Inserts a resolve entity as one row covering all seven columns, and skips the row without error
 * when it conflicts with an existing one. ResolveDao holds one instance and runs it inside its own
 * transaction, and Room calls bind to fill the placeholders before each execution.
 */
package app.resolve.db;

import androidx.room.EntityInsertionAdapter;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.elvatro.db.ElvatroAppDb_Impl;

import entity.ResolveEntity;

public final class InsertIgnoreResolveAdapter extends EntityInsertionAdapter {
    public final ResolveDao dao;

    public InsertIgnoreResolveAdapter(ResolveDao dao,ElvatroAppDb_Impl db) {
        super(db);
        this.dao = dao;
    }

    @Override
    public final String createQuery() {
        // nullif turns an id of 0 into NULL, so an entity built with id 0 lets SQLite assign the
        // value when that column is an integer primary key.
        return "INSERT OR IGNORE INTO `resolve` (`abandoned_inline_playback`,`adjust`,`allow_reload`,`accesses`,`accessory`,`already_allocated`,`animated_titles`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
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
        // The boolean is stored as 1 or 0; ResolveDao reads any nonzero value back as true.
        final int _tmp_2 = _tmpEntity.getAlreadyAllocated() ? 1 : 0;
        stmt.bindLong(6, _tmp_2);
        dao.converters.getClass();
        // The Mode is stored as its integer value and read back through
        // ConnectionConverter.select; a null Mode throws here before anything is written.
        final int _tmp_3 = _tmpEntity.getAnimatedTitles().getValue();
        stmt.bindLong(7, _tmp_3);
    }
}
