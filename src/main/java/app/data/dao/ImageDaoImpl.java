/*
 * Stores and reads rows of the `image` table through Room. The constructor builds two reusable
 * statement adapters on the shared RoomDatabase. One binds all fifteen columns of an ImageInfo for
 * insertion, and the other binds only image_id for deletion. insert and delete wrap each adapter
 * call in its own transaction. The two queries build a RoomSQLiteQuery, read the cursor row by row
 * into ImageInfo objects, and then close and release both in finally. One Converters instance
 * serves both directions: it turns URIs into strings on write and strings back into URIs on read.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.StringUtil;
import androidx.room.util.DBUtil;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;

import com.quavitia.tools.file.share.data.ImageInfo;
import com.quavitia.tools.file.share.data.room.Converters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ImageDaoImpl implements ImageDao {
  // The database every adapter and query in this class runs against; both adapters are tied to it
  // in the constructor.
  public final RoomDatabase database;

  // Built once in the constructor and reused by every insert call, so its SQL and binder must stay
  // in step.
  public final EntityInsertionAdapter<ImageInfo> insertionAdapter;

  // Shared by the insertion binder and both read loops. The same instance converts Uri to String
  // on write and String to Uri on read.
  public final Converters converter = new Converters();

  // Deletes by image_id alone, so only that field of each passed ImageInfo matters.
  public final EntityDeletionOrUpdateAdapter<ImageInfo> deletionAdapter;

  // Only stores the database and builds the two adapters; no SQL runs until a DAO method is
  // called.
  public ImageDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<ImageInfo>(database) {
      @Override
      public String createQuery() {
        // The placeholder order here fixes the bind indexes below: index 1 is image_id and 15 is
        // transfer_size. nullif(?, 0) stores NULL when the bound image id is 0, so an ImageInfo
        // with no id yet does not write a literal 0 into image_id. OR ABORT makes a constraint
        // conflict fail the statement with an exception rather than replace the row.
        return "INSERT OR ABORT INTO `image` (`image_id`,`mime_type`,`display_name`,`size`,`path`,`hash`,`media_id`,`last_modified`,`record_id`,`fileUri`,`mediaUri`,`is_temporary`,`origin`,`status`,`transfer_size`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ImageInfo value) {
        // Index 1 feeds the nullif(?, 0) slot, so getImageId() returning 0 becomes NULL in the
        // row.
        stmt.bindLong(1, value.getImageId());
        // The three string fields may be null. A null binds SQL NULL, which the read loops turn
        // back into null through isNull().
        if (value.getMimeType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMimeType());
        }
        if (value.getDisplayName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDisplayName());
        }
        // size, hash, media_id, last_modified and record_id are primitives and bind directly with
        // no null case.
        stmt.bindLong(4, value.getSize());
        if (value.getPath() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPath());
        }
        stmt.bindLong(6, value.getHash());
        stmt.bindLong(7, value.getMediaId());
        stmt.bindLong(8, value.getLastModified());
        stmt.bindLong(9, value.getRecordId());
        // The converter's string goes to fileUri, and a null result binds NULL.
        final String _tmp = converter.uriToString(value.getFileUri());
        if (_tmp == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp);
        }
        // getThumbnailUri() is written to the mediaUri column, and the read loops put mediaUri
        // back through setThumbnailUri, so the pairing holds both ways.
        final String _tmp_1 = converter.uriToString(value.getThumbnailUri());
        if (_tmp_1 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_1);
        }
        // The boolean is stored as 1 or 0, and the read loops treat any non-zero value as true.
        final int _tmp_2 = value.getTemporary() ? 1 : 0;
        stmt.bindLong(12, _tmp_2);
        // getMode() goes to the origin column; reads map origin back through setMode.
        stmt.bindLong(13, value.getMode());
        stmt.bindLong(14, value.getStatus());
        stmt.bindLong(15, value.getTransferSize());
      }
    };
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<ImageInfo>(database) {
      @Override
      public String createQuery() {
        // Only image_id is matched, so the other fields of the passed object need not equal the
        // stored row.
        return "DELETE FROM `image` WHERE `image_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ImageInfo value) {
        stmt.bindLong(1, value.getImageId());
      }
    };
  }

  @Override
  public long insert(final ImageInfo info) {
    // setTransactionSuccessful() runs after the insert inside try, so a throwing insert skips it. endTransaction() is in finally and
    // runs either way.
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // insertAndReturnId returns the row id of the newly inserted row.
      final long _result = this.insertionAdapter.insertAndReturnId(info);
      this.database.setTransactionSuccessful();
      return _result;
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public int delete(final ImageInfo... info) {
    // Same order as insert: setTransactionSuccessful() runs only once handleMultiple() has returned, and endTransaction() always runs.
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // handleMultiple runs the DELETE once per element and adds up the affected-row counts. An
      // ImageInfo with no matching row adds 0, and an empty array returns 0.
      final int _result = this.deletionAdapter.handleMultiple(info);
      this.database.setTransactionSuccessful();
      return _result;
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public List<ImageInfo> getAllImages() {
    // Only rows whose status equals -5 are returned, largest last_modified first.
    final String _sql = "SELECT * from image where status = -5 " + " order by last_modified desc";
    // 0 arguments, because the SQL has no placeholders. The query object comes from a pool and
    // must be released, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.database.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory first, so it stays open until finally
    // closes it; null means no cancellation signal.
    final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow throws
      // if a name is missing from the result, so a renamed column fails here rather than partway
      // through the rows.
      final int _cursorIndexOfImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "image_id");
      final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mime_type");
      final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "display_name");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfHash = CursorUtil.getColumnIndexOrThrow(_cursor, "hash");
      final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "media_id");
      final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modified");
      final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "record_id");
      final int _cursorIndexOfFileUri = CursorUtil.getColumnIndexOrThrow(_cursor, "fileUri");
      final int _cursorIndexOfMediaUri = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaUri");
      final int _cursorIndexOfTemporary = CursorUtil.getColumnIndexOrThrow(_cursor, "is_temporary");
      final int _cursorIndexOfOrigin = CursorUtil.getColumnIndexOrThrow(_cursor, "origin");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfTransferSize = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer_size");
      // Sized to the row count up front, so the list never grows while rows are added.
      final List<ImageInfo> _result = new ArrayList<ImageInfo>(_cursor.getCount());
      // Each pass builds one ImageInfo, and the list keeps the cursor's order.
      while (_cursor.moveToNext()) {
        final String _tmpMimeType;
        if ( _cursor.isNull(_cursorIndexOfMimeType)) { _tmpMimeType = null; }
        else {
          _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
        }
        final String _tmpDisplayName;
        if ( _cursor.isNull(_cursorIndexOfDisplayName)) { _tmpDisplayName = null; }
        else {
          _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
        }
        // size and hash are read with no null check because they feed primitive long parameters.
        final long _tmpSize;
        _tmpSize = _cursor.getLong(_cursorIndexOfSize);
        final String _tmpPath;
        if ( _cursor.isNull(_cursorIndexOfPath)) { _tmpPath = null; }
        else {
          _tmpPath = _cursor.getString(_cursorIndexOfPath);
        }
        final long _tmpHash;
        _tmpHash = _cursor.getLong(_cursorIndexOfHash);
        final ImageInfo _item;
        // The constructor takes only mime type, display name, size, path and hash; every other
        // column is applied afterwards through setters.
        _item = new ImageInfo(_tmpMimeType,_tmpDisplayName,_tmpSize,_tmpPath,_tmpHash);
        _item.setImageId(_cursor.getLong(_cursorIndexOfImageId));
        _item.setMediaId(_cursor.getLong(_cursorIndexOfMediaId));
        _item.setLastModified(_cursor.getLong(_cursorIndexOfLastModified));
        _item.setRecordId(_cursor.getLong(_cursorIndexOfRecordId));
        final String _tmpFileUri;
        if ( _cursor.isNull(_cursorIndexOfFileUri)) { _tmpFileUri = null; }
        else {
          _tmpFileUri = _cursor.getString(_cursorIndexOfFileUri);
        }
        // The string, or null for a NULL column, is handed to the converter to rebuild the Uri.
        _item.setFileUri(converter.stringToUri(_tmpFileUri));
        final String _tmpMediaUri;
        if ( _cursor.isNull(_cursorIndexOfMediaUri)) { _tmpMediaUri = null; }
        else {
          _tmpMediaUri = _cursor.getString(_cursorIndexOfMediaUri);
        }
        _item.setThumbnailUri(converter.stringToUri(_tmpMediaUri));
        final boolean _tmpTemporary;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfTemporary);
        // Any non-zero stored value reads as true, matching the 1/0 written by the insertion
        // binder.
        _tmpTemporary = _tmp != 0;
        _item.setTemporary(_tmpTemporary);
        // The origin column feeds setMode, mirroring getMode() on insert.
        _item.setMode(_cursor.getInt(_cursorIndexOfOrigin));
        _item.setStatus(_cursor.getInt(_cursorIndexOfStatus));
        _item.setTransferSize(_cursor.getLong(_cursorIndexOfTransferSize));
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor and then returns the query to its pool; both run even if a column lookup
      // or row read throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ImageInfo> getImagesByMediaIds(final int... mediaIds) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The IN list is built at run time because its length depends on mediaIds. The status filter
    // and the ordering match getAllImages.
    _stringBuilder.append("SELECT * from image where status = -5 and media_id in (");
    // mediaIds must be non-null, because its length is read here before any database work.
    final int _inputSize = mediaIds.length;
    // Appends one ? per id, separated by commas. For mediaIds {7, 9} the SQL ends "media_id in
    // (?,?) order by last_modified desc". An empty array gives "in ()", which SQLite accepts and
    // which matches no row.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append(" order by last_modified desc");
    final String _sql = _stringBuilder.toString();
    // The query is acquired with exactly as many arguments as placeholders were appended above.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // SQL arguments start at 1, and each int id is widened to long and bound in array order. With
    // {7, 9}, 7 goes to index 1 and 9 to index 2. A repeated id only repeats a value in the IN
    // list and does not duplicate rows.
    int _argIndex = 1;
    for (int _item : mediaIds) {
      _statement.bindLong(_argIndex, _item);
      _argIndex++;
    }
    this.database.assertNotSuspendingTransaction();
    // From here on, reading follows getAllImages: look up each column once, build one ImageInfo
    // per row, and close and release in finally.
    final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
    try {
      final int _cursorIndexOfImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "image_id");
      final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mime_type");
      final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "display_name");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfHash = CursorUtil.getColumnIndexOrThrow(_cursor, "hash");
      final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "media_id");
      final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modified");
      final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "record_id");
      final int _cursorIndexOfFileUri = CursorUtil.getColumnIndexOrThrow(_cursor, "fileUri");
      final int _cursorIndexOfMediaUri = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaUri");
      final int _cursorIndexOfTemporary = CursorUtil.getColumnIndexOrThrow(_cursor, "is_temporary");
      final int _cursorIndexOfOrigin = CursorUtil.getColumnIndexOrThrow(_cursor, "origin");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfTransferSize = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer_size");
      final List<ImageInfo> _result = new ArrayList<ImageInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _tmpMimeType;
        if ( _cursor.isNull(_cursorIndexOfMimeType)) { _tmpMimeType = null; }
        else {
          _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
        }
        final String _tmpDisplayName;
        if ( _cursor.isNull(_cursorIndexOfDisplayName)) { _tmpDisplayName = null; }
        else {
          _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
        }
        final long _tmpSize;
        _tmpSize = _cursor.getLong(_cursorIndexOfSize);
        final String _tmpPath;
        if ( _cursor.isNull(_cursorIndexOfPath)) { _tmpPath = null; }
        else {
          _tmpPath = _cursor.getString(_cursorIndexOfPath);
        }
        final long _tmpHash;
        _tmpHash = _cursor.getLong(_cursorIndexOfHash);
        final ImageInfo _item_1;
        _item_1 = new ImageInfo(_tmpMimeType,_tmpDisplayName,_tmpSize,_tmpPath,_tmpHash);
        _item_1.setImageId(_cursor.getLong(_cursorIndexOfImageId));
        _item_1.setMediaId(_cursor.getLong(_cursorIndexOfMediaId));
        _item_1.setLastModified(_cursor.getLong(_cursorIndexOfLastModified));
        _item_1.setRecordId(_cursor.getLong(_cursorIndexOfRecordId));
        final String _tmpFileUri;
        if ( _cursor.isNull(_cursorIndexOfFileUri)) { _tmpFileUri = null; }
        else {
          _tmpFileUri = _cursor.getString(_cursorIndexOfFileUri);
        }
        _item_1.setFileUri(converter.stringToUri(_tmpFileUri));
        final String _tmpMediaUri;
        if ( _cursor.isNull(_cursorIndexOfMediaUri)) { _tmpMediaUri = null; }
        else {
          _tmpMediaUri = _cursor.getString(_cursorIndexOfMediaUri);
        }
        _item_1.setThumbnailUri(converter.stringToUri(_tmpMediaUri));
        final boolean _tmpTemporary;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfTemporary);
        _tmpTemporary = _tmp_1 != 0;
        _item_1.setTemporary(_tmpTemporary);
        _item_1.setMode(_cursor.getInt(_cursorIndexOfOrigin));
        _item_1.setStatus(_cursor.getInt(_cursorIndexOfStatus));
        _item_1.setTransferSize(_cursor.getLong(_cursorIndexOfTransferSize));
        _result.add(_item_1);
      }
      return _result;
    } finally {
      // As in getAllImages, the cursor closes before the pooled query is released, whether or not
      // reading threw.
      _cursor.close();
      _statement.release();
    }
  }

  // This DAO needs no extra type converter classes.
  public static List<Class<?>> emptyClassList() {
    // Collections.emptyList() returns a shared immutable list, so callers cannot add to it.
    return Collections.emptyList();
  }
}
