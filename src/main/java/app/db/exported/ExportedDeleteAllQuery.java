package app.db.exported;

import a0.m_2;

import com.elvatro.db.ElvatroAppDb_Impl;

/**
 * Empties the exported table with no condition.
 */
public final class ExportedDeleteAllQuery extends m_2 {
   public ExportedDeleteAllQuery(ElvatroAppDb_Impl db) {
      super(db);
   }

   @Override
   public final String d() {
      return "DELETE FROM exported";
   }
}
