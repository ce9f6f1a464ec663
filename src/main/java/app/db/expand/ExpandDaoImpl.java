/*
 * Stores and loads ExpandEntity rows in the SQLite table expand through a Room database,
 * implementing the AbstractDao operations for that entity. Each write method asserts that no
 * suspending transaction is active, begins a transaction, runs an adapter or a compiled statement,
 * marks the transaction successful and ends it in a finally block. The three SELECT methods bind
 * one argument to a pooled RoomSQLiteQuery, look up 91 columns by name and rebuild each row as an
 * ExpandEntity. Each nested value object in that entity is null only when every one of its columns
 * is NULL. Other overrides wrap those queries in a transaction, ignore some of their arguments, or
 * return 0 without touching the database.
 */
package app.db.expand;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.component.BooleanSetting;
import app.config.PlayerConfig;
import app.config.RetryPolicy;
import dao.AbstractDao;
import entity.Entity;
import identity.Identifiable;
import app.counters.ExpandCounters;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import app.db2.ControllerRecord;
import app.editor.ExpandEntity;
import app.details.Details;
import app.model.pair.StringPair;
import app.settings.AppSettings;
import com.elvatro.db.ElvatroAppDb_Impl;

import java.util.ArrayList;
import java.util.List;

import playback.config.PlaybackConfig;

/**
 * Every override here works on ExpandEntity even though the AbstractDao signatures take the wider
 * Entity, Identifiable or raw List types, so a caller passing any other entity type gets a
 * ClassCastException at the cast rather than a database error. Writes go through the helper
 * objects held in the fields below. Reads repeat one row-to-object mapping in three methods, so a
 * schema change to the expand table must be applied to all three mapping blocks and their column
 * lookups in the same way.
 */
public final class ExpandDaoImpl extends AbstractDao {

    /**
     * Shared by every method and every helper built in the constructor. Each beginTransaction on
     * it is paired with exactly one endTransaction in a finally block, which keeps nesting
     * balanced when a read method is called from inside one of this class's own transactions.
     */
    public final RoomDatabase __db;
    /**
     * Used by insertConnection and insertAndReturnIds. Both methods call it only between
     * beginTransaction and setTransactionSuccessful, so its work commits or rolls back with the
     * surrounding transaction.
     */
    public final ExpandInsertIgnoreAdapter __insertionAdapterOfExpandEntity;
    /**
     * Used only by insertConnectionOnConflict; the other insert methods never touch it, so
     * changing its conflict behaviour affects that one path alone.
     */
    public final ExpandInsertReplaceAdapter __insertionAdapterOfExpandEntity_1;
    /**
     * Reached only through delete, which passes one cast ExpandEntity to its handle method and
     * returns the int that handle reports.
     */
    public final ExpandUpdateAdapter __updateAdapterOfExpandEntity;
    /**
     * A reusable statement with one bound parameter, used only by deleteById. Each call acquires
     * it, binds a long at position 1 and releases it in the finally block, so two threads must not
     * hold it at the same time without that acquire and release pairing.
     */
    public final ExpandDeleteBeforeAccesses __preparedStmtOfDeleteByIds;
    /**
     * A reusable statement with no parameters, used only by deleteAll; like the one above, it is
     * acquired for each call and released in the finally block after the transaction ends.
     */
    public final ExpandDeleteAll __preparedStmtOfDeleteAll;

    /**
     * Every helper receives the same database instance that is stored in __db, so the helpers and
     * the transaction calls in the methods below all address one database. Nothing here opens a
     * connection or runs SQL; the helpers only keep the database reference until a method uses
     * them.
     */
    public ExpandDaoImpl(final ElvatroAppDb_Impl __db) {
        this.__db = __db;
        this.__insertionAdapterOfExpandEntity = new ExpandInsertIgnoreAdapter(__db);
        this.__insertionAdapterOfExpandEntity_1 = new ExpandInsertReplaceAdapter(__db);
        new ExpandDeleteAdapter(__db);
        this.__updateAdapterOfExpandEntity = new ExpandUpdateAdapter(__db);
        new ExpandDeleteByAbandonedPlayback(__db);
        new ExpandDeleteByAccessory(__db);
        this.__preparedStmtOfDeleteByIds = new ExpandDeleteBeforeAccesses(__db);
        new ExpandDeleteByAccessesIn(__db);
        this.__preparedStmtOfDeleteAll = new ExpandDeleteAll(__db);
    }

    /**
     * Inserts one entity through the _1 adapter and returns the id that adapter reports. If the
     * adapter throws, setTransactionSuccessful is skipped and the finally block's endTransaction
     * rolls the insert back before the exception reaches the caller.
     */
    @Override
    public final long insertConnectionOnConflict(final Entity entity) {
        // The cast runs before any database call, so passing a different Entity subtype fails with
        // ClassCastException without opening a transaction.
        final ExpandEntity item = (ExpandEntity) entity;
        // Room check that this blocking call is not made from inside a suspending transaction; it
        // runs before beginTransaction so that a misuse is reported before any transaction state
        // changes.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The id is stored in a local first so that the return can happen only after the
            // transaction has been marked successful; the finally block then commits before
            // control leaves the method.
            final long _result = __insertionAdapterOfExpandEntity_1.insertAndReturnId(item);
            // Without this call endTransaction would roll back, so an insert that reported an id
            // would still leave no row behind.
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            // Runs on success and on exception alike; it is the only place the transaction ends,
            // so an early return or a throw above can never leave it open.
            __db.endTransaction();
        }
    }

    /**
     * Same transaction shape as insertConnectionOnConflict, but the row goes through
     * __insertionAdapterOfExpandEntity instead of the _1 adapter. Whatever the two adapters do
     * differently on conflict is the only difference between the methods; the returned value is
     * again whatever id the adapter reports.
     */
    @Override
    public final long insertConnection(final Entity entity) {
        final ExpandEntity item = (ExpandEntity) entity;
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // This adapter is also the one insertAndReturnIds uses, so single and batch inserts
            // share its behaviour.
            final long _result = __insertionAdapterOfExpandEntity.insertAndReturnId(item);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Hands one entity to the update adapter's handle method inside a transaction and returns the
     * count that handle reports. The caller receives that int unchanged; an exception from handle
     * rolls the transaction back and propagates.
     */
    @Override
    public final int delete(final Identifiable entity) {
        // Casting through Object makes the statement compile however Identifiable relates to
        // ExpandEntity; the real type check happens at run time, and a mismatch throws
        // ClassCastException before the transaction begins.
        final ExpandEntity item = (ExpandEntity) (Object) entity;
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            final int _total = __updateAdapterOfExpandEntity.handle(item);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Inserts the whole list inside one transaction, so if the adapter throws part-way through,
     * the rows it already wrote are rolled back together with the rest. The list is raw, so its
     * element type is not checked here; the adapter receives it as is and returns the id list it
     * builds.
     */
    @Override
    public final List insertAndReturnIds(final List entities) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            final List _result = __insertionAdapterOfExpandEntity.insertAndReturnIdsList(entities);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * The id argument is never read and no database call is made, so this returns 0 even when rows
     * with that id exist.
     */
    @Override
    public final int deleteByAbandonedId(final long id) {
        // Not supported here; always reports no affected rows.
        return 0;
    }

    /**
     * The list is not read or checked, so even a null argument returns 0 without touching the
     * database.
     */
    @Override
    public final int markAllocated(final ArrayList items) {
        // Not supported here; always reports no affected rows.
        return 0;
    }

    /**
     * Builds a DELETE whose IN list has one placeholder per element, binds the elements in list
     * order and runs the statement in a transaction, returning the number of rows removed.
     * Example: ids [5, null, 9] produce "DELETE FROM expand WHERE abandoned_inline_playback IN
     * (?,?,?)" with 5 at position 1, NULL at 2 and 9 at 3; only rows whose
     * abandoned_inline_playback is 5 or 9 can match, so the result is at most 2. A very long list
     * needs as many bound parameters as elements, and SQLite caps the number of parameters one
     * statement may have.
     */
    @Override
    public final int deleteAllByIds(final List ids) {
        __db.assertNotSuspendingTransaction();
        // The SQL text depends on the list size, so unlike deleteById this statement cannot be a
        // shared prepared one and is compiled fresh for each call.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM expand WHERE abandoned_inline_playback IN (");
        final int _inputSize = ids.size();
        // Appends _inputSize question marks separated by commas, for example "?,?,?" for three
        // ids, so the placeholder count always equals the number of values bound below.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // Compiling happens outside the transaction; a malformed statement throws here before any
        // transaction is begun.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        // SQLite parameter positions start at 1, and each element advances the position by one,
        // matching the order of the placeholders appended above.
        int _argIndex = 1;
        // The cast to List<Long> is unchecked; an element that is not a Long throws
        // ClassCastException during this loop, which is still before beginTransaction, so nothing
        // has been deleted when that happens.
        for (Long _item : (List<Long>) ids) {
            // A null element is bound as SQL NULL; since NULL never compares equal inside IN, that
            // position matches no row but still occupies a placeholder.
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, _item);
            }
            _argIndex++;
        }
        // The transaction starts only after every value is bound, so a binding failure leaves the
        // database and transaction state unchanged.
        __db.beginTransaction();
        try {
            // executeUpdateDelete returns the number of rows the DELETE changed, which is the
            // value the caller receives.
            final int _total = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Binds value to the single parameter of the shared statement held in
     * __preparedStmtOfDeleteByIds and executes it in a transaction, returning the affected-row
     * count. The SQL itself lives in that statement's class; this method only supplies the one
     * long argument.
     */
    @Override
    public final int deleteById(final long value) {
        __db.assertNotSuspendingTransaction();
        // Acquired before the transaction and released only after endTransaction, so the same
        // statement object is never handed to another caller while this one still has it bound.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByIds.acquire();
        int _argIndex = 1;
        // Position 1 is the statement's only parameter; binding a second position here would not
        // match its SQL.
        _stmt.bindLong(_argIndex, value);
        __db.beginTransaction();
        try {
            final int _total = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
            // Release sits in the finally block after endTransaction, so the statement is returned
            // for reuse even if the delete throws, and it is not released while the transaction
            // that used it is still open.
            __preparedStmtOfDeleteByIds.release(_stmt);
        }
    }

    /**
     * Runs the parameterless shared statement held in __preparedStmtOfDeleteAll inside a
     * transaction. Nothing is bound, and the caller learns nothing about how many rows were
     * removed, because the method returns void.
     */
    @Override
    public final void deleteAll() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            // The affected-row count returned by executeUpdateDelete is discarded here; callers
            // needing it would have to change the signature.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    /**
     * Delegates to AbstractDao's findFirst with both arguments unchanged and wraps the call in a
     * transaction, so every read the superclass performs sees one consistent database state. The
     * result, including a null, is passed back as is after the transaction is marked successful.
     */
    @Override
    public final Entity findFirst(final String Method, final int _length) {
        __db.beginTransaction();
        try {
            final Entity _result = super.findFirst(Method, _length);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Returns a list of at most one ExpandEntity, the first row of the unordered LIMIT query, and
     * an empty list when the table has no rows. The transaction around it only groups that single
     * read; nothing is written.
     */
    @Override
    public final List findByAdjustAndAnimatedTitles(final int batchSize, final String Method) {
        // The arguments are not used; a single row is always loaded.
        __db.beginTransaction();
        try {
            final List _result = findUnallocatedTopByAccesses(1);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Returns up to limit rows of expand inside a transaction. The underlying query has no ORDER
     * BY, so which rows come back is left to SQLite. A limit of 0 yields an empty list, and in
     * SQLite a negative LIMIT means no upper bound, so limit -1 returns every row.
     */
    @Override
    public final List findTopByAccesses(final int limit) {
        __db.beginTransaction();
        try {
            final List _result = findUnallocatedTopByAccesses(limit);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * sortColumn is never read; only needle is passed on, as the target value for the
     * closest-accesses query. The result is null when the table is empty, and otherwise the single
     * nearest row.
     */
    @Override
    public final Entity findByAdjustOrderedByAllowReload(final String sortColumn, final long needle) {
        __db.beginTransaction();
        try {
            final Entity _result = findClosestByAllowReload(needle);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Selects up to limit rows and maps each one into an ExpandEntity. Column indices are looked
     * up by name once, then every row is read through those indices. The table's columns fall into
     * three top-level values and ten groups, each group becoming one nested object. This method
     * starts no transaction of its own; findTopByAccesses and findByAdjustAndAnimatedTitles
     * provide one when they call it.
     */
    @Override
    public final List findUnallocatedTopByAccesses(final int limit) {
        // No WHERE and no ORDER BY: the query returns the first limit rows in whatever order
        // SQLite scans the table.
        final String _sql = "SELECT * FROM expand LIMIT ?";
        // Takes a query object from Room's shared pool sized for one argument; it must be released
        // in the finally block below so that later queries can reuse it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // limit is widened to long and bound to the single LIMIT placeholder at position 1.
        _statement.bindLong(_argIndex, limit);
        __db.assertNotSuspendingTransaction();
        // false tells DBUtil not to copy the cursor into memory, and null means the query cannot
        // be cancelled; the cursor must therefore be closed by this method, which the finally
        // block does.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // With SELECT * the column positions follow the table definition, so each index is
            // resolved by name instead of assumed. getColumnIndexOrThrow throws if a name is
            // missing, so a renamed or dropped column fails here before any row is read, rather
            // than mapping the wrong data.
            final int _cursorIndexOfAbandonedInlinePlayback = CursorUtil.getColumnIndexOrThrow(_cursor, "abandoned_inline_playback");
            final int _cursorIndexOfAccesses = CursorUtil.getColumnIndexOrThrow(_cursor, "accesses");
            // The index variables carry names that differ from the column strings they hold, for
            // example _cursorIndexOfAccessoryBadgeText holds the index of column accessory; when
            // editing, go by the string argument, not the variable name.
            final int _cursorIndexOfAccessoryBadgeText = CursorUtil.getColumnIndexOrThrow(_cursor, "accessory");
            final int _cursorIndexOfAccessoryBadgeBackground = CursorUtil.getColumnIndexOrThrow(_cursor, "samplingreceiving");
            final int _cursorIndexOfAccessoryBadgeTextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "samplingsharp");
            final int _cursorIndexOfChromecast = CursorUtil.getColumnIndexOrThrow(_cursor, "earlymachine");
            final int _cursorIndexOfScanFromStorage = CursorUtil.getColumnIndexOrThrow(_cursor, "picturesmachine");
            final int _cursorIndexOfMaxRetries = CursorUtil.getColumnIndexOrThrow(_cursor, "picturesdecrypt");
            final int _cursorIndexOfMaxRetriesTag = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureslauncher_shortcut_scan");
            final int _cursorIndexOfRetryTimeoutMs = CursorUtil.getColumnIndexOrThrow(_cursor, "picturesglide");
            final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "requestedmachine");
            final int _cursorIndexOfInitialDelayMs = CursorUtil.getColumnIndexOrThrow(_cursor, "requestedcompress");
            final int _cursorIndexOfMaxDelayMs = CursorUtil.getColumnIndexOrThrow(_cursor, "requesteddeclaration");
            final int _cursorIndexOfBackoff = CursorUtil.getColumnIndexOrThrow(_cursor, "requesteddisplay_supported");
            final int _cursorIndexOfMaxRetries_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "requesteddragging");
            final int _cursorIndexOfChunkSizeBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "requestedenqueued");
            final int _cursorIndexOfMaxFileSizeBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "requestedimage_file_not_found");
            final int _cursorIndexOfMinRequestIntervalMs = CursorUtil.getColumnIndexOrThrow(_cursor, "requestedscales");
            final int _cursorIndexOfMaxConcurrentRequests = CursorUtil.getColumnIndexOrThrow(_cursor, "requestedthursday");
            final int _cursorIndexOfUserAgent = CursorUtil.getColumnIndexOrThrow(_cursor, "requestedsubdirectories");
            final int _cursorIndexOfReferer = CursorUtil.getColumnIndexOrThrow(_cursor, "requestedappId");
            final int _cursorIndexOfAutoPlay = CursorUtil.getColumnIndexOrThrow(_cursor, "anonymousmachine");
            final int _cursorIndexOfBufferForPlaybackMs = CursorUtil.getColumnIndexOrThrow(_cursor, "anonymousglide");
            final int _cursorIndexOfMuted = CursorUtil.getColumnIndexOrThrow(_cursor, "anonymousall_photos");
            final int _cursorIndexOfRequestTimeoutMs = CursorUtil.getColumnIndexOrThrow(_cursor, "anonymousaligned");
            final int _cursorIndexOfMinBufferMs = CursorUtil.getColumnIndexOrThrow(_cursor, "anonymousbezel");
            final int _cursorIndexOfMaxBufferMs = CursorUtil.getColumnIndexOrThrow(_cursor, "anonymousclear");
            final int _cursorIndexOfPlaybackSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "anonymouscoordinator");
            final int _cursorIndexOfPlaybackMaxRetries = CursorUtil.getColumnIndexOrThrow(_cursor, "anonymousdrawer");
            final int _cursorIndexOfStartPositionMs = CursorUtil.getColumnIndexOrThrow(_cursor, "anonymousincompatible");
            final int _cursorIndexOfEndPositionMs = CursorUtil.getColumnIndexOrThrow(_cursor, "anonymouslayouts");
            final int _cursorIndexOfPreferredQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "anonymouslisteners");
            final int _cursorIndexOfPreferredBitrateBps = CursorUtil.getColumnIndexOrThrow(_cursor, "anonymousoverlapping");
            final int _cursorIndexOfDrmInitTimeoutMs = CursorUtil.getColumnIndexOrThrow(_cursor, "anonymousthumbnails");
            final int _cursorIndexOfDrmPreferredVideoCodec = CursorUtil.getColumnIndexOrThrow(_cursor, "anonymoustype_unknown");
            final int _cursorIndexOfDrmFallbackToLowerQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "anonymousaccessor");
            final int _cursorIndexOfLiveTargetOffsetMs = CursorUtil.getColumnIndexOrThrow(_cursor, "anonymouschime");
            final int _cursorIndexOfLiveMinOffsetMs = CursorUtil.getColumnIndexOrThrow(_cursor, "anonymouscollapse");
            final int _cursorIndexOfLiveMaxOffsetMs = CursorUtil.getColumnIndexOrThrow(_cursor, "anonymousitalicized");
            final int _cursorIndexOfLiveMinPlaybackSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "anonymousitem_unavailable");
            final int _cursorIndexOfLiveMaxPlaybackSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "anonymousapprovals");
            final int _cursorIndexOfSurfaceType = CursorUtil.getColumnIndexOrThrow(_cursor, "anonymousflagged");
            final int _cursorIndexOfSurfaceBackgroundColor = CursorUtil.getColumnIndexOrThrow(_cursor, "anonymousrotated");
            final int _cursorIndexOfControllerDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "anonymoussoft");
            final int _cursorIndexOfSubtitlesEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "anonymouscoupon");
            final int _cursorIndexOfAutoPlay_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "foregroundmachine");
            final int _cursorIndexOfIsLiveStream = CursorUtil.getColumnIndexOrThrow(_cursor, "foregroundcharacteristics");
            final int _cursorIndexOfUnstartedTimeoutMs = CursorUtil.getColumnIndexOrThrow(_cursor, "foregroundcollaborator");
            final int _cursorIndexOfIgnoreAudioFocus = CursorUtil.getColumnIndexOrThrow(_cursor, "foregrounddecompressed");
            final int _cursorIndexOfMaxRetryDelayMs = CursorUtil.getColumnIndexOrThrow(_cursor, "foregroundevent_filters");
            final int _cursorIndexOfUnavailableTimeoutMs = CursorUtil.getColumnIndexOrThrow(_cursor, "foregroundfile_not_found");
            final int _cursorIndexOfInitialRetryDelayMs = CursorUtil.getColumnIndexOrThrow(_cursor, "foregroundintegral");
            final int _cursorIndexOfViewportMaxRetries = CursorUtil.getColumnIndexOrThrow(_cursor, "foregroundintensity");
            final int _cursorIndexOfViewportRetryTimeoutMs = CursorUtil.getColumnIndexOrThrow(_cursor, "foregroundmodified_timestamp");
            final int _cursorIndexOfViewportStabilityTimeMs = CursorUtil.getColumnIndexOrThrow(_cursor, "foregroundno_response");
            final int _cursorIndexOfSeekForwardIncrementMs = CursorUtil.getColumnIndexOrThrow(_cursor, "foregroundscanner");
            final int _cursorIndexOfSeekBackwardIncrementMs = CursorUtil.getColumnIndexOrThrow(_cursor, "foregroundscreen_capture");
            final int _cursorIndexOfPreferredAudioLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "foregroundtext");
            final int _cursorIndexOfSubtitleBackgroundAlpha = CursorUtil.getColumnIndexOrThrow(_cursor, "foregroundprint");
            final int _cursorIndexOfRefreshRateForegroundCap = CursorUtil.getColumnIndexOrThrow(_cursor, "proximitymachine");
            final int _cursorIndexOfRefreshRateHomeCap = CursorUtil.getColumnIndexOrThrow(_cursor, "proximityextend");
            final int _cursorIndexOfRefreshRateNeighborScan = CursorUtil.getColumnIndexOrThrow(_cursor, "proximityintersections");
            final int _cursorIndexOfImageLoadingParallelism = CursorUtil.getColumnIndexOrThrow(_cursor, "proximityobtaining");
            final int _cursorIndexOfImageLoadingMemoryFloor = CursorUtil.getColumnIndexOrThrow(_cursor, "proximityoverflow");
            final int _cursorIndexOfBackgroundSync = CursorUtil.getColumnIndexOrThrow(_cursor, "proximityplaylist");
            final int _cursorIndexOfCaptionsStrikethrough = CursorUtil.getColumnIndexOrThrow(_cursor, "proximityready");
            final int _cursorIndexOfSamplingLowerQuartile = CursorUtil.getColumnIndexOrThrow(_cursor, "fallbackmachine");
            final int _cursorIndexOfSamplingMedian = CursorUtil.getColumnIndexOrThrow(_cursor, "fallbackharmonic");
            final int _cursorIndexOfSamplingUpperQuartile = CursorUtil.getColumnIndexOrThrow(_cursor, "fallbackreplay");
            final int _cursorIndexOfControllerMachine = CursorUtil.getColumnIndexOrThrow(_cursor, "controllermachine");
            final int _cursorIndexOfControllerMappings = CursorUtil.getColumnIndexOrThrow(_cursor, "controllermappings");
            final int _cursorIndexOfControllerSeamlessly = CursorUtil.getColumnIndexOrThrow(_cursor, "controllerseamlessly");
            final int _cursorIndexOfControllerAdding = CursorUtil.getColumnIndexOrThrow(_cursor, "controlleradding");
            final int _cursorIndexOfControllerAttribution = CursorUtil.getColumnIndexOrThrow(_cursor, "controllerattribution");
            final int _cursorIndexOfControllerCropTop = CursorUtil.getColumnIndexOrThrow(_cursor, "controllercrop_top");
            final int _cursorIndexOfControllerFlush = CursorUtil.getColumnIndexOrThrow(_cursor, "controllerflush");
            final int _cursorIndexOfControllerGraphics = CursorUtil.getColumnIndexOrThrow(_cursor, "controllergraphics");
            final int _cursorIndexOfControllerHighlights = CursorUtil.getColumnIndexOrThrow(_cursor, "controllerhighlights");
            final int _cursorIndexOfControllerInvalidated = CursorUtil.getColumnIndexOrThrow(_cursor, "controllerinvalidated");
            final int _cursorIndexOfControllerJump = CursorUtil.getColumnIndexOrThrow(_cursor, "controllerjump");
            final int _cursorIndexOfControllerLayer = CursorUtil.getColumnIndexOrThrow(_cursor, "controllerlayer");
            final int _cursorIndexOfControllerLiveStream = CursorUtil.getColumnIndexOrThrow(_cursor, "controllerlive_stream");
            final int _cursorIndexOfControllerShutdown = CursorUtil.getColumnIndexOrThrow(_cursor, "controllershutdown");
            final int _cursorIndexOfControllerTemplates = CursorUtil.getColumnIndexOrThrow(_cursor, "controllertemplates");
            final int _cursorIndexOfControllerTicked = CursorUtil.getColumnIndexOrThrow(_cursor, "controllerticked");
            final int _cursorIndexOfControllerDocs = CursorUtil.getColumnIndexOrThrow(_cursor, "controllerdocs");
            final int _cursorIndexOfControllerHours = CursorUtil.getColumnIndexOrThrow(_cursor, "controllerhours");
            final int _cursorIndexOfNestedmachine = CursorUtil.getColumnIndexOrThrow(_cursor, "nestedmachine");
            final int _cursorIndexOfNestedauthenticated = CursorUtil.getColumnIndexOrThrow(_cursor, "nestedauthenticated");
            final int _cursorIndexOfNestedboosting = CursorUtil.getColumnIndexOrThrow(_cursor, "nestedboosting");
            final int _cursorIndexOfNestedscheduling = CursorUtil.getColumnIndexOrThrow(_cursor, "nestedscheduling");
            // The list is sized to the cursor's row count up front, so filling it never
            // reallocates; with an empty table the loop below never runs and an empty list is
            // returned.
            final List<ExpandEntity> _result = new ArrayList<ExpandEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ExpandEntity _item;
                final long _tmpAbandonedInlinePlayback;
                // abandoned_inline_playback and accesses are read as primitives without an isNull
                // check; for a NULL value the Cursor contract leaves the getLong result to the
                // cursor implementation.
                _tmpAbandonedInlinePlayback = _cursor.getLong(_cursorIndexOfAbandonedInlinePlayback);
                final long _tmpAccesses;
                _tmpAccesses = _cursor.getLong(_cursorIndexOfAccesses);
                final String _tmpAccessoryBadgeText;
                // accessory is a nullable String, so an explicit isNull check keeps a NULL column
                // as a Java null instead of calling getString on it.
                if (_cursor.isNull(_cursorIndexOfAccessoryBadgeText)) {
                    _tmpAccessoryBadgeText = null;
                } else {
                    _tmpAccessoryBadgeText = _cursor.getString(_cursorIndexOfAccessoryBadgeText);
                }
                final StringPair _tmpAccessoryBadgeColors;
                // The pair from samplingreceiving and samplingsharp is null only when both columns
                // are NULL. Example: samplingreceiving NULL and samplingsharp "x" give
                // StringPair(null, "x"), because one non-NULL column is enough to build the object
                // and each half is then null-checked on its own.
                if (_cursor.isNull(_cursorIndexOfAccessoryBadgeBackground) && _cursor.isNull(_cursorIndexOfAccessoryBadgeTextColor)) {
                    _tmpAccessoryBadgeColors = null;
                } else {
                    final String _tmpFirst;
                    if (_cursor.isNull(_cursorIndexOfAccessoryBadgeBackground)) {
                        _tmpFirst = null;
                    } else {
                        _tmpFirst = _cursor.getString(_cursorIndexOfAccessoryBadgeBackground);
                    }
                    final String _tmpSecond;
                    if (_cursor.isNull(_cursorIndexOfAccessoryBadgeTextColor)) {
                        _tmpSecond = null;
                    } else {
                        _tmpSecond = _cursor.getString(_cursorIndexOfAccessoryBadgeTextColor);
                    }
                    _tmpAccessoryBadgeColors = new StringPair(_tmpFirst, _tmpSecond);
                }
                final BooleanSetting _tmpChromecast;
                // This one-column group uses the inverted test: earlymachine non-NULL builds a
                // BooleanSetting, NULL leaves the field null. The stored integer becomes true for
                // any non-zero value, so 1, 2 and -1 all read as true and only 0 reads as false.
                if (!_cursor.isNull(_cursorIndexOfChromecast)) {
                    final boolean _tmpEnabled;
                    _tmpEnabled = _cursor.getInt(_cursorIndexOfChromecast) != 0;
                    _tmpChromecast = new BooleanSetting(_tmpEnabled);
                } else {
                    _tmpChromecast = null;
                }
                final RetryPolicy _tmpScanFromStorage;
                // The retry group covers four columns and is null only when all four are NULL. If
                // any one is set, all four are read: picturesmachine becomes a boolean,
                // picturesdecrypt an int, pictureslauncher_shortcut_scan a null-checked String and
                // picturesglide a long. Example: only picturesglide = 500 gives an object with
                // timeout 500 and tag null, with the other two fields read from NULL columns.
                if (_cursor.isNull(_cursorIndexOfScanFromStorage) && _cursor.isNull(_cursorIndexOfMaxRetries) && _cursor.isNull(_cursorIndexOfMaxRetriesTag) && _cursor.isNull(_cursorIndexOfRetryTimeoutMs)) {
                    _tmpScanFromStorage = null;
                } else {
                    final boolean _tmpEnabled_1;
                    // Integer-to-boolean conversion: anything other than 0 is true.
                    _tmpEnabled_1 = _cursor.getInt(_cursorIndexOfScanFromStorage) != 0;
                    final int _tmpMaxRetries;
                    _tmpMaxRetries = _cursor.getInt(_cursorIndexOfMaxRetries);
                    final String _tmpTag;
                    if (_cursor.isNull(_cursorIndexOfMaxRetriesTag)) {
                        _tmpTag = null;
                    } else {
                        _tmpTag = _cursor.getString(_cursorIndexOfMaxRetriesTag);
                    }
                    final long _tmpTimeoutMillis;
                    _tmpTimeoutMillis = _cursor.getLong(_cursorIndexOfRetryTimeoutMs);
                    _tmpScanFromStorage = new RetryPolicy(_tmpEnabled_1, _tmpMaxRetries, _tmpTag, _tmpTimeoutMillis);
                }
                // Written with its full package name because the simple name PlayerConfig is
                // imported from app.config for the next group; the two are different types, and
                // importing both would make the simple name ambiguous.
                final app.columns.PlayerConfig _tmpSubdirectories;
                // This group spans the eleven requested* columns and becomes null only when all
                // eleven are NULL. Inside a built object, requestedsubdirectories and
                // requestedappId are the only fields null-checked; requestedmachine becomes a
                // boolean, requesteddragging and requestedthursday ints, and the rest longs.
                if (_cursor.isNull(_cursorIndexOfEnabled) && _cursor.isNull(_cursorIndexOfInitialDelayMs) && _cursor.isNull(_cursorIndexOfMaxDelayMs) && _cursor.isNull(_cursorIndexOfBackoff) && _cursor.isNull(_cursorIndexOfMaxRetries_1) && _cursor.isNull(_cursorIndexOfChunkSizeBytes) && _cursor.isNull(_cursorIndexOfMaxFileSizeBytes) && _cursor.isNull(_cursorIndexOfMinRequestIntervalMs) && _cursor.isNull(_cursorIndexOfMaxConcurrentRequests) && _cursor.isNull(_cursorIndexOfUserAgent) && _cursor.isNull(_cursorIndexOfReferer)) {
                    _tmpSubdirectories = null;
                } else {
                    final boolean _tmpEnabled_2;
                    _tmpEnabled_2 = _cursor.getInt(_cursorIndexOfEnabled) != 0;
                    final long _tmpInitialDelayMs;
                    _tmpInitialDelayMs = _cursor.getLong(_cursorIndexOfInitialDelayMs);
                    final long _tmpMaxDelayMs;
                    _tmpMaxDelayMs = _cursor.getLong(_cursorIndexOfMaxDelayMs);
                    final long _tmpBackoff;
                    _tmpBackoff = _cursor.getLong(_cursorIndexOfBackoff);
                    final int _tmpMaxRetries_1;
                    _tmpMaxRetries_1 = _cursor.getInt(_cursorIndexOfMaxRetries_1);
                    final long _tmpChunkSizeBytes;
                    _tmpChunkSizeBytes = _cursor.getLong(_cursorIndexOfChunkSizeBytes);
                    final long _tmpMaxFileSizeBytes;
                    _tmpMaxFileSizeBytes = _cursor.getLong(_cursorIndexOfMaxFileSizeBytes);
                    final long _tmpMinRequestIntervalMs;
                    _tmpMinRequestIntervalMs = _cursor.getLong(_cursorIndexOfMinRequestIntervalMs);
                    final int _tmpMaxConcurrentRequests;
                    _tmpMaxConcurrentRequests = _cursor.getInt(_cursorIndexOfMaxConcurrentRequests);
                    final String _tmpUserAgent;
                    if (_cursor.isNull(_cursorIndexOfUserAgent)) {
                        _tmpUserAgent = null;
                    } else {
                        _tmpUserAgent = _cursor.getString(_cursorIndexOfUserAgent);
                    }
                    final String _tmpReferer;
                    if (_cursor.isNull(_cursorIndexOfReferer)) {
                        _tmpReferer = null;
                    } else {
                        _tmpReferer = _cursor.getString(_cursorIndexOfReferer);
                    }
                    // Arguments are positional, so their order must match the constructor of
                    // app.columns.PlayerConfig exactly; swapping two longs here would compile yet
                    // store values in the wrong fields.
                    _tmpSubdirectories = new app.columns.PlayerConfig(_tmpEnabled_2, _tmpInitialDelayMs, _tmpMaxDelayMs, _tmpBackoff, _tmpMaxRetries_1, _tmpChunkSizeBytes, _tmpMaxFileSizeBytes, _tmpMinRequestIntervalMs, _tmpMaxConcurrentRequests, _tmpUserAgent, _tmpReferer);
                }
                final PlayerConfig _tmpQuality;
                // The 24 anonymous* columns form one group that is null only when every one of
                // them is NULL. A single non-NULL column, such as anonymouscoupon = 1 with all
                // others NULL, is enough to build a PlayerConfig with subtitles-enabled true and
                // every other field read from NULL columns.
                if (_cursor.isNull(_cursorIndexOfAutoPlay) && _cursor.isNull(_cursorIndexOfBufferForPlaybackMs) && _cursor.isNull(_cursorIndexOfMuted) && _cursor.isNull(_cursorIndexOfRequestTimeoutMs) && _cursor.isNull(_cursorIndexOfMinBufferMs) && _cursor.isNull(_cursorIndexOfMaxBufferMs) && _cursor.isNull(_cursorIndexOfPlaybackSpeed) && _cursor.isNull(_cursorIndexOfPlaybackMaxRetries) && _cursor.isNull(_cursorIndexOfStartPositionMs) && _cursor.isNull(_cursorIndexOfEndPositionMs) && _cursor.isNull(_cursorIndexOfPreferredQuality) && _cursor.isNull(_cursorIndexOfPreferredBitrateBps) && _cursor.isNull(_cursorIndexOfDrmInitTimeoutMs) && _cursor.isNull(_cursorIndexOfDrmPreferredVideoCodec) && _cursor.isNull(_cursorIndexOfDrmFallbackToLowerQuality) && _cursor.isNull(_cursorIndexOfLiveTargetOffsetMs) && _cursor.isNull(_cursorIndexOfLiveMinOffsetMs) && _cursor.isNull(_cursorIndexOfLiveMaxOffsetMs) && _cursor.isNull(_cursorIndexOfLiveMinPlaybackSpeed) && _cursor.isNull(_cursorIndexOfLiveMaxPlaybackSpeed) && _cursor.isNull(_cursorIndexOfSurfaceType) && _cursor.isNull(_cursorIndexOfSurfaceBackgroundColor) && _cursor.isNull(_cursorIndexOfControllerDuration) && _cursor.isNull(_cursorIndexOfSubtitlesEnabled)) {
                    _tmpQuality = null;
                } else {
                    final boolean _tmpAutoPlay;
                    _tmpAutoPlay = _cursor.getInt(_cursorIndexOfAutoPlay) != 0;
                    final long _tmpBufferForPlaybackMs;
                    _tmpBufferForPlaybackMs = _cursor.getLong(_cursorIndexOfBufferForPlaybackMs);
                    final boolean _tmpMuted;
                    _tmpMuted = _cursor.getInt(_cursorIndexOfMuted) != 0;
                    final long _tmpRequestTimeoutMs;
                    _tmpRequestTimeoutMs = _cursor.getLong(_cursorIndexOfRequestTimeoutMs);
                    final long _tmpMinBufferMs;
                    _tmpMinBufferMs = _cursor.getLong(_cursorIndexOfMinBufferMs);
                    final long _tmpMaxBufferMs;
                    _tmpMaxBufferMs = _cursor.getLong(_cursorIndexOfMaxBufferMs);
                    final float _tmpPlaybackSpeed;
                    // anonymouscoordinator is read as a float; values stored as REAL pass through,
                    // and values with more precision than float are rounded.
                    _tmpPlaybackSpeed = _cursor.getFloat(_cursorIndexOfPlaybackSpeed);
                    final int _tmpPlaybackMaxRetries;
                    _tmpPlaybackMaxRetries = _cursor.getInt(_cursorIndexOfPlaybackMaxRetries);
                    final long _tmpStartPositionMs;
                    _tmpStartPositionMs = _cursor.getLong(_cursorIndexOfStartPositionMs);
                    final long _tmpEndPositionMs;
                    _tmpEndPositionMs = _cursor.getLong(_cursorIndexOfEndPositionMs);
                    // anonymouslisteners is boxed as Integer so that a NULL stays distinguishable
                    // from 0 inside an otherwise populated group.
                    final Integer _tmpPreferredQuality;
                    if (_cursor.isNull(_cursorIndexOfPreferredQuality)) {
                        _tmpPreferredQuality = null;
                    } else {
                        _tmpPreferredQuality = _cursor.getInt(_cursorIndexOfPreferredQuality);
                    }
                    // anonymousoverlapping is likewise boxed as Long, keeping NULL separate from
                    // 0L; these two are the only nullable numeric fields of this group.
                    final Long _tmpPreferredBitrateBps;
                    if (_cursor.isNull(_cursorIndexOfPreferredBitrateBps)) {
                        _tmpPreferredBitrateBps = null;
                    } else {
                        _tmpPreferredBitrateBps = _cursor.getLong(_cursorIndexOfPreferredBitrateBps);
                    }
                    final long _tmpDrmInitTimeoutMs;
                    _tmpDrmInitTimeoutMs = _cursor.getLong(_cursorIndexOfDrmInitTimeoutMs);
                    final float _tmpDrmPreferredVideoCodec;
                    _tmpDrmPreferredVideoCodec = _cursor.getFloat(_cursorIndexOfDrmPreferredVideoCodec);
                    final long _tmpDrmFallbackToLowerQuality;
                    _tmpDrmFallbackToLowerQuality = _cursor.getLong(_cursorIndexOfDrmFallbackToLowerQuality);
                    final float _tmpLiveTargetOffsetMs;
                    _tmpLiveTargetOffsetMs = _cursor.getFloat(_cursorIndexOfLiveTargetOffsetMs);
                    final long _tmpLiveMinOffsetMs;
                    _tmpLiveMinOffsetMs = _cursor.getLong(_cursorIndexOfLiveMinOffsetMs);
                    final int _tmpLiveMaxOffsetMs;
                    // anonymousitalicized is read with getInt, so a stored value outside the int
                    // range is narrowed by the cursor rather than by this code.
                    _tmpLiveMaxOffsetMs = _cursor.getInt(_cursorIndexOfLiveMaxOffsetMs);
                    final boolean _tmpLiveMinPlaybackSpeed;
                    _tmpLiveMinPlaybackSpeed = _cursor.getInt(_cursorIndexOfLiveMinPlaybackSpeed) != 0;
                    final long _tmpLiveMaxPlaybackSpeed;
                    _tmpLiveMaxPlaybackSpeed = _cursor.getLong(_cursorIndexOfLiveMaxPlaybackSpeed);
                    final long _tmpSurfaceType;
                    _tmpSurfaceType = _cursor.getLong(_cursorIndexOfSurfaceType);
                    final int _tmpSurfaceBackgroundColor;
                    _tmpSurfaceBackgroundColor = _cursor.getInt(_cursorIndexOfSurfaceBackgroundColor);
                    final long _tmpControllerDuration;
                    _tmpControllerDuration = _cursor.getLong(_cursorIndexOfControllerDuration);
                    final boolean _tmpSubtitlesEnabled;
                    _tmpSubtitlesEnabled = _cursor.getInt(_cursorIndexOfSubtitlesEnabled) != 0;
                    // Twenty-four positional arguments; the order of locals here is the only link
                    // between each column and its constructor parameter, so adding a column means
                    // inserting it at the matching position.
                    _tmpQuality = new PlayerConfig(_tmpAutoPlay, _tmpBufferForPlaybackMs, _tmpMuted, _tmpRequestTimeoutMs, _tmpMinBufferMs, _tmpMaxBufferMs, _tmpPlaybackSpeed, _tmpPlaybackMaxRetries, _tmpStartPositionMs, _tmpEndPositionMs, _tmpPreferredQuality, _tmpPreferredBitrateBps, _tmpDrmInitTimeoutMs, _tmpDrmPreferredVideoCodec, _tmpDrmFallbackToLowerQuality, _tmpLiveTargetOffsetMs, _tmpLiveMinOffsetMs, _tmpLiveMaxOffsetMs, _tmpLiveMinPlaybackSpeed, _tmpLiveMaxPlaybackSpeed, _tmpSurfaceType, _tmpSurfaceBackgroundColor, _tmpControllerDuration, _tmpSubtitlesEnabled);
                }
                final PlaybackConfig _tmpAutoPlay_1;
                // The fourteen foreground* columns make one PlaybackConfig, null only when all are
                // NULL. foregroundtext is the only String and is null-checked; foregroundmachine,
                // foregroundcharacteristics and foregrounddecompressed become booleans,
                // foregroundscanner a float, foregroundintensity and foregroundno_response ints.
                if (_cursor.isNull(_cursorIndexOfAutoPlay_1) && _cursor.isNull(_cursorIndexOfIsLiveStream) && _cursor.isNull(_cursorIndexOfUnstartedTimeoutMs) && _cursor.isNull(_cursorIndexOfIgnoreAudioFocus) && _cursor.isNull(_cursorIndexOfMaxRetryDelayMs) && _cursor.isNull(_cursorIndexOfUnavailableTimeoutMs) && _cursor.isNull(_cursorIndexOfInitialRetryDelayMs) && _cursor.isNull(_cursorIndexOfViewportMaxRetries) && _cursor.isNull(_cursorIndexOfViewportRetryTimeoutMs) && _cursor.isNull(_cursorIndexOfViewportStabilityTimeMs) && _cursor.isNull(_cursorIndexOfSeekForwardIncrementMs) && _cursor.isNull(_cursorIndexOfSeekBackwardIncrementMs) && _cursor.isNull(_cursorIndexOfPreferredAudioLanguage) && _cursor.isNull(_cursorIndexOfSubtitleBackgroundAlpha)) {
                    _tmpAutoPlay_1 = null;
                } else {
                    final boolean _tmpAutoPlay_2;
                    _tmpAutoPlay_2 = _cursor.getInt(_cursorIndexOfAutoPlay_1) != 0;
                    final boolean _tmpIsLiveStream;
                    _tmpIsLiveStream = _cursor.getInt(_cursorIndexOfIsLiveStream) != 0;
                    final long _tmpUnstartedTimeoutMs;
                    _tmpUnstartedTimeoutMs = _cursor.getLong(_cursorIndexOfUnstartedTimeoutMs);
                    final boolean _tmpIgnoreAudioFocus;
                    _tmpIgnoreAudioFocus = _cursor.getInt(_cursorIndexOfIgnoreAudioFocus) != 0;
                    final long _tmpMaxRetryDelayMs;
                    _tmpMaxRetryDelayMs = _cursor.getLong(_cursorIndexOfMaxRetryDelayMs);
                    final long _tmpUnavailableTimeoutMs;
                    _tmpUnavailableTimeoutMs = _cursor.getLong(_cursorIndexOfUnavailableTimeoutMs);
                    final long _tmpInitialRetryDelayMs;
                    _tmpInitialRetryDelayMs = _cursor.getLong(_cursorIndexOfInitialRetryDelayMs);
                    final int _tmpViewportMaxRetries;
                    _tmpViewportMaxRetries = _cursor.getInt(_cursorIndexOfViewportMaxRetries);
                    final long _tmpViewportRetryTimeoutMs;
                    _tmpViewportRetryTimeoutMs = _cursor.getLong(_cursorIndexOfViewportRetryTimeoutMs);
                    final int _tmpViewportStabilityTimeMs;
                    _tmpViewportStabilityTimeMs = _cursor.getInt(_cursorIndexOfViewportStabilityTimeMs);
                    final float _tmpSeekForwardIncrementMs;
                    _tmpSeekForwardIncrementMs = _cursor.getFloat(_cursorIndexOfSeekForwardIncrementMs);
                    final long _tmpSeekBackwardIncrementMs;
                    _tmpSeekBackwardIncrementMs = _cursor.getLong(_cursorIndexOfSeekBackwardIncrementMs);
                    final String _tmpPreferredAudioLanguage;
                    if (_cursor.isNull(_cursorIndexOfPreferredAudioLanguage)) {
                        _tmpPreferredAudioLanguage = null;
                    } else {
                        _tmpPreferredAudioLanguage = _cursor.getString(_cursorIndexOfPreferredAudioLanguage);
                    }
                    final long _tmpSubtitleBackgroundAlpha;
                    _tmpSubtitleBackgroundAlpha = _cursor.getLong(_cursorIndexOfSubtitleBackgroundAlpha);
                    // Constructor arguments follow the column lookup order of the foreground*
                    // group; a reordering on either side must be mirrored on the other.
                    _tmpAutoPlay_1 = new PlaybackConfig(_tmpAutoPlay_2, _tmpIsLiveStream, _tmpUnstartedTimeoutMs, _tmpIgnoreAudioFocus, _tmpMaxRetryDelayMs, _tmpUnavailableTimeoutMs, _tmpInitialRetryDelayMs, _tmpViewportMaxRetries, _tmpViewportRetryTimeoutMs, _tmpViewportStabilityTimeMs, _tmpSeekForwardIncrementMs, _tmpSeekBackwardIncrementMs, _tmpPreferredAudioLanguage, _tmpSubtitleBackgroundAlpha);
                }
                final AppSettings _tmpRefreshRateForegroundCap;
                // Seven proximity* columns form the AppSettings group, null only when all seven
                // are NULL. Four of them become booleans through the non-zero test,
                // proximityobtaining an int, and proximityextend and proximityoverflow longs; none
                // of them is null-checked once the group exists.
                if (_cursor.isNull(_cursorIndexOfRefreshRateForegroundCap) && _cursor.isNull(_cursorIndexOfRefreshRateHomeCap) && _cursor.isNull(_cursorIndexOfRefreshRateNeighborScan) && _cursor.isNull(_cursorIndexOfImageLoadingParallelism) && _cursor.isNull(_cursorIndexOfImageLoadingMemoryFloor) && _cursor.isNull(_cursorIndexOfBackgroundSync) && _cursor.isNull(_cursorIndexOfCaptionsStrikethrough)) {
                    _tmpRefreshRateForegroundCap = null;
                } else {
                    final boolean _tmpRefreshRateForegroundCap_1;
                    _tmpRefreshRateForegroundCap_1 = _cursor.getInt(_cursorIndexOfRefreshRateForegroundCap) != 0;
                    final long _tmpRefreshRateHomeCap;
                    _tmpRefreshRateHomeCap = _cursor.getLong(_cursorIndexOfRefreshRateHomeCap);
                    final boolean _tmpRefreshRateNeighborScan;
                    _tmpRefreshRateNeighborScan = _cursor.getInt(_cursorIndexOfRefreshRateNeighborScan) != 0;
                    final int _tmpImageLoadingParallelism;
                    _tmpImageLoadingParallelism = _cursor.getInt(_cursorIndexOfImageLoadingParallelism);
                    final long _tmpImageLoadingMemoryFloor;
                    _tmpImageLoadingMemoryFloor = _cursor.getLong(_cursorIndexOfImageLoadingMemoryFloor);
                    final boolean _tmpBackgroundSync;
                    _tmpBackgroundSync = _cursor.getInt(_cursorIndexOfBackgroundSync) != 0;
                    final boolean _tmpCaptionsStrikethrough;
                    _tmpCaptionsStrikethrough = _cursor.getInt(_cursorIndexOfCaptionsStrikethrough) != 0;
                    _tmpRefreshRateForegroundCap = new AppSettings(_tmpRefreshRateForegroundCap_1, _tmpRefreshRateHomeCap, _tmpRefreshRateNeighborScan, _tmpImageLoadingParallelism, _tmpImageLoadingMemoryFloor, _tmpBackgroundSync, _tmpCaptionsStrikethrough);
                }
                final ExpandCounters _tmpSamplingLowerQuartile;
                // The three fallback* columns become an ExpandCounters, null only when all are
                // NULL. Example: fallbackmachine 0, fallbackharmonic 12, fallbackreplay 3 give an
                // object holding false, 12 and 3.
                if (_cursor.isNull(_cursorIndexOfSamplingLowerQuartile) && _cursor.isNull(_cursorIndexOfSamplingMedian) && _cursor.isNull(_cursorIndexOfSamplingUpperQuartile)) {
                    _tmpSamplingLowerQuartile = null;
                } else {
                    final boolean _tmpHealthy;
                    _tmpHealthy = _cursor.getInt(_cursorIndexOfSamplingLowerQuartile) != 0;
                    final long _tmpTotalPlays;
                    _tmpTotalPlays = _cursor.getLong(_cursorIndexOfSamplingMedian);
                    final long _tmpTotalSkips;
                    _tmpTotalSkips = _cursor.getLong(_cursorIndexOfSamplingUpperQuartile);
                    _tmpSamplingLowerQuartile = new ExpandCounters(_tmpHealthy, _tmpTotalPlays, _tmpTotalSkips);
                }
                final ControllerRecord _tmpController;
                // The eighteen controller* columns become one ControllerRecord, null only when
                // every one is NULL. controllerhours is the only null-checked String,
                // controllermachine and controllerseamlessly become booleans, and the remaining
                // fifteen are read as longs.
                if (_cursor.isNull(_cursorIndexOfControllerMachine) && _cursor.isNull(_cursorIndexOfControllerMappings) && _cursor.isNull(_cursorIndexOfControllerSeamlessly) && _cursor.isNull(_cursorIndexOfControllerAdding) && _cursor.isNull(_cursorIndexOfControllerAttribution) && _cursor.isNull(_cursorIndexOfControllerCropTop) && _cursor.isNull(_cursorIndexOfControllerFlush) && _cursor.isNull(_cursorIndexOfControllerGraphics) && _cursor.isNull(_cursorIndexOfControllerHighlights) && _cursor.isNull(_cursorIndexOfControllerInvalidated) && _cursor.isNull(_cursorIndexOfControllerJump) && _cursor.isNull(_cursorIndexOfControllerLayer) && _cursor.isNull(_cursorIndexOfControllerLiveStream) && _cursor.isNull(_cursorIndexOfControllerShutdown) && _cursor.isNull(_cursorIndexOfControllerTemplates) && _cursor.isNull(_cursorIndexOfControllerTicked) && _cursor.isNull(_cursorIndexOfControllerDocs) && _cursor.isNull(_cursorIndexOfControllerHours)) {
                    _tmpController = null;
                } else {
                    final boolean _tmpControllerMachine;
                    _tmpControllerMachine = _cursor.getInt(_cursorIndexOfControllerMachine) != 0;
                    final long _tmpControllerMappings;
                    _tmpControllerMappings = _cursor.getLong(_cursorIndexOfControllerMappings);
                    final boolean _tmpControllerSeamlessly;
                    _tmpControllerSeamlessly = _cursor.getInt(_cursorIndexOfControllerSeamlessly) != 0;
                    final long _tmpControllerAdding;
                    _tmpControllerAdding = _cursor.getLong(_cursorIndexOfControllerAdding);
                    final long _tmpControllerAttribution;
                    _tmpControllerAttribution = _cursor.getLong(_cursorIndexOfControllerAttribution);
                    final long _tmpControllerCropTop;
                    _tmpControllerCropTop = _cursor.getLong(_cursorIndexOfControllerCropTop);
                    final long _tmpControllerFlush;
                    _tmpControllerFlush = _cursor.getLong(_cursorIndexOfControllerFlush);
                    final long _tmpControllerGraphics;
                    _tmpControllerGraphics = _cursor.getLong(_cursorIndexOfControllerGraphics);
                    final long _tmpControllerHighlights;
                    _tmpControllerHighlights = _cursor.getLong(_cursorIndexOfControllerHighlights);
                    final long _tmpControllerInvalidated;
                    _tmpControllerInvalidated = _cursor.getLong(_cursorIndexOfControllerInvalidated);
                    final long _tmpControllerJump;
                    _tmpControllerJump = _cursor.getLong(_cursorIndexOfControllerJump);
                    final long _tmpControllerLayer;
                    _tmpControllerLayer = _cursor.getLong(_cursorIndexOfControllerLayer);
                    final long _tmpControllerLiveStream;
                    _tmpControllerLiveStream = _cursor.getLong(_cursorIndexOfControllerLiveStream);
                    final long _tmpControllerShutdown;
                    _tmpControllerShutdown = _cursor.getLong(_cursorIndexOfControllerShutdown);
                    final long _tmpControllerTemplates;
                    _tmpControllerTemplates = _cursor.getLong(_cursorIndexOfControllerTemplates);
                    final long _tmpControllerTicked;
                    _tmpControllerTicked = _cursor.getLong(_cursorIndexOfControllerTicked);
                    final long _tmpControllerDocs;
                    _tmpControllerDocs = _cursor.getLong(_cursorIndexOfControllerDocs);
                    final String _tmpControllerHours;
                    if (_cursor.isNull(_cursorIndexOfControllerHours)) {
                        _tmpControllerHours = null;
                    } else {
                        _tmpControllerHours = _cursor.getString(_cursorIndexOfControllerHours);
                    }
                    _tmpController = new ControllerRecord(_tmpControllerMachine, _tmpControllerMappings, _tmpControllerSeamlessly, _tmpControllerAdding, _tmpControllerAttribution, _tmpControllerCropTop, _tmpControllerFlush, _tmpControllerGraphics, _tmpControllerHighlights, _tmpControllerInvalidated, _tmpControllerJump, _tmpControllerLayer, _tmpControllerLiveStream, _tmpControllerShutdown, _tmpControllerTemplates, _tmpControllerTicked, _tmpControllerDocs, _tmpControllerHours);
                }
                final Details _tmpDetails;
                // The four nested* columns form Details: nestedmachine becomes a boolean and the
                // three others are null-checked Strings. Example: only nestedboosting = "b" set
                // gives Details(false-or-cursor-default, null, "b", null), since nestedmachine is
                // read from a NULL column.
                if (_cursor.isNull(_cursorIndexOfNestedmachine) && _cursor.isNull(_cursorIndexOfNestedauthenticated) && _cursor.isNull(_cursorIndexOfNestedboosting) && _cursor.isNull(_cursorIndexOfNestedscheduling)) {
                    _tmpDetails = null;
                } else {
                    final boolean _tmpMachine;
                    _tmpMachine = _cursor.getInt(_cursorIndexOfNestedmachine) != 0;
                    final String _tmpAuthenticated;
                    if (_cursor.isNull(_cursorIndexOfNestedauthenticated)) {
                        _tmpAuthenticated = null;
                    } else {
                        _tmpAuthenticated = _cursor.getString(_cursorIndexOfNestedauthenticated);
                    }
                    final String _tmpBoosting;
                    if (_cursor.isNull(_cursorIndexOfNestedboosting)) {
                        _tmpBoosting = null;
                    } else {
                        _tmpBoosting = _cursor.getString(_cursorIndexOfNestedboosting);
                    }
                    final String _tmpScheduling;
                    if (_cursor.isNull(_cursorIndexOfNestedscheduling)) {
                        _tmpScheduling = null;
                    } else {
                        _tmpScheduling = _cursor.getString(_cursorIndexOfNestedscheduling);
                    }
                    _tmpDetails = new Details(_tmpMachine, _tmpAuthenticated, _tmpBoosting, _tmpScheduling);
                }
                // Thirteen positional arguments assemble the row: the two ids, the accessory text,
                // then the ten nested values in the order their columns were looked up. Any of the
                // ten nested values may be null, so consumers of ExpandEntity must handle absent
                // groups.
                _item = new ExpandEntity(_tmpAbandonedInlinePlayback, _tmpAccesses, _tmpAccessoryBadgeText, _tmpAccessoryBadgeColors, _tmpChromecast, _tmpScanFromStorage, _tmpSubdirectories, _tmpQuality, _tmpAutoPlay_1, _tmpRefreshRateForegroundCap, _tmpSamplingLowerQuartile, _tmpController, _tmpDetails);
                _result.add(_item);
            }
            // Returns the list even when empty; it is never null.
            return _result;
        } finally {
            // The cursor is closed before the pooled query is released, and both run in finally,
            // so an exception during mapping still frees the cursor and returns the query to the
            // pool.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the row whose accesses value is nearest to the argument, or null for an empty table.
     * Example: rows with accesses 10, 25 and 40 and an argument of 30 give distances 20, 5 and 10,
     * so the row with 25 is returned. Rows at equal distance, such as 20 and 40 for an argument of
     * 30, tie, and the query does not say which one SQLite returns first.
     */
    @Override
    public final ExpandEntity findClosestByAllowReload(final long accesses) {
        // ABS makes the distance symmetric, so values above and below the target compete equally;
        // LIMIT 1 keeps only the smallest distance.
        final String _sql = "SELECT * FROM expand ORDER BY ABS(accesses - ?) ASC LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The argument is bound once and used in the ORDER BY expression for every row.
        _statement.bindLong(_argIndex, accesses);
        __db.assertNotSuspendingTransaction();
        // As in findUnallocatedTopByAccesses, the cursor is not copied and cannot be cancelled, so
        // closing it in the finally block is this method's job.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Same 91 name-based lookups as in findUnallocatedTopByAccesses; they are repeated
            // rather than shared, so a column rename must be applied here too or this method
            // throws at this point.
            final int _cursorIndexOfAbandonedInlinePlayback = CursorUtil.getColumnIndexOrThrow(_cursor, "abandoned_inline_playback");
            final int _cursorIndexOfAccesses = CursorUtil.getColumnIndexOrThrow(_cursor, "accesses");
            final int _cursorIndexOfAccessoryBadgeText = CursorUtil.getColumnIndexOrThrow(_cursor, "accessory");
            final int _cursorIndexOfAccessoryBadgeBackground = CursorUtil.getColumnIndexOrThrow(_cursor, "samplingreceiving");
            final int _cursorIndexOfAccessoryBadgeTextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "samplingsharp");
            final int _cursorIndexOfChromecast = CursorUtil.getColumnIndexOrThrow(_cursor, "earlymachine");
            final int _cursorIndexOfScanFromStorage = CursorUtil.getColumnIndexOrThrow(_cursor, "picturesmachine");
            final int _cursorIndexOfMaxRetries = CursorUtil.getColumnIndexOrThrow(_cursor, "picturesdecrypt");
            final int _cursorIndexOfMaxRetriesTag = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureslauncher_shortcut_scan");
            final int _cursorIndexOfRetryTimeoutMs = CursorUtil.getColumnIndexOrThrow(_cursor, "picturesglide");
            final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "requestedmachine");
            final int _cursorIndexOfInitialDelayMs = CursorUtil.getColumnIndexOrThrow(_cursor, "requestedcompress");
            final int _cursorIndexOfMaxDelayMs = CursorUtil.getColumnIndexOrThrow(_cursor, "requesteddeclaration");
            final int _cursorIndexOfBackoff = CursorUtil.getColumnIndexOrThrow(_cursor, "requesteddisplay_supported");
            final int _cursorIndexOfMaxRetries_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "requesteddragging");
            final int _cursorIndexOfChunkSizeBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "requestedenqueued");
            final int _cursorIndexOfMaxFileSizeBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "requestedimage_file_not_found");
            final int _cursorIndexOfMinRequestIntervalMs = CursorUtil.getColumnIndexOrThrow(_cursor, "requestedscales");
            final int _cursorIndexOfMaxConcurrentRequests = CursorUtil.getColumnIndexOrThrow(_cursor, "requestedthursday");
            final int _cursorIndexOfUserAgent = CursorUtil.getColumnIndexOrThrow(_cursor, "requestedsubdirectories");
            final int _cursorIndexOfReferer = CursorUtil.getColumnIndexOrThrow(_cursor, "requestedappId");
            final int _cursorIndexOfAutoPlay = CursorUtil.getColumnIndexOrThrow(_cursor, "anonymousmachine");
            final int _cursorIndexOfBufferForPlaybackMs = CursorUtil.getColumnIndexOrThrow(_cursor, "anonymousglide");
            final int _cursorIndexOfMuted = CursorUtil.getColumnIndexOrThrow(_cursor, "anonymousall_photos");
            final int _cursorIndexOfRequestTimeoutMs = CursorUtil.getColumnIndexOrThrow(_cursor, "anonymousaligned");
            final int _cursorIndexOfMinBufferMs = CursorUtil.getColumnIndexOrThrow(_cursor, "anonymousbezel");
            final int _cursorIndexOfMaxBufferMs = CursorUtil.getColumnIndexOrThrow(_cursor, "anonymousclear");
            final int _cursorIndexOfPlaybackSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "anonymouscoordinator");
            final int _cursorIndexOfPlaybackMaxRetries = CursorUtil.getColumnIndexOrThrow(_cursor, "anonymousdrawer");
            final int _cursorIndexOfStartPositionMs = CursorUtil.getColumnIndexOrThrow(_cursor, "anonymousincompatible");
            final int _cursorIndexOfEndPositionMs = CursorUtil.getColumnIndexOrThrow(_cursor, "anonymouslayouts");
            final int _cursorIndexOfPreferredQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "anonymouslisteners");
            final int _cursorIndexOfPreferredBitrateBps = CursorUtil.getColumnIndexOrThrow(_cursor, "anonymousoverlapping");
            final int _cursorIndexOfDrmInitTimeoutMs = CursorUtil.getColumnIndexOrThrow(_cursor, "anonymousthumbnails");
            final int _cursorIndexOfDrmPreferredVideoCodec = CursorUtil.getColumnIndexOrThrow(_cursor, "anonymoustype_unknown");
            final int _cursorIndexOfDrmFallbackToLowerQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "anonymousaccessor");
            final int _cursorIndexOfLiveTargetOffsetMs = CursorUtil.getColumnIndexOrThrow(_cursor, "anonymouschime");
            final int _cursorIndexOfLiveMinOffsetMs = CursorUtil.getColumnIndexOrThrow(_cursor, "anonymouscollapse");
            final int _cursorIndexOfLiveMaxOffsetMs = CursorUtil.getColumnIndexOrThrow(_cursor, "anonymousitalicized");
            final int _cursorIndexOfLiveMinPlaybackSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "anonymousitem_unavailable");
            final int _cursorIndexOfLiveMaxPlaybackSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "anonymousapprovals");
            final int _cursorIndexOfSurfaceType = CursorUtil.getColumnIndexOrThrow(_cursor, "anonymousflagged");
            final int _cursorIndexOfSurfaceBackgroundColor = CursorUtil.getColumnIndexOrThrow(_cursor, "anonymousrotated");
            final int _cursorIndexOfControllerDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "anonymoussoft");
            final int _cursorIndexOfSubtitlesEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "anonymouscoupon");
            final int _cursorIndexOfAutoPlay_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "foregroundmachine");
            final int _cursorIndexOfIsLiveStream = CursorUtil.getColumnIndexOrThrow(_cursor, "foregroundcharacteristics");
            final int _cursorIndexOfUnstartedTimeoutMs = CursorUtil.getColumnIndexOrThrow(_cursor, "foregroundcollaborator");
            final int _cursorIndexOfIgnoreAudioFocus = CursorUtil.getColumnIndexOrThrow(_cursor, "foregrounddecompressed");
            final int _cursorIndexOfMaxRetryDelayMs = CursorUtil.getColumnIndexOrThrow(_cursor, "foregroundevent_filters");
            final int _cursorIndexOfUnavailableTimeoutMs = CursorUtil.getColumnIndexOrThrow(_cursor, "foregroundfile_not_found");
            final int _cursorIndexOfInitialRetryDelayMs = CursorUtil.getColumnIndexOrThrow(_cursor, "foregroundintegral");
            final int _cursorIndexOfViewportMaxRetries = CursorUtil.getColumnIndexOrThrow(_cursor, "foregroundintensity");
            final int _cursorIndexOfViewportRetryTimeoutMs = CursorUtil.getColumnIndexOrThrow(_cursor, "foregroundmodified_timestamp");
            final int _cursorIndexOfViewportStabilityTimeMs = CursorUtil.getColumnIndexOrThrow(_cursor, "foregroundno_response");
            final int _cursorIndexOfSeekForwardIncrementMs = CursorUtil.getColumnIndexOrThrow(_cursor, "foregroundscanner");
            final int _cursorIndexOfSeekBackwardIncrementMs = CursorUtil.getColumnIndexOrThrow(_cursor, "foregroundscreen_capture");
            final int _cursorIndexOfPreferredAudioLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "foregroundtext");
            final int _cursorIndexOfSubtitleBackgroundAlpha = CursorUtil.getColumnIndexOrThrow(_cursor, "foregroundprint");
            final int _cursorIndexOfRefreshRateForegroundCap = CursorUtil.getColumnIndexOrThrow(_cursor, "proximitymachine");
            final int _cursorIndexOfRefreshRateHomeCap = CursorUtil.getColumnIndexOrThrow(_cursor, "proximityextend");
            final int _cursorIndexOfRefreshRateNeighborScan = CursorUtil.getColumnIndexOrThrow(_cursor, "proximityintersections");
            final int _cursorIndexOfImageLoadingParallelism = CursorUtil.getColumnIndexOrThrow(_cursor, "proximityobtaining");
            final int _cursorIndexOfImageLoadingMemoryFloor = CursorUtil.getColumnIndexOrThrow(_cursor, "proximityoverflow");
            final int _cursorIndexOfBackgroundSync = CursorUtil.getColumnIndexOrThrow(_cursor, "proximityplaylist");
            final int _cursorIndexOfCaptionsStrikethrough = CursorUtil.getColumnIndexOrThrow(_cursor, "proximityready");
            final int _cursorIndexOfSamplingLowerQuartile = CursorUtil.getColumnIndexOrThrow(_cursor, "fallbackmachine");
            final int _cursorIndexOfSamplingMedian = CursorUtil.getColumnIndexOrThrow(_cursor, "fallbackharmonic");
            final int _cursorIndexOfSamplingUpperQuartile = CursorUtil.getColumnIndexOrThrow(_cursor, "fallbackreplay");
            final int _cursorIndexOfControllerMachine = CursorUtil.getColumnIndexOrThrow(_cursor, "controllermachine");
            final int _cursorIndexOfControllerMappings = CursorUtil.getColumnIndexOrThrow(_cursor, "controllermappings");
            final int _cursorIndexOfControllerSeamlessly = CursorUtil.getColumnIndexOrThrow(_cursor, "controllerseamlessly");
            final int _cursorIndexOfControllerAdding = CursorUtil.getColumnIndexOrThrow(_cursor, "controlleradding");
            final int _cursorIndexOfControllerAttribution = CursorUtil.getColumnIndexOrThrow(_cursor, "controllerattribution");
            final int _cursorIndexOfControllerCropTop = CursorUtil.getColumnIndexOrThrow(_cursor, "controllercrop_top");
            final int _cursorIndexOfControllerFlush = CursorUtil.getColumnIndexOrThrow(_cursor, "controllerflush");
            final int _cursorIndexOfControllerGraphics = CursorUtil.getColumnIndexOrThrow(_cursor, "controllergraphics");
            final int _cursorIndexOfControllerHighlights = CursorUtil.getColumnIndexOrThrow(_cursor, "controllerhighlights");
            final int _cursorIndexOfControllerInvalidated = CursorUtil.getColumnIndexOrThrow(_cursor, "controllerinvalidated");
            final int _cursorIndexOfControllerJump = CursorUtil.getColumnIndexOrThrow(_cursor, "controllerjump");
            final int _cursorIndexOfControllerLayer = CursorUtil.getColumnIndexOrThrow(_cursor, "controllerlayer");
            final int _cursorIndexOfControllerLiveStream = CursorUtil.getColumnIndexOrThrow(_cursor, "controllerlive_stream");
            final int _cursorIndexOfControllerShutdown = CursorUtil.getColumnIndexOrThrow(_cursor, "controllershutdown");
            final int _cursorIndexOfControllerTemplates = CursorUtil.getColumnIndexOrThrow(_cursor, "controllertemplates");
            final int _cursorIndexOfControllerTicked = CursorUtil.getColumnIndexOrThrow(_cursor, "controllerticked");
            final int _cursorIndexOfControllerDocs = CursorUtil.getColumnIndexOrThrow(_cursor, "controllerdocs");
            final int _cursorIndexOfControllerHours = CursorUtil.getColumnIndexOrThrow(_cursor, "controllerhours");
            final int _cursorIndexOfNestedmachine = CursorUtil.getColumnIndexOrThrow(_cursor, "nestedmachine");
            final int _cursorIndexOfNestedauthenticated = CursorUtil.getColumnIndexOrThrow(_cursor, "nestedauthenticated");
            final int _cursorIndexOfNestedboosting = CursorUtil.getColumnIndexOrThrow(_cursor, "nestedboosting");
            final int _cursorIndexOfNestedscheduling = CursorUtil.getColumnIndexOrThrow(_cursor, "nestedscheduling");
            final ExpandEntity _result;
            // The query returns at most one row, so moveToFirst replaces the loop; when it returns
            // false the table is empty and the method returns null.
            if (_cursor.moveToFirst()) {
                final long _tmpAbandonedInlinePlayback;
                // Both leading values are read as primitives, with no null check, exactly as in
                // the list query.
                _tmpAbandonedInlinePlayback = _cursor.getLong(_cursorIndexOfAbandonedInlinePlayback);
                final long _tmpAccesses;
                _tmpAccesses = _cursor.getLong(_cursorIndexOfAccesses);
                final String _tmpAccessoryBadgeText;
                if (_cursor.isNull(_cursorIndexOfAccessoryBadgeText)) {
                    _tmpAccessoryBadgeText = null;
                } else {
                    _tmpAccessoryBadgeText = _cursor.getString(_cursorIndexOfAccessoryBadgeText);
                }
                final StringPair _tmpAccessoryBadgeColors;
                // Same two-column rule as in the list query: StringPair is built when either
                // samplingreceiving or samplingsharp holds a value. Example: both set to "a" and
                // "b" give StringPair("a", "b"); both NULL give null.
                if (_cursor.isNull(_cursorIndexOfAccessoryBadgeBackground) && _cursor.isNull(_cursorIndexOfAccessoryBadgeTextColor)) {
                    _tmpAccessoryBadgeColors = null;
                } else {
                    final String _tmpFirst;
                    if (_cursor.isNull(_cursorIndexOfAccessoryBadgeBackground)) {
                        _tmpFirst = null;
                    } else {
                        _tmpFirst = _cursor.getString(_cursorIndexOfAccessoryBadgeBackground);
                    }
                    final String _tmpSecond;
                    if (_cursor.isNull(_cursorIndexOfAccessoryBadgeTextColor)) {
                        _tmpSecond = null;
                    } else {
                        _tmpSecond = _cursor.getString(_cursorIndexOfAccessoryBadgeTextColor);
                    }
                    _tmpAccessoryBadgeColors = new StringPair(_tmpFirst, _tmpSecond);
                }
                final BooleanSetting _tmpChromecast;
                // earlymachine alone decides this value: NULL gives null, 0 gives a false setting,
                // any other integer a true one.
                if (!_cursor.isNull(_cursorIndexOfChromecast)) {
                    final boolean _tmpEnabled;
                    _tmpEnabled = _cursor.getInt(_cursorIndexOfChromecast) != 0;
                    _tmpChromecast = new BooleanSetting(_tmpEnabled);
                } else {
                    _tmpChromecast = null;
                }
                final RetryPolicy _tmpScanFromStorage;
                // The four pictures* columns must all be NULL for a null retry object; with
                // picturesmachine = 1, picturesdecrypt = 3 and the rest NULL, the object holds
                // true, 3, a null tag and a timeout read from a NULL column.
                if (_cursor.isNull(_cursorIndexOfScanFromStorage) && _cursor.isNull(_cursorIndexOfMaxRetries) && _cursor.isNull(_cursorIndexOfMaxRetriesTag) && _cursor.isNull(_cursorIndexOfRetryTimeoutMs)) {
                    _tmpScanFromStorage = null;
                } else {
                    final boolean _tmpEnabled_1;
                    _tmpEnabled_1 = _cursor.getInt(_cursorIndexOfScanFromStorage) != 0;
                    final int _tmpMaxRetries;
                    _tmpMaxRetries = _cursor.getInt(_cursorIndexOfMaxRetries);
                    final String _tmpTag;
                    if (_cursor.isNull(_cursorIndexOfMaxRetriesTag)) {
                        _tmpTag = null;
                    } else {
                        _tmpTag = _cursor.getString(_cursorIndexOfMaxRetriesTag);
                    }
                    final long _tmpTimeoutMillis;
                    _tmpTimeoutMillis = _cursor.getLong(_cursorIndexOfRetryTimeoutMs);
                    _tmpScanFromStorage = new RetryPolicy(_tmpEnabled_1, _tmpMaxRetries, _tmpTag, _tmpTimeoutMillis);
                }
                // Full package name again keeps this type apart from the imported PlayerConfig
                // used for the anonymous* group.
                final app.columns.PlayerConfig _tmpSubdirectories;
                // Null only if all eleven requested* columns are NULL; otherwise nine primitive
                // reads and two null-checked Strings fill the object.
                if (_cursor.isNull(_cursorIndexOfEnabled) && _cursor.isNull(_cursorIndexOfInitialDelayMs) && _cursor.isNull(_cursorIndexOfMaxDelayMs) && _cursor.isNull(_cursorIndexOfBackoff) && _cursor.isNull(_cursorIndexOfMaxRetries_1) && _cursor.isNull(_cursorIndexOfChunkSizeBytes) && _cursor.isNull(_cursorIndexOfMaxFileSizeBytes) && _cursor.isNull(_cursorIndexOfMinRequestIntervalMs) && _cursor.isNull(_cursorIndexOfMaxConcurrentRequests) && _cursor.isNull(_cursorIndexOfUserAgent) && _cursor.isNull(_cursorIndexOfReferer)) {
                    _tmpSubdirectories = null;
                } else {
                    final boolean _tmpEnabled_2;
                    _tmpEnabled_2 = _cursor.getInt(_cursorIndexOfEnabled) != 0;
                    final long _tmpInitialDelayMs;
                    _tmpInitialDelayMs = _cursor.getLong(_cursorIndexOfInitialDelayMs);
                    final long _tmpMaxDelayMs;
                    _tmpMaxDelayMs = _cursor.getLong(_cursorIndexOfMaxDelayMs);
                    final long _tmpBackoff;
                    _tmpBackoff = _cursor.getLong(_cursorIndexOfBackoff);
                    final int _tmpMaxRetries_1;
                    _tmpMaxRetries_1 = _cursor.getInt(_cursorIndexOfMaxRetries_1);
                    final long _tmpChunkSizeBytes;
                    _tmpChunkSizeBytes = _cursor.getLong(_cursorIndexOfChunkSizeBytes);
                    final long _tmpMaxFileSizeBytes;
                    _tmpMaxFileSizeBytes = _cursor.getLong(_cursorIndexOfMaxFileSizeBytes);
                    final long _tmpMinRequestIntervalMs;
                    _tmpMinRequestIntervalMs = _cursor.getLong(_cursorIndexOfMinRequestIntervalMs);
                    final int _tmpMaxConcurrentRequests;
                    _tmpMaxConcurrentRequests = _cursor.getInt(_cursorIndexOfMaxConcurrentRequests);
                    final String _tmpUserAgent;
                    if (_cursor.isNull(_cursorIndexOfUserAgent)) {
                        _tmpUserAgent = null;
                    } else {
                        _tmpUserAgent = _cursor.getString(_cursorIndexOfUserAgent);
                    }
                    final String _tmpReferer;
                    if (_cursor.isNull(_cursorIndexOfReferer)) {
                        _tmpReferer = null;
                    } else {
                        _tmpReferer = _cursor.getString(_cursorIndexOfReferer);
                    }
                    _tmpSubdirectories = new app.columns.PlayerConfig(_tmpEnabled_2, _tmpInitialDelayMs, _tmpMaxDelayMs, _tmpBackoff, _tmpMaxRetries_1, _tmpChunkSizeBytes, _tmpMaxFileSizeBytes, _tmpMinRequestIntervalMs, _tmpMaxConcurrentRequests, _tmpUserAgent, _tmpReferer);
                }
                final PlayerConfig _tmpQuality;
                // Same 24-column all-NULL test as in the list query; a single populated anonymous*
                // column makes this group non-null.
                if (_cursor.isNull(_cursorIndexOfAutoPlay) && _cursor.isNull(_cursorIndexOfBufferForPlaybackMs) && _cursor.isNull(_cursorIndexOfMuted) && _cursor.isNull(_cursorIndexOfRequestTimeoutMs) && _cursor.isNull(_cursorIndexOfMinBufferMs) && _cursor.isNull(_cursorIndexOfMaxBufferMs) && _cursor.isNull(_cursorIndexOfPlaybackSpeed) && _cursor.isNull(_cursorIndexOfPlaybackMaxRetries) && _cursor.isNull(_cursorIndexOfStartPositionMs) && _cursor.isNull(_cursorIndexOfEndPositionMs) && _cursor.isNull(_cursorIndexOfPreferredQuality) && _cursor.isNull(_cursorIndexOfPreferredBitrateBps) && _cursor.isNull(_cursorIndexOfDrmInitTimeoutMs) && _cursor.isNull(_cursorIndexOfDrmPreferredVideoCodec) && _cursor.isNull(_cursorIndexOfDrmFallbackToLowerQuality) && _cursor.isNull(_cursorIndexOfLiveTargetOffsetMs) && _cursor.isNull(_cursorIndexOfLiveMinOffsetMs) && _cursor.isNull(_cursorIndexOfLiveMaxOffsetMs) && _cursor.isNull(_cursorIndexOfLiveMinPlaybackSpeed) && _cursor.isNull(_cursorIndexOfLiveMaxPlaybackSpeed) && _cursor.isNull(_cursorIndexOfSurfaceType) && _cursor.isNull(_cursorIndexOfSurfaceBackgroundColor) && _cursor.isNull(_cursorIndexOfControllerDuration) && _cursor.isNull(_cursorIndexOfSubtitlesEnabled)) {
                    _tmpQuality = null;
                } else {
                    final boolean _tmpAutoPlay;
                    _tmpAutoPlay = _cursor.getInt(_cursorIndexOfAutoPlay) != 0;
                    final long _tmpBufferForPlaybackMs;
                    _tmpBufferForPlaybackMs = _cursor.getLong(_cursorIndexOfBufferForPlaybackMs);
                    final boolean _tmpMuted;
                    _tmpMuted = _cursor.getInt(_cursorIndexOfMuted) != 0;
                    final long _tmpRequestTimeoutMs;
                    _tmpRequestTimeoutMs = _cursor.getLong(_cursorIndexOfRequestTimeoutMs);
                    final long _tmpMinBufferMs;
                    _tmpMinBufferMs = _cursor.getLong(_cursorIndexOfMinBufferMs);
                    final long _tmpMaxBufferMs;
                    _tmpMaxBufferMs = _cursor.getLong(_cursorIndexOfMaxBufferMs);
                    final float _tmpPlaybackSpeed;
                    _tmpPlaybackSpeed = _cursor.getFloat(_cursorIndexOfPlaybackSpeed);
                    final int _tmpPlaybackMaxRetries;
                    _tmpPlaybackMaxRetries = _cursor.getInt(_cursorIndexOfPlaybackMaxRetries);
                    final long _tmpStartPositionMs;
                    _tmpStartPositionMs = _cursor.getLong(_cursorIndexOfStartPositionMs);
                    final long _tmpEndPositionMs;
                    _tmpEndPositionMs = _cursor.getLong(_cursorIndexOfEndPositionMs);
                    // Boxed Integer so that a NULL anonymouslisteners stays null even though the
                    // surrounding PlayerConfig exists.
                    final Integer _tmpPreferredQuality;
                    if (_cursor.isNull(_cursorIndexOfPreferredQuality)) {
                        _tmpPreferredQuality = null;
                    } else {
                        _tmpPreferredQuality = _cursor.getInt(_cursorIndexOfPreferredQuality);
                    }
                    // Boxed Long for anonymousoverlapping, for the same reason as the Integer
                    // above.
                    final Long _tmpPreferredBitrateBps;
                    if (_cursor.isNull(_cursorIndexOfPreferredBitrateBps)) {
                        _tmpPreferredBitrateBps = null;
                    } else {
                        _tmpPreferredBitrateBps = _cursor.getLong(_cursorIndexOfPreferredBitrateBps);
                    }
                    final long _tmpDrmInitTimeoutMs;
                    _tmpDrmInitTimeoutMs = _cursor.getLong(_cursorIndexOfDrmInitTimeoutMs);
                    final float _tmpDrmPreferredVideoCodec;
                    _tmpDrmPreferredVideoCodec = _cursor.getFloat(_cursorIndexOfDrmPreferredVideoCodec);
                    final long _tmpDrmFallbackToLowerQuality;
                    _tmpDrmFallbackToLowerQuality = _cursor.getLong(_cursorIndexOfDrmFallbackToLowerQuality);
                    final float _tmpLiveTargetOffsetMs;
                    _tmpLiveTargetOffsetMs = _cursor.getFloat(_cursorIndexOfLiveTargetOffsetMs);
                    final long _tmpLiveMinOffsetMs;
                    _tmpLiveMinOffsetMs = _cursor.getLong(_cursorIndexOfLiveMinOffsetMs);
                    final int _tmpLiveMaxOffsetMs;
                    _tmpLiveMaxOffsetMs = _cursor.getInt(_cursorIndexOfLiveMaxOffsetMs);
                    final boolean _tmpLiveMinPlaybackSpeed;
                    _tmpLiveMinPlaybackSpeed = _cursor.getInt(_cursorIndexOfLiveMinPlaybackSpeed) != 0;
                    final long _tmpLiveMaxPlaybackSpeed;
                    _tmpLiveMaxPlaybackSpeed = _cursor.getLong(_cursorIndexOfLiveMaxPlaybackSpeed);
                    final long _tmpSurfaceType;
                    _tmpSurfaceType = _cursor.getLong(_cursorIndexOfSurfaceType);
                    final int _tmpSurfaceBackgroundColor;
                    _tmpSurfaceBackgroundColor = _cursor.getInt(_cursorIndexOfSurfaceBackgroundColor);
                    final long _tmpControllerDuration;
                    _tmpControllerDuration = _cursor.getLong(_cursorIndexOfControllerDuration);
                    final boolean _tmpSubtitlesEnabled;
                    _tmpSubtitlesEnabled = _cursor.getInt(_cursorIndexOfSubtitlesEnabled) != 0;
                    // Positional arguments in the same order as in the list query; the two
                    // mappings must stay identical or the same row would load differently
                    // depending on which method read it.
                    _tmpQuality = new PlayerConfig(_tmpAutoPlay, _tmpBufferForPlaybackMs, _tmpMuted, _tmpRequestTimeoutMs, _tmpMinBufferMs, _tmpMaxBufferMs, _tmpPlaybackSpeed, _tmpPlaybackMaxRetries, _tmpStartPositionMs, _tmpEndPositionMs, _tmpPreferredQuality, _tmpPreferredBitrateBps, _tmpDrmInitTimeoutMs, _tmpDrmPreferredVideoCodec, _tmpDrmFallbackToLowerQuality, _tmpLiveTargetOffsetMs, _tmpLiveMinOffsetMs, _tmpLiveMaxOffsetMs, _tmpLiveMinPlaybackSpeed, _tmpLiveMaxPlaybackSpeed, _tmpSurfaceType, _tmpSurfaceBackgroundColor, _tmpControllerDuration, _tmpSubtitlesEnabled);
                }
                final PlaybackConfig _tmpAutoPlay_1;
                // Fourteen foreground* columns with the all-NULL rule; only foregroundtext keeps
                // an explicit null check once the group is built.
                if (_cursor.isNull(_cursorIndexOfAutoPlay_1) && _cursor.isNull(_cursorIndexOfIsLiveStream) && _cursor.isNull(_cursorIndexOfUnstartedTimeoutMs) && _cursor.isNull(_cursorIndexOfIgnoreAudioFocus) && _cursor.isNull(_cursorIndexOfMaxRetryDelayMs) && _cursor.isNull(_cursorIndexOfUnavailableTimeoutMs) && _cursor.isNull(_cursorIndexOfInitialRetryDelayMs) && _cursor.isNull(_cursorIndexOfViewportMaxRetries) && _cursor.isNull(_cursorIndexOfViewportRetryTimeoutMs) && _cursor.isNull(_cursorIndexOfViewportStabilityTimeMs) && _cursor.isNull(_cursorIndexOfSeekForwardIncrementMs) && _cursor.isNull(_cursorIndexOfSeekBackwardIncrementMs) && _cursor.isNull(_cursorIndexOfPreferredAudioLanguage) && _cursor.isNull(_cursorIndexOfSubtitleBackgroundAlpha)) {
                    _tmpAutoPlay_1 = null;
                } else {
                    final boolean _tmpAutoPlay_2;
                    _tmpAutoPlay_2 = _cursor.getInt(_cursorIndexOfAutoPlay_1) != 0;
                    final boolean _tmpIsLiveStream;
                    _tmpIsLiveStream = _cursor.getInt(_cursorIndexOfIsLiveStream) != 0;
                    final long _tmpUnstartedTimeoutMs;
                    _tmpUnstartedTimeoutMs = _cursor.getLong(_cursorIndexOfUnstartedTimeoutMs);
                    final boolean _tmpIgnoreAudioFocus;
                    _tmpIgnoreAudioFocus = _cursor.getInt(_cursorIndexOfIgnoreAudioFocus) != 0;
                    final long _tmpMaxRetryDelayMs;
                    _tmpMaxRetryDelayMs = _cursor.getLong(_cursorIndexOfMaxRetryDelayMs);
                    final long _tmpUnavailableTimeoutMs;
                    _tmpUnavailableTimeoutMs = _cursor.getLong(_cursorIndexOfUnavailableTimeoutMs);
                    final long _tmpInitialRetryDelayMs;
                    _tmpInitialRetryDelayMs = _cursor.getLong(_cursorIndexOfInitialRetryDelayMs);
                    final int _tmpViewportMaxRetries;
                    _tmpViewportMaxRetries = _cursor.getInt(_cursorIndexOfViewportMaxRetries);
                    final long _tmpViewportRetryTimeoutMs;
                    _tmpViewportRetryTimeoutMs = _cursor.getLong(_cursorIndexOfViewportRetryTimeoutMs);
                    final int _tmpViewportStabilityTimeMs;
                    _tmpViewportStabilityTimeMs = _cursor.getInt(_cursorIndexOfViewportStabilityTimeMs);
                    final float _tmpSeekForwardIncrementMs;
                    _tmpSeekForwardIncrementMs = _cursor.getFloat(_cursorIndexOfSeekForwardIncrementMs);
                    final long _tmpSeekBackwardIncrementMs;
                    _tmpSeekBackwardIncrementMs = _cursor.getLong(_cursorIndexOfSeekBackwardIncrementMs);
                    final String _tmpPreferredAudioLanguage;
                    if (_cursor.isNull(_cursorIndexOfPreferredAudioLanguage)) {
                        _tmpPreferredAudioLanguage = null;
                    } else {
                        _tmpPreferredAudioLanguage = _cursor.getString(_cursorIndexOfPreferredAudioLanguage);
                    }
                    final long _tmpSubtitleBackgroundAlpha;
                    _tmpSubtitleBackgroundAlpha = _cursor.getLong(_cursorIndexOfSubtitleBackgroundAlpha);
                    _tmpAutoPlay_1 = new PlaybackConfig(_tmpAutoPlay_2, _tmpIsLiveStream, _tmpUnstartedTimeoutMs, _tmpIgnoreAudioFocus, _tmpMaxRetryDelayMs, _tmpUnavailableTimeoutMs, _tmpInitialRetryDelayMs, _tmpViewportMaxRetries, _tmpViewportRetryTimeoutMs, _tmpViewportStabilityTimeMs, _tmpSeekForwardIncrementMs, _tmpSeekBackwardIncrementMs, _tmpPreferredAudioLanguage, _tmpSubtitleBackgroundAlpha);
                }
                final AppSettings _tmpRefreshRateForegroundCap;
                // Seven proximity* columns with the all-NULL rule; once built, NULL primitives in
                // this group are read through getInt or getLong, whose NULL result is left to the
                // cursor implementation.
                if (_cursor.isNull(_cursorIndexOfRefreshRateForegroundCap) && _cursor.isNull(_cursorIndexOfRefreshRateHomeCap) && _cursor.isNull(_cursorIndexOfRefreshRateNeighborScan) && _cursor.isNull(_cursorIndexOfImageLoadingParallelism) && _cursor.isNull(_cursorIndexOfImageLoadingMemoryFloor) && _cursor.isNull(_cursorIndexOfBackgroundSync) && _cursor.isNull(_cursorIndexOfCaptionsStrikethrough)) {
                    _tmpRefreshRateForegroundCap = null;
                } else {
                    final boolean _tmpRefreshRateForegroundCap_1;
                    _tmpRefreshRateForegroundCap_1 = _cursor.getInt(_cursorIndexOfRefreshRateForegroundCap) != 0;
                    final long _tmpRefreshRateHomeCap;
                    _tmpRefreshRateHomeCap = _cursor.getLong(_cursorIndexOfRefreshRateHomeCap);
                    final boolean _tmpRefreshRateNeighborScan;
                    _tmpRefreshRateNeighborScan = _cursor.getInt(_cursorIndexOfRefreshRateNeighborScan) != 0;
                    final int _tmpImageLoadingParallelism;
                    _tmpImageLoadingParallelism = _cursor.getInt(_cursorIndexOfImageLoadingParallelism);
                    final long _tmpImageLoadingMemoryFloor;
                    _tmpImageLoadingMemoryFloor = _cursor.getLong(_cursorIndexOfImageLoadingMemoryFloor);
                    final boolean _tmpBackgroundSync;
                    _tmpBackgroundSync = _cursor.getInt(_cursorIndexOfBackgroundSync) != 0;
                    final boolean _tmpCaptionsStrikethrough;
                    _tmpCaptionsStrikethrough = _cursor.getInt(_cursorIndexOfCaptionsStrikethrough) != 0;
                    _tmpRefreshRateForegroundCap = new AppSettings(_tmpRefreshRateForegroundCap_1, _tmpRefreshRateHomeCap, _tmpRefreshRateNeighborScan, _tmpImageLoadingParallelism, _tmpImageLoadingMemoryFloor, _tmpBackgroundSync, _tmpCaptionsStrikethrough);
                }
                final ExpandCounters _tmpSamplingLowerQuartile;
                // Three fallback* columns; the object exists as soon as any of them holds a value.
                if (_cursor.isNull(_cursorIndexOfSamplingLowerQuartile) && _cursor.isNull(_cursorIndexOfSamplingMedian) && _cursor.isNull(_cursorIndexOfSamplingUpperQuartile)) {
                    _tmpSamplingLowerQuartile = null;
                } else {
                    final boolean _tmpHealthy;
                    _tmpHealthy = _cursor.getInt(_cursorIndexOfSamplingLowerQuartile) != 0;
                    final long _tmpTotalPlays;
                    _tmpTotalPlays = _cursor.getLong(_cursorIndexOfSamplingMedian);
                    final long _tmpTotalSkips;
                    _tmpTotalSkips = _cursor.getLong(_cursorIndexOfSamplingUpperQuartile);
                    _tmpSamplingLowerQuartile = new ExpandCounters(_tmpHealthy, _tmpTotalPlays, _tmpTotalSkips);
                }
                final ControllerRecord _tmpController;
                // Eighteen controller* columns with the all-NULL rule; only controllerhours is
                // null-checked inside a built record.
                if (_cursor.isNull(_cursorIndexOfControllerMachine) && _cursor.isNull(_cursorIndexOfControllerMappings) && _cursor.isNull(_cursorIndexOfControllerSeamlessly) && _cursor.isNull(_cursorIndexOfControllerAdding) && _cursor.isNull(_cursorIndexOfControllerAttribution) && _cursor.isNull(_cursorIndexOfControllerCropTop) && _cursor.isNull(_cursorIndexOfControllerFlush) && _cursor.isNull(_cursorIndexOfControllerGraphics) && _cursor.isNull(_cursorIndexOfControllerHighlights) && _cursor.isNull(_cursorIndexOfControllerInvalidated) && _cursor.isNull(_cursorIndexOfControllerJump) && _cursor.isNull(_cursorIndexOfControllerLayer) && _cursor.isNull(_cursorIndexOfControllerLiveStream) && _cursor.isNull(_cursorIndexOfControllerShutdown) && _cursor.isNull(_cursorIndexOfControllerTemplates) && _cursor.isNull(_cursorIndexOfControllerTicked) && _cursor.isNull(_cursorIndexOfControllerDocs) && _cursor.isNull(_cursorIndexOfControllerHours)) {
                    _tmpController = null;
                } else {
                    final boolean _tmpControllerMachine;
                    _tmpControllerMachine = _cursor.getInt(_cursorIndexOfControllerMachine) != 0;
                    final long _tmpControllerMappings;
                    _tmpControllerMappings = _cursor.getLong(_cursorIndexOfControllerMappings);
                    final boolean _tmpControllerSeamlessly;
                    _tmpControllerSeamlessly = _cursor.getInt(_cursorIndexOfControllerSeamlessly) != 0;
                    final long _tmpControllerAdding;
                    _tmpControllerAdding = _cursor.getLong(_cursorIndexOfControllerAdding);
                    final long _tmpControllerAttribution;
                    _tmpControllerAttribution = _cursor.getLong(_cursorIndexOfControllerAttribution);
                    final long _tmpControllerCropTop;
                    _tmpControllerCropTop = _cursor.getLong(_cursorIndexOfControllerCropTop);
                    final long _tmpControllerFlush;
                    _tmpControllerFlush = _cursor.getLong(_cursorIndexOfControllerFlush);
                    final long _tmpControllerGraphics;
                    _tmpControllerGraphics = _cursor.getLong(_cursorIndexOfControllerGraphics);
                    final long _tmpControllerHighlights;
                    _tmpControllerHighlights = _cursor.getLong(_cursorIndexOfControllerHighlights);
                    final long _tmpControllerInvalidated;
                    _tmpControllerInvalidated = _cursor.getLong(_cursorIndexOfControllerInvalidated);
                    final long _tmpControllerJump;
                    _tmpControllerJump = _cursor.getLong(_cursorIndexOfControllerJump);
                    final long _tmpControllerLayer;
                    _tmpControllerLayer = _cursor.getLong(_cursorIndexOfControllerLayer);
                    final long _tmpControllerLiveStream;
                    _tmpControllerLiveStream = _cursor.getLong(_cursorIndexOfControllerLiveStream);
                    final long _tmpControllerShutdown;
                    _tmpControllerShutdown = _cursor.getLong(_cursorIndexOfControllerShutdown);
                    final long _tmpControllerTemplates;
                    _tmpControllerTemplates = _cursor.getLong(_cursorIndexOfControllerTemplates);
                    final long _tmpControllerTicked;
                    _tmpControllerTicked = _cursor.getLong(_cursorIndexOfControllerTicked);
                    final long _tmpControllerDocs;
                    _tmpControllerDocs = _cursor.getLong(_cursorIndexOfControllerDocs);
                    final String _tmpControllerHours;
                    if (_cursor.isNull(_cursorIndexOfControllerHours)) {
                        _tmpControllerHours = null;
                    } else {
                        _tmpControllerHours = _cursor.getString(_cursorIndexOfControllerHours);
                    }
                    _tmpController = new ControllerRecord(_tmpControllerMachine, _tmpControllerMappings, _tmpControllerSeamlessly, _tmpControllerAdding, _tmpControllerAttribution, _tmpControllerCropTop, _tmpControllerFlush, _tmpControllerGraphics, _tmpControllerHighlights, _tmpControllerInvalidated, _tmpControllerJump, _tmpControllerLayer, _tmpControllerLiveStream, _tmpControllerShutdown, _tmpControllerTemplates, _tmpControllerTicked, _tmpControllerDocs, _tmpControllerHours);
                }
                final Details _tmpDetails;
                // Four nested* columns with the all-NULL rule; the three String columns are
                // null-checked individually, nestedmachine is converted with the non-zero test.
                if (_cursor.isNull(_cursorIndexOfNestedmachine) && _cursor.isNull(_cursorIndexOfNestedauthenticated) && _cursor.isNull(_cursorIndexOfNestedboosting) && _cursor.isNull(_cursorIndexOfNestedscheduling)) {
                    _tmpDetails = null;
                } else {
                    final boolean _tmpMachine;
                    _tmpMachine = _cursor.getInt(_cursorIndexOfNestedmachine) != 0;
                    final String _tmpAuthenticated;
                    if (_cursor.isNull(_cursorIndexOfNestedauthenticated)) {
                        _tmpAuthenticated = null;
                    } else {
                        _tmpAuthenticated = _cursor.getString(_cursorIndexOfNestedauthenticated);
                    }
                    final String _tmpBoosting;
                    if (_cursor.isNull(_cursorIndexOfNestedboosting)) {
                        _tmpBoosting = null;
                    } else {
                        _tmpBoosting = _cursor.getString(_cursorIndexOfNestedboosting);
                    }
                    final String _tmpScheduling;
                    if (_cursor.isNull(_cursorIndexOfNestedscheduling)) {
                        _tmpScheduling = null;
                    } else {
                        _tmpScheduling = _cursor.getString(_cursorIndexOfNestedscheduling);
                    }
                    _tmpDetails = new Details(_tmpMachine, _tmpAuthenticated, _tmpBoosting, _tmpScheduling);
                }
                // Built in the same argument order as in the list query, so a row reads the same
                // whichever query found it.
                _result = new ExpandEntity(_tmpAbandonedInlinePlayback, _tmpAccesses, _tmpAccessoryBadgeText, _tmpAccessoryBadgeColors, _tmpChromecast, _tmpScanFromStorage, _tmpSubdirectories, _tmpQuality, _tmpAutoPlay_1, _tmpRefreshRateForegroundCap, _tmpSamplingLowerQuartile, _tmpController, _tmpDetails);
            } else {
                // Empty table: the caller receives null rather than an exception.
                _result = null;
            }
            return _result;
        } finally {
            // Close before release, both in finally, so an exception while mapping still frees the
            // cursor and returns the pooled query.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Looks up the row whose abandoned_inline_playback equals id and maps it, returning null when
     * no row matches. Example: with rows 4 and 7 present, id 7 returns that row and id 5 returns
     * null. If several rows shared the same value, only the first one the cursor yields would be
     * mapped.
     */
    @Override
    public final ExpandEntity findByAbandonedInlinePlayback(final long id) {
        // An IN list with one placeholder behaves like equality, so this is the same match as
        // abandoned_inline_playback = ?.
        final String _sql = "SELECT * FROM expand WHERE abandoned_inline_playback IN (?)";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // id is bound at position 1, the only placeholder in the statement.
        _statement.bindLong(_argIndex, id);
        __db.assertNotSuspendingTransaction();
        // Same cursor settings as the other queries: no copy and no cancellation, with closing
        // left to the finally block.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // The same 91 columns are resolved by name; a missing one throws here before the
            // lookup result is read.
            final int _cursorIndexOfAbandonedInlinePlayback = CursorUtil.getColumnIndexOrThrow(_cursor, "abandoned_inline_playback");
            final int _cursorIndexOfAccesses = CursorUtil.getColumnIndexOrThrow(_cursor, "accesses");
            final int _cursorIndexOfAccessoryBadgeText = CursorUtil.getColumnIndexOrThrow(_cursor, "accessory");
            final int _cursorIndexOfAccessoryBadgeBackground = CursorUtil.getColumnIndexOrThrow(_cursor, "samplingreceiving");
            final int _cursorIndexOfAccessoryBadgeTextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "samplingsharp");
            final int _cursorIndexOfChromecast = CursorUtil.getColumnIndexOrThrow(_cursor, "earlymachine");
            final int _cursorIndexOfScanFromStorage = CursorUtil.getColumnIndexOrThrow(_cursor, "picturesmachine");
            final int _cursorIndexOfMaxRetries = CursorUtil.getColumnIndexOrThrow(_cursor, "picturesdecrypt");
            final int _cursorIndexOfMaxRetriesTag = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureslauncher_shortcut_scan");
            final int _cursorIndexOfRetryTimeoutMs = CursorUtil.getColumnIndexOrThrow(_cursor, "picturesglide");
            final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "requestedmachine");
            final int _cursorIndexOfInitialDelayMs = CursorUtil.getColumnIndexOrThrow(_cursor, "requestedcompress");
            final int _cursorIndexOfMaxDelayMs = CursorUtil.getColumnIndexOrThrow(_cursor, "requesteddeclaration");
            final int _cursorIndexOfBackoff = CursorUtil.getColumnIndexOrThrow(_cursor, "requesteddisplay_supported");
            final int _cursorIndexOfMaxRetries_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "requesteddragging");
            final int _cursorIndexOfChunkSizeBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "requestedenqueued");
            final int _cursorIndexOfMaxFileSizeBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "requestedimage_file_not_found");
            final int _cursorIndexOfMinRequestIntervalMs = CursorUtil.getColumnIndexOrThrow(_cursor, "requestedscales");
            final int _cursorIndexOfMaxConcurrentRequests = CursorUtil.getColumnIndexOrThrow(_cursor, "requestedthursday");
            final int _cursorIndexOfUserAgent = CursorUtil.getColumnIndexOrThrow(_cursor, "requestedsubdirectories");
            final int _cursorIndexOfReferer = CursorUtil.getColumnIndexOrThrow(_cursor, "requestedappId");
            final int _cursorIndexOfAutoPlay = CursorUtil.getColumnIndexOrThrow(_cursor, "anonymousmachine");
            final int _cursorIndexOfBufferForPlaybackMs = CursorUtil.getColumnIndexOrThrow(_cursor, "anonymousglide");
            final int _cursorIndexOfMuted = CursorUtil.getColumnIndexOrThrow(_cursor, "anonymousall_photos");
            final int _cursorIndexOfRequestTimeoutMs = CursorUtil.getColumnIndexOrThrow(_cursor, "anonymousaligned");
            final int _cursorIndexOfMinBufferMs = CursorUtil.getColumnIndexOrThrow(_cursor, "anonymousbezel");
            final int _cursorIndexOfMaxBufferMs = CursorUtil.getColumnIndexOrThrow(_cursor, "anonymousclear");
            final int _cursorIndexOfPlaybackSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "anonymouscoordinator");
            final int _cursorIndexOfPlaybackMaxRetries = CursorUtil.getColumnIndexOrThrow(_cursor, "anonymousdrawer");
            final int _cursorIndexOfStartPositionMs = CursorUtil.getColumnIndexOrThrow(_cursor, "anonymousincompatible");
            final int _cursorIndexOfEndPositionMs = CursorUtil.getColumnIndexOrThrow(_cursor, "anonymouslayouts");
            final int _cursorIndexOfPreferredQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "anonymouslisteners");
            final int _cursorIndexOfPreferredBitrateBps = CursorUtil.getColumnIndexOrThrow(_cursor, "anonymousoverlapping");
            final int _cursorIndexOfDrmInitTimeoutMs = CursorUtil.getColumnIndexOrThrow(_cursor, "anonymousthumbnails");
            final int _cursorIndexOfDrmPreferredVideoCodec = CursorUtil.getColumnIndexOrThrow(_cursor, "anonymoustype_unknown");
            final int _cursorIndexOfDrmFallbackToLowerQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "anonymousaccessor");
            final int _cursorIndexOfLiveTargetOffsetMs = CursorUtil.getColumnIndexOrThrow(_cursor, "anonymouschime");
            final int _cursorIndexOfLiveMinOffsetMs = CursorUtil.getColumnIndexOrThrow(_cursor, "anonymouscollapse");
            final int _cursorIndexOfLiveMaxOffsetMs = CursorUtil.getColumnIndexOrThrow(_cursor, "anonymousitalicized");
            final int _cursorIndexOfLiveMinPlaybackSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "anonymousitem_unavailable");
            final int _cursorIndexOfLiveMaxPlaybackSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "anonymousapprovals");
            final int _cursorIndexOfSurfaceType = CursorUtil.getColumnIndexOrThrow(_cursor, "anonymousflagged");
            final int _cursorIndexOfSurfaceBackgroundColor = CursorUtil.getColumnIndexOrThrow(_cursor, "anonymousrotated");
            final int _cursorIndexOfControllerDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "anonymoussoft");
            final int _cursorIndexOfSubtitlesEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "anonymouscoupon");
            final int _cursorIndexOfAutoPlay_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "foregroundmachine");
            final int _cursorIndexOfIsLiveStream = CursorUtil.getColumnIndexOrThrow(_cursor, "foregroundcharacteristics");
            final int _cursorIndexOfUnstartedTimeoutMs = CursorUtil.getColumnIndexOrThrow(_cursor, "foregroundcollaborator");
            final int _cursorIndexOfIgnoreAudioFocus = CursorUtil.getColumnIndexOrThrow(_cursor, "foregrounddecompressed");
            final int _cursorIndexOfMaxRetryDelayMs = CursorUtil.getColumnIndexOrThrow(_cursor, "foregroundevent_filters");
            final int _cursorIndexOfUnavailableTimeoutMs = CursorUtil.getColumnIndexOrThrow(_cursor, "foregroundfile_not_found");
            final int _cursorIndexOfInitialRetryDelayMs = CursorUtil.getColumnIndexOrThrow(_cursor, "foregroundintegral");
            final int _cursorIndexOfViewportMaxRetries = CursorUtil.getColumnIndexOrThrow(_cursor, "foregroundintensity");
            final int _cursorIndexOfViewportRetryTimeoutMs = CursorUtil.getColumnIndexOrThrow(_cursor, "foregroundmodified_timestamp");
            final int _cursorIndexOfViewportStabilityTimeMs = CursorUtil.getColumnIndexOrThrow(_cursor, "foregroundno_response");
            final int _cursorIndexOfSeekForwardIncrementMs = CursorUtil.getColumnIndexOrThrow(_cursor, "foregroundscanner");
            final int _cursorIndexOfSeekBackwardIncrementMs = CursorUtil.getColumnIndexOrThrow(_cursor, "foregroundscreen_capture");
            final int _cursorIndexOfPreferredAudioLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "foregroundtext");
            final int _cursorIndexOfSubtitleBackgroundAlpha = CursorUtil.getColumnIndexOrThrow(_cursor, "foregroundprint");
            final int _cursorIndexOfRefreshRateForegroundCap = CursorUtil.getColumnIndexOrThrow(_cursor, "proximitymachine");
            final int _cursorIndexOfRefreshRateHomeCap = CursorUtil.getColumnIndexOrThrow(_cursor, "proximityextend");
            final int _cursorIndexOfRefreshRateNeighborScan = CursorUtil.getColumnIndexOrThrow(_cursor, "proximityintersections");
            final int _cursorIndexOfImageLoadingParallelism = CursorUtil.getColumnIndexOrThrow(_cursor, "proximityobtaining");
            final int _cursorIndexOfImageLoadingMemoryFloor = CursorUtil.getColumnIndexOrThrow(_cursor, "proximityoverflow");
            final int _cursorIndexOfBackgroundSync = CursorUtil.getColumnIndexOrThrow(_cursor, "proximityplaylist");
            final int _cursorIndexOfCaptionsStrikethrough = CursorUtil.getColumnIndexOrThrow(_cursor, "proximityready");
            final int _cursorIndexOfSamplingLowerQuartile = CursorUtil.getColumnIndexOrThrow(_cursor, "fallbackmachine");
            final int _cursorIndexOfSamplingMedian = CursorUtil.getColumnIndexOrThrow(_cursor, "fallbackharmonic");
            final int _cursorIndexOfSamplingUpperQuartile = CursorUtil.getColumnIndexOrThrow(_cursor, "fallbackreplay");
            final int _cursorIndexOfControllerMachine = CursorUtil.getColumnIndexOrThrow(_cursor, "controllermachine");
            final int _cursorIndexOfControllerMappings = CursorUtil.getColumnIndexOrThrow(_cursor, "controllermappings");
            final int _cursorIndexOfControllerSeamlessly = CursorUtil.getColumnIndexOrThrow(_cursor, "controllerseamlessly");
            final int _cursorIndexOfControllerAdding = CursorUtil.getColumnIndexOrThrow(_cursor, "controlleradding");
            final int _cursorIndexOfControllerAttribution = CursorUtil.getColumnIndexOrThrow(_cursor, "controllerattribution");
            final int _cursorIndexOfControllerCropTop = CursorUtil.getColumnIndexOrThrow(_cursor, "controllercrop_top");
            final int _cursorIndexOfControllerFlush = CursorUtil.getColumnIndexOrThrow(_cursor, "controllerflush");
            final int _cursorIndexOfControllerGraphics = CursorUtil.getColumnIndexOrThrow(_cursor, "controllergraphics");
            final int _cursorIndexOfControllerHighlights = CursorUtil.getColumnIndexOrThrow(_cursor, "controllerhighlights");
            final int _cursorIndexOfControllerInvalidated = CursorUtil.getColumnIndexOrThrow(_cursor, "controllerinvalidated");
            final int _cursorIndexOfControllerJump = CursorUtil.getColumnIndexOrThrow(_cursor, "controllerjump");
            final int _cursorIndexOfControllerLayer = CursorUtil.getColumnIndexOrThrow(_cursor, "controllerlayer");
            final int _cursorIndexOfControllerLiveStream = CursorUtil.getColumnIndexOrThrow(_cursor, "controllerlive_stream");
            final int _cursorIndexOfControllerShutdown = CursorUtil.getColumnIndexOrThrow(_cursor, "controllershutdown");
            final int _cursorIndexOfControllerTemplates = CursorUtil.getColumnIndexOrThrow(_cursor, "controllertemplates");
            final int _cursorIndexOfControllerTicked = CursorUtil.getColumnIndexOrThrow(_cursor, "controllerticked");
            final int _cursorIndexOfControllerDocs = CursorUtil.getColumnIndexOrThrow(_cursor, "controllerdocs");
            final int _cursorIndexOfControllerHours = CursorUtil.getColumnIndexOrThrow(_cursor, "controllerhours");
            final int _cursorIndexOfNestedmachine = CursorUtil.getColumnIndexOrThrow(_cursor, "nestedmachine");
            final int _cursorIndexOfNestedauthenticated = CursorUtil.getColumnIndexOrThrow(_cursor, "nestedauthenticated");
            final int _cursorIndexOfNestedboosting = CursorUtil.getColumnIndexOrThrow(_cursor, "nestedboosting");
            final int _cursorIndexOfNestedscheduling = CursorUtil.getColumnIndexOrThrow(_cursor, "nestedscheduling");
            final ExpandEntity _result;
            // Only the first matching row is read; any further rows in the cursor are ignored.
            if (_cursor.moveToFirst()) {
                final long _tmpAbandonedInlinePlayback;
                // Leading values read as primitives without a null check, matching the other two
                // mappings.
                _tmpAbandonedInlinePlayback = _cursor.getLong(_cursorIndexOfAbandonedInlinePlayback);
                final long _tmpAccesses;
                _tmpAccesses = _cursor.getLong(_cursorIndexOfAccesses);
                final String _tmpAccessoryBadgeText;
                if (_cursor.isNull(_cursorIndexOfAccessoryBadgeText)) {
                    _tmpAccessoryBadgeText = null;
                } else {
                    _tmpAccessoryBadgeText = _cursor.getString(_cursorIndexOfAccessoryBadgeText);
                }
                final StringPair _tmpAccessoryBadgeColors;
                // Two-column pair rule again: null only if samplingreceiving and samplingsharp are
                // both NULL, otherwise each half is null-checked separately.
                if (_cursor.isNull(_cursorIndexOfAccessoryBadgeBackground) && _cursor.isNull(_cursorIndexOfAccessoryBadgeTextColor)) {
                    _tmpAccessoryBadgeColors = null;
                } else {
                    final String _tmpFirst;
                    if (_cursor.isNull(_cursorIndexOfAccessoryBadgeBackground)) {
                        _tmpFirst = null;
                    } else {
                        _tmpFirst = _cursor.getString(_cursorIndexOfAccessoryBadgeBackground);
                    }
                    final String _tmpSecond;
                    if (_cursor.isNull(_cursorIndexOfAccessoryBadgeTextColor)) {
                        _tmpSecond = null;
                    } else {
                        _tmpSecond = _cursor.getString(_cursorIndexOfAccessoryBadgeTextColor);
                    }
                    _tmpAccessoryBadgeColors = new StringPair(_tmpFirst, _tmpSecond);
                }
                final BooleanSetting _tmpChromecast;
                // earlymachine alone decides this setting; a NULL column leaves the field null
                // instead of defaulting to false.
                if (!_cursor.isNull(_cursorIndexOfChromecast)) {
                    final boolean _tmpEnabled;
                    _tmpEnabled = _cursor.getInt(_cursorIndexOfChromecast) != 0;
                    _tmpChromecast = new BooleanSetting(_tmpEnabled);
                } else {
                    _tmpChromecast = null;
                }
                final RetryPolicy _tmpScanFromStorage;
                // Four pictures* columns; the retry object is null only when all four are NULL,
                // and picturesglide is read as a long timeout whenever the object is built.
                if (_cursor.isNull(_cursorIndexOfScanFromStorage) && _cursor.isNull(_cursorIndexOfMaxRetries) && _cursor.isNull(_cursorIndexOfMaxRetriesTag) && _cursor.isNull(_cursorIndexOfRetryTimeoutMs)) {
                    _tmpScanFromStorage = null;
                } else {
                    final boolean _tmpEnabled_1;
                    _tmpEnabled_1 = _cursor.getInt(_cursorIndexOfScanFromStorage) != 0;
                    final int _tmpMaxRetries;
                    _tmpMaxRetries = _cursor.getInt(_cursorIndexOfMaxRetries);
                    final String _tmpTag;
                    if (_cursor.isNull(_cursorIndexOfMaxRetriesTag)) {
                        _tmpTag = null;
                    } else {
                        _tmpTag = _cursor.getString(_cursorIndexOfMaxRetriesTag);
                    }
                    final long _tmpTimeoutMillis;
                    _tmpTimeoutMillis = _cursor.getLong(_cursorIndexOfRetryTimeoutMs);
                    _tmpScanFromStorage = new RetryPolicy(_tmpEnabled_1, _tmpMaxRetries, _tmpTag, _tmpTimeoutMillis);
                }
                // Declared with the app.columns package to keep it distinct from the imported
                // PlayerConfig used just below.
                final app.columns.PlayerConfig _tmpSubdirectories;
                // Eleven requested* columns with the all-NULL rule; requestedsubdirectories and
                // requestedappId are the only nullable fields inside a built object.
                if (_cursor.isNull(_cursorIndexOfEnabled) && _cursor.isNull(_cursorIndexOfInitialDelayMs) && _cursor.isNull(_cursorIndexOfMaxDelayMs) && _cursor.isNull(_cursorIndexOfBackoff) && _cursor.isNull(_cursorIndexOfMaxRetries_1) && _cursor.isNull(_cursorIndexOfChunkSizeBytes) && _cursor.isNull(_cursorIndexOfMaxFileSizeBytes) && _cursor.isNull(_cursorIndexOfMinRequestIntervalMs) && _cursor.isNull(_cursorIndexOfMaxConcurrentRequests) && _cursor.isNull(_cursorIndexOfUserAgent) && _cursor.isNull(_cursorIndexOfReferer)) {
                    _tmpSubdirectories = null;
                } else {
                    final boolean _tmpEnabled_2;
                    _tmpEnabled_2 = _cursor.getInt(_cursorIndexOfEnabled) != 0;
                    final long _tmpInitialDelayMs;
                    _tmpInitialDelayMs = _cursor.getLong(_cursorIndexOfInitialDelayMs);
                    final long _tmpMaxDelayMs;
                    _tmpMaxDelayMs = _cursor.getLong(_cursorIndexOfMaxDelayMs);
                    final long _tmpBackoff;
                    _tmpBackoff = _cursor.getLong(_cursorIndexOfBackoff);
                    final int _tmpMaxRetries_1;
                    _tmpMaxRetries_1 = _cursor.getInt(_cursorIndexOfMaxRetries_1);
                    final long _tmpChunkSizeBytes;
                    _tmpChunkSizeBytes = _cursor.getLong(_cursorIndexOfChunkSizeBytes);
                    final long _tmpMaxFileSizeBytes;
                    _tmpMaxFileSizeBytes = _cursor.getLong(_cursorIndexOfMaxFileSizeBytes);
                    final long _tmpMinRequestIntervalMs;
                    _tmpMinRequestIntervalMs = _cursor.getLong(_cursorIndexOfMinRequestIntervalMs);
                    final int _tmpMaxConcurrentRequests;
                    _tmpMaxConcurrentRequests = _cursor.getInt(_cursorIndexOfMaxConcurrentRequests);
                    final String _tmpUserAgent;
                    if (_cursor.isNull(_cursorIndexOfUserAgent)) {
                        _tmpUserAgent = null;
                    } else {
                        _tmpUserAgent = _cursor.getString(_cursorIndexOfUserAgent);
                    }
                    final String _tmpReferer;
                    if (_cursor.isNull(_cursorIndexOfReferer)) {
                        _tmpReferer = null;
                    } else {
                        _tmpReferer = _cursor.getString(_cursorIndexOfReferer);
                    }
                    _tmpSubdirectories = new app.columns.PlayerConfig(_tmpEnabled_2, _tmpInitialDelayMs, _tmpMaxDelayMs, _tmpBackoff, _tmpMaxRetries_1, _tmpChunkSizeBytes, _tmpMaxFileSizeBytes, _tmpMinRequestIntervalMs, _tmpMaxConcurrentRequests, _tmpUserAgent, _tmpReferer);
                }
                final PlayerConfig _tmpQuality;
                // Twenty-four anonymous* columns with the all-NULL rule; anonymouslisteners and
                // anonymousoverlapping are the only ones boxed, so they alone can stay null inside
                // a built PlayerConfig.
                if (_cursor.isNull(_cursorIndexOfAutoPlay) && _cursor.isNull(_cursorIndexOfBufferForPlaybackMs) && _cursor.isNull(_cursorIndexOfMuted) && _cursor.isNull(_cursorIndexOfRequestTimeoutMs) && _cursor.isNull(_cursorIndexOfMinBufferMs) && _cursor.isNull(_cursorIndexOfMaxBufferMs) && _cursor.isNull(_cursorIndexOfPlaybackSpeed) && _cursor.isNull(_cursorIndexOfPlaybackMaxRetries) && _cursor.isNull(_cursorIndexOfStartPositionMs) && _cursor.isNull(_cursorIndexOfEndPositionMs) && _cursor.isNull(_cursorIndexOfPreferredQuality) && _cursor.isNull(_cursorIndexOfPreferredBitrateBps) && _cursor.isNull(_cursorIndexOfDrmInitTimeoutMs) && _cursor.isNull(_cursorIndexOfDrmPreferredVideoCodec) && _cursor.isNull(_cursorIndexOfDrmFallbackToLowerQuality) && _cursor.isNull(_cursorIndexOfLiveTargetOffsetMs) && _cursor.isNull(_cursorIndexOfLiveMinOffsetMs) && _cursor.isNull(_cursorIndexOfLiveMaxOffsetMs) && _cursor.isNull(_cursorIndexOfLiveMinPlaybackSpeed) && _cursor.isNull(_cursorIndexOfLiveMaxPlaybackSpeed) && _cursor.isNull(_cursorIndexOfSurfaceType) && _cursor.isNull(_cursorIndexOfSurfaceBackgroundColor) && _cursor.isNull(_cursorIndexOfControllerDuration) && _cursor.isNull(_cursorIndexOfSubtitlesEnabled)) {
                    _tmpQuality = null;
                } else {
                    final boolean _tmpAutoPlay;
                    _tmpAutoPlay = _cursor.getInt(_cursorIndexOfAutoPlay) != 0;
                    final long _tmpBufferForPlaybackMs;
                    _tmpBufferForPlaybackMs = _cursor.getLong(_cursorIndexOfBufferForPlaybackMs);
                    final boolean _tmpMuted;
                    _tmpMuted = _cursor.getInt(_cursorIndexOfMuted) != 0;
                    final long _tmpRequestTimeoutMs;
                    _tmpRequestTimeoutMs = _cursor.getLong(_cursorIndexOfRequestTimeoutMs);
                    final long _tmpMinBufferMs;
                    _tmpMinBufferMs = _cursor.getLong(_cursorIndexOfMinBufferMs);
                    final long _tmpMaxBufferMs;
                    _tmpMaxBufferMs = _cursor.getLong(_cursorIndexOfMaxBufferMs);
                    final float _tmpPlaybackSpeed;
                    _tmpPlaybackSpeed = _cursor.getFloat(_cursorIndexOfPlaybackSpeed);
                    final int _tmpPlaybackMaxRetries;
                    _tmpPlaybackMaxRetries = _cursor.getInt(_cursorIndexOfPlaybackMaxRetries);
                    final long _tmpStartPositionMs;
                    _tmpStartPositionMs = _cursor.getLong(_cursorIndexOfStartPositionMs);
                    final long _tmpEndPositionMs;
                    _tmpEndPositionMs = _cursor.getLong(_cursorIndexOfEndPositionMs);
                    final Integer _tmpPreferredQuality;
                    if (_cursor.isNull(_cursorIndexOfPreferredQuality)) {
                        _tmpPreferredQuality = null;
                    } else {
                        _tmpPreferredQuality = _cursor.getInt(_cursorIndexOfPreferredQuality);
                    }
                    final Long _tmpPreferredBitrateBps;
                    if (_cursor.isNull(_cursorIndexOfPreferredBitrateBps)) {
                        _tmpPreferredBitrateBps = null;
                    } else {
                        _tmpPreferredBitrateBps = _cursor.getLong(_cursorIndexOfPreferredBitrateBps);
                    }
                    final long _tmpDrmInitTimeoutMs;
                    _tmpDrmInitTimeoutMs = _cursor.getLong(_cursorIndexOfDrmInitTimeoutMs);
                    final float _tmpDrmPreferredVideoCodec;
                    _tmpDrmPreferredVideoCodec = _cursor.getFloat(_cursorIndexOfDrmPreferredVideoCodec);
                    final long _tmpDrmFallbackToLowerQuality;
                    _tmpDrmFallbackToLowerQuality = _cursor.getLong(_cursorIndexOfDrmFallbackToLowerQuality);
                    final float _tmpLiveTargetOffsetMs;
                    _tmpLiveTargetOffsetMs = _cursor.getFloat(_cursorIndexOfLiveTargetOffsetMs);
                    final long _tmpLiveMinOffsetMs;
                    _tmpLiveMinOffsetMs = _cursor.getLong(_cursorIndexOfLiveMinOffsetMs);
                    final int _tmpLiveMaxOffsetMs;
                    _tmpLiveMaxOffsetMs = _cursor.getInt(_cursorIndexOfLiveMaxOffsetMs);
                    final boolean _tmpLiveMinPlaybackSpeed;
                    _tmpLiveMinPlaybackSpeed = _cursor.getInt(_cursorIndexOfLiveMinPlaybackSpeed) != 0;
                    final long _tmpLiveMaxPlaybackSpeed;
                    _tmpLiveMaxPlaybackSpeed = _cursor.getLong(_cursorIndexOfLiveMaxPlaybackSpeed);
                    final long _tmpSurfaceType;
                    _tmpSurfaceType = _cursor.getLong(_cursorIndexOfSurfaceType);
                    final int _tmpSurfaceBackgroundColor;
                    _tmpSurfaceBackgroundColor = _cursor.getInt(_cursorIndexOfSurfaceBackgroundColor);
                    final long _tmpControllerDuration;
                    _tmpControllerDuration = _cursor.getLong(_cursorIndexOfControllerDuration);
                    final boolean _tmpSubtitlesEnabled;
                    _tmpSubtitlesEnabled = _cursor.getInt(_cursorIndexOfSubtitlesEnabled) != 0;
                    // Same argument order as the two earlier mappings; the three blocks must
                    // change together.
                    _tmpQuality = new PlayerConfig(_tmpAutoPlay, _tmpBufferForPlaybackMs, _tmpMuted, _tmpRequestTimeoutMs, _tmpMinBufferMs, _tmpMaxBufferMs, _tmpPlaybackSpeed, _tmpPlaybackMaxRetries, _tmpStartPositionMs, _tmpEndPositionMs, _tmpPreferredQuality, _tmpPreferredBitrateBps, _tmpDrmInitTimeoutMs, _tmpDrmPreferredVideoCodec, _tmpDrmFallbackToLowerQuality, _tmpLiveTargetOffsetMs, _tmpLiveMinOffsetMs, _tmpLiveMaxOffsetMs, _tmpLiveMinPlaybackSpeed, _tmpLiveMaxPlaybackSpeed, _tmpSurfaceType, _tmpSurfaceBackgroundColor, _tmpControllerDuration, _tmpSubtitlesEnabled);
                }
                final PlaybackConfig _tmpAutoPlay_1;
                // Fourteen foreground* columns with the all-NULL rule; foregroundscanner is read
                // as a float and foregroundtext is the only null-checked field.
                if (_cursor.isNull(_cursorIndexOfAutoPlay_1) && _cursor.isNull(_cursorIndexOfIsLiveStream) && _cursor.isNull(_cursorIndexOfUnstartedTimeoutMs) && _cursor.isNull(_cursorIndexOfIgnoreAudioFocus) && _cursor.isNull(_cursorIndexOfMaxRetryDelayMs) && _cursor.isNull(_cursorIndexOfUnavailableTimeoutMs) && _cursor.isNull(_cursorIndexOfInitialRetryDelayMs) && _cursor.isNull(_cursorIndexOfViewportMaxRetries) && _cursor.isNull(_cursorIndexOfViewportRetryTimeoutMs) && _cursor.isNull(_cursorIndexOfViewportStabilityTimeMs) && _cursor.isNull(_cursorIndexOfSeekForwardIncrementMs) && _cursor.isNull(_cursorIndexOfSeekBackwardIncrementMs) && _cursor.isNull(_cursorIndexOfPreferredAudioLanguage) && _cursor.isNull(_cursorIndexOfSubtitleBackgroundAlpha)) {
                    _tmpAutoPlay_1 = null;
                } else {
                    final boolean _tmpAutoPlay_2;
                    _tmpAutoPlay_2 = _cursor.getInt(_cursorIndexOfAutoPlay_1) != 0;
                    final boolean _tmpIsLiveStream;
                    _tmpIsLiveStream = _cursor.getInt(_cursorIndexOfIsLiveStream) != 0;
                    final long _tmpUnstartedTimeoutMs;
                    _tmpUnstartedTimeoutMs = _cursor.getLong(_cursorIndexOfUnstartedTimeoutMs);
                    final boolean _tmpIgnoreAudioFocus;
                    _tmpIgnoreAudioFocus = _cursor.getInt(_cursorIndexOfIgnoreAudioFocus) != 0;
                    final long _tmpMaxRetryDelayMs;
                    _tmpMaxRetryDelayMs = _cursor.getLong(_cursorIndexOfMaxRetryDelayMs);
                    final long _tmpUnavailableTimeoutMs;
                    _tmpUnavailableTimeoutMs = _cursor.getLong(_cursorIndexOfUnavailableTimeoutMs);
                    final long _tmpInitialRetryDelayMs;
                    _tmpInitialRetryDelayMs = _cursor.getLong(_cursorIndexOfInitialRetryDelayMs);
                    final int _tmpViewportMaxRetries;
                    _tmpViewportMaxRetries = _cursor.getInt(_cursorIndexOfViewportMaxRetries);
                    final long _tmpViewportRetryTimeoutMs;
                    _tmpViewportRetryTimeoutMs = _cursor.getLong(_cursorIndexOfViewportRetryTimeoutMs);
                    final int _tmpViewportStabilityTimeMs;
                    _tmpViewportStabilityTimeMs = _cursor.getInt(_cursorIndexOfViewportStabilityTimeMs);
                    final float _tmpSeekForwardIncrementMs;
                    _tmpSeekForwardIncrementMs = _cursor.getFloat(_cursorIndexOfSeekForwardIncrementMs);
                    final long _tmpSeekBackwardIncrementMs;
                    _tmpSeekBackwardIncrementMs = _cursor.getLong(_cursorIndexOfSeekBackwardIncrementMs);
                    final String _tmpPreferredAudioLanguage;
                    if (_cursor.isNull(_cursorIndexOfPreferredAudioLanguage)) {
                        _tmpPreferredAudioLanguage = null;
                    } else {
                        _tmpPreferredAudioLanguage = _cursor.getString(_cursorIndexOfPreferredAudioLanguage);
                    }
                    final long _tmpSubtitleBackgroundAlpha;
                    _tmpSubtitleBackgroundAlpha = _cursor.getLong(_cursorIndexOfSubtitleBackgroundAlpha);
                    _tmpAutoPlay_1 = new PlaybackConfig(_tmpAutoPlay_2, _tmpIsLiveStream, _tmpUnstartedTimeoutMs, _tmpIgnoreAudioFocus, _tmpMaxRetryDelayMs, _tmpUnavailableTimeoutMs, _tmpInitialRetryDelayMs, _tmpViewportMaxRetries, _tmpViewportRetryTimeoutMs, _tmpViewportStabilityTimeMs, _tmpSeekForwardIncrementMs, _tmpSeekBackwardIncrementMs, _tmpPreferredAudioLanguage, _tmpSubtitleBackgroundAlpha);
                }
                final AppSettings _tmpRefreshRateForegroundCap;
                // Seven proximity* columns with the all-NULL rule; four booleans, one int and two
                // longs once built.
                if (_cursor.isNull(_cursorIndexOfRefreshRateForegroundCap) && _cursor.isNull(_cursorIndexOfRefreshRateHomeCap) && _cursor.isNull(_cursorIndexOfRefreshRateNeighborScan) && _cursor.isNull(_cursorIndexOfImageLoadingParallelism) && _cursor.isNull(_cursorIndexOfImageLoadingMemoryFloor) && _cursor.isNull(_cursorIndexOfBackgroundSync) && _cursor.isNull(_cursorIndexOfCaptionsStrikethrough)) {
                    _tmpRefreshRateForegroundCap = null;
                } else {
                    final boolean _tmpRefreshRateForegroundCap_1;
                    _tmpRefreshRateForegroundCap_1 = _cursor.getInt(_cursorIndexOfRefreshRateForegroundCap) != 0;
                    final long _tmpRefreshRateHomeCap;
                    _tmpRefreshRateHomeCap = _cursor.getLong(_cursorIndexOfRefreshRateHomeCap);
                    final boolean _tmpRefreshRateNeighborScan;
                    _tmpRefreshRateNeighborScan = _cursor.getInt(_cursorIndexOfRefreshRateNeighborScan) != 0;
                    final int _tmpImageLoadingParallelism;
                    _tmpImageLoadingParallelism = _cursor.getInt(_cursorIndexOfImageLoadingParallelism);
                    final long _tmpImageLoadingMemoryFloor;
                    _tmpImageLoadingMemoryFloor = _cursor.getLong(_cursorIndexOfImageLoadingMemoryFloor);
                    final boolean _tmpBackgroundSync;
                    _tmpBackgroundSync = _cursor.getInt(_cursorIndexOfBackgroundSync) != 0;
                    final boolean _tmpCaptionsStrikethrough;
                    _tmpCaptionsStrikethrough = _cursor.getInt(_cursorIndexOfCaptionsStrikethrough) != 0;
                    _tmpRefreshRateForegroundCap = new AppSettings(_tmpRefreshRateForegroundCap_1, _tmpRefreshRateHomeCap, _tmpRefreshRateNeighborScan, _tmpImageLoadingParallelism, _tmpImageLoadingMemoryFloor, _tmpBackgroundSync, _tmpCaptionsStrikethrough);
                }
                final ExpandCounters _tmpSamplingLowerQuartile;
                // Three fallback* columns; for example fallbackmachine 1 and the other two NULL
                // gives an object holding true plus two values read from NULL columns.
                if (_cursor.isNull(_cursorIndexOfSamplingLowerQuartile) && _cursor.isNull(_cursorIndexOfSamplingMedian) && _cursor.isNull(_cursorIndexOfSamplingUpperQuartile)) {
                    _tmpSamplingLowerQuartile = null;
                } else {
                    final boolean _tmpHealthy;
                    _tmpHealthy = _cursor.getInt(_cursorIndexOfSamplingLowerQuartile) != 0;
                    final long _tmpTotalPlays;
                    _tmpTotalPlays = _cursor.getLong(_cursorIndexOfSamplingMedian);
                    final long _tmpTotalSkips;
                    _tmpTotalSkips = _cursor.getLong(_cursorIndexOfSamplingUpperQuartile);
                    _tmpSamplingLowerQuartile = new ExpandCounters(_tmpHealthy, _tmpTotalPlays, _tmpTotalSkips);
                }
                final ControllerRecord _tmpController;
                // Eighteen controller* columns with the all-NULL rule; a lone controllerhours
                // value is enough to build the record.
                if (_cursor.isNull(_cursorIndexOfControllerMachine) && _cursor.isNull(_cursorIndexOfControllerMappings) && _cursor.isNull(_cursorIndexOfControllerSeamlessly) && _cursor.isNull(_cursorIndexOfControllerAdding) && _cursor.isNull(_cursorIndexOfControllerAttribution) && _cursor.isNull(_cursorIndexOfControllerCropTop) && _cursor.isNull(_cursorIndexOfControllerFlush) && _cursor.isNull(_cursorIndexOfControllerGraphics) && _cursor.isNull(_cursorIndexOfControllerHighlights) && _cursor.isNull(_cursorIndexOfControllerInvalidated) && _cursor.isNull(_cursorIndexOfControllerJump) && _cursor.isNull(_cursorIndexOfControllerLayer) && _cursor.isNull(_cursorIndexOfControllerLiveStream) && _cursor.isNull(_cursorIndexOfControllerShutdown) && _cursor.isNull(_cursorIndexOfControllerTemplates) && _cursor.isNull(_cursorIndexOfControllerTicked) && _cursor.isNull(_cursorIndexOfControllerDocs) && _cursor.isNull(_cursorIndexOfControllerHours)) {
                    _tmpController = null;
                } else {
                    final boolean _tmpControllerMachine;
                    _tmpControllerMachine = _cursor.getInt(_cursorIndexOfControllerMachine) != 0;
                    final long _tmpControllerMappings;
                    _tmpControllerMappings = _cursor.getLong(_cursorIndexOfControllerMappings);
                    final boolean _tmpControllerSeamlessly;
                    _tmpControllerSeamlessly = _cursor.getInt(_cursorIndexOfControllerSeamlessly) != 0;
                    final long _tmpControllerAdding;
                    _tmpControllerAdding = _cursor.getLong(_cursorIndexOfControllerAdding);
                    final long _tmpControllerAttribution;
                    _tmpControllerAttribution = _cursor.getLong(_cursorIndexOfControllerAttribution);
                    final long _tmpControllerCropTop;
                    _tmpControllerCropTop = _cursor.getLong(_cursorIndexOfControllerCropTop);
                    final long _tmpControllerFlush;
                    _tmpControllerFlush = _cursor.getLong(_cursorIndexOfControllerFlush);
                    final long _tmpControllerGraphics;
                    _tmpControllerGraphics = _cursor.getLong(_cursorIndexOfControllerGraphics);
                    final long _tmpControllerHighlights;
                    _tmpControllerHighlights = _cursor.getLong(_cursorIndexOfControllerHighlights);
                    final long _tmpControllerInvalidated;
                    _tmpControllerInvalidated = _cursor.getLong(_cursorIndexOfControllerInvalidated);
                    final long _tmpControllerJump;
                    _tmpControllerJump = _cursor.getLong(_cursorIndexOfControllerJump);
                    final long _tmpControllerLayer;
                    _tmpControllerLayer = _cursor.getLong(_cursorIndexOfControllerLayer);
                    final long _tmpControllerLiveStream;
                    _tmpControllerLiveStream = _cursor.getLong(_cursorIndexOfControllerLiveStream);
                    final long _tmpControllerShutdown;
                    _tmpControllerShutdown = _cursor.getLong(_cursorIndexOfControllerShutdown);
                    final long _tmpControllerTemplates;
                    _tmpControllerTemplates = _cursor.getLong(_cursorIndexOfControllerTemplates);
                    final long _tmpControllerTicked;
                    _tmpControllerTicked = _cursor.getLong(_cursorIndexOfControllerTicked);
                    final long _tmpControllerDocs;
                    _tmpControllerDocs = _cursor.getLong(_cursorIndexOfControllerDocs);
                    final String _tmpControllerHours;
                    if (_cursor.isNull(_cursorIndexOfControllerHours)) {
                        _tmpControllerHours = null;
                    } else {
                        _tmpControllerHours = _cursor.getString(_cursorIndexOfControllerHours);
                    }
                    _tmpController = new ControllerRecord(_tmpControllerMachine, _tmpControllerMappings, _tmpControllerSeamlessly, _tmpControllerAdding, _tmpControllerAttribution, _tmpControllerCropTop, _tmpControllerFlush, _tmpControllerGraphics, _tmpControllerHighlights, _tmpControllerInvalidated, _tmpControllerJump, _tmpControllerLayer, _tmpControllerLiveStream, _tmpControllerShutdown, _tmpControllerTemplates, _tmpControllerTicked, _tmpControllerDocs, _tmpControllerHours);
                }
                final Details _tmpDetails;
                // Four nested* columns with the all-NULL rule, mapped exactly as in the other two
                // queries.
                if (_cursor.isNull(_cursorIndexOfNestedmachine) && _cursor.isNull(_cursorIndexOfNestedauthenticated) && _cursor.isNull(_cursorIndexOfNestedboosting) && _cursor.isNull(_cursorIndexOfNestedscheduling)) {
                    _tmpDetails = null;
                } else {
                    final boolean _tmpMachine;
                    _tmpMachine = _cursor.getInt(_cursorIndexOfNestedmachine) != 0;
                    final String _tmpAuthenticated;
                    if (_cursor.isNull(_cursorIndexOfNestedauthenticated)) {
                        _tmpAuthenticated = null;
                    } else {
                        _tmpAuthenticated = _cursor.getString(_cursorIndexOfNestedauthenticated);
                    }
                    final String _tmpBoosting;
                    if (_cursor.isNull(_cursorIndexOfNestedboosting)) {
                        _tmpBoosting = null;
                    } else {
                        _tmpBoosting = _cursor.getString(_cursorIndexOfNestedboosting);
                    }
                    final String _tmpScheduling;
                    if (_cursor.isNull(_cursorIndexOfNestedscheduling)) {
                        _tmpScheduling = null;
                    } else {
                        _tmpScheduling = _cursor.getString(_cursorIndexOfNestedscheduling);
                    }
                    _tmpDetails = new Details(_tmpMachine, _tmpAuthenticated, _tmpBoosting, _tmpScheduling);
                }
                // Thirteen positional arguments in the shared order: the two leading values,
                // accessory, then the ten nested groups.
                _result = new ExpandEntity(_tmpAbandonedInlinePlayback, _tmpAccesses, _tmpAccessoryBadgeText, _tmpAccessoryBadgeColors, _tmpChromecast, _tmpScanFromStorage, _tmpSubdirectories, _tmpQuality, _tmpAutoPlay_1, _tmpRefreshRateForegroundCap, _tmpSamplingLowerQuartile, _tmpController, _tmpDetails);
            } else {
                // No row with that abandoned_inline_playback value: null is returned and the
                // caller must check for it.
                _result = null;
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the pooled query happen in finally, so both run
            // even when a column lookup or a constructor throws.
            _cursor.close();
            _statement.release();
        }
    }
}
