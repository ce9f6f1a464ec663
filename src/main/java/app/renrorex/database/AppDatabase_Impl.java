/*
 * Room's concrete implementation of AppDatabase at schema version 1, holding a favorites table and
 * a videos table keyed by path. createOpenHelper builds the SQLite open helper, whose delegate
 * creates, drops and validates these tables and relays lifecycle events to registered callbacks;
 * onOpen stores the opened database and starts the invalidation tracker on it. The two DAO getters
 * lazily create one FavoriteDaoImpl and one VideoDaoImpl shared by all callers. clearAllTables
 * empties both tables in one transaction and then compacts the file.
 */
package app.renrorex.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.db.FavoriteDao;
import app.db.FavoriteDaoImpl;
import app.db.VideoDao;
import app.db.VideoDaoImpl;

import androidx.room.migration.Migration;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Written once under the database lock in getPrimaryDao; volatile so a thread reading it outside
  // the lock sees a fully built instance.
  private volatile FavoriteDao favoriteDao;

  private volatile VideoDao videoDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The 1 given to the delegate is the schema version. The two strings after the delegate are
    // the identity hash, which createAllTables also stores, and a legacy hash; RoomOpenHelper
    // compares them with the stored value on open to detect a schema mismatch.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
            // id is AUTOINCREMENT, so a row inserted with a null id gets a rowid above any ever
            // used; headers, retries and url are NOT NULL, so an insert without them fails.
            db.execSQL("CREATE TABLE IF NOT EXISTS `favorites` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `audio` INTEGER, `desktop` INTEGER, `embed` INTEGER, `headers` TEXT NOT NULL, `host` INTEGER, `hostParser` TEXT, `image` TEXT, `imageScale` TEXT, `info` TEXT, `name` TEXT, `referer` TEXT, `retries` INTEGER NOT NULL, `url` TEXT NOT NULL, `userAgent` TEXT)");
            // path is the primary key, so a second row with the same path conflicts with the
            // first.
            db.execSQL("CREATE TABLE IF NOT EXISTS `videos` (`duration` INTEGER NOT NULL, `lastModified` INTEGER NOT NULL, `path` TEXT NOT NULL, `title` TEXT NOT NULL, PRIMARY KEY(`path`))");
            db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            // Row 42 holds the identity hash that RoomOpenHelper checks on later opens; INSERT OR
            // REPLACE keeps a single row even if this runs again.
            db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c758bb3d138560f1edf7de34bbce8c43')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
            // Both tables are dropped before onDestructiveMigration runs on each entry of mCallbacks.
            db.execSQL("DROP TABLE IF EXISTS `favorites`");
            db.execSQL("DROP TABLE IF EXISTS `videos`");
            // mCallbacks may be null, and then no entries are called.
            if (AppDatabase_Impl.this.mCallbacks != null) {
              final int _size = AppDatabase_Impl.this.mCallbacks.size();
              for (int _i = 0; _i < _size; _i++) {
                AppDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(db);
              }
            }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
            if (AppDatabase_Impl.this.mCallbacks != null) {
              final int _size = AppDatabase_Impl.this.mCallbacks.size();
              for (int _i = 0; _i < _size; _i++) {
                AppDatabase_Impl.this.mCallbacks.get(_i).onCreate(db);
              }
            }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
            // The database is stored before the tracker is set up and before user callbacks run,
            // so both run with it already set.
            AppDatabase_Impl.this.mDatabase = db;
            AppDatabase_Impl.this.internalInitInvalidationTracker(db);
            if (AppDatabase_Impl.this.mCallbacks != null) {
              final int _size = AppDatabase_Impl.this.mCallbacks.size();
              for (int _i = 0; _i < _size; _i++) {
                AppDatabase_Impl.this.mCallbacks.get(_i).onOpen(db);
              }
            }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
            DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
            // Builds the expected shape of favorites and compares it with what TableInfo.read
            // finds in the file; the first table that differs returns a failed result whose
            // message lists both shapes. In each Column, the boolean is NOT NULL and the int after
            // it is the primary key position, with 0 meaning not part of the key, so id is key
            // column 1.
            final HashMap<String, TableInfo.Column> _columnsFavorites = new HashMap<String, TableInfo.Column>(15);
            _columnsFavorites.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
            _columnsFavorites.put("audio", new TableInfo.Column("audio", "INTEGER", false, 0, null, 1));
            _columnsFavorites.put("desktop", new TableInfo.Column("desktop", "INTEGER", false, 0, null, 1));
            _columnsFavorites.put("embed", new TableInfo.Column("embed", "INTEGER", false, 0, null, 1));
            _columnsFavorites.put("headers", new TableInfo.Column("headers", "TEXT", true, 0, null, 1));
            _columnsFavorites.put("host", new TableInfo.Column("host", "INTEGER", false, 0, null, 1));
            _columnsFavorites.put("hostParser", new TableInfo.Column("hostParser", "TEXT", false, 0, null, 1));
            _columnsFavorites.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, 1));
            _columnsFavorites.put("imageScale", new TableInfo.Column("imageScale", "TEXT", false, 0, null, 1));
            _columnsFavorites.put("info", new TableInfo.Column("info", "TEXT", false, 0, null, 1));
            _columnsFavorites.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
            _columnsFavorites.put("referer", new TableInfo.Column("referer", "TEXT", false, 0, null, 1));
            _columnsFavorites.put("retries", new TableInfo.Column("retries", "INTEGER", true, 0, null, 1));
            _columnsFavorites.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, 1));
            _columnsFavorites.put("userAgent", new TableInfo.Column("userAgent", "TEXT", false, 0, null, 1));
            final HashSet<TableInfo.ForeignKey> _foreignKeysFavorites = new HashSet<TableInfo.ForeignKey>(0);
            final HashSet<TableInfo.Index> _indicesFavorites = new HashSet<TableInfo.Index>(0);
            final TableInfo _infoFavorites = new TableInfo("favorites", _columnsFavorites, _foreignKeysFavorites, _indicesFavorites);
            final TableInfo _existingFavorites = TableInfo.read(db, "favorites");
            if (!_infoFavorites.equals(_existingFavorites)) {
              return new RoomOpenHelper.ValidationResult(false, "favorites(app.renrorex.database.models.Favorite).\n"
                      + " Expected:\n" + _infoFavorites + "\n"
                      + " Found:\n" + _existingFavorites);
            }
            final HashMap<String, TableInfo.Column> _columnsVideos = new HashMap<String, TableInfo.Column>(4);
            _columnsVideos.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, 1));
            _columnsVideos.put("lastModified", new TableInfo.Column("lastModified", "INTEGER", true, 0, null, 1));
            // path is the only key column, at position 1, matching PRIMARY KEY(`path`) in
            // createAllTables.
            _columnsVideos.put("path", new TableInfo.Column("path", "TEXT", true, 1, null, 1));
            _columnsVideos.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
            final HashSet<TableInfo.ForeignKey> _foreignKeysVideos = new HashSet<TableInfo.ForeignKey>(0);
            final HashSet<TableInfo.Index> _indicesVideos = new HashSet<TableInfo.Index>(0);
            final TableInfo _infoVideos = new TableInfo("videos", _columnsVideos, _foreignKeysVideos, _indicesVideos);
            final TableInfo _existingVideos = TableInfo.read(db, "videos");
            if (!_infoVideos.equals(_existingVideos)) {
              return new RoomOpenHelper.ValidationResult(false, "videos(app.renrorex.database.models.VideoFile).\n"
                      + " Expected:\n" + _infoVideos + "\n"
                      + " Found:\n" + _existingVideos);
            }
            // Reached only when both tables match.
            return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "c758bb3d138560f1edf7de34bbce8c43", "3adc6601162894e6c84eac3fbd0825be");
    // The helper opens the file named in config with the callback above, using whatever factory
    // the configuration supplies.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No shadow tables or views: the tracker watches favorites and videos directly.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "favorites","videos");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the configuration allows main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both DELETEs share one transaction, so a failure in either leaves both tables unchanged;
      // endTransaction in finally closes it on every path.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `favorites`");
      _db.execSQL("DELETE FROM `videos`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction, a full WAL checkpoint writes pending pages back to the main file
      // and VACUUM then shrinks it; VACUUM is skipped while an outer transaction is still open,
      // because SQLite refuses to vacuum inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public List getAutoMigrations(Map autoMigrationSpecs) {
    // No auto-migrations, and none of their specs are required.
    return Arrays.asList(new Migration[0]);
  }

  @Override
  public Set getRequiredAutoMigrationSpecs() {
    return new HashSet<>();
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation reports needing.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(FavoriteDao.class, FavoriteDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(VideoDao.class, VideoDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public FavoriteDao getPrimaryDao() {
    if (favoriteDao != null) {
      return favoriteDao;
    } else {
      synchronized(this) {
        if(favoriteDao == null) {
          favoriteDao = new FavoriteDaoImpl(this);
        }
        return favoriteDao;
      }
    }
  }

  @Override
  public VideoDao getSecondaryDao() {
    if (videoDao != null) {
      return videoDao;
    } else {
      synchronized(this) {
        if(videoDao == null) {
          videoDao = new VideoDaoImpl(this);
        }
        return videoDao;
      }
    }
  }
}
