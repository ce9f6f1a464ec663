/*
 * Overwrites the `exported` row whose key equals a CachedWeather item's timestamp, setting all
 * thirteen columns from the item's getters. Room compiles createQuery once and calls bind per
 * item. UPDATE OR ABORT stops the statement and undoes its change when a constraint fails, and an
 * item with no matching row changes nothing.
 */
package app.db.exported;

import androidx.room.EntityDeletionOrUpdateAdapter;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.location7.ConnectionConverter;

import app.db2.Mode;

import app.model5.CachedWeather;

import com.elvatro.db.ElvatroAppDb_Impl;

public final class ExportedUpdateAdapter extends EntityDeletionOrUpdateAdapter {
   /**
    * The owning DAO, read during each bind for its converter field.
    */
   public final ExportedDaoImpl dao;

   public ExportedUpdateAdapter(ExportedDaoImpl dao, ElvatroAppDb_Impl db) {
      super(db);
      this.dao = dao;
   }

   @Override
   public final String createQuery() {
      // The thirteen SET placeholders come first and the WHERE key is placeholder 14. There is no
      // nullif here, so a timestamp of 0 matches only a row keyed 0.
      return "UPDATE OR ABORT `exported` SET `abandoned_inline_playback` = ?,`adjust` = ?,`allow_reload` = ?,`accessory` = ?,`align` = ?,`coerce` = ?,`encodings` = ?,`file_id` = ?,`folder` = ?,`ticker` = ?,`accesses` = ?,`already_allocated` = ?,`animated_titles` = ? WHERE `abandoned_inline_playback` = ?";
   }

   @Override
   public final void bind(SupportSQLiteStatement statement, Object item) {
      CachedWeather weather = (CachedWeather)item;
      // The key column is set to the same timestamp used in the WHERE clause, so the row keeps its
      // key.
      statement.bindLong(1, weather.getTimestamp());
      String value = weather.getLocation();
      // Nullable getters bind NULL when absent. The index order must match the SET list in
      // createQuery.
      if (value == null) {
         statement.bindNull(2);
      } else {
         statement.bindString(2, value);
      }

      statement.bindLong(3, weather.getUpdatedAt());
      value = weather.getSummary();
      if (value == null) {
         statement.bindNull(4);
      } else {
         statement.bindString(4, value);
      }

      value = weather.getIcon();
      if (value == null) {
         statement.bindNull(5);
      } else {
         statement.bindString(5, value);
      }

      Long sunrise = weather.getSunrise();
      if (sunrise == null) {
         statement.bindNull(6);
      } else {
         statement.bindLong(6, sunrise);
      }

      Integer number = weather.getTemperature();
      if (number == null) {
         statement.bindNull(7);
      } else {
         statement.bindLong(7, number.intValue());
      }

      number = weather.getHumidity();
      if (number == null) {
         statement.bindNull(8);
      } else {
         statement.bindLong(8, number.intValue());
      }

      value = weather.getDescription();
      if (value == null) {
         statement.bindNull(9);
      } else {
         statement.bindString(9, value);
      }

      value = weather.getUnits();
      if (value == null) {
         statement.bindNull(10);
      } else {
         statement.bindString(10, value);
      }

      statement.bindLong(11, weather.getInterval());
      // The boolean is stored as 1 for true and 0 for false.
      statement.bindLong(12, (long)(weather.isDay() ? 1 : 0));
      ConnectionConverter converter = this.dao.__connectionConverter;
      Mode mode = weather.getPayload();
      // fails fast when the converter is missing
      converter.getClass();
      // The payload's value field is stored directly, so a null payload throws
      // NullPointerException here.
      statement.bindLong(13, mode.value);
      // This binds the WHERE clause and selects the row to overwrite by the item's timestamp.
      statement.bindLong(14, weather.getTimestamp());
   }
}
