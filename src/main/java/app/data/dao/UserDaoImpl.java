/*
 * Implements UserDao on a RoomDatabase with two prepared adapters: one inserts an ApkInfo into the
 * apk table and the other deletes by apk_id. insert and delete each wrap their adapter in a
 * transaction that is marked successful only after the write returns, so an exception ends it
 * without marking it successful. getAllApks runs a fixed query and maps each cursor row back into
 * an ApkInfo. It uses the same Converters instance as the insert for the two URI columns.
 */
package app.data.dao;

import android.database.Cursor;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.quavitia.tools.file.share.data.ApkInfo;
import com.quavitia.tools.file.share.data.room.Converters;
import java.util.ArrayList;
import java.util.List;

/**
 * The apk rows of the share database (what Room writes for UserDao).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDaoImpl implements UserDao {
  public final RoomDatabase database;

  public final EntityInsertionAdapter<ApkInfo> insertionAdapter;

  // Shared by writing and reading, so the two URI columns are turned into strings and parsed back
  // the same way.
  public final Converters converter = new Converters();

  public final EntityDeletionOrUpdateAdapter<ApkInfo> deletionAdapter;

  public UserDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<ApkInfo>(database) {
      @Override
      public String createQuery() {
        // nullif(?, 0) writes NULL instead of an apk_id of 0; with OR ABORT, a row that breaks a
        // constraint fails the statement.
        return "INSERT OR ABORT INTO `apk` (`packageName`,`apk_id`,`mime_type`,`display_name`,`size`,`path`,`hash`,`media_id`,`last_modified`,`record_id`,`fileUri`,`mediaUri`,`is_temporary`,`origin`,`status`,`transfer_size`) VALUES (?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ApkInfo value) {
        // Bind indices 1 to 16 follow the column list of the query above, and a null string binds
        // SQL NULL.
        if (value.getPackageName() == null) stmt.bindNull(1); else stmt.bindString(1, value.getPackageName());
        stmt.bindLong(2, value.getApkId());
        if (value.getMimeType() == null) stmt.bindNull(3); else stmt.bindString(3, value.getMimeType());
        if (value.getDisplayName() == null) stmt.bindNull(4); else stmt.bindString(4, value.getDisplayName());
        stmt.bindLong(5, value.getSize());
        if (value.getPath() == null) stmt.bindNull(6); else stmt.bindString(6, value.getPath());
        stmt.bindLong(7, value.getHash());
        stmt.bindLong(8, value.getMediaId());
        stmt.bindLong(9, value.getLastModified());
        stmt.bindLong(10, value.getRecordId());
        final String _fileUri = converter.uriToString(value.getFileUri());
        if (_fileUri == null) stmt.bindNull(11); else stmt.bindString(11, _fileUri);
        // The mediaUri column holds the thumbnail URI.
        final String _mediaUri = converter.uriToString(value.getThumbnailUri());
        if (_mediaUri == null) stmt.bindNull(12); else stmt.bindString(12, _mediaUri);
        // The boolean is stored as 1 or 0.
        stmt.bindLong(13, value.getTemporary() ? 1 : 0);
        // The origin column holds the mode.
        stmt.bindLong(14, value.getMode());
        stmt.bindLong(15, value.getStatus());
        stmt.bindLong(16, value.getTransferSize());
      }
    };
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<ApkInfo>(database) {
      @Override
      public String createQuery() {
        // Only apk_id identifies the row; the other fields of the passed object play no part in
        // the delete.
        return "DELETE FROM `apk` WHERE `apk_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ApkInfo value) {
        stmt.bindLong(1, value.getApkId());
      }
    };
  }

  @Override
  public long insert(final ApkInfo info) {
    // Room's check that this blocking call is not made inside a suspending transaction.
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // Returns the new row id.
      final long _result = this.insertionAdapter.insertAndReturnId(info);
      this.database.setTransactionSuccessful();
      return _result;
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public int delete(final ApkInfo... info) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // Returns how many rows were removed; an empty argument list removes none and returns 0.
      final int _result = this.deletionAdapter.handleMultiple(info);
      this.database.setTransactionSuccessful();
      return _result;
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public List<ApkInfo> getAllApks() {
    // The same SQL as the @Query on UserDao: only rows with status -5, newest first.
    final String _sql = "SELECT * from apk where status = -5 order by last_modified desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
    try {
      // Indices are looked up by name once, before the loop; a missing column throws.
      final int _packageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
      final int _apkId = CursorUtil.getColumnIndexOrThrow(_cursor, "apk_id");
      final int _mimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mime_type");
      final int _displayName = CursorUtil.getColumnIndexOrThrow(_cursor, "display_name");
      final int _size = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _path = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _hash = CursorUtil.getColumnIndexOrThrow(_cursor, "hash");
      final int _mediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "media_id");
      final int _lastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modified");
      final int _recordId = CursorUtil.getColumnIndexOrThrow(_cursor, "record_id");
      final int _fileUri = CursorUtil.getColumnIndexOrThrow(_cursor, "fileUri");
      final int _mediaUri = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaUri");
      final int _temporary = CursorUtil.getColumnIndexOrThrow(_cursor, "is_temporary");
      final int _origin = CursorUtil.getColumnIndexOrThrow(_cursor, "origin");
      final int _status = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _transferSize = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer_size");
      final List<ApkInfo> _result = new ArrayList<ApkInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ApkInfo _item = new ApkInfo();
        // A null package name becomes an empty string, while a null in the other text columns
        // skips the setter, so the field keeps the value ApkInfo starts with.
        _item.setPackageName(_cursor.isNull(_packageName) ? "" : _cursor.getString(_packageName));
        _item.setApkId(_cursor.getLong(_apkId));
        if (!_cursor.isNull(_mimeType)) _item.setMimeType(_cursor.getString(_mimeType));
        if (!_cursor.isNull(_displayName)) _item.setDisplayName(_cursor.getString(_displayName));
        _item.setSize(_cursor.getLong(_size));
        if (!_cursor.isNull(_path)) _item.setPath(_cursor.getString(_path));
        _item.setHash(_cursor.getLong(_hash));
        _item.setMediaId(_cursor.getLong(_mediaId));
        _item.setLastModified(_cursor.getLong(_lastModified));
        _item.setRecordId(_cursor.getLong(_recordId));
        _item.setFileUri(converter.stringToUri(_cursor.isNull(_fileUri) ? null : _cursor.getString(_fileUri)));
        _item.setThumbnailUri(converter.stringToUri(_cursor.isNull(_mediaUri) ? null : _cursor.getString(_mediaUri)));
        // Any non-zero value reads as true.
        _item.setTemporary(_cursor.getInt(_temporary) != 0);
        _item.setMode(_cursor.getInt(_origin));
        _item.setStatus(_cursor.getInt(_status));
        _item.setTransferSize(_cursor.getLong(_transferSize));
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing in finally releases the cursor and the pooled statement even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }
}
