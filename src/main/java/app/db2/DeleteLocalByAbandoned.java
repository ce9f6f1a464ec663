package app.db2;

import a0.m_2;

import com.elvatro.db.ElvatroAppDb_Impl;

public final class DeleteLocalByAbandoned extends m_2 {
   public DeleteLocalByAbandoned(ElvatroAppDb_Impl database) {
      super(database);
   }

   @Override
   public final String d() {
      // Deletes by key column; the caller binds the key value.
      return "DELETE FROM local WHERE abandoned_inline_playback = ?";
   }
}
