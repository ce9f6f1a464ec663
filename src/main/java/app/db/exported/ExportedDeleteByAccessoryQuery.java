/*
 * Supplies a reusable statement deleting exported rows whose accessory column equals the one
 * argument a caller binds before running.
 */
package app.db.exported;

import androidx.room.SharedSQLiteStatement;

import com.elvatro.db.ElvatroAppDb_Impl;

public final class ExportedDeleteByAccessoryQuery extends SharedSQLiteStatement {
   public ExportedDeleteByAccessoryQuery(ElvatroAppDb_Impl db) {
      super(db);
   }

   @Override
   public final String createQuery() {
      return "DELETE FROM exported WHERE accessory = ?";
   }
}
