/*
 * Inserts a MediaItem as a row of the mute table and silently skips it when it conflicts with a
 * key or uniqueness constraint. createQuery lists ten columns, and bind fills the placeholders in
 * that same order from the item's getters. The MuteDao passed in is used only to reach its two
 * converter fields.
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

public final class MuteInsertIgnore extends EntityInsertionAdapter {
    public final MuteDao converters;

    public MuteInsertIgnore(MuteDao converters, ElvatroAppDb_Impl database) {
        super(database);
        this.converters = converters;
    }

    @Override
    public final String createQuery() {
        // nullif stores a bound id of 0 as NULL, while an id of 7 is stored as 7.
        return "INSERT OR IGNORE INTO `mute` (`abandoned_inline_playback`,`insufficient_storage`,`adjust`,`allow_reload`,`accesses`,`accessory`,`already_allocated`,`animated_titles`,`pinch`,`hours`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        int i;
        MediaItem value = (MediaItem) obj;
        statement.bindLong(1, value.getId());
        String str = value.getTitle();
        // Nullable strings bind an explicit NULL instead of handing null to bindString.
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
        // SQLite has no boolean type, so enabled is stored as 1 or 0.
        if (value.getEnabled()) {
            i = 1;
        } else {
            i = 0;
        }
        statement.bindLong(7, (long) i);
        ConnectionConverter levelConverter = this.converters.__levelConverter;
        Mode source = value.getSource();
        // getClass() throws NullPointerException if the converter field is null. The stored number
        // is then read straight from the Mode's value field, so a null source also throws.
        levelConverter.getClass();
        statement.bindLong(8, (long) source.value);
        AccessConverter modeConverter = this.converters.__modeConverter;
        Duration extra = value.getExtra();
        modeConverter.getClass();
        statement.bindLong(9, extra.value);
        statement.bindLong(10, value.getRank());
    }
}
