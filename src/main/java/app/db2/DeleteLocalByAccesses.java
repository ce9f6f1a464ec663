package app.db2;

import a0.m_2;

import com.elvatro.db.ElvatroAppDb_Impl;

public final class DeleteLocalByAccesses extends m_2 {
   public DeleteLocalByAccesses(ElvatroAppDb_Impl database) {
      super(database);
   }

   @Override
   public final String d() {
      // Strict less-than, so rows equal to the bound value are kept.
      return "DELETE FROM local WHERE accesses < ?";
   }
}
