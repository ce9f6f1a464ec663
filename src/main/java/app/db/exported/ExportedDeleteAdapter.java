package app.db.exported;

import a0.f_2;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.model5.CachedWeather;

import com.elvatro.db.ElvatroAppDb_Impl;

/**
 * Deletes a single CachedWeather row, matched by its key column alone.
 */
public final class ExportedDeleteAdapter extends f_2 {
   public ExportedDeleteAdapter(ElvatroAppDb_Impl db) {
      super(db);
   }

   @Override
   public final String d() {
      return "DELETE FROM `exported` WHERE `abandoned_inline_playback` = ?";
   }

   @Override
   public final void g(SupportSQLiteStatement statement, Object item) {
      // Only the timestamp is bound, so the other fields of the item do not affect which row is
      // deleted.
      statement.bindLong(1, ((CachedWeather)item).timestamp);
   }
}
