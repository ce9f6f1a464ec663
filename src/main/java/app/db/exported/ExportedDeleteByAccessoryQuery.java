package app.db.exported;

import a0.m_2;

import com.elvatro.db.ElvatroAppDb_Impl;

/**
 * Removes every row whose accessory column equals the bound value.
 */
public final class ExportedDeleteByAccessoryQuery extends m_2 {
   public ExportedDeleteByAccessoryQuery(ElvatroAppDb_Impl db) {
      super(db);
   }

   @Override
   public final String d() {
      return "DELETE FROM exported WHERE accessory = ?";
   }
}
