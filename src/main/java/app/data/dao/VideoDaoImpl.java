/*
 * Stores and reads rows of the `video` table through Room, with one more column, duration, than
 * the image table. The constructor builds one adapter that binds sixteen columns for insertion and
 * another that binds only video_id for deletion. insert and delete each run in their own
 * transaction. getVideos reads every row whose status is -5 into VideoInfo objects, newest
 * last_modified first. One Converters instance turns URIs into strings on write and strings back
 * into URIs on read.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;

import com.quavitia.tools.file.share.data.VideoInfo;
import com.quavitia.tools.file.share.data.room.Converters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class VideoDaoImpl implements VideoDao {
  public final RoomDatabase database;

  // Built once in the constructor and reused by every insert call, so its SQL and binder must stay
  // in step.
  public final EntityInsertionAdapter<VideoInfo> insertionAdapter;

  // Shared by the insertion binder and the read loop in getVideos.
  public final Converters converter = new Converters();

  // Deletes by video_id alone, so only that field of each passed VideoInfo matters.
  public final EntityDeletionOrUpdateAdapter<VideoInfo> deletionAdapter;

  public VideoDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<VideoInfo>(database) {
      @Override
      public String createQuery() {
        // duration comes first, so video_id sits at index 2 and every later index is one higher
        // than in the image insert. nullif(?, 0) stores NULL when the bound video id is 0, and OR
        // ABORT fails the statement with an exception on a constraint conflict.
        return "INSERT OR ABORT INTO `video` (`duration`,`video_id`,`mime_type`,`display_name`,`size`,`path`,`hash`,`media_id`,`last_modified`,`record_id`,`fileUri`,`mediaUri`,`is_temporary`,`origin`,`status`,`transfer_size`) VALUES (?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VideoInfo value) {
        // Index 1 is duration, bound as a long with no null case.
        stmt.bindLong(1, value.getDuration());
        // Feeds the nullif(?, 0) slot, so a video id of 0 becomes NULL in the row.
        stmt.bindLong(2, value.getVideoId());
        // The three string fields may be null, and a null binds SQL NULL, which getVideos turns
        // back into null through isNull().
        if (value.getMimeType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMimeType());
        }
        if (value.getDisplayName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDisplayName());
        }
        stmt.bindLong(5, value.getSize());
        if (value.getPath() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPath());
        }
        stmt.bindLong(7, value.getHash());
        stmt.bindLong(8, value.getMediaId());
        stmt.bindLong(9, value.getLastModified());
        stmt.bindLong(10, value.getRecordId());
        final String _tmp = converter.uriToString(value.getFileUri());
        if (_tmp == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp);
        }
        // getThumbnailUri() is written to mediaUri, and getVideos reads mediaUri back through
        // setThumbnailUri.
        final String _tmp_1 = converter.uriToString(value.getThumbnailUri());
        if (_tmp_1 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_1);
        }
        // Stored as 1 or 0; getVideos treats any non-zero value as true.
        final int _tmp_2 = value.getTemporary() ? 1 : 0;
        stmt.bindLong(13, _tmp_2);
        // getMode() goes to the origin column, and reads map origin back through setMode.
        stmt.bindLong(14, value.getMode());
        stmt.bindLong(15, value.getStatus());
        stmt.bindLong(16, value.getTransferSize());
      }
    };
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<VideoInfo>(database) {
      @Override
      public String createQuery() {
        // Only video_id is matched, so the rest of the passed object need not equal the stored
        // row.
        return "DELETE FROM `video` WHERE `video_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VideoInfo value) {
        stmt.bindLong(1, value.getVideoId());
      }
    };
  }

  @Override
  public long insert(final VideoInfo info) {
    // setTransactionSuccessful() runs only if the insert returns. endTransaction() in finally runs either way.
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
  public int delete(final VideoInfo... info) {
    this.database.assertNotSuspendingTransaction();
    // Same order as insert: setTransactionSuccessful() runs only after handleMultiple() returns, and endTransaction() always runs.
    this.database.beginTransaction();
    try {
      // handleMultiple runs the DELETE once per element and adds up the affected-row counts, so an
      // empty array returns 0.
      final int _result = this.deletionAdapter.handleMultiple(info);
      this.database.setTransactionSuccessful();
      return _result;
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public List<VideoInfo> getVideos() {
    // No placeholders, so the query below is acquired with 0 arguments.
    final String _sql = "SELECT * from video where status = -5 order by last_modified desc";
    // The query object comes from a pool and is released in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.database.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory first and stays open until finally closes
    // it.
    final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
    try {
      // Columns are resolved by name once; a missing name throws before any row is read.
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_id");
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
      final List<VideoInfo> _result = new ArrayList<VideoInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // duration is read first because it is the last constructor argument.
        final long _tmpDuration;
        _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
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
        final VideoInfo _item;
        // Unlike ImageInfo, VideoInfo does not take hash in its constructor, so hash is set below
        // with the other columns.
        _item = new VideoInfo(_tmpMimeType,_tmpDisplayName,_tmpSize,_tmpPath,_tmpDuration);
        _item.setVideoId(_cursor.getLong(_cursorIndexOfVideoId));
        _item.setHash(_cursor.getLong(_cursorIndexOfHash));
        _item.setMediaId(_cursor.getLong(_cursorIndexOfMediaId));
        _item.setLastModified(_cursor.getLong(_cursorIndexOfLastModified));
        _item.setRecordId(_cursor.getLong(_cursorIndexOfRecordId));
        final String _tmpFileUri;
        if ( _cursor.isNull(_cursorIndexOfFileUri)) { _tmpFileUri = null; }
        else {
          _tmpFileUri = _cursor.getString(_cursorIndexOfFileUri);
        }
        // The string, or null for a NULL column, goes to the converter to rebuild the Uri.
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
        // Any non-zero stored value reads as true, matching the 1/0 written on insert.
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
      // Closes the cursor and then releases the pooled query, even if reading threw.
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
