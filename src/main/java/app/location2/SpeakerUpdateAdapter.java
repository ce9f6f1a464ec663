/*
 * Room update adapter that rewrites every column of the speaker row matched by the entry's
 * timestamp, returning through handle how many rows changed. The DAO's delete method runs it for a
 * single entry inside a transaction.
 */
package app.location2;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.elvatro.db.ElvatroAppDb_Impl;

import androidx.room.EntityDeletionOrUpdateAdapter;
import flow.CacheEntry;

public final class SpeakerUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    public final SpeakerDaoImpl owner;

    public SpeakerUpdateAdapter(SpeakerDaoImpl owner, ElvatroAppDb_Impl database) {
        super(database);
        this.owner = owner;
    }

    @Override
    public final String createQuery() {
        // OR ABORT makes a constraint violation throw and undo only this statement. Unlike the
        // insert adapters there is no nullif, so a zero timestamp is written and matched as a
        // plain 0.
        return "UPDATE OR ABORT `speaker` SET `abandoned_inline_playback` = ?,`compatible` = ?,`accesses` = ?,`bit` = ?,`surface_size` = ?,`scroll` = ?,`accessory` = ? WHERE `abandoned_inline_playback` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        CacheEntry it = (CacheEntry) entity;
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
        // Parameter 8 is the WHERE key; because it repeats the value bound to parameter 1, the key
        // column is rewritten with the value it already held.
        statement.bindLong(8, it.getTimestamp());
    }
}
