/*
 * Writes a PlaybackErrorEvent into the local table, replacing any existing row that conflicts on a
 * unique or key column. It uses the same eight-column binding order as the ignore variant. The
 * access and connection converters are read from the shared LocalDaoImpl, and only their presence
 * is checked before the wrapped long values are bound.
 */
package app.db2;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.playback2.PlaybackErrorEvent;
import androidx.room.EntityInsertionAdapter;
import app.location7.AccessConverter;
import app.location7.ConnectionConverter;
import durations.Duration;

import com.elvatro.db.ElvatroAppDb_Impl;

public final class InsertLocalReplace extends EntityInsertionAdapter {
   public final LocalDaoImpl converters;

   public InsertLocalReplace(LocalDaoImpl converters, ElvatroAppDb_Impl database) {
      super(database);
      this.converters = converters;
   }

   @Override
   public final String createQuery() {
      // A position of 0 becomes NULL through nullif, so such an event is never written with key 0.
      return "INSERT OR REPLACE INTO `local` (`abandoned_inline_playback`,`adjust`,`allow_reload`,`started`,`accesses`,`accessory`,`already_allocated`,`animated_titles`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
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
      // getClass() throws NullPointerException if the access converter is absent; a null source
      // throws at value.value.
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
      // A null payload throws when its value field is read two lines down.
      Mode entity2 = entity0.getPayload();
      tierConverter.getClass();
      statement.bindLong(8, entity2.value);
   }
}
