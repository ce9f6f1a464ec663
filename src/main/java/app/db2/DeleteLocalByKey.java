/*
 * Builds the SQL that removes a row from the local table whose abandoned_inline_playback column
 * equals the event's position.
 */
package app.db2;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.playback2.PlaybackErrorEvent;
import androidx.room.EntityDeletionOrUpdateAdapter;

import com.elvatro.db.ElvatroAppDb_Impl;

public final class DeleteLocalByKey extends EntityDeletionOrUpdateAdapter {
   public DeleteLocalByKey(ElvatroAppDb_Impl database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      return "DELETE FROM `local` WHERE `abandoned_inline_playback` = ?";
   }

   @Override
   public final void bind(SupportSQLiteStatement statement, Object entity) {
      // Any entity that is not a PlaybackErrorEvent fails this cast with a ClassCastException.
      statement.bindLong(1, ((PlaybackErrorEvent)entity).getPosition());
   }
}
