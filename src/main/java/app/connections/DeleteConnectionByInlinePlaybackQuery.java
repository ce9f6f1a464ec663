/*
 * Reusable Room statement that deletes the connections row whose abandoned_inline_playback equals
 * the single bound argument; no match deletes nothing.
 */
package app.connections;

import androidx.room.SharedSQLiteStatement;

import com.elvatro.db.ElvatroAppDb_Impl;

public final class DeleteConnectionByInlinePlaybackQuery extends SharedSQLiteStatement {
  public DeleteConnectionByInlinePlaybackQuery(ElvatroAppDb_Impl ds) {
    super(ds);
  }

  @Override
  public final String createQuery() {
    return "DELETE FROM connections WHERE abandoned_inline_playback = ?";
  }
}
