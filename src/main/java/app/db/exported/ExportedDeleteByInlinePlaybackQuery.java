package app.db.exported;

import a0.m_2;

import com.elvatro.db.ElvatroAppDb_Impl;

/**
 * Deletes the row whose key column equals the bound value.
 */
public final class ExportedDeleteByInlinePlaybackQuery extends m_2 {
   public ExportedDeleteByInlinePlaybackQuery(ElvatroAppDb_Impl db) {
      super(db);
   }

   @Override
   public final String d() {
      return "DELETE FROM exported WHERE abandoned_inline_playback = ?";
   }
}
