/*
 * Deletes a given Interval entity by matching its abandoned_inline_playback column. The adapter
 * supplies the query, and bind copies that field from each entity in turn.
 */
package app.db.interval;

import androidx.room.EntityDeletionOrUpdateAdapter;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.elvatro.db.ElvatroAppDb_Impl;

import model.Interval;

public final class DeleteIntervalByKey extends EntityDeletionOrUpdateAdapter {
   public DeleteIntervalByKey(ElvatroAppDb_Impl database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      return "DELETE FROM `interval` WHERE `abandoned_inline_playback` = ?";
   }

   @Override
   public final void bind(SupportSQLiteStatement statement, Object entity) {
      // The query has a single placeholder, so index 1 is the only value this bind fills.
      statement.bindLong(1, ((Interval)entity).abandonedInlinePlayback);
   }
}
