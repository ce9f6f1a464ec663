/*
 * Holds a reusable Room statement that deletes interval rows whose abandoned_inline_playback
 * column equals the single value the caller binds.
 */
package app.db.interval;

import androidx.room.SharedSQLiteStatement;

import com.elvatro.db.ElvatroAppDb_Impl;

public final class DeleteByAbandonedInlinePlayback extends SharedSQLiteStatement {
   public DeleteByAbandonedInlinePlayback(ElvatroAppDb_Impl database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      return "DELETE FROM interval WHERE abandoned_inline_playback = ?";
   }
}
