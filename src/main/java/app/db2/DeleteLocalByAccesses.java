/*
 * Shared statement deleting local rows whose accesses is strictly below the bound value, so
 * binding 10 removes a row with 9 but keeps one with 10.
 */
package app.db2;

import androidx.room.SharedSQLiteStatement;

import com.elvatro.db.ElvatroAppDb_Impl;

public final class DeleteLocalByAccesses extends SharedSQLiteStatement {
   public DeleteLocalByAccesses(ElvatroAppDb_Impl database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      return "DELETE FROM local WHERE accesses < ?";
   }
}
