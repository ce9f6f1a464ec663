/*
 * Supplies a reusable statement deleting exported rows whose abandoned_inline_playback equals one
 * bound value, the column the entity delete adapter keys on.
 */
package app.db.exported;

import androidx.room.SharedSQLiteStatement;

import com.elvatro.db.ElvatroAppDb_Impl;

public final class ExportedDeleteByInlinePlaybackQuery extends SharedSQLiteStatement {
   public ExportedDeleteByInlinePlaybackQuery(ElvatroAppDb_Impl db) {
      super(db);
   }

   @Override
   public final String createQuery() {
      return "DELETE FROM exported WHERE abandoned_inline_playback = ?";
   }
}
