package app.db.recorder;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.elvatro.db.ElvatroAppDb_Impl;

import model.Identifiable;
import a0.f_2;

public final class RecorderDeleteAdapter extends f_2 {
    public RecorderDeleteAdapter(ElvatroAppDb_Impl database) {
        super(database);
    }

    @Override
    public final String d() {
        // Deletes match on the key column only; the other fields of the item are ignored.
        return "DELETE FROM `recorder` WHERE `abandoned_inline_playback` = ?";
    }

    @Override
    public final void g(SupportSQLiteStatement statement, Object item) {
        // Only the key is bound, so an item with a stale key deletes nothing.
        statement.bindLong(1, ((Identifiable) item).abandoned);
    }
}
