/*
 * Maps DocumentInfo objects to and from rows of the `document` table through Room. The constructor
 * builds two statement adapters, one that inserts all seventeen columns and one that deletes by
 * document_id. insert and delete each run their adapter inside its own transaction.
 * getPendingDocuments and documentExists instead acquire a pooled RoomSQLiteQuery, read a cursor,
 * and close the cursor and release the query in finally blocks. Uri fields pass through the shared
 * Converters instance in both directions, and the boolean flag is stored as 1 or 0.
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
import androidx.sqlite.db.SupportSQLiteStatement;

import com.quavitia.tools.file.share.data.DocumentInfo;
import com.quavitia.tools.file.share.data.room.Converters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class DocumentDaoImpl implements DocumentDao {
  /**
   * Database every method runs against: insert and delete open transactions on it, and both
   * queries read through it with DBUtil.
   */
  public final RoomDatabase __db;

  /**
   * Insert adapter built once in the constructor and reused by every insert call; its bind fills
   * placeholders 1 to 17 in the order of the column list in createQuery.
   */
  public final EntityInsertionAdapter<DocumentInfo> __insertionAdapterOfDocumentInfo;

  /**
   * Shared converter that turns fileUri and thumbnailUri values into column strings when inserting
   * and back into Uri values in getPendingDocuments.
   */
  public final Converters __uriConverter = new Converters();

  /**
   * Delete adapter that removes one row per entity by matching its document_id.
   */
  public final EntityDeletionOrUpdateAdapter<DocumentInfo> __deletionAdapterOfDocumentInfo;

  public DocumentDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDocumentInfo = new EntityInsertionAdapter<DocumentInfo>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict throw instead of replacing the existing row.
        // nullif(?, 0) writes NULL in place of an id of 0, so a new entity whose documentId is
        // still 0 is stored with a NULL key, while any other id, say 12, is written as 12.
        return "INSERT OR ABORT INTO `document` (`document_id`,`summary`,`iconId`,`mime_type`,`display_name`,`size`,`path`,`hash`,`media_id`,`last_modified`,`record_id`,`fileUri`,`mediaUri`,`is_temporary`,`origin`,`status`,`transfer_size`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final DocumentInfo entity) {
        // Placeholder numbers must follow the column list in createQuery: 1 is document_id, 12
        // fileUri, 13 mediaUri, 14 is_temporary. Reordering either side puts values into the wrong
        // columns.
        statement.bindLong(1, entity.getDocumentId());
        if (entity.getSummary() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getSummary());
        }
        // The icon is a nullable Integer, so it is checked for null before bindLong unboxes it.
        if (entity.getIcon() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getIcon());
        }
        if (entity.getMimeType() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getMimeType());
        }
        if (entity.getDisplayName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getDisplayName());
        }
        statement.bindLong(6, entity.getSize());
        if (entity.getPath() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getPath());
        }
        statement.bindLong(8, entity.getHash());
        statement.bindLong(9, entity.getMediaId());
        statement.bindLong(10, entity.getLastModified());
        statement.bindLong(11, entity.getRecordId());
        // The converted string, not the Uri itself, decides between a NULL bind and a string bind.
        final String _tmp = __uriConverter.uriToString(entity.getFileUri());
        if (_tmp == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, _tmp);
        }
        final String _tmp_1 = __uriConverter.uriToString(entity.getThumbnailUri());
        if (_tmp_1 == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, _tmp_1);
        }
        // The boolean is stored as 1 or 0, and reads treat any nonzero value as true.
        final int _tmp_2 = entity.getTemporary() ? 1 : 0;
        statement.bindLong(14, _tmp_2);
        // The mode property is written into the origin column, which getPendingDocuments filters
        // on.
        statement.bindLong(15, entity.getMode());
        statement.bindLong(16, entity.getStatus());
        statement.bindLong(17, entity.getTransferSize());
      }
    };
    this.__deletionAdapterOfDocumentInfo = new EntityDeletionOrUpdateAdapter<DocumentInfo>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `document` WHERE `document_id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final DocumentInfo entity) {
        // Only document_id is bound, so a row is deleted when its key matches, whatever the
        // entity's other fields hold.
        statement.bindLong(1, entity.getDocumentId());
      }
    };
  }

  @Override
  public long insert(final DocumentInfo info) {
    // This is Room's guard, and it throws if this blocking call comes from a coroutine context
    // inherited from a suspending transaction that it is not inside.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id of the insert. If bind or the insert throws, setTransactionSuccessful
      // is skipped and endTransaction rolls the insert back.
      final long _result = __insertionAdapterOfDocumentInfo.insertAndReturnId(info);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // endTransaction always closes the transaction here, but it commits only if
      // setTransactionSuccessful ran first.
      __db.endTransaction();
    }
  }

  /**
   * Deletes every given entity in one transaction and returns the total number of rows removed.
   * Empty varargs delete nothing and return 0, and an entity whose id has no row adds 0.
   */
  @Override
  public int delete(final DocumentInfo... info) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final int _total = __deletionAdapterOfDocumentInfo.handleMultiple(info);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the documents whose status is -5 and whose origin is 1 or 4. The query has no ORDER
   * BY, so the order is whatever SQLite yields, and no matching rows gives an empty list.
   */
  @Override
  public List<DocumentInfo> getPendingDocuments() {
    final String _sql = "SELECT * from document where status = -5 and origin in (1,4)";
    // Acquired from Room's query pool with zero bound arguments; the finally block releases it
    // after closing the cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false means the cursor is read in place rather than copied, and null means no cancellation
    // signal, so the cursor stays open until the finally block.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved once by name, before the loop, so the column order of SELECT
      // * does not matter; a missing column throws here before any row is read.
      final int _cursorIndexOfDocumentId = CursorUtil.getColumnIndexOrThrow(_cursor, "document_id");
      final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "summary");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "iconId");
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
      // getCount only sets the list's starting capacity.
      final List<DocumentInfo> _result = new ArrayList<DocumentInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DocumentInfo _item;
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
        final long _tmpHash;
        _tmpHash = _cursor.getLong(_cursorIndexOfHash);
        // Mime type, display name, size, path and hash go through the constructor in that order,
        // and every other column is applied afterwards with setters.
        _item = new DocumentInfo(_tmpMimeType,_tmpDisplayName,_tmpSize,_tmpPath,_tmpHash);
        final long _tmpDocumentId;
        _tmpDocumentId = _cursor.getLong(_cursorIndexOfDocumentId);
        _item.setDocumentId(_tmpDocumentId);
        final String _tmpSummary;
        if (_cursor.isNull(_cursorIndexOfSummary)) {
          _tmpSummary = null;
        } else {
          _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
        }
        _item.setSummary(_tmpSummary);
        final Integer _tmpIcon;
        // When iconId is NULL the icon stays null rather than becoming 0, which mirrors the
        // nullable bind on insert.
        if (_cursor.isNull(_cursorIndexOfIcon)) {
          _tmpIcon = null;
        } else {
          _tmpIcon = _cursor.getInt(_cursorIndexOfIcon);
        }
        _item.setIcon(_tmpIcon);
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
        // The converter receives the raw column string or null, so its handling of null decides
        // what the field gets.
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
        _tmp_2 = _cursor.getInt(_cursorIndexOfTemporary);
        _tmpTemporary = _tmp_2 != 0;
        _item.setTemporary(_tmpTemporary);
        final int _tmpMode;
        _tmpMode = _cursor.getInt(_cursorIndexOfMode);
        // The origin column is read back into the mode property, pairing with the insert binding.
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
      // The cursor is closed before the query is released, and both steps run even if mapping a
      // row throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reports whether some row has exactly this mime type, display name and size; for example,
   * ("image/png", "a.png", 2048) is true only if one row holds all three values. A null mimeType
   * or displayName binds NULL, and since NULL = NULL is not true in SQL, the result is then false.
   */
  @Override
  public boolean documentExists(final String mimeType, final String displayName, final long size) {
    final String _sql = "select EXISTS (SELECT * from document \n"
            + "        where mime_type = ? \n"
            + "            and display_name = ? \n"
            + "            and size = ? \n"
            + "        limit 1)";
    // Three arguments, bound at positions 1 to 3 in the order of the placeholders in the query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (mimeType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mimeType);
    }
    _argIndex = 2;
    if (displayName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, displayName);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, size);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // EXISTS yields a single row holding 1 or 0; the else branch only covers a cursor with no
      // rows.
      if (_cursor.moveToFirst()) {
        final boolean _tmp;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(0);
        _tmp = _tmp_1 != 0;
        return _tmp;
      } else {
        return false;
      }
    } finally {
      // Both calls run even if reading throws, and releasing the query hands it back to Room's
      // pool.
      _cursor.close();
      _statement.release();
    }
  }

  // Type converters this DAO needs from the database; none.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
