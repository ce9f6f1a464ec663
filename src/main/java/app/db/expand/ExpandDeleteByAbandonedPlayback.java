/*
 * Reusable Room statement deleting expand rows whose abandoned_inline_playback equals the value
 * bound at index 1, the key ExpandDeleteAdapter uses.
 */
package app.db.expand;

import androidx.room.SharedSQLiteStatement;
import com.elvatro.db.ElvatroAppDb_Impl;

public final class ExpandDeleteByAbandonedPlayback extends SharedSQLiteStatement {
  public ExpandDeleteByAbandonedPlayback(ElvatroAppDb_Impl db) {
    super(db);
  }

  @Override
  public String createQuery() {
    return "DELETE FROM expand WHERE abandoned_inline_playback = ?";
  }
}
