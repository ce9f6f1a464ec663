package app.db.exported;

import a0.m_2;

import com.elvatro.db.ElvatroAppDb_Impl;

/**
 * Removes all rows with an access count below the bound value, whether allocated or not.
 */
public final class ExportedDeleteByAccessesBelowQuery extends m_2 {
   public ExportedDeleteByAccessesBelowQuery(ElvatroAppDb_Impl db) {
      super(db);
   }

   @Override
   public final String d() {
      return "DELETE FROM exported WHERE accesses < ?";
   }
}
