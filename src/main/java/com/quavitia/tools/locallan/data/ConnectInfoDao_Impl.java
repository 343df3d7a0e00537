package com.quavitia.tools.locallan.data;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import kotlinx.coroutines.flow.Flow;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Binding and reading code for ConnectInfo. Bind indexes 1 to 6 follow the column order in the
 * insert SQL.
 */
public final class ConnectInfoDao_Impl implements ConnectInfoDao {
  public final RoomDatabase database;

  public final Converters converter = new Converters(0);

  public final EntityInsertionAdapter<ConnectInfo> insertionAdapter;

  public final EntityDeletionOrUpdateAdapter<ConnectInfo> deletionAdapter;

  public ConnectInfoDao_Impl(final RoomDatabase _db) {
    this.database = _db;
    this.insertionAdapter = new EntityInsertionAdapter<ConnectInfo>(_db) {
      @Override
      public String e() {
        return "INSERT OR REPLACE INTO `lan_connect_info` (`device_name`,`device_ip`,`user_name`,`password`,`connect_date`,`id`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void i(final q5.i_2 statement,
          final ConnectInfo entity) {
        if (entity.deviceName == null) {
          statement.q2(1);
        } else {
          statement.C1(1, entity.deviceName);
        }
        if (entity.deviceIp == null) {
          statement.q2(2);
        } else {
          statement.C1(2, entity.deviceIp);
        }
        if (entity.userName == null) {
          statement.q2(3);
        } else {
          statement.C1(3, entity.userName);
        }
        if (entity.password == null) {
          statement.q2(4);
        } else {
          statement.C1(4, entity.password);
        }
        // connect_date is stored as the long from toTimestamp and read back through fromTimestamp.
        statement.S1(5, converter.toTimestamp(entity.connectDate));
        // id is written exactly as given, since the table never generates it.
        statement.S1(6, entity.id);
      }
    };
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<ConnectInfo>(_db) {
      @Override
      public String e() {
        // Matches on the primary key, so each object removes at most one row.
        return "DELETE FROM `lan_connect_info` WHERE `device_ip` = ?";
      }

      @Override
      public void i(final q5.i_2 statement,
          final ConnectInfo entity) {
        if (entity.deviceIp == null) {
          statement.q2(1);
        } else {
          statement.C1(1, entity.deviceIp);
        }
      }
    };
  }

  @Override
  public Flow<List<ConnectInfo>> getAll() {
    final String _sql = "SELECT * FROM lan_connect_info";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.d(_sql, 0);
    // Reruns the callable whenever lan_connect_info is invalidated; false means it does not run
    // inside a transaction.
    return CoroutinesRoom.a(database, false, new String[] {"lan_connect_info"},
        new Callable<List<ConnectInfo>>() {
      @Override
      public List<ConnectInfo> call() throws Exception {
        final Cursor _cursor = n5.c_2.f(database, _statement, false, null);
        try {
          final int _cursorIndexOfDeviceName = n5.b_2.e(_cursor, "device_name");
          final int _cursorIndexOfDeviceIp = n5.b_2.e(_cursor, "device_ip");
          final int _cursorIndexOfUserName = n5.b_2.e(_cursor, "user_name");
          final int _cursorIndexOfPassword = n5.b_2.e(_cursor, "password");
          final int _cursorIndexOfConnectDate = n5.b_2.e(_cursor, "connect_date");
          final int _cursorIndexOfId = n5.b_2.e(_cursor, "id");
          // Sized to the row count. An empty table yields an empty list, never null.
          final List<ConnectInfo> _result = new ArrayList<ConnectInfo>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ConnectInfo _item;
            final String _tmpDeviceName;
            if (_cursor.isNull(_cursorIndexOfDeviceName)) {
              _tmpDeviceName = null;
            } else {
              _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
            }
            final String _tmpDeviceIp;
            if (_cursor.isNull(_cursorIndexOfDeviceIp)) {
              _tmpDeviceIp = null;
            } else {
              _tmpDeviceIp = _cursor.getString(_cursorIndexOfDeviceIp);
            }
            final String _tmpUserName;
            if (_cursor.isNull(_cursorIndexOfUserName)) {
              _tmpUserName = null;
            } else {
              _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
            }
            final String _tmpPassword;
            if (_cursor.isNull(_cursorIndexOfPassword)) {
              _tmpPassword = null;
            } else {
              _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
            }
            final Calendar _tmpConnectDate;
            final long _tmp;
            // connect_date is declared NOT NULL, so it is read without an isNull check.
            _tmp = _cursor.getLong(_cursorIndexOfConnectDate);
            _tmpConnectDate = converter.fromTimestamp(_tmp);
            _item = new ConnectInfo(_tmpDeviceName,_tmpDeviceIp,_tmpUserName,_tmpPassword,_tmpConnectDate);
            // id is not a constructor argument, so it is assigned afterwards.
            _item.id = _cursor.getLong(_cursorIndexOfId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The flow may run the query many times, so the statement is released only when the callable
      // is garbage collected.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public void delete(final ConnectInfo... connectInfo) {
    // Q is reached only if the delete does not throw, while k always runs in finally. Keep new
    // steps between e and Q.
    database.d();
    database.e();
    try {
      deletionAdapter.l(connectInfo);
      database.Q();
    } finally {
      database.k();
    }
  }

  @Override
  public long insert(final ConnectInfo connectInfo) {
    database.d();
    database.e();
    try {
      // The result from m is returned only after Q has run. A row with the same device_ip is
      // replaced, not rejected.
      final long _result = insertionAdapter.m(connectInfo);
      database.Q();
      return _result;
    } finally {
      database.k();
    }
  }

  // This DAO needs no type converters from the database
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
