/*
 * Rewrites every column of the mute row whose abandoned_inline_playback equals a MediaItem's id,
 * and aborts the statement on a constraint violation. bind fills the ten SET placeholders in
 * column order from the item's getters, then fills the WHERE placeholder. It reaches the two
 * converters through the MuteDao it was given.
 */
package app.db.dao2;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.elvatro.db.ElvatroAppDb_Impl;

import app.location7.AccessConverter;
import app.location7.ConnectionConverter;
import app.db2.Mode;
import app.media3.MediaItem;
import durations.Duration;

public final class MuteUpdateEntity extends EntityDeletionOrUpdateAdapter {
    public final MuteDao converters;

    public MuteUpdateEntity(MuteDao converters, ElvatroAppDb_Impl database) {
        super(database);
        this.converters = converters;
    }

    @Override
    public final String createQuery() {
        return "UPDATE OR ABORT `mute` SET `abandoned_inline_playback` = ?,`insufficient_storage` = ?,`adjust` = ?,`allow_reload` = ?,`accesses` = ?,`accessory` = ?,`already_allocated` = ?,`animated_titles` = ?,`pinch` = ?,`hours` = ? WHERE `abandoned_inline_playback` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        int i;
        MediaItem value = (MediaItem) obj;
        // The id fills both placeholder 1 and placeholder 11, so the key is written back
        // unchanged. With id 5, the statement sets the key to 5 where it is 5.
        statement.bindLong(1, value.getId());
        String str = value.getTitle();
        if (str == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, str);
        }
        String str2 = value.getSubtitle();
        if (str2 == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, str2);
        }
        statement.bindLong(4, value.getStartTime());
        statement.bindLong(5, value.getEndTime());
        String str3 = value.getUri();
        if (str3 == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, str3);
        }
        // enabled is stored as 1 for true and 0 for false.
        if (value.getEnabled()) {
            i = 1;
        } else {
            i = 0;
        }
        statement.bindLong(7, (long) i);
        ConnectionConverter levelConverter = this.converters.__levelConverter;
        Mode source = value.getSource();
        // getClass() only throws NullPointerException if the converter is null. The bound numbers
        // come directly from the value fields of source and extra, so a null value there also
        // throws.
        levelConverter.getClass();
        statement.bindLong(8, (long) source.value);
        AccessConverter modeConverter = this.converters.__modeConverter;
        Duration extra = value.getExtra();
        modeConverter.getClass();
        statement.bindLong(9, extra.value);
        statement.bindLong(10, value.getRank());
        statement.bindLong(11, value.getId());
    }
}
