/*
 * Room statement that deletes every row of the local table; it takes no arguments, so it can run
 * without binding.
 */
package app.db2;

import androidx.room.SharedSQLiteStatement;

import com.elvatro.db.ElvatroAppDb_Impl;

public final class DeleteAllLocal extends SharedSQLiteStatement {
   public DeleteAllLocal(ElvatroAppDb_Impl database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      return "DELETE FROM local";
   }
}
