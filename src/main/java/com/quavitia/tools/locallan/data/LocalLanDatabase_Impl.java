/*
 * Implements the app's Room database for a single table, lan_connect_info. createOpenHelper wraps
 * a RoomOpenHelper delegate that creates, drops and validates schema version 1 and forwards
 * lifecycle events to any registered callbacks. createInvalidationTracker watches that one table,
 * which lets DAO Flows re-emit after writes. getLocalLanDao lazily builds one shared
 * ConnectInfoDao_Impl, and clearAllTables empties the table and compacts the file.
 */
package com.quavitia.tools.locallan.data;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import androidx.annotation.NonNull;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LocalLanDatabase_Impl extends LocalLanDatabase {
  // volatile lets the unsynchronized fast-path read in getLocalLanDao see a DAO fully published
  // from inside the synchronized block.
  public volatile ConnectInfoDao _connectInfoDao;

  @Override
  public androidx.sqlite.db.SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // Delegate(1) declares schema version 1. The first hash string passed after the delegate
    // matches the one stored into room_master_table, and RoomOpenHelper compares the stored hash
    // on open to detect a changed schema.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(final androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // Every column is NOT NULL, device_ip is the primary key, and connect_date holds the
        // converter's long as INTEGER.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `lan_connect_info` (`device_name` TEXT NOT NULL, `device_ip` TEXT NOT NULL, `user_name` TEXT NOT NULL, `password` TEXT NOT NULL, `connect_date` INTEGER NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`device_ip`))");
        // This index must match the one listed in onValidateSchema, or validation fails on open.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_lan_connect_info_id_device_ip` ON `lan_connect_info` (`id`, `device_ip`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id keeps room_master_table at one row; INSERT OR REPLACE overwrites the stored
        // hash rather than adding a second row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '98ef3e0ff6958def19e8e7846381e67b')");
      }

      @Override
      public void dropAllTables(final androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // Only one entity table exists. When mCallbacks is null, the loop is skipped.
        _db.execSQL("DROP TABLE IF EXISTS `lan_connect_info`");
        if (LocalLanDatabase_Impl.this.mCallbacks != null) {
          final int _size = LocalLanDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            LocalLanDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(final androidx.sqlite.db.SupportSQLiteDatabase _db) {
        if (LocalLanDatabase_Impl.this.mCallbacks != null) {
          final int _size = LocalLanDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            // Registered callbacks run after the tables above have been created.
            LocalLanDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(final androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // The handle is stored before internalInitInvalidationTracker runs and before the
        // mCallbacks elements are called.
        LocalLanDatabase_Impl.this.mDatabase = _db;
        // Sets up the invalidation tracker on this connection, so commits reach DAO Flows started
        // afterwards.
        LocalLanDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (LocalLanDatabase_Impl.this.mCallbacks != null) {
          final int _size = LocalLanDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            LocalLanDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(final androidx.sqlite.db.SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPostMigrate(final androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // Removes any full-text-search sync triggers left in the file once a migration has run.
        androidx.room.util.DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // Builds the expected table description. The fourth Column argument is the position in the
        // primary key, so device_ip, with 1, is the key's only column.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsLanConnectInfo = new HashMap<String, androidx.room.util.TableInfo.Column>(6);
        _columnsLanConnectInfo.put("device_name", new androidx.room.util.TableInfo.Column("device_name", "TEXT", true, 0, null, 1));
        _columnsLanConnectInfo.put("device_ip", new androidx.room.util.TableInfo.Column("device_ip", "TEXT", true, 1, null, 1));
        _columnsLanConnectInfo.put("user_name", new androidx.room.util.TableInfo.Column("user_name", "TEXT", true, 0, null, 1));
        _columnsLanConnectInfo.put("password", new androidx.room.util.TableInfo.Column("password", "TEXT", true, 0, null, 1));
        _columnsLanConnectInfo.put("connect_date", new androidx.room.util.TableInfo.Column("connect_date", "INTEGER", true, 0, null, 1));
        _columnsLanConnectInfo.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 0, null, 1));
        // The table has no foreign keys
        final HashSet _foreignKeysLanConnectInfo = new HashSet(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesLanConnectInfo = new HashSet<androidx.room.util.TableInfo.Index>(1);
        _indicesLanConnectInfo.add(new androidx.room.util.TableInfo.Index("index_lan_connect_info_id_device_ip", true, Arrays.asList("id", "device_ip"), Arrays.asList("ASC", "ASC")));
        final androidx.room.util.TableInfo _infoLanConnectInfo = new androidx.room.util.TableInfo("lan_connect_info", _columnsLanConnectInfo, _foreignKeysLanConnectInfo, _indicesLanConnectInfo);
        // Reads the actual table from the file; any difference in columns, keys or indices fails
        // validation with the expected and found descriptions, which Room reports as an error when
        // opening.
        final androidx.room.util.TableInfo _existingLanConnectInfo = androidx.room.util.TableInfo.read(_db, "lan_connect_info");
        if (!_infoLanConnectInfo.equals(_existingLanConnectInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "lan_connect_info(com.quavitia.tools.locallan.data.ConnectInfo).\n"
                  + " Expected:\n" + _infoLanConnectInfo + "\n"
                  + " Found:\n" + _existingLanConnectInfo);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "98ef3e0ff6958def19e8e7846381e67b", "f570d6975bdcb5bbd1472a3d834b1520");
    final androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration _sqliteConfig = androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openHelper)
        .build();
    // The configured factory builds the real SQLite helper, with the RoomOpenHelper as its
    // callback.
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Empty maps mean no full-text-search shadow tables and no views; lan_connect_info is the only
    // tracked table.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "lan_connect_info");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, because the deletion and vacuum below block.
    super.assertNotMainThread();
    final androidx.sqlite.db.SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Removes every row but keeps the table and its index in place.
      _db.execSQL("DELETE FROM `lan_connect_info`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs after endTransaction so the write-ahead log is flushed into the main file before
      // VACUUM; the returned cursor is closed at once.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // Compact the file unless a transaction is still open
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public List<androidx.room.migration.Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends androidx.room.migration.AutoMigrationSpec>, androidx.room.migration.AutoMigrationSpec> autoMigrationSpecs) {
    // Returns an empty list, so no automatic migrations are registered.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends androidx.room.migration.AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends androidx.room.migration.AutoMigrationSpec>> _autoMigrationSpecs = new HashSet<Class<? extends androidx.room.migration.AutoMigrationSpec>>();
    return _autoMigrationSpecs;
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The DAO class is mapped to its converter list, which is empty here.
    _typeConvertersMap.put(ConnectInfoDao.class, ConnectInfoDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public ConnectInfoDao getLocalLanDao() {
    // Lock-free fast path once the DAO exists; the second null check inside synchronized ensures
    // two racing first callers still share one instance.
    if (_connectInfoDao != null) {
      return _connectInfoDao;
    } else {
      synchronized(this) {
        if(_connectInfoDao == null) {
          _connectInfoDao = new ConnectInfoDao_Impl(this);
        }
        return _connectInfoDao;
      }
    }
  }
}
