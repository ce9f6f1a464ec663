package app.db.exported;

import a0.m_2;

import com.elvatro.db.ElvatroAppDb_Impl;

/**
 * Deletes exported rows that are already allocated and whose access count is below the bound
 * value.
 */
public final class ExportedStaleDeleteQuery extends m_2 {
   public ExportedStaleDeleteQuery(ElvatroAppDb_Impl db) {
      super(db);
   }

   @Override
   public final String d() {
      return "DELETE FROM exported WHERE already_allocated = 1 AND accesses < ?";
   }
}
