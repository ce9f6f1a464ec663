/*
 * Deletes the mute row whose abandoned_inline_playback matches the id of a MediaItem, bound to the
 * single placeholder.
 */
package app.db.dao2;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.elvatro.db.ElvatroAppDb_Impl;

import app.media3.MediaItem;

public final class MuteDeleteEntity extends EntityDeletionOrUpdateAdapter {
    public MuteDeleteEntity(ElvatroAppDb_Impl database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `mute` WHERE `abandoned_inline_playback` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        // obj must be a MediaItem; any other type throws ClassCastException.
        statement.bindLong(1, ((MediaItem) obj).getId());
    }
}
