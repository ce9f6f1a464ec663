/*
 * Overwrites a stored interval row from an Interval entity, finding the row by its
 * abandoned_inline_playback value. bind fills indices 1 to 9 with the new column values in query
 * order and index 10 with the key for the WHERE clause. OR ABORT makes a constraint violation
 * abort this statement.
 */
package app.db.interval;

import androidx.room.EntityDeletionOrUpdateAdapter;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.elvatro.db.ElvatroAppDb_Impl;

import model.Interval;

public final class UpdateInterval extends EntityDeletionOrUpdateAdapter {
   public final IntervalDaoImpl dao;

   public UpdateInterval(IntervalDaoImpl dao, ElvatroAppDb_Impl database) {
      super(database);
      this.dao = dao;
   }

   @Override
   public final String createQuery() {
      // The key column is both set and matched, so an entity whose key matches no row updates
      // nothing.
      return "UPDATE OR ABORT `interval` SET `abandoned_inline_playback` = ?,`adjust` = ?,`allow_reload` = ?,`renamed_from` = ?,`param` = ?,`accesses` = ?,`accessory` = ?,`already_allocated` = ?,`animated_titles` = ? WHERE `abandoned_inline_playback` = ?";
   }

   @Override
   public final void bind(SupportSQLiteStatement statement, Object entity) {
      Interval interval = (Interval)entity;
      // Index 1 sets the key column to the value it already has, because index 10 matches on the
      // same field.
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

      statement.bindLong(8, interval.alreadyAllocated ? 1 : 0);
      // animatedTitles must be non-null, since its numeric value is read directly.
      statement.bindLong(9, interval.animatedTitles.value);
      // The same field is bound again for the WHERE clause, so the row is found under the key it
      // already holds.
      statement.bindLong(10, interval.abandonedInlinePlayback);
   }
}
