/*
 * Room adapter whose statement deletes the speaker row whose abandoned_inline_playback equals the
 * entry's timestamp; bind fills that single placeholder, and Room runs the statement once per
 * entity passed to it.
 */
package app.location2;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.elvatro.db.ElvatroAppDb_Impl;

import androidx.room.EntityDeletionOrUpdateAdapter;
import flow.CacheEntry;

public final class SpeakerDeleteAdapter extends EntityDeletionOrUpdateAdapter {
    public SpeakerDeleteAdapter(ElvatroAppDb_Impl database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `speaker` WHERE `abandoned_inline_playback` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        statement.bindLong(1, ((CacheEntry) entity).getTimestamp());
    }
}
