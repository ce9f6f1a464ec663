package app.freeze.db;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.location7.CacheEntry;

import com.elvatro.db.ElvatroAppDb_Impl;

/** UPDATE of a freeze row by its key. */
public final class FreezeUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    public final FreezeDaoImpl dao;

    public FreezeUpdateAdapter(FreezeDaoImpl dao, ElvatroAppDb_Impl database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public final String createQuery() {
        return "UPDATE OR ABORT `freeze` SET `abandoned_inline_playback` = ?,`camera_error` = ?,`attempt_limit_reached` = ?,`automatic` = ?,`accesses` = ?,`accessory` = ? WHERE `abandoned_inline_playback` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object item) {
        CacheEntry entry = (CacheEntry) item;
        statement.bindLong(1, entry.abandoned);
        statement.bindLong(2, entry.cameraError);
        statement.bindString(3, dao.converters.toString(entry.attemptLimitReached));
        statement.bindLong(4, entry.automatic);
        statement.bindLong(5, entry.accesses);
        statement.bindString(6, entry.accessory);
        statement.bindLong(7, entry.abandoned);
    }
}
