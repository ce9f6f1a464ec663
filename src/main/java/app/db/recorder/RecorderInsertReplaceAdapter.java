/*
 * Binds an Identifiable into an INSERT OR REPLACE on the recorder table; a conflicting existing
 * row is removed and the new one is written.
 */
package app.db.recorder;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.elvatro.db.ElvatroAppDb_Impl;

import model.Identifiable;
import androidx.room.EntityInsertionAdapter;

public final class RecorderInsertReplaceAdapter extends EntityInsertionAdapter {
    public RecorderInsertReplaceAdapter(ElvatroAppDb_Impl database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // Column order must match the bind indexes 1 to 5; nullif makes a bound abandoned value of
        // 0 arrive as NULL.
        return "INSERT OR REPLACE INTO `recorder` (`abandoned_inline_playback`,`backed`,`accesses`,`top_edge`,`accessory`) VALUES (nullif(?, 0),?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object item) {
        final Identifiable entity = (Identifiable) item;
        statement.bindLong(1, entity.abandoned);
        statement.bindLong(2, entity.backed);
        statement.bindLong(3, entity.accesses);
        // topEdge is written as 1 or 0, which the reads turn back into a boolean with a nonzero
        // test.
        final int _tmp = entity.topEdge ? 1 : 0;
        statement.bindLong(4, _tmp);
        // A null accessory is bound as NULL rather than as a string.
        if (entity.accessory == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, entity.accessory);
        }
    }
}
