package app.db.idempotent;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.elvatro.db.ElvatroAppDb_Impl;

import entity.IdempotentEntity;

/** DELETE of an idempotent row by its key (built by IdempotentDaoImpl but not kept). */
public final class DeleteAdapter extends EntityDeletionOrUpdateAdapter {
    public DeleteAdapter(ElvatroAppDb_Impl database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `idempotent` WHERE `abandoned_inline_playback` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object item) {
        statement.bindLong(1, ((IdempotentEntity) item).abandonedInlinePlayback);
    }
}
