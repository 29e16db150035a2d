/*
 * Builds and checks the on-disk SQLite schema for AppDatabase and hands out its FlowDao. The
 * database has one table, FlowDB. createOpenHelper hooks a RoomOpenHelper delegate at schema
 * version 6 into the configured open-helper factory. On a new file the delegate creates the tables
 * and records the identity hash. On every open it starts change tracking, and schema validation
 * compares the real FlowDB columns with the expected set. clearAllTables empties FlowDB in a
 * transaction and then compacts the file. The only automatic migration registered is from version
 * 4 to 5.
 */
package com.ma.common.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // flowDao() creates this on first use. It is volatile so a thread reading it outside the lock
  // sees a fully built instance.
  private volatile FlowDao _flowDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // 6 is the schema version. The two hash arguments after the delegate are the identity hash and
    // the legacy hash. RoomOpenHelper compares them with the row in room_master_table to catch a
    // schema that changed without a version bump.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(6) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Column names, types and NOT NULL flags here must match onValidateSchema exactly.
        // location, countryCode and locale are the only nullable columns. isHidden and isPrivate
        // are stored as TEXT, while isImportant and useHelper are INTEGER.
        db.execSQL("CREATE TABLE IF NOT EXISTS `FlowDB` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `imageUrl` TEXT NOT NULL, `imageOriginalUrl` TEXT NOT NULL, `backgroundImageUrl` TEXT NOT NULL, `coinCount` TEXT NOT NULL, `coinExtraCount` TEXT NOT NULL, `bonusCost` TEXT NOT NULL, `bonusExtraCount` TEXT NOT NULL, `isHidden` TEXT NOT NULL, `isPrivate` TEXT NOT NULL, `isImportant` INTEGER NOT NULL, `unlockTime` TEXT NOT NULL, `closeTime` TEXT NOT NULL, `lastUpdate` TEXT NOT NULL, `location` TEXT, `subtasks` TEXT NOT NULL, `statusTask` TEXT NOT NULL, `countryCode` TEXT, `useHelper` INTEGER NOT NULL, `locale` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Later opens read this row back. A value that differs from the hash given to the delegate
        // makes opening fail.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4dfb140f7153b0363b435d785c2846cd')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // This runs only on a destructive migration. Callbacks hear onDestructiveMigration after
        // the table is dropped.
        db.execSQL("DROP TABLE IF EXISTS `FlowDB`");
        // The field is read once into a local. It is null when no callback was added.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // mDatabase is set first so the callbacks below see an opened database.
        // internalInitInvalidationTracker then prepares change tracking on this same connection.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // This is the expected shape of FlowDB, with 22 entries, one per column created in
        // createAllTables.
        final HashMap<String, TableInfo.Column> _columnsFlowDB = new HashMap<String, TableInfo.Column>(22);
        // The arguments are name, affinity, notNull, primary-key position (1 for id, 0 for every
        // other column) and default value (none).
        _columnsFlowDB.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlowDB.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlowDB.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlowDB.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlowDB.put("imageOriginalUrl", new TableInfo.Column("imageOriginalUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlowDB.put("backgroundImageUrl", new TableInfo.Column("backgroundImageUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlowDB.put("coinCount", new TableInfo.Column("coinCount", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlowDB.put("coinExtraCount", new TableInfo.Column("coinExtraCount", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlowDB.put("bonusCost", new TableInfo.Column("bonusCost", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlowDB.put("bonusExtraCount", new TableInfo.Column("bonusExtraCount", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlowDB.put("isHidden", new TableInfo.Column("isHidden", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlowDB.put("isPrivate", new TableInfo.Column("isPrivate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlowDB.put("isImportant", new TableInfo.Column("isImportant", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlowDB.put("unlockTime", new TableInfo.Column("unlockTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlowDB.put("closeTime", new TableInfo.Column("closeTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlowDB.put("lastUpdate", new TableInfo.Column("lastUpdate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // notNull is false to match the bare TEXT column. Changing nullability on one side without
        // the other makes validation fail.
        _columnsFlowDB.put("location", new TableInfo.Column("location", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlowDB.put("subtasks", new TableInfo.Column("subtasks", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlowDB.put("statusTask", new TableInfo.Column("statusTask", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlowDB.put("countryCode", new TableInfo.Column("countryCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlowDB.put("useHelper", new TableInfo.Column("useHelper", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlowDB.put("locale", new TableInfo.Column("locale", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFlowDB = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFlowDB = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFlowDB = new TableInfo("FlowDB", _columnsFlowDB, _foreignKeysFlowDB, _indicesFlowDB);
        // TableInfo.read inspects the real table. The comparison covers columns, foreign keys and
        // indices; the last two are empty sets here.
        final TableInfo _existingFlowDB = TableInfo.read(db, "FlowDB");
        // A mismatch is returned as an invalid result carrying both descriptions. RoomOpenHelper
        // then stops the open with an IllegalStateException showing Expected against Found.
        if (!_infoFlowDB.equals(_existingFlowDB)) {
          return new RoomOpenHelper.ValidationResult(false, "FlowDB(com.ma.common.database.model.FlowDB).\n"
                  + " Expected:\n" + _infoFlowDB + "\n"
                  + " Found:\n" + _existingFlowDB);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "4dfb140f7153b0363b435d785c2846cd", "4dfb140f7153b0363b435d785c2846cd");
    // config.name becomes the file name, and a null name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // FlowDB is the only observed table, with no shadow tables or views. A write to FlowDB
    // invalidates queries that read it.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "FlowDB");
  }

  @Override
  public void clearAllTables() {
    // This throws on the main thread, since the delete, checkpoint and VACUUM block on disk.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // If the delete throws, setTransactionSuccessful is never reached and endTransaction rolls
      // back. The checkpoint and VACUUM still run from finally.
      _db.execSQL("DELETE FROM `FlowDB`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full WAL checkpoint moves logged pages into the main file so VACUUM can shrink it. The
      // cursor is closed at once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. It is skipped when the caller already holds an
      // outer transaction on this connection.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // These are the type converters FlowDao_Impl reports it needs. Room checks that each was
    // supplied when the database was built.
    _typeConvertersMap.put(FlowDao.class, FlowDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration needs a spec class, so the set is empty.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    // Room runs this step when opening a version-4 file. No other version step is listed here.
    _autoMigrations.add(new AppDatabase_AutoMigration_4_5_Impl());
    return _autoMigrations;
  }

  @Override
  public FlowDao flowDao() {
    // This is double-checked locking. The unlocked read is the fast path once the DAO exists. The
    // recheck inside synchronized stops two threads from each creating a FlowDao_Impl, so every
    // caller gets the same instance.
    if (_flowDao != null) {
      return _flowDao;
    } else {
      synchronized(this) {
        if(_flowDao == null) {
          _flowDao = new FlowDao_Impl(this);
        }
        return _flowDao;
      }
    }
  }
}
