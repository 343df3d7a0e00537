/*
 * Stores and looks up cast device rows in the cast_device table of a Room database. The
 * constructor builds an insertion adapter holding the insert SQL and its bindings, and insert runs
 * that adapter inside a transaction. findEntity runs a two-parameter query and maps the first row
 * back into a MediaEntity. Both paths bind nullable strings through bindText.
 */
package dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

import entity.MediaEntity;

/**
 * Room's implementation of MediaDao, written in the form room-compiler gives (the build runs Room's
 * processor on Java sources only).
 */
public final class MediaDao_Impl implements MediaDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<MediaEntity> insertionAdapter;

  public MediaDao_Impl(final RoomDatabase _db) {
    this.database = _db;
    this.insertionAdapter = new EntityInsertionAdapter<MediaEntity>(_db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so an entity with id 0 is inserted with a NULL id
        // while id 5 is stored as 5. OR ABORT makes a constraint violation abort the statement
        // with an exception.
        return "INSERT OR ABORT INTO `cast_device` (`id`,`friendlyName`,`serialNumber`,`udn`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final MediaEntity entity) {
        statement.bindLong(1, entity.getId());
        bindText(statement, 2, entity.getFriendlyName());
        bindText(statement, 3, entity.getSerialNumber());
        bindText(statement, 4, entity.getUdn());
      }
    };
  }

  /**
   * A null string is bound as SQL NULL instead of being passed to bindString.
   */
  private static void bindText(final androidx.sqlite.db.SupportSQLiteProgram statement, final int index, final String value) {
    if (value == null) {
      statement.bindNull(index);
    } else {
      statement.bindString(index, value);
    }
  }

  @Override
  public void insert(final MediaEntity entity) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      insertionAdapter.insert(entity);
      database.setTransactionSuccessful();
    } finally {
      // If insert threw before setTransactionSuccessful, ending the transaction rolls it back, so
      // no row is kept.
      database.endTransaction();
    }
  }

  @Override
  public MediaEntity findEntity(final String friendlyName, final String udn) {
    // In SQL, = NULL never matches, so a null friendlyName or udn finds no row and the method
    // returns null.
    final String _sql = "SELECT * FROM cast_device WHERE friendlyName = ? AND udn = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    bindText(_statement, 1, friendlyName);
    bindText(_statement, 2, udn);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Column indexes are resolved by name before reading and throw if a column is absent.
      final int _id = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _friendlyName = CursorUtil.getColumnIndexOrThrow(_cursor, "friendlyName");
      final int _serialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
      final int _udn = CursorUtil.getColumnIndexOrThrow(_cursor, "udn");
      if (_cursor.moveToFirst()) {
        return new MediaEntity(_cursor.getLong(_id),
            _cursor.isNull(_friendlyName) ? null : _cursor.getString(_friendlyName),
            _cursor.isNull(_serialNumber) ? null : _cursor.getString(_serialNumber),
            _cursor.isNull(_udn) ? null : _cursor.getString(_udn));
      }
      return null;
    } finally {
      // Runs even when mapping throws, so the cursor is closed and the pooled query released on
      // every path.
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
