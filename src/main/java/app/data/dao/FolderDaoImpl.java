/*
 * Stores FolderInfo objects in the `folder` table and reads them back through Room. The
 * constructor prepares an insert adapter that writes twenty-two columns, six of them id-list
 * strings, and a delete adapter keyed on folder_id. insert and delete each wrap their adapter in a
 * transaction. The three queries share one shape: acquire a pooled RoomSQLiteQuery, run it without
 * copying the cursor, resolve each column index once, build a FolderInfo per row with setters,
 * then close the cursor and release the query in finally. getFoldersByIds differs only in building
 * its IN list at run time from the number of ids.
 */
package app.data.dao;

import android.database.Cursor;
import android.net.Uri;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.quavitia.tools.file.share.data.FolderInfo;
import com.quavitia.tools.file.share.data.room.Converters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FolderDaoImpl implements FolderDao {
  /**
   * Database that runs every statement, transaction and query of this DAO.
   */
  public final RoomDatabase __db;

  /**
   * Insert adapter created once in the constructor and reused by every insert call.
   */
  public final EntityInsertionAdapter<FolderInfo> __insertionAdapterOfFolderInfo;

  /**
   * Converter for the fileUri and mediaUri columns, shared by the insert binding and all three
   * queries.
   */
  public final Converters __uriConverter = new Converters();

  /**
   * Delete adapter that matches rows by folder_id alone.
   */
  public final EntityDeletionOrUpdateAdapter<FolderInfo> __deletionAdapterOfFolderInfo;

  public FolderDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFolderInfo = new EntityInsertionAdapter<FolderInfo>(__db) {
      @Override
      public String createQuery() {
        // There are twenty-two placeholders in column order. nullif(?, 0) turns a folderId of 0
        // into NULL, so a FolderInfo whose id was never set is written with a NULL key, while an
        // id such as 9 is written as 9. OR ABORT makes a conflict throw instead of overwriting a
        // row.
        return "INSERT OR ABORT INTO `folder` (`folder_id`,`level`,`folder_ids`,`image_ids`,`video_ids`,`audio_ids`,`document_ids`,`apk_ids`,`mime_type`,`display_name`,`size`,`path`,`hash`,`media_id`,`last_modified`,`record_id`,`fileUri`,`mediaUri`,`is_temporary`,`origin`,`status`,`transfer_size`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final FolderInfo entity) {
        // Placeholders run from 1 to 22 in the column order of createQuery: 2 is level, 3 to 8 are
        // the six id-list strings, 17 is fileUri, 18 is mediaUri and 20 is origin.
        statement.bindLong(1, entity.getFolderId());
        statement.bindLong(2, entity.getLevel());
        // Each id list is stored as one nullable string, and null becomes SQL NULL rather than an
        // empty string.
        if (entity.getFolderIds() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getFolderIds());
        }
        if (entity.getImageIds() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getImageIds());
        }
        if (entity.getVideoIds() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getVideoIds());
        }
        if (entity.getAudioIds() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getAudioIds());
        }
        if (entity.getDocumentIds() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getDocumentIds());
        }
        if (entity.getApkIds() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getApkIds());
        }
        if (entity.getMimeType() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getMimeType());
        }
        if (entity.getDisplayName() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getDisplayName());
        }
        // size, hash, mediaId, lastModified and recordId are primitives and are bound directly,
        // with no null check.
        statement.bindLong(11, entity.getSize());
        if (entity.getPath() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getPath());
        }
        statement.bindLong(13, entity.getHash());
        statement.bindLong(14, entity.getMediaId());
        statement.bindLong(15, entity.getLastModified());
        statement.bindLong(16, entity.getRecordId());
        // The Uri is converted first, and the converted string is what decides between NULL and
        // text.
        final String _tmp = __uriConverter.uriToString(entity.getFileUri());
        if (_tmp == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, _tmp);
        }
        final String _tmp_1 = __uriConverter.uriToString(entity.getThumbnailUri());
        if (_tmp_1 == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, _tmp_1);
        }
        // The boolean flag is stored as 1 or 0.
        final int _tmp_2 = entity.getTemporary() ? 1 : 0;
        statement.bindLong(19, _tmp_2);
        // The mode property is written into the origin column, the same pairing the queries use
        // when reading.
        statement.bindLong(20, entity.getMode());
        statement.bindLong(21, entity.getStatus());
        statement.bindLong(22, entity.getTransferSize());
      }
    };
    this.__deletionAdapterOfFolderInfo = new EntityDeletionOrUpdateAdapter<FolderInfo>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `folder` WHERE `folder_id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final FolderInfo entity) {
        // Only folder_id is bound, so the delete ignores every other field of the entity.
        statement.bindLong(1, entity.getFolderId());
      }
    };
  }

  /**
   * Inserts one folder in its own transaction and returns the row id from insertAndReturnId. Any
   * exception skips setTransactionSuccessful, so endTransaction rolls the insert back.
   */
  @Override
  public long insert(final FolderInfo info) {
    // This is Room's guard, and it throws if this blocking call comes from a coroutine context
    // inherited from a suspending transaction that it is not inside.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfFolderInfo.insertAndReturnId(info);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // endTransaction in finally closes the transaction on every path, and it commits only after
      // setTransactionSuccessful.
      __db.endTransaction();
    }
  }

  /**
   * Deletes all given folders in one transaction and returns how many rows were removed. With no
   * arguments it returns 0, and a folder whose id has no row adds nothing to the count.
   */
  @Override
  public int delete(final FolderInfo... info) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple binds and runs the delete once per entity and sums the affected row counts.
      final int _total = __deletionAdapterOfFolderInfo.handleMultiple(info);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns every folder with status -5 at any level, newest last_modified first.
   */
  @Override
  public List<FolderInfo> getAllFolders() {
    final String _sql = "SELECT * from folder where status = -5  order by last_modified desc";
    // Pooled query with no arguments; the finally block hands it back with release.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The cursor is read in place, without a copy and with no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indices are resolved once by column name, so the column order of SELECT * does not matter;
      // a missing column throws IllegalArgumentException before any row is read.
      final int _cursorIndexOfFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "folder_id");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      final int _cursorIndexOfFolderIds = CursorUtil.getColumnIndexOrThrow(_cursor, "folder_ids");
      final int _cursorIndexOfImageIds = CursorUtil.getColumnIndexOrThrow(_cursor, "image_ids");
      final int _cursorIndexOfVideoIds = CursorUtil.getColumnIndexOrThrow(_cursor, "video_ids");
      final int _cursorIndexOfAudioIds = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_ids");
      final int _cursorIndexOfDocumentIds = CursorUtil.getColumnIndexOrThrow(_cursor, "document_ids");
      final int _cursorIndexOfApkIds = CursorUtil.getColumnIndexOrThrow(_cursor, "apk_ids");
      final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mime_type");
      final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "display_name");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfHash = CursorUtil.getColumnIndexOrThrow(_cursor, "hash");
      final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "media_id");
      final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modified");
      final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "record_id");
      final int _cursorIndexOfFileUri = CursorUtil.getColumnIndexOrThrow(_cursor, "fileUri");
      final int _cursorIndexOfThumbnailUri = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaUri");
      final int _cursorIndexOfTemporary = CursorUtil.getColumnIndexOrThrow(_cursor, "is_temporary");
      final int _cursorIndexOfMode = CursorUtil.getColumnIndexOrThrow(_cursor, "origin");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfTransferSize = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer_size");
      // getCount only sizes the list up front, and rows are still added one by one.
      final List<FolderInfo> _result = new ArrayList<FolderInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final FolderInfo _item;
        // FolderInfo is built with its no-argument constructor and filled entirely through
        // setters, one per column.
        _item = new FolderInfo();
        final long _tmpFolderId;
        _tmpFolderId = _cursor.getLong(_cursorIndexOfFolderId);
        _item.setFolderId(_tmpFolderId);
        final int _tmpLevel;
        _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
        _item.setLevel(_tmpLevel);
        final String _tmpFolderIds;
        // Each string column maps NULL to null explicitly before calling getString.
        if (_cursor.isNull(_cursorIndexOfFolderIds)) {
          _tmpFolderIds = null;
        } else {
          _tmpFolderIds = _cursor.getString(_cursorIndexOfFolderIds);
        }
        _item.setFolderIds(_tmpFolderIds);
        final String _tmpImageIds;
        if (_cursor.isNull(_cursorIndexOfImageIds)) {
          _tmpImageIds = null;
        } else {
          _tmpImageIds = _cursor.getString(_cursorIndexOfImageIds);
        }
        _item.setImageIds(_tmpImageIds);
        final String _tmpVideoIds;
        if (_cursor.isNull(_cursorIndexOfVideoIds)) {
          _tmpVideoIds = null;
        } else {
          _tmpVideoIds = _cursor.getString(_cursorIndexOfVideoIds);
        }
        _item.setVideoIds(_tmpVideoIds);
        final String _tmpAudioIds;
        if (_cursor.isNull(_cursorIndexOfAudioIds)) {
          _tmpAudioIds = null;
        } else {
          _tmpAudioIds = _cursor.getString(_cursorIndexOfAudioIds);
        }
        _item.setAudioIds(_tmpAudioIds);
        final String _tmpDocumentIds;
        if (_cursor.isNull(_cursorIndexOfDocumentIds)) {
          _tmpDocumentIds = null;
        } else {
          _tmpDocumentIds = _cursor.getString(_cursorIndexOfDocumentIds);
        }
        _item.setDocumentIds(_tmpDocumentIds);
        final String _tmpApkIds;
        if (_cursor.isNull(_cursorIndexOfApkIds)) {
          _tmpApkIds = null;
        } else {
          _tmpApkIds = _cursor.getString(_cursorIndexOfApkIds);
        }
        _item.setApkIds(_tmpApkIds);
        final String _tmpMimeType;
        if (_cursor.isNull(_cursorIndexOfMimeType)) {
          _tmpMimeType = null;
        } else {
          _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
        }
        _item.setMimeType(_tmpMimeType);
        final String _tmpDisplayName;
        if (_cursor.isNull(_cursorIndexOfDisplayName)) {
          _tmpDisplayName = null;
        } else {
          _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
        }
        _item.setDisplayName(_tmpDisplayName);
        final long _tmpSize;
        _tmpSize = _cursor.getLong(_cursorIndexOfSize);
        _item.setSize(_tmpSize);
        final String _tmpPath;
        if (_cursor.isNull(_cursorIndexOfPath)) {
          _tmpPath = null;
        } else {
          _tmpPath = _cursor.getString(_cursorIndexOfPath);
        }
        _item.setPath(_tmpPath);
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
        // The converter gets the raw string or null, and whatever it returns becomes the fileUri.
        _tmpFileUri = __uriConverter.stringToUri(_tmp);
        _item.setFileUri(_tmpFileUri);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfThumbnailUri)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfThumbnailUri);
        }
        final Uri _tmpThumbnailUri;
        _tmpThumbnailUri = __uriConverter.stringToUri(_tmp_1);
        _item.setThumbnailUri(_tmpThumbnailUri);
        final boolean _tmpTemporary;
        final int _tmp_2;
        // Any nonzero stored value reads as true, so both 1 and 2 would give a temporary folder.
        _tmp_2 = _cursor.getInt(_cursorIndexOfTemporary);
        _tmpTemporary = _tmp_2 != 0;
        _item.setTemporary(_tmpTemporary);
        final int _tmpMode;
        // The origin column is read into the mode property, mirroring the insert binding.
        _tmpMode = _cursor.getInt(_cursorIndexOfMode);
        _item.setMode(_tmpMode);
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
      // The cursor is closed before the query is released, and both run even when mapping a row
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Uses the same row mapping as getAllFolders, restricted to rows with level 0 and status -5,
   * newest last_modified first.
   */
  @Override
  public List<FolderInfo> getTopLevelFolders() {
    // level = 0 is the only filter beyond getAllFolders, so rows with any other level value are
    // left out.
    final String _sql = "SELECT * from folder where level = 0 and status = -5 order by last_modified desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "folder_id");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      final int _cursorIndexOfFolderIds = CursorUtil.getColumnIndexOrThrow(_cursor, "folder_ids");
      final int _cursorIndexOfImageIds = CursorUtil.getColumnIndexOrThrow(_cursor, "image_ids");
      final int _cursorIndexOfVideoIds = CursorUtil.getColumnIndexOrThrow(_cursor, "video_ids");
      final int _cursorIndexOfAudioIds = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_ids");
      final int _cursorIndexOfDocumentIds = CursorUtil.getColumnIndexOrThrow(_cursor, "document_ids");
      final int _cursorIndexOfApkIds = CursorUtil.getColumnIndexOrThrow(_cursor, "apk_ids");
      final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mime_type");
      final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "display_name");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfHash = CursorUtil.getColumnIndexOrThrow(_cursor, "hash");
      final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "media_id");
      final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modified");
      final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "record_id");
      final int _cursorIndexOfFileUri = CursorUtil.getColumnIndexOrThrow(_cursor, "fileUri");
      final int _cursorIndexOfThumbnailUri = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaUri");
      final int _cursorIndexOfTemporary = CursorUtil.getColumnIndexOrThrow(_cursor, "is_temporary");
      final int _cursorIndexOfMode = CursorUtil.getColumnIndexOrThrow(_cursor, "origin");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfTransferSize = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer_size");
      // The list starts sized to the number of matching rows.
      final List<FolderInfo> _result = new ArrayList<FolderInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final FolderInfo _item;
        _item = new FolderInfo();
        final long _tmpFolderId;
        _tmpFolderId = _cursor.getLong(_cursorIndexOfFolderId);
        _item.setFolderId(_tmpFolderId);
        final int _tmpLevel;
        // Because of the WHERE clause, every row read here has level 0.
        _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
        _item.setLevel(_tmpLevel);
        final String _tmpFolderIds;
        if (_cursor.isNull(_cursorIndexOfFolderIds)) {
          _tmpFolderIds = null;
        } else {
          _tmpFolderIds = _cursor.getString(_cursorIndexOfFolderIds);
        }
        _item.setFolderIds(_tmpFolderIds);
        final String _tmpImageIds;
        if (_cursor.isNull(_cursorIndexOfImageIds)) {
          _tmpImageIds = null;
        } else {
          _tmpImageIds = _cursor.getString(_cursorIndexOfImageIds);
        }
        _item.setImageIds(_tmpImageIds);
        final String _tmpVideoIds;
        if (_cursor.isNull(_cursorIndexOfVideoIds)) {
          _tmpVideoIds = null;
        } else {
          _tmpVideoIds = _cursor.getString(_cursorIndexOfVideoIds);
        }
        _item.setVideoIds(_tmpVideoIds);
        final String _tmpAudioIds;
        if (_cursor.isNull(_cursorIndexOfAudioIds)) {
          _tmpAudioIds = null;
        } else {
          _tmpAudioIds = _cursor.getString(_cursorIndexOfAudioIds);
        }
        _item.setAudioIds(_tmpAudioIds);
        final String _tmpDocumentIds;
        if (_cursor.isNull(_cursorIndexOfDocumentIds)) {
          _tmpDocumentIds = null;
        } else {
          _tmpDocumentIds = _cursor.getString(_cursorIndexOfDocumentIds);
        }
        _item.setDocumentIds(_tmpDocumentIds);
        final String _tmpApkIds;
        if (_cursor.isNull(_cursorIndexOfApkIds)) {
          _tmpApkIds = null;
        } else {
          _tmpApkIds = _cursor.getString(_cursorIndexOfApkIds);
        }
        _item.setApkIds(_tmpApkIds);
        final String _tmpMimeType;
        if (_cursor.isNull(_cursorIndexOfMimeType)) {
          _tmpMimeType = null;
        } else {
          _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
        }
        _item.setMimeType(_tmpMimeType);
        final String _tmpDisplayName;
        if (_cursor.isNull(_cursorIndexOfDisplayName)) {
          _tmpDisplayName = null;
        } else {
          _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
        }
        _item.setDisplayName(_tmpDisplayName);
        final long _tmpSize;
        _tmpSize = _cursor.getLong(_cursorIndexOfSize);
        _item.setSize(_tmpSize);
        final String _tmpPath;
        if (_cursor.isNull(_cursorIndexOfPath)) {
          _tmpPath = null;
        } else {
          _tmpPath = _cursor.getString(_cursorIndexOfPath);
        }
        _item.setPath(_tmpPath);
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
        // A NULL fileUri column reaches the converter as null.
        _tmpFileUri = __uriConverter.stringToUri(_tmp);
        _item.setFileUri(_tmpFileUri);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfThumbnailUri)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfThumbnailUri);
        }
        final Uri _tmpThumbnailUri;
        // The mediaUri column feeds the thumbnailUri property.
        _tmpThumbnailUri = __uriConverter.stringToUri(_tmp_1);
        _item.setThumbnailUri(_tmpThumbnailUri);
        final boolean _tmpTemporary;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfTemporary);
        _tmpTemporary = _tmp_2 != 0;
        // The boolean is derived from a nonzero test on the stored integer.
        _item.setTemporary(_tmpTemporary);
        final int _tmpMode;
        _tmpMode = _cursor.getInt(_cursorIndexOfMode);
        _item.setMode(_tmpMode);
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
      // The finally block closes the cursor and returns the query to the pool even on failure.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns folders with status -5 whose folder_id is in ids. A duplicate id still matches its row
   * once, a null element binds NULL and matches nothing, and with no ORDER BY the result order is
   * not tied to the order of ids.
   */
  @Override
  public List<FolderInfo> getFoldersByIds(final List<Integer> ids) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * from folder where status = -5 and folder_id in (");
    // ids must not be null, because its size fixes the number of placeholders and size() on a null
    // list throws NullPointerException.
    final int _inputSize = ids.size();
    // For example, ids [3, 7] produces "folder_id in (?,?)", while an empty list produces "in ()"
    // with no arguments.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the number of ids, since the SQL has no other placeholders.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // The bind index starts at 1 and advances once per element, so ids [3, 7] binds 3 at 1 and 7
    // at 2.
    for (Integer _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        // Each non-null Integer is unboxed and widened to a long for binding.
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The guard runs only after the query is built and bound, just before it executes.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indices are resolved by name once for the whole result.
      final int _cursorIndexOfFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "folder_id");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      final int _cursorIndexOfFolderIds = CursorUtil.getColumnIndexOrThrow(_cursor, "folder_ids");
      final int _cursorIndexOfImageIds = CursorUtil.getColumnIndexOrThrow(_cursor, "image_ids");
      final int _cursorIndexOfVideoIds = CursorUtil.getColumnIndexOrThrow(_cursor, "video_ids");
      final int _cursorIndexOfAudioIds = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_ids");
      final int _cursorIndexOfDocumentIds = CursorUtil.getColumnIndexOrThrow(_cursor, "document_ids");
      final int _cursorIndexOfApkIds = CursorUtil.getColumnIndexOrThrow(_cursor, "apk_ids");
      final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mime_type");
      final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "display_name");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfHash = CursorUtil.getColumnIndexOrThrow(_cursor, "hash");
      final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "media_id");
      final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modified");
      final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "record_id");
      final int _cursorIndexOfFileUri = CursorUtil.getColumnIndexOrThrow(_cursor, "fileUri");
      final int _cursorIndexOfThumbnailUri = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaUri");
      final int _cursorIndexOfTemporary = CursorUtil.getColumnIndexOrThrow(_cursor, "is_temporary");
      final int _cursorIndexOfMode = CursorUtil.getColumnIndexOrThrow(_cursor, "origin");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfTransferSize = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer_size");
      final List<FolderInfo> _result = new ArrayList<FolderInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // The row variable is _item_1 because _item is the loop variable of the binding loop
        // above.
        final FolderInfo _item_1;
        _item_1 = new FolderInfo();
        final long _tmpFolderId;
        _tmpFolderId = _cursor.getLong(_cursorIndexOfFolderId);
        _item_1.setFolderId(_tmpFolderId);
        final int _tmpLevel;
        _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
        _item_1.setLevel(_tmpLevel);
        final String _tmpFolderIds;
        if (_cursor.isNull(_cursorIndexOfFolderIds)) {
          _tmpFolderIds = null;
        } else {
          _tmpFolderIds = _cursor.getString(_cursorIndexOfFolderIds);
        }
        // Each of the six id-list columns is copied through as a nullable string without being
        // parsed.
        _item_1.setFolderIds(_tmpFolderIds);
        final String _tmpImageIds;
        if (_cursor.isNull(_cursorIndexOfImageIds)) {
          _tmpImageIds = null;
        } else {
          _tmpImageIds = _cursor.getString(_cursorIndexOfImageIds);
        }
        _item_1.setImageIds(_tmpImageIds);
        final String _tmpVideoIds;
        if (_cursor.isNull(_cursorIndexOfVideoIds)) {
          _tmpVideoIds = null;
        } else {
          _tmpVideoIds = _cursor.getString(_cursorIndexOfVideoIds);
        }
        _item_1.setVideoIds(_tmpVideoIds);
        final String _tmpAudioIds;
        if (_cursor.isNull(_cursorIndexOfAudioIds)) {
          _tmpAudioIds = null;
        } else {
          _tmpAudioIds = _cursor.getString(_cursorIndexOfAudioIds);
        }
        _item_1.setAudioIds(_tmpAudioIds);
        final String _tmpDocumentIds;
        if (_cursor.isNull(_cursorIndexOfDocumentIds)) {
          _tmpDocumentIds = null;
        } else {
          _tmpDocumentIds = _cursor.getString(_cursorIndexOfDocumentIds);
        }
        _item_1.setDocumentIds(_tmpDocumentIds);
        final String _tmpApkIds;
        if (_cursor.isNull(_cursorIndexOfApkIds)) {
          _tmpApkIds = null;
        } else {
          _tmpApkIds = _cursor.getString(_cursorIndexOfApkIds);
        }
        _item_1.setApkIds(_tmpApkIds);
        final String _tmpMimeType;
        if (_cursor.isNull(_cursorIndexOfMimeType)) {
          _tmpMimeType = null;
        } else {
          _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
        }
        _item_1.setMimeType(_tmpMimeType);
        final String _tmpDisplayName;
        if (_cursor.isNull(_cursorIndexOfDisplayName)) {
          _tmpDisplayName = null;
        } else {
          _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
        }
        _item_1.setDisplayName(_tmpDisplayName);
        final long _tmpSize;
        _tmpSize = _cursor.getLong(_cursorIndexOfSize);
        _item_1.setSize(_tmpSize);
        final String _tmpPath;
        if (_cursor.isNull(_cursorIndexOfPath)) {
          _tmpPath = null;
        } else {
          _tmpPath = _cursor.getString(_cursorIndexOfPath);
        }
        _item_1.setPath(_tmpPath);
        final long _tmpHash;
        _tmpHash = _cursor.getLong(_cursorIndexOfHash);
        _item_1.setHash(_tmpHash);
        final long _tmpMediaId;
        _tmpMediaId = _cursor.getLong(_cursorIndexOfMediaId);
        _item_1.setMediaId(_tmpMediaId);
        final long _tmpLastModified;
        _tmpLastModified = _cursor.getLong(_cursorIndexOfLastModified);
        _item_1.setLastModified(_tmpLastModified);
        final long _tmpRecordId;
        _tmpRecordId = _cursor.getLong(_cursorIndexOfRecordId);
        _item_1.setRecordId(_tmpRecordId);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfFileUri)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfFileUri);
        }
        final Uri _tmpFileUri;
        // The fileUri string is turned back into a Uri by the shared converter.
        _tmpFileUri = __uriConverter.stringToUri(_tmp);
        _item_1.setFileUri(_tmpFileUri);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfThumbnailUri)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfThumbnailUri);
        }
        final Uri _tmpThumbnailUri;
        _tmpThumbnailUri = __uriConverter.stringToUri(_tmp_1);
        _item_1.setThumbnailUri(_tmpThumbnailUri);
        final boolean _tmpTemporary;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfTemporary);
        _tmpTemporary = _tmp_2 != 0;
        _item_1.setTemporary(_tmpTemporary);
        final int _tmpMode;
        _tmpMode = _cursor.getInt(_cursorIndexOfMode);
        _item_1.setMode(_tmpMode);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        // The status read back is always -5, because of the WHERE clause.
        _item_1.setStatus(_tmpStatus);
        final long _tmpTransferSize;
        _tmpTransferSize = _cursor.getLong(_cursorIndexOfTransferSize);
        _item_1.setTransferSize(_tmpTransferSize);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      // The cursor is closed first and the pooled query released after, on every path.
      _cursor.close();
      _statement.release();
    }
  }

  // Type converters this DAO needs from the database; none.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
