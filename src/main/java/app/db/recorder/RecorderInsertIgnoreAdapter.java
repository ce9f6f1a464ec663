/*
 * Binds an Identifiable into an INSERT OR IGNORE on the recorder table, so a row that breaks a
 * constraint is skipped instead of raising an error.
 */
package app.db.recorder;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.elvatro.db.ElvatroAppDb_Impl;

import model.Identifiable;
import androidx.room.EntityInsertionAdapter;

public final class RecorderInsertIgnoreAdapter extends EntityInsertionAdapter {
    public RecorderInsertIgnoreAdapter(ElvatroAppDb_Impl database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // nullif turns a bound abandoned value of 0 into NULL, so 0 is never stored in that
        // column; a value of 7 is stored as 7.
        return "INSERT OR IGNORE INTO `recorder` (`abandoned_inline_playback`,`backed`,`accesses`,`top_edge`,`accessory`) VALUES (nullif(?, 0),?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object item) {
        final Identifiable entity = (Identifiable) item;
        statement.bindLong(1, entity.abandoned);
        statement.bindLong(2, entity.backed);
        statement.bindLong(3, entity.accesses);
        // SQLite has no boolean type, so topEdge is stored as 1 for true and 0 for false.
        final int _tmp = entity.topEdge ? 1 : 0;
        statement.bindLong(4, _tmp);
        // A null accessory is bound explicitly as NULL.
        if (entity.accessory == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, entity.accessory);
        }
    }
}
