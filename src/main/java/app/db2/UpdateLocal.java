/*
 * Rewrites the local row whose abandoned_inline_playback equals the event's position, setting all
 * eight columns in the same order the inserts use. When a constraint would be broken, UPDATE OR
 * ABORT stops the statement and undoes its changes. The converters from LocalDaoImpl are only
 * null-checked, and the Duration and payload values are bound as raw longs.
 */
package app.db2;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.playback2.PlaybackErrorEvent;
import androidx.room.EntityDeletionOrUpdateAdapter;
import app.location7.AccessConverter;
import app.location7.ConnectionConverter;
import durations.Duration;

import com.elvatro.db.ElvatroAppDb_Impl;

public final class UpdateLocal extends EntityDeletionOrUpdateAdapter {
   public final LocalDaoImpl converters;

   public UpdateLocal(LocalDaoImpl converters, ElvatroAppDb_Impl database) {
      super(database);
      this.converters = converters;
   }

   @Override
   public final String createQuery() {
      return "UPDATE OR ABORT `local` SET `abandoned_inline_playback` = ?,`adjust` = ?,`allow_reload` = ?,`started` = ?,`accesses` = ?,`accessory` = ?,`already_allocated` = ?,`animated_titles` = ? WHERE `abandoned_inline_playback` = ?";
   }

   @Override
   public final void bind(SupportSQLiteStatement statement, Object entity) {
      PlaybackErrorEvent entity0 = (PlaybackErrorEvent)entity;
      statement.bindLong(1, entity0.getPosition());
      if(entity0.getEventType() == null) {
         statement.bindNull(2);
      } else {
         statement.bindString(2, entity0.getEventType());
      }

      statement.bindLong(3, entity0.getTimestamp());
      AccessConverter converters = this.converters.__accessConverter;
      Duration value = entity0.getSource();
      // getClass() acts as a null check on the converter; a null source throws at value.value.
      converters.getClass();
      statement.bindLong(4, value.value);
      statement.bindLong(5, entity0.getDuration());
      if(entity0.getLabel() == null) {
         statement.bindNull(6);
      } else {
         statement.bindString(6, entity0.getLabel());
      }

      statement.bindLong(7, entity0.getEnabled()?1:0);
      ConnectionConverter tierConverter = this.converters.__connectionConverter;
      Mode entity2 = entity0.getPayload();
      tierConverter.getClass();
      statement.bindLong(8, entity2.value);
      // The ninth placeholder is the WHERE key, and binding the same position as the first leaves
      // the key unchanged. An event with no matching row updates nothing.
      statement.bindLong(9, entity0.getPosition());
   }
}
