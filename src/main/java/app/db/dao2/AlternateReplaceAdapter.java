/*
 * Writes a PlaybackEntry into alternate with INSERT OR REPLACE, so any existing row that conflicts
 * on a constraint is deleted and this one inserted. bind uses the same column order and null
 * handling as the insert-or-ignore adapter.
 */
package app.db.dao2;

import androidx.room.EntityInsertionAdapter;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.elvatro.db.ElvatroAppDb_Impl;

import app.media2.PlaybackEntry;

public final class AlternateReplaceAdapter extends EntityInsertionAdapter {
  public final AlternateDao dao;

  public AlternateReplaceAdapter(AlternateDao dao, ElvatroAppDb_Impl database) {
    super(database);
    this.dao = dao;
  }

  @Override
  public final String createQuery() {
    // nullif turns a createdAt of 0 into NULL before it reaches the first column.
    return "INSERT OR REPLACE INTO `alternate` (`abandoned_inline_playback`,`screen_brightness`,`adjust`,`allow_reload`,`accesses`,`accessory`,`already_allocated`,`animated_titles`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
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
    // enabled is written as 1 for true and 0 for false.
    final int _tmp = value.enabled ? 1 : 0;
    statement.bindLong(7, _tmp);
    final long _tmp_1;
    // Acts only as a null check on the converter field, since mode.value is bound directly.
    this.dao.converter.getClass();
    _tmp_1 = value.mode.value;
    statement.bindLong(8, _tmp_1);
  }
}
