/*
 * Holds a reusable Room statement that deletes every interval row whose accesses value is strictly
 * less than the bound argument.
 */
package app.db.interval;

import androidx.room.SharedSQLiteStatement;

import com.elvatro.db.ElvatroAppDb_Impl;

public final class DeleteByAccessesBefore extends SharedSQLiteStatement {
   public DeleteByAccessesBefore(ElvatroAppDb_Impl database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      return "DELETE FROM interval WHERE accesses < ?";
   }
}
