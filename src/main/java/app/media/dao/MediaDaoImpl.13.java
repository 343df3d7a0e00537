package app.media.dao;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.r_2;
import androidx.room.s_2;

import com.fenvaro.photos.gallery.data.bean.CacheImageItem;
import com.fenvaro.photos.gallery.data.bean.FeaturedImageItem;
import com.fenvaro.photos.gallery.data.bean.FeaturedVideoItem;
import com.fenvaro.photos.gallery.data.bean.ImageItem;
import com.fenvaro.photos.gallery.data.bean.VideoItem;

import java.util.ArrayList;
import java.util.List;

import q5.i_2;

import app.gallery.model.MediaEntity;

/**
 * Room data-access implementation for the gallery tables. Every read maps result columns to bean
 * setters by column name. Every write runs between e() and k() on __db, and Q() is reached only
 * when the write call returns without throwing.
 */
public final class MediaDaoImpl implements MediaDao {
  /**
   * The one database every query and statement in this class runs against. Each method calls d()
   * on it before it opens a cursor or starts a write.
   */
  public final RoomDatabase __db;
  /**
   * The adapter fields are final, so each is fixed for the life of this object. The methods below
   * reach tables only through these fields, the two shared statements, or the inline SQL strings.
   */
  public final s_2<VideoItem> videoItemAdapter;
  public final s_2<FeaturedImageItem> featuredImageItemAdapter;
  public final s_2<FeaturedVideoItem> featuredVideoItemAdapter;
  public final s_2<MediaEntity> mediaEntityAdapter;
  public final s_2<CacheImageItem> cacheImageItemAdapter;
  public final r_2<FeaturedImageItem> deletionAdapterFeaturedImageItem;
  public final r_2<MediaEntity> albumUpsertAdapter;
  public final r_2<ImageItem> imageItemUpdater;
  /**
   * Each shared statement is fetched with b() at the start of a call. It is passed to h() in the
   * outermost finally of that same call.
   */
  public final SharedSQLiteStatement deleteCacheVideosStatement;
  public final SharedSQLiteStatement clearCacheStatement;

  /**
   * Returns cache images in one bucket that are neither private nor recycled. Both flags must be
   * exactly 0 to match. Any other stored value excludes the row, and so does NULL, since NULL == 0
   * is not true in SQL. The result is empty, never null, when nothing matches. Row order is
   * whatever SQLite returns, because the query has no ORDER BY.
   */
  @Override
  public List<CacheImageItem> getCacheImagesByBucket(final int bucketId) {
    final String _sql = "SELECT * FROM CacheImageItem WHERE bucket_id = ? AND private == 0 AND recycled == 0";
    // The 1 is the number of ? placeholders. The query object comes from Room's shared pool and is
    // released in the finally below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Placeholders are 1-based, so index 1 binds the single ? after bucket_id.
    _statement.bindLong(_argIndex, bucketId);
    __db.d();
    final Cursor _cursor = n5.c_2.f(__db, _statement, false, null);
    try {
      // Indices are looked up by column name, so the mapping does not depend on the table's column
      // order. SELECT * has to return every name looked up here.
      final int _cursorIndexOfOrientation = n5.b_2.e(_cursor, "orientation");
      final int _cursorIndexOfId = n5.b_2.e(_cursor, "_id");
      final int _cursorIndexOfTitle = n5.b_2.e(_cursor, "title");
      final int _cursorIndexOfDisplayName = n5.b_2.e(_cursor, "_display_name");
      final int _cursorIndexOfMimeType = n5.b_2.e(_cursor, "mime_type");
      final int _cursorIndexOfWidth = n5.b_2.e(_cursor, "width");
      final int _cursorIndexOfHeight = n5.b_2.e(_cursor, "height");
      final int _cursorIndexOfSize = n5.b_2.e(_cursor, "_size");
      final int _cursorIndexOfData = n5.b_2.e(_cursor, "_data");
      final int _cursorIndexOfBucketId = n5.b_2.e(_cursor, "bucket_id");
      final int _cursorIndexOfBucketDisplayName = n5.b_2.e(_cursor, "bucket_display_name");
      final int _cursorIndexOfLatitude = n5.b_2.e(_cursor, "latitude");
      final int _cursorIndexOfLongitude = n5.b_2.e(_cursor, "longitude");
      final int _cursorIndexOfFavorite = n5.b_2.e(_cursor, "favorite");
      final int _cursorIndexOfPrivate = n5.b_2.e(_cursor, "private");
      final int _cursorIndexOfPrivatePath = n5.b_2.e(_cursor, "privatePath");
      final int _cursorIndexOfRecycled = n5.b_2.e(_cursor, "recycled");
      final int _cursorIndexOfRecycledDate = n5.b_2.e(_cursor, "recycledDate");
      final int _cursorIndexOfRecycleBinPath = n5.b_2.e(_cursor, "recycleBinPath");
      final int _cursorIndexOfAddress = n5.b_2.e(_cursor, "address");
      final int _cursorIndexOfAdmin = n5.b_2.e(_cursor, "admin");
      final int _cursorIndexOfLocality = n5.b_2.e(_cursor, "locality");
      final int _cursorIndexOfThoroughfare = n5.b_2.e(_cursor, "thoroughfare");
      final int _cursorIndexOfCountryName = n5.b_2.e(_cursor, "countryName");
      final int _cursorIndexOfClickTimes = n5.b_2.e(_cursor, "clickTimes");
      final int _cursorIndexOfLabel = n5.b_2.e(_cursor, "label");
      final int _cursorIndexOfDatetaken = n5.b_2.e(_cursor, "datetaken");
      final int _cursorIndexOfDateAdded = n5.b_2.e(_cursor, "date_added");
      final int _cursorIndexOfDateModified = n5.b_2.e(_cursor, "date_modified");
      final int _cursorIndexOfMediaYear = n5.b_2.e(_cursor, "mediaYear");
      final int _cursorIndexOfMediaMonth = n5.b_2.e(_cursor, "mediaMonth");
      final int _cursorIndexOfMediaDay = n5.b_2.e(_cursor, "mediaDay");
      final int _cursorIndexOfMediaTimelineMonth = n5.b_2.e(_cursor, "mediaTimelineMonth");
      // Capacity is set from the row count, so the list does not grow while it fills.
      final List<CacheImageItem> _result = new ArrayList<CacheImageItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        // The entity is built from _id with 0 as the second argument. Every other column is
        // applied through setters afterwards.
        final CacheImageItem _item = new CacheImageItem(_tmpId, 0);
        final int _tmpOrientation;
        _tmpOrientation = _cursor.getInt(_cursorIndexOfOrientation);
        _item.setOrientation(_tmpOrientation);
        final String _tmpTitle;
        // Text columns are checked with isNull, so a SQL NULL becomes Java null. Numeric columns
        // below are read directly without that check.
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final String _tmpDisplayName;
        if (_cursor.isNull(_cursorIndexOfDisplayName)) {
          _tmpDisplayName = null;
        } else {
          _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
        }
        _item.setDisplayName(_tmpDisplayName);
        final String _tmpMimeType;
        if (_cursor.isNull(_cursorIndexOfMimeType)) {
          _tmpMimeType = null;
        } else {
          _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
        }
        _item.setMimeType(_tmpMimeType);
        final int _tmpWidth;
        _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
        _item.setWidth(_tmpWidth);
        final int _tmpHeight;
        _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
        _item.setHeight(_tmpHeight);
        final int _tmpSize;
        // Size is read with getInt, so stored sizes are handled as 32-bit values here.
        _tmpSize = _cursor.getInt(_cursorIndexOfSize);
        _item.setSize(_tmpSize);
        final String _tmpData;
        if (_cursor.isNull(_cursorIndexOfData)) {
          _tmpData = null;
        } else {
          _tmpData = _cursor.getString(_cursorIndexOfData);
        }
        _item.setData(_tmpData);
        final int _tmpBucket_id;
        _tmpBucket_id = _cursor.getInt(_cursorIndexOfBucketId);
        _item.setBucketId(_tmpBucket_id);
        final String _tmpBucket_display_name;
        if (_cursor.isNull(_cursorIndexOfBucketDisplayName)) {
          _tmpBucket_display_name = null;
        } else {
          _tmpBucket_display_name = _cursor.getString(_cursorIndexOfBucketDisplayName);
        }
        _item.setBucketDisplayName(_tmpBucket_display_name);
        final double _tmpLatitude;
        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        _item.setLatitude(_tmpLatitude);
        final double _tmpLongitude;
        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        _item.setLongitude(_tmpLongitude);
        final boolean _tmpFavorite;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfFavorite);
        // Flags are stored as integers, and any non-zero value reads as true. For example, 1 and 2
        // both give favorite = true; only 0 gives false.
        _tmpFavorite = _tmp != 0;
        _item.setFavorite(_tmpFavorite);
        final boolean _tmpPrivate;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfPrivate);
        _tmpPrivate = _tmp_1 != 0;
        _item.setPrivate(_tmpPrivate);
        final String _tmpPrivatePath;
        if (_cursor.isNull(_cursorIndexOfPrivatePath)) {
          _tmpPrivatePath = null;
        } else {
          _tmpPrivatePath = _cursor.getString(_cursorIndexOfPrivatePath);
        }
        _item.setPrivatePath(_tmpPrivatePath);
        final boolean _tmpRecycled;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfRecycled);
        _tmpRecycled = _tmp_2 != 0;
        _item.setRecycled(_tmpRecycled);
        final long _tmpRecycledDate;
        // The recycle date and the three date columns are read as 64-bit longs, unlike size and
        // dimensions.
        _tmpRecycledDate = _cursor.getLong(_cursorIndexOfRecycledDate);
        _item.setRecycledDate(_tmpRecycledDate);
        final String _tmpRecycleBinPath;
        if (_cursor.isNull(_cursorIndexOfRecycleBinPath)) {
          _tmpRecycleBinPath = null;
        } else {
          _tmpRecycleBinPath = _cursor.getString(_cursorIndexOfRecycleBinPath);
        }
        _item.setRecycleBinPath(_tmpRecycleBinPath);
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        _item.setAddress(_tmpAddress);
        final String _tmpAdmin;
        if (_cursor.isNull(_cursorIndexOfAdmin)) {
          _tmpAdmin = null;
        } else {
          _tmpAdmin = _cursor.getString(_cursorIndexOfAdmin);
        }
        _item.setAdmin(_tmpAdmin);
        final String _tmpLocality;
        if (_cursor.isNull(_cursorIndexOfLocality)) {
          _tmpLocality = null;
        } else {
          _tmpLocality = _cursor.getString(_cursorIndexOfLocality);
        }
        _item.setLocality(_tmpLocality);
        final String _tmpThoroughfare;
        if (_cursor.isNull(_cursorIndexOfThoroughfare)) {
          _tmpThoroughfare = null;
        } else {
          _tmpThoroughfare = _cursor.getString(_cursorIndexOfThoroughfare);
        }
        _item.setThoroughfare(_tmpThoroughfare);
        final String _tmpCountryName;
        if (_cursor.isNull(_cursorIndexOfCountryName)) {
          _tmpCountryName = null;
        } else {
          _tmpCountryName = _cursor.getString(_cursorIndexOfCountryName);
        }
        _item.setCountryName(_tmpCountryName);
        final int _tmpClickTimes;
        _tmpClickTimes = _cursor.getInt(_cursorIndexOfClickTimes);
        _item.setClickTimes(_tmpClickTimes);
        final String _tmpLabel;
        if (_cursor.isNull(_cursorIndexOfLabel)) {
          _tmpLabel = null;
        } else {
          _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
        }
        _item.setLabel(_tmpLabel);
        final long _tmpDatetaken;
        _tmpDatetaken = _cursor.getLong(_cursorIndexOfDatetaken);
        _item.setDateTaken(_tmpDatetaken);
        final long _tmpDate_added;
        _tmpDate_added = _cursor.getLong(_cursorIndexOfDateAdded);
        _item.setDateAdded(_tmpDate_added);
        final long _tmpDate_modified;
        _tmpDate_modified = _cursor.getLong(_cursorIndexOfDateModified);
        _item.setDateModified(_tmpDate_modified);
        final String _tmpMediaYear;
        if (_cursor.isNull(_cursorIndexOfMediaYear)) {
          _tmpMediaYear = null;
        } else {
          _tmpMediaYear = _cursor.getString(_cursorIndexOfMediaYear);
        }
        _item.setMediaYear(_tmpMediaYear);
        final String _tmpMediaMonth;
        if (_cursor.isNull(_cursorIndexOfMediaMonth)) {
          _tmpMediaMonth = null;
        } else {
          _tmpMediaMonth = _cursor.getString(_cursorIndexOfMediaMonth);
        }
        _item.setMediaMonth(_tmpMediaMonth);
        final String _tmpMediaDay;
        if (_cursor.isNull(_cursorIndexOfMediaDay)) {
          _tmpMediaDay = null;
        } else {
          _tmpMediaDay = _cursor.getString(_cursorIndexOfMediaDay);
        }
        _item.setMediaDay(_tmpMediaDay);
        final String _tmpMediaTimelineMonth;
        if (_cursor.isNull(_cursorIndexOfMediaTimelineMonth)) {
          _tmpMediaTimelineMonth = null;
        } else {
          _tmpMediaTimelineMonth = _cursor.getString(_cursorIndexOfMediaTimelineMonth);
        }
        _item.setMediaTimelineMonth(_tmpMediaTimelineMonth);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query object is released, both on normal return and when
      // mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts recycled images whose recycledDate is strictly greater than someDay, so a row recycled
   * exactly at someDay is not counted. Any non-zero recycled value counts as recycled.
   */
  @Override
  public int countRecycledImagesSince(final long someDay) {
    final String _sql = "SELECT COUNT(*) FROM ImageItem WHERE recycled != 0 AND recycledDate > ? ORDER BY datetaken DESC, _id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // someDay is compared with recycledDate as a plain integer. It must use the same unit the rows
    // were stored with.
    _statement.bindLong(_argIndex, someDay);
    __db.d();
    final Cursor _cursor = n5.c_2.f(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) yields one row even when nothing matches, and then that row holds 0. The else
      // branch only covers a cursor with no rows at all.
      if (_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp;
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The whole list goes to deletionAdapterFeaturedImageItem in one call between e() and Q(). If
   * that call throws, Q() is skipped and k() still runs from finally.
   */
  @Override
  public void insertFeaturedImages(final List<FeaturedImageItem> images) {
    __db.d();
    __db.e();
    try {
      deletionAdapterFeaturedImageItem.k(images);
      __db.Q();
    } finally {
      __db.k();
    }
  }

  /**
   * Same bracket as above, for a single ImageItem passed to imageItemUpdater.
   */
  @Override
  public void updateImage(final ImageItem image) {
    __db.d();
    __db.e();
    try {
      imageItemUpdater.j(image);
      __db.Q();
    } finally {
      __db.k();
    }
  }

  /**
   * Returns the image whose _id equals id, or null when there is none. Only the first row is read.
   */
  @Override
  public ImageItem getImageById(final int id) {
    // ORDER BY only decides which row comes first when more than one row has this _id.
    final String _sql = "SELECT * FROM ImageItem WHERE _id = ? ORDER BY datetaken DESC, _id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.d();
    final Cursor _cursor = n5.c_2.f(__db, _statement, false, null);
    try {
      final int _cursorIndexOfOrientation = n5.b_2.e(_cursor, "orientation");
      final int _cursorIndexOfId = n5.b_2.e(_cursor, "_id");
      final int _cursorIndexOfTitle = n5.b_2.e(_cursor, "title");
      final int _cursorIndexOfDisplayName = n5.b_2.e(_cursor, "_display_name");
      final int _cursorIndexOfMimeType = n5.b_2.e(_cursor, "mime_type");
      final int _cursorIndexOfWidth = n5.b_2.e(_cursor, "width");
      final int _cursorIndexOfHeight = n5.b_2.e(_cursor, "height");
      final int _cursorIndexOfSize = n5.b_2.e(_cursor, "_size");
      final int _cursorIndexOfData = n5.b_2.e(_cursor, "_data");
      final int _cursorIndexOfBucketId = n5.b_2.e(_cursor, "bucket_id");
      final int _cursorIndexOfBucketDisplayName = n5.b_2.e(_cursor, "bucket_display_name");
      final int _cursorIndexOfLatitude = n5.b_2.e(_cursor, "latitude");
      final int _cursorIndexOfLongitude = n5.b_2.e(_cursor, "longitude");
      final int _cursorIndexOfFavorite = n5.b_2.e(_cursor, "favorite");
      final int _cursorIndexOfPrivate = n5.b_2.e(_cursor, "private");
      final int _cursorIndexOfPrivatePath = n5.b_2.e(_cursor, "privatePath");
      final int _cursorIndexOfRecycled = n5.b_2.e(_cursor, "recycled");
      final int _cursorIndexOfRecycledDate = n5.b_2.e(_cursor, "recycledDate");
      final int _cursorIndexOfRecycleBinPath = n5.b_2.e(_cursor, "recycleBinPath");
      final int _cursorIndexOfAddress = n5.b_2.e(_cursor, "address");
      final int _cursorIndexOfAdmin = n5.b_2.e(_cursor, "admin");
      final int _cursorIndexOfLocality = n5.b_2.e(_cursor, "locality");
      final int _cursorIndexOfThoroughfare = n5.b_2.e(_cursor, "thoroughfare");
      final int _cursorIndexOfCountryName = n5.b_2.e(_cursor, "countryName");
      final int _cursorIndexOfClickTimes = n5.b_2.e(_cursor, "clickTimes");
      final int _cursorIndexOfLabel = n5.b_2.e(_cursor, "label");
      final int _cursorIndexOfDatetaken = n5.b_2.e(_cursor, "datetaken");
      final int _cursorIndexOfDateAdded = n5.b_2.e(_cursor, "date_added");
      final int _cursorIndexOfDateModified = n5.b_2.e(_cursor, "date_modified");
      final int _cursorIndexOfMediaYear = n5.b_2.e(_cursor, "mediaYear");
      final int _cursorIndexOfMediaMonth = n5.b_2.e(_cursor, "mediaMonth");
      final int _cursorIndexOfMediaDay = n5.b_2.e(_cursor, "mediaDay");
      final int _cursorIndexOfMediaTimelineMonth = n5.b_2.e(_cursor, "mediaTimelineMonth");
      final ImageItem _result;
      if (_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result = new ImageItem(_tmpId, 0);
        final int _tmpOrientation;
        _tmpOrientation = _cursor.getInt(_cursorIndexOfOrientation);
        _result.setOrientation(_tmpOrientation);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _result.setTitle(_tmpTitle);
        final String _tmpDisplayName;
        if (_cursor.isNull(_cursorIndexOfDisplayName)) {
          _tmpDisplayName = null;
        } else {
          _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
        }
        _result.setDisplayName(_tmpDisplayName);
        final String _tmpMimeType;
        if (_cursor.isNull(_cursorIndexOfMimeType)) {
          _tmpMimeType = null;
        } else {
          _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
        }
        _result.setMimeType(_tmpMimeType);
        final int _tmpWidth;
        _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
        _result.setWidth(_tmpWidth);
        final int _tmpHeight;
        _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
        _result.setHeight(_tmpHeight);
        final int _tmpSize;
        _tmpSize = _cursor.getInt(_cursorIndexOfSize);
        _result.setSize(_tmpSize);
        final String _tmpData;
        if (_cursor.isNull(_cursorIndexOfData)) {
          _tmpData = null;
        } else {
          _tmpData = _cursor.getString(_cursorIndexOfData);
        }
        _result.setData(_tmpData);
        final int _tmpBucket_id;
        _tmpBucket_id = _cursor.getInt(_cursorIndexOfBucketId);
        _result.setBucketId(_tmpBucket_id);
        final String _tmpBucket_display_name;
        if (_cursor.isNull(_cursorIndexOfBucketDisplayName)) {
          _tmpBucket_display_name = null;
        } else {
          _tmpBucket_display_name = _cursor.getString(_cursorIndexOfBucketDisplayName);
        }
        _result.setBucketDisplayName(_tmpBucket_display_name);
        final double _tmpLatitude;
        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        _result.setLatitude(_tmpLatitude);
        final double _tmpLongitude;
        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        _result.setLongitude(_tmpLongitude);
        final boolean _tmpFavorite;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfFavorite);
        _tmpFavorite = _tmp != 0;
        _result.setFavorite(_tmpFavorite);
        final boolean _tmpPrivate;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfPrivate);
        _tmpPrivate = _tmp_1 != 0;
        _result.setPrivate(_tmpPrivate);
        final String _tmpPrivatePath;
        if (_cursor.isNull(_cursorIndexOfPrivatePath)) {
          _tmpPrivatePath = null;
        } else {
          _tmpPrivatePath = _cursor.getString(_cursorIndexOfPrivatePath);
        }
        _result.setPrivatePath(_tmpPrivatePath);
        final boolean _tmpRecycled;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfRecycled);
        _tmpRecycled = _tmp_2 != 0;
        _result.setRecycled(_tmpRecycled);
        final long _tmpRecycledDate;
        _tmpRecycledDate = _cursor.getLong(_cursorIndexOfRecycledDate);
        _result.setRecycledDate(_tmpRecycledDate);
        final String _tmpRecycleBinPath;
        if (_cursor.isNull(_cursorIndexOfRecycleBinPath)) {
          _tmpRecycleBinPath = null;
        } else {
          _tmpRecycleBinPath = _cursor.getString(_cursorIndexOfRecycleBinPath);
        }
        _result.setRecycleBinPath(_tmpRecycleBinPath);
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        _result.setAddress(_tmpAddress);
        final String _tmpAdmin;
        if (_cursor.isNull(_cursorIndexOfAdmin)) {
          _tmpAdmin = null;
        } else {
          _tmpAdmin = _cursor.getString(_cursorIndexOfAdmin);
        }
        _result.setAdmin(_tmpAdmin);
        final String _tmpLocality;
        if (_cursor.isNull(_cursorIndexOfLocality)) {
          _tmpLocality = null;
        } else {
          _tmpLocality = _cursor.getString(_cursorIndexOfLocality);
        }
        _result.setLocality(_tmpLocality);
        final String _tmpThoroughfare;
        if (_cursor.isNull(_cursorIndexOfThoroughfare)) {
          _tmpThoroughfare = null;
        } else {
          _tmpThoroughfare = _cursor.getString(_cursorIndexOfThoroughfare);
        }
        _result.setThoroughfare(_tmpThoroughfare);
        final String _tmpCountryName;
        if (_cursor.isNull(_cursorIndexOfCountryName)) {
          _tmpCountryName = null;
        } else {
          _tmpCountryName = _cursor.getString(_cursorIndexOfCountryName);
        }
        _result.setCountryName(_tmpCountryName);
        final int _tmpClickTimes;
        _tmpClickTimes = _cursor.getInt(_cursorIndexOfClickTimes);
        _result.setClickTimes(_tmpClickTimes);
        final String _tmpLabel;
        if (_cursor.isNull(_cursorIndexOfLabel)) {
          _tmpLabel = null;
        } else {
          _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
        }
        _result.setLabel(_tmpLabel);
        final long _tmpDatetaken;
        _tmpDatetaken = _cursor.getLong(_cursorIndexOfDatetaken);
        _result.setDateTaken(_tmpDatetaken);
        final long _tmpDate_added;
        _tmpDate_added = _cursor.getLong(_cursorIndexOfDateAdded);
        _result.setDateAdded(_tmpDate_added);
        final long _tmpDate_modified;
        _tmpDate_modified = _cursor.getLong(_cursorIndexOfDateModified);
        _result.setDateModified(_tmpDate_modified);
        final String _tmpMediaYear;
        if (_cursor.isNull(_cursorIndexOfMediaYear)) {
          _tmpMediaYear = null;
        } else {
          _tmpMediaYear = _cursor.getString(_cursorIndexOfMediaYear);
        }
        _result.setMediaYear(_tmpMediaYear);
        final String _tmpMediaMonth;
        if (_cursor.isNull(_cursorIndexOfMediaMonth)) {
          _tmpMediaMonth = null;
        } else {
          _tmpMediaMonth = _cursor.getString(_cursorIndexOfMediaMonth);
        }
        _result.setMediaMonth(_tmpMediaMonth);
        final String _tmpMediaDay;
        if (_cursor.isNull(_cursorIndexOfMediaDay)) {
          _tmpMediaDay = null;
        } else {
          _tmpMediaDay = _cursor.getString(_cursorIndexOfMediaDay);
        }
        _result.setMediaDay(_tmpMediaDay);
        final String _tmpMediaTimelineMonth;
        if (_cursor.isNull(_cursorIndexOfMediaTimelineMonth)) {
          _tmpMediaTimelineMonth = null;
        } else {
          _tmpMediaTimelineMonth = _cursor.getString(_cursorIndexOfMediaTimelineMonth);
        }
        _result.setMediaTimelineMonth(_tmpMediaTimelineMonth);
      } else {
        // A missing id gives null rather than an exception, so callers have to check for it.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The album list goes to albumUpsertAdapter between e() and Q(). Q() is reached only if that
   * call returns normally, and k() runs either way.
   */
  @Override
  public void insertTopAlbums(final List<MediaEntity> album) {
    __db.d();
    __db.e();
    try {
      albumUpsertAdapter.k(album);
      __db.Q();
    } finally {
      __db.k();
    }
  }

  /**
   * Binds id to the single parameter of clearCacheStatement and runs it with e0(). The SQL itself
   * belongs to that statement field.
   */
  @Override
  public void unmarkVideoFavorite(final int id) {
    __db.d();
    final i_2 _stmt = clearCacheStatement.b();
    int _argIndex = 1;
    _stmt.S1(_argIndex, id);
    // The inner finally runs k() before the outer finally runs h(), so the e() bracket is always
    // closed before the statement goes to h().
    try {
      __db.e();
      try {
        _stmt.e0();
        __db.Q();
      } finally {
        __db.k();
      }
    } finally {
      clearCacheStatement.h(_stmt);
    }
  }

  /**
   * Same shape as unmarkVideoFavorite, but uses deleteCacheVideosStatement. Here, too, id is the
   * only bound argument.
   */
  @Override
  public void markImageFavorite(final int id) {
    __db.d();
    final i_2 _stmt = deleteCacheVideosStatement.b();
    int _argIndex = 1;
    _stmt.S1(_argIndex, id);
    // h() sits in the outer finally, so it runs whether e0(), Q() or k() throws.
    try {
      __db.e();
      try {
        _stmt.e0();
        __db.Q();
      } finally {
        __db.k();
      }
    } finally {
      deleteCacheVideosStatement.h(_stmt);
    }
  }

  /**
   * Same lookup and mapping as getImageById, but it takes a long id. bindLong binds the full
   * 64-bit value, while _id is read back with getInt when the result is built.
   */
  @Override
  public ImageItem getImageByLongId(final long id) {
    final String _sql = "SELECT * FROM ImageItem WHERE _id = ? ORDER BY datetaken DESC, _id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.d();
    final Cursor _cursor = n5.c_2.f(__db, _statement, false, null);
    try {
      final int _cursorIndexOfOrientation = n5.b_2.e(_cursor, "orientation");
      final int _cursorIndexOfId = n5.b_2.e(_cursor, "_id");
      final int _cursorIndexOfTitle = n5.b_2.e(_cursor, "title");
      final int _cursorIndexOfDisplayName = n5.b_2.e(_cursor, "_display_name");
      final int _cursorIndexOfMimeType = n5.b_2.e(_cursor, "mime_type");
      final int _cursorIndexOfWidth = n5.b_2.e(_cursor, "width");
      final int _cursorIndexOfHeight = n5.b_2.e(_cursor, "height");
      final int _cursorIndexOfSize = n5.b_2.e(_cursor, "_size");
      final int _cursorIndexOfData = n5.b_2.e(_cursor, "_data");
      final int _cursorIndexOfBucketId = n5.b_2.e(_cursor, "bucket_id");
      final int _cursorIndexOfBucketDisplayName = n5.b_2.e(_cursor, "bucket_display_name");
      final int _cursorIndexOfLatitude = n5.b_2.e(_cursor, "latitude");
      final int _cursorIndexOfLongitude = n5.b_2.e(_cursor, "longitude");
      final int _cursorIndexOfFavorite = n5.b_2.e(_cursor, "favorite");
      final int _cursorIndexOfPrivate = n5.b_2.e(_cursor, "private");
      final int _cursorIndexOfPrivatePath = n5.b_2.e(_cursor, "privatePath");
      final int _cursorIndexOfRecycled = n5.b_2.e(_cursor, "recycled");
      final int _cursorIndexOfRecycledDate = n5.b_2.e(_cursor, "recycledDate");
      final int _cursorIndexOfRecycleBinPath = n5.b_2.e(_cursor, "recycleBinPath");
      final int _cursorIndexOfAddress = n5.b_2.e(_cursor, "address");
      final int _cursorIndexOfAdmin = n5.b_2.e(_cursor, "admin");
      final int _cursorIndexOfLocality = n5.b_2.e(_cursor, "locality");
      final int _cursorIndexOfThoroughfare = n5.b_2.e(_cursor, "thoroughfare");
      final int _cursorIndexOfCountryName = n5.b_2.e(_cursor, "countryName");
      final int _cursorIndexOfClickTimes = n5.b_2.e(_cursor, "clickTimes");
      final int _cursorIndexOfLabel = n5.b_2.e(_cursor, "label");
      final int _cursorIndexOfDatetaken = n5.b_2.e(_cursor, "datetaken");
      final int _cursorIndexOfDateAdded = n5.b_2.e(_cursor, "date_added");
      final int _cursorIndexOfDateModified = n5.b_2.e(_cursor, "date_modified");
      final int _cursorIndexOfMediaYear = n5.b_2.e(_cursor, "mediaYear");
      final int _cursorIndexOfMediaMonth = n5.b_2.e(_cursor, "mediaMonth");
      final int _cursorIndexOfMediaDay = n5.b_2.e(_cursor, "mediaDay");
      final int _cursorIndexOfMediaTimelineMonth = n5.b_2.e(_cursor, "mediaTimelineMonth");
      final ImageItem _result;
      if (_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result = new ImageItem(_tmpId, 0);
        final int _tmpOrientation;
        _tmpOrientation = _cursor.getInt(_cursorIndexOfOrientation);
        _result.setOrientation(_tmpOrientation);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _result.setTitle(_tmpTitle);
        final String _tmpDisplayName;
        if (_cursor.isNull(_cursorIndexOfDisplayName)) {
          _tmpDisplayName = null;
        } else {
          _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
        }
        _result.setDisplayName(_tmpDisplayName);
        final String _tmpMimeType;
        if (_cursor.isNull(_cursorIndexOfMimeType)) {
          _tmpMimeType = null;
        } else {
          _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
        }
        _result.setMimeType(_tmpMimeType);
        final int _tmpWidth;
        _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
        _result.setWidth(_tmpWidth);
        final int _tmpHeight;
        _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
        _result.setHeight(_tmpHeight);
        final int _tmpSize;
        _tmpSize = _cursor.getInt(_cursorIndexOfSize);
        _result.setSize(_tmpSize);
        final String _tmpData;
        if (_cursor.isNull(_cursorIndexOfData)) {
          _tmpData = null;
        } else {
          _tmpData = _cursor.getString(_cursorIndexOfData);
        }
        _result.setData(_tmpData);
        final int _tmpBucket_id;
        _tmpBucket_id = _cursor.getInt(_cursorIndexOfBucketId);
        _result.setBucketId(_tmpBucket_id);
        final String _tmpBucket_display_name;
        if (_cursor.isNull(_cursorIndexOfBucketDisplayName)) {
          _tmpBucket_display_name = null;
        } else {
          _tmpBucket_display_name = _cursor.getString(_cursorIndexOfBucketDisplayName);
        }
        _result.setBucketDisplayName(_tmpBucket_display_name);
        final double _tmpLatitude;
        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        _result.setLatitude(_tmpLatitude);
        final double _tmpLongitude;
        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        _result.setLongitude(_tmpLongitude);
        final boolean _tmpFavorite;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfFavorite);
        _tmpFavorite = _tmp != 0;
        _result.setFavorite(_tmpFavorite);
        final boolean _tmpPrivate;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfPrivate);
        _tmpPrivate = _tmp_1 != 0;
        _result.setPrivate(_tmpPrivate);
        final String _tmpPrivatePath;
        if (_cursor.isNull(_cursorIndexOfPrivatePath)) {
          _tmpPrivatePath = null;
        } else {
          _tmpPrivatePath = _cursor.getString(_cursorIndexOfPrivatePath);
        }
        _result.setPrivatePath(_tmpPrivatePath);
        final boolean _tmpRecycled;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfRecycled);
        _tmpRecycled = _tmp_2 != 0;
        _result.setRecycled(_tmpRecycled);
        final long _tmpRecycledDate;
        _tmpRecycledDate = _cursor.getLong(_cursorIndexOfRecycledDate);
        _result.setRecycledDate(_tmpRecycledDate);
        final String _tmpRecycleBinPath;
        if (_cursor.isNull(_cursorIndexOfRecycleBinPath)) {
          _tmpRecycleBinPath = null;
        } else {
          _tmpRecycleBinPath = _cursor.getString(_cursorIndexOfRecycleBinPath);
        }
        _result.setRecycleBinPath(_tmpRecycleBinPath);
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        _result.setAddress(_tmpAddress);
        final String _tmpAdmin;
        if (_cursor.isNull(_cursorIndexOfAdmin)) {
          _tmpAdmin = null;
        } else {
          _tmpAdmin = _cursor.getString(_cursorIndexOfAdmin);
        }
        _result.setAdmin(_tmpAdmin);
        final String _tmpLocality;
        if (_cursor.isNull(_cursorIndexOfLocality)) {
          _tmpLocality = null;
        } else {
          _tmpLocality = _cursor.getString(_cursorIndexOfLocality);
        }
        _result.setLocality(_tmpLocality);
        final String _tmpThoroughfare;
        if (_cursor.isNull(_cursorIndexOfThoroughfare)) {
          _tmpThoroughfare = null;
        } else {
          _tmpThoroughfare = _cursor.getString(_cursorIndexOfThoroughfare);
        }
        _result.setThoroughfare(_tmpThoroughfare);
        final String _tmpCountryName;
        if (_cursor.isNull(_cursorIndexOfCountryName)) {
          _tmpCountryName = null;
        } else {
          _tmpCountryName = _cursor.getString(_cursorIndexOfCountryName);
        }
        _result.setCountryName(_tmpCountryName);
        final int _tmpClickTimes;
        _tmpClickTimes = _cursor.getInt(_cursorIndexOfClickTimes);
        _result.setClickTimes(_tmpClickTimes);
        final String _tmpLabel;
        if (_cursor.isNull(_cursorIndexOfLabel)) {
          _tmpLabel = null;
        } else {
          _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
        }
        _result.setLabel(_tmpLabel);
        final long _tmpDatetaken;
        _tmpDatetaken = _cursor.getLong(_cursorIndexOfDatetaken);
        _result.setDateTaken(_tmpDatetaken);
        final long _tmpDate_added;
        _tmpDate_added = _cursor.getLong(_cursorIndexOfDateAdded);
        _result.setDateAdded(_tmpDate_added);
        final long _tmpDate_modified;
        _tmpDate_modified = _cursor.getLong(_cursorIndexOfDateModified);
        _result.setDateModified(_tmpDate_modified);
        final String _tmpMediaYear;
        if (_cursor.isNull(_cursorIndexOfMediaYear)) {
          _tmpMediaYear = null;
        } else {
          _tmpMediaYear = _cursor.getString(_cursorIndexOfMediaYear);
        }
        _result.setMediaYear(_tmpMediaYear);
        final String _tmpMediaMonth;
        if (_cursor.isNull(_cursorIndexOfMediaMonth)) {
          _tmpMediaMonth = null;
        } else {
          _tmpMediaMonth = _cursor.getString(_cursorIndexOfMediaMonth);
        }
        _result.setMediaMonth(_tmpMediaMonth);
        final String _tmpMediaDay;
        if (_cursor.isNull(_cursorIndexOfMediaDay)) {
          _tmpMediaDay = null;
        } else {
          _tmpMediaDay = _cursor.getString(_cursorIndexOfMediaDay);
        }
        _result.setMediaDay(_tmpMediaDay);
        final String _tmpMediaTimelineMonth;
        if (_cursor.isNull(_cursorIndexOfMediaTimelineMonth)) {
          _tmpMediaTimelineMonth = null;
        } else {
          _tmpMediaTimelineMonth = _cursor.getString(_cursorIndexOfMediaTimelineMonth);
        }
        _result.setMediaTimelineMonth(_tmpMediaTimelineMonth);
      } else {
        // Null when no row matches, as in getImageById.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
