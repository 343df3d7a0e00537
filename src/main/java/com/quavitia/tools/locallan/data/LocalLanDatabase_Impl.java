package com.quavitia.tools.locallan.data;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import e.n0_2;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LocalLanDatabase_Impl extends LocalLanDatabase {
  // volatile so the unlocked null check in getLocalLanDao never sees a half-built DAO.
  public volatile ConnectInfoDao _connectInfoDao;

  @Override
  public q5.e_2 j(final DatabaseConfiguration config) {
    // Schema version 1. The first hash passed below is the same value written into
    // room_master_table, so a schema change must update both together.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void a(final q5.d_2 _db) {
        // device_ip is the primary key, so there is one row per IP. id is not generated here; the
        // caller must supply it.
        _db.Q("CREATE TABLE IF NOT EXISTS `lan_connect_info` (`device_name` TEXT NOT NULL, `device_ip` TEXT NOT NULL, `user_name` TEXT NOT NULL, `password` TEXT NOT NULL, `connect_date` INTEGER NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`device_ip`))");
        // device_ip alone is already unique, so this (id, device_ip) index can never reject a row
        // that the primary key would allow.
        _db.Q("CREATE UNIQUE INDEX IF NOT EXISTS `index_lan_connect_info_id_device_ip` ON `lan_connect_info` (`id`, `device_ip`)");
        _db.Q("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.Q("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '98ef3e0ff6958def19e8e7846381e67b')");
      }

      @Override
      public void b(final q5.d_2 _db) {
        // Only one entity table exists. When h_4 is null, the loop is skipped.
        _db.Q("DROP TABLE IF EXISTS `lan_connect_info`");
        if (LocalLanDatabase_Impl.this.h_4 != null) {
          final int _size = LocalLanDatabase_Impl.this.h_4.size();
          for (int _i = 0; _i < _size; _i++) {
            LocalLanDatabase_Impl.this.h_4.get(_i).b(_db);
          }
        }
      }

      @Override
      public void c(final q5.d_2 _db) {
        if (LocalLanDatabase_Impl.this.h_4 != null) {
          final int _size = LocalLanDatabase_Impl.this.h_4.size();
          for (int _i = 0; _i < _size; _i++) {
            LocalLanDatabase_Impl.this.h_4.get(_i).a(_db);
          }
        }
      }

      @Override
      public void d(final q5.d_2 _db) {
        // The handle is stored before D runs and before the h_4 elements are called.
        LocalLanDatabase_Impl.this.a = _db;
        LocalLanDatabase_Impl.this.D(_db);
        if (LocalLanDatabase_Impl.this.h_4 != null) {
          final int _size = LocalLanDatabase_Impl.this.h_4.size();
          for (int _i = 0; _i < _size; _i++) {
            LocalLanDatabase_Impl.this.h_4.get(_i).c(_db);
          }
        }
      }

      @Override
      public void e(final q5.d_2 _db) {
      }

      @Override
      public void f(final q5.d_2 _db) {
        n5.c_2.b(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult g(final q5.d_2 _db) {
        // All six columns are NOT NULL. Only device_ip has a nonzero primary-key position (1).
        final HashMap<String, n5.h_2.a_2> _columnsLanConnectInfo = new HashMap<String, n5.h_2.a_2>(6);
        _columnsLanConnectInfo.put("device_name", new n5.h_2.a_2("device_name", "TEXT", true, 0, null, 1));
        _columnsLanConnectInfo.put("device_ip", new n5.h_2.a_2("device_ip", "TEXT", true, 1, null, 1));
        _columnsLanConnectInfo.put("user_name", new n5.h_2.a_2("user_name", "TEXT", true, 0, null, 1));
        _columnsLanConnectInfo.put("password", new n5.h_2.a_2("password", "TEXT", true, 0, null, 1));
        _columnsLanConnectInfo.put("connect_date", new n5.h_2.a_2("connect_date", "INTEGER", true, 0, null, 1));
        _columnsLanConnectInfo.put("id", new n5.h_2.a_2("id", "INTEGER", true, 0, null, 1));
        // The table has no foreign keys
        final HashSet _foreignKeysLanConnectInfo = new HashSet(0);
        final HashSet<n5.h_2.f_2> _indicesLanConnectInfo = new HashSet<n5.h_2.f_2>(1);
        _indicesLanConnectInfo.add(new n5.h_2.f_2("index_lan_connect_info_id_device_ip", true, Arrays.asList("id", "device_ip"), Arrays.asList("ASC", "ASC")));
        final n5.h_2 _infoLanConnectInfo = new n5.h_2("lan_connect_info", _columnsLanConnectInfo, _foreignKeysLanConnectInfo, _indicesLanConnectInfo);
        // The expected table is compared against the one read from the file. Any column, key or
        // index difference fails validation, and the message prints both versions.
        final n5.h_2 _existingLanConnectInfo = n5.h_2.e.a(_db, "lan_connect_info");
        if (!_infoLanConnectInfo.equals(_existingLanConnectInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "lan_connect_info(com.quavitia.tools.locallan.data.ConnectInfo).\n"
                  + " Expected:\n" + _infoLanConnectInfo + "\n"
                  + " Found:\n" + _existingLanConnectInfo);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "98ef3e0ff6958def19e8e7846381e67b", "f570d6975bdcb5bbd1472a3d834b1520");
    final q5.e_2.b_2 _sqliteConfig = q5.e_2.b_2.a(config.a)
        .d(config.b)
        .c(_openHelper)
        .b();
    return config.c.a(_sqliteConfig);
  }

  @Override
  public InvalidationTracker i() {
    // There are no shadow or view tables, so lan_connect_info is the only table tracked for
    // changes.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "lan_connect_info");
  }

  @Override
  public void f() {
    // The checkpoint and the VACUUM check sit in finally, so they run even when the DELETE throws.
    c();
    final q5.d_2 _db = s().getWritableDatabase();
    try {
      e();
      _db.Q("DELETE FROM `lan_connect_info`");
      Q();
    } finally {
      k();
      _db.c2("PRAGMA wal_checkpoint(FULL)").close();
      // Compact the file unless a transaction is still open
      if (!_db.w2()) {
        _db.Q("VACUUM");
      }
    }
  }

  @Override
  public List<l5.b_2> m(
      @n0_2 final Map<Class<? extends l5.a_2>, l5.a_2> autoMigrationSpecs) {
    // There are no auto-migrations, so autoMigrationSpecs is ignored.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends l5.a_2>> u() {
    final HashSet<Class<? extends l5.a_2>> _autoMigrationSpecs = new HashSet<Class<? extends l5.a_2>>();
    return _autoMigrationSpecs;
  }

  @Override
  public Map<Class<?>, List<Class<?>>> v() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ConnectInfoDao.class, ConnectInfoDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public ConnectInfoDao getLocalLanDao() {
    // Once the DAO exists, the fast path skips the lock. The second check under the lock stops two
    // threads from each creating one.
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
