package app.freeze.db;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.location7.CacheEntry;

import com.elvatro.db.ElvatroAppDb_Impl;

/** INSERT OR REPLACE of a freeze row; a zero key lets SQLite assign one. */
public final class FreezeUpsertAdapter extends EntityInsertionAdapter {
    public final FreezeDaoImpl dao;

    public FreezeUpsertAdapter(FreezeDaoImpl dao, ElvatroAppDb_Impl database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `freeze` (`abandoned_inline_playback`,`camera_error`,`attempt_limit_reached`,`automatic`,`accesses`,`accessory`) VALUES (nullif(?, 0),?,?,?,?,?)";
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
    }
}
