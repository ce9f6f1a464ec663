/*
 * Overwrites every column of an existing resolve row from an entity, locating the row by the
 * entity's abandoned_inline_playback value. ResolveDao.delete runs it in a transaction and returns
 * Room's count of rows changed; binding reads the owning DAO's converters field as the insert
 * adapters do.
 */
package app.resolve.db;

import androidx.room.EntityDeletionOrUpdateAdapter;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.elvatro.db.ElvatroAppDb_Impl;

import entity.ResolveEntity;

public final class UpdateResolveAdapter extends EntityDeletionOrUpdateAdapter {
    public final ResolveDao dao;

    public UpdateResolveAdapter(ResolveDao dao,ElvatroAppDb_Impl db) {
        super(db);
        this.dao = dao;
    }

    @Override
    public final String createQuery() {
        // OR ABORT makes a constraint conflict fail the statement with an exception, and the
        // caller's transaction then ends without being marked successful.
        return "UPDATE OR ABORT `resolve` SET `abandoned_inline_playback` = ?,`adjust` = ?,`allow_reload` = ?,`accesses` = ?,`accessory` = ?,`already_allocated` = ?,`animated_titles` = ? WHERE `abandoned_inline_playback` = ?";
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
        // Stored as 1 or 0, the same encoding the insert adapters use.
        final int _tmp_2 = _tmpEntity.getAlreadyAllocated() ? 1 : 0;
        stmt.bindLong(6, _tmp_2);
        dao.converters.getClass();
        final int _tmp_3 = _tmpEntity.getAnimatedTitles().getValue();
        stmt.bindLong(7, _tmp_3);
        // The eighth placeholder is the WHERE value, bound to the same id as the first, so the id
        // column is rewritten with its own value; an id with no row updates nothing and yields 0.
        stmt.bindLong(8, _tmpEntity.getAbandonedInlinePlayback());
    }
}
