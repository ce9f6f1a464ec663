/*
 * Supplies a reusable statement that removes every row of the exported table and binds no
 * arguments.
 */
package app.db.exported;

import androidx.room.SharedSQLiteStatement;

import com.elvatro.db.ElvatroAppDb_Impl;

public final class ExportedDeleteAllQuery extends SharedSQLiteStatement {
   public ExportedDeleteAllQuery(ElvatroAppDb_Impl db) {
      super(db);
   }

   @Override
   public final String createQuery() {
      return "DELETE FROM exported";
   }
}
