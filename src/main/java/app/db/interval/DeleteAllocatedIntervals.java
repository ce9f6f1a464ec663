/*
 * Holds a reusable Room statement that deletes interval rows flagged as allocated whose accesses
 * value is below the one bound argument.
 */
package app.db.interval;

import androidx.room.SharedSQLiteStatement;

import com.elvatro.db.ElvatroAppDb_Impl;

public final class DeleteAllocatedIntervals extends SharedSQLiteStatement {
   public DeleteAllocatedIntervals(ElvatroAppDb_Impl database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      return "DELETE FROM interval WHERE already_allocated = 1 AND accesses < ?";
   }
}
