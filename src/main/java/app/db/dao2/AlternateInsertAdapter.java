/*
 * Inserts a PlaybackEntry as a new alternate row and leaves any row that conflicts on a constraint
 * untouched. bind fills the eight placeholders in column order from the entry's fields.
 */
package app.db.dao2;

import androidx.room.EntityInsertionAdapter;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.elvatro.db.ElvatroAppDb_Impl;

import app.media2.PlaybackEntry;

public final class AlternateInsertAdapter extends EntityInsertionAdapter {
  public final AlternateDao dao;

  public AlternateInsertAdapter(AlternateDao dao, ElvatroAppDb_Impl database) {
    super(database);
    this.dao = dao;
  }

  @Override
  public final String createQuery() {
    // Because of nullif(?, 0), a createdAt of 0 is stored as NULL rather than 0.
    return "INSERT OR IGNORE INTO `alternate` (`abandoned_inline_playback`,`screen_brightness`,`adjust`,`allow_reload`,`accesses`,`accessory`,`already_allocated`,`animated_titles`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
  }

  @Override
  public final void bind(SupportSQLiteStatement statement, Object o) {
    final PlaybackEntry value = (PlaybackEntry) o;
    statement.bindLong(1, value.createdAt);
    statement.bindLong(2, value.version);
    if (value.title == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, value.title);
    }
    statement.bindLong(4, value.size);
    statement.bindLong(5, value.duration);
    if (value.url == null) {
      statement.bindNull(6);
    } else {
      statement.bindString(6, value.url);
    }
    // The boolean is stored as an integer, true as 1 and false as 0.
    final int _tmp = value.enabled ? 1 : 0;
    statement.bindLong(7, _tmp);
    final long _tmp_1;
    // This call only throws NullPointerException if the converter field is null. The stored value
    // is read straight from mode.value.
    this.dao.converter.getClass();
    _tmp_1 = value.mode.value;
    statement.bindLong(8, _tmp_1);
  }
}
