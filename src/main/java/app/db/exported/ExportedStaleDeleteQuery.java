/*
 * Supplies a reusable statement deleting exported rows flagged already_allocated = 1 whose
 * accesses is below the bound value.
 */
package app.db.exported;

import androidx.room.SharedSQLiteStatement;

import com.elvatro.db.ElvatroAppDb_Impl;

public final class ExportedStaleDeleteQuery extends SharedSQLiteStatement {
   public ExportedStaleDeleteQuery(ElvatroAppDb_Impl db) {
      super(db);
   }

   @Override
   public final String createQuery() {
      return "DELETE FROM exported WHERE already_allocated = 1 AND accesses < ?";
   }
}
