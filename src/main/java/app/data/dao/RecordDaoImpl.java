/*
 * Implements RecordDao on a Room database. Insert writes a transfer record and flattens its user
 * into columns of the same row. Deletes remove rows by record_id from the record table and from
 * seven per-kind tables. An existence check and a LiveData list of every record with its attached
 * items round it out. The list query reads record rows inside a transaction and collects their
 * record_id keys into one LongSparseArray per child table. Each array goes to a fill method that
 * runs IN queries (at most 999 keys each) and appends mapped objects to the lists already stored
 * in the array; the record cursor is then rewound and each row is joined with those lists. Each
 * delete method acquires a shared statement, binds the id, begins a transaction, executes, marks
 * success, and in finally ends the transaction and releases the statement.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.CursorUtil;
import androidx.room.util.StringUtil;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.collection.LongSparseArray;

import com.quavitia.tools.file.share.data.ApkInfo;
import com.quavitia.tools.file.share.data.AudioInfo;
import com.quavitia.tools.file.share.data.ContactInfo;
import com.quavitia.tools.file.share.data.DocumentInfo;
import com.quavitia.tools.file.share.data.FolderInfo;
import com.quavitia.tools.file.share.data.ImageInfo;
import com.quavitia.tools.file.share.data.RecordWithAll;
import com.quavitia.tools.file.share.data.TransferRecord;
import com.quavitia.tools.file.share.data.User;
import com.quavitia.tools.file.share.data.VideoInfo;
import com.quavitia.tools.file.share.data.room.Converters;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Every field is final and assigned once in the constructor, so one instance serves all calls. The
 * shared statements hold compiled SQL that each delete method borrows with acquire() and hands
 * back with release().
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RecordDaoImpl implements RecordDao {
  // All queries, transactions and shared statements here run against this database.
  // getRecordsWithDetails also takes its invalidation tracker from it, so writes made through this
  // same database are what refresh its LiveData.
  public final RoomDatabase __db;

  // Writes TransferRecord rows. Its bind() fills the six placeholders of the INSERT in exactly the
  // column order written in createQuery(), so changing one without the other shifts every value
  // into the wrong column.
  public final EntityInsertionAdapter<TransferRecord> __insertionAdapterOfTransferRecord;

  // One instance is shared by every fill method. It turns stored text into Uri values and turns
  // the contact JSON columns into sets while rows are mapped. It is created here rather than
  // supplied, which is why getRequiredConverters() lists no classes.
  public final Converters __converters = new Converters();

  // Each shared statement filters only on record_id. This one names only the record table, so
  // child rows sharing the id are removed through the separate per-table statements below, not by
  // this one.
  public final SharedSQLiteStatement __preparedStmtOfDeleteRecord;

  public final SharedSQLiteStatement __preparedStmtOfDeleteImage;

  public final SharedSQLiteStatement __preparedStmtOfDeleteVideo;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAudio;

  public final SharedSQLiteStatement __preparedStmtOfDeleteApk;

  public final SharedSQLiteStatement __preparedStmtOfDeleteFolder;

  public final SharedSQLiteStatement __preparedStmtOfDeleteDocument;

  public final SharedSQLiteStatement __preparedStmtOfDeleteContact;

  // Only builds the adapter and the eight statement objects. Their SQL is obtained through
  // createQuery() when a statement is first acquired, so nothing touches the database until a DAO
  // method runs.
  public RecordDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTransferRecord = new EntityInsertionAdapter<TransferRecord>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation fail the statement with an exception, which skips
        // setTransactionSuccessful() in insertRecord so nothing is committed. nullif(?, 0) turns a
        // bound record id of 0 into NULL, so an entity whose id was never set does not store the
        // literal 0. A non-zero id such as 12 passes through unchanged and is stored as 12.
        return "INSERT OR ABORT INTO `record` (`transfer_date`,`action`,`record_id`,`name`,`icon`,`user_id`) VALUES (?,?,nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final TransferRecord entity) {
        // Placeholder 1 is transfer_date, 2 is action (taken from getType()), and 3 is record_id,
        // which the SQL passes through nullif before storing.
        statement.bindLong(1, entity.getTransferDate());
        statement.bindLong(2, entity.getType());
        statement.bindLong(3, entity.getRecordId());
        // The user has no table of its own here: its name, icon and user id are written into
        // placeholders 4 to 6 of the same record row.
        final com.quavitia.tools.file.share.data.User _tmpUser = entity.getUser();
        if (_tmpUser != null) {
          // Null strings go through bindNull, because SQLite statement bindString rejects a null
          // value. A user with a name but no icon therefore stores the name and a NULL icon.
          if (_tmpUser.getName() == null) {
            statement.bindNull(4);
          } else {
            statement.bindString(4, _tmpUser.getName());
          }
          if (_tmpUser.getIcon() == null) {
            statement.bindNull(5);
          } else {
            statement.bindString(5, _tmpUser.getIcon());
          }
          // A present user always writes a numeric user_id, even when that number is 0. Only a
          // missing user leaves the column NULL.
          statement.bindLong(6, _tmpUser.getUserId());
        } else {
          // With no user all three columns are NULL. getRecordsWithDetails reads that all-NULL
          // triple back as a null User, so a record saved without a user comes back without one.
          statement.bindNull(4);
          statement.bindNull(5);
          statement.bindNull(6);
        }
      }
    };
    this.__preparedStmtOfDeleteRecord = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE  from record where record_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteImage = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE from image where record_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteVideo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE from video where record_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAudio = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM audio WHERE record_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteApk = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM apk WHERE record_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteFolder = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM folder WHERE record_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteDocument = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM document WHERE record_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteContact = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM contact WHERE record_id = ?";
        return _query;
      }
    };
  }

  // Returns the long produced by the insertion adapter for this entity. The call sits inside try,
  // so a failing insert skips setTransactionSuccessful() but still reaches endTransaction() in finally.
  @Override
  public long insertRecord(final TransferRecord info) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertAndReturnId gives the SQLite row id of the row just written. This lets a caller that
      // inserted with id 0 learn the key the database assigned.
      final long _result = __insertionAdapterOfTransferRecord.insertAndReturnId(info);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Binds the id and runs the shared DELETE in its own transaction. It returns how many record
  // rows were removed, so deleting id 42 twice returns 1 and then 0. Child rows for the same id
  // stay in place unless the matching delete method below is also called.
  @Override
  public int deleteRecord(final int recordId) {
    __db.assertNotSuspendingTransaction();
    // acquire() hands out the compiled statement and marks it in use. It must reach release() in
    // finally, or the shared copy stays locked and every later caller compiles a fresh statement
    // instead of reusing it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRecord.acquire();
    // The id is bound before the transaction begins. Binding only sets the parameter and does not
    // touch the database.
    _stmt.bindLong(1, recordId);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Release runs after endTransaction inside finally, so the statement is handed back even
      // when executeUpdateDelete throws.
      __preparedStmtOfDeleteRecord.release(_stmt);
    }
  }

  // Same sequence as deleteRecord, but the row count is discarded. A recordId with no image rows
  // still opens and commits a transaction that changes nothing.
  @Override
  public void deleteImage(final int recordId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteImage.acquire();
    _stmt.bindLong(1, recordId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteImage.release(_stmt);
    }
  }

  // Removes every video row linked to the record id. The record row itself and other kinds of
  // items need their own delete calls; nothing here chains them.
  @Override
  public void deleteVideo(final int recordId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteVideo.acquire();
    _stmt.bindLong(1, recordId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteVideo.release(_stmt);
    }
  }

  // Audio counterpart of deleteImage. getRecordsWithDetails watches the audio table, so a commit
  // that removes rows can make active observers re-run that query.
  @Override
  public void deleteAudio(final int recordId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAudio.acquire();
    _stmt.bindLong(1, recordId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAudio.release(_stmt);
    }
  }

  // Removes apk rows by record_id. Like the other child deletes, it reports nothing back, so
  // callers cannot tell whether any row matched.
  @Override
  public void deleteApk(final int recordId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteApk.acquire();
    _stmt.bindLong(1, recordId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteApk.release(_stmt);
    }
  }

  // Removes folder rows by record_id only. The id-list text columns of the remaining folder rows
  // are neither inspected nor updated.
  @Override
  public void deleteFolder(final int recordId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFolder.acquire();
    _stmt.bindLong(1, recordId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteFolder.release(_stmt);
    }
  }

  // Removes document rows for the record id inside its own transaction. Calling it for several
  // kinds runs one transaction per call, not one for the whole set.
  @Override
  public void deleteDocument(final int recordId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDocument.acquire();
    _stmt.bindLong(1, recordId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteDocument.release(_stmt);
    }
  }

  // Removes contact rows for the record id. This is the last of the seven per-kind deletes, each
  // bound to one table and one shared statement.
  @Override
  public void deleteContact(final int recordId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteContact.acquire();
    _stmt.bindLong(1, recordId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteContact.release(_stmt);
    }
  }

  // Returns a LiveData whose value is computed by the Callable below: first when it becomes
  // active, then again after any of the eight listed tables changes while it is observed. Records
  // come newest transfer_date first. Each record is paired with seven child lists that are empty,
  // never null, when no row matches.
  @Override
  public LiveData<List<RecordWithAll>> getRecordsWithDetails() {
    final String _sql = "SELECT * from record ORDER BY transfer_date DESC";
    // Zero arguments. This one RoomSQLiteQuery is reused by every recomputation and goes back to
    // Room's pool only in finalize() below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table array is what the invalidation tracker watches; a child table missing from it
    // would not refresh the list when that table changes. Passing true marks the Callable as
    // transactional, matching the beginTransaction it performs.
    return __db.getInvalidationTracker().createLiveData(new String[]{"document","image","audio","video","contact","apk","folder","record"}, true, new Callable<List<RecordWithAll>>() {
      @Override
      public List<RecordWithAll> call() throws Exception {
        // One transaction spans the record query and all seven child queries. The parent rows and
        // their children are therefore read from the same database state even if writes are
        // pending.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            // Indexes are found by name because the query is SELECT *. A renamed or dropped column
            // fails here with an exception rather than reading some other column's value.
            final int _cursorIndexOfTransferDate = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer_date");
            final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
            final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "record_id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
            // One map per child table, keyed by record_id. The lists start empty and are later
            // filled in place by the matching fill method, so these same list objects end up
            // inside the results.
            final LongSparseArray<ArrayList<DocumentInfo>> _collectionDocuments = new LongSparseArray<ArrayList<DocumentInfo>>();
            final LongSparseArray<ArrayList<ImageInfo>> _collectionImages = new LongSparseArray<ArrayList<ImageInfo>>();
            final LongSparseArray<ArrayList<AudioInfo>> _collectionAudios = new LongSparseArray<ArrayList<AudioInfo>>();
            final LongSparseArray<ArrayList<VideoInfo>> _collectionVideos = new LongSparseArray<ArrayList<VideoInfo>>();
            final LongSparseArray<ArrayList<ContactInfo>> _collectionContacts = new LongSparseArray<ArrayList<ContactInfo>>();
            final LongSparseArray<ArrayList<ApkInfo>> _collectionApks = new LongSparseArray<ArrayList<ApkInfo>>();
            final LongSparseArray<ArrayList<FolderInfo>> _collectionFolders = new LongSparseArray<ArrayList<FolderInfo>>();
            // The first pass only registers keys. A record_id seen on several rows keeps a single
            // list: rows with ids 5, 7, 5 leave two keys, and each child table is queried once for
            // (5, 7).
            while (_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfRecordId);
              ArrayList<DocumentInfo> _tmpDocumentsCollection = _collectionDocuments.get(_tmpKey, null);
              if (_tmpDocumentsCollection == null) {
                _tmpDocumentsCollection = new ArrayList<DocumentInfo>();
                _collectionDocuments.put(_tmpKey, _tmpDocumentsCollection);
              }
              // The key is read again for each table. Every read comes from the same column, so
              // all seven maps end with identical key sets.
              final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfRecordId);
              ArrayList<ImageInfo> _tmpImagesCollection = _collectionImages.get(_tmpKey_1, null);
              if (_tmpImagesCollection == null) {
                _tmpImagesCollection = new ArrayList<ImageInfo>();
                _collectionImages.put(_tmpKey_1, _tmpImagesCollection);
              }
              final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfRecordId);
              ArrayList<AudioInfo> _tmpAudiosCollection = _collectionAudios.get(_tmpKey_2, null);
              if (_tmpAudiosCollection == null) {
                _tmpAudiosCollection = new ArrayList<AudioInfo>();
                _collectionAudios.put(_tmpKey_2, _tmpAudiosCollection);
              }
              final long _tmpKey_3 = _cursor.getLong(_cursorIndexOfRecordId);
              ArrayList<VideoInfo> _tmpVideosCollection = _collectionVideos.get(_tmpKey_3, null);
              if (_tmpVideosCollection == null) {
                _tmpVideosCollection = new ArrayList<VideoInfo>();
                _collectionVideos.put(_tmpKey_3, _tmpVideosCollection);
              }
              final long _tmpKey_4 = _cursor.getLong(_cursorIndexOfRecordId);
              ArrayList<ContactInfo> _tmpContactsCollection = _collectionContacts.get(_tmpKey_4, null);
              if (_tmpContactsCollection == null) {
                _tmpContactsCollection = new ArrayList<ContactInfo>();
                _collectionContacts.put(_tmpKey_4, _tmpContactsCollection);
              }
              final long _tmpKey_5 = _cursor.getLong(_cursorIndexOfRecordId);
              ArrayList<ApkInfo> _tmpApksCollection = _collectionApks.get(_tmpKey_5, null);
              if (_tmpApksCollection == null) {
                _tmpApksCollection = new ArrayList<ApkInfo>();
                _collectionApks.put(_tmpKey_5, _tmpApksCollection);
              }
              final long _tmpKey_6 = _cursor.getLong(_cursorIndexOfRecordId);
              ArrayList<FolderInfo> _tmpFoldersCollection = _collectionFolders.get(_tmpKey_6, null);
              if (_tmpFoldersCollection == null) {
                _tmpFoldersCollection = new ArrayList<FolderInfo>();
                _collectionFolders.put(_tmpKey_6, _tmpFoldersCollection);
              }
            }
            // Rewinds to before the first row so that the second loop's first moveToNext() lands
            // on row 0 again. Without it that loop would start past the end and return an empty
            // list.
            _cursor.moveToPosition(-1);
            // Each fill call queries only its own table and map, so these seven calls could run in
            // any order. Once they return, every list registered above holds its rows.
            fillDocuments(_collectionDocuments);
            fillImages(_collectionImages);
            fillAudios(_collectionAudios);
            fillVideos(_collectionVideos);
            fillContacts(_collectionContacts);
            fillApks(_collectionApks);
            fillFolders(_collectionFolders);
            // Sized to the row count, because each record row yields exactly one RecordWithAll,
            // kept in the cursor's newest-first order.
            final ArrayList<RecordWithAll> _result = new ArrayList<RecordWithAll>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final TransferRecord _tmpRecord;
              // The record is null only when all six columns are NULL. A row with any value set,
              // such as a date but no user, still builds a TransferRecord.
              if (_cursor.isNull(_cursorIndexOfTransferDate) && _cursor.isNull(_cursorIndexOfAction) && _cursor.isNull(_cursorIndexOfRecordId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfIcon) && _cursor.isNull(_cursorIndexOfUserId)) {
                _tmpRecord = null;
              } else {
                final long _tmpTransferDate;
                _tmpTransferDate = _cursor.getLong(_cursorIndexOfTransferDate);
                final int _tmpType;
                _tmpType = _cursor.getInt(_cursorIndexOfAction);
                final com.quavitia.tools.file.share.data.User _tmpUser;
                // Reverses the insert binding: a user stored as three NULL columns comes back as a
                // null User. A row with only user_id set still yields a User, whose name and icon
                // are null.
                if (_cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfIcon) && _cursor.isNull(_cursorIndexOfUserId)) {
                  _tmpUser = null;
                } else {
                  final String _tmpName;
                  if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                  } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                  }
                  final String _tmpIcon;
                  if (_cursor.isNull(_cursorIndexOfIcon)) {
                    _tmpIcon = null;
                  } else {
                    _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
                  }
                  // The User is built from name and icon only. Its id is applied afterwards
                  // through setUserId.
                  final com.quavitia.tools.file.share.data.User _tmpResultUser = new com.quavitia.tools.file.share.data.User(_tmpName,_tmpIcon);
                  _tmpResultUser.setUserId(_cursor.getInt(_cursorIndexOfUserId));
                  _tmpUser = _tmpResultUser;
                }
                _tmpRecord = new TransferRecord(_tmpTransferDate,_tmpType,_tmpUser);
                // The record id is applied after construction because the constructor takes only
                // date, type and user.
                _tmpRecord.setRecordId(_cursor.getInt(_cursorIndexOfRecordId));
              }
              // Lookups use the same record_id, so each record receives the lists filled for its
              // key. The null fallback yields an empty list, though the first pass already put
              // every key in the map.
              ArrayList<DocumentInfo> _tmpDocumentsCollection_1 = _collectionDocuments.get(_cursor.getLong(_cursorIndexOfRecordId), null);
              if (_tmpDocumentsCollection_1 == null) {
                _tmpDocumentsCollection_1 = new ArrayList<DocumentInfo>();
              }
              ArrayList<ImageInfo> _tmpImagesCollection_1 = _collectionImages.get(_cursor.getLong(_cursorIndexOfRecordId), null);
              if (_tmpImagesCollection_1 == null) {
                _tmpImagesCollection_1 = new ArrayList<ImageInfo>();
              }
              ArrayList<AudioInfo> _tmpAudiosCollection_1 = _collectionAudios.get(_cursor.getLong(_cursorIndexOfRecordId), null);
              if (_tmpAudiosCollection_1 == null) {
                _tmpAudiosCollection_1 = new ArrayList<AudioInfo>();
              }
              ArrayList<VideoInfo> _tmpVideosCollection_1 = _collectionVideos.get(_cursor.getLong(_cursorIndexOfRecordId), null);
              if (_tmpVideosCollection_1 == null) {
                _tmpVideosCollection_1 = new ArrayList<VideoInfo>();
              }
              ArrayList<ContactInfo> _tmpContactsCollection_1 = _collectionContacts.get(_cursor.getLong(_cursorIndexOfRecordId), null);
              if (_tmpContactsCollection_1 == null) {
                _tmpContactsCollection_1 = new ArrayList<ContactInfo>();
              }
              ArrayList<ApkInfo> _tmpApksCollection_1 = _collectionApks.get(_cursor.getLong(_cursorIndexOfRecordId), null);
              if (_tmpApksCollection_1 == null) {
                _tmpApksCollection_1 = new ArrayList<ApkInfo>();
              }
              ArrayList<FolderInfo> _tmpFoldersCollection_1 = _collectionFolders.get(_cursor.getLong(_cursorIndexOfRecordId), null);
              if (_tmpFoldersCollection_1 == null) {
                _tmpFoldersCollection_1 = new ArrayList<FolderInfo>();
              }
              // The lists passed in are the same ArrayList instances held in the maps. Two rows
              // sharing a record_id would therefore share identical list objects.
              _result.add(new RecordWithAll(_tmpRecord,_tmpDocumentsCollection_1,_tmpImagesCollection_1,_tmpAudiosCollection_1,_tmpVideosCollection_1,_tmpContactsCollection_1,_tmpApksCollection_1,_tmpFoldersCollection_1));
            }
            // Only reads happened. Marking success lets endTransaction commit instead of rolling
            // back.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // The cursor closes before the transaction ends, and both happen in finally blocks, so
            // a mapping exception still releases the cursor and ends the transaction.
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // SELECT EXISTS yields one row holding 1 or 0, so true means at least one record row has this
  // id. The else branch only covers a cursor with no rows. The check runs on the calling thread
  // with no transaction of its own.
  @Override
  public boolean hasRecord(final int recordId) {
    final String _sql = "SELECT EXISTS(SELECT 1 from record where record_id = ? LIMIT 1)";
    // One placeholder is reserved, and binding indexes start at 1, as SQLite argument positions
    // do.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, recordId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      if (_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        // Any non-zero value counts as found; EXISTS itself produces only 1 or 0.
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      // The query object goes back to the pool after the cursor closes, even when reading threw.
      _statement.release();
    }
  }

  // Runs the interface's default implementation inside a single transaction.
  @Override
  public void processRecord(final TransferRecord record) {
    // An exception from the default implementation skips setTransactionSuccessful() and goes straight to endTransaction() in finally.
    __db.beginTransaction();
    try {
      // RecordDao.super calls the interface's default method on this instance. Any DAO methods it
      // calls therefore reach the ones above and nest inside this transaction. In Android's SQLite
      // a nested transaction that ends without success makes the whole outer transaction roll
      // back.
      RecordDao.super.processRecord(record);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Adds ImageInfo objects for each image row whose record_id is a key of _map, appending to that
  // key's existing list. Nothing is returned: the caller reads results through the lists it put in
  // the map.
  public final void fillImages(final LongSparseArray<ArrayList<ImageInfo>> _map) {
    // Nothing to look up, so no SQL is built and the lists stay as they are.
    if (_map.isEmpty()) {
      return;
    }
    // 999 matches SQLite's long-standing default cap on bound parameters in one statement. Larger
    // maps are split: 2500 keys become calls with 999, 999 and 502 keys, and each of those takes
    // the query path below.
    if (_map.size() > 999) {
      LongSparseArray<ArrayList<ImageInfo>> _tmpInnerMap = new LongSparseArray<ArrayList<ImageInfo>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // The chunk holds the same list objects as _map. Rows added during the recursive call
        // therefore land in the caller's lists.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          fillImages(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<ImageInfo>>(999);
          _tmpIndex = 0;
        }
      }
      // Sends the final partial chunk. When the size is an exact multiple of 999, such as 1998,
      // _tmpIndex is 0 here and no empty call is made.
      if (_tmpIndex > 0) {
        fillImages(_tmpInnerMap);
      }
      return;
    }
    // Builds one IN clause with a ? per key. The columns are named explicitly, so their positions
    // are fixed and match the index constants below.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `image_id`,`mime_type`,`display_name`,`size`,`path`,`hash`,`media_id`,`last_modified`,`record_id`,`fileUri`,`mediaUri`,`is_temporary`,`origin`,`status`,`transfer_size` FROM `image` WHERE `record_id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // No fixed arguments precede the keys, so the argument count equals the number of keys, and
    // binding starts at index 1.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // keyAt walks the LongSparseArray in ascending key order. The order of bindings does not
    // change which rows match.
    for (int _item = 0; _item < _map.size(); _item++) {
      final long _item_1 = _map.keyAt(_item);
      _stmt.bindLong(_argIndex, _item_1);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // record_id is looked up by name to read the grouping key. A result of -1 means the column
      // is absent, and the method returns with the lists unchanged.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "record_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      // These positions mirror the SELECT list above, from image_id at 0 to transfer_size at 14.
      // Reordering or adding a column there requires shifting these numbers.
      final int _cursorIndexOfImageId = 0;
      final int _cursorIndexOfMimeType = 1;
      final int _cursorIndexOfDisplayName = 2;
      final int _cursorIndexOfSize = 3;
      final int _cursorIndexOfPath = 4;
      final int _cursorIndexOfHash = 5;
      final int _cursorIndexOfMediaId = 6;
      final int _cursorIndexOfLastModified = 7;
      final int _cursorIndexOfRecordId = 8;
      final int _cursorIndexOfFileUri = 9;
      final int _cursorIndexOfMediaUri = 10;
      final int _cursorIndexOfTemporary = 11;
      final int _cursorIndexOfMode = 12;
      final int _cursorIndexOfStatus = 13;
      final int _cursorIndexOfTransferSize = 14;
      while (_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        final ArrayList<ImageInfo> _tmpRelation = _map.get(_tmpKey);
        // A row whose key is not in the map is skipped. With the IN filter this only guards
        // against an unexpected key.
        if (_tmpRelation != null) {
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
          // The constructor takes mime type, display name, size, path and hash. Every other column
          // is applied through setters below.
          final ImageInfo _item_2 = new ImageInfo(_tmpMimeType,_tmpDisplayName,_tmpSize,_tmpPath,_tmpHash);
          _item_2.setImageId(_cursor.getLong(_cursorIndexOfImageId));
          _item_2.setMediaId(_cursor.getLong(_cursorIndexOfMediaId));
          _item_2.setLastModified(_cursor.getLong(_cursorIndexOfLastModified));
          _item_2.setRecordId(_cursor.getLong(_cursorIndexOfRecordId));
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfFileUri)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfFileUri);
          }
          // A NULL fileUri column hands null to stringToUri.
          _item_2.setFileUri(__converters.stringToUri(_tmp));
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfMediaUri)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfMediaUri);
          }
          // The mediaUri column is stored into the thumbnail URI property, not a separate media
          // URI field.
          _item_2.setThumbnailUri(__converters.stringToUri(_tmp_1));
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfTemporary);
          // is_temporary is stored as an integer, and any non-zero value reads as true.
          _item_2.setTemporary(_tmp_2 != 0);
          // The origin column feeds setMode; the column name and the setter differ.
          _item_2.setMode(_cursor.getInt(_cursorIndexOfMode));
          _item_2.setStatus(_cursor.getInt(_cursorIndexOfStatus));
          _item_2.setTransferSize(_cursor.getLong(_cursorIndexOfTransferSize));
          _tmpRelation.add(_item_2);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Follows the same empty check, 999-key splitting, IN query and append-to-existing-list flow as
  // fillImages, for the document table. It also reads summary and iconId.
  public final void fillDocuments(final LongSparseArray<ArrayList<DocumentInfo>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      LongSparseArray<ArrayList<DocumentInfo>> _tmpInnerMap = new LongSparseArray<ArrayList<DocumentInfo>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          fillDocuments(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<DocumentInfo>>(999);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        fillDocuments(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Seventeen columns: document_id, summary and iconId take positions 0 to 2 and push the shared
    // columns up by two compared with images.
    _stringBuilder.append("SELECT `document_id`,`summary`,`iconId`,`mime_type`,`display_name`,`size`,`path`,`hash`,`media_id`,`last_modified`,`record_id`,`fileUri`,`mediaUri`,`is_temporary`,`origin`,`status`,`transfer_size` FROM `document` WHERE `record_id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int _item = 0; _item < _map.size(); _item++) {
      final long _item_1 = _map.keyAt(_item);
      _stmt.bindLong(_argIndex, _item_1);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "record_id");
      // Without a readable record_id column no row can be matched to a list, so the method returns
      // and the documents lists stay empty.
      if (_itemKeyIndex == -1) {
        return;
      }
      // Positions run from document_id at 0 to transfer_size at 16, in the SELECT order above.
      final int _cursorIndexOfDocumentId = 0;
      final int _cursorIndexOfSummary = 1;
      final int _cursorIndexOfIcon = 2;
      final int _cursorIndexOfMimeType = 3;
      final int _cursorIndexOfDisplayName = 4;
      final int _cursorIndexOfSize = 5;
      final int _cursorIndexOfPath = 6;
      final int _cursorIndexOfHash = 7;
      final int _cursorIndexOfMediaId = 8;
      final int _cursorIndexOfLastModified = 9;
      final int _cursorIndexOfRecordId = 10;
      final int _cursorIndexOfFileUri = 11;
      final int _cursorIndexOfMediaUri = 12;
      final int _cursorIndexOfTemporary = 13;
      final int _cursorIndexOfMode = 14;
      final int _cursorIndexOfStatus = 15;
      final int _cursorIndexOfTransferSize = 16;
      while (_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        final ArrayList<DocumentInfo> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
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
          final DocumentInfo _item_2 = new DocumentInfo(_tmpMimeType,_tmpDisplayName,_tmpSize,_tmpPath,_tmpHash);
          _item_2.setDocumentId(_cursor.getLong(_cursorIndexOfDocumentId));
          if (_cursor.isNull(_cursorIndexOfSummary)) {
            _item_2.setSummary(null);
          } else {
            _item_2.setSummary(_cursor.getString(_cursorIndexOfSummary));
          }
          // iconId is nullable here. A NULL column calls setIcon(null) instead of reading a number
          // with getInt.
          if (_cursor.isNull(_cursorIndexOfIcon)) {
            _item_2.setIcon(null);
          } else {
            _item_2.setIcon(_cursor.getInt(_cursorIndexOfIcon));
          }
          _item_2.setMediaId(_cursor.getLong(_cursorIndexOfMediaId));
          _item_2.setLastModified(_cursor.getLong(_cursorIndexOfLastModified));
          _item_2.setRecordId(_cursor.getLong(_cursorIndexOfRecordId));
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfFileUri)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfFileUri);
          }
          // The file and media URI columns convert the same way as for images, with mediaUri going
          // to the thumbnail setter.
          _item_2.setFileUri(__converters.stringToUri(_tmp));
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfMediaUri)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfMediaUri);
          }
          _item_2.setThumbnailUri(__converters.stringToUri(_tmp_1));
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfTemporary);
          _item_2.setTemporary(_tmp_2 != 0);
          _item_2.setMode(_cursor.getInt(_cursorIndexOfMode));
          _item_2.setStatus(_cursor.getInt(_cursorIndexOfStatus));
          _item_2.setTransferSize(_cursor.getLong(_cursorIndexOfTransferSize));
          _tmpRelation.add(_item_2);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Audio version of the batch lookup. Unlike images, hash is not a constructor argument; it is
  // set afterwards along with album, artist and duration.
  public final void fillAudios(final LongSparseArray<ArrayList<AudioInfo>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      LongSparseArray<ArrayList<AudioInfo>> _tmpInnerMap = new LongSparseArray<ArrayList<AudioInfo>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          fillAudios(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<AudioInfo>>(999);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        fillAudios(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Nineteen columns, with the four audio-specific ones first, so the shared columns begin at
    // mime_type, index 5.
    _stringBuilder.append("SELECT `albumName`,`albumId`,`artist`,`duration`,`audio_id`,`mime_type`,`display_name`,`size`,`path`,`hash`,`media_id`,`last_modified`,`record_id`,`fileUri`,`mediaUri`,`is_temporary`,`origin`,`status`,`transfer_size` FROM `audio` WHERE `record_id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int _item = 0; _item < _map.size(); _item++) {
      final long _item_1 = _map.keyAt(_item);
      _stmt.bindLong(_argIndex, _item_1);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "record_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      // These constants follow the audio SELECT order exactly. Moving albumName or any other
      // column in that string requires renumbering every constant after it.
      final int _cursorIndexOfAlbumName = 0;
      final int _cursorIndexOfAlbumId = 1;
      final int _cursorIndexOfArtist = 2;
      final int _cursorIndexOfDuration = 3;
      final int _cursorIndexOfAudioId = 4;
      final int _cursorIndexOfMimeType = 5;
      final int _cursorIndexOfDisplayName = 6;
      final int _cursorIndexOfSize = 7;
      final int _cursorIndexOfPath = 8;
      final int _cursorIndexOfHash = 9;
      final int _cursorIndexOfMediaId = 10;
      final int _cursorIndexOfLastModified = 11;
      final int _cursorIndexOfRecordId = 12;
      final int _cursorIndexOfFileUri = 13;
      final int _cursorIndexOfMediaUri = 14;
      final int _cursorIndexOfTemporary = 15;
      final int _cursorIndexOfMode = 16;
      final int _cursorIndexOfStatus = 17;
      final int _cursorIndexOfTransferSize = 18;
      while (_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        final ArrayList<AudioInfo> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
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
          // AudioInfo's constructor takes only mime type, name, size and path. The remaining
          // columns follow as setter calls.
          final AudioInfo _item_2 = new AudioInfo(_tmpMimeType,_tmpDisplayName,_tmpSize,_tmpPath);
          if (_cursor.isNull(_cursorIndexOfAlbumName)) {
            _item_2.setAlbumName(null);
          } else {
            _item_2.setAlbumName(_cursor.getString(_cursorIndexOfAlbumName));
          }
          // albumId and duration are read as int, while audio_id and hash are read as long.
          _item_2.setAlbumId(_cursor.getInt(_cursorIndexOfAlbumId));
          if (_cursor.isNull(_cursorIndexOfArtist)) {
            _item_2.setArtist(null);
          } else {
            _item_2.setArtist(_cursor.getString(_cursorIndexOfArtist));
          }
          _item_2.setDuration(_cursor.getInt(_cursorIndexOfDuration));
          _item_2.setAudioId(_cursor.getLong(_cursorIndexOfAudioId));
          _item_2.setHash(_cursor.getLong(_cursorIndexOfHash));
          _item_2.setMediaId(_cursor.getLong(_cursorIndexOfMediaId));
          _item_2.setLastModified(_cursor.getLong(_cursorIndexOfLastModified));
          _item_2.setRecordId(_cursor.getLong(_cursorIndexOfRecordId));
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfFileUri)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfFileUri);
          }
          _item_2.setFileUri(__converters.stringToUri(_tmp));
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfMediaUri)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfMediaUri);
          }
          _item_2.setThumbnailUri(__converters.stringToUri(_tmp_1));
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfTemporary);
          _item_2.setTemporary(_tmp_2 != 0);
          _item_2.setMode(_cursor.getInt(_cursorIndexOfMode));
          _item_2.setStatus(_cursor.getInt(_cursorIndexOfStatus));
          _item_2.setTransferSize(_cursor.getLong(_cursorIndexOfTransferSize));
          _tmpRelation.add(_item_2);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Video version of the batch lookup. duration leads the SELECT and goes into the constructor.
  public final void fillVideos(final LongSparseArray<ArrayList<VideoInfo>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      LongSparseArray<ArrayList<VideoInfo>> _tmpInnerMap = new LongSparseArray<ArrayList<VideoInfo>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          fillVideos(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<VideoInfo>>(999);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        fillVideos(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Sixteen columns, with duration at 0 and video_id at 1 ahead of the shared columns.
    _stringBuilder.append("SELECT `duration`,`video_id`,`mime_type`,`display_name`,`size`,`path`,`hash`,`media_id`,`last_modified`,`record_id`,`fileUri`,`mediaUri`,`is_temporary`,`origin`,`status`,`transfer_size` FROM `video` WHERE `record_id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int _item = 0; _item < _map.size(); _item++) {
      final long _item_1 = _map.keyAt(_item);
      _stmt.bindLong(_argIndex, _item_1);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "record_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Positions mirror the video SELECT from duration at 0 to transfer_size at 15.
      final int _cursorIndexOfDuration = 0;
      final int _cursorIndexOfVideoId = 1;
      final int _cursorIndexOfMimeType = 2;
      final int _cursorIndexOfDisplayName = 3;
      final int _cursorIndexOfSize = 4;
      final int _cursorIndexOfPath = 5;
      final int _cursorIndexOfHash = 6;
      final int _cursorIndexOfMediaId = 7;
      final int _cursorIndexOfLastModified = 8;
      final int _cursorIndexOfRecordId = 9;
      final int _cursorIndexOfFileUri = 10;
      final int _cursorIndexOfMediaUri = 11;
      final int _cursorIndexOfTemporary = 12;
      final int _cursorIndexOfMode = 13;
      final int _cursorIndexOfStatus = 14;
      final int _cursorIndexOfTransferSize = 15;
      while (_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        final ArrayList<VideoInfo> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final long _tmpDuration;
          // duration is read as a long and passed to the constructor. Audio instead sets it
          // afterwards as an int.
          _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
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
          // hash is set afterwards with setHash rather than passed to the constructor, as with
          // audio.
          final VideoInfo _item_2 = new VideoInfo(_tmpMimeType,_tmpDisplayName,_tmpSize,_tmpPath,_tmpDuration);
          _item_2.setVideoId(_cursor.getLong(_cursorIndexOfVideoId));
          _item_2.setHash(_cursor.getLong(_cursorIndexOfHash));
          _item_2.setMediaId(_cursor.getLong(_cursorIndexOfMediaId));
          _item_2.setLastModified(_cursor.getLong(_cursorIndexOfLastModified));
          _item_2.setRecordId(_cursor.getLong(_cursorIndexOfRecordId));
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfFileUri)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfFileUri);
          }
          _item_2.setFileUri(__converters.stringToUri(_tmp));
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfMediaUri)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfMediaUri);
          }
          _item_2.setThumbnailUri(__converters.stringToUri(_tmp_1));
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfTemporary);
          _item_2.setTemporary(_tmp_2 != 0);
          _item_2.setMode(_cursor.getInt(_cursorIndexOfMode));
          _item_2.setStatus(_cursor.getInt(_cursorIndexOfStatus));
          _item_2.setTransferSize(_cursor.getLong(_cursorIndexOfTransferSize));
          _tmpRelation.add(_item_2);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Contact version of the batch lookup with the widest SELECT, 29 columns. Five of them hold JSON
  // that Converters turns into sets.
  public final void fillContacts(final LongSparseArray<ArrayList<ContactInfo>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      LongSparseArray<ArrayList<ContactInfo>> _tmpInnerMap = new LongSparseArray<ArrayList<ContactInfo>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          fillContacts(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<ContactInfo>>(999);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        fillContacts(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Fifteen contact-specific columns, 0 to 14, come before the fourteen shared ones, 15 to 28.
    // The index constants below depend on this exact order.
    _stringBuilder.append("SELECT `contact_id`,`addresses`,`phoneNumbers`,`emails`,`event`,`websites`,`photoUri`,`givenName`,`familyName`,`companyName`,`companyTitle`,`note`,`ringtoneUri`,`contact_audio_name`,`contact_audio_type`,`mime_type`,`display_name`,`size`,`path`,`hash`,`media_id`,`last_modified`,`record_id`,`fileUri`,`mediaUri`,`is_temporary`,`origin`,`status`,`transfer_size` FROM `contact` WHERE `record_id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int _item = 0; _item < _map.size(); _item++) {
      final long _item_1 = _map.keyAt(_item);
      _stmt.bindLong(_argIndex, _item_1);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "record_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      // contact_id is at 0 and transfer_size at 28. The constant for the event column carries a
      // date name but points at position 4.
      final int _cursorIndexOfContactId = 0;
      final int _cursorIndexOfAddresses = 1;
      final int _cursorIndexOfPhoneNumbers = 2;
      final int _cursorIndexOfEmails = 3;
      final int _cursorIndexOfDate = 4;
      final int _cursorIndexOfWebsites = 5;
      final int _cursorIndexOfPhotoUri = 6;
      final int _cursorIndexOfGivenName = 7;
      final int _cursorIndexOfFamilyName = 8;
      final int _cursorIndexOfCompanyName = 9;
      final int _cursorIndexOfCompanyTitle = 10;
      final int _cursorIndexOfNote = 11;
      final int _cursorIndexOfRingtoneUri = 12;
      final int _cursorIndexOfRingtoneName = 13;
      final int _cursorIndexOfRingtoneType = 14;
      final int _cursorIndexOfMimeType = 15;
      final int _cursorIndexOfDisplayName = 16;
      final int _cursorIndexOfSize = 17;
      final int _cursorIndexOfPath = 18;
      final int _cursorIndexOfHash = 19;
      final int _cursorIndexOfMediaId = 20;
      final int _cursorIndexOfLastModified = 21;
      final int _cursorIndexOfRecordId = 22;
      final int _cursorIndexOfFileUri = 23;
      final int _cursorIndexOfMediaUri = 24;
      final int _cursorIndexOfTemporary = 25;
      final int _cursorIndexOfMode = 26;
      final int _cursorIndexOfStatus = 27;
      final int _cursorIndexOfTransferSize = 28;
      while (_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        final ArrayList<ContactInfo> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          // ContactInfo is built with no arguments, so every column, including mime type, name,
          // size and path, is applied with setters.
          final ContactInfo _item_2 = new ContactInfo();
          _item_2.setContactId(_cursor.getLong(_cursorIndexOfContactId));
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfAddresses)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfAddresses);
          }
          // addresses, phoneNumbers, emails, event and websites are parsed from JSON text by
          // Converters. A NULL column hands null to the parser.
          _item_2.setAddresses(__converters.addressSetFromJson(_tmp));
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfPhoneNumbers)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfPhoneNumbers);
          }
          _item_2.setPhoneNumbers(__converters.phoneNumberSetFromJson(_tmp_1));
          final String _tmp_2;
          if (_cursor.isNull(_cursorIndexOfEmails)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getString(_cursorIndexOfEmails);
          }
          _item_2.setEmails(__converters.emailSetFromJson(_tmp_2));
          final String _tmp_3;
          if (_cursor.isNull(_cursorIndexOfDate)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getString(_cursorIndexOfDate);
          }
          // The event column, at the position named for a date, feeds setEvents.
          _item_2.setEvents(__converters.eventSetFromJson(_tmp_3));
          final String _tmp_4;
          if (_cursor.isNull(_cursorIndexOfWebsites)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getString(_cursorIndexOfWebsites);
          }
          _item_2.setWebsites(__converters.websiteSetFromJson(_tmp_4));
          if (_cursor.isNull(_cursorIndexOfPhotoUri)) {
            _item_2.setPhotoUri(null);
          } else {
            _item_2.setPhotoUri(_cursor.getString(_cursorIndexOfPhotoUri));
          }
          if (_cursor.isNull(_cursorIndexOfGivenName)) {
            _item_2.setGivenName(null);
          } else {
            _item_2.setGivenName(_cursor.getString(_cursorIndexOfGivenName));
          }
          if (_cursor.isNull(_cursorIndexOfFamilyName)) {
            _item_2.setFamilyName(null);
          } else {
            _item_2.setFamilyName(_cursor.getString(_cursorIndexOfFamilyName));
          }
          if (_cursor.isNull(_cursorIndexOfCompanyName)) {
            _item_2.setCompanyName(null);
          } else {
            _item_2.setCompanyName(_cursor.getString(_cursorIndexOfCompanyName));
          }
          if (_cursor.isNull(_cursorIndexOfCompanyTitle)) {
            _item_2.setCompanyTitle(null);
          } else {
            _item_2.setCompanyTitle(_cursor.getString(_cursorIndexOfCompanyTitle));
          }
          if (_cursor.isNull(_cursorIndexOfNote)) {
            _item_2.setNote(null);
          } else {
            _item_2.setNote(_cursor.getString(_cursorIndexOfNote));
          }
          if (_cursor.isNull(_cursorIndexOfRingtoneUri)) {
            _item_2.setRingtoneUri(null);
          } else {
            _item_2.setRingtoneUri(_cursor.getString(_cursorIndexOfRingtoneUri));
          }
          // contact_audio_name and contact_audio_type supply the ringtone name and ringtone type.
          if (_cursor.isNull(_cursorIndexOfRingtoneName)) {
            _item_2.setRingtoneName(null);
          } else {
            _item_2.setRingtoneName(_cursor.getString(_cursorIndexOfRingtoneName));
          }
          if (_cursor.isNull(_cursorIndexOfRingtoneType)) {
            _item_2.setRingtoneType(null);
          } else {
            _item_2.setRingtoneType(_cursor.getString(_cursorIndexOfRingtoneType));
          }
          if (_cursor.isNull(_cursorIndexOfMimeType)) {
            _item_2.setMimeType(null);
          } else {
            _item_2.setMimeType(_cursor.getString(_cursorIndexOfMimeType));
          }
          if (_cursor.isNull(_cursorIndexOfDisplayName)) {
            _item_2.setDisplayName(null);
          } else {
            _item_2.setDisplayName(_cursor.getString(_cursorIndexOfDisplayName));
          }
          _item_2.setSize(_cursor.getLong(_cursorIndexOfSize));
          if (_cursor.isNull(_cursorIndexOfPath)) {
            _item_2.setPath(null);
          } else {
            _item_2.setPath(_cursor.getString(_cursorIndexOfPath));
          }
          _item_2.setHash(_cursor.getLong(_cursorIndexOfHash));
          _item_2.setMediaId(_cursor.getLong(_cursorIndexOfMediaId));
          _item_2.setLastModified(_cursor.getLong(_cursorIndexOfLastModified));
          _item_2.setRecordId(_cursor.getLong(_cursorIndexOfRecordId));
          final String _tmp_5;
          if (_cursor.isNull(_cursorIndexOfFileUri)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _cursor.getString(_cursorIndexOfFileUri);
          }
          // fileUri and mediaUri go through stringToUri, as in the other fill methods, with
          // mediaUri stored as the thumbnail.
          _item_2.setFileUri(__converters.stringToUri(_tmp_5));
          final String _tmp_6;
          if (_cursor.isNull(_cursorIndexOfMediaUri)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _cursor.getString(_cursorIndexOfMediaUri);
          }
          _item_2.setThumbnailUri(__converters.stringToUri(_tmp_6));
          final int _tmp_7;
          _tmp_7 = _cursor.getInt(_cursorIndexOfTemporary);
          _item_2.setTemporary(_tmp_7 != 0);
          _item_2.setMode(_cursor.getInt(_cursorIndexOfMode));
          _item_2.setStatus(_cursor.getInt(_cursorIndexOfStatus));
          _item_2.setTransferSize(_cursor.getLong(_cursorIndexOfTransferSize));
          _tmpRelation.add(_item_2);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Folder version of the batch lookup. Besides the shared columns it reads a level and six
  // id-list columns.
  public final void fillFolders(final LongSparseArray<ArrayList<FolderInfo>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      LongSparseArray<ArrayList<FolderInfo>> _tmpInnerMap = new LongSparseArray<ArrayList<FolderInfo>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          fillFolders(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<FolderInfo>>(999);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        fillFolders(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Twenty-two columns. folder_ids and the per-kind id lists occupy positions 2 to 7 as text.
    _stringBuilder.append("SELECT `folder_id`,`level`,`folder_ids`,`image_ids`,`video_ids`,`audio_ids`,`document_ids`,`apk_ids`,`mime_type`,`display_name`,`size`,`path`,`hash`,`media_id`,`last_modified`,`record_id`,`fileUri`,`mediaUri`,`is_temporary`,`origin`,`status`,`transfer_size` FROM `folder` WHERE `record_id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int _item = 0; _item < _map.size(); _item++) {
      final long _item_1 = _map.keyAt(_item);
      _stmt.bindLong(_argIndex, _item_1);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "record_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      // folder_id is at 0 and transfer_size at 21, in the SELECT order above.
      final int _cursorIndexOfFolderId = 0;
      final int _cursorIndexOfLevel = 1;
      final int _cursorIndexOfFolderIds = 2;
      final int _cursorIndexOfImageIds = 3;
      final int _cursorIndexOfVideoIds = 4;
      final int _cursorIndexOfAudioIds = 5;
      final int _cursorIndexOfDocumentIds = 6;
      final int _cursorIndexOfApkIds = 7;
      final int _cursorIndexOfMimeType = 8;
      final int _cursorIndexOfDisplayName = 9;
      final int _cursorIndexOfSize = 10;
      final int _cursorIndexOfPath = 11;
      final int _cursorIndexOfHash = 12;
      final int _cursorIndexOfMediaId = 13;
      final int _cursorIndexOfLastModified = 14;
      final int _cursorIndexOfRecordId = 15;
      final int _cursorIndexOfFileUri = 16;
      final int _cursorIndexOfMediaUri = 17;
      final int _cursorIndexOfTemporary = 18;
      final int _cursorIndexOfMode = 19;
      final int _cursorIndexOfStatus = 20;
      final int _cursorIndexOfTransferSize = 21;
      while (_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        final ArrayList<FolderInfo> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          // FolderInfo is built with no arguments, so every column is applied with setters.
          final FolderInfo _item_2 = new FolderInfo();
          _item_2.setFolderId(_cursor.getLong(_cursorIndexOfFolderId));
          // level is read as an int.
          _item_2.setLevel(_cursor.getInt(_cursorIndexOfLevel));
          // Each id-list column is copied as a raw string, with NULL kept as null. No parsing
          // happens here.
          if (_cursor.isNull(_cursorIndexOfFolderIds)) {
            _item_2.setFolderIds(null);
          } else {
            _item_2.setFolderIds(_cursor.getString(_cursorIndexOfFolderIds));
          }
          if (_cursor.isNull(_cursorIndexOfImageIds)) {
            _item_2.setImageIds(null);
          } else {
            _item_2.setImageIds(_cursor.getString(_cursorIndexOfImageIds));
          }
          if (_cursor.isNull(_cursorIndexOfVideoIds)) {
            _item_2.setVideoIds(null);
          } else {
            _item_2.setVideoIds(_cursor.getString(_cursorIndexOfVideoIds));
          }
          if (_cursor.isNull(_cursorIndexOfAudioIds)) {
            _item_2.setAudioIds(null);
          } else {
            _item_2.setAudioIds(_cursor.getString(_cursorIndexOfAudioIds));
          }
          if (_cursor.isNull(_cursorIndexOfDocumentIds)) {
            _item_2.setDocumentIds(null);
          } else {
            _item_2.setDocumentIds(_cursor.getString(_cursorIndexOfDocumentIds));
          }
          if (_cursor.isNull(_cursorIndexOfApkIds)) {
            _item_2.setApkIds(null);
          } else {
            _item_2.setApkIds(_cursor.getString(_cursorIndexOfApkIds));
          }
          if (_cursor.isNull(_cursorIndexOfMimeType)) {
            _item_2.setMimeType(null);
          } else {
            _item_2.setMimeType(_cursor.getString(_cursorIndexOfMimeType));
          }
          if (_cursor.isNull(_cursorIndexOfDisplayName)) {
            _item_2.setDisplayName(null);
          } else {
            _item_2.setDisplayName(_cursor.getString(_cursorIndexOfDisplayName));
          }
          _item_2.setSize(_cursor.getLong(_cursorIndexOfSize));
          if (_cursor.isNull(_cursorIndexOfPath)) {
            _item_2.setPath(null);
          } else {
            _item_2.setPath(_cursor.getString(_cursorIndexOfPath));
          }
          _item_2.setHash(_cursor.getLong(_cursorIndexOfHash));
          _item_2.setMediaId(_cursor.getLong(_cursorIndexOfMediaId));
          _item_2.setLastModified(_cursor.getLong(_cursorIndexOfLastModified));
          _item_2.setRecordId(_cursor.getLong(_cursorIndexOfRecordId));
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfFileUri)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfFileUri);
          }
          _item_2.setFileUri(__converters.stringToUri(_tmp));
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfMediaUri)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfMediaUri);
          }
          _item_2.setThumbnailUri(__converters.stringToUri(_tmp_1));
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfTemporary);
          _item_2.setTemporary(_tmp_2 != 0);
          _item_2.setMode(_cursor.getInt(_cursorIndexOfMode));
          _item_2.setStatus(_cursor.getInt(_cursorIndexOfStatus));
          _item_2.setTransferSize(_cursor.getLong(_cursorIndexOfTransferSize));
          _tmpRelation.add(_item_2);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Apk version of the batch lookup. It is called after fillContacts in getRecordsWithDetails but
  // reads and fills only its own map.
  public final void fillApks(final LongSparseArray<ArrayList<ApkInfo>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      LongSparseArray<ArrayList<ApkInfo>> _tmpInnerMap = new LongSparseArray<ArrayList<ApkInfo>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          fillApks(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<ApkInfo>>(999);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        fillApks(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Sixteen columns, with packageName at 0 and apk_id at 1 ahead of the shared columns.
    _stringBuilder.append("SELECT `packageName`,`apk_id`,`mime_type`,`display_name`,`size`,`path`,`hash`,`media_id`,`last_modified`,`record_id`,`fileUri`,`mediaUri`,`is_temporary`,`origin`,`status`,`transfer_size` FROM `apk` WHERE `record_id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int _item = 0; _item < _map.size(); _item++) {
      final long _item_1 = _map.keyAt(_item);
      _stmt.bindLong(_argIndex, _item_1);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "record_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Positions mirror the apk SELECT from packageName at 0 to transfer_size at 15.
      final int _cursorIndexOfPackageName = 0;
      final int _cursorIndexOfApkId = 1;
      final int _cursorIndexOfMimeType = 2;
      final int _cursorIndexOfDisplayName = 3;
      final int _cursorIndexOfSize = 4;
      final int _cursorIndexOfPath = 5;
      final int _cursorIndexOfHash = 6;
      final int _cursorIndexOfMediaId = 7;
      final int _cursorIndexOfLastModified = 8;
      final int _cursorIndexOfRecordId = 9;
      final int _cursorIndexOfFileUri = 10;
      final int _cursorIndexOfMediaUri = 11;
      final int _cursorIndexOfTemporary = 12;
      final int _cursorIndexOfMode = 13;
      final int _cursorIndexOfStatus = 14;
      final int _cursorIndexOfTransferSize = 15;
      while (_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        final ArrayList<ApkInfo> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          // ApkInfo is built with no arguments. packageName is nullable and copied as text.
          final ApkInfo _item_2 = new ApkInfo();
          if (_cursor.isNull(_cursorIndexOfPackageName)) {
            _item_2.setPackageName(null);
          } else {
            _item_2.setPackageName(_cursor.getString(_cursorIndexOfPackageName));
          }
          _item_2.setApkId(_cursor.getLong(_cursorIndexOfApkId));
          if (_cursor.isNull(_cursorIndexOfMimeType)) {
            _item_2.setMimeType(null);
          } else {
            _item_2.setMimeType(_cursor.getString(_cursorIndexOfMimeType));
          }
          if (_cursor.isNull(_cursorIndexOfDisplayName)) {
            _item_2.setDisplayName(null);
          } else {
            _item_2.setDisplayName(_cursor.getString(_cursorIndexOfDisplayName));
          }
          _item_2.setSize(_cursor.getLong(_cursorIndexOfSize));
          if (_cursor.isNull(_cursorIndexOfPath)) {
            _item_2.setPath(null);
          } else {
            _item_2.setPath(_cursor.getString(_cursorIndexOfPath));
          }
          _item_2.setHash(_cursor.getLong(_cursorIndexOfHash));
          _item_2.setMediaId(_cursor.getLong(_cursorIndexOfMediaId));
          _item_2.setLastModified(_cursor.getLong(_cursorIndexOfLastModified));
          _item_2.setRecordId(_cursor.getLong(_cursorIndexOfRecordId));
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfFileUri)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfFileUri);
          }
          _item_2.setFileUri(__converters.stringToUri(_tmp));
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfMediaUri)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfMediaUri);
          }
          _item_2.setThumbnailUri(__converters.stringToUri(_tmp_1));
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfTemporary);
          // is_temporary becomes true for any non-zero integer, as in the other child mappings.
          _item_2.setTemporary(_tmp_2 != 0);
          _item_2.setMode(_cursor.getInt(_cursorIndexOfMode));
          _item_2.setStatus(_cursor.getInt(_cursorIndexOfStatus));
          _item_2.setTransferSize(_cursor.getLong(_cursorIndexOfTransferSize));
          _tmpRelation.add(_item_2);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Returns an empty list: no converter classes have to be supplied from outside, because this
  // class constructs its Converters itself.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.<Class<?>>emptyList();
  }
}
