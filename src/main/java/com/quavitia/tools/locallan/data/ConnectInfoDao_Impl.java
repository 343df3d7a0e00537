/*
 * Implements the connection-record DAO on top of a RoomDatabase. Writes go through two adapters
 * built in the constructor: one binds all six columns into an INSERT OR REPLACE, and one binds
 * only device_ip into a DELETE. Each write runs in its own transaction. getAll returns a Flow that
 * re-runs the SELECT whenever lan_connect_info is invalidated. The shared Converters instance
 * turns the Calendar connect date into a long when binding and back into a Calendar when reading.
 */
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

public final class ConnectInfoDao_Impl implements ConnectInfoDao {
  public final RoomDatabase database;

  /**
   * Used in both directions: toTimestamp when binding connect_date, and fromTimestamp when
   * rebuilding rows in getAll.
   */
  public final Converters converter = new Converters();

  public final EntityInsertionAdapter<ConnectInfo> insertionAdapter;

  public final EntityDeletionOrUpdateAdapter<ConnectInfo> deletionAdapter;

  public ConnectInfoDao_Impl(final RoomDatabase _db) {
    this.database = _db;
    // The placeholder order in createQuery fixes the bind indexes: 1 device_name, 2 device_ip, 3
    // user_name, 4 password, 5 connect_date, 6 id.
    this.insertionAdapter = new EntityInsertionAdapter<ConnectInfo>(_db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `lan_connect_info` (`device_name`,`device_ip`,`user_name`,`password`,`connect_date`,`id`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(final androidx.sqlite.db.SupportSQLiteStatement statement,
          final ConnectInfo entity) {
        // Each string field is bound as SQL NULL when the Java field is null, and as its text
        // otherwise.
        if (entity.deviceName == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.deviceName);
        }
        if (entity.deviceIp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.deviceIp);
        }
        if (entity.userName == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.userName);
        }
        if (entity.password == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.password);
        }
        statement.bindLong(5, converter.toTimestamp(entity.connectDate));
        // id is written exactly as the entity holds it; the primary key is device_ip, so the
        // database does not assign this value.
        statement.bindLong(6, entity.id);
      }
    };
    // Only placeholder 1 exists, and it is filled from device_ip, the table's primary key.
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<ConnectInfo>(_db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `lan_connect_info` WHERE `device_ip` = ?";
      }

      @Override
      public void bind(final androidx.sqlite.db.SupportSQLiteStatement statement,
          final ConnectInfo entity) {
        if (entity.deviceIp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.deviceIp);
        }
      }
    };
  }

  @Override
  public Flow<List<ConnectInfo>> getAll() {
    final String _sql = "SELECT * FROM lan_connect_info";
    // The statement is acquired once and reused each time the Flow re-queries; the finalize
    // override below releases it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table-name array tells the invalidation tracker which table to watch; any committed
    // write to lan_connect_info makes the Flow run the Callable again and emit a fresh list.
    return CoroutinesRoom.createFlow(database, false, new String[] {"lan_connect_info"},
        new Callable<List<ConnectInfo>>() {
      @Override
      public List<ConnectInfo> call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
        try {
          // Indexes are looked up by column name on every run, so column order in the table does
          // not matter; a missing column throws.
          final int _cursorIndexOfDeviceName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "device_name");
          final int _cursorIndexOfDeviceIp = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "device_ip");
          final int _cursorIndexOfUserName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "user_name");
          final int _cursorIndexOfPassword = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "password");
          final int _cursorIndexOfConnectDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "connect_date");
          final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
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
            // connect_date is read without a null check.
            _tmp = _cursor.getLong(_cursorIndexOfConnectDate);
            _tmpConnectDate = converter.fromTimestamp(_tmp);
            _item = new ConnectInfo(_tmpDeviceName,_tmpDeviceIp,_tmpUserName,_tmpPassword,_tmpConnectDate);
            // The constructor takes only the five data values, so id is assigned after
            // construction.
            _item.id = _cursor.getLong(_cursorIndexOfId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally releases the cursor even when reading a row throws.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Runs when the Callable is garbage-collected, returning the shared query object to Room's
        // pool.
        _statement.release();
      }
    });
  }

  @Override
  public void delete(final ConnectInfo... connectInfo) {
    // Rejects this blocking call when it is made inside a suspending Room transaction.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Issues one DELETE per element inside the single transaction, so the rows are committed
      // together or not at all; an empty array deletes nothing.
      deletionAdapter.handleMultiple(connectInfo);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public long insert(final ConnectInfo connectInfo) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Returns the SQLite row id of the written row, which is separate from the entity's id
      // field.
      final long _result = insertionAdapter.insertAndReturnId(connectInfo);
      // Marked successful before returning, so endTransaction commits; if the insert throws,
      // endTransaction rolls the write back instead.
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  // This DAO needs no type converters from the database
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
