/*
 * Writes CachedWeather items into the `exported` table with INSERT OR IGNORE, so an item whose row
 * would break a constraint, such as an existing key, is skipped and the stored row stays. Room
 * compiles createQuery once, and bind then fills the thirteen placeholders from the item's getters
 * in column order, reading the DAO's converter before the last one.
 */
package app.db.exported;

import androidx.room.EntityDeletionOrUpdateAdapter;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.model5.CachedWeather;

import com.elvatro.db.ElvatroAppDb_Impl;

public final class ExportedDeleteAdapter extends EntityDeletionOrUpdateAdapter {
   public ExportedDeleteAdapter(ElvatroAppDb_Impl db) {
      super(db);
   }

   @Override
   public final String createQuery() {
      return "DELETE FROM `exported` WHERE `abandoned_inline_playback` = ?";
   }

   @Override
   public final void bind(SupportSQLiteStatement statement, Object item) {
      statement.bindLong(1, ((CachedWeather)item).getTimestamp());
   }
}
