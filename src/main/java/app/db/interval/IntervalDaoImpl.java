/*
 * Reads and writes rows of the interval table in the Room database it is given, and turns each
 * row's nine named columns into an Interval. Writes go through statement helpers built once in the
 * constructor. Writes that take an id list instead compile a new statement on each call, with one
 * placeholder per id. Reads acquire a RoomSQLiteQuery, run it through DBUtil.query and map the
 * cursor row by row with the same column-to-constructor code in every finder. markAllocated sets
 * the already_allocated column to 1, and findUnallocatedTopByAccesses selects only rows where it
 * is 0, so marked rows drop out of that query.
 */
package app.db.interval;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import entity.Entity;

import com.elvatro.db.ElvatroAppDb_Impl;

import app.location7.ConnectionConverter;

import dao.AbstractDao;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import identity.Identifiable;

import java.util.ArrayList;
import java.util.List;

import androidx.room.RoomSQLiteQuery;

import model.Interval;

/**
 * Maps rows of the interval table to Interval records. Every write runs its statement between
 * db.beginTransaction() and db.endTransaction(), and db.setTransactionSuccessful() comes only after the statement has returned. If a statement
 * throws, db.setTransactionSuccessful() is skipped, but db.endTransaction() still runs from the finally block.
 */
public final class IntervalDaoImpl extends AbstractDao {

   /**
    * Every method runs its SQL against this database, and each helper below was built with the
    * same instance, so their statements and this class's transactions share one connection.
    */
   public final RoomDatabase db;

   /**
    * Only touched through getClass() before each row conversion; the conversion itself goes
    * through the static ConnectionConverter.select.
    */
   public final ConnectionConverter converter = new ConnectionConverter();

   /**
    * Shared by insertAndReturnIds for batches and insertConnectionOnConflict for single rows.
    */
   public final InsertIntervalIgnore insertIntervalIgnore;

   /**
    * Used only by insertConnection.
    */
   public final InsertIntervalReplace insertIntervalReplace;

   /**
    * Used only by delete(Identifiable), which returns this helper's changed-row count.
    */
   public final UpdateInterval updateInterval;

   /**
    * Its statement is acquired by deleteById, which binds the id to its first parameter.
    */
   public final DeleteByAccessesBefore deleteByAccessesBefore;

   /**
    * Its statement is acquired by deleteAll with nothing bound.
    */
   public final DeleteAllIntervals deleteAllIntervals;

   /**
    * Its statement is acquired by deleteByAbandonedId with the key bound to parameter 1.
    */
   public final DeleteAllocatedIntervals deleteAllocatedIntervals;


   /**
    * The insert and update helpers also receive this instance, while the delete helpers get only
    * the database. The database is stored first, before any helper is built.
    */
   public IntervalDaoImpl(ElvatroAppDb_Impl database) {
      this.db = database;
      this.insertIntervalIgnore = new InsertIntervalIgnore(this, database);
      this.insertIntervalReplace = new InsertIntervalReplace(this, database);
      // created here but not kept
      new DeleteIntervalByKey(database);
      this.updateInterval = new UpdateInterval(this, database);
      new DeleteByAbandonedInlinePlayback(database);
      new DeleteByAccessory(database);
      this.deleteByAccessesBefore = new DeleteByAccessesBefore(database);
      new DeleteByAccessesIn(database);
      this.deleteAllIntervals = new DeleteAllIntervals(database);
      this.deleteAllocatedIntervals = new DeleteAllocatedIntervals(database);
   }

   /**
    * Removes every interval row. The statement is taken from the helper before db.beginTransaction() and handed
    * back with f() in the finally block, so it is returned even when the delete throws.
    */
   @Override
   public final void deleteAll() {
      // The check runs before the statement is acquired, so a failing check leaves nothing to
      // release.
      this.db.assertNotSuspendingTransaction();
      SupportSQLiteStatement statement = this.deleteAllIntervals.acquire();
      this.db.beginTransaction();

      try {
         statement.executeUpdateDelete();
         this.db.setTransactionSuccessful();
      } finally {
         this.db.endTransaction();
         this.deleteAllIntervals.release(statement);
      }

   }

   /**
    * Deletes through the deleteByAccessesBefore statement and returns the row count that
    * executeUpdateDelete reports, which is 0 when nothing matches.
    */
   @Override
   public final int deleteById(long id) {
      this.db.assertNotSuspendingTransaction();
      SupportSQLiteStatement statement = this.deleteByAccessesBefore.acquire();
      // Binding happens before the transaction opens, so a failure while binding skips
      // beginTransaction, but it also skips the release in the finally block.
      statement.bindLong(1, id);
      this.db.beginTransaction();

      int deleted;
      try {
         deleted = statement.executeUpdateDelete();
         this.db.setTransactionSuccessful();
      } finally {
         // The transaction is closed first and the statement is handed back afterwards, so the
         // helper can reuse the statement only once this write is finished.
         this.db.endTransaction();
         this.deleteByAccessesBefore.release(statement);
      }

      return deleted;
   }

   /**
    * All of the given intervals are written between a single db.beginTransaction() and db.endTransaction() pair. Either the
    * whole batch reaches db.setTransactionSuccessful() or none of it does. The returned list comes straight from k().
    */
   @Override
   public final List insertAndReturnIds(List intervals) {
      this.db.assertNotSuspendingTransaction();
      this.db.beginTransaction();

      List ids;
      try {
         // A failure partway through the list makes the finally block end the transaction without
         // the success mark, so rows already written in this call are not kept.
         ids = this.insertIntervalIgnore.insertAndReturnIdsList(intervals);
         this.db.setTransactionSuccessful();
      } finally {
         this.db.endTransaction();
      }

      return ids;
   }

   /**
    * Writes one Interval through insertIntervalReplace inside its own transaction and returns the
    * id that helper reports. A non-Interval entry fails at the cast before any database call.
    */
   @Override
   public final long insertConnection(Entity entry) {
      Interval interval = (Interval) entry;
      this.db.assertNotSuspendingTransaction();
      this.db.beginTransaction();

      long id;
      try {
         id = this.insertIntervalReplace.insertAndReturnId(interval);
         this.db.setTransactionSuccessful();
      } finally {
         this.db.endTransaction();
      }

      return id;
   }

   @Override
   public final Entity findClosestByAllowReload(long target) {
      // Rows are ranked by their distance from target. With target 100 and rows whose allow_reload
      // is 90 and 115, the distances are 10 and 15, so the 90 row is returned. Rows at equal
      // distance have no defined order.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire(
            "SELECT * FROM interval ORDER BY ABS(allow_reload - ?) ASC LIMIT 1",
            1
      );
      query.bindLong(1, target);
      this.db.assertNotSuspendingTransaction();
      Interval result = null;
      // The query runs outside any transaction this class opens.
      Cursor cursor = DBUtil.query(this.db, query, false, null);

      try {
         // Columns are looked up by name rather than position, so the mapping survives a change in
         // column order but throws if a column is missing.
         int abandonedInlinePlaybackIndex = CursorUtil.getColumnIndexOrThrow(cursor, "abandoned_inline_playback");
         int adjustIndex = CursorUtil.getColumnIndexOrThrow(cursor, "adjust");
         int allowReloadIndex = CursorUtil.getColumnIndexOrThrow(cursor, "allow_reload");
         int renamedFromIndex = CursorUtil.getColumnIndexOrThrow(cursor, "renamed_from");
         int paramIndex = CursorUtil.getColumnIndexOrThrow(cursor, "param");
         int accessesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "accesses");
         int accessoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "accessory");
         int alreadyAllocatedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "already_allocated");
         int animatedTitlesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "animated_titles");
         // An empty table leaves result null, and the method returns null.
         if(cursor.moveToFirst()) {
            long abandonedInlinePlayback = cursor.getLong(abandonedInlinePlaybackIndex);
            // Text columns are checked for NULL so that SQL NULL becomes a Java null instead of
            // whatever getString would give.
            String adjust = cursor.isNull(adjustIndex) ? null : cursor.getString(adjustIndex);
            long allowReload = cursor.getLong(allowReloadIndex);
            String renamedFrom = cursor.isNull(renamedFromIndex) ? null : cursor.getString(renamedFromIndex);
            String param = cursor.isNull(paramIndex) ? null : cursor.getString(paramIndex);
            long accesses = cursor.getLong(accessesIndex);
            String accessory = cursor.isNull(accessoryIndex) ? null : cursor.getString(accessoryIndex);
            // Any nonzero stored value reads as true, so 1 and 2 both map to allocated.
            boolean alreadyAllocated = cursor.getInt(alreadyAllocatedIndex) != 0;
            int animatedTitles = cursor.getInt(animatedTitlesIndex);
            // Has no effect on the result, because select is called statically on the class, not
            // on this instance.
            this.converter.getClass();
            result = new Interval(abandonedInlinePlayback, adjust, allowReload, renamedFrom, param, accesses, accessory, alreadyAllocated, ConnectionConverter.select(animatedTitles));
         }

         // Both the success path and the catch path close the cursor before releasing the query,
         // so the pooled query is never returned while its cursor is still open.
         cursor.close();
         query.release();
         return result;
      } catch(Throwable error) {
         cursor.close();
         query.release();
         // The original Throwable is rethrown unchanged once the cleanup is done.
         throw error;
      }
   }

   /**
    * Returns up to limit rows, most-accessed first, as a new list that is empty when no rows
    * exist. A negative limit is treated by SQLite as no limit.
    */
   @Override
   public final List findTopByAccesses(int limit) {
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM interval ORDER BY accesses DESC LIMIT ?", 1);
      query.bindLong(1, limit);
      this.db.assertNotSuspendingTransaction();
      Cursor cursor = DBUtil.query(this.db, query, false, null);

      try {
         int abandonedInlinePlaybackIndex = CursorUtil.getColumnIndexOrThrow(cursor, "abandoned_inline_playback");
         int adjustIndex = CursorUtil.getColumnIndexOrThrow(cursor, "adjust");
         int allowReloadIndex = CursorUtil.getColumnIndexOrThrow(cursor, "allow_reload");
         int renamedFromIndex = CursorUtil.getColumnIndexOrThrow(cursor, "renamed_from");
         int paramIndex = CursorUtil.getColumnIndexOrThrow(cursor, "param");
         int accessesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "accesses");
         int accessoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "accessory");
         int alreadyAllocatedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "already_allocated");
         int animatedTitlesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "animated_titles");
         // The list is presized to the row count, so adding the rows never needs to grow it.
         ArrayList results = new ArrayList(cursor.getCount());
         while(cursor.moveToNext()) {
            long abandonedInlinePlayback = cursor.getLong(abandonedInlinePlaybackIndex);
            String adjust = cursor.isNull(adjustIndex) ? null : cursor.getString(adjustIndex);
            long allowReload = cursor.getLong(allowReloadIndex);
            String renamedFrom = cursor.isNull(renamedFromIndex) ? null : cursor.getString(renamedFromIndex);
            String param = cursor.isNull(paramIndex) ? null : cursor.getString(paramIndex);
            long accesses = cursor.getLong(accessesIndex);
            String accessory = cursor.isNull(accessoryIndex) ? null : cursor.getString(accessoryIndex);
            boolean alreadyAllocated = cursor.getInt(alreadyAllocatedIndex) != 0;
            int animatedTitles = cursor.getInt(animatedTitlesIndex);
            this.converter.getClass();
            results.add(new Interval(abandonedInlinePlayback, adjust, allowReload, renamedFrom, param, accesses, accessory, alreadyAllocated, ConnectionConverter.select(animatedTitles)));
         }

         cursor.close();
         query.release();
         return results;
      } catch(Throwable error) {
         cursor.close();
         query.release();
         throw error;
      }
   }

   /**
    * Returns the first row whose abandoned_inline_playback equals key, or null when none does. The
    * IN list holds only the single bound value.
    */
   @Override
   public final Entity findByAbandonedInlinePlayback(long key) {
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire(
            "SELECT * FROM interval WHERE abandoned_inline_playback IN (?)",
            1
      );
      query.bindLong(1, key);
      this.db.assertNotSuspendingTransaction();
      Interval result = null;
      Cursor cursor = DBUtil.query(this.db, query, false, null);

      try {
         int abandonedInlinePlaybackIndex = CursorUtil.getColumnIndexOrThrow(cursor, "abandoned_inline_playback");
         int adjustIndex = CursorUtil.getColumnIndexOrThrow(cursor, "adjust");
         int allowReloadIndex = CursorUtil.getColumnIndexOrThrow(cursor, "allow_reload");
         int renamedFromIndex = CursorUtil.getColumnIndexOrThrow(cursor, "renamed_from");
         int paramIndex = CursorUtil.getColumnIndexOrThrow(cursor, "param");
         int accessesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "accesses");
         int accessoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "accessory");
         int alreadyAllocatedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "already_allocated");
         int animatedTitlesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "animated_titles");
         if(cursor.moveToFirst()) {
            long abandonedInlinePlayback = cursor.getLong(abandonedInlinePlaybackIndex);
            String adjust = cursor.isNull(adjustIndex) ? null : cursor.getString(adjustIndex);
            long allowReload = cursor.getLong(allowReloadIndex);
            String renamedFrom = cursor.isNull(renamedFromIndex) ? null : cursor.getString(renamedFromIndex);
            String param = cursor.isNull(paramIndex) ? null : cursor.getString(paramIndex);
            long accesses = cursor.getLong(accessesIndex);
            String accessory = cursor.isNull(accessoryIndex) ? null : cursor.getString(accessoryIndex);
            boolean alreadyAllocated = cursor.getInt(alreadyAllocatedIndex) != 0;
            int animatedTitles = cursor.getInt(animatedTitlesIndex);
            this.converter.getClass();
            result = new Interval(abandonedInlinePlayback, adjust, allowReload, renamedFrom, param, accesses, accessory, alreadyAllocated, ConnectionConverter.select(animatedTitles));
         }

         cursor.close();
         query.release();
         return result;
      } catch(Throwable error) {
         cursor.close();
         query.release();
         throw error;
      }
   }

   /**
    * The SQL takes adjust first and animated_titles second, which is the reverse of this method's
    * parameter order. The LIMIT is always bound to 1, so the list holds at most one row, the one
    * with the highest accesses.
    */
   @Override
   public final List findByAdjustAndAnimatedTitles(int animatedTitlesValue, String adjustValue) {
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire(
            "SELECT * FROM interval WHERE adjust = ? AND animated_titles = ? ORDER BY accesses DESC LIMIT ?",
            3
      );
      // A null adjustValue binds NULL, and in SQL adjust = NULL is never true, so that call
      // returns an empty list.
      if(adjustValue == null) {
         query.bindNull(1);
      }
      else {
         query.bindString(1, adjustValue);
      }

      // The int is widened to long because SQLite binds integers as 64-bit values.
      query.bindLong(2, ((long)animatedTitlesValue));
      query.bindLong(3, 1);
      this.db.assertNotSuspendingTransaction();
      Cursor cursor = DBUtil.query(this.db, query, false, null);

      try {
         int abandonedInlinePlaybackIndex = CursorUtil.getColumnIndexOrThrow(cursor, "abandoned_inline_playback");
         int adjustIndex = CursorUtil.getColumnIndexOrThrow(cursor, "adjust");
         int allowReloadIndex = CursorUtil.getColumnIndexOrThrow(cursor, "allow_reload");
         int renamedFromIndex = CursorUtil.getColumnIndexOrThrow(cursor, "renamed_from");
         int paramIndex = CursorUtil.getColumnIndexOrThrow(cursor, "param");
         int accessesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "accesses");
         int accessoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "accessory");
         int alreadyAllocatedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "already_allocated");
         int animatedTitlesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "animated_titles");
         ArrayList results = new ArrayList(cursor.getCount());
         while(cursor.moveToNext()) {
            long abandonedInlinePlayback = cursor.getLong(abandonedInlinePlaybackIndex);
            String adjust = cursor.isNull(adjustIndex) ? null : cursor.getString(adjustIndex);
            long allowReload = cursor.getLong(allowReloadIndex);
            String renamedFrom = cursor.isNull(renamedFromIndex) ? null : cursor.getString(renamedFromIndex);
            String param = cursor.isNull(paramIndex) ? null : cursor.getString(paramIndex);
            long accesses = cursor.getLong(accessesIndex);
            String accessory = cursor.isNull(accessoryIndex) ? null : cursor.getString(accessoryIndex);
            boolean alreadyAllocated = cursor.getInt(alreadyAllocatedIndex) != 0;
            int animatedTitles = cursor.getInt(animatedTitlesIndex);
            this.converter.getClass();
            results.add(new Interval(abandonedInlinePlayback, adjust, allowReload, renamedFrom, param, accesses, accessory, alreadyAllocated, ConnectionConverter.select(animatedTitles)));
         }

         cursor.close();
         query.release();
         return results;
      } catch(Throwable error) {
         cursor.close();
         query.release();
         throw error;
      }
   }

   /**
    * Sets already_allocated to 1 on every row whose abandoned_inline_playback is in ids and
    * returns how many rows changed. Those rows then no longer appear in
    * findUnallocatedTopByAccesses.
    */
   @Override
   public final int markAllocated(ArrayList ids) {
      this.db.assertNotSuspendingTransaction();
      StringBuilder builder = StringUtil.newStringBuilder();
      builder.append("UPDATE interval SET already_allocated = ");
      builder.append("?");
      builder.append(" WHERE abandoned_inline_playback in (");
      // One placeholder per id. For three ids the statement ends with in (?,?,?), and the ids are
      // bound to positions 2, 3 and 4, because position 1 holds the flag.
      StringUtil.appendPlaceholders(builder, ids.size());
      builder.append(")");
      SupportSQLiteStatement statement = this.db.compileStatement(builder.toString());
      statement.bindLong(1, 1);
      int index = 2;
      for(Object item: ids) {
         // Any element that is not a Long throws ClassCastException before the transaction opens.
         // A null element is bound as NULL, which matches no row.
         Long id = (Long)item;
         if(id == null) {
            statement.bindNull(index);
         }
         else {
            statement.bindLong(index, id.longValue());
         }

         ++index;
      }

      // The transaction covers only the execution, since the compiling and binding above do not
      // change the table.
      this.db.beginTransaction();

      int updated;
      try {
         updated = statement.executeUpdateDelete();
         this.db.setTransactionSuccessful();
      } finally {
         this.db.endTransaction();
      }

      return updated;
   }

   /**
    * Same shape as insertConnection but goes through insertIntervalIgnore, and it returns whatever
    * id that helper produces for the single row.
    */
   @Override
   public final long insertConnectionOnConflict(Entity entry) {
      Interval interval = (Interval) entry;
      this.db.assertNotSuspendingTransaction();
      this.db.beginTransaction();

      long id;
      try {
         id = this.insertIntervalIgnore.insertAndReturnId(interval);
         this.db.setTransactionSuccessful();
      } finally {
         this.db.endTransaction();
      }

      return id;
   }

   /**
    * Runs the deleteAllocatedIntervals statement with key as its only parameter and returns the
    * deleted-row count.
    */
   @Override
   public final int deleteByAbandonedId(long key) {
      this.db.assertNotSuspendingTransaction();
      SupportSQLiteStatement statement = this.deleteAllocatedIntervals.acquire();
      statement.bindLong(1, key);
      this.db.beginTransaction();

      int deleted;
      try {
         deleted = statement.executeUpdateDelete();
         this.db.setTransactionSuccessful();
      } finally {
         this.db.endTransaction();
         this.deleteAllocatedIntervals.release(statement);
      }

      return deleted;
   }

   /**
    * Unlike the other methods, this one does not call db.assertNotSuspendingTransaction() first. Whatever reads
    * super.findCached performs all run between the same db.beginTransaction() and db.endTransaction() calls. If the superclass
    * returns something other than an Interval, the cast throws.
    */
   @Override
   public final Entity findFirst(String adjust, int animatedTitles) {
      this.db.beginTransaction();

      Interval result;
      try {
         // The superclass lookup runs with this class's transaction already open, so whatever the
         // superclass does inside it sees one consistent snapshot.
         result = (Interval) super.findFirst(adjust, animatedTitles);
         this.db.setTransactionSuccessful();
      } finally {
         this.db.endTransaction();
      }

      return result;
   }

   /**
    * Like findClosestByAllowReload, but limited to rows with the given adjust. With adjust "x",
    * target 50 and matching rows at 40 and 70, the distances are 10 and 20, so the 40 row is
    * returned. A null adjustValue matches nothing and gives null.
    */
   @Override
   public final Entity findByAdjustOrderedByAllowReload(String adjustValue, long target) {
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire(
            "SELECT * FROM interval WHERE adjust = ? ORDER BY ABS(allow_reload - ?) ASC LIMIT 1",
            2
      );
      if(adjustValue == null) {
         query.bindNull(1);
      }
      else {
         query.bindString(1, adjustValue);
      }

      query.bindLong(2, target);
      this.db.assertNotSuspendingTransaction();
      Interval result = null;
      Cursor cursor = DBUtil.query(this.db, query, false, null);

      try {
         int abandonedInlinePlaybackIndex = CursorUtil.getColumnIndexOrThrow(cursor, "abandoned_inline_playback");
         int adjustIndex = CursorUtil.getColumnIndexOrThrow(cursor, "adjust");
         int allowReloadIndex = CursorUtil.getColumnIndexOrThrow(cursor, "allow_reload");
         int renamedFromIndex = CursorUtil.getColumnIndexOrThrow(cursor, "renamed_from");
         int paramIndex = CursorUtil.getColumnIndexOrThrow(cursor, "param");
         int accessesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "accesses");
         int accessoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "accessory");
         int alreadyAllocatedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "already_allocated");
         int animatedTitlesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "animated_titles");
         if(cursor.moveToFirst()) {
            long abandonedInlinePlayback = cursor.getLong(abandonedInlinePlaybackIndex);
            String adjust = cursor.isNull(adjustIndex) ? null : cursor.getString(adjustIndex);
            long allowReload = cursor.getLong(allowReloadIndex);
            String renamedFrom = cursor.isNull(renamedFromIndex) ? null : cursor.getString(renamedFromIndex);
            String param = cursor.isNull(paramIndex) ? null : cursor.getString(paramIndex);
            long accesses = cursor.getLong(accessesIndex);
            String accessory = cursor.isNull(accessoryIndex) ? null : cursor.getString(accessoryIndex);
            boolean alreadyAllocated = cursor.getInt(alreadyAllocatedIndex) != 0;
            int animatedTitles = cursor.getInt(animatedTitlesIndex);
            this.converter.getClass();
            result = new Interval(abandonedInlinePlayback, adjust, allowReload, renamedFrom, param, accesses, accessory, alreadyAllocated, ConnectionConverter.select(animatedTitles));
         }

         cursor.close();
         query.release();
         return result;
      } catch(Throwable error) {
         cursor.close();
         query.release();
         throw error;
      }
   }

   /**
    * The Identifiable is cast through Object to Interval, so passing a different type fails with
    * ClassCastException at runtime. The result is the changed-row count from h().
    */
   @Override
   public final int delete(Identifiable item) {
      Interval interval = (Interval) (Object) item;
      this.db.assertNotSuspendingTransaction();
      this.db.beginTransaction();

      int changed;
      try {
         // This method adds only the transaction around the helper call, and the helper decides
         // which row changes.
         changed = this.updateInterval.handle(interval);
         this.db.setTransactionSuccessful();
      } finally {
         this.db.endTransaction();
      }

      return changed;
   }

   /**
    * Deletes every row whose abandoned_inline_playback is in ids and returns the count. For ids
    * [5, 9] the SQL becomes IN (?,?) with 5 at position 1 and 9 at position 2. Null elements bind
    * as NULL and match no row.
    */
   @Override
   public final int deleteAllByIds(List ids) {
      this.db.assertNotSuspendingTransaction();
      StringBuilder builder = StringUtil.newStringBuilder();
      builder.append("DELETE FROM interval WHERE abandoned_inline_playback IN (");
      StringUtil.appendPlaceholders(builder, ids.size());
      builder.append(")");
      SupportSQLiteStatement statement = this.db.compileStatement(builder.toString());
      // Binding starts at 1 because this statement, unlike markAllocated, has no leading
      // parameter.
      int index = 1;
      for(Object item: ids) {
         Long id = (Long)item;
         if(id == null) {
            statement.bindNull(index);
         }
         else {
            statement.bindLong(index, id.longValue());
         }

         ++index;
      }

      this.db.beginTransaction();

      int deleted;
      try {
         deleted = statement.executeUpdateDelete();
         this.db.setTransactionSuccessful();
      } finally {
         this.db.endTransaction();
      }

      return deleted;
   }

   /**
    * Returns up to limit rows that still have already_allocated equal to 0, most-accessed first.
    * Passing the returned rows' keys to markAllocated excludes them from later calls.
    */
   @Override
   public final List findUnallocatedTopByAccesses(int limit) {
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire(
            "SELECT * FROM interval WHERE already_allocated = ? ORDER BY accesses DESC LIMIT ?",
            2
      );
      // The flag is bound as 0 instead of being written into the SQL text, so only rows with
      // already_allocated equal to 0 match, and any other stored value is excluded.
      query.bindLong(1, 0);
      query.bindLong(2, ((long)limit));
      this.db.assertNotSuspendingTransaction();
      Cursor cursor = DBUtil.query(this.db, query, false, null);

      try {
         int abandonedInlinePlaybackIndex = CursorUtil.getColumnIndexOrThrow(cursor, "abandoned_inline_playback");
         int adjustIndex = CursorUtil.getColumnIndexOrThrow(cursor, "adjust");
         int allowReloadIndex = CursorUtil.getColumnIndexOrThrow(cursor, "allow_reload");
         int renamedFromIndex = CursorUtil.getColumnIndexOrThrow(cursor, "renamed_from");
         int paramIndex = CursorUtil.getColumnIndexOrThrow(cursor, "param");
         int accessesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "accesses");
         int accessoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "accessory");
         int alreadyAllocatedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "already_allocated");
         int animatedTitlesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "animated_titles");
         ArrayList results = new ArrayList(cursor.getCount());
         while(cursor.moveToNext()) {
            long abandonedInlinePlayback = cursor.getLong(abandonedInlinePlaybackIndex);
            String adjust = cursor.isNull(adjustIndex) ? null : cursor.getString(adjustIndex);
            long allowReload = cursor.getLong(allowReloadIndex);
            String renamedFrom = cursor.isNull(renamedFromIndex) ? null : cursor.getString(renamedFromIndex);
            String param = cursor.isNull(paramIndex) ? null : cursor.getString(paramIndex);
            long accesses = cursor.getLong(accessesIndex);
            String accessory = cursor.isNull(accessoryIndex) ? null : cursor.getString(accessoryIndex);
            boolean alreadyAllocated = cursor.getInt(alreadyAllocatedIndex) != 0;
            int animatedTitles = cursor.getInt(animatedTitlesIndex);
            this.converter.getClass();
            results.add(new Interval(abandonedInlinePlayback, adjust, allowReload, renamedFrom, param, accesses, accessory, alreadyAllocated, ConnectionConverter.select(animatedTitles)));
         }

         cursor.close();
         query.release();
         return results;
      } catch(Throwable error) {
         cursor.close();
         query.release();
         throw error;
      }
   }
}
