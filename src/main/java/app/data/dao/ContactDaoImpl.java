/*
 * Stores and reads contact records in the `contact` table through a Room database handle. The
 * constructor prepares an INSERT adapter that binds 29 fields, serialising the five multi-valued
 * sets (addresses, phone numbers, emails, events, websites) to JSON text and the two Uri fields to
 * strings via the shared Converters. It also prepares a DELETE adapter keyed on the contact id.
 * insert and delete each run inside their own transaction. getPendingContacts reads rows with
 * status -5 and rebuilds each ContactInfo entirely through setters, decoding the JSON columns with
 * the matching converter methods, so every encoder used on write needs its decoder on read.
 */
package app.data.dao;

import android.database.Cursor;
import android.net.Uri;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;

import com.quavitia.tools.file.share.data.ContactInfo;
import com.quavitia.tools.file.share.data.room.Converters;

import androidx.room.util.CursorUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ContactDaoImpl implements ContactDao {
  // Database behind both adapters and the pending query; the transactions for insert and delete
  // are opened on it.
  public final RoomDatabase __db;

  // Single converter instance used both to encode sets and URIs at insert time and to decode them
  // when rows are read, keeping both directions on the same mapping.
  public final Converters converter = new Converters();

  // Built once in the constructor; bind must fill the 29 placeholders in the column order given by
  // createQuery.
  public final EntityInsertionAdapter<ContactInfo> __insertionAdapterOfContactInfo;

  // Uses only the contact id from each entity; all other fields are ignored when deleting.
  public final EntityDeletionOrUpdateAdapter<ContactInfo> __deletionAdapterOfContactInfo;

  public ContactDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfContactInfo = new EntityInsertionAdapter<ContactInfo>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR ABORT throws on a constraint conflict, so the transaction in insert rolls
        // back. Only the first placeholder, for contact_id, goes through nullif(?, 0): a contact
        // id of 0 stores NULL in that column instead of 0.
        return "INSERT OR ABORT INTO `contact` (`contact_id`,`addresses`,`phoneNumbers`,`emails`,`event`,`websites`,`photoUri`,`givenName`,`familyName`,`companyName`,`companyTitle`,`note`,`ringtoneUri`,`contact_audio_name`,`contact_audio_type`,`mime_type`,`display_name`,`size`,`path`,`hash`,`media_id`,`last_modified`,`record_id`,`fileUri`,`mediaUri`,`is_temporary`,`origin`,`status`,`transfer_size`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final ContactInfo entity) {
        // Bound unchanged; nullif in the SQL maps 0 to NULL, so this binding must stay at index 1
        // to line up with it.
        statement.bindLong(1, entity.getContactId());
        // Each set is encoded to JSON text by its own converter method, and a null result binds
        // NULL; the same encode-then-check step repeats for phone numbers, emails, events and
        // websites at positions 3 to 6.
        final String _tmp = converter.addressSetToJson(entity.getAddresses());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp);
        }
        final String _tmp_1 = converter.phoneNumberSetToJson(entity.getPhoneNumbers());
        if (_tmp_1 == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp_1);
        }
        final String _tmp_2 = converter.emailSetToJson(entity.getEmails());
        if (_tmp_2 == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp_2);
        }
        // Events go into the column named `event`; the read loop takes that column back through
        // eventSetFromJson.
        final String _tmp_3 = converter.eventSetToJson(entity.getEvents());
        if (_tmp_3 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_3);
        }
        final String _tmp_4 = converter.websiteSetToJson(entity.getWebsites());
        if (_tmp_4 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_4);
        }
        // Photo and ringtone URIs are plain strings on this entity and are bound directly with no
        // converter, unlike fileUri and the thumbnail URI further down.
        if (entity.getPhotoUri() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getPhotoUri());
        }
        if (entity.getGivenName() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getGivenName());
        }
        if (entity.getFamilyName() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getFamilyName());
        }
        if (entity.getCompanyName() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getCompanyName());
        }
        if (entity.getCompanyTitle() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getCompanyTitle());
        }
        if (entity.getNote() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getNote());
        }
        if (entity.getRingtoneUri() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getRingtoneUri());
        }
        // Ringtone name and type land in the columns contact_audio_name and contact_audio_type,
        // positions 14 and 15.
        if (entity.getRingtoneName() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getRingtoneName());
        }
        if (entity.getRingtoneType() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getRingtoneType());
        }
        if (entity.getMimeType() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getMimeType());
        }
        if (entity.getDisplayName() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getDisplayName());
        }
        statement.bindLong(18, entity.getSize());
        if (entity.getPath() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getPath());
        }
        statement.bindLong(20, entity.getHash());
        statement.bindLong(21, entity.getMediaId());
        statement.bindLong(22, entity.getLastModified());
        statement.bindLong(23, entity.getRecordId());
        // fileUri and the thumbnail URI are Uri objects converted to text; the thumbnail goes to
        // the mediaUri column at position 25.
        final String _tmp_5 = converter.uriToString(entity.getFileUri());
        if (_tmp_5 == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, _tmp_5);
        }
        final String _tmp_6 = converter.uriToString(entity.getThumbnailUri());
        if (_tmp_6 == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, _tmp_6);
        }
        // is_temporary stores true as 1 and false as 0.
        final int _tmp_7 = entity.getTemporary() ? 1 : 0;
        statement.bindLong(26, _tmp_7);
        // getMode fills the origin column; the read loop restores it with setMode.
        statement.bindLong(27, entity.getMode());
        statement.bindLong(28, entity.getStatus());
        statement.bindLong(29, entity.getTransferSize());
      }
    };
    this.__deletionAdapterOfContactInfo = new EntityDeletionOrUpdateAdapter<ContactInfo>(__db) {
      @Override
      public String createQuery() {
        // Each execution removes the rows whose contact_id equals the bound id; an id with no
        // stored row removes nothing.
        return "DELETE FROM `contact` WHERE `contact_id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final ContactInfo entity) {
        statement.bindLong(1, entity.getContactId());
      }
    };
  }

  @Override
  public long insert(final ContactInfo item) {
    // Throws when called from a thread holding a suspending transaction, keeping this blocking
    // insert out of one.
    __db.assertNotSuspendingTransaction();
    // Wrapping the single insert makes it roll back when insertAndReturnId throws, since
    // setTransactionSuccessful is then skipped.
    __db.beginTransaction();
    try {
      // Returns the row id SQLite assigned to the inserted row.
      final long _result = __insertionAdapterOfContactInfo.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Ends the transaction on every path, committing only when it was marked successful.
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final ContactInfo... items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Executes the DELETE once per item and adds up the changed rows: passing two contacts of
      // which one is stored returns 1, and no items returns 0.
      final int _result = __deletionAdapterOfContactInfo.handleMultiple(items);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<ContactInfo> getPendingContacts() {
    // Only rows with status -5, newest last_modified first; rows with the same last_modified have
    // no fixed order.
    final String _sql = "SELECT * from contact where status = -5 order by last_modified desc";
    final int _argCount = 0;
    // Pooled query with no arguments, released in finally; it must not be touched after release.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    __db.assertNotSuspendingTransaction();
    // The cursor is neither copied nor cancellable, and the finally block closes it.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // All 29 column positions are looked up before any row is read, so a column absent from the
      // table throws here before any item is built.
      final int _cursorIndexOfContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_id");
      final int _cursorIndexOfAddresses = CursorUtil.getColumnIndexOrThrow(_cursor, "addresses");
      final int _cursorIndexOfPhoneNumbers = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumbers");
      final int _cursorIndexOfEmails = CursorUtil.getColumnIndexOrThrow(_cursor, "emails");
      final int _cursorIndexOfEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "event");
      final int _cursorIndexOfWebsites = CursorUtil.getColumnIndexOrThrow(_cursor, "websites");
      final int _cursorIndexOfPhotoUri = CursorUtil.getColumnIndexOrThrow(_cursor, "photoUri");
      final int _cursorIndexOfGivenName = CursorUtil.getColumnIndexOrThrow(_cursor, "givenName");
      final int _cursorIndexOfFamilyName = CursorUtil.getColumnIndexOrThrow(_cursor, "familyName");
      final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "companyName");
      final int _cursorIndexOfCompanyTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "companyTitle");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfRingtoneUri = CursorUtil.getColumnIndexOrThrow(_cursor, "ringtoneUri");
      // The ringtone name and type properties are read from contact_audio_name and
      // contact_audio_type, mirroring the insert mapping.
      final int _cursorIndexOfRingtoneName = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_audio_name");
      final int _cursorIndexOfRingtoneType = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_audio_type");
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
      // Presized to the row count; no matching rows gives an empty list, not null.
      final List<ContactInfo> _result = new ArrayList<ContactInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ContactInfo _item;
        // Built with the no-argument constructor; every field, including the id, is applied by a
        // setter afterwards.
        _item = new ContactInfo();
        final long _tmpContactId;
        _tmpContactId = _cursor.getLong(_cursorIndexOfContactId);
        _item.setContactId(_tmpContactId);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfAddresses)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfAddresses);
        }
        // The JSON text, or null when the column is NULL, goes straight to addressSetFromJson; the
        // other four sets follow the same read-then-decode step with their own converters.
        _item.setAddresses(converter.addressSetFromJson(_tmp));
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfPhoneNumbers)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfPhoneNumbers);
        }
        _item.setPhoneNumbers(converter.phoneNumberSetFromJson(_tmp_1));
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfEmails)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfEmails);
        }
        _item.setEmails(converter.emailSetFromJson(_tmp_2));
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfEvent)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfEvent);
        }
        // The `event` column is decoded into the events set, matching eventSetToJson at insert
        // position 5.
        _item.setEvents(converter.eventSetFromJson(_tmp_3));
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfWebsites)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfWebsites);
        }
        _item.setWebsites(converter.websiteSetFromJson(_tmp_4));
        final String _tmpPhotoUri;
        if (_cursor.isNull(_cursorIndexOfPhotoUri)) {
          _tmpPhotoUri = null;
        } else {
          _tmpPhotoUri = _cursor.getString(_cursorIndexOfPhotoUri);
        }
        _item.setPhotoUri(_tmpPhotoUri);
        final String _tmpGivenName;
        if (_cursor.isNull(_cursorIndexOfGivenName)) {
          _tmpGivenName = null;
        } else {
          _tmpGivenName = _cursor.getString(_cursorIndexOfGivenName);
        }
        _item.setGivenName(_tmpGivenName);
        final String _tmpFamilyName;
        if (_cursor.isNull(_cursorIndexOfFamilyName)) {
          _tmpFamilyName = null;
        } else {
          _tmpFamilyName = _cursor.getString(_cursorIndexOfFamilyName);
        }
        _item.setFamilyName(_tmpFamilyName);
        final String _tmpCompanyName;
        if (_cursor.isNull(_cursorIndexOfCompanyName)) {
          _tmpCompanyName = null;
        } else {
          _tmpCompanyName = _cursor.getString(_cursorIndexOfCompanyName);
        }
        _item.setCompanyName(_tmpCompanyName);
        final String _tmpCompanyTitle;
        if (_cursor.isNull(_cursorIndexOfCompanyTitle)) {
          _tmpCompanyTitle = null;
        } else {
          _tmpCompanyTitle = _cursor.getString(_cursorIndexOfCompanyTitle);
        }
        _item.setCompanyTitle(_tmpCompanyTitle);
        final String _tmpNote;
        if (_cursor.isNull(_cursorIndexOfNote)) {
          _tmpNote = null;
        } else {
          _tmpNote = _cursor.getString(_cursorIndexOfNote);
        }
        _item.setNote(_tmpNote);
        final String _tmpRingtoneUri;
        if (_cursor.isNull(_cursorIndexOfRingtoneUri)) {
          _tmpRingtoneUri = null;
        } else {
          _tmpRingtoneUri = _cursor.getString(_cursorIndexOfRingtoneUri);
        }
        _item.setRingtoneUri(_tmpRingtoneUri);
        final String _tmpRingtoneName;
        if (_cursor.isNull(_cursorIndexOfRingtoneName)) {
          _tmpRingtoneName = null;
        } else {
          _tmpRingtoneName = _cursor.getString(_cursorIndexOfRingtoneName);
        }
        _item.setRingtoneName(_tmpRingtoneName);
        final String _tmpRingtoneType;
        if (_cursor.isNull(_cursorIndexOfRingtoneType)) {
          _tmpRingtoneType = null;
        } else {
          _tmpRingtoneType = _cursor.getString(_cursorIndexOfRingtoneType);
        }
        _item.setRingtoneType(_tmpRingtoneType);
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
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfFileUri)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfFileUri);
        }
        final Uri _tmpFileUri;
        // Turns the stored string, or null, back into a Uri with stringToUri, the inverse of
        // uriToString in the insert.
        _tmpFileUri = converter.stringToUri(_tmp_5);
        _item.setFileUri(_tmpFileUri);
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfMediaUri)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfMediaUri);
        }
        final Uri _tmpMediaUri;
        _tmpMediaUri = converter.stringToUri(_tmp_6);
        // The mediaUri column feeds setThumbnailUri, reversing position 25 of the insert.
        _item.setThumbnailUri(_tmpMediaUri);
        final boolean _tmpIsTemporary;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfIsTemporary);
        // Any nonzero value is true: a stored 1 gives true and 0 gives false.
        _tmpIsTemporary = _tmp_7 != 0;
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
      // Closes the cursor before releasing the pooled query, on success and on exception alike.
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    // No converter classes are requested from outside; this class builds its own Converters in a
    // field initializer.
    return Collections.emptyList();
  }
}
