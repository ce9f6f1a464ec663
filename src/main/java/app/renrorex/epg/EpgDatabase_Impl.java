/*
 * Room's concrete implementation of EpgDatabase at schema version 2. It has an epg_list table
 * keyed by key, and an epg_program table keyed by channel and start whose key column refers to
 * epg_list with ON DELETE CASCADE. The open helper's delegate creates, drops and validates both
 * tables and the index on epg_program.key, and onOpen turns on foreign key enforcement before
 * starting the invalidation tracker and user callbacks. Two lazily built DAOs share this database,
 * and clearAllTables empties both tables in one transaction with foreign key checks deferred.
 */
package app.renrorex.epg;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import dao.EpgListDao;
import dao.EpgListDao_Impl;
import dao.EpgProgramDao_Impl;
import dao.EpgRepository;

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
public final class EpgDatabase_Impl extends EpgDatabase {
  // Both DAO fields are written once under the database lock and are volatile, so the unlocked
  // read in each getter sees a fully built instance; epgProgramDao is typed as EpgRepository and
  // holds an EpgProgramDao_Impl.
  private volatile EpgListDao epgListDao;

  private volatile EpgRepository epgProgramDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The 2 is the schema version; when opening, RoomOpenHelper compares the first string after
    // the delegate with the hash stored in room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
            db.execSQL("CREATE TABLE IF NOT EXISTS `epg_list` (`date` INTEGER NOT NULL, `key` TEXT NOT NULL, PRIMARY KEY(`key`))");
            // epg_program rows are unique per channel and start, and once foreign keys are on each
            // row must name an existing epg_list key; deleting an epg_list row deletes its
            // programs.
            db.execSQL("CREATE TABLE IF NOT EXISTS `epg_program` (`categories` TEXT NOT NULL, `channel` TEXT NOT NULL, `country` TEXT, `description` TEXT, `icon` TEXT, `key` TEXT NOT NULL, `start` INTEGER NOT NULL, `stop` INTEGER NOT NULL, `title` TEXT NOT NULL, PRIMARY KEY(`channel`, `start`), FOREIGN KEY(`key`) REFERENCES `epg_list`(`key`) ON UPDATE NO ACTION ON DELETE CASCADE )");
            // The index on key lets the cascade and lookups by key find programs without scanning
            // the table; validation expects it under exactly this name.
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_epg_program_key` ON `epg_program` (`key`)");
            db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ce73fe37f898dc4f0a87f35fac1158b5')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
            db.execSQL("DROP TABLE IF EXISTS `epg_list`");
            db.execSQL("DROP TABLE IF EXISTS `epg_program`");
            if (EpgDatabase_Impl.this.mCallbacks != null) {
              final int _size = EpgDatabase_Impl.this.mCallbacks.size();
              for (int _i = 0; _i < _size; _i++) {
                EpgDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(db);
              }
            }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
            if (EpgDatabase_Impl.this.mCallbacks != null) {
              final int _size = EpgDatabase_Impl.this.mCallbacks.size();
              for (int _i = 0; _i < _size; _i++) {
                EpgDatabase_Impl.this.mCallbacks.get(_i).onCreate(db);
              }
            }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
            EpgDatabase_Impl.this.mDatabase = db;
            db.execSQL("PRAGMA foreign_keys = ON");
            EpgDatabase_Impl.this.internalInitInvalidationTracker(db);
            // mCallbacks may be null, and then no entries are called.
            if (EpgDatabase_Impl.this.mCallbacks != null) {
              final int _size = EpgDatabase_Impl.this.mCallbacks.size();
              for (int _i = 0; _i < _size; _i++) {
                EpgDatabase_Impl.this.mCallbacks.get(_i).onOpen(db);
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
            // Checks epg_list and then epg_program against the shape createAllTables builds,
            // returning a failed result with both shapes for the first table that differs.
            final HashMap<String, TableInfo.Column> _columnsEpgList = new HashMap<String, TableInfo.Column>(2);
            _columnsEpgList.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, 1));
            _columnsEpgList.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, 1));
            final HashSet<TableInfo.ForeignKey> _foreignKeysEpgList = new HashSet<TableInfo.ForeignKey>(0);
            final HashSet<TableInfo.Index> _indicesEpgList = new HashSet<TableInfo.Index>(0);
            final TableInfo _infoEpgList = new TableInfo("epg_list", _columnsEpgList, _foreignKeysEpgList, _indicesEpgList);
            final TableInfo _existingEpgList = TableInfo.read(db, "epg_list");
            if (!_infoEpgList.equals(_existingEpgList)) {
              return new RoomOpenHelper.ValidationResult(false, "epg_list(app.renrorex.epg.models.EpgList).\n"
                      + " Expected:\n" + _infoEpgList + "\n"
                      + " Found:\n" + _existingEpgList);
            }
            final HashMap<String, TableInfo.Column> _columnsEpgProgram = new HashMap<String, TableInfo.Column>(9);
            _columnsEpgProgram.put("categories", new TableInfo.Column("categories", "TEXT", true, 0, null, 1));
            // channel and start carry key positions 1 and 2, the order of PRIMARY KEY(`channel`,
            // `start`); swapping them would no longer match the file.
            _columnsEpgProgram.put("channel", new TableInfo.Column("channel", "TEXT", true, 1, null, 1));
            _columnsEpgProgram.put("country", new TableInfo.Column("country", "TEXT", false, 0, null, 1));
            _columnsEpgProgram.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
            _columnsEpgProgram.put("icon", new TableInfo.Column("icon", "TEXT", false, 0, null, 1));
            _columnsEpgProgram.put("key", new TableInfo.Column("key", "TEXT", true, 0, null, 1));
            _columnsEpgProgram.put("start", new TableInfo.Column("start", "INTEGER", true, 2, null, 1));
            _columnsEpgProgram.put("stop", new TableInfo.Column("stop", "INTEGER", true, 0, null, 1));
            _columnsEpgProgram.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
            final HashSet<TableInfo.ForeignKey> _foreignKeysEpgProgram = new HashSet<TableInfo.ForeignKey>(1);
            // The arguments are the referenced table, the on-delete action, the on-update action,
            // then the child and parent column lists, so this matches ON DELETE CASCADE ON UPDATE
            // NO ACTION from key to epg_list.key.
            _foreignKeysEpgProgram.add(new TableInfo.ForeignKey("epg_list", "CASCADE", "NO ACTION", Arrays.asList("key"), Arrays.asList("key")));
            final HashSet<TableInfo.Index> _indicesEpgProgram = new HashSet<TableInfo.Index>(1);
            // A non-unique ascending index on key, matching the CREATE INDEX in createAllTables.
            _indicesEpgProgram.add(new TableInfo.Index("index_epg_program_key", false, Arrays.asList("key"), Arrays.asList("ASC")));
            final TableInfo _infoEpgProgram = new TableInfo("epg_program", _columnsEpgProgram, _foreignKeysEpgProgram, _indicesEpgProgram);
            final TableInfo _existingEpgProgram = TableInfo.read(db, "epg_program");
            if (!_infoEpgProgram.equals(_existingEpgProgram)) {
              return new RoomOpenHelper.ValidationResult(false, "epg_program(app.renrorex.epg.models.EpgProgram).\n"
                      + " Expected:\n" + _infoEpgProgram + "\n"
                      + " Found:\n" + _existingEpgProgram);
            }
            return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "ce73fe37f898dc4f0a87f35fac1158b5", "ed0814ed80b1758d863d76ccbe1af69f");
    // Opens the file named in config through the configured factory, with the callback above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Tracks both tables directly, with no shadow tables or views.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "epg_list","epg_program");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      _db.execSQL("DELETE FROM `epg_list`");
      _db.execSQL("DELETE FROM `epg_program`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint and VACUUM run after endTransaction; VACUUM is skipped while an outer
      // transaction is open, since SQLite won't vacuum inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public List getAutoMigrations(Map autoMigrationSpecs) {
    return Arrays.asList(new Migration[0]);
  }

  @Override
  public Set getRequiredAutoMigrationSpecs() {
    return new HashSet<>();
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Maps each DAO interface to the list that its implementation's getEmptyList returns.
    _typeConvertersMap.put(EpgListDao.class, EpgListDao_Impl.getEmptyList());
    _typeConvertersMap.put(EpgRepository.class, EpgProgramDao_Impl.getEmptyList());
    return _typeConvertersMap;
  }

  @Override
  public EpgListDao getProgramDao() {
    if (epgListDao != null) {
      return epgListDao;
    } else {
      synchronized(this) {
        if(epgListDao == null) {
          epgListDao = new EpgListDao_Impl(this);
        }
        return epgListDao;
      }
    }
  }

  @Override
  public EpgRepository getChannelDao() {
    if (epgProgramDao != null) {
      return epgProgramDao;
    } else {
      synchronized(this) {
        if(epgProgramDao == null) {
          epgProgramDao = new EpgProgramDao_Impl(this);
        }
        return epgProgramDao;
      }
    }
  }
}
