package app.config;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.dao.AbstractDao;
import app.data.SyncRecord;
import app.db.RoomSqlQuery;
import app.dbutil.CursorUtil;
import app.dbutil.DbUtil;
import app.dbutil.StringUtil;
import app.device.LongListParser;
import app.identity.Identifiable;
import app.model.Entity;
import com.elvatro.db.ElvatroAppDb_Impl;

import java.util.ArrayList;
import java.util.List;

/**
 * Room-style data access for the drawn table; each write runs inside its own transaction so a
 * failure leaves no partial change.
 */
public final class DrawnDaoImpl extends AbstractDao {
    public final RoomDatabase database;
    public final ConnectionConverterHolder insertAdapter;
    public final DrawnDeleteAccessesBelowQuery deleteAccessesBelowStatement;
    public final DrawnDeleteAllQuery deleteAllStatement;
    public final SingleInsertAdapter singleInsertAdapter;
    public final UpdateAdapter updateAdapter;
    public final LongListParser __timeConverters = new LongListParser();

    public DrawnDaoImpl(ElvatroAppDb_Impl elvatroAppDb_Impl) {
        this.database = elvatroAppDb_Impl;
        this.insertAdapter = new ConnectionConverterHolder(elvatroAppDb_Impl);
        this.singleInsertAdapter = new SingleInsertAdapter(elvatroAppDb_Impl);
        // These statements are built but not kept in fields, so only the ones assigned here can be
        // reused by the methods below.
        new DeleteByIdQuery(elvatroAppDb_Impl);
        this.updateAdapter = new UpdateAdapter(elvatroAppDb_Impl);
        new DrawnDeleteAbandonedPlaybackQuery(elvatroAppDb_Impl);
        new DrawnDeleteAccessoryQuery(elvatroAppDb_Impl);
        this.deleteAccessesBelowStatement = new DrawnDeleteAccessesBelowQuery(elvatroAppDb_Impl);
        new DrawnDeleteAccessesInQuery(elvatroAppDb_Impl);
        this.deleteAllStatement = new DrawnDeleteAllQuery(elvatroAppDb_Impl);
    }

    @Override
    public final List insertAll(List records) {
        // The same order is kept in every write: d(), then e() opens the transaction, C() marks
        // success, and i() in finally ends it, so an exception before C() is reached leaves the
        // work uncommitted.
        this.database.d();
        this.database.e();
        try {
            // The whole list is written in one transaction; the returned ids follow the order of
            // the input records.
            List ids = this.insertAdapter.k(records);
            this.database.C();
            return ids;
        } finally {
            this.database.i();
        }
    }

    @Override
    public final long insert(Entity entity) {
        SyncRecord syncRecord = (SyncRecord) entity;
        this.database.d();
        this.database.e();
        try {
            // Uses the single-insert adapter, unlike insertOrReplace, which goes through the same
            // adapter as insertAll.
            long rowId = this.singleInsertAdapter.j(syncRecord);
            this.database.C();
            return rowId;
        } finally {
            this.database.i();
        }
    }

    @Override
    public final long insertOrReplace(Entity entity) {
        SyncRecord syncRecord = (SyncRecord) entity;
        this.database.d();
        this.database.e();
        try {
            long rowId = this.insertAdapter.j(syncRecord);
            this.database.C();
            return rowId;
        } finally {
            this.database.i();
        }
    }

    @Override
    public final int update(Identifiable identifiable) {
        // The cast fails with ClassCastException if the argument is not a SyncRecord, before any
        // transaction is opened.
        SyncRecord syncRecord = (SyncRecord) (Object) identifiable;
        this.database.d();
        this.database.e();
        try {
            int updatedRows = this.updateAdapter.h(syncRecord);
            this.database.C();
            return updatedRows;
        } finally {
            this.database.i();
        }
    }

    @Override
    public final int deleteById(long id) {
        // Always reports zero rows and touches nothing.
        return 0;
    }

    @Override
    public final int deleteBatch(ArrayList items) {
        // Always reports zero rows and touches nothing.
        return 0;
    }

    @Override
    public final int deleteAbandonedPlaybacks(List ids) {
        this.database.d();
        // The SQL is built per call because the number of placeholders depends on the list size;
        // for three ids the text ends with "IN (?,?,?)" if StringUtil.a appends one placeholder
        // per item.
        StringBuilder builder = StringUtil.b();
        builder.append("DELETE FROM drawn WHERE abandoned_inline_playback IN (");
        StringUtil.a(builder, ids.size());
        String sql = builder.append(")").toString();
        // A fresh statement is compiled for each call and is not returned to any shared cache.
        SupportSQLiteStatement statement = this.database.f(sql);
        // SQLite bind indices start at 1, not 0.
        int i = 1;
        for (Long id : (List<Long>) ids) {
            // A null element is bound as SQL NULL, and since NULL never equals anything under IN
            // it deletes no row.
            if (id == null) {
                statement.bindNull(i);
            } else {
                statement.bindLong(i, id);
            }
            i++;
        }
        // Binding happens before the transaction opens; only the execute itself is inside it.
        this.database.e();
        try {
            int executeUpdateDelete = statement.executeUpdateDelete();
            this.database.C();
            return executeUpdateDelete;
        } finally {
            this.database.i();
        }
    }

    @Override
    public final int deleteAccessesBelow(long accesses) {
        this.database.d();
        // The shared statement is borrowed here and must be handed back through f() in finally,
        // including when the execute throws.
        SupportSQLiteStatement statement = this.deleteAccessesBelowStatement.a();
        statement.bindLong(1, accesses);
        this.database.e();
        try {
            int executeUpdateDelete = statement.executeUpdateDelete();
            this.database.C();
            return executeUpdateDelete;
        } finally {
            this.database.i();
            // Released after the transaction ends, so the statement is free for the next caller
            // whatever the outcome.
            this.deleteAccessesBelowStatement.f(statement);
        }
    }

    @Override
    public final void deleteAll() {
        this.database.d();
        SupportSQLiteStatement statement = this.deleteAllStatement.a();
        this.database.e();
        try {
            statement.executeUpdateDelete();
            this.database.C();
        } finally {
            this.database.i();
            this.deleteAllStatement.f(statement);
        }
    }

    @Override
    public final Entity findByAbandonedPlayback(long id) {
        SyncRecord syncRecord;
        // The IN list holds one placeholder, so this matches a single value; if several rows
        // match, only the first is read.
        RoomSqlQuery query = RoomSqlQuery.a("SELECT * FROM drawn WHERE abandoned_inline_playback IN (?)", 1);
        query.bindLong(1, id);
        this.database.d();
        // The final false means no cancellation signal and no copy into a detached cursor are
        // requested, going by the passed arguments.
        Cursor cursor = DbUtil.b(this.database, query, false, null);
        try {
            int abandonedInlinePlaybackIndex = CursorUtil.e(cursor, "abandoned_inline_playback");
            int markedIndex = CursorUtil.e(cursor, "marked");
            int automatedIndex = CursorUtil.e(cursor, "automated");
            int newAgeIndex = CursorUtil.e(cursor, "new_age");
            int multiEditClipsIndex = CursorUtil.e(cursor, "multi_edit_clips");
            int actionSetSelectionIndex = CursorUtil.e(cursor, "action_set_selection");
            int apostropheIndex = CursorUtil.e(cursor, "apostrophe");
            int surfaceSizeIndex = CursorUtil.e(cursor, "surface_size");
            int cameraMotionIndex = CursorUtil.e(cursor, "camera_motion");
            int expandableIndex = CursorUtil.e(cursor, "expandable");
            int highestIndex = CursorUtil.e(cursor, "highest");
            int lockscreenIndex = CursorUtil.e(cursor, "lockscreen");
            int accessesIndex = CursorUtil.e(cursor, "accesses");
            int accessoryIndex = CursorUtil.e(cursor, "accessory");
            int slowMotionIndex = CursorUtil.e(cursor, "slow_motion");
            // An empty result gives null rather than throwing.
            if (cursor.moveToFirst()) {
                // Read without a null check: a NULL here comes back as 0 from getLong.
                long abandonedInlinePlayback = cursor.getLong(abandonedInlinePlaybackIndex);
                String marked = cursor.isNull(markedIndex) ? null : cursor.getString(markedIndex);
                String automated = cursor.isNull(automatedIndex) ? null : cursor.getString(automatedIndex);
                String newAge = cursor.isNull(newAgeIndex) ? null : cursor.getString(newAgeIndex);
                String multiEditClips = cursor.isNull(multiEditClipsIndex) ? null : cursor.getString(multiEditClipsIndex);
                String actionSetSelection = cursor.isNull(actionSetSelectionIndex) ? null : cursor.getString(actionSetSelectionIndex);
                String apostrophe = cursor.isNull(apostropheIndex) ? null : cursor.getString(apostropheIndex);
                String surfaceSize = cursor.isNull(surfaceSizeIndex) ? null : cursor.getString(surfaceSizeIndex);
                // cameraMotion, highest, lockscreen and accesses are likewise read without null
                // checks, so a NULL reads as 0 or false.
                int cameraMotion = cursor.getInt(cameraMotionIndex);
                String expandable = cursor.isNull(expandableIndex) ? null : cursor.getString(expandableIndex);
                // Booleans are stored as integers; any nonzero value counts as true.
                boolean highest = cursor.getInt(highestIndex) != 0;
                boolean lockscreen = cursor.getInt(lockscreenIndex) != 0;
                long accesses = cursor.getLong(accessesIndex);
                String accessory = cursor.isNull(accessoryIndex) ? null : cursor.getString(accessoryIndex);
                String slowMotion = cursor.isNull(slowMotionIndex) ? null : cursor.getString(slowMotionIndex);
                syncRecord = new SyncRecord(abandonedInlinePlayback, marked, automated, newAge, multiEditClips, actionSetSelection, apostrophe, surfaceSize, cameraMotion, expandable, highest, lockscreen, accesses, accessory, slowMotion);
            } else {
                syncRecord = null;
            }
        } finally {
            // The cursor and the query are both released even if reading a column throws.
            cursor.close();
            query.release();
        }
        return syncRecord;
    }

    /** Returns the row whose access count lies closest to the given one. */
    @Override
    public final SyncRecord findNearestByAccesses(long accesses) {
        SyncRecord syncRecord;
        // With a bound value of 10 and rows at 7 and 12, the row at 12 is returned since |12-10| =
        // 2 is less than 3; on a tie, which of the rows comes first is left to SQLite.
        RoomSqlQuery query = RoomSqlQuery.a("SELECT * FROM drawn ORDER BY ABS(accesses - ?) ASC LIMIT 1", 1);
        query.bindLong(1, accesses);
        this.database.d();
        Cursor cursor = DbUtil.b(this.database, query, false, null);
        try {
            int abandonedInlinePlaybackIndex = CursorUtil.e(cursor, "abandoned_inline_playback");
            int markedIndex = CursorUtil.e(cursor, "marked");
            int automatedIndex = CursorUtil.e(cursor, "automated");
            int newAgeIndex = CursorUtil.e(cursor, "new_age");
            int multiEditClipsIndex = CursorUtil.e(cursor, "multi_edit_clips");
            int actionSetSelectionIndex = CursorUtil.e(cursor, "action_set_selection");
            int apostropheIndex = CursorUtil.e(cursor, "apostrophe");
            int surfaceSizeIndex = CursorUtil.e(cursor, "surface_size");
            int cameraMotionIndex = CursorUtil.e(cursor, "camera_motion");
            int expandableIndex = CursorUtil.e(cursor, "expandable");
            int highestIndex = CursorUtil.e(cursor, "highest");
            int lockscreenIndex = CursorUtil.e(cursor, "lockscreen");
            int accessesIndex = CursorUtil.e(cursor, "accesses");
            int accessoryIndex = CursorUtil.e(cursor, "accessory");
            int slowMotionIndex = CursorUtil.e(cursor, "slow_motion");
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
    public final Entity findNearest(String label, long accesses) {
        // Wraps the read in a transaction so it sees one consistent state; label is not used.
        this.database.e();
        try {
            SyncRecord nearest = findNearestByAccesses(accesses);
            this.database.C();
            return nearest;
        } finally {
            this.database.i();
        }
    }

    @Override
    public final Entity queryPaged(String label, int page) {
        this.database.e();
        try {
            // Delegates to the parent implementation inside this DAO's transaction and casts the
            // result to SyncRecord.
            SyncRecord syncRecord = (SyncRecord) super.queryPaged(label, page);
            this.database.C();
            return syncRecord;
        } finally {
            this.database.i();
        }
    }

    @Override
    public final List loadFirstWithLabel(int count, String label) {
        this.database.e();
        try {
            // Always asks for one row: both count and label are ignored.
            List limited = getLimited(1);
            this.database.C();
            return limited;
        } finally {
            this.database.i();
        }
    }

    @Override
    public final List findLimited(int limit) {
        this.database.e();
        try {
            List limited = getLimited(limit);
            this.database.C();
            return limited;
        } finally {
            this.database.i();
        }
    }

    @Override
    public final List getLimited(int limit) {
        // A negative limit is passed straight through; SQLite treats a negative LIMIT as no limit.
        RoomSqlQuery query = RoomSqlQuery.a("SELECT * FROM drawn LIMIT ?", 1);
        query.bindLong(1, limit);
        this.database.d();
        Cursor cursor = DbUtil.b(this.database, query, false, null);
        ArrayList records;
        try {
            int abandonedInlinePlaybackIndex = CursorUtil.e(cursor, "abandoned_inline_playback");
            int markedIndex = CursorUtil.e(cursor, "marked");
            int automatedIndex = CursorUtil.e(cursor, "automated");
            int newAgeIndex = CursorUtil.e(cursor, "new_age");
            int multiEditClipsIndex = CursorUtil.e(cursor, "multi_edit_clips");
            int actionSetSelectionIndex = CursorUtil.e(cursor, "action_set_selection");
            int apostropheIndex = CursorUtil.e(cursor, "apostrophe");
            int surfaceSizeIndex = CursorUtil.e(cursor, "surface_size");
            int cameraMotionIndex = CursorUtil.e(cursor, "camera_motion");
            int expandableIndex = CursorUtil.e(cursor, "expandable");
            int highestIndex = CursorUtil.e(cursor, "highest");
            int lockscreenIndex = CursorUtil.e(cursor, "lockscreen");
            int accessesIndex = CursorUtil.e(cursor, "accesses");
            int accessoryIndex = CursorUtil.e(cursor, "accessory");
            int slowMotionIndex = CursorUtil.e(cursor, "slow_motion");
            // The list is presized to the row count so it does not grow while rows are added.
            records = new ArrayList<>(cursor.getCount());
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
