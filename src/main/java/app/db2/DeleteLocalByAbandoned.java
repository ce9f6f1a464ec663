/*
 * Shared Room statement deleting the local rows whose abandoned_inline_playback equals the single
 * argument bound at index 1 before it runs.
 */
package app.db2;

import androidx.room.SharedSQLiteStatement;

import com.elvatro.db.ElvatroAppDb_Impl;

public final class DeleteLocalByAbandoned extends SharedSQLiteStatement {
   public DeleteLocalByAbandoned(ElvatroAppDb_Impl database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      return "DELETE FROM local WHERE abandoned_inline_playback = ?";
   }
}
