package app.media.dao;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.s_2;
import com.fenvaro.photos.gallery.data.bean.CacheVideoItem;
import com.fenvaro.photos.gallery.data.bean.FeaturedImageItem;
import com.fenvaro.photos.gallery.data.bean.FeaturedVideoItem;
import com.fenvaro.photos.gallery.data.bean.VideoItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps rows of the VideoItem, FeaturedImageItem and CacheVideoItem tables onto their beans, one
 * setter per column. Every query acquires a pooled statement, reads the cursor inside try, and
 * hands both back in finally.
 */
public final class MediaDaoImpl implements MediaDao {

  public final RoomDatabase database;

  public final s_2<FeaturedVideoItem> featuredVideoItemAdapter;

  // Videos that carry a location: both coordinates must be non-zero.
  @Override
  public List<VideoItem> getGeotaggedVideos() {
    // A row with a NULL coordinate is left out too, because NULL != 0.0 is not true in SQL. A
    // point that really lies on the equator or on the prime meridian has one zero coordinate and
    // is also excluded.
    final String sql = "SELECT * FROM VideoItem WHERE latitude != 0.0 AND longitude !=0.0";
    // The second argument is the number of '?' placeholders in the SQL. It is 0 here, so nothing
    // is bound.
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 0);
    // These reads block the calling thread. Room throws if this method is called while a
    // suspending transaction is active.
    database.assertNotSuspendingTransaction();
    final Cursor cursor = n5.c_2.f(database, statement, false, null);
    try {
      // Each column position is taken once, before any row is read, and reused for every row. A
      // column added to the table needs its own position here and a matching read in the loop.
      final int _cursorIndexOfDuration = n5.b_2.e(cursor, "duration");
      final int _cursorIndexOfResolution = n5.b_2.e(cursor, "resolution");
      final int _cursorIndexOfId = n5.b_2.e(cursor, "_id");
      final int _cursorIndexOfTitle = n5.b_2.e(cursor, "title");
      final int _cursorIndexOfDisplayName = n5.b_2.e(cursor, "_display_name");
      final int _cursorIndexOfMimeType = n5.b_2.e(cursor, "mime_type");
      final int _cursorIndexOfWidth = n5.b_2.e(cursor, "width");
      final int _cursorIndexOfHeight = n5.b_2.e(cursor, "height");
      final int _cursorIndexOfSize = n5.b_2.e(cursor, "_size");
      final int _cursorIndexOfData = n5.b_2.e(cursor, "_data");
      final int _cursorIndexOfBucketId = n5.b_2.e(cursor, "bucket_id");
      final int _cursorIndexOfBucketDisplayName = n5.b_2.e(cursor, "bucket_display_name");
      final int _cursorIndexOfLatitude = n5.b_2.e(cursor, "latitude");
      final int _cursorIndexOfLongitude = n5.b_2.e(cursor, "longitude");
      final int _cursorIndexOfFavorite = n5.b_2.e(cursor, "favorite");
      final int _cursorIndexOfPrivate = n5.b_2.e(cursor, "private");
      final int _cursorIndexOfPrivatePath = n5.b_2.e(cursor, "privatePath");
      final int _cursorIndexOfRecycled = n5.b_2.e(cursor, "recycled");
      final int _cursorIndexOfRecycledDate = n5.b_2.e(cursor, "recycledDate");
      final int _cursorIndexOfRecycleBinPath = n5.b_2.e(cursor, "recycleBinPath");
      final int _cursorIndexOfAddress = n5.b_2.e(cursor, "address");
      final int _cursorIndexOfAdmin = n5.b_2.e(cursor, "admin");
      final int _cursorIndexOfLocality = n5.b_2.e(cursor, "locality");
      final int _cursorIndexOfThoroughfare = n5.b_2.e(cursor, "thoroughfare");
      final int _cursorIndexOfCountryName = n5.b_2.e(cursor, "countryName");
      final int _cursorIndexOfClickTimes = n5.b_2.e(cursor, "clickTimes");
      final int _cursorIndexOfLabel = n5.b_2.e(cursor, "label");
      final int _cursorIndexOfDatetaken = n5.b_2.e(cursor, "datetaken");
      final int _cursorIndexOfDateAdded = n5.b_2.e(cursor, "date_added");
      final int _cursorIndexOfDateModified = n5.b_2.e(cursor, "date_modified");
      final int _cursorIndexOfMediaYear = n5.b_2.e(cursor, "mediaYear");
      final int _cursorIndexOfMediaMonth = n5.b_2.e(cursor, "mediaMonth");
      final int _cursorIndexOfMediaDay = n5.b_2.e(cursor, "mediaDay");
      final int _cursorIndexOfMediaTimelineMonth = n5.b_2.e(cursor, "mediaTimelineMonth");
      // The list is sized to the row count up front. When no row matches, the method returns an
      // empty list, never null.
      final ArrayList<VideoItem> result = new ArrayList<VideoItem>(cursor.getCount());
      while (cursor.moveToNext()) {
        final VideoItem _item;
        final int _tmpId;
        // The id is read before any other column because it is a constructor argument. Every other
        // field is filled through setters after the object exists.
        _tmpId = cursor.getInt(_cursorIndexOfId);
        _item = new VideoItem(_tmpId, 0);
        final long _tmpDuration;
        _tmpDuration = cursor.getLong(_cursorIndexOfDuration);
        _item.setDuration(_tmpDuration);
        final String _tmpResolution;
        // Text columns are tested for SQL NULL before reading, so a missing value always reaches
        // the bean as null. Numeric columns below are read with no such test.
        if (cursor.isNull(_cursorIndexOfResolution)) {
          _tmpResolution = null;
        } else {
          _tmpResolution = cursor.getString(_cursorIndexOfResolution);
        }
        _item.setResolution(_tmpResolution);
        final String _tmpTitle;
        if (cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final String _tmpDisplayName;
        if (cursor.isNull(_cursorIndexOfDisplayName)) {
          _tmpDisplayName = null;
        } else {
          _tmpDisplayName = cursor.getString(_cursorIndexOfDisplayName);
        }
        _item.setDisplayName(_tmpDisplayName);
        final String _tmpMimeType;
        if (cursor.isNull(_cursorIndexOfMimeType)) {
          _tmpMimeType = null;
        } else {
          _tmpMimeType = cursor.getString(_cursorIndexOfMimeType);
        }
        _item.setMimeType(_tmpMimeType);
        final int _tmpWidth;
        _tmpWidth = cursor.getInt(_cursorIndexOfWidth);
        _item.setWidth(_tmpWidth);
        final int _tmpHeight;
        _tmpHeight = cursor.getInt(_cursorIndexOfHeight);
        _item.setHeight(_tmpHeight);
        final int _tmpSize;
        // The size is read as an int, so the bean can hold at most 2147483647 bytes, which is just
        // under 2 GiB.
        _tmpSize = cursor.getInt(_cursorIndexOfSize);
        _item.setSize(_tmpSize);
        final String _tmpData;
        if (cursor.isNull(_cursorIndexOfData)) {
          _tmpData = null;
        } else {
          _tmpData = cursor.getString(_cursorIndexOfData);
        }
        _item.setData(_tmpData);
        final int _tmpBucketId;
        _tmpBucketId = cursor.getInt(_cursorIndexOfBucketId);
        _item.setBucketId(_tmpBucketId);
        final String _tmpBucketDisplayName;
        if (cursor.isNull(_cursorIndexOfBucketDisplayName)) {
          _tmpBucketDisplayName = null;
        } else {
          _tmpBucketDisplayName = cursor.getString(_cursorIndexOfBucketDisplayName);
        }
        _item.setBucketDisplayName(_tmpBucketDisplayName);
        final double _tmpLatitude;
        // The WHERE clause guarantees that latitude and longitude are both non-zero for every item
        // in this list.
        _tmpLatitude = cursor.getDouble(_cursorIndexOfLatitude);
        _item.setLatitude(_tmpLatitude);
        final double _tmpLongitude;
        _tmpLongitude = cursor.getDouble(_cursorIndexOfLongitude);
        _item.setLongitude(_tmpLongitude);
        final boolean _tmpFavorite;
        final int _tmp;
        _tmp = cursor.getInt(_cursorIndexOfFavorite);
        // The flag is stored as an integer. Any non-zero value counts as true, so 1 and 2 both
        // give true and only 0 gives false.
        _tmpFavorite = _tmp != 0;
        _item.setFavorite(_tmpFavorite);
        final boolean _tmpPrivate;
        final int _tmp_1;
        _tmp_1 = cursor.getInt(_cursorIndexOfPrivate);
        _tmpPrivate = _tmp_1 != 0;
        _item.setPrivate(_tmpPrivate);
        final String _tmpPrivatePath;
        if (cursor.isNull(_cursorIndexOfPrivatePath)) {
          _tmpPrivatePath = null;
        } else {
          _tmpPrivatePath = cursor.getString(_cursorIndexOfPrivatePath);
        }
        _item.setPrivatePath(_tmpPrivatePath);
        final boolean _tmpRecycled;
        final int _tmp_2;
        _tmp_2 = cursor.getInt(_cursorIndexOfRecycled);
        _tmpRecycled = _tmp_2 != 0;
        _item.setRecycled(_tmpRecycled);
        final long _tmpRecycledDate;
        _tmpRecycledDate = cursor.getLong(_cursorIndexOfRecycledDate);
        _item.setRecycledDate(_tmpRecycledDate);
        final String _tmpRecycleBinPath;
        if (cursor.isNull(_cursorIndexOfRecycleBinPath)) {
          _tmpRecycleBinPath = null;
        } else {
          _tmpRecycleBinPath = cursor.getString(_cursorIndexOfRecycleBinPath);
        }
        _item.setRecycleBinPath(_tmpRecycleBinPath);
        final String _tmpAddress;
        if (cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = cursor.getString(_cursorIndexOfAddress);
        }
        _item.setAddress(_tmpAddress);
        final String _tmpAdmin;
        if (cursor.isNull(_cursorIndexOfAdmin)) {
          _tmpAdmin = null;
        } else {
          _tmpAdmin = cursor.getString(_cursorIndexOfAdmin);
        }
        _item.setAdmin(_tmpAdmin);
        final String _tmpLocality;
        if (cursor.isNull(_cursorIndexOfLocality)) {
          _tmpLocality = null;
        } else {
          _tmpLocality = cursor.getString(_cursorIndexOfLocality);
        }
        _item.setLocality(_tmpLocality);
        final String _tmpThoroughfare;
        if (cursor.isNull(_cursorIndexOfThoroughfare)) {
          _tmpThoroughfare = null;
        } else {
          _tmpThoroughfare = cursor.getString(_cursorIndexOfThoroughfare);
        }
        _item.setThoroughfare(_tmpThoroughfare);
        final String _tmpCountryName;
        if (cursor.isNull(_cursorIndexOfCountryName)) {
          _tmpCountryName = null;
        } else {
          _tmpCountryName = cursor.getString(_cursorIndexOfCountryName);
        }
        _item.setCountryName(_tmpCountryName);
        final int _tmpClickTimes;
        _tmpClickTimes = cursor.getInt(_cursorIndexOfClickTimes);
        _item.setClickTimes(_tmpClickTimes);
        final String _tmpLabel;
        if (cursor.isNull(_cursorIndexOfLabel)) {
          _tmpLabel = null;
        } else {
          _tmpLabel = cursor.getString(_cursorIndexOfLabel);
        }
        _item.setLabel(_tmpLabel);
        final long _tmpDateTaken;
        _tmpDateTaken = cursor.getLong(_cursorIndexOfDatetaken);
        // The three date columns are read as long values and passed through unchanged. No unit
        // conversion happens here.
        _item.setDateTaken(_tmpDateTaken);
        final long _tmpDateAdded;
        _tmpDateAdded = cursor.getLong(_cursorIndexOfDateAdded);
        _item.setDateAdded(_tmpDateAdded);
        final long _tmpDateModified;
        _tmpDateModified = cursor.getLong(_cursorIndexOfDateModified);
        _item.setDateModified(_tmpDateModified);
        final String _tmpMediaYear;
        if (cursor.isNull(_cursorIndexOfMediaYear)) {
          _tmpMediaYear = null;
        } else {
          _tmpMediaYear = cursor.getString(_cursorIndexOfMediaYear);
        }
        _item.setMediaYear(_tmpMediaYear);
        final String _tmpMediaMonth;
        if (cursor.isNull(_cursorIndexOfMediaMonth)) {
          _tmpMediaMonth = null;
        } else {
          _tmpMediaMonth = cursor.getString(_cursorIndexOfMediaMonth);
        }
        _item.setMediaMonth(_tmpMediaMonth);
        final String _tmpMediaDay;
        if (cursor.isNull(_cursorIndexOfMediaDay)) {
          _tmpMediaDay = null;
        } else {
          _tmpMediaDay = cursor.getString(_cursorIndexOfMediaDay);
        }
        _item.setMediaDay(_tmpMediaDay);
        final String _tmpMediaTimelineMonth;
        if (cursor.isNull(_cursorIndexOfMediaTimelineMonth)) {
          _tmpMediaTimelineMonth = null;
        } else {
          _tmpMediaTimelineMonth = cursor.getString(_cursorIndexOfMediaTimelineMonth);
        }
        _item.setMediaTimelineMonth(_tmpMediaTimelineMonth);
        result.add(_item);
      }
      return result;
    } finally {
      // This runs on success and when mapping a row throws. The cursor is closed before the
      // statement is released. Once released, the statement goes back to Room's pool and must not
      // be bound or read again, and the returned beans hold no reference to it.
      cursor.close();
      statement.release();
    }
  }

  /**
   * Looks up one featured image by its _id. Returns null when no row has that id.
   */
  @Override
  public FeaturedImageItem getFeaturedImageById(final long id) {
    final String sql = "SELECT * FROM FeaturedImageItem WHERE _id = ?";
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 1);
    int _argIndex = 1;
    // SQLite bind positions start at 1, not 0. This value fills the single '?' in the SQL.
    statement.bindLong(_argIndex, id);
    database.assertNotSuspendingTransaction();
    final Cursor cursor = n5.c_2.f(database, statement, false, null);
    try {
      final int _cursorIndexOfFeaturedYear = n5.b_2.e(cursor, "featuredYear");
      final int _cursorIndexOfOrientation = n5.b_2.e(cursor, "orientation");
      final int _cursorIndexOfId = n5.b_2.e(cursor, "_id");
      final int _cursorIndexOfTitle = n5.b_2.e(cursor, "title");
      final int _cursorIndexOfDisplayName = n5.b_2.e(cursor, "_display_name");
      final int _cursorIndexOfMimeType = n5.b_2.e(cursor, "mime_type");
      final int _cursorIndexOfWidth = n5.b_2.e(cursor, "width");
      final int _cursorIndexOfHeight = n5.b_2.e(cursor, "height");
      final int _cursorIndexOfSize = n5.b_2.e(cursor, "_size");
      final int _cursorIndexOfData = n5.b_2.e(cursor, "_data");
      final int _cursorIndexOfBucketId = n5.b_2.e(cursor, "bucket_id");
      final int _cursorIndexOfBucketDisplayName = n5.b_2.e(cursor, "bucket_display_name");
      final int _cursorIndexOfLatitude = n5.b_2.e(cursor, "latitude");
      final int _cursorIndexOfLongitude = n5.b_2.e(cursor, "longitude");
      final int _cursorIndexOfFavorite = n5.b_2.e(cursor, "favorite");
      final int _cursorIndexOfPrivate = n5.b_2.e(cursor, "private");
      final int _cursorIndexOfPrivatePath = n5.b_2.e(cursor, "privatePath");
      final int _cursorIndexOfRecycled = n5.b_2.e(cursor, "recycled");
      final int _cursorIndexOfRecycledDate = n5.b_2.e(cursor, "recycledDate");
      final int _cursorIndexOfRecycleBinPath = n5.b_2.e(cursor, "recycleBinPath");
      final int _cursorIndexOfAddress = n5.b_2.e(cursor, "address");
      final int _cursorIndexOfAdmin = n5.b_2.e(cursor, "admin");
      final int _cursorIndexOfLocality = n5.b_2.e(cursor, "locality");
      final int _cursorIndexOfThoroughfare = n5.b_2.e(cursor, "thoroughfare");
      final int _cursorIndexOfCountryName = n5.b_2.e(cursor, "countryName");
      final int _cursorIndexOfClickTimes = n5.b_2.e(cursor, "clickTimes");
      final int _cursorIndexOfLabel = n5.b_2.e(cursor, "label");
      final int _cursorIndexOfDatetaken = n5.b_2.e(cursor, "datetaken");
      final int _cursorIndexOfDateAdded = n5.b_2.e(cursor, "date_added");
      final int _cursorIndexOfDateModified = n5.b_2.e(cursor, "date_modified");
      final int _cursorIndexOfMediaYear = n5.b_2.e(cursor, "mediaYear");
      final int _cursorIndexOfMediaMonth = n5.b_2.e(cursor, "mediaMonth");
      final int _cursorIndexOfMediaDay = n5.b_2.e(cursor, "mediaDay");
      final int _cursorIndexOfMediaTimelineMonth = n5.b_2.e(cursor, "mediaTimelineMonth");
      final FeaturedImageItem _result;
      // Only the first row is mapped. Any further rows with the same _id would be ignored, and an
      // empty cursor falls through to null.
      if (cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = cursor.getInt(_cursorIndexOfId);
        _result = new FeaturedImageItem(_tmpId, 0);
        final String _tmpFeaturedYear;
        if (cursor.isNull(_cursorIndexOfFeaturedYear)) {
          _tmpFeaturedYear = null;
        } else {
          _tmpFeaturedYear = cursor.getString(_cursorIndexOfFeaturedYear);
        }
        _result.setFeaturedYear(_tmpFeaturedYear);
        final int _tmpOrientation;
        _tmpOrientation = cursor.getInt(_cursorIndexOfOrientation);
        _result.setOrientation(_tmpOrientation);
        final String _tmpTitle;
        if (cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = cursor.getString(_cursorIndexOfTitle);
        }
        _result.setTitle(_tmpTitle);
        final String _tmpDisplayName;
        if (cursor.isNull(_cursorIndexOfDisplayName)) {
          _tmpDisplayName = null;
        } else {
          _tmpDisplayName = cursor.getString(_cursorIndexOfDisplayName);
        }
        _result.setDisplayName(_tmpDisplayName);
        final String _tmpMimeType;
        if (cursor.isNull(_cursorIndexOfMimeType)) {
          _tmpMimeType = null;
        } else {
          _tmpMimeType = cursor.getString(_cursorIndexOfMimeType);
        }
        _result.setMimeType(_tmpMimeType);
        final int _tmpWidth;
        _tmpWidth = cursor.getInt(_cursorIndexOfWidth);
        _result.setWidth(_tmpWidth);
        final int _tmpHeight;
        _tmpHeight = cursor.getInt(_cursorIndexOfHeight);
        _result.setHeight(_tmpHeight);
        final int _tmpSize;
        _tmpSize = cursor.getInt(_cursorIndexOfSize);
        _result.setSize(_tmpSize);
        final String _tmpData;
        if (cursor.isNull(_cursorIndexOfData)) {
          _tmpData = null;
        } else {
          _tmpData = cursor.getString(_cursorIndexOfData);
        }
        _result.setData(_tmpData);
        final int _tmpBucketId;
        _tmpBucketId = cursor.getInt(_cursorIndexOfBucketId);
        _result.setBucketId(_tmpBucketId);
        final String _tmpBucketDisplayName;
        if (cursor.isNull(_cursorIndexOfBucketDisplayName)) {
          _tmpBucketDisplayName = null;
        } else {
          _tmpBucketDisplayName = cursor.getString(_cursorIndexOfBucketDisplayName);
        }
        _result.setBucketDisplayName(_tmpBucketDisplayName);
        final double _tmpLatitude;
        _tmpLatitude = cursor.getDouble(_cursorIndexOfLatitude);
        _result.setLatitude(_tmpLatitude);
        final double _tmpLongitude;
        _tmpLongitude = cursor.getDouble(_cursorIndexOfLongitude);
        _result.setLongitude(_tmpLongitude);
        final boolean _tmpFavorite;
        final int _tmp;
        _tmp = cursor.getInt(_cursorIndexOfFavorite);
        _tmpFavorite = _tmp != 0;
        _result.setFavorite(_tmpFavorite);
        final boolean _tmpPrivate;
        final int _tmp_1;
        _tmp_1 = cursor.getInt(_cursorIndexOfPrivate);
        _tmpPrivate = _tmp_1 != 0;
        _result.setPrivate(_tmpPrivate);
        final String _tmpPrivatePath;
        if (cursor.isNull(_cursorIndexOfPrivatePath)) {
          _tmpPrivatePath = null;
        } else {
          _tmpPrivatePath = cursor.getString(_cursorIndexOfPrivatePath);
        }
        _result.setPrivatePath(_tmpPrivatePath);
        final boolean _tmpRecycled;
        final int _tmp_2;
        _tmp_2 = cursor.getInt(_cursorIndexOfRecycled);
        _tmpRecycled = _tmp_2 != 0;
        _result.setRecycled(_tmpRecycled);
        final long _tmpRecycledDate;
        _tmpRecycledDate = cursor.getLong(_cursorIndexOfRecycledDate);
        _result.setRecycledDate(_tmpRecycledDate);
        final String _tmpRecycleBinPath;
        if (cursor.isNull(_cursorIndexOfRecycleBinPath)) {
          _tmpRecycleBinPath = null;
        } else {
          _tmpRecycleBinPath = cursor.getString(_cursorIndexOfRecycleBinPath);
        }
        _result.setRecycleBinPath(_tmpRecycleBinPath);
        final String _tmpAddress;
        if (cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = cursor.getString(_cursorIndexOfAddress);
        }
        _result.setAddress(_tmpAddress);
        final String _tmpAdmin;
        if (cursor.isNull(_cursorIndexOfAdmin)) {
          _tmpAdmin = null;
        } else {
          _tmpAdmin = cursor.getString(_cursorIndexOfAdmin);
        }
        _result.setAdmin(_tmpAdmin);
        final String _tmpLocality;
        if (cursor.isNull(_cursorIndexOfLocality)) {
          _tmpLocality = null;
        } else {
          _tmpLocality = cursor.getString(_cursorIndexOfLocality);
        }
        _result.setLocality(_tmpLocality);
        final String _tmpThoroughfare;
        if (cursor.isNull(_cursorIndexOfThoroughfare)) {
          _tmpThoroughfare = null;
        } else {
          _tmpThoroughfare = cursor.getString(_cursorIndexOfThoroughfare);
        }
        _result.setThoroughfare(_tmpThoroughfare);
        final String _tmpCountryName;
        if (cursor.isNull(_cursorIndexOfCountryName)) {
          _tmpCountryName = null;
        } else {
          _tmpCountryName = cursor.getString(_cursorIndexOfCountryName);
        }
        _result.setCountryName(_tmpCountryName);
        final int _tmpClickTimes;
        _tmpClickTimes = cursor.getInt(_cursorIndexOfClickTimes);
        _result.setClickTimes(_tmpClickTimes);
        final String _tmpLabel;
        if (cursor.isNull(_cursorIndexOfLabel)) {
          _tmpLabel = null;
        } else {
          _tmpLabel = cursor.getString(_cursorIndexOfLabel);
        }
        _result.setLabel(_tmpLabel);
        final long _tmpDateTaken;
        _tmpDateTaken = cursor.getLong(_cursorIndexOfDatetaken);
        _result.setDateTaken(_tmpDateTaken);
        final long _tmpDateAdded;
        _tmpDateAdded = cursor.getLong(_cursorIndexOfDateAdded);
        _result.setDateAdded(_tmpDateAdded);
        final long _tmpDateModified;
        _tmpDateModified = cursor.getLong(_cursorIndexOfDateModified);
        _result.setDateModified(_tmpDateModified);
        final String _tmpMediaYear;
        if (cursor.isNull(_cursorIndexOfMediaYear)) {
          _tmpMediaYear = null;
        } else {
          _tmpMediaYear = cursor.getString(_cursorIndexOfMediaYear);
        }
        _result.setMediaYear(_tmpMediaYear);
        final String _tmpMediaMonth;
        if (cursor.isNull(_cursorIndexOfMediaMonth)) {
          _tmpMediaMonth = null;
        } else {
          _tmpMediaMonth = cursor.getString(_cursorIndexOfMediaMonth);
        }
        _result.setMediaMonth(_tmpMediaMonth);
        final String _tmpMediaDay;
        if (cursor.isNull(_cursorIndexOfMediaDay)) {
          _tmpMediaDay = null;
        } else {
          _tmpMediaDay = cursor.getString(_cursorIndexOfMediaDay);
        }
        _result.setMediaDay(_tmpMediaDay);
        final String _tmpMediaTimelineMonth;
        if (cursor.isNull(_cursorIndexOfMediaTimelineMonth)) {
          _tmpMediaTimelineMonth = null;
        } else {
          _tmpMediaTimelineMonth = cursor.getString(_cursorIndexOfMediaTimelineMonth);
        }
        _result.setMediaTimelineMonth(_tmpMediaTimelineMonth);
      } else {
        // With no matching row the caller gets null rather than an exception, so callers must
        // check for it.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released, and both steps also run when
      // mapping throws.
      cursor.close();
      statement.release();
    }
  }

  /**
   * Returns the visible cached videos of one bucket. The list is empty, not null, when the bucket
   * has none.
   */
  @Override
  public List<CacheVideoItem> getCacheVideosByBucket(final int bucketId) {
    // Private items and items in the recycle bin are left out even when they belong to the
    // requested bucket. A row whose private or recycled column is NULL is also left out, because
    // NULL == 0 is not true in SQL.
    final String sql = "SELECT * FROM CacheVideoItem WHERE bucket_id = ? AND private == 0 AND recycled == 0";
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 1);
    int _argIndex = 1;
    // The int bucket id is widened to long for binding, so every int value, negative ones
    // included, binds unchanged.
    statement.bindLong(_argIndex, bucketId);
    database.assertNotSuspendingTransaction();
    final Cursor cursor = n5.c_2.f(database, statement, false, null);
    try {
      final int _cursorIndexOfDuration = n5.b_2.e(cursor, "duration");
      final int _cursorIndexOfResolution = n5.b_2.e(cursor, "resolution");
      final int _cursorIndexOfId = n5.b_2.e(cursor, "_id");
      final int _cursorIndexOfTitle = n5.b_2.e(cursor, "title");
      final int _cursorIndexOfDisplayName = n5.b_2.e(cursor, "_display_name");
      final int _cursorIndexOfMimeType = n5.b_2.e(cursor, "mime_type");
      final int _cursorIndexOfWidth = n5.b_2.e(cursor, "width");
      final int _cursorIndexOfHeight = n5.b_2.e(cursor, "height");
      final int _cursorIndexOfSize = n5.b_2.e(cursor, "_size");
      final int _cursorIndexOfData = n5.b_2.e(cursor, "_data");
      final int _cursorIndexOfBucketId = n5.b_2.e(cursor, "bucket_id");
      final int _cursorIndexOfBucketDisplayName = n5.b_2.e(cursor, "bucket_display_name");
      final int _cursorIndexOfLatitude = n5.b_2.e(cursor, "latitude");
      final int _cursorIndexOfLongitude = n5.b_2.e(cursor, "longitude");
      final int _cursorIndexOfFavorite = n5.b_2.e(cursor, "favorite");
      final int _cursorIndexOfPrivate = n5.b_2.e(cursor, "private");
      final int _cursorIndexOfPrivatePath = n5.b_2.e(cursor, "privatePath");
      final int _cursorIndexOfRecycled = n5.b_2.e(cursor, "recycled");
      final int _cursorIndexOfRecycledDate = n5.b_2.e(cursor, "recycledDate");
      final int _cursorIndexOfRecycleBinPath = n5.b_2.e(cursor, "recycleBinPath");
      final int _cursorIndexOfAddress = n5.b_2.e(cursor, "address");
      final int _cursorIndexOfAdmin = n5.b_2.e(cursor, "admin");
      final int _cursorIndexOfLocality = n5.b_2.e(cursor, "locality");
      final int _cursorIndexOfThoroughfare = n5.b_2.e(cursor, "thoroughfare");
      final int _cursorIndexOfCountryName = n5.b_2.e(cursor, "countryName");
      final int _cursorIndexOfClickTimes = n5.b_2.e(cursor, "clickTimes");
      final int _cursorIndexOfLabel = n5.b_2.e(cursor, "label");
      final int _cursorIndexOfDatetaken = n5.b_2.e(cursor, "datetaken");
      final int _cursorIndexOfDateAdded = n5.b_2.e(cursor, "date_added");
      final int _cursorIndexOfDateModified = n5.b_2.e(cursor, "date_modified");
      final int _cursorIndexOfMediaYear = n5.b_2.e(cursor, "mediaYear");
      final int _cursorIndexOfMediaMonth = n5.b_2.e(cursor, "mediaMonth");
      final int _cursorIndexOfMediaDay = n5.b_2.e(cursor, "mediaDay");
      final int _cursorIndexOfMediaTimelineMonth = n5.b_2.e(cursor, "mediaTimelineMonth");
      // The list is sized to the row count, so an empty bucket gives an empty list.
      final List<CacheVideoItem> _result = new ArrayList<CacheVideoItem>(cursor.getCount());
      while (cursor.moveToNext()) {
        final CacheVideoItem _item;
        final int _tmpId;
        _tmpId = cursor.getInt(_cursorIndexOfId);
        _item = new CacheVideoItem(_tmpId, 0);
        final long _tmpDuration;
        _tmpDuration = cursor.getLong(_cursorIndexOfDuration);
        _item.setDuration(_tmpDuration);
        final String _tmpResolution;
        if (cursor.isNull(_cursorIndexOfResolution)) {
          _tmpResolution = null;
        } else {
          _tmpResolution = cursor.getString(_cursorIndexOfResolution);
        }
        _item.setResolution(_tmpResolution);
        final String _tmpTitle;
        if (cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final String _tmpDisplayName;
        if (cursor.isNull(_cursorIndexOfDisplayName)) {
          _tmpDisplayName = null;
        } else {
          _tmpDisplayName = cursor.getString(_cursorIndexOfDisplayName);
        }
        _item.setDisplayName(_tmpDisplayName);
        final String _tmpMimeType;
        if (cursor.isNull(_cursorIndexOfMimeType)) {
          _tmpMimeType = null;
        } else {
          _tmpMimeType = cursor.getString(_cursorIndexOfMimeType);
        }
        _item.setMimeType(_tmpMimeType);
        final int _tmpWidth;
        _tmpWidth = cursor.getInt(_cursorIndexOfWidth);
        _item.setWidth(_tmpWidth);
        final int _tmpHeight;
        _tmpHeight = cursor.getInt(_cursorIndexOfHeight);
        _item.setHeight(_tmpHeight);
        final int _tmpSize;
        _tmpSize = cursor.getInt(_cursorIndexOfSize);
        _item.setSize(_tmpSize);
        final String _tmpData;
        if (cursor.isNull(_cursorIndexOfData)) {
          _tmpData = null;
        } else {
          _tmpData = cursor.getString(_cursorIndexOfData);
        }
        _item.setData(_tmpData);
        final int _tmpBucketId;
        _tmpBucketId = cursor.getInt(_cursorIndexOfBucketId);
        _item.setBucketId(_tmpBucketId);
        final String _tmpBucketDisplayName;
        if (cursor.isNull(_cursorIndexOfBucketDisplayName)) {
          _tmpBucketDisplayName = null;
        } else {
          _tmpBucketDisplayName = cursor.getString(_cursorIndexOfBucketDisplayName);
        }
        _item.setBucketDisplayName(_tmpBucketDisplayName);
        final double _tmpLatitude;
        _tmpLatitude = cursor.getDouble(_cursorIndexOfLatitude);
        _item.setLatitude(_tmpLatitude);
        final double _tmpLongitude;
        _tmpLongitude = cursor.getDouble(_cursorIndexOfLongitude);
        _item.setLongitude(_tmpLongitude);
        final boolean _tmpFavorite;
        final int _tmp;
        _tmp = cursor.getInt(_cursorIndexOfFavorite);
        _tmpFavorite = _tmp != 0;
        _item.setFavorite(_tmpFavorite);
        final boolean _tmpPrivate;
        final int _tmp_1;
        _tmp_1 = cursor.getInt(_cursorIndexOfPrivate);
        // The WHERE clause only passes rows with private == 0, so this is always false for items
        // returned here.
        _tmpPrivate = _tmp_1 != 0;
        _item.setPrivate(_tmpPrivate);
        final String _tmpPrivatePath;
        if (cursor.isNull(_cursorIndexOfPrivatePath)) {
          _tmpPrivatePath = null;
        } else {
          _tmpPrivatePath = cursor.getString(_cursorIndexOfPrivatePath);
        }
        _item.setPrivatePath(_tmpPrivatePath);
        final boolean _tmpRecycled;
        final int _tmp_2;
        _tmp_2 = cursor.getInt(_cursorIndexOfRecycled);
        // The WHERE clause only passes rows with recycled == 0, so this is always false for items
        // returned here.
        _tmpRecycled = _tmp_2 != 0;
        _item.setRecycled(_tmpRecycled);
        final long _tmpRecycledDate;
        _tmpRecycledDate = cursor.getLong(_cursorIndexOfRecycledDate);
        _item.setRecycledDate(_tmpRecycledDate);
        final String _tmpRecycleBinPath;
        if (cursor.isNull(_cursorIndexOfRecycleBinPath)) {
          _tmpRecycleBinPath = null;
        } else {
          _tmpRecycleBinPath = cursor.getString(_cursorIndexOfRecycleBinPath);
        }
        _item.setRecycleBinPath(_tmpRecycleBinPath);
        final String _tmpAddress;
        if (cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = cursor.getString(_cursorIndexOfAddress);
        }
        _item.setAddress(_tmpAddress);
        final String _tmpAdmin;
        if (cursor.isNull(_cursorIndexOfAdmin)) {
          _tmpAdmin = null;
        } else {
          _tmpAdmin = cursor.getString(_cursorIndexOfAdmin);
        }
        _item.setAdmin(_tmpAdmin);
        final String _tmpLocality;
        if (cursor.isNull(_cursorIndexOfLocality)) {
          _tmpLocality = null;
        } else {
          _tmpLocality = cursor.getString(_cursorIndexOfLocality);
        }
        _item.setLocality(_tmpLocality);
        final String _tmpThoroughfare;
        if (cursor.isNull(_cursorIndexOfThoroughfare)) {
          _tmpThoroughfare = null;
        } else {
          _tmpThoroughfare = cursor.getString(_cursorIndexOfThoroughfare);
        }
        _item.setThoroughfare(_tmpThoroughfare);
        final String _tmpCountryName;
        if (cursor.isNull(_cursorIndexOfCountryName)) {
          _tmpCountryName = null;
        } else {
          _tmpCountryName = cursor.getString(_cursorIndexOfCountryName);
        }
        _item.setCountryName(_tmpCountryName);
        final int _tmpClickTimes;
        _tmpClickTimes = cursor.getInt(_cursorIndexOfClickTimes);
        _item.setClickTimes(_tmpClickTimes);
        final String _tmpLabel;
        if (cursor.isNull(_cursorIndexOfLabel)) {
          _tmpLabel = null;
        } else {
          _tmpLabel = cursor.getString(_cursorIndexOfLabel);
        }
        _item.setLabel(_tmpLabel);
        final long _tmpDateTaken;
        _tmpDateTaken = cursor.getLong(_cursorIndexOfDatetaken);
        _item.setDateTaken(_tmpDateTaken);
        final long _tmpDateAdded;
        _tmpDateAdded = cursor.getLong(_cursorIndexOfDateAdded);
        _item.setDateAdded(_tmpDateAdded);
        final long _tmpDateModified;
        _tmpDateModified = cursor.getLong(_cursorIndexOfDateModified);
        _item.setDateModified(_tmpDateModified);
        final String _tmpMediaYear;
        if (cursor.isNull(_cursorIndexOfMediaYear)) {
          _tmpMediaYear = null;
        } else {
          _tmpMediaYear = cursor.getString(_cursorIndexOfMediaYear);
        }
        _item.setMediaYear(_tmpMediaYear);
        final String _tmpMediaMonth;
        if (cursor.isNull(_cursorIndexOfMediaMonth)) {
          _tmpMediaMonth = null;
        } else {
          _tmpMediaMonth = cursor.getString(_cursorIndexOfMediaMonth);
        }
        _item.setMediaMonth(_tmpMediaMonth);
        final String _tmpMediaDay;
        if (cursor.isNull(_cursorIndexOfMediaDay)) {
          _tmpMediaDay = null;
        } else {
          _tmpMediaDay = cursor.getString(_cursorIndexOfMediaDay);
        }
        _item.setMediaDay(_tmpMediaDay);
        final String _tmpMediaTimelineMonth;
        if (cursor.isNull(_cursorIndexOfMediaTimelineMonth)) {
          _tmpMediaTimelineMonth = null;
        } else {
          _tmpMediaTimelineMonth = cursor.getString(_cursorIndexOfMediaTimelineMonth);
        }
        _item.setMediaTimelineMonth(_tmpMediaTimelineMonth);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released, and both steps also run when
      // mapping throws.
      cursor.close();
      statement.release();
    }
  }

  /**
   * Same query and mapping as getFeaturedImageById, but the id comes in as an int. It is widened
   * to long when bound, so both methods match the same row for any int id.
   */
  @Override
  public FeaturedImageItem getFeaturedImageByIntId(final int id) {
    final String sql = "SELECT * FROM FeaturedImageItem WHERE _id = ?";
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 1);
    int _argIndex = 1;
    // The int id is widened to long here. Bind position 1 fills the only '?'.
    statement.bindLong(_argIndex, id);
    database.assertNotSuspendingTransaction();
    final Cursor cursor = n5.c_2.f(database, statement, false, null);
    try {
      final int _cursorIndexOfFeaturedYear = n5.b_2.e(cursor, "featuredYear");
      final int _cursorIndexOfOrientation = n5.b_2.e(cursor, "orientation");
      final int _cursorIndexOfId = n5.b_2.e(cursor, "_id");
      final int _cursorIndexOfTitle = n5.b_2.e(cursor, "title");
      final int _cursorIndexOfDisplayName = n5.b_2.e(cursor, "_display_name");
      final int _cursorIndexOfMimeType = n5.b_2.e(cursor, "mime_type");
      final int _cursorIndexOfWidth = n5.b_2.e(cursor, "width");
      final int _cursorIndexOfHeight = n5.b_2.e(cursor, "height");
      final int _cursorIndexOfSize = n5.b_2.e(cursor, "_size");
      final int _cursorIndexOfData = n5.b_2.e(cursor, "_data");
      final int _cursorIndexOfBucketId = n5.b_2.e(cursor, "bucket_id");
      final int _cursorIndexOfBucketDisplayName = n5.b_2.e(cursor, "bucket_display_name");
      final int _cursorIndexOfLatitude = n5.b_2.e(cursor, "latitude");
      final int _cursorIndexOfLongitude = n5.b_2.e(cursor, "longitude");
      final int _cursorIndexOfFavorite = n5.b_2.e(cursor, "favorite");
      final int _cursorIndexOfPrivate = n5.b_2.e(cursor, "private");
      final int _cursorIndexOfPrivatePath = n5.b_2.e(cursor, "privatePath");
      final int _cursorIndexOfRecycled = n5.b_2.e(cursor, "recycled");
      final int _cursorIndexOfRecycledDate = n5.b_2.e(cursor, "recycledDate");
      final int _cursorIndexOfRecycleBinPath = n5.b_2.e(cursor, "recycleBinPath");
      final int _cursorIndexOfAddress = n5.b_2.e(cursor, "address");
      final int _cursorIndexOfAdmin = n5.b_2.e(cursor, "admin");
      final int _cursorIndexOfLocality = n5.b_2.e(cursor, "locality");
      final int _cursorIndexOfThoroughfare = n5.b_2.e(cursor, "thoroughfare");
      final int _cursorIndexOfCountryName = n5.b_2.e(cursor, "countryName");
      final int _cursorIndexOfClickTimes = n5.b_2.e(cursor, "clickTimes");
      final int _cursorIndexOfLabel = n5.b_2.e(cursor, "label");
      final int _cursorIndexOfDatetaken = n5.b_2.e(cursor, "datetaken");
      final int _cursorIndexOfDateAdded = n5.b_2.e(cursor, "date_added");
      final int _cursorIndexOfDateModified = n5.b_2.e(cursor, "date_modified");
      final int _cursorIndexOfMediaYear = n5.b_2.e(cursor, "mediaYear");
      final int _cursorIndexOfMediaMonth = n5.b_2.e(cursor, "mediaMonth");
      final int _cursorIndexOfMediaDay = n5.b_2.e(cursor, "mediaDay");
      final int _cursorIndexOfMediaTimelineMonth = n5.b_2.e(cursor, "mediaTimelineMonth");
      final FeaturedImageItem _result;
      // Only the first row is mapped. An empty cursor leaves the result null.
      if (cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = cursor.getInt(_cursorIndexOfId);
        _result = new FeaturedImageItem(_tmpId, 0);
        final String _tmpFeaturedYear;
        if (cursor.isNull(_cursorIndexOfFeaturedYear)) {
          _tmpFeaturedYear = null;
        } else {
          _tmpFeaturedYear = cursor.getString(_cursorIndexOfFeaturedYear);
        }
        _result.setFeaturedYear(_tmpFeaturedYear);
        final int _tmpOrientation;
        _tmpOrientation = cursor.getInt(_cursorIndexOfOrientation);
        _result.setOrientation(_tmpOrientation);
        final String _tmpTitle;
        if (cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = cursor.getString(_cursorIndexOfTitle);
        }
        _result.setTitle(_tmpTitle);
        final String _tmpDisplayName;
        if (cursor.isNull(_cursorIndexOfDisplayName)) {
          _tmpDisplayName = null;
        } else {
          _tmpDisplayName = cursor.getString(_cursorIndexOfDisplayName);
        }
        _result.setDisplayName(_tmpDisplayName);
        final String _tmpMimeType;
        if (cursor.isNull(_cursorIndexOfMimeType)) {
          _tmpMimeType = null;
        } else {
          _tmpMimeType = cursor.getString(_cursorIndexOfMimeType);
        }
        _result.setMimeType(_tmpMimeType);
        final int _tmpWidth;
        _tmpWidth = cursor.getInt(_cursorIndexOfWidth);
        _result.setWidth(_tmpWidth);
        final int _tmpHeight;
        _tmpHeight = cursor.getInt(_cursorIndexOfHeight);
        _result.setHeight(_tmpHeight);
        final int _tmpSize;
        _tmpSize = cursor.getInt(_cursorIndexOfSize);
        _result.setSize(_tmpSize);
        final String _tmpData;
        if (cursor.isNull(_cursorIndexOfData)) {
          _tmpData = null;
        } else {
          _tmpData = cursor.getString(_cursorIndexOfData);
        }
        _result.setData(_tmpData);
        final int _tmpBucketId;
        _tmpBucketId = cursor.getInt(_cursorIndexOfBucketId);
        _result.setBucketId(_tmpBucketId);
        final String _tmpBucketDisplayName;
        if (cursor.isNull(_cursorIndexOfBucketDisplayName)) {
          _tmpBucketDisplayName = null;
        } else {
          _tmpBucketDisplayName = cursor.getString(_cursorIndexOfBucketDisplayName);
        }
        _result.setBucketDisplayName(_tmpBucketDisplayName);
        final double _tmpLatitude;
        _tmpLatitude = cursor.getDouble(_cursorIndexOfLatitude);
        _result.setLatitude(_tmpLatitude);
        final double _tmpLongitude;
        _tmpLongitude = cursor.getDouble(_cursorIndexOfLongitude);
        _result.setLongitude(_tmpLongitude);
        final boolean _tmpFavorite;
        final int _tmp;
        _tmp = cursor.getInt(_cursorIndexOfFavorite);
        _tmpFavorite = _tmp != 0;
        _result.setFavorite(_tmpFavorite);
        final boolean _tmpPrivate;
        final int _tmp_1;
        _tmp_1 = cursor.getInt(_cursorIndexOfPrivate);
        _tmpPrivate = _tmp_1 != 0;
        _result.setPrivate(_tmpPrivate);
        final String _tmpPrivatePath;
        if (cursor.isNull(_cursorIndexOfPrivatePath)) {
          _tmpPrivatePath = null;
        } else {
          _tmpPrivatePath = cursor.getString(_cursorIndexOfPrivatePath);
        }
        _result.setPrivatePath(_tmpPrivatePath);
        final boolean _tmpRecycled;
        final int _tmp_2;
        _tmp_2 = cursor.getInt(_cursorIndexOfRecycled);
        _tmpRecycled = _tmp_2 != 0;
        _result.setRecycled(_tmpRecycled);
        final long _tmpRecycledDate;
        _tmpRecycledDate = cursor.getLong(_cursorIndexOfRecycledDate);
        _result.setRecycledDate(_tmpRecycledDate);
        final String _tmpRecycleBinPath;
        if (cursor.isNull(_cursorIndexOfRecycleBinPath)) {
          _tmpRecycleBinPath = null;
        } else {
          _tmpRecycleBinPath = cursor.getString(_cursorIndexOfRecycleBinPath);
        }
        _result.setRecycleBinPath(_tmpRecycleBinPath);
        final String _tmpAddress;
        if (cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = cursor.getString(_cursorIndexOfAddress);
        }
        _result.setAddress(_tmpAddress);
        final String _tmpAdmin;
        if (cursor.isNull(_cursorIndexOfAdmin)) {
          _tmpAdmin = null;
        } else {
          _tmpAdmin = cursor.getString(_cursorIndexOfAdmin);
        }
        _result.setAdmin(_tmpAdmin);
        final String _tmpLocality;
        if (cursor.isNull(_cursorIndexOfLocality)) {
          _tmpLocality = null;
        } else {
          _tmpLocality = cursor.getString(_cursorIndexOfLocality);
        }
        _result.setLocality(_tmpLocality);
        final String _tmpThoroughfare;
        if (cursor.isNull(_cursorIndexOfThoroughfare)) {
          _tmpThoroughfare = null;
        } else {
          _tmpThoroughfare = cursor.getString(_cursorIndexOfThoroughfare);
        }
        _result.setThoroughfare(_tmpThoroughfare);
        final String _tmpCountryName;
        if (cursor.isNull(_cursorIndexOfCountryName)) {
          _tmpCountryName = null;
        } else {
          _tmpCountryName = cursor.getString(_cursorIndexOfCountryName);
        }
        _result.setCountryName(_tmpCountryName);
        final int _tmpClickTimes;
        _tmpClickTimes = cursor.getInt(_cursorIndexOfClickTimes);
        _result.setClickTimes(_tmpClickTimes);
        final String _tmpLabel;
        if (cursor.isNull(_cursorIndexOfLabel)) {
          _tmpLabel = null;
        } else {
          _tmpLabel = cursor.getString(_cursorIndexOfLabel);
        }
        _result.setLabel(_tmpLabel);
        final long _tmpDateTaken;
        _tmpDateTaken = cursor.getLong(_cursorIndexOfDatetaken);
        _result.setDateTaken(_tmpDateTaken);
        final long _tmpDateAdded;
        _tmpDateAdded = cursor.getLong(_cursorIndexOfDateAdded);
        _result.setDateAdded(_tmpDateAdded);
        final long _tmpDateModified;
        _tmpDateModified = cursor.getLong(_cursorIndexOfDateModified);
        _result.setDateModified(_tmpDateModified);
        final String _tmpMediaYear;
        if (cursor.isNull(_cursorIndexOfMediaYear)) {
          _tmpMediaYear = null;
        } else {
          _tmpMediaYear = cursor.getString(_cursorIndexOfMediaYear);
        }
        _result.setMediaYear(_tmpMediaYear);
        final String _tmpMediaMonth;
        if (cursor.isNull(_cursorIndexOfMediaMonth)) {
          _tmpMediaMonth = null;
        } else {
          _tmpMediaMonth = cursor.getString(_cursorIndexOfMediaMonth);
        }
        _result.setMediaMonth(_tmpMediaMonth);
        final String _tmpMediaDay;
        if (cursor.isNull(_cursorIndexOfMediaDay)) {
          _tmpMediaDay = null;
        } else {
          _tmpMediaDay = cursor.getString(_cursorIndexOfMediaDay);
        }
        _result.setMediaDay(_tmpMediaDay);
        final String _tmpMediaTimelineMonth;
        if (cursor.isNull(_cursorIndexOfMediaTimelineMonth)) {
          _tmpMediaTimelineMonth = null;
        } else {
          _tmpMediaTimelineMonth = cursor.getString(_cursorIndexOfMediaTimelineMonth);
        }
        _result.setMediaTimelineMonth(_tmpMediaTimelineMonth);
      } else {
        // No row with this id gives null, matching the long-id lookup.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released, and both steps also run when
      // mapping throws.
      cursor.close();
      statement.release();
    }
  }
}
