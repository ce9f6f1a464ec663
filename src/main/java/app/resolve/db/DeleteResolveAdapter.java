package app.resolve.db;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.elvatro.db.ElvatroAppDb_Impl;

import a0.f_2;

import entity.ResolveEntity;

/**
 * Deletes one row matched only by its id, so the other fields of the entity play no part.
 */
public final class DeleteResolveAdapter extends f_2 {
    public DeleteResolveAdapter(ElvatroAppDb_Impl db) {
        super(db);
    }

    @Override
    public final String d() {
        return "DELETE FROM `resolve` WHERE `abandoned_inline_playback` = ?";
    }

    @Override
    public final void g(SupportSQLiteStatement stmt, Object entity) {
        // Only index 1 is bound, because the WHERE clause has a single placeholder.
        ResolveEntity _tmpEntity = (ResolveEntity) entity;
        stmt.bindLong(1, _tmpEntity.getAbandonedInlinePlayback());
    }
}
