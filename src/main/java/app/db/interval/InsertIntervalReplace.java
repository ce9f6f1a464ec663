/*
 * Writes Interval entities into the interval table, replacing any existing row that conflicts on a
 * uniqueness constraint. Unlike the ignore variant, the conflicting row is removed and the new one
 * is stored. bind fills the nine placeholders in query column order for each entity, turning null
 * strings into SQL NULL and the boolean into 1 or 0.
 */
package app.db.interval;

import androidx.room.EntityInsertionAdapter;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.elvatro.db.ElvatroAppDb_Impl;

import model.Interval;

public final class InsertIntervalReplace extends EntityInsertionAdapter {
   public final IntervalDaoImpl dao;

   public InsertIntervalReplace(IntervalDaoImpl dao, ElvatroAppDb_Impl database) {
      super(database);
      this.dao = dao;
   }

   @Override
   public final String createQuery() {
      // nullif(?, 0) makes a key of 0 go in as NULL rather than 0, while any nonzero key, such as
      // 7, is stored unchanged.
      return "INSERT OR REPLACE INTO `interval` (`abandoned_inline_playback`,`adjust`,`allow_reload`,`renamed_from`,`param`,`accesses`,`accessory`,`already_allocated`,`animated_titles`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
   }

   @Override
   public final void bind(SupportSQLiteStatement statement, Object entity) {
      Interval interval = (Interval)entity;
      statement.bindLong(1, interval.abandonedInlinePlayback);
      String adjust = interval.adjust;
      if (adjust == null) {
         statement.bindNull(2);
      } else {
         statement.bindString(2, adjust);
      }

      statement.bindLong(3, interval.allowReload);
      String renamedFrom = interval.renamedFrom;
      if (renamedFrom == null) {
         statement.bindNull(4);
      } else {
         statement.bindString(4, renamedFrom);
      }

      String param = interval.param;
      if (param == null) {
         statement.bindNull(5);
      } else {
         statement.bindString(5, param);
      }

      statement.bindLong(6, interval.accesses);
      String accessory = interval.accessory;
      if (accessory == null) {
         statement.bindNull(7);
      } else {
         statement.bindString(7, accessory);
      }

      // Stored as 1 for true and 0 for false, matching the already_allocated = 1 test used when
      // deleting.
      statement.bindLong(8, interval.alreadyAllocated ? 1 : 0);
      // animatedTitles must be non-null, since its numeric value field is read directly.
      statement.bindLong(9, interval.animatedTitles.value);
   }
}
