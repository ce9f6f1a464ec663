/*
 * Holds a reusable Room statement that deletes every row of the interval table and binds no
 * arguments.
 */
package app.db.interval;

import androidx.room.SharedSQLiteStatement;

import com.elvatro.db.ElvatroAppDb_Impl;

public final class DeleteAllIntervals extends SharedSQLiteStatement {
   public DeleteAllIntervals(ElvatroAppDb_Impl database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      return "DELETE FROM interval";
   }
}
