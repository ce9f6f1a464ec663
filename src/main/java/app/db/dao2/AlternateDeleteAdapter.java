/*
 * Deletes alternate rows whose abandoned_inline_playback equals a PlaybackEntry's createdAt.
 * Room's handle calls bind once per entity and returns the count of affected rows.
 */
package app.db.dao2;

import androidx.room.EntityDeletionOrUpdateAdapter;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.elvatro.db.ElvatroAppDb_Impl;

import app.media2.PlaybackEntry;

public final class AlternateDeleteAdapter extends EntityDeletionOrUpdateAdapter {
  public AlternateDeleteAdapter(ElvatroAppDb_Impl database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    return "DELETE FROM `alternate` WHERE `abandoned_inline_playback` = ?";
  }

  @Override
  public final void bind(SupportSQLiteStatement statement, Object o) {
    statement.bindLong(1, ((PlaybackEntry) o).createdAt);
  }
}
