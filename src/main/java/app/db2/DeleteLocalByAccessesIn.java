/*
 * Shared statement deleting local rows by accesses; the IN list holds one placeholder, so each run
 * matches exactly one bound value, like an equality test.
 */
package app.db2;

import androidx.room.SharedSQLiteStatement;

import com.elvatro.db.ElvatroAppDb_Impl;

public final class DeleteLocalByAccessesIn extends SharedSQLiteStatement {
   public DeleteLocalByAccessesIn(ElvatroAppDb_Impl database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      return "DELETE FROM local WHERE accesses IN (?)";
   }
}
