/*
 * Reads and writes rows of the freeze table as CacheEntry objects through Room. Reads bind their
 * arguments into a pooled RoomSQLiteQuery, walk the cursor, and map six named columns into
 * CacheEntry, turning attempt_limit_reached into a list with the shared IdListConverter; the
 * cursor and the query are released in finally. Writes run between beginTransaction and
 * endTransaction, with setTransactionSuccessful called only after the work succeeds, so an
 * exception makes endTransaction roll the work back. Several finders ignore some of their
 * arguments and delegate to findTopByAccesses or findClosestByAllowReload inside an outer
 * transaction.
 */
package app.freeze.db;

import androidx.room.RoomSQLiteQuery;
import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.location7.CacheEntry;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import com.elvatro.db.ElvatroAppDb_Impl;
import converters.IdListConverter;
import dao.AbstractDao;
import identity.Identifiable;
import java.util.ArrayList;
import java.util.List;
import entity.Entity;

public final class FreezeDaoImpl extends AbstractDao {
    /**
     * Turns the attempt_limit_reached text column into the ArrayList passed to CacheEntry; a NULL
     * column reaches fromString as null.
     */
    public final IdListConverter converters;
    /**
     * Upsert adapter used by both insertAndReturnIds and insertConnectionOnConflict;
     * insertConnection goes through the plain insert adapter instead.
     */
    public final FreezeUpsertAdapter __insertAdapterOfCacheEntity_1;
    public final FreezeUpdateAdapter __updateAdapterOfCacheEntity;
    public final RoomDatabase __db;
    public final FreezeInsertAdapter __insertAdapterOfCacheEntity;

    /**
     * Pooled statements: each acquire is paired with a release in finally, so the statement goes
     * back to its pool even when the delete throws.
     */
    public final FreezeDeleteAllStatement __preparedStmtOfDeleteAll;

    public final FreezeDeleteByIdStatement __preparedStmtOfDeleteById;

    /**
     * Builds the converter, adapters and statements against the given database; the upsert, insert
     * and update adapters also receive this DAO.
     */
    public FreezeDaoImpl(ElvatroAppDb_Impl database) {
        this.converters = new IdListConverter();
        this.__db = database;
        this.__insertAdapterOfCacheEntity_1 = new FreezeUpsertAdapter(this, database);
        this.__insertAdapterOfCacheEntity = new FreezeInsertAdapter(this, database);
        new FreezeSingleInsertAdapter(database);
        this.__updateAdapterOfCacheEntity = new FreezeUpdateAdapter(this, database);
        new FreezeDeleteAllQuery(database);
        new FreezeDeleteByIdQuery(database);
        this.__preparedStmtOfDeleteById = new FreezeDeleteByIdStatement(database);
        new FreezeUpdateQuery(database);
        this.__preparedStmtOfDeleteAll = new FreezeDeleteAllStatement(database);
    }

    @Override
    public final void deleteAll() {
        // Fails fast inside a suspending transaction, before a statement is acquired, so nothing
        // has to be released on that path.
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement stmt = this.__preparedStmtOfDeleteAll.acquire();
        this.__db.beginTransaction();
        try {
            // Removes every row in the table; the affected-row count is discarded, unlike in
            // deleteById.
            stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            // endTransaction commits only if setTransactionSuccessful ran and otherwise rolls the
            // delete back; the statement is released either way.
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAll.release(stmt);
        }
    }

    @Override
    public final CacheEntry findClosestByAllowReload(long accesses) {
        // Picks the row whose accesses value is nearest the argument. For example, with rows at 7
        // and 12 and an argument of 10, the distances are 3 and 2, so the row at 12 is returned.
        // There is no tiebreak, so which of several equally close rows comes back is left to
        // SQLite.
        RoomSQLiteQuery $internalQuery = RoomSQLiteQuery.acquire("SELECT * FROM freeze ORDER BY ABS(accesses - ?) ASC LIMIT 1", 1);
        $internalQuery.bindLong(1, accesses);
        this.__db.assertNotSuspendingTransaction();
        RoomDatabase db = this.__db;
        Cursor $cursor = DBUtil.query(db, $internalQuery, false, null);
        try {
            // Column indexes are looked up by name once; a missing column throws
            // IllegalArgumentException before any row is read.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow($cursor, "abandoned_inline_playback");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow($cursor, "camera_error");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow($cursor, "attempt_limit_reached");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow($cursor, "automatic");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow($cursor, "accesses");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow($cursor, "accessory");
            // Stays null when no row matches, for example when the table is empty.
            CacheEntry cacheEntry = null;
            if ($cursor.moveToFirst()) {
                // The abandoned_inline_playback column supplies the entry's id.
                long id = $cursor.getLong(columnIndexOrThrow);
                int cameraError = $cursor.getInt(columnIndexOrThrow2);
                String serialized = $cursor.isNull(columnIndexOrThrow3) ? null : $cursor.getString(columnIndexOrThrow3);
                ArrayList list = this.converters.fromString(serialized);
                long automatic = $cursor.getLong(columnIndexOrThrow4);
                long accesses2 = $cursor.getLong(columnIndexOrThrow5);
                // accessory is the only other column checked for NULL, and it maps to a null
                // string.
                cacheEntry = new CacheEntry(id, cameraError, list, automatic, accesses2, !$cursor.isNull(columnIndexOrThrow6) ? $cursor.getString(columnIndexOrThrow6) : null);
            }
            return cacheEntry;
        } finally {
            $cursor.close();
            $internalQuery.release();
        }
    }

    @Override
    public final int deleteById(long abandonedInlinePlaybackId) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement stmt = this.__preparedStmtOfDeleteById.acquire();
        stmt.bindLong(1, abandonedInlinePlaybackId);
        this.__db.beginTransaction();
        try {
            int executeUpdateDelete = stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return executeUpdateDelete;
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteById.release(stmt);
        }
    }

    @Override
    public final List insertAndReturnIds(List entities) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            List insertAdapter = this.__insertAdapterOfCacheEntity_1.insertAndReturnIdsList(entities);
            this.__db.setTransactionSuccessful();
            return insertAdapter;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public final long insertConnection(Entity entity) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            long insertAdapter = this.__insertAdapterOfCacheEntity.insertAndReturnId((CacheEntry) entity);
            this.__db.setTransactionSuccessful();
            return insertAdapter;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public final List findTopByAccesses(int limit) {
        // The query has no ORDER BY, so rows come back in whatever order SQLite scans them. SQLite
        // treats a negative LIMIT as no limit, so a limit of -1 returns every row.
        RoomSQLiteQuery $internalQuery = RoomSQLiteQuery.acquire("SELECT * FROM freeze LIMIT ?", 1);
        $internalQuery.bindLong(1, (long) limit);
        this.__db.assertNotSuspendingTransaction();
        Cursor $cursor = DBUtil.query(this.__db, $internalQuery, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow($cursor, "abandoned_inline_playback");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow($cursor, "camera_error");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow($cursor, "attempt_limit_reached");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow($cursor, "automatic");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow($cursor, "accesses");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow($cursor, "accessory");
            // Presized to the cursor's row count; an empty result gives an empty list, not null.
            ArrayList ret = new ArrayList($cursor.getCount());
            while ($cursor.moveToNext()) {
                long id = $cursor.getLong(columnIndexOrThrow);
                int cameraError = $cursor.getInt(columnIndexOrThrow2);
                String serialized = $cursor.isNull(columnIndexOrThrow3) ? null : $cursor.getString(columnIndexOrThrow3);
                ArrayList list = this.converters.fromString(serialized);
                long automatic = $cursor.getLong(columnIndexOrThrow4);
                long accesses2 = $cursor.getLong(columnIndexOrThrow5);
                ret.add(new CacheEntry(id, cameraError, list, automatic, accesses2, $cursor.isNull(columnIndexOrThrow6) ? null : $cursor.getString(columnIndexOrThrow6)));
            }
            return ret;
        } finally {
            $cursor.close();
            $internalQuery.release();
        }
    }

    @Override
    public final Entity findByAbandonedInlinePlayback(long abandonedInlinePlaybackId) {
        // IN with a single bound value matches the same rows as equality. Only the first row is
        // mapped, and null is returned when no row matches.
        RoomSQLiteQuery $internalQuery = RoomSQLiteQuery.acquire("SELECT * FROM freeze WHERE abandoned_inline_playback IN (?)", 1);
        $internalQuery.bindLong(1, abandonedInlinePlaybackId);
        this.__db.assertNotSuspendingTransaction();
        RoomDatabase db = this.__db;
        Cursor $cursor = DBUtil.query(db, $internalQuery, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow($cursor, "abandoned_inline_playback");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow($cursor, "camera_error");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow($cursor, "attempt_limit_reached");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow($cursor, "automatic");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow($cursor, "accesses");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow($cursor, "accessory");
            CacheEntry cacheEntry = null;
            if ($cursor.moveToFirst()) {
                long id = $cursor.getLong(columnIndexOrThrow);
                int cameraError = $cursor.getInt(columnIndexOrThrow2);
                String serialized = $cursor.isNull(columnIndexOrThrow3) ? null : $cursor.getString(columnIndexOrThrow3);
                ArrayList list = this.converters.fromString(serialized);
                long automatic = $cursor.getLong(columnIndexOrThrow4);
                long accesses2 = $cursor.getLong(columnIndexOrThrow5);
                cacheEntry = new CacheEntry(id, cameraError, list, automatic, accesses2, !$cursor.isNull(columnIndexOrThrow6) ? $cursor.getString(columnIndexOrThrow6) : null);
            }
            return cacheEntry;
        } finally {
            $cursor.close();
            $internalQuery.release();
        }
    }

    @Override
    public final List findByAdjustAndAnimatedTitles(int bundleSize, String url) {
        this.__db.beginTransaction();
        try {
            List list = findTopByAccesses(1);
            this.__db.setTransactionSuccessful();
            return list;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public final int markAllocated(ArrayList list) {
        return 0;
    }

    @Override
    public final long insertConnectionOnConflict(Entity entity) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            long insertAdapter = this.__insertAdapterOfCacheEntity_1.insertAndReturnId((CacheEntry) entity);
            this.__db.setTransactionSuccessful();
            return insertAdapter;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public final int deleteByAbandonedId(long minAccessesToPurge) {
        // Opens and commits an empty transaction; nothing is removed here.
        this.__db.beginTransaction();
        try {
            this.__db.setTransactionSuccessful();
            return 0;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public final Entity findFirst(String url, int size) {
        this.__db.beginTransaction();
        try {
            // The base result is cast to CacheEntry, so any other type from AbstractDao's findFirst
            // throws ClassCastException here.
            CacheEntry cacheEntry = (CacheEntry) super.findFirst(url, size);
            this.__db.setTransactionSuccessful();
            return cacheEntry;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public final Entity findByAdjustOrderedByAllowReload(String key, long accesses) {
        this.__db.beginTransaction();
        try {
            CacheEntry closestByAccesses = findClosestByAllowReload(accesses);
            this.__db.setTransactionSuccessful();
            return closestByAccesses;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public final int delete(Identifiable entity) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            int updateAdapter = this.__updateAdapterOfCacheEntity.handle((CacheEntry) (Object) entity);
            this.__db.setTransactionSuccessful();
            return updateAdapter;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public final int deleteAllByIds(List abandonedInlinePlaybackIds) {
        this.__db.assertNotSuspendingTransaction();
        StringBuilder $stringBuilder = StringUtil.newStringBuilder();
        $stringBuilder.append("DELETE FROM freeze WHERE abandoned_inline_playback IN (");
        StringUtil.appendPlaceholders($stringBuilder, abandonedInlinePlaybackIds.size());
        $stringBuilder.append(")");
        SupportSQLiteStatement stmt = this.__db.compileStatement($stringBuilder.toString());
        int argIndex = 1;
        for (Long item : (List<Long>) abandonedInlinePlaybackIds) {
            // A null id is bound as SQL NULL, which an IN comparison never matches, so that
            // element removes nothing.
            if (item == null) {
                stmt.bindNull(argIndex);
            } else {
                stmt.bindLong(argIndex, item.longValue());
            }
            argIndex++;
        }
        // Only the execution runs inside the transaction; compiling the statement and binding the
        // ids happen before it opens.
        this.__db.beginTransaction();
        try {
            int executeUpdateDelete = stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return executeUpdateDelete;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public final List findUnallocatedTopByAccesses(int limit) {
        this.__db.beginTransaction();
        try {
            List limitedInTransaction = findTopByAccesses(limit);
            this.__db.setTransactionSuccessful();
            return limitedInTransaction;
        } finally {
            this.__db.endTransaction();
        }
    }
}
