/*
 * Stores and reads audio records in the `audio` table through a Room database handle. The
 * constructor builds two reusable statement adapters: one binds 19 entity fields to an INSERT, and
 * the other binds only the audio id to a DELETE. insert and delete each wrap their adapter in a
 * transaction of its own. The two list queries run fixed SQL, look up each column's position once,
 * then rebuild one AudioInfo per row, using the shared Converters instance to turn URI strings
 * back into Uri objects. The field-to-column mapping on write and on read must stay mirrored,
 * including the mediaUri column carrying the thumbnail URI and the origin column carrying the
 * mode.
 */
package app.data.dao;

import android.database.Cursor;
import android.net.Uri;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;

import com.quavitia.tools.file.share.data.AudioInfo;
import com.quavitia.tools.file.share.data.room.Converters;

import androidx.room.util.CursorUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AudioDaoImpl implements AudioDao {
  // Database that every adapter and query in this class runs against; insert and delete open and
  // end transactions on it, and the queries open cursors from it.
  public final RoomDatabase __db;

  // One converter shared by the insert binding and both read loops, so a Uri written with
  // uriToString is read back with stringToUri from the same instance.
  public final Converters converter = new Converters();

  // Prepared once per DAO; its bind method must fill the placeholders in the exact column order
  // listed in createQuery.
  public final EntityInsertionAdapter<AudioInfo> __insertionAdapterOfAudioInfo;

  // Deletes by audio id only; every other field of the passed entity is ignored.
  public final EntityDeletionOrUpdateAdapter<AudioInfo> __deletionAdapterOfAudioInfo;

  public AudioDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAudioInfo = new EntityInsertionAdapter<AudioInfo>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR ABORT makes a constraint conflict abort the statement and throw, which leaves
        // the surrounding transaction unmarked so it rolls back. The fifth placeholder is wrapped
        // in nullif(?, 0), so an entity whose audio id is 0 stores NULL in audio_id rather than 0.
        return "INSERT OR ABORT INTO `audio` (`albumName`,`albumId`,`artist`,`duration`,`audio_id`,`mime_type`,`display_name`,`size`,`path`,`hash`,`media_id`,`last_modified`,`record_id`,`fileUri`,`mediaUri`,`is_temporary`,`origin`,`status`,`transfer_size`) VALUES (?,?,?,?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final AudioInfo entity) {
        // Nullable strings are bound with bindNull when absent instead of passing null to
        // bindString; the same check repeats for artist, mime type, display name and path.
        if (entity.getAlbumName() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getAlbumName());
        }
        statement.bindLong(2, entity.getAlbumId());
        if (entity.getArtist() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getArtist());
        }
        statement.bindLong(4, entity.getDuration());
        // Bound as-is; the nullif around this placeholder in the SQL is what turns an id of 0 into
        // NULL, so this value must stay at position 5.
        statement.bindLong(5, entity.getAudioId());
        if (entity.getMimeType() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getMimeType());
        }
        if (entity.getDisplayName() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getDisplayName());
        }
        statement.bindLong(8, entity.getSize());
        if (entity.getPath() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getPath());
        }
        statement.bindLong(10, entity.getHash());
        statement.bindLong(11, entity.getMediaId());
        statement.bindLong(12, entity.getLastModified());
        statement.bindLong(13, entity.getRecordId());
        // The Uri is turned into text through the converter; a null result binds NULL, so the
        // column holds either the converted string or NULL.
        final String _tmp = converter.uriToString(entity.getFileUri());
        if (_tmp == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, _tmp);
        }
        // The thumbnail URI goes into position 15, the mediaUri column; the read loops map
        // mediaUri back through setThumbnailUri.
        final String _tmp_1 = converter.uriToString(entity.getThumbnailUri());
        if (_tmp_1 == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, _tmp_1);
        }
        // The boolean is stored as an integer: true binds 1 and false binds 0.
        final int _tmp_2 = entity.getTemporary() ? 1 : 0;
        statement.bindLong(16, _tmp_2);
        // getMode fills position 17, the origin column; the read loops put origin back through
        // setMode.
        statement.bindLong(17, entity.getMode());
        statement.bindLong(18, entity.getStatus());
        statement.bindLong(19, entity.getTransferSize());
      }
    };
    this.__deletionAdapterOfAudioInfo = new EntityDeletionOrUpdateAdapter<AudioInfo>(__db) {
      @Override
      public String createQuery() {
        // Each execution removes the rows whose audio_id equals the bound id; an id with no
        // matching row adds 0 to the total.
        return "DELETE FROM `audio` WHERE `audio_id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final AudioInfo entity) {
        statement.bindLong(1, entity.getAudioId());
      }
    };
  }

  @Override
  public long insert(final AudioInfo item) {
    // Throws when the calling thread is inside a suspending transaction, keeping this blocking
    // call out of one.
    __db.assertNotSuspendingTransaction();
    // The transaction makes the insert all-or-nothing: if insertAndReturnId throws,
    // setTransactionSuccessful is skipped and endTransaction in finally rolls back.
    __db.beginTransaction();
    try {
      // Returns the row id SQLite assigned to the new row.
      final long _result = __insertionAdapterOfAudioInfo.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Must run even on failure, or the database would be left inside an open transaction; it
      // commits only when the transaction was marked successful.
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final AudioInfo... items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the DELETE once per item and sums the changed-row counts: deleting three items of
      // which two are stored returns 2, and an empty array returns 0 without touching the table.
      final int _result = __deletionAdapterOfAudioInfo.handleMultiple(items);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<AudioInfo> getAll() {
    // Every row of the table, newest last_modified first; rows with equal last_modified have no
    // fixed relative order.
    final String _sql = "SELECT * from audio order by last_modified desc";
    final int _argCount = 0;
    // Acquires a pooled query object with zero bind arguments; release in finally returns it to
    // the pool, so it must not be used after this method returns.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    __db.assertNotSuspendingTransaction();
    // Opens the cursor without copying it and without a cancellation signal; closing it is left to
    // the finally block.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved once before the loop; a renamed or removed column makes
      // getColumnIndexOrThrow throw here, before any row is read.
      final int _cursorIndexOfAlbumName = CursorUtil.getColumnIndexOrThrow(_cursor, "albumName");
      final int _cursorIndexOfAlbumId = CursorUtil.getColumnIndexOrThrow(_cursor, "albumId");
      final int _cursorIndexOfArtist = CursorUtil.getColumnIndexOrThrow(_cursor, "artist");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfAudioId = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_id");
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
      final int _cursorIndexOfIsTemporary = CursorUtil.getColumnIndexOrThrow(_cursor, "is_temporary");
      final int _cursorIndexOfOrigin = CursorUtil.getColumnIndexOrThrow(_cursor, "origin");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfTransferSize = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer_size");
      // Sized from the row count so the list does not grow during the loop; an empty table yields
      // an empty list, never null.
      final List<AudioInfo> _result = new ArrayList<AudioInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _tmpMimeType;
        if (_cursor.isNull(_cursorIndexOfMimeType)) {
          _tmpMimeType = null;
        } else {
          _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
        }
        final String _tmpDisplayName;
        if (_cursor.isNull(_cursorIndexOfDisplayName)) {
          _tmpDisplayName = null;
        } else {
          _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
        }
        final long _tmpSize;
        _tmpSize = _cursor.getLong(_cursorIndexOfSize);
        final String _tmpPath;
        if (_cursor.isNull(_cursorIndexOfPath)) {
          _tmpPath = null;
        } else {
          _tmpPath = _cursor.getString(_cursorIndexOfPath);
        }
        // Mime type, display name, size and path are passed to the constructor; every other column
        // is applied afterwards through setters, so the constructor receives only these four
        // values.
        final AudioInfo _item = new AudioInfo(_tmpMimeType, _tmpDisplayName, _tmpSize, _tmpPath);
        final String _tmpAlbumName;
        if (_cursor.isNull(_cursorIndexOfAlbumName)) {
          _tmpAlbumName = null;
        } else {
          _tmpAlbumName = _cursor.getString(_cursorIndexOfAlbumName);
        }
        _item.setAlbumName(_tmpAlbumName);
        final int _tmpAlbumId;
        _tmpAlbumId = _cursor.getInt(_cursorIndexOfAlbumId);
        _item.setAlbumId(_tmpAlbumId);
        final String _tmpArtist;
        if (_cursor.isNull(_cursorIndexOfArtist)) {
          _tmpArtist = null;
        } else {
          _tmpArtist = _cursor.getString(_cursorIndexOfArtist);
        }
        _item.setArtist(_tmpArtist);
        final int _tmpDuration;
        _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
        _item.setDuration(_tmpDuration);
        final long _tmpAudioId;
        _tmpAudioId = _cursor.getLong(_cursorIndexOfAudioId);
        _item.setAudioId(_tmpAudioId);
        final long _tmpHash;
        _tmpHash = _cursor.getLong(_cursorIndexOfHash);
        _item.setHash(_tmpHash);
        final long _tmpMediaId;
        _tmpMediaId = _cursor.getLong(_cursorIndexOfMediaId);
        _item.setMediaId(_tmpMediaId);
        final long _tmpLastModified;
        _tmpLastModified = _cursor.getLong(_cursorIndexOfLastModified);
        _item.setLastModified(_tmpLastModified);
        final long _tmpRecordId;
        _tmpRecordId = _cursor.getLong(_cursorIndexOfRecordId);
        _item.setRecordId(_tmpRecordId);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfFileUri)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfFileUri);
        }
        final Uri _tmpFileUri;
        // The converter receives the raw string, or null for a NULL column, and produces the Uri
        // stored on the item, reversing uriToString from the insert binding.
        _tmpFileUri = converter.stringToUri(_tmp);
        _item.setFileUri(_tmpFileUri);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfMediaUri)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfMediaUri);
        }
        final Uri _tmpMediaUri;
        _tmpMediaUri = converter.stringToUri(_tmp_1);
        // Column mediaUri feeds setThumbnailUri, the reverse of position 15 in the insert.
        _item.setThumbnailUri(_tmpMediaUri);
        final boolean _tmpIsTemporary;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsTemporary);
        // Any nonzero value reads as true: a stored 1 becomes true, 0 becomes false, and a stored
        // 2 would also read as true.
        _tmpIsTemporary = _tmp_2 != 0;
        _item.setTemporary(_tmpIsTemporary);
        final int _tmpOrigin;
        _tmpOrigin = _cursor.getInt(_cursorIndexOfOrigin);
        // Column origin feeds setMode, the reverse of position 17 in the insert.
        _item.setMode(_tmpOrigin);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final long _tmpTransferSize;
        _tmpTransferSize = _cursor.getLong(_cursorIndexOfTransferSize);
        _item.setTransferSize(_tmpTransferSize);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and then the query object released, whether the loop finishes or
      // throws, so the pooled statement goes back to the pool only after the cursor using it is
      // closed.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<AudioInfo> getPendingAudio() {
    // Same row mapping as getAll, restricted to rows whose status equals -5, newest last_modified
    // first.
    final String _sql = "SELECT * from audio where status = -5 order by last_modified desc";
    final int _argCount = 0;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAlbumName = CursorUtil.getColumnIndexOrThrow(_cursor, "albumName");
      final int _cursorIndexOfAlbumId = CursorUtil.getColumnIndexOrThrow(_cursor, "albumId");
      final int _cursorIndexOfArtist = CursorUtil.getColumnIndexOrThrow(_cursor, "artist");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfAudioId = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_id");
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
      final int _cursorIndexOfIsTemporary = CursorUtil.getColumnIndexOrThrow(_cursor, "is_temporary");
      final int _cursorIndexOfOrigin = CursorUtil.getColumnIndexOrThrow(_cursor, "origin");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfTransferSize = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer_size");
      final List<AudioInfo> _result = new ArrayList<AudioInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _tmpMimeType;
        if (_cursor.isNull(_cursorIndexOfMimeType)) {
          _tmpMimeType = null;
        } else {
          _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
        }
        final String _tmpDisplayName;
        if (_cursor.isNull(_cursorIndexOfDisplayName)) {
          _tmpDisplayName = null;
        } else {
          _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
        }
        final long _tmpSize;
        _tmpSize = _cursor.getLong(_cursorIndexOfSize);
        final String _tmpPath;
        if (_cursor.isNull(_cursorIndexOfPath)) {
          _tmpPath = null;
        } else {
          _tmpPath = _cursor.getString(_cursorIndexOfPath);
        }
        final AudioInfo _item = new AudioInfo(_tmpMimeType, _tmpDisplayName, _tmpSize, _tmpPath);
        final String _tmpAlbumName;
        if (_cursor.isNull(_cursorIndexOfAlbumName)) {
          _tmpAlbumName = null;
        } else {
          _tmpAlbumName = _cursor.getString(_cursorIndexOfAlbumName);
        }
        _item.setAlbumName(_tmpAlbumName);
        final int _tmpAlbumId;
        _tmpAlbumId = _cursor.getInt(_cursorIndexOfAlbumId);
        _item.setAlbumId(_tmpAlbumId);
        final String _tmpArtist;
        if (_cursor.isNull(_cursorIndexOfArtist)) {
          _tmpArtist = null;
        } else {
          _tmpArtist = _cursor.getString(_cursorIndexOfArtist);
        }
        _item.setArtist(_tmpArtist);
        final int _tmpDuration;
        _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
        _item.setDuration(_tmpDuration);
        final long _tmpAudioId;
        _tmpAudioId = _cursor.getLong(_cursorIndexOfAudioId);
        _item.setAudioId(_tmpAudioId);
        final long _tmpHash;
        _tmpHash = _cursor.getLong(_cursorIndexOfHash);
        _item.setHash(_tmpHash);
        final long _tmpMediaId;
        _tmpMediaId = _cursor.getLong(_cursorIndexOfMediaId);
        _item.setMediaId(_tmpMediaId);
        final long _tmpLastModified;
        _tmpLastModified = _cursor.getLong(_cursorIndexOfLastModified);
        _item.setLastModified(_tmpLastModified);
        final long _tmpRecordId;
        _tmpRecordId = _cursor.getLong(_cursorIndexOfRecordId);
        _item.setRecordId(_tmpRecordId);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfFileUri)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfFileUri);
        }
        final Uri _tmpFileUri;
        _tmpFileUri = converter.stringToUri(_tmp);
        _item.setFileUri(_tmpFileUri);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfMediaUri)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfMediaUri);
        }
        final Uri _tmpMediaUri;
        _tmpMediaUri = converter.stringToUri(_tmp_1);
        _item.setThumbnailUri(_tmpMediaUri);
        final boolean _tmpIsTemporary;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsTemporary);
        _tmpIsTemporary = _tmp_2 != 0;
        _item.setTemporary(_tmpIsTemporary);
        final int _tmpOrigin;
        _tmpOrigin = _cursor.getInt(_cursorIndexOfOrigin);
        _item.setMode(_tmpOrigin);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final long _tmpTransferSize;
        _tmpTransferSize = _cursor.getLong(_cursorIndexOfTransferSize);
        _item.setTransferSize(_tmpTransferSize);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    // Reports no converter classes to be supplied from outside; the Converters used here comes
    // from this class's own field initializer.
    return Collections.emptyList();
  }
}
