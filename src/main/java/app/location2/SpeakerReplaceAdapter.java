/*
 * Room insertion adapter with the same column layout and bindings as the ignore variant, but its
 * INSERT OR REPLACE makes SQLite delete any row that clashes on a uniqueness constraint before
 * writing the new one. The DAO uses it for insertConnectionOnConflict.
 */
package app.location2;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.elvatro.db.ElvatroAppDb_Impl;

import androidx.room.EntityInsertionAdapter;
import flow.CacheEntry;

public final class SpeakerReplaceAdapter extends EntityInsertionAdapter {
    public final SpeakerDaoImpl owner;

    public SpeakerReplaceAdapter(SpeakerDaoImpl owner, ElvatroAppDb_Impl database) {
        super(database);
        this.owner = owner;
    }

    @Override
    public final String createQuery() {
        // nullif writes a zero timestamp into abandoned_inline_playback as NULL rather than 0, the
        // same rule the ignore adapter applies.
        return "INSERT OR REPLACE INTO `speaker` (`abandoned_inline_playback`,`compatible`,`accesses`,`bit`,`surface_size`,`scroll`,`accessory`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        CacheEntry it = (CacheEntry) entity;
        // Placeholders are bound exactly as in SpeakerInsertAdapter, so both adapters write
        // identical rows for the same entry and differ only in how they handle conflicts.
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
