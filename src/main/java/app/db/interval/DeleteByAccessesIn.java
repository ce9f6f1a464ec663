/*
 * Holds a reusable Room statement that deletes interval rows by accesses; the IN list has one
 * placeholder, so it matches one value.
 */
package app.db.interval;

import androidx.room.SharedSQLiteStatement;

import com.elvatro.db.ElvatroAppDb_Impl;

public final class DeleteByAccessesIn extends SharedSQLiteStatement {
   public DeleteByAccessesIn(ElvatroAppDb_Impl database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      return "DELETE FROM interval WHERE accesses IN (?)";
   }
}
