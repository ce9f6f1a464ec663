package app.db2;

import a0.m_2;

import com.elvatro.db.ElvatroAppDb_Impl;

public final class DeleteLocalByAccessesIn extends m_2 {
   public DeleteLocalByAccessesIn(ElvatroAppDb_Impl database) {
      super(database);
   }

   @Override
   public final String d() {
      // A single placeholder binds one value, so this acts as an equality match.
      return "DELETE FROM local WHERE accesses IN (?)";
   }
}
