/*
 * Inserts a MediaItem as a row of the mute table. When the row conflicts with a key or uniqueness
 * constraint, the old row is deleted and this one takes its place. bind fills the ten placeholders
 * in the column order given by createQuery, reading the item's getters. It uses the MuteDao it was
 * given only to reach two converter fields.
 */
package app.db.dao2;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.elvatro.db.ElvatroAppDb_Impl;

import app.location7.AccessConverter;
import app.location7.ConnectionConverter;
import app.db2.Mode;
import app.media3.MediaItem;
import durations.Duration;

public final class MuteInsertReplace extends EntityInsertionAdapter {
    public final MuteDao converters;

    public MuteInsertReplace(MuteDao converters, ElvatroAppDb_Impl database) {
        super(database);
        this.converters = converters;
    }

    @Override
    public final String createQuery() {
        // nullif turns a bound id of 0 into NULL, and an id of 12 stays 12.
        return "INSERT OR REPLACE INTO `mute` (`abandoned_inline_playback`,`insufficient_storage`,`adjust`,`allow_reload`,`accesses`,`accessory`,`already_allocated`,`animated_titles`,`pinch`,`hours`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        int i;
        MediaItem value = (MediaItem) obj;
        statement.bindLong(1, value.getId());
        String str = value.getTitle();
        // Absent title, subtitle and uri bind NULL rather than passing null to bindString.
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
        // enabled is written as 1 for true and 0 for false, because SQLite lacks a boolean type.
        if (value.getEnabled()) {
            i = 1;
        } else {
            i = 0;
        }
        statement.bindLong(7, (long) i);
        ConnectionConverter levelConverter = this.converters.__levelConverter;
        Mode source = value.getSource();
        // getClass() fails with NullPointerException when the converter is null. The value is then
        // taken directly from source.value, and a null source throws too.
        levelConverter.getClass();
        statement.bindLong(8, (long) source.value);
        AccessConverter modeConverter = this.converters.__modeConverter;
        Duration extra = value.getExtra();
        modeConverter.getClass();
        statement.bindLong(9, extra.value);
        statement.bindLong(10, value.getRank());
    }
}
