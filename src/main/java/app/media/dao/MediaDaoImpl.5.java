package app.media.dao;

import android.database.Cursor;

import androidx.lifecycle.g0_2;
import androidx.room.RoomDatabase;
import androidx.room.r_2;
import androidx.room.s_2;
import androidx.room.y1_2;
import com.fenvaro.photos.gallery.data.bean.FeaturedImageItem;
import com.fenvaro.photos.gallery.data.bean.FeaturedVideoItem;
import com.fenvaro.photos.gallery.data.bean.ImageItem;
import com.fenvaro.photos.gallery.data.bean.VideoItem;
import e.p0_2;
import n5.b_2;
import n5.c_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.gallery.model.MediaEntity;

/**
 * Implements MediaDao over a Room database. Each reader maps ImageItem rows into ImageItem beans
 * by column name, and each update goes through the adapter typed to its bean class.
 */
public final class MediaDaoImpl implements MediaDao {
  public final RoomDatabase __db;

  public final s_2<FeaturedImageItem> __insertionAdapterOfFeaturedImageItem;

  public final s_2<FeaturedVideoItem> __insertionAdapterOfFeaturedVideoItem;

  public final s_2<MediaEntity> __insertionAdapterOfAlbumEntity;

  public final r_2<ImageItem> __updateAdapterOfImageItem;

  public final r_2<VideoItem> __updateAdapterOfVideoItem;

  public final r_2<FeaturedImageItem> __updateAdapterOfFeaturedImageItem;

  @Override
  public void updateVideo(final VideoItem item) {
    __db.d();
    __db.e();
    // d() and e() run before the try, so if either of them throws, k() is not called. Once inside
    // the try, Q() is reached only if j() returns without throwing. k() runs on every path, and
    // any exception still reaches the caller.
    try {
      __updateAdapterOfVideoItem.j(item);
      __db.Q();
    } finally {
      __db.k();
    }
  }

  /**
   * Returns favorite images that are neither private nor recycled, newest taken first. The result
   * is recomputed whenever the ImageItem table changes.
   */
  @Override
  public g0_2<List<ImageItem>> getFavoriteImagesLive() {
    // Any nonzero favorite counts as a favorite, but private and recycled must be exactly 0 for a
    // row to show. _id DESC breaks ties on datetaken so the order is stable. For example, two
    // photos with the same datetaken and ids 5 and 9 come out as 9, then 5.
    final String _sql = "SELECT * FROM ImageItem WHERE favorite != 0 AND private == 0 AND recycled == 0 ORDER BY datetaken DESC, _id DESC";
    final y1_2 _statement = y1_2.d(_sql, 0);
    // Only changes to the ImageItem table make the Callable run again. If the query ever reads
    // another table, that table must be added to this array or its changes will not refresh the
    // result.
    return __db.p().f(new String[]{"ImageItem"}, false, new Callable<List<ImageItem>>() {
      @Override
      @p0_2
      public List<ImageItem> call() throws Exception {
        final Cursor _cursor = c_2.f(__db, _statement, false, null);
        try {
          // Column indices are looked up by name once per run, not once per row. Because of this,
          // the column order of SELECT * does not matter. Renaming a column means changing the
          // name here and in the other two readers.
          final int _cursorIndexOfOrientation = b_2.e(_cursor, "orientation");
          final int _cursorIndexOfId = b_2.e(_cursor, "_id");
          final int _cursorIndexOfTitle = b_2.e(_cursor, "title");
          final int _cursorIndexOfDisplayName = b_2.e(_cursor, "_display_name");
          final int _cursorIndexOfMimeType = b_2.e(_cursor, "mime_type");
          final int _cursorIndexOfWidth = b_2.e(_cursor, "width");
          final int _cursorIndexOfHeight = b_2.e(_cursor, "height");
          final int _cursorIndexOfSize = b_2.e(_cursor, "_size");
          final int _cursorIndexOfData = b_2.e(_cursor, "_data");
          final int _cursorIndexOfBucketId = b_2.e(_cursor, "bucket_id");
          final int _cursorIndexOfBucketDisplayName = b_2.e(_cursor, "bucket_display_name");
          final int _cursorIndexOfLatitude = b_2.e(_cursor, "latitude");
          final int _cursorIndexOfLongitude = b_2.e(_cursor, "longitude");
          final int _cursorIndexOfFavorite = b_2.e(_cursor, "favorite");
          final int _cursorIndexOfIsPrivate = b_2.e(_cursor, "private");
          final int _cursorIndexOfPrivatePath = b_2.e(_cursor, "privatePath");
          final int _cursorIndexOfIsRecycled = b_2.e(_cursor, "recycled");
          final int _cursorIndexOfRecycledDate = b_2.e(_cursor, "recycledDate");
          final int _cursorIndexOfRecycleBinPath = b_2.e(_cursor, "recycleBinPath");
          final int _cursorIndexOfAddress = b_2.e(_cursor, "address");
          final int _cursorIndexOfAdmin = b_2.e(_cursor, "admin");
          final int _cursorIndexOfLocality = b_2.e(_cursor, "locality");
          final int _cursorIndexOfThoroughfare = b_2.e(_cursor, "thoroughfare");
          final int _cursorIndexOfCountryName = b_2.e(_cursor, "countryName");
          final int _cursorIndexOfClickTimes = b_2.e(_cursor, "clickTimes");
          final int _cursorIndexOfLabel = b_2.e(_cursor, "label");
          final int _cursorIndexOfDateTaken = b_2.e(_cursor, "datetaken");
          final int _cursorIndexOfDateAdded = b_2.e(_cursor, "date_added");
          final int _cursorIndexOfDateModified = b_2.e(_cursor, "date_modified");
          final int _cursorIndexOfYear = b_2.e(_cursor, "mediaYear");
          final int _cursorIndexOfMonth = b_2.e(_cursor, "mediaMonth");
          final int _cursorIndexOfDay = b_2.e(_cursor, "mediaDay");
          final int _cursorIndexOfTimelineMonth = b_2.e(_cursor, "mediaTimelineMonth");
          // The list is presized to the row count so that adding items does not grow it mid-loop.
          // An empty result gives an empty list, never null.
          final List<ImageItem> _result = new ArrayList<ImageItem>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ImageItem _item;
            final int _tmpId;
            // _id is the only column passed to the constructor. Every other column is applied
            // through a setter afterwards.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item = new ImageItem(_tmpId, 0);
            final int _tmpOrientation;
            _tmpOrientation = _cursor.getInt(_cursorIndexOfOrientation);
            _item.setOrientation(_tmpOrientation);
            final String _tmpTitle;
            // Text columns go through isNull so that an SQL NULL reaches the bean as Java null.
            // Every string field of the item may therefore be null.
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
            // Numeric columns are read without an isNull check. A NULL in width, height, dates or
            // coordinates is not told apart from the number the cursor returns for it.
            _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
            _item.setWidth(_tmpWidth);
            final int _tmpHeight;
            _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
            _item.setHeight(_tmpHeight);
            final int _tmpSize;
            _tmpSize = _cursor.getInt(_cursorIndexOfSize);
            _item.setSize(_tmpSize);
            final String _tmpData;
            if (_cursor.isNull(_cursorIndexOfData)) {
              _tmpData = null;
            } else {
              _tmpData = _cursor.getString(_cursorIndexOfData);
            }
            _item.setData(_tmpData);
            final int _tmpBucketId;
            _tmpBucketId = _cursor.getInt(_cursorIndexOfBucketId);
            _item.setBucketId(_tmpBucketId);
            final String _tmpBucketDisplayName;
            if (_cursor.isNull(_cursorIndexOfBucketDisplayName)) {
              _tmpBucketDisplayName = null;
            } else {
              _tmpBucketDisplayName = _cursor.getString(_cursorIndexOfBucketDisplayName);
            }
            _item.setBucketDisplayName(_tmpBucketDisplayName);
            final double _tmpLatitude;
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            _item.setLatitude(_tmpLatitude);
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            _item.setLongitude(_tmpLongitude);
            final boolean _tmpFavorite;
            final int _tmp;
            // Flags are stored as integers, and any nonzero value reads as true. This is the same
            // test the WHERE clauses use on favorite and recycled.
            _tmp = _cursor.getInt(_cursorIndexOfFavorite);
            _tmpFavorite = _tmp != 0;
            _item.setFavorite(_tmpFavorite);
            final boolean _tmpIsPrivate;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsPrivate);
            _tmpIsPrivate = _tmp_1 != 0;
            _item.setPrivate(_tmpIsPrivate);
            final String _tmpPrivatePath;
            if (_cursor.isNull(_cursorIndexOfPrivatePath)) {
              _tmpPrivatePath = null;
            } else {
              _tmpPrivatePath = _cursor.getString(_cursorIndexOfPrivatePath);
            }
            _item.setPrivatePath(_tmpPrivatePath);
            final boolean _tmpIsRecycled;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsRecycled);
            _tmpIsRecycled = _tmp_2 != 0;
            _item.setRecycled(_tmpIsRecycled);
            final long _tmpRecycledDate;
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
            final long _tmpDateTaken;
            _tmpDateTaken = _cursor.getLong(_cursorIndexOfDateTaken);
            _item.setDateTaken(_tmpDateTaken);
            final long _tmpDateAdded;
            _tmpDateAdded = _cursor.getLong(_cursorIndexOfDateAdded);
            _item.setDateAdded(_tmpDateAdded);
            final long _tmpDateModified;
            _tmpDateModified = _cursor.getLong(_cursorIndexOfDateModified);
            _item.setDateModified(_tmpDateModified);
            final String _tmpYear;
            if (_cursor.isNull(_cursorIndexOfYear)) {
              _tmpYear = null;
            } else {
              _tmpYear = _cursor.getString(_cursorIndexOfYear);
            }
            _item.setMediaYear(_tmpYear);
            final String _tmpMonth;
            if (_cursor.isNull(_cursorIndexOfMonth)) {
              _tmpMonth = null;
            } else {
              _tmpMonth = _cursor.getString(_cursorIndexOfMonth);
            }
            _item.setMediaMonth(_tmpMonth);
            final String _tmpDay;
            if (_cursor.isNull(_cursorIndexOfDay)) {
              _tmpDay = null;
            } else {
              _tmpDay = _cursor.getString(_cursorIndexOfDay);
            }
            _item.setMediaDay(_tmpDay);
            final String _tmpTimelineMonth;
            if (_cursor.isNull(_cursorIndexOfTimelineMonth)) {
              _tmpTimelineMonth = null;
            } else {
              _tmpTimelineMonth = _cursor.getString(_cursorIndexOfTimelineMonth);
            }
            _item.setMediaTimelineMonth(_tmpTimelineMonth);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The cursor is closed after every run of call(), but _statement is released only here,
        // when this Callable is finalized, because each re-run of call() executes the same
        // _statement again.
        _statement.release();
      }
    });
  }

  /**
   * Counts favorite videos that are neither private nor recycled. It reads once on the calling
   * thread and returns 0 when none match.
   */
  @Override
  public int countFavoriteVideos() {
    // This applies the same favorite, private and recycled filter as getFavoriteImagesLive, but to
    // the VideoItem table. If either filter is changed, check the other.
    final String _sql = "SELECT  COUNT(*) FROM VideoItem WHERE favorite != 0 AND private == 0 AND recycled == 0";
    final y1_2 _statement = y1_2.d(_sql, 0);
    __db.d();
    final Cursor _cursor = c_2.f(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) returns one row even when no video matches, so the else branch is only a guard.
      // An empty match gives 0 either way.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // Both the cursor and the statement are released on success and on failure, since this
      // statement serves a single query.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns recycled images whose recycledDate is at or before the given date, newest taken first.
   */
  @Override
  public List<ImageItem> getRecycledImagesBefore(final long date) {
    // The bound date is inclusive. With date = 1000, a row with recycledDate 1000 is returned and
    // one with 1001 is not. The argument must use the same unit as the stored recycledDate values.
    // Private rows are not excluded here, unlike the favorites queries.
    final String _sql = "SELECT * FROM ImageItem WHERE recycled != 0 AND recycledDate <= ? ORDER BY datetaken DESC, _id DESC";
    final y1_2 _statement = y1_2.d(_sql, 1);
    // Bind indices start at 1. Index 1 fills the only ? in the query.
    int _argIndex = 1;
    // The statement was created with an argument count of 1 to match this single bind.
    _statement.S1(_argIndex, date);
    __db.d();
    final Cursor _cursor = c_2.f(__db, _statement, false, null);
    try {
      final int _cursorIndexOfOrientation = b_2.e(_cursor, "orientation");
      final int _cursorIndexOfId = b_2.e(_cursor, "_id");
      final int _cursorIndexOfTitle = b_2.e(_cursor, "title");
      final int _cursorIndexOfDisplayName = b_2.e(_cursor, "_display_name");
      final int _cursorIndexOfMimeType = b_2.e(_cursor, "mime_type");
      final int _cursorIndexOfWidth = b_2.e(_cursor, "width");
      final int _cursorIndexOfHeight = b_2.e(_cursor, "height");
      final int _cursorIndexOfSize = b_2.e(_cursor, "_size");
      final int _cursorIndexOfData = b_2.e(_cursor, "_data");
      final int _cursorIndexOfBucketId = b_2.e(_cursor, "bucket_id");
      final int _cursorIndexOfBucketDisplayName = b_2.e(_cursor, "bucket_display_name");
      final int _cursorIndexOfLatitude = b_2.e(_cursor, "latitude");
      final int _cursorIndexOfLongitude = b_2.e(_cursor, "longitude");
      final int _cursorIndexOfFavorite = b_2.e(_cursor, "favorite");
      final int _cursorIndexOfIsPrivate = b_2.e(_cursor, "private");
      final int _cursorIndexOfPrivatePath = b_2.e(_cursor, "privatePath");
      final int _cursorIndexOfIsRecycled = b_2.e(_cursor, "recycled");
      final int _cursorIndexOfRecycledDate = b_2.e(_cursor, "recycledDate");
      final int _cursorIndexOfRecycleBinPath = b_2.e(_cursor, "recycleBinPath");
      final int _cursorIndexOfAddress = b_2.e(_cursor, "address");
      final int _cursorIndexOfAdmin = b_2.e(_cursor, "admin");
      final int _cursorIndexOfLocality = b_2.e(_cursor, "locality");
      final int _cursorIndexOfThoroughfare = b_2.e(_cursor, "thoroughfare");
      final int _cursorIndexOfCountryName = b_2.e(_cursor, "countryName");
      final int _cursorIndexOfClickTimes = b_2.e(_cursor, "clickTimes");
      final int _cursorIndexOfLabel = b_2.e(_cursor, "label");
      final int _cursorIndexOfDateTaken = b_2.e(_cursor, "datetaken");
      final int _cursorIndexOfDateAdded = b_2.e(_cursor, "date_added");
      final int _cursorIndexOfDateModified = b_2.e(_cursor, "date_modified");
      final int _cursorIndexOfYear = b_2.e(_cursor, "mediaYear");
      final int _cursorIndexOfMonth = b_2.e(_cursor, "mediaMonth");
      final int _cursorIndexOfDay = b_2.e(_cursor, "mediaDay");
      final int _cursorIndexOfTimelineMonth = b_2.e(_cursor, "mediaTimelineMonth");
      // The row mapping below matches getFavoriteImagesLive column for column. A change to the
      // ImageItem columns has to be made in all three readers.
      final List<ImageItem> _result = new ArrayList<ImageItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ImageItem _item;
        final int _tmpId;
        // As in the other readers, the item is built from _id first, and then each column is set
        // in turn.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item = new ImageItem(_tmpId, 0);
        final int _tmpOrientation;
        _tmpOrientation = _cursor.getInt(_cursorIndexOfOrientation);
        _item.setOrientation(_tmpOrientation);
        final String _tmpTitle;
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
        _tmpSize = _cursor.getInt(_cursorIndexOfSize);
        _item.setSize(_tmpSize);
        final String _tmpData;
        if (_cursor.isNull(_cursorIndexOfData)) {
          _tmpData = null;
        } else {
          _tmpData = _cursor.getString(_cursorIndexOfData);
        }
        _item.setData(_tmpData);
        final int _tmpBucketId;
        _tmpBucketId = _cursor.getInt(_cursorIndexOfBucketId);
        _item.setBucketId(_tmpBucketId);
        final String _tmpBucketDisplayName;
        if (_cursor.isNull(_cursorIndexOfBucketDisplayName)) {
          _tmpBucketDisplayName = null;
        } else {
          _tmpBucketDisplayName = _cursor.getString(_cursorIndexOfBucketDisplayName);
        }
        _item.setBucketDisplayName(_tmpBucketDisplayName);
        final double _tmpLatitude;
        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        _item.setLatitude(_tmpLatitude);
        final double _tmpLongitude;
        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        _item.setLongitude(_tmpLongitude);
        final boolean _tmpFavorite;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfFavorite);
        _tmpFavorite = _tmp != 0;
        _item.setFavorite(_tmpFavorite);
        final boolean _tmpIsPrivate;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsPrivate);
        _tmpIsPrivate = _tmp_1 != 0;
        _item.setPrivate(_tmpIsPrivate);
        final String _tmpPrivatePath;
        if (_cursor.isNull(_cursorIndexOfPrivatePath)) {
          _tmpPrivatePath = null;
        } else {
          _tmpPrivatePath = _cursor.getString(_cursorIndexOfPrivatePath);
        }
        _item.setPrivatePath(_tmpPrivatePath);
        final boolean _tmpIsRecycled;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsRecycled);
        _tmpIsRecycled = _tmp_2 != 0;
        _item.setRecycled(_tmpIsRecycled);
        final long _tmpRecycledDate;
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
        final long _tmpDateTaken;
        _tmpDateTaken = _cursor.getLong(_cursorIndexOfDateTaken);
        _item.setDateTaken(_tmpDateTaken);
        final long _tmpDateAdded;
        _tmpDateAdded = _cursor.getLong(_cursorIndexOfDateAdded);
        _item.setDateAdded(_tmpDateAdded);
        final long _tmpDateModified;
        _tmpDateModified = _cursor.getLong(_cursorIndexOfDateModified);
        _item.setDateModified(_tmpDateModified);
        final String _tmpYear;
        if (_cursor.isNull(_cursorIndexOfYear)) {
          _tmpYear = null;
        } else {
          _tmpYear = _cursor.getString(_cursorIndexOfYear);
        }
        _item.setMediaYear(_tmpYear);
        final String _tmpMonth;
        if (_cursor.isNull(_cursorIndexOfMonth)) {
          _tmpMonth = null;
        } else {
          _tmpMonth = _cursor.getString(_cursorIndexOfMonth);
        }
        _item.setMediaMonth(_tmpMonth);
        final String _tmpDay;
        if (_cursor.isNull(_cursorIndexOfDay)) {
          _tmpDay = null;
        } else {
          _tmpDay = _cursor.getString(_cursorIndexOfDay);
        }
        _item.setMediaDay(_tmpDay);
        final String _tmpTimelineMonth;
        if (_cursor.isNull(_cursorIndexOfTimelineMonth)) {
          _tmpTimelineMonth = null;
        } else {
          _tmpTimelineMonth = _cursor.getString(_cursorIndexOfTimelineMonth);
        }
        _item.setMediaTimelineMonth(_tmpTimelineMonth);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same sequence as updateVideo, but with the featured-image update adapter. Keep j(), Q() and
   * k() in this order in both methods.
   */
  @Override
  public void updateFeaturedImage(final FeaturedImageItem item) {
    __db.d();
    __db.e();
    try {
      __updateAdapterOfFeaturedImageItem.j(item);
      __db.Q();
    } finally {
      __db.k();
    }
  }

  /**
   * Returns every image with both coordinates nonzero, whatever its private or recycled state.
   */
  @Override
  public List<ImageItem> getGeotaggedImages() {
    // A row is kept only when neither coordinate is exactly 0.0. For example, a photo at latitude
    // 0.0 and longitude 30.5 is dropped, and so is one at latitude 48.2 and longitude 0.0. Private
    // and recycled rows are not filtered out here. With no ORDER BY, the order of the list is
    // whatever SQLite returns.
    final String _sql = "SELECT * FROM ImageItem WHERE latitude != 0.0 AND longitude !=0.0";
    final y1_2 _statement = y1_2.d(_sql, 0);
    __db.d();
    final Cursor _cursor = c_2.f(__db, _statement, false, null);
    try {
      final int _cursorIndexOfOrientation = b_2.e(_cursor, "orientation");
      final int _cursorIndexOfId = b_2.e(_cursor, "_id");
      final int _cursorIndexOfTitle = b_2.e(_cursor, "title");
      final int _cursorIndexOfDisplayName = b_2.e(_cursor, "_display_name");
      final int _cursorIndexOfMimeType = b_2.e(_cursor, "mime_type");
      final int _cursorIndexOfWidth = b_2.e(_cursor, "width");
      final int _cursorIndexOfHeight = b_2.e(_cursor, "height");
      final int _cursorIndexOfSize = b_2.e(_cursor, "_size");
      final int _cursorIndexOfData = b_2.e(_cursor, "_data");
      final int _cursorIndexOfBucketId = b_2.e(_cursor, "bucket_id");
      final int _cursorIndexOfBucketDisplayName = b_2.e(_cursor, "bucket_display_name");
      final int _cursorIndexOfLatitude = b_2.e(_cursor, "latitude");
      final int _cursorIndexOfLongitude = b_2.e(_cursor, "longitude");
      final int _cursorIndexOfFavorite = b_2.e(_cursor, "favorite");
      final int _cursorIndexOfIsPrivate = b_2.e(_cursor, "private");
      final int _cursorIndexOfPrivatePath = b_2.e(_cursor, "privatePath");
      final int _cursorIndexOfIsRecycled = b_2.e(_cursor, "recycled");
      final int _cursorIndexOfRecycledDate = b_2.e(_cursor, "recycledDate");
      final int _cursorIndexOfRecycleBinPath = b_2.e(_cursor, "recycleBinPath");
      final int _cursorIndexOfAddress = b_2.e(_cursor, "address");
      final int _cursorIndexOfAdmin = b_2.e(_cursor, "admin");
      final int _cursorIndexOfLocality = b_2.e(_cursor, "locality");
      final int _cursorIndexOfThoroughfare = b_2.e(_cursor, "thoroughfare");
      final int _cursorIndexOfCountryName = b_2.e(_cursor, "countryName");
      final int _cursorIndexOfClickTimes = b_2.e(_cursor, "clickTimes");
      final int _cursorIndexOfLabel = b_2.e(_cursor, "label");
      final int _cursorIndexOfDateTaken = b_2.e(_cursor, "datetaken");
      final int _cursorIndexOfDateAdded = b_2.e(_cursor, "date_added");
      final int _cursorIndexOfDateModified = b_2.e(_cursor, "date_modified");
      final int _cursorIndexOfYear = b_2.e(_cursor, "mediaYear");
      final int _cursorIndexOfMonth = b_2.e(_cursor, "mediaMonth");
      final int _cursorIndexOfDay = b_2.e(_cursor, "mediaDay");
      final int _cursorIndexOfTimelineMonth = b_2.e(_cursor, "mediaTimelineMonth");
      // The mapping is the same as in the other ImageItem readers. Only the WHERE clause and the
      // missing ORDER BY differ.
      final List<ImageItem> _result = new ArrayList<ImageItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ImageItem _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item = new ImageItem(_tmpId, 0);
        final int _tmpOrientation;
        _tmpOrientation = _cursor.getInt(_cursorIndexOfOrientation);
        _item.setOrientation(_tmpOrientation);
        final String _tmpTitle;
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
        _tmpSize = _cursor.getInt(_cursorIndexOfSize);
        _item.setSize(_tmpSize);
        final String _tmpData;
        if (_cursor.isNull(_cursorIndexOfData)) {
          _tmpData = null;
        } else {
          _tmpData = _cursor.getString(_cursorIndexOfData);
        }
        _item.setData(_tmpData);
        final int _tmpBucketId;
        _tmpBucketId = _cursor.getInt(_cursorIndexOfBucketId);
        _item.setBucketId(_tmpBucketId);
        final String _tmpBucketDisplayName;
        if (_cursor.isNull(_cursorIndexOfBucketDisplayName)) {
          _tmpBucketDisplayName = null;
        } else {
          _tmpBucketDisplayName = _cursor.getString(_cursorIndexOfBucketDisplayName);
        }
        _item.setBucketDisplayName(_tmpBucketDisplayName);
        final double _tmpLatitude;
        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        _item.setLatitude(_tmpLatitude);
        final double _tmpLongitude;
        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        _item.setLongitude(_tmpLongitude);
        final boolean _tmpFavorite;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfFavorite);
        _tmpFavorite = _tmp != 0;
        _item.setFavorite(_tmpFavorite);
        final boolean _tmpIsPrivate;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsPrivate);
        _tmpIsPrivate = _tmp_1 != 0;
        _item.setPrivate(_tmpIsPrivate);
        final String _tmpPrivatePath;
        if (_cursor.isNull(_cursorIndexOfPrivatePath)) {
          _tmpPrivatePath = null;
        } else {
          _tmpPrivatePath = _cursor.getString(_cursorIndexOfPrivatePath);
        }
        _item.setPrivatePath(_tmpPrivatePath);
        final boolean _tmpIsRecycled;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsRecycled);
        _tmpIsRecycled = _tmp_2 != 0;
        _item.setRecycled(_tmpIsRecycled);
        final long _tmpRecycledDate;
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
        final long _tmpDateTaken;
        _tmpDateTaken = _cursor.getLong(_cursorIndexOfDateTaken);
        _item.setDateTaken(_tmpDateTaken);
        final long _tmpDateAdded;
        _tmpDateAdded = _cursor.getLong(_cursorIndexOfDateAdded);
        _item.setDateAdded(_tmpDateAdded);
        final long _tmpDateModified;
        _tmpDateModified = _cursor.getLong(_cursorIndexOfDateModified);
        _item.setDateModified(_tmpDateModified);
        final String _tmpYear;
        if (_cursor.isNull(_cursorIndexOfYear)) {
          _tmpYear = null;
        } else {
          _tmpYear = _cursor.getString(_cursorIndexOfYear);
        }
        _item.setMediaYear(_tmpYear);
        final String _tmpMonth;
        if (_cursor.isNull(_cursorIndexOfMonth)) {
          _tmpMonth = null;
        } else {
          _tmpMonth = _cursor.getString(_cursorIndexOfMonth);
        }
        _item.setMediaMonth(_tmpMonth);
        final String _tmpDay;
        if (_cursor.isNull(_cursorIndexOfDay)) {
          _tmpDay = null;
        } else {
          _tmpDay = _cursor.getString(_cursorIndexOfDay);
        }
        _item.setMediaDay(_tmpDay);
        final String _tmpTimelineMonth;
        if (_cursor.isNull(_cursorIndexOfTimelineMonth)) {
          _tmpTimelineMonth = null;
        } else {
          _tmpTimelineMonth = _cursor.getString(_cursorIndexOfTimelineMonth);
        }
        _item.setMediaTimelineMonth(_tmpTimelineMonth);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
