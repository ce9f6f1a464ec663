/*
 * Room insertion adapter that writes one CacheEntry into the speaker table with INSERT OR IGNORE,
 * so an entry that violates a uniqueness constraint is dropped and the existing row is kept. The
 * DAO calls it inside its own transactions for both single and bulk inserts.
 */
package app.location2;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.elvatro.db.ElvatroAppDb_Impl;

import androidx.room.EntityInsertionAdapter;
import flow.CacheEntry;

public final class SpeakerInsertAdapter extends EntityInsertionAdapter {
    public final SpeakerDaoImpl owner;

    public SpeakerInsertAdapter(SpeakerDaoImpl owner, ElvatroAppDb_Impl database) {
        super(database);
        this.owner = owner;
    }

    @Override
    public final String createQuery() {
        // nullif turns a timestamp of 0 into NULL for abandoned_inline_playback; every other value
        // is stored as given.
        return "INSERT OR IGNORE INTO `speaker` (`abandoned_inline_playback`,`compatible`,`accesses`,`bit`,`surface_size`,`scroll`,`accessory`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        CacheEntry it = (CacheEntry) entity;
        // Placeholder numbers follow the column order in createQuery. The payload is stored as its
        // code in bit, and a missing etag, lastModified or sourceId binds SQL NULL.
        statement.bindLong(1, it.getTimestamp());
        statement.bindLong(2, it.getExpiresAt());
        statement.bindLong(3, it.getFetchedAt());
        statement.bindLong(4, it.getPayload().code);
        if (it.getEtag() == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, it.getEtag());
        }
        if (it.getLastModified() == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, it.getLastModified());
        }
        if (it.getSourceId() == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, it.getSourceId());
        }
    }
}
