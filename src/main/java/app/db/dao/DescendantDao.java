/*
 * Maps rows of the descendant table to TrackPoint objects and writes them back through Room. Reads
 * build a RoomSQLiteQuery, run it through DBUtil.query, look up each column index by name once,
 * then copy each row into a new TrackPoint. Write methods go through the adapters and pooled
 * statements built in the constructor, each inside its own beginTransaction,
 * setTransactionSuccessful and endTransaction bracket, so a throw rolls the change back. Several
 * wrappers open a transaction around another read, so that read joins the outer transaction. The
 * abandoned_inline_playback column is the key for lookups, id-list deletes and the allocation flag
 * update.
 */
package app.db.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.TrackPoint;
import dao.AbstractDao;
import com.elvatro.db.ElvatroAppDb;
import identity.Identifiable;
import entity.Entity;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the AbstractDao operations for TrackPoint rows; findFirst is the one method here that
 * calls back into the superclass.
 */
public final class DescendantDao extends AbstractDao {
    /**
     * Shared database handle that every method here uses to query, compile statements and open
     * transactions.
     */
    public final RoomDatabase db;
    /**
     * Used by both insertAndReturnIds and insertConnection; insertConnectionOnConflict uses
     * singleInsertAdapter instead.
     */
    public final DescendantInsertAdapter insertAdapter;
    public final DescendantSingleInsertAdapter singleInsertAdapter;
    /**
     * Backs delete(Identifiable); the count it returns is passed straight to the caller.
     */
    public final DescendantDeleteOrUpdateAdapter deleteOrUpdateAdapter;
    /**
     * Pooled statement behind deleteById, with one long bound at index 1 on each use and returned
     * to its pool afterwards.
     */
    public final DescendantValueStatement valueStatement;
    public final DescendantClearStatement clearStatement;
    /**
     * Pooled statement behind deleteByAbandonedId, used with the same acquire, bind, execute and
     * release cycle as valueStatement.
     */
    public final DescendantOtherValueStatement otherValueStatement;
    public final DescendantSpareStatement spareStatement;

    /**
     * Every adapter and statement is built against the same database passed in here, so they all
     * share its connection and transactions.
     */
    public DescendantDao(ElvatroAppDb database) {
        db = database;
        insertAdapter = new DescendantInsertAdapter(database);
        singleInsertAdapter = new DescendantSingleInsertAdapter(database);
        new DescendantSpareAdapter(database);
        deleteOrUpdateAdapter = new DescendantDeleteOrUpdateAdapter(database);
        new DescendantUnusedAdapter(database);
        new DescendantIdleAdapter(database);
        valueStatement = new DescendantValueStatement(database);
        new DescendantUnusedStatement(database);
        clearStatement = new DescendantClearStatement(database);
        otherValueStatement = new DescendantOtherValueStatement(database);
        spareStatement = new DescendantSpareStatement(database);
    }

    /**
     * Clears the table using the pooled clear statement. The statement is acquired before db.beginTransaction(),
     * and db.endTransaction() runs in finally before the statement goes back to its pool, so it is released
     * even when execution throws.
     */
    @Override
    public final void deleteAll() {
        // Checked before the statement is acquired, so a call from a suspending transaction fails
        // without holding a pooled statement.
        db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = clearStatement.acquire();
        db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            clearStatement.release(statement);
        }
    }

    /**
     * Returns the row whose apply value is nearest to target, or null when the table is empty.
     * Example: apply values 100, 140 and 190 with target 150 give distances 50, 10 and 40, so the
     * row with 140 is returned. Rows at an equal distance come back in whatever order SQLite
     * yields.
     */
    @Override
    public final TrackPoint findClosestByAllowReload(long target) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM descendant ORDER BY ABS(apply - ?) ASC LIMIT 1", 1);
        query.bindLong(1, target);
        db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(db, query, false, null);
        TrackPoint point;
        try {
            // Each index is resolved once before reading; getColumnIndexOrThrow throws if a column
            // name is missing from the result, so a renamed column fails here instead of reading
            // the wrong field.
            int abandonedInlinePlaybackColumn = CursorUtil.getColumnIndexOrThrow(cursor, "abandoned_inline_playback");
            int accessibleColumn = CursorUtil.getColumnIndexOrThrow(cursor, "accessible");
            int applyColumn = CursorUtil.getColumnIndexOrThrow(cursor, "apply");
            int backgroundMusicColumn = CursorUtil.getColumnIndexOrThrow(cursor, "background_music");
            int beamColumn = CursorUtil.getColumnIndexOrThrow(cursor, "beam");
            int capturedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "captured");
            int eofColumn = CursorUtil.getColumnIndexOrThrow(cursor, "eof");
            int extractedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "extracted");
            int highResolutionColumn = CursorUtil.getColumnIndexOrThrow(cursor, "high_resolution");
            int measuresColumn = CursorUtil.getColumnIndexOrThrow(cursor, "measures");
            int mixedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "mixed");
            int alreadyAllocatedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "already_allocated");
            int accessoryColumn = CursorUtil.getColumnIndexOrThrow(cursor, "accessory");
            // moveToFirst is false on an empty result, which is how the method comes to return
            // null.
            if (cursor.moveToFirst()) {
                // These five values go into primitive fields, so they are read without a null
                // check.
                long abandonedInlinePlayback = cursor.getLong(abandonedInlinePlaybackColumn);
                long accessible = cursor.getLong(accessibleColumn);
                long apply = cursor.getLong(applyColumn);
                double backgroundMusic = cursor.getDouble(backgroundMusicColumn);
                double beam = cursor.getDouble(beamColumn);
                // The nullable columns are tested with isNull first, so a stored NULL becomes a
                // null field rather than a number or string produced by the cursor.
                String captured = cursor.isNull(capturedColumn) ? null : cursor.getString(capturedColumn);
                Double eof = cursor.isNull(eofColumn) ? null : Double.valueOf(cursor.getDouble(eofColumn));
                Float extracted = cursor.isNull(extractedColumn) ? null : Float.valueOf(cursor.getFloat(extractedColumn));
                Float highResolution = cursor.isNull(highResolutionColumn) ? null : Float.valueOf(cursor.getFloat(highResolutionColumn));
                Float measures = cursor.isNull(measuresColumn) ? null : Float.valueOf(cursor.getFloat(measuresColumn));
                Float mixed = cursor.isNull(mixedColumn) ? null : Float.valueOf(cursor.getFloat(mixedColumn));
                // Stored as an integer; any nonzero value, such as 1 or 2, reads as true and 0
                // reads as false.
                boolean alreadyAllocated = cursor.getInt(alreadyAllocatedColumn) != 0;
                String accessory = cursor.isNull(accessoryColumn) ? null : cursor.getString(accessoryColumn);
                // Argument order follows the TrackPoint constructor; the same thirteen-value
                // mapping is repeated in all four read methods, so a change to the columns must be
                // made in each.
                point = new TrackPoint(abandonedInlinePlayback, accessible, apply, backgroundMusic, beam, captured, eof, extracted, highResolution, measures, mixed, alreadyAllocated, accessory);
            } else {
                point = null;
            }
        } finally {
            // Both steps sit in finally so the cursor is closed and the query goes back to Room's
            // pool even when mapping throws.
            cursor.close();
            query.release();
        }
        return point;
    }

    /**
     * Binds value at index 1 of the pooled statement and returns the number of rows the statement
     * changed, 0 when nothing matched.
     */
    @Override
    public final int deleteById(long value) {
        db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = valueStatement.acquire();
        statement.bindLong(1, value);
        db.beginTransaction();
        int executeUpdateDelete;
        try {
            executeUpdateDelete = statement.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            // Released after endTransaction and inside finally, following the same order as
            // deleteAll.
            valueStatement.release(statement);
        }
        return executeUpdateDelete;
    }

    /**
     * The whole list is inserted in one transaction, so if the adapter throws partway through,
     * none of the rows are committed.
     */
    @Override
    public final List insertAndReturnIds(List list) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        List ids;
        try {
            ids = insertAdapter.insertAndReturnIdsList(list);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return ids;
    }

    @Override
    public final long insertConnectionOnConflict(Entity entity) {
        // The cast runs before any transaction is opened, so an entity that is not a TrackPoint
        // throws ClassCastException without touching the database.
        TrackPoint point = (TrackPoint) entity;
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        long id;
        try {
            id = singleInsertAdapter.insertAndReturnId(point);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return id;
    }

    /**
     * The query has no ORDER BY, so it returns up to limit rows in the order SQLite reads them. A
     * limit of 0 gives an empty list, and SQLite treats a negative limit as no upper bound.
     */
    @Override
    public final List findTopByAccesses(int limit) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM descendant LIMIT ?", 1);
        query.bindLong(1, limit);
        db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(db, query, false, null);
        ArrayList list;
        try {
            int abandonedInlinePlaybackColumn = CursorUtil.getColumnIndexOrThrow(cursor, "abandoned_inline_playback");
            int accessibleColumn = CursorUtil.getColumnIndexOrThrow(cursor, "accessible");
            int applyColumn = CursorUtil.getColumnIndexOrThrow(cursor, "apply");
            int backgroundMusicColumn = CursorUtil.getColumnIndexOrThrow(cursor, "background_music");
            int beamColumn = CursorUtil.getColumnIndexOrThrow(cursor, "beam");
            int capturedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "captured");
            int eofColumn = CursorUtil.getColumnIndexOrThrow(cursor, "eof");
            int extractedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "extracted");
            int highResolutionColumn = CursorUtil.getColumnIndexOrThrow(cursor, "high_resolution");
            int measuresColumn = CursorUtil.getColumnIndexOrThrow(cursor, "measures");
            int mixedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "mixed");
            int alreadyAllocatedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "already_allocated");
            int accessoryColumn = CursorUtil.getColumnIndexOrThrow(cursor, "accessory");
            // The capacity matches the row count, so the list does not need to grow while filling.
            list = new ArrayList<>(cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits each row once; an empty
            // result gives an empty list, never null.
            while (cursor.moveToNext()) {
                long abandonedInlinePlayback = cursor.getLong(abandonedInlinePlaybackColumn);
                long accessible = cursor.getLong(accessibleColumn);
                long apply = cursor.getLong(applyColumn);
                double backgroundMusic = cursor.getDouble(backgroundMusicColumn);
                double beam = cursor.getDouble(beamColumn);
                String captured = cursor.isNull(capturedColumn) ? null : cursor.getString(capturedColumn);
                Double eof = cursor.isNull(eofColumn) ? null : Double.valueOf(cursor.getDouble(eofColumn));
                Float extracted = cursor.isNull(extractedColumn) ? null : Float.valueOf(cursor.getFloat(extractedColumn));
                Float highResolution = cursor.isNull(highResolutionColumn) ? null : Float.valueOf(cursor.getFloat(highResolutionColumn));
                Float measures = cursor.isNull(measuresColumn) ? null : Float.valueOf(cursor.getFloat(measuresColumn));
                Float mixed = cursor.isNull(mixedColumn) ? null : Float.valueOf(cursor.getFloat(mixedColumn));
                boolean alreadyAllocated = cursor.getInt(alreadyAllocatedColumn) != 0;
                String accessory = cursor.isNull(accessoryColumn) ? null : cursor.getString(accessoryColumn);
                list.add(new TrackPoint(abandonedInlinePlayback, accessible, apply, backgroundMusic, beam, captured, eof, extracted, highResolution, measures, mixed, alreadyAllocated, accessory));
            }
        } finally {
            cursor.close();
            query.release();
        }
        return list;
    }

    @Override
    public final Entity findByAbandonedInlinePlayback(long id) {
        // IN with one placeholder acts as equality; if several rows share the value, only the
        // first one read is returned, and null when there is none.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM descendant WHERE abandoned_inline_playback IN (?)", 1);
        query.bindLong(1, id);
        db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(db, query, false, null);
        TrackPoint point;
        try {
            int abandonedInlinePlaybackColumn = CursorUtil.getColumnIndexOrThrow(cursor, "abandoned_inline_playback");
            int accessibleColumn = CursorUtil.getColumnIndexOrThrow(cursor, "accessible");
            int applyColumn = CursorUtil.getColumnIndexOrThrow(cursor, "apply");
            int backgroundMusicColumn = CursorUtil.getColumnIndexOrThrow(cursor, "background_music");
            int beamColumn = CursorUtil.getColumnIndexOrThrow(cursor, "beam");
            int capturedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "captured");
            int eofColumn = CursorUtil.getColumnIndexOrThrow(cursor, "eof");
            int extractedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "extracted");
            int highResolutionColumn = CursorUtil.getColumnIndexOrThrow(cursor, "high_resolution");
            int measuresColumn = CursorUtil.getColumnIndexOrThrow(cursor, "measures");
            int mixedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "mixed");
            int alreadyAllocatedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "already_allocated");
            int accessoryColumn = CursorUtil.getColumnIndexOrThrow(cursor, "accessory");
            if (cursor.moveToFirst()) {
                long abandonedInlinePlayback = cursor.getLong(abandonedInlinePlaybackColumn);
                long accessible = cursor.getLong(accessibleColumn);
                long apply = cursor.getLong(applyColumn);
                double backgroundMusic = cursor.getDouble(backgroundMusicColumn);
                double beam = cursor.getDouble(beamColumn);
                String captured = cursor.isNull(capturedColumn) ? null : cursor.getString(capturedColumn);
                Double eof = cursor.isNull(eofColumn) ? null : Double.valueOf(cursor.getDouble(eofColumn));
                Float extracted = cursor.isNull(extractedColumn) ? null : Float.valueOf(cursor.getFloat(extractedColumn));
                Float highResolution = cursor.isNull(highResolutionColumn) ? null : Float.valueOf(cursor.getFloat(highResolutionColumn));
                Float measures = cursor.isNull(measuresColumn) ? null : Float.valueOf(cursor.getFloat(measuresColumn));
                Float mixed = cursor.isNull(mixedColumn) ? null : Float.valueOf(cursor.getFloat(mixedColumn));
                boolean alreadyAllocated = cursor.getInt(alreadyAllocatedColumn) != 0;
                String accessory = cursor.isNull(accessoryColumn) ? null : cursor.getString(accessoryColumn);
                point = new TrackPoint(abandonedInlinePlayback, accessible, apply, backgroundMusic, beam, captured, eof, extracted, highResolution, measures, mixed, alreadyAllocated, accessory);
            } else {
                point = null;
            }
        } finally {
            cursor.close();
            query.release();
        }
        return point;
    }

    // The arguments are not used; only the first row is read inside the transaction.
    @Override
    public final List findByAdjustAndAnimatedTitles(int limit, String key) {
        // This method does not call assertNotSuspendingTransaction itself; findTopByAccesses does
        // that check once the transaction is already open.
        db.beginTransaction();
        List list;
        try {
            // The result holds zero or one TrackPoint, and it is empty when the table has no rows.
            list = findTopByAccesses(1);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return list;
    }

    /**
     * Sets already_allocated to 1 on every row whose key is in ids and returns how many rows
     * matched. Example: ids [5, 9, null] build "UPDATE descendant SET already_allocated = ? WHERE
     * abandoned_inline_playback in (?,?,?)", with index 1 bound to 1 and indexes 2 to 4 bound to
     * 5, 9 and NULL. In SQL a NULL never compares equal, so the null entry matches no row.
     */
    @Override
    public final int markAllocated(ArrayList ids) {
        db.assertNotSuspendingTransaction();
        StringBuilder builder = StringUtil.newStringBuilder();
        builder.append("UPDATE descendant SET already_allocated = ");
        builder.append("?");
        builder.append(" WHERE abandoned_inline_playback in (");
        StringUtil.appendPlaceholders(builder, ids.size());
        String sql = builder.append(")").toString();
        // Compiled fresh on each call rather than taken from a pool, because the SQL text depends
        // on how many ids are passed.
        SupportSQLiteStatement statement = db.compileStatement(sql);
        // The flag is written as 1, which the read methods map to true and which
        // findUnallocatedTopByAccesses then excludes.
        statement.bindLong(1, 1);
        int index = 2;
        // The raw list is cast to ArrayList<Long>, so an element that is not a Long throws
        // ClassCastException while binding, before any transaction opens.
        for (Long id : (ArrayList<Long>) ids) {
            if (id == null) {
                statement.bindNull(index);
            } else {
                statement.bindLong(index, id);
            }
            index++;
        }
        // Binding happens before db.beginTransaction(), and only execution sits inside the try. The returned
        // count covers rows that matched, not the number of ids passed.
        db.beginTransaction();
        int executeUpdateDelete;
        try {
            executeUpdateDelete = statement.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return executeUpdateDelete;
    }

    /**
     * Uses insertAdapter, the same adapter as the list insert, rather than singleInsertAdapter, so
     * conflicts are handled the way that adapter defines.
     */
    @Override
    public final long insertConnection(Entity entity) {
        TrackPoint point = (TrackPoint) entity;
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        long id;
        try {
            id = insertAdapter.insertAndReturnId(point);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return id;
    }

    /**
     * Same acquire, bind, execute and release cycle as deleteById, but through
     * otherValueStatement; the count of changed rows is returned.
     */
    @Override
    public final int deleteByAbandonedId(long value) {
        db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = otherValueStatement.acquire();
        statement.bindLong(1, value);
        db.beginTransaction();
        int executeUpdateDelete;
        try {
            executeUpdateDelete = statement.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            otherValueStatement.release(statement);
        }
        return executeUpdateDelete;
    }

    /**
     * Runs the superclass lookup inside a transaction and casts its result; a null result passes
     * through the cast, but an Entity of another type throws ClassCastException and the
     * transaction ends without being marked successful.
     */
    @Override
    public final Entity findFirst(String key, int limit) {
        db.beginTransaction();
        TrackPoint point;
        try {
            point = (TrackPoint) super.findFirst(key, limit);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return point;
    }

    /**
     * Delegates to findClosestByAllowReload with target inside a transaction, so the result is the
     * row with the nearest apply value, or null for an empty table.
     */
    @Override
    public final Entity findByAdjustOrderedByAllowReload(String key, long target) {
        db.beginTransaction();
        TrackPoint point;
        try {
            point = findClosestByAllowReload(target);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return point;
    }

    /**
     * The entry is cast to TrackPoint before the transaction opens, and the adapter's count is
     * returned unchanged.
     */
    @Override
    public final int delete(Identifiable entry) {
        TrackPoint point = (TrackPoint) (Object) entry;
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        int handled;
        try {
            handled = deleteOrUpdateAdapter.handle(point);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return handled;
    }

    /**
     * Builds the placeholder list like markAllocated, but binding starts at index 1 because there
     * is no flag parameter. Example: ids [3, 7] give "DELETE FROM descendant WHERE
     * abandoned_inline_playback IN (?,?)" with 3 at index 1 and 7 at index 2. The result counts
     * the rows actually deleted, so ids with no row add nothing.
     */
    @Override
    public final int deleteAllByIds(List ids) {
        db.assertNotSuspendingTransaction();
        StringBuilder builder = StringUtil.newStringBuilder();
        builder.append("DELETE FROM descendant WHERE abandoned_inline_playback IN (");
        StringUtil.appendPlaceholders(builder, ids.size());
        String sql = builder.append(")").toString();
        SupportSQLiteStatement statement = db.compileStatement(sql);
        int index = 1;
        for (Long id : (List<Long>) ids) {
            if (id == null) {
                statement.bindNull(index);
            } else {
                statement.bindLong(index, id);
            }
            index++;
        }
        db.beginTransaction();
        int executeUpdateDelete;
        try {
            executeUpdateDelete = statement.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return executeUpdateDelete;
    }

    /**
     * Returns up to limit rows whose flag is 0, with the highest apply value first. Example:
     * unallocated rows with apply 10, 30 and 20 and a limit of 2 return 30 then 20. Rows that
     * markAllocated has set to 1 are left out.
     */
    @Override
    public final List findUnallocatedTopByAccesses(int limit) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM descendant WHERE already_allocated = ? ORDER BY apply DESC LIMIT ?", 2);
        // Bound as 0, so only rows that store exactly 0 match, whereas the mapper reads any
        // nonzero value as true.
        query.bindLong(1, 0);
        query.bindLong(2, limit);
        db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(db, query, false, null);
        ArrayList list;
        try {
            int abandonedInlinePlaybackColumn = CursorUtil.getColumnIndexOrThrow(cursor, "abandoned_inline_playback");
            int accessibleColumn = CursorUtil.getColumnIndexOrThrow(cursor, "accessible");
            int applyColumn = CursorUtil.getColumnIndexOrThrow(cursor, "apply");
            int backgroundMusicColumn = CursorUtil.getColumnIndexOrThrow(cursor, "background_music");
            int beamColumn = CursorUtil.getColumnIndexOrThrow(cursor, "beam");
            int capturedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "captured");
            int eofColumn = CursorUtil.getColumnIndexOrThrow(cursor, "eof");
            int extractedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "extracted");
            int highResolutionColumn = CursorUtil.getColumnIndexOrThrow(cursor, "high_resolution");
            int measuresColumn = CursorUtil.getColumnIndexOrThrow(cursor, "measures");
            int mixedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "mixed");
            int alreadyAllocatedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "already_allocated");
            int accessoryColumn = CursorUtil.getColumnIndexOrThrow(cursor, "accessory");
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                long abandonedInlinePlayback = cursor.getLong(abandonedInlinePlaybackColumn);
                long accessible = cursor.getLong(accessibleColumn);
                long apply = cursor.getLong(applyColumn);
                double backgroundMusic = cursor.getDouble(backgroundMusicColumn);
                double beam = cursor.getDouble(beamColumn);
                String captured = cursor.isNull(capturedColumn) ? null : cursor.getString(capturedColumn);
                Double eof = cursor.isNull(eofColumn) ? null : Double.valueOf(cursor.getDouble(eofColumn));
                Float extracted = cursor.isNull(extractedColumn) ? null : Float.valueOf(cursor.getFloat(extractedColumn));
                Float highResolution = cursor.isNull(highResolutionColumn) ? null : Float.valueOf(cursor.getFloat(highResolutionColumn));
                Float measures = cursor.isNull(measuresColumn) ? null : Float.valueOf(cursor.getFloat(measuresColumn));
                Float mixed = cursor.isNull(mixedColumn) ? null : Float.valueOf(cursor.getFloat(mixedColumn));
                boolean alreadyAllocated = cursor.getInt(alreadyAllocatedColumn) != 0;
                String accessory = cursor.isNull(accessoryColumn) ? null : cursor.getString(accessoryColumn);
                list.add(new TrackPoint(abandonedInlinePlayback, accessible, apply, backgroundMusic, beam, captured, eof, extracted, highResolution, measures, mixed, alreadyAllocated, accessory));
            }
        } finally {
            // Closing the cursor and releasing the query stay in finally, as in the other read
            // methods, so a mapping failure still frees both.
            cursor.close();
            query.release();
        }
        return list;
    }
}
