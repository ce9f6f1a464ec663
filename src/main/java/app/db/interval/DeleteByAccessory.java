/*
 * Holds a reusable Room statement that deletes interval rows whose accessory column equals the one
 * string the caller binds.
 */
package app.db.interval;

import androidx.room.SharedSQLiteStatement;

import com.elvatro.db.ElvatroAppDb_Impl;

public final class DeleteByAccessory extends SharedSQLiteStatement {
   public DeleteByAccessory(ElvatroAppDb_Impl database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      return "DELETE FROM interval WHERE accessory = ?";
   }
}
