/*
 * Concrete Room database over fifteen tables. It builds the invalidation tracker from their names,
 * opens SQLite through a schema delegate, reports no auto-migrations and no required type
 * converters, and can wipe every table at once. The static accessors let the external schema
 * delegate reach the inherited callback list, database field and tracker setup. The DAO for the
 * descendant table is created lazily on first request and then reused.
 */
package com.elvatro.db;

import app.connections.ConnectionDaoImpl;

import app.location2.SpeakerDaoImpl;

import app.freeze.db.FreezeDaoImpl;

import app.db.expand.ExpandDaoImpl;

import app.db.dao.DescendantDao;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import location.StorageDaoImpl;

import app.db.dao2.MuteDao;
import app.db.dao2.AlternateDao;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.work.AppDbSchemaDelegate;

import app.config.DrawnDaoImpl;

import app.db.recorder.RecorderDaoImpl;

import app.db.interval.IntervalDaoImpl;

import app.db.exported.ExportedDaoImpl;

import app.db2.LocalDaoImpl;

import app.resolve.db.ResolveDao;

import app.db.idempotent.IdempotentDaoImpl;

/**
 * Holds one volatile DAO field per table; only the descendant DAO is created in this class.
 */
public final class ElvatroAppDb_Impl extends ElvatroAppDb {
  public volatile DescendantDao _descendantDao;

  public volatile DrawnDaoImpl _drawnDao;

  public volatile RecorderDaoImpl _recorderDao;

  public volatile StorageDaoImpl _storageDao;

  public volatile MuteDao _muteDao;

  public volatile IntervalDaoImpl _intervalDao;

  public volatile ExportedDaoImpl _exportedDao;

  public volatile LocalDaoImpl _localDao;

  public volatile ConnectionDaoImpl _connectionsDao;

  public volatile ResolveDao _resolveDao;

  public volatile SpeakerDaoImpl _speakerDao;

  public volatile AlternateDao _alternateDao;

  public volatile ExpandDaoImpl _expandDao;

  public volatile IdempotentDaoImpl _idempotentDao;

  public volatile FreezeDaoImpl _freezeDao;

  // Accessors for the schema delegate, which lives outside this class.

  public static List getDropCallbacks(ElvatroAppDb_Impl impl) {
    // Each of the nine list accessors returns the same inherited mCallbacks list, whatever its
    // name suggests.
    return impl.mCallbacks;
  }

  public static List getDropCallbacksForSize(ElvatroAppDb_Impl impl) {
    return impl.mCallbacks;
  }

  public static List getDropCallbacksForItem(ElvatroAppDb_Impl impl) {
    return impl.mCallbacks;
  }

  public static List getCreateCallbacks(ElvatroAppDb_Impl impl) {
    return impl.mCallbacks;
  }

  public static void setDatabase(ElvatroAppDb_Impl impl, SupportSQLiteDatabase database) {
    impl.mDatabase = database;
  }

  public static List getCreateCallbacksForSize(ElvatroAppDb_Impl impl) {
    return impl.mCallbacks;
  }

  public static void initInvalidationTracker(ElvatroAppDb_Impl impl, SupportSQLiteDatabase database) {
    // Passes the opened database to the tracker built by createInvalidationTracker.
    impl.internalInitInvalidationTracker(database);
  }

  public static List getCreateCallbacksForItem(ElvatroAppDb_Impl impl) {
    return impl.mCallbacks;
  }

  public static List getOpenCallbacks(ElvatroAppDb_Impl impl) {
    return impl.mCallbacks;
  }

  public static List getOpenCallbacksForSize(ElvatroAppDb_Impl impl) {
    return impl.mCallbacks;
  }

  public static List getOpenCallbacksForItem(ElvatroAppDb_Impl impl) {
    return impl.mCallbacks;
  }

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    // The shadow-table and view maps are empty, so the tracker watches only the plain tables named
    // below.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // This table list must match the deletes in clearAllTables; adding or removing a table means
    // changing both.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "descendant", "drawn", "recorder", "storage", "mute", "interval", "exported", "local", "connections", "resolve", "speaker", "alternate", "expand", "idempotent", "freeze");
  }

  @Override
  public void clearAllTables() {
    // Fails on the main thread unless the database allows main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All fifteen deletes share one transaction, so a failure part way through leaves every
      // table as it was.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `descendant`");
      _db.execSQL("DELETE FROM `drawn`");
      _db.execSQL("DELETE FROM `recorder`");
      _db.execSQL("DELETE FROM `storage`");
      _db.execSQL("DELETE FROM `mute`");
      _db.execSQL("DELETE FROM `interval`");
      _db.execSQL("DELETE FROM `exported`");
      _db.execSQL("DELETE FROM `local`");
      _db.execSQL("DELETE FROM `connections`");
      _db.execSQL("DELETE FROM `resolve`");
      _db.execSQL("DELETE FROM `speaker`");
      _db.execSQL("DELETE FROM `alternate`");
      _db.execSQL("DELETE FROM `expand`");
      _db.execSQL("DELETE FROM `idempotent`");
      _db.execSQL("DELETE FROM `freeze`");
      super.setTransactionSuccessful();
    } finally {
      // Runs even when a delete throws; if setTransactionSuccessful was not reached, the
      // transaction rolls back.
      super.endTransaction();
      // A full WAL checkpoint copies the write-ahead log back into the main file before the
      // vacuum.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction. For example, if clearAllTables is called while
      // an outer transaction is still open, the deletes join it and the vacuum is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // RoomOpenHelper uses the delegate to create and validate the schema, and checks these two
    // identity hashes against the one stored in the database file when it opens.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new AppDbSchemaDelegate(this), "80c914053a8d0dd672f65aaa71b94d07", "3b826fcbda1533fb548cac06a7a2ad6f");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    // The helper implementation comes from the factory in the configuration, not from this class.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public final List getAutoMigrations(final Map autoMigrationSpecs) {
    // Returns an empty list because this database declares no automatic migrations.
    return Arrays.asList();
  }

  @Override
  public final Set getRequiredAutoMigrationSpecs() {
    return new HashSet();
  }

  @Override
  public final Map getRequiredTypeConverters() {
    // Each DAO class maps to an empty list, meaning none of them needs a type converter supplied
    // when the database is built.
    final HashMap _typeConvertersMap = new HashMap();
    _typeConvertersMap.put(DescendantDao.class, Collections.emptyList());
    _typeConvertersMap.put(DrawnDaoImpl.class, Collections.emptyList());
    _typeConvertersMap.put(RecorderDaoImpl.class, Collections.emptyList());
    _typeConvertersMap.put(StorageDaoImpl.class, Collections.emptyList());
    _typeConvertersMap.put(MuteDao.class, Collections.emptyList());
    _typeConvertersMap.put(IntervalDaoImpl.class, Collections.emptyList());
    _typeConvertersMap.put(ExportedDaoImpl.class, Collections.emptyList());
    _typeConvertersMap.put(LocalDaoImpl.class, Collections.emptyList());
    _typeConvertersMap.put(ConnectionDaoImpl.class, Collections.emptyList());
    _typeConvertersMap.put(ResolveDao.class, Collections.emptyList());
    _typeConvertersMap.put(SpeakerDaoImpl.class, Collections.emptyList());
    _typeConvertersMap.put(AlternateDao.class, Collections.emptyList());
    _typeConvertersMap.put(ExpandDaoImpl.class, Collections.emptyList());
    _typeConvertersMap.put(IdempotentDaoImpl.class, Collections.emptyList());
    _typeConvertersMap.put(FreezeDaoImpl.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public final DescendantDao getEntryDao() {
    // Double-checked locking. The volatile read skips the lock once the DAO exists. Inside the
    // lock, the second null check stops two threads that both saw null from creating two
    // instances: if thread A builds the DAO, thread B then enters, sees it is non-null and returns
    // A's DAO.
    if (_descendantDao != null) {
      return _descendantDao;
    } else {
      synchronized(this) {
        if(_descendantDao == null) {
          _descendantDao = new DescendantDao(this);
        }
        return _descendantDao;
      }
    }
  }
}
