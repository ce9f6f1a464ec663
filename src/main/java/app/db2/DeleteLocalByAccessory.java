package app.db2;

import a0.m_2;

import com.elvatro.db.ElvatroAppDb_Impl;

public final class DeleteLocalByAccessory extends m_2 {
   public DeleteLocalByAccessory(ElvatroAppDb_Impl database) {
      super(database);
   }

   @Override
   public final String d() {
      // Removes every row whose accessory equals the bound value.
      return "DELETE FROM local WHERE accessory = ?";
   }
}
