/*
 * Rewrites every column of the recorder row whose abandoned_inline_playback equals the entity's
 * abandoned field. Under OR ABORT, a constraint violation aborts the statement with an error.
 */
package app.db.recorder;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.elvatro.db.ElvatroAppDb_Impl;

import model.Identifiable;
import androidx.room.EntityDeletionOrUpdateAdapter;

public final class RecorderUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    public RecorderUpdateAdapter(ElvatroAppDb_Impl database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // Six placeholders: the first five set the columns and the sixth selects the row. The key
        // column is set to the same value it is matched on.
        return "UPDATE OR ABORT `recorder` SET `abandoned_inline_playback` = ?,`backed` = ?,`accesses` = ?,`top_edge` = ?,`accessory` = ? WHERE `abandoned_inline_playback` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object item) {
        final Identifiable entity = (Identifiable) item;
        statement.bindLong(1, entity.abandoned);
        statement.bindLong(2, entity.backed);
        statement.bindLong(3, entity.accesses);
        // topEdge is stored as 1 or 0, matching the insert adapters.
        final int _tmp = entity.topEdge ? 1 : 0;
        statement.bindLong(4, _tmp);
        if (entity.accessory == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, entity.accessory);
        }
        // The WHERE key is bound from the same abandoned field as index 1, so the update finds the
        // row under the entity's current key.
        statement.bindLong(6, entity.abandoned);
    }
}
