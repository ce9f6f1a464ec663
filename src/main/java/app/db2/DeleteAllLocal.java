package app.db2;

import a0.m_2;

import com.elvatro.db.ElvatroAppDb_Impl;

public final class DeleteAllLocal extends m_2 {
   public DeleteAllLocal(ElvatroAppDb_Impl database) {
      super(database);
   }

   @Override
   public final String d() {
      // Removes every row with no condition.
      return "DELETE FROM local";
   }
}
