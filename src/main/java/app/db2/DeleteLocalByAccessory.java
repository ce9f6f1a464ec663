/*
 * Shared statement removing the local rows whose accessory equals the one argument, which is bound
 * at index 1 before it runs.
 */
package app.db2;

import androidx.room.SharedSQLiteStatement;

import com.elvatro.db.ElvatroAppDb_Impl;

public final class DeleteLocalByAccessory extends SharedSQLiteStatement {
   public DeleteLocalByAccessory(ElvatroAppDb_Impl database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      return "DELETE FROM local WHERE accessory = ?";
   }
}
