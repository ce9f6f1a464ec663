/*
 * Deletes one recorder row keyed by abandoned_inline_playback, taking that key from the abandoned
 * field of an Identifiable.
 */
package app.db.recorder;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.elvatro.db.ElvatroAppDb_Impl;

import model.Identifiable;
import androidx.room.EntityDeletionOrUpdateAdapter;

public final class RecorderDeleteAdapter extends EntityDeletionOrUpdateAdapter {
    public RecorderDeleteAdapter(ElvatroAppDb_Impl database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `recorder` WHERE `abandoned_inline_playback` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object item) {
        // Items that are not Identifiable throw ClassCastException; only index 1 is bound,
        // matching the single placeholder.
        statement.bindLong(1, ((Identifiable) item).abandoned);
    }
}
