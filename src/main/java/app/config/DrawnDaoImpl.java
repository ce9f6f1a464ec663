/*
 * Reads and writes rows of the drawn table through Room, mapping each row to and from SyncRecord.
 * Each write that reaches the database runs in a transaction opened here: begin, do the work, mark
 * success, then end in a finally block, so a thrown error rolls back. Inserts and the update go
 * through adapter objects built in the constructor. Fixed deletes reuse pooled shared statements
 * that are acquired and released on each call, while the delete by id list compiles fresh SQL
 * every time. The three cursor readers build the same fifteen-column SyncRecord, and four finder
 * overrides only wrap another finder or the superclass call in a transaction.
 */
package app.config;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import dao.AbstractDao;
import app.data.SyncRecord;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import app.device.LongListParser;
import identity.Identifiable;
import entity.Entity;
import com.elvatro.db.ElvatroAppDb_Impl;

import java.util.ArrayList;
import java.util.List;

public final class DrawnDaoImpl extends AbstractDao {
    /**
     * Every method asserts on and opens transactions against this database, the one passed to the
     * constructor.
     */
    public final RoomDatabase database;
    /**
     * Adapter behind both the list insert and insertConnectionOnConflict; insertConnection uses
     * singleInsertAdapter instead.
     */
    public final ConnectionConverterHolder insertAdapter;
    /**
     * Pooled statement for the accesses-below delete; each acquire must be paired with a release
     * so later calls can reuse it.
     */
    public final DrawnDeleteAccessesBelowQuery deleteAccessesBelowStatement;
    public final DrawnDeleteAllQuery deleteAllStatement;
    public final SingleInsertAdapter singleInsertAdapter;
    /**
     * Adapter behind delete(); its handle call reports how many rows it changed.
     */
    public final UpdateAdapter updateAdapter;
    public final LongListParser __timeConverters = new LongListParser();

    /**
     * Builds each adapter and shared statement once, all bound to the same database, so every call
     * reuses them.
     */
    public DrawnDaoImpl(ElvatroAppDb_Impl elvatroAppDb_Impl) {
        this.database = elvatroAppDb_Impl;
        this.insertAdapter = new ConnectionConverterHolder(elvatroAppDb_Impl);
        this.singleInsertAdapter = new SingleInsertAdapter(elvatroAppDb_Impl);
        new DeleteByIdQuery(elvatroAppDb_Impl);
        this.updateAdapter = new UpdateAdapter(elvatroAppDb_Impl);
        new DrawnDeleteAbandonedPlaybackQuery(elvatroAppDb_Impl);
        new DrawnDeleteAccessoryQuery(elvatroAppDb_Impl);
        this.deleteAccessesBelowStatement = new DrawnDeleteAccessesBelowQuery(elvatroAppDb_Impl);
        new DrawnDeleteAccessesInQuery(elvatroAppDb_Impl);
        this.deleteAllStatement = new DrawnDeleteAllQuery(elvatroAppDb_Impl);
    }

    @Override
    public final List insertAndReturnIds(List records) {
        // Rejects a call made from inside a suspending transaction before any work starts.
        this.database.assertNotSuspendingTransaction();
        // One transaction covers the whole list, so a failure on any record rolls back the ones
        // already inserted and no ids are returned.
        this.database.beginTransaction();
        try {
            List ids = this.insertAdapter.insertAndReturnIdsList(records);
            // Marking success before endTransaction is what commits; if the insert throws, this
            // line is skipped and endTransaction rolls back.
            this.database.setTransactionSuccessful();
            return ids;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final long insertConnection(Entity entity) {
        // Any Entity that is not a SyncRecord fails here with ClassCastException, before a
        // transaction is opened.
        SyncRecord syncRecord = (SyncRecord) entity;
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Returns the row id that the single-insert adapter reports.
            long rowId = this.singleInsertAdapter.insertAndReturnId(syncRecord);
            this.database.setTransactionSuccessful();
            return rowId;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final long insertConnectionOnConflict(Entity entity) {
        SyncRecord syncRecord = (SyncRecord) entity;
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Same shape as insertConnection, but through insertAdapter, the adapter also used for
            // list inserts.
            long rowId = this.insertAdapter.insertAndReturnId(syncRecord);
            this.database.setTransactionSuccessful();
            return rowId;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final int delete(Identifiable identifiable) {
        // Casting through Object lets an Identifiable be cast to SyncRecord; an object of another
        // type still fails here.
        SyncRecord syncRecord = (SyncRecord) (Object) identifiable;
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // The result is whatever count updateAdapter.handle returns, 0 when no row matches.
            int updatedRows = this.updateAdapter.handle(syncRecord);
            this.database.setTransactionSuccessful();
            return updatedRows;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final int deleteById(long id) {
        return 0;
    }

    @Override
    public final int markAllocated(ArrayList items) {
        return 0;
    }

    @Override
    public final int deleteAllByIds(List ids) {
        this.database.assertNotSuspendingTransaction();
        // Example: a list of three ids produces DELETE FROM drawn WHERE abandoned_inline_playback
        // IN (?,?,?).
        StringBuilder builder = StringUtil.newStringBuilder();
        builder.append("DELETE FROM drawn WHERE abandoned_inline_playback IN (");
        StringUtil.appendPlaceholders(builder, ids.size());
        String sql = builder.append(")").toString();
        // Compiled on every call rather than pooled, because the placeholder count changes with
        // the list size.
        SupportSQLiteStatement statement = this.database.compileStatement(sql);
        // SQLite numbers bound parameters from 1, not 0.
        int i = 1;
        // The cast is unchecked, so an element that is not a Long throws ClassCastException while
        // binding.
        for (Long id : (List<Long>) ids) {
            if (id == null) {
                // A null id binds SQL NULL, which never equals a value in an IN list, so it
                // removes no row.
                statement.bindNull(i);
            } else {
                statement.bindLong(i, id);
            }
            i++;
        }
        this.database.beginTransaction();
        try {
            // Returns the number of rows deleted; ids with no matching row add nothing to the
            // count.
            int executeUpdateDelete = statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            return executeUpdateDelete;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final int deleteByAbandonedId(long accesses) {
        this.database.assertNotSuspendingTransaction();
        // The statement taken from the pool here is given back in the finally block.
        SupportSQLiteStatement statement = this.deleteAccessesBelowStatement.acquire();
        // The SQL is accesses < ?, so an argument of 5 removes rows with accesses 4 or lower and
        // keeps rows at 5.
        statement.bindLong(1, accesses);
        this.database.beginTransaction();
        try {
            int executeUpdateDelete = statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            return executeUpdateDelete;
        } finally {
            this.database.endTransaction();
            // The release runs after endTransaction even when the delete throws, so the shared
            // statement is always returned.
            this.deleteAccessesBelowStatement.release(statement);
        }
    }

    @Override
    public final void deleteAll() {
        this.database.assertNotSuspendingTransaction();
        // Removes every row; the deleted count is discarded.
        SupportSQLiteStatement statement = this.deleteAllStatement.acquire();
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteAllStatement.release(statement);
        }
    }

    @Override
    public final Entity findByAbandonedInlinePlayback(long id) {
        SyncRecord syncRecord;
        // With a single placeholder, IN (?) matches the same rows as equality; only the first
        // matching row is read below.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM drawn WHERE abandoned_inline_playback IN (?)", 1);
        query.bindLong(1, id);
        this.database.assertNotSuspendingTransaction();
        // false asks for no cursor copy and null passes no cancellation signal.
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            // Each column index is looked up by name once; a missing column throws
            // IllegalArgumentException.
            int abandonedInlinePlaybackIndex = CursorUtil.getColumnIndexOrThrow(cursor, "abandoned_inline_playback");
            int markedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "marked");
            int automatedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "automated");
            int newAgeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "new_age");
            int multiEditClipsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "multi_edit_clips");
            int actionSetSelectionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "action_set_selection");
            int apostropheIndex = CursorUtil.getColumnIndexOrThrow(cursor, "apostrophe");
            int surfaceSizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "surface_size");
            int cameraMotionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "camera_motion");
            int expandableIndex = CursorUtil.getColumnIndexOrThrow(cursor, "expandable");
            int highestIndex = CursorUtil.getColumnIndexOrThrow(cursor, "highest");
            int lockscreenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lockscreen");
            int accessesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "accesses");
            int accessoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "accessory");
            int slowMotionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "slow_motion");
            // An empty result makes moveToFirst return false, and the method then returns null.
            if (cursor.moveToFirst()) {
                long abandonedInlinePlayback = cursor.getLong(abandonedInlinePlaybackIndex);
                // Text columns are checked with isNull first, so SQL NULL becomes Java null rather
                // than an empty string.
                String marked = cursor.isNull(markedIndex) ? null : cursor.getString(markedIndex);
                String automated = cursor.isNull(automatedIndex) ? null : cursor.getString(automatedIndex);
                String newAge = cursor.isNull(newAgeIndex) ? null : cursor.getString(newAgeIndex);
                String multiEditClips = cursor.isNull(multiEditClipsIndex) ? null : cursor.getString(multiEditClipsIndex);
                String actionSetSelection = cursor.isNull(actionSetSelectionIndex) ? null : cursor.getString(actionSetSelectionIndex);
                String apostrophe = cursor.isNull(apostropheIndex) ? null : cursor.getString(apostropheIndex);
                String surfaceSize = cursor.isNull(surfaceSizeIndex) ? null : cursor.getString(surfaceSizeIndex);
                // Numeric columns are read as primitives with no null check.
                int cameraMotion = cursor.getInt(cameraMotionIndex);
                String expandable = cursor.isNull(expandableIndex) ? null : cursor.getString(expandableIndex);
                // Booleans are stored as integers: any nonzero value reads as true and 0 reads as
                // false.
                boolean highest = cursor.getInt(highestIndex) != 0;
                boolean lockscreen = cursor.getInt(lockscreenIndex) != 0;
                long accesses = cursor.getLong(accessesIndex);
                String accessory = cursor.isNull(accessoryIndex) ? null : cursor.getString(accessoryIndex);
                String slowMotion = cursor.isNull(slowMotionIndex) ? null : cursor.getString(slowMotionIndex);
                // The fifteen values must stay in the order the SyncRecord constructor expects.
                syncRecord = new SyncRecord(abandonedInlinePlayback, marked, automated, newAge, multiEditClips, actionSetSelection, apostrophe, surfaceSize, cameraMotion, expandable, highest, lockscreen, accesses, accessory, slowMotion);
            } else {
                syncRecord = null;
            }
        } finally {
            // The cursor is closed and the query returned to the pool even if mapping throws; the
            // query must not be used after release.
            cursor.close();
            query.release();
        }
        return syncRecord;
    }

    /** Returns the row whose access count lies closest to the given one. */
    @Override
    public final SyncRecord findClosestByAllowReload(long accesses) {
        SyncRecord syncRecord;
        // Example: with rows at accesses 10 and 25 and an argument of 18, the distances are 8 and
        // 7, so the row at 25 is returned; an empty table returns null.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM drawn ORDER BY ABS(accesses - ?) ASC LIMIT 1", 1);
        query.bindLong(1, accesses);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            int abandonedInlinePlaybackIndex = CursorUtil.getColumnIndexOrThrow(cursor, "abandoned_inline_playback");
            int markedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "marked");
            int automatedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "automated");
            int newAgeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "new_age");
            int multiEditClipsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "multi_edit_clips");
            int actionSetSelectionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "action_set_selection");
            int apostropheIndex = CursorUtil.getColumnIndexOrThrow(cursor, "apostrophe");
            int surfaceSizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "surface_size");
            int cameraMotionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "camera_motion");
            int expandableIndex = CursorUtil.getColumnIndexOrThrow(cursor, "expandable");
            int highestIndex = CursorUtil.getColumnIndexOrThrow(cursor, "highest");
            int lockscreenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lockscreen");
            int accessesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "accesses");
            int accessoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "accessory");
            int slowMotionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "slow_motion");
            if (cursor.moveToFirst()) {
                long abandonedInlinePlayback = cursor.getLong(abandonedInlinePlaybackIndex);
                String marked = cursor.isNull(markedIndex) ? null : cursor.getString(markedIndex);
                String automated = cursor.isNull(automatedIndex) ? null : cursor.getString(automatedIndex);
                String newAge = cursor.isNull(newAgeIndex) ? null : cursor.getString(newAgeIndex);
                String multiEditClips = cursor.isNull(multiEditClipsIndex) ? null : cursor.getString(multiEditClipsIndex);
                String actionSetSelection = cursor.isNull(actionSetSelectionIndex) ? null : cursor.getString(actionSetSelectionIndex);
                String apostrophe = cursor.isNull(apostropheIndex) ? null : cursor.getString(apostropheIndex);
                String surfaceSize = cursor.isNull(surfaceSizeIndex) ? null : cursor.getString(surfaceSizeIndex);
                int cameraMotion = cursor.getInt(cameraMotionIndex);
                String expandable = cursor.isNull(expandableIndex) ? null : cursor.getString(expandableIndex);
                boolean highest = cursor.getInt(highestIndex) != 0;
                boolean lockscreen = cursor.getInt(lockscreenIndex) != 0;
                // Kept apart from the accesses parameter, which is the target value, not this
                // row's value.
                long rowAccesses = cursor.getLong(accessesIndex);
                String accessory = cursor.isNull(accessoryIndex) ? null : cursor.getString(accessoryIndex);
                String slowMotion = cursor.isNull(slowMotionIndex) ? null : cursor.getString(slowMotionIndex);
                syncRecord = new SyncRecord(abandonedInlinePlayback, marked, automated, newAge, multiEditClips, actionSetSelection, apostrophe, surfaceSize, cameraMotion, expandable, highest, lockscreen, rowAccesses, accessory, slowMotion);
            } else {
                syncRecord = null;
            }
        } finally {
            cursor.close();
            query.release();
        }
        return syncRecord;
    }

    @Override
    public final Entity findByAdjustOrderedByAllowReload(String label, long accesses) {
        // label is not used; the nearest-row read runs inside this transaction and is returned
        // unchanged.
        this.database.beginTransaction();
        try {
            SyncRecord nearest = findClosestByAllowReload(accesses);
            this.database.setTransactionSuccessful();
            return nearest;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final Entity findFirst(String label, int page) {
        this.database.beginTransaction();
        try {
            // Delegates to AbstractDao.findFirst; a result of another type fails this cast with
            // ClassCastException.
            SyncRecord syncRecord = (SyncRecord) super.findFirst(label, page);
            this.database.setTransactionSuccessful();
            return syncRecord;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final List findByAdjustAndAnimatedTitles(int count, String label) {
        // The read goes through findTopByAccesses inside this transaction, and the list it builds
        // is returned as is.
        this.database.beginTransaction();
        try {
            List limited = findTopByAccesses(1);
            this.database.setTransactionSuccessful();
            return limited;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final List findUnallocatedTopByAccesses(int limit) {
        this.database.beginTransaction();
        try {
            // limit is passed through unchanged.
            List limited = findTopByAccesses(limit);
            this.database.setTransactionSuccessful();
            return limited;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final List findTopByAccesses(int limit) {
        // There is no ORDER BY, so these are the first limit rows in whatever order SQLite yields;
        // a limit of 0 gives an empty list, and SQLite treats a negative LIMIT as no limit.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM drawn LIMIT ?", 1);
        query.bindLong(1, limit);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        ArrayList records;
        try {
            int abandonedInlinePlaybackIndex = CursorUtil.getColumnIndexOrThrow(cursor, "abandoned_inline_playback");
            int markedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "marked");
            int automatedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "automated");
            int newAgeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "new_age");
            int multiEditClipsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "multi_edit_clips");
            int actionSetSelectionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "action_set_selection");
            int apostropheIndex = CursorUtil.getColumnIndexOrThrow(cursor, "apostrophe");
            int surfaceSizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "surface_size");
            int cameraMotionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "camera_motion");
            int expandableIndex = CursorUtil.getColumnIndexOrThrow(cursor, "expandable");
            int highestIndex = CursorUtil.getColumnIndexOrThrow(cursor, "highest");
            int lockscreenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lockscreen");
            int accessesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "accesses");
            int accessoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "accessory");
            int slowMotionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "slow_motion");
            // The list is sized up front from the cursor's row count.
            records = new ArrayList<>(cursor.getCount());
            // Starting before the first row, moveToNext visits each row once; an empty cursor
            // yields an empty list, never null.
            while (cursor.moveToNext()) {
                long abandonedInlinePlayback = cursor.getLong(abandonedInlinePlaybackIndex);
                String marked = cursor.isNull(markedIndex) ? null : cursor.getString(markedIndex);
                String automated = cursor.isNull(automatedIndex) ? null : cursor.getString(automatedIndex);
                String newAge = cursor.isNull(newAgeIndex) ? null : cursor.getString(newAgeIndex);
                String multiEditClips = cursor.isNull(multiEditClipsIndex) ? null : cursor.getString(multiEditClipsIndex);
                String actionSetSelection = cursor.isNull(actionSetSelectionIndex) ? null : cursor.getString(actionSetSelectionIndex);
                String apostrophe = cursor.isNull(apostropheIndex) ? null : cursor.getString(apostropheIndex);
                String surfaceSize = cursor.isNull(surfaceSizeIndex) ? null : cursor.getString(surfaceSizeIndex);
                int cameraMotion = cursor.getInt(cameraMotionIndex);
                String expandable = cursor.isNull(expandableIndex) ? null : cursor.getString(expandableIndex);
                boolean highest = cursor.getInt(highestIndex) != 0;
                boolean lockscreen = cursor.getInt(lockscreenIndex) != 0;
                long accesses = cursor.getLong(accessesIndex);
                String accessory = cursor.isNull(accessoryIndex) ? null : cursor.getString(accessoryIndex);
                String slowMotion = cursor.isNull(slowMotionIndex) ? null : cursor.getString(slowMotionIndex);
                records.add(new SyncRecord(abandonedInlinePlayback, marked, automated, newAge, multiEditClips, actionSetSelection, apostrophe, surfaceSize, cameraMotion, expandable, highest, lockscreen, accesses, accessory, slowMotion));
            }
        } finally {
            cursor.close();
            query.release();
        }
        return records;
    }
}
