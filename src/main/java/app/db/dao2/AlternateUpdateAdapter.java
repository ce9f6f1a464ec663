package app.db.dao2;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.media2.PlaybackEntry;

import com.elvatro.db.ElvatroAppDb_Impl;

/** UPDATE of an alternate row by its key. */
public final class AlternateUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    public final AlternateDao dao;

    public AlternateUpdateAdapter(AlternateDao dao, ElvatroAppDb_Impl database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public final String createQuery() {
        return "UPDATE OR ABORT `alternate` SET `abandoned_inline_playback` = ?,`screen_brightness` = ?,`adjust` = ?,`allow_reload` = ?,`accesses` = ?,`accessory` = ?,`already_allocated` = ?,`animated_titles` = ? WHERE `abandoned_inline_playback` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object item) {
        PlaybackEntry value = (PlaybackEntry) item;
        statement.bindLong(1, value.createdAt);
        statement.bindLong(2, value.version);
        statement.bindString(3, value.title);
        statement.bindLong(4, value.size);
        statement.bindLong(5, value.duration);
        statement.bindString(6, value.url);
        statement.bindLong(7, value.enabled ? 1 : 0);
        statement.bindLong(8, value.mode.value);
        statement.bindLong(9, value.createdAt);
    }
}
