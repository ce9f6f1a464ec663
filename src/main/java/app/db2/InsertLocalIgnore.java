/*
 * Writes a PlaybackErrorEvent into the local table as a new row, binding eight of its fields to
 * the placeholders in column order. When the row conflicts with a unique or key constraint, SQLite
 * skips it instead of failing. The access and connection converters come from the shared
 * LocalDaoImpl. Each converter is only checked for null before the wrapped long value is bound
 * directly.
 */
package app.db2;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.playback2.PlaybackErrorEvent;
import androidx.room.EntityInsertionAdapter;
import app.location7.AccessConverter;
import app.location7.ConnectionConverter;
import durations.Duration;

import com.elvatro.db.ElvatroAppDb_Impl;

public final class InsertLocalIgnore extends EntityInsertionAdapter {
   public final LocalDaoImpl converters;

   public InsertLocalIgnore(LocalDaoImpl converters, ElvatroAppDb_Impl database) {
      super(database);
      this.converters = converters;
   }

   @Override
   public final String createQuery() {
      // nullif turns a position of 0 into NULL, so this insert never stores 0 in the key column.
      return "INSERT OR IGNORE INTO `local` (`abandoned_inline_playback`,`adjust`,`allow_reload`,`started`,`accesses`,`accessory`,`already_allocated`,`animated_titles`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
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
      // getClass() throws NullPointerException when the converter is missing; a null source fails
      // one line later at value.value.
      converters.getClass();
      statement.bindLong(4, value.value);
      statement.bindLong(5, entity0.getDuration());
      if(entity0.getLabel() == null) {
         statement.bindNull(6);
      } else {
         statement.bindString(6, entity0.getLabel());
      }

      // The flag is stored as 1 for true and 0 for false.
      statement.bindLong(7, entity0.getEnabled()?1:0);
      ConnectionConverter tierConverter = this.converters.__connectionConverter;
      Mode entity2 = entity0.getPayload();
      tierConverter.getClass();
      statement.bindLong(8, entity2.value);
   }
}
