/*
 * Supplies a reusable statement deleting exported rows whose accesses equals the single value
 * bound inside IN, one value per run.
 */
package app.db.exported;

import androidx.room.SharedSQLiteStatement;

import com.elvatro.db.ElvatroAppDb_Impl;

public final class ExportedDeleteByAccessesInQuery extends SharedSQLiteStatement {
   public ExportedDeleteByAccessesInQuery(ElvatroAppDb_Impl db) {
      super(db);
   }

   @Override
   public final String createQuery() {
      return "DELETE FROM exported WHERE accesses IN (?)";
   }
}
