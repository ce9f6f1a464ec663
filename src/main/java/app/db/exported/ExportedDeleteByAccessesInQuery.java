package app.db.exported;

import a0.m_2;

import com.elvatro.db.ElvatroAppDb_Impl;

/**
 * The single placeholder holds one value, so this matches one access count, not a list.
 */
public final class ExportedDeleteByAccessesInQuery extends m_2 {
   public ExportedDeleteByAccessesInQuery(ElvatroAppDb_Impl db) {
      super(db);
   }

   @Override
   public final String d() {
      return "DELETE FROM exported WHERE accesses IN (?)";
   }
}
