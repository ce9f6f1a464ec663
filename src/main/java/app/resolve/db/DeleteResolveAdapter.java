/*
 * Deletes one resolve row per entity by matching its abandoned_inline_playback value; Room's
 * deletion adapter calls bind with each entity before executing the statement.
 */
package app.resolve.db;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.elvatro.db.ElvatroAppDb_Impl;

import androidx.room.EntityDeletionOrUpdateAdapter;

import entity.ResolveEntity;

public final class DeleteResolveAdapter extends EntityDeletionOrUpdateAdapter {
    public DeleteResolveAdapter(ElvatroAppDb_Impl db) {
        super(db);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `resolve` WHERE `abandoned_inline_playback` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement stmt, Object entity) {
        ResolveEntity _tmpEntity = (ResolveEntity) entity;
        // The entity's id fills the only placeholder, so an entity whose id matches no row deletes
        // nothing and counts as zero rows.
        stmt.bindLong(1, _tmpEntity.getAbandonedInlinePlayback());
    }
}
