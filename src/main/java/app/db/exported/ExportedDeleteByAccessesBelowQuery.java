/*
 * Supplies a reusable statement deleting exported rows whose accesses value is below the one
 * argument a caller binds first.
 */
package app.db.exported;

import androidx.room.SharedSQLiteStatement;

import com.elvatro.db.ElvatroAppDb_Impl;

public final class ExportedDeleteByAccessesBelowQuery extends SharedSQLiteStatement {
   public ExportedDeleteByAccessesBelowQuery(ElvatroAppDb_Impl db) {
      super(db);
   }

   @Override
   public final String createQuery() {
      return "DELETE FROM exported WHERE accesses < ?";
   }
}
