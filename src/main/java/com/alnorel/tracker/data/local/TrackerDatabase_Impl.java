/*
 * Room database over two tables, tracker_device_info_table and tracker_command_table, at schema
 * version 2. createOpenHelper supplies the callbacks that create, drop, open and validate that
 * schema. Both DAOs are built lazily on first request and share this database instance.
 * clearAllTables empties both tables in one transaction and then compacts the file.
 * createInvalidationTracker registers the same two table names, so observers are notified when
 * either one changes.
 */
package com.alnorel.tracker.data.local;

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

import com.symetec.CommandDao;
import com.symetec.CommandDaoImpl;
import com.symetec.DeviceInfoDaoImpl;
import com.symetec.TrackerDeviceInfoDao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TrackerDatabase_Impl extends TrackerDatabase {
  // Volatile so that the unlocked first read in trackerDao sees a DAO fully built by another
  // thread.
  private volatile TrackerDeviceInfoDao deviceInfoDao;

  private volatile CommandDao commandDao;

  // Double-checked locking: the fast path returns the cached DAO without locking, and the
  // synchronized block checks again so that concurrent first calls create only one CommandDaoImpl.
  @Override
  public CommandDao deviceDao() {
    if (commandDao != null) {
      return commandDao;
    } else {
      synchronized(this) {
        if(commandDao == null) {
          commandDao = new CommandDaoImpl(this);
        }
        return commandDao;
      }
    }
  }

  // Same lazy, single-instance pattern as deviceDao, applied to the device info DAO.
  @Override
  public TrackerDeviceInfoDao trackerDao() {
    if (deviceInfoDao != null) {
      return deviceInfoDao;
    } else {
      synchronized(this) {
        if(deviceInfoDao == null) {
          deviceInfoDao = new DeviceInfoDaoImpl(this);
        }
        return deviceInfoDao;
      }
    }
  }

  @Override
  public void clearAllTables() {
    // Fails when called on the main thread, because the deletes and VACUUM block on disk I/O.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // Both deletes run in one transaction, so either both tables are emptied or, if a delete
    // fails, neither is.
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `tracker_device_info_table`");
      _db.execSQL("DELETE FROM `tracker_command_table`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction sits in finally so the transaction is closed even when a delete throws; the
      // WAL checkpoint then writes the committed changes into the main database file.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot run VACUUM inside a transaction, so it is skipped while an outer transaction
      // is still open on this connection.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // No shadow tables or views are mapped; only these two table names are tracked for change
    // notifications.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "tracker_device_info_table",
        "tracker_command_table");
  }

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration configuration) {
    // The 2 passed to Delegate is the schema version; the first hash string after the delegate is
    // the same value createAllTables writes into room_master_table, which RoomOpenHelper compares
    // on open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase _db) {
        // Any column change here must be mirrored in onValidateSchema, or opening an existing
        // database fails validation.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tracker_device_info_table` (`device_id` TEXT NOT NULL, `alnorel_id` INTEGER NOT NULL, `info` TEXT NOT NULL, `updated_at` INTEGER NOT NULL, PRIMARY KEY(`device_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tracker_command_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `imei` TEXT NOT NULL, `cmd` TEXT NOT NULL, `priority` INTEGER NOT NULL, `received_at` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '36fbc3bdbe8577e6eaa5064743cfb67c')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `tracker_device_info_table`");
        _db.execSQL("DROP TABLE IF EXISTS `tracker_command_table`");
        // Registered callbacks are notified only after both tables are dropped during a
        // destructive migration.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase _db) {
        // mDatabase is set and the invalidation tracker is initialized before the registered
        // onOpen callbacks run, so those callbacks can already query the database and observe
        // changes.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase _db) {
        // Removes FTS sync triggers before any migration runs.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase _db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase _db) {
        // Builds the expected columns (name, type, not-null, primary key position) for each table
        // and compares them with what TableInfo.read finds on disk; the first table that differs
        // returns a failing result holding both descriptions.
        final HashMap<String, TableInfo.Column> _columnsTrackerDeviceInfoTable = new HashMap<String, TableInfo.Column>(4);
        // Primary key position 1 makes device_id the only key column; position 0 on the other
        // columns means they are not part of the key.
        _columnsTrackerDeviceInfoTable.put("device_id", new TableInfo.Column("device_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrackerDeviceInfoTable.put("alnorel_id", new TableInfo.Column("alnorel_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrackerDeviceInfoTable.put("info", new TableInfo.Column("info", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrackerDeviceInfoTable.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTrackerDeviceInfoTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTrackerDeviceInfoTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTrackerDeviceInfoTable = new TableInfo("tracker_device_info_table", _columnsTrackerDeviceInfoTable, _foreignKeysTrackerDeviceInfoTable, _indicesTrackerDeviceInfoTable);
        final TableInfo _existingTrackerDeviceInfoTable = TableInfo.read(_db, "tracker_device_info_table");
        if (! _infoTrackerDeviceInfoTable.equals(_existingTrackerDeviceInfoTable)) {
          return new RoomOpenHelper.ValidationResult(false, "tracker_device_info_table(com.alnorel.tracker.data.local.model.TrackerDeviceInfoEntity).\n"
                  + " Expected:\n" + _infoTrackerDeviceInfoTable + "\n"
                  + " Found:\n" + _existingTrackerDeviceInfoTable);
        }
        final HashMap<String, TableInfo.Column> _columnsTrackerCommandTable = new HashMap<String, TableInfo.Column>(5);
        _columnsTrackerCommandTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrackerCommandTable.put("imei", new TableInfo.Column("imei", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrackerCommandTable.put("cmd", new TableInfo.Column("cmd", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrackerCommandTable.put("priority", new TableInfo.Column("priority", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrackerCommandTable.put("received_at", new TableInfo.Column("received_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTrackerCommandTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTrackerCommandTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTrackerCommandTable = new TableInfo("tracker_command_table", _columnsTrackerCommandTable, _foreignKeysTrackerCommandTable, _indicesTrackerCommandTable);
        final TableInfo _existingTrackerCommandTable = TableInfo.read(_db, "tracker_command_table");
        if (! _infoTrackerCommandTable.equals(_existingTrackerCommandTable)) {
          return new RoomOpenHelper.ValidationResult(false, "tracker_command_table(com.alnorel.tracker.data.local.model.TrackerCommandEntity).\n"
                  + " Expected:\n" + _infoTrackerCommandTable + "\n"
                  + " Found:\n" + _existingTrackerCommandTable);
        }
        // Reached only when both tables match exactly, with no foreign keys and no indices on
        // either.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "36fbc3bdbe8577e6eaa5064743cfb67c", "f1ece14709afbb1df9b80023e094b8ec");
    // The open helper comes from the configured factory and uses the configured database name and
    // the callback built above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return new ArrayList<Migration>();
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Maps each DAO interface to the converter classes its implementation reports needing.
    _typeConvertersMap.put(TrackerDeviceInfoDao.class, DeviceInfoDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(CommandDao.class, CommandDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
