/*
 * Writes Interval entities into the interval table, and skips any row that would break a
 * uniqueness constraint. The insertion adapter takes the SQL from createQuery and calls bind for
 * each entity, which fills the nine placeholders in the column order listed in the query. Null
 * string fields become SQL NULL, and the boolean flag is stored as 1 or 0.
 */
package app.db.interval;

import androidx.room.EntityInsertionAdapter;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.elvatro.db.ElvatroAppDb_Impl;

import model.Interval;

public final class InsertIntervalIgnore extends EntityInsertionAdapter {
   public final IntervalDaoImpl dao;

   public InsertIntervalIgnore(IntervalDaoImpl dao, ElvatroAppDb_Impl database) {
      super(database);
      this.dao = dao;
   }

   @Override
   public final String createQuery() {
      // nullif(?, 0) stores NULL when the bound key is 0. A key of 5 is stored as 5, but a key of
      // 0 is stored as NULL.
      return "INSERT OR IGNORE INTO `interval` (`abandoned_inline_playback`,`adjust`,`allow_reload`,`renamed_from`,`param`,`accesses`,`accessory`,`already_allocated`,`animated_titles`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
   }

   @Override
   public final void bind(SupportSQLiteStatement statement, Object entity) {
      Interval interval = (Interval)entity;
      // The key is bound as a plain long, including 0, and the query's nullif handles the zero
      // case.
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

      // A true flag becomes 1 and false becomes 0, which is what the delete statements compare
      // already_allocated against.
      statement.bindLong(8, interval.alreadyAllocated ? 1 : 0);
      // The enum-like object is stored as its numeric value, so animatedTitles must be non-null or
      // bind throws NullPointerException.
      statement.bindLong(9, interval.animatedTitles.value);
   }
}
