package app.media.dao;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.r_2;
import androidx.room.s_2;
import androidx.room.t_2;
import androidx.room.y1_2;
import com.fenvaro.photos.gallery.data.bean.FeaturedVideoItem;
import com.fenvaro.photos.gallery.data.bean.ImageItem;
import com.fenvaro.photos.gallery.data.bean.VideoItem;

import app.gallery.model.MediaEntity;

import annotation.NotNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO for the gallery media tables (ImageItem, VideoItem, FeaturedVideoItem and TopAlbum).
 * Each read method builds its own statement and cursor and closes both before it returns. Each
 * write method sends one adapter call through the same try/finally sequence on __db.
 */
public final class MediaDaoImpl implements MediaDao {
    /**
     * Shared by every method in this class. The write methods and the read queries all go through
     * this one database instance.
     */
    public final RoomDatabase __db;
    public final s_2<ImageItem> __insertionAdapterOfImageItem;
    public final s_2<FeaturedVideoItem> __insertionAdapterOfFeaturedVideoItem;
    public final r_2<VideoItem> __deletionAdapterOfVideoItem;
    public final r_2<MediaEntity> __deletionAdapterOfMediaEntity;
    public final t_2<VideoItem> __upsertionAdapterOfVideoItem;

    /**
     * Static accessor for the database behind a given DAO instance, so callers can reach it
     * without touching the field. The dao argument must not be null, because the field is read
     * from it directly.
     */
    public static RoomDatabase databaseOf(MediaDaoImpl dao) {
        return dao.__db;
    }

    /**
     * Returns Collections.emptyList(), which cannot be changed. A caller that tries to add a
     * converter to it gets UnsupportedOperationException.
     */
    public static @NotNull List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Removes the given videos through the VideoItem deletion adapter, with one adapter call for
     * the whole list.
     */
    @Override
    public void deleteVideos(final List<? extends VideoItem> videoItems) {
        __db.d();
        __db.e();
        // The calls inside this try run in a fixed order. Q() comes after the adapter call, so it
        // is reached only when that call returns without throwing. k() sits in finally, so it runs
        // on both the normal and the exception path. Any new write added to this method belongs
        // between the adapter call and Q(), so it shares that path.
        try {
            __deletionAdapterOfVideoItem.k(videoItems);
            __db.Q();
        } finally {
            __db.k();
        }
    }

    /**
     * Looks up the TopAlbum row for one bucket. Returns null when no row matches. If several rows
     * share the bucket_id, only the first row the cursor returns is used.
     */
    @Override
    public MediaEntity getTopAlbum(final int bucketId) {
        final String _sql = "SELECT * FROM TopAlbum WHERE bucket_id = ? ";
        // The count passed with _sql matches its number of '?' placeholders. It is 1 here and in
        // getFeaturedVideoById, and 0 for the two list queries, which take no arguments. Adding a
        // placeholder to any query means changing this count and the argument indexes that follow.
        final y1_2 _statement = y1_2.d(_sql, 1);
        int _argIndex = 1;
        // Placeholder positions count from 1, so index 1 is the first and only '?' in _sql.
        _statement.S1(_argIndex, bucketId);
        __db.d();
        final Cursor _cursor = dbutil.CursorQueries.query(__db, _statement, false, null);
        try {
            // Column positions are looked up by name once, before any row is read. Renaming a
            // column in TopAlbum means changing the matching string here.
            final int _cursorIndexOfBucketId = dbutil.CursorColumns.columnIndex(_cursor, "bucket_id");
            final int _cursorIndexOfData = dbutil.CursorColumns.columnIndex(_cursor, "_data");
            final int _cursorIndexOfAddTime = dbutil.CursorColumns.columnIndex(_cursor, "add_time");
            final MediaEntity _result;
            // moveToFirst is false on an empty result, which sends control to the null branch
            // below instead of reading column values.
            if (_cursor.moveToFirst()) {
                final long _tmpBucketId;
                _tmpBucketId = _cursor.getLong(_cursorIndexOfBucketId);
                final String _tmpData;
                // A NULL _data stays null in the entity instead of being read as a string.
                // bucket_id and add_time have no such check and are read straight as longs.
                if (_cursor.isNull(_cursorIndexOfData)) {
                    _tmpData = null;
                } else {
                    _tmpData = _cursor.getString(_cursorIndexOfData);
                }
                final long _tmpAddTime;
                _tmpAddTime = _cursor.getLong(_cursorIndexOfAddTime);
                _result = new MediaEntity(_tmpBucketId,_tmpData,_tmpAddTime);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Runs on both the return path and the exception path, so the cursor is closed and the
            // statement released even when mapping a row throws. The cursor is closed before the
            // statement is released.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Deletes one TopAlbum entity through its deletion adapter.
     */
    @Override
    public void deleteTopAlbum(final MediaEntity mediaEntity) {
        __db.d();
        // Same shape as deleteVideos: the adapter call, then Q() only on success, and k() in
        // finally on every path. Keep new work inside the try and ahead of Q().
        __db.e();
        try {
            __deletionAdapterOfMediaEntity.j(mediaEntity);
            __db.Q();
        } finally {
            __db.k();
        }
    }

    /**
     * Returns public, non-recycled videos that have both coordinates set and a stored address. The
     * result is an empty list, never null, when nothing matches.
     */
    @Override
    public List<VideoItem> getGeotaggedVideosWithAddress() {
        // Both coordinates must be non-zero, so a point with latitude exactly 0.0 and any
        // longitude is left out, and so is one with longitude 0.0. A row whose latitude or
        // longitude is SQL NULL also drops out, because comparing NULL with != gives NULL, not
        // true. Rows without an address are left out too, even when their coordinates are set.
        final String _sql = "SELECT * FROM VideoItem WHERE latitude != 0.0 AND longitude !=0.0 AND address IS NOT NULL AND private == 0 AND recycled == 0";
        final y1_2 _statement = y1_2.d(_sql, 0);
        __db.d();
        final Cursor _cursor = dbutil.CursorQueries.query(__db, _statement, false, null);
        try {
            // Every column name here must match a VideoItem table column. The lookups run once, so
            // the loop below reuses the same positions for every row.
            final int _cursorIndexOfDuration = dbutil.CursorColumns.columnIndex(_cursor, "duration");
            final int _cursorIndexOfResolution = dbutil.CursorColumns.columnIndex(_cursor, "resolution");
            final int _cursorIndexOfId = dbutil.CursorColumns.columnIndex(_cursor, "_id");
            final int _cursorIndexOfTitle = dbutil.CursorColumns.columnIndex(_cursor, "title");
            final int _cursorIndexOfDisplayName = dbutil.CursorColumns.columnIndex(_cursor, "_display_name");
            final int _cursorIndexOfMimeType = dbutil.CursorColumns.columnIndex(_cursor, "mime_type");
            final int _cursorIndexOfWidth = dbutil.CursorColumns.columnIndex(_cursor, "width");
            final int _cursorIndexOfHeight = dbutil.CursorColumns.columnIndex(_cursor, "height");
            final int _cursorIndexOfSize = dbutil.CursorColumns.columnIndex(_cursor, "_size");
            final int _cursorIndexOfPath = dbutil.CursorColumns.columnIndex(_cursor, "_data");
            final int _cursorIndexOfBucketId = dbutil.CursorColumns.columnIndex(_cursor, "bucket_id");
            final int _cursorIndexOfBucketName = dbutil.CursorColumns.columnIndex(_cursor, "bucket_display_name");
            final int _cursorIndexOfLatitude = dbutil.CursorColumns.columnIndex(_cursor, "latitude");
            final int _cursorIndexOfLongitude = dbutil.CursorColumns.columnIndex(_cursor, "longitude");
            final int _cursorIndexOfFavorite = dbutil.CursorColumns.columnIndex(_cursor, "favorite");
            final int _cursorIndexOfPrivate = dbutil.CursorColumns.columnIndex(_cursor, "private");
            final int _cursorIndexOfPrivatePath = dbutil.CursorColumns.columnIndex(_cursor, "privatePath");
            final int _cursorIndexOfRecycled = dbutil.CursorColumns.columnIndex(_cursor, "recycled");
            final int _cursorIndexOfRecycledDate = dbutil.CursorColumns.columnIndex(_cursor, "recycledDate");
            final int _cursorIndexOfRecycleBinPath = dbutil.CursorColumns.columnIndex(_cursor, "recycleBinPath");
            final int _cursorIndexOfAddress = dbutil.CursorColumns.columnIndex(_cursor, "address");
            final int _cursorIndexOfAdmin = dbutil.CursorColumns.columnIndex(_cursor, "admin");
            final int _cursorIndexOfLocality = dbutil.CursorColumns.columnIndex(_cursor, "locality");
            final int _cursorIndexOfThoroughfare = dbutil.CursorColumns.columnIndex(_cursor, "thoroughfare");
            final int _cursorIndexOfCountryName = dbutil.CursorColumns.columnIndex(_cursor, "countryName");
            final int _cursorIndexOfClickTimes = dbutil.CursorColumns.columnIndex(_cursor, "clickTimes");
            final int _cursorIndexOfLabel = dbutil.CursorColumns.columnIndex(_cursor, "label");
            final int _cursorIndexOfDataTaken = dbutil.CursorColumns.columnIndex(_cursor, "datetaken");
            final int _cursorIndexOfDateAdded = dbutil.CursorColumns.columnIndex(_cursor, "date_added");
            final int _cursorIndexOfDateModified = dbutil.CursorColumns.columnIndex(_cursor, "date_modified");
            final int _cursorIndexOfYear = dbutil.CursorColumns.columnIndex(_cursor, "mediaYear");
            final int _cursorIndexOfMonth = dbutil.CursorColumns.columnIndex(_cursor, "mediaMonth");
            final int _cursorIndexOfDay = dbutil.CursorColumns.columnIndex(_cursor, "mediaDay");
            final int _cursorIndexOfTimelineMonth = dbutil.CursorColumns.columnIndex(_cursor, "mediaTimelineMonth");
            // The list is sized up front from the cursor's row count, since the loop below adds
            // exactly one item per row.
            final List<VideoItem> _result = new ArrayList<VideoItem>(_cursor.getCount());
            // moveToNext starts before the first row, so the first call moves to row one. An empty
            // cursor skips the loop entirely.
            while (_cursor.moveToNext()) {
                final VideoItem _item;
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                // The item is built from _id and the literal 0, and every other field is filled in
                // afterwards through setters. A new column needs its own lookup above and its own
                // setter call here, or it stays at whatever the constructor leaves.
                _item = new VideoItem(_tmpId, 0);
                final long _tmpDuration;
                _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
                _item.setDuration(_tmpDuration);
                final String _tmpResolution;
                // A NULL text column is kept as null in the item instead of being read through
                // getString. The same null check is repeated for every string field below.
                if (_cursor.isNull(_cursorIndexOfResolution)) {
                    _tmpResolution = null;
                } else {
                    _tmpResolution = _cursor.getString(_cursorIndexOfResolution);
                }
                _item.setResolution(_tmpResolution);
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
                final String _tmpPath;
                if (_cursor.isNull(_cursorIndexOfPath)) {
                    _tmpPath = null;
                } else {
                    _tmpPath = _cursor.getString(_cursorIndexOfPath);
                }
                _item.setPath(_tmpPath);
                final int _tmpBucketId;
                _tmpBucketId = _cursor.getInt(_cursorIndexOfBucketId);
                _item.setBucketId(_tmpBucketId);
                final String _tmpBucketName;
                if (_cursor.isNull(_cursorIndexOfBucketName)) {
                    _tmpBucketName = null;
                } else {
                    _tmpBucketName = _cursor.getString(_cursorIndexOfBucketName);
                }
                _item.setBucketName(_tmpBucketName);
                final double _tmpLatitude;
                _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                _item.setLatitude(_tmpLatitude);
                final double _tmpLongitude;
                _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                _item.setLongitude(_tmpLongitude);
                final boolean _tmpFavorite;
                final int _tmp;
                // favorite, private and recycled are stored as integers. Any non-zero value maps
                // to true, so 2 reads as true just as 1 does.
                _tmp = _cursor.getInt(_cursorIndexOfFavorite);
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
                final long _tmpDataTaken;
                _tmpDataTaken = _cursor.getLong(_cursorIndexOfDataTaken);
                // The datetaken column feeds setDateTaken. Its name differs from the date_added
                // and date_modified columns read just below.
                _item.setDateTaken(_tmpDataTaken);
                final long _tmpDateAdded;
                _tmpDateAdded = _cursor.getLong(_cursorIndexOfDateAdded);
                _item.setDateAdded(_tmpDateAdded);
                final long _tmpDateModified;
                _tmpDateModified = _cursor.getLong(_cursorIndexOfDateModified);
                _item.setDateModified(_tmpDateModified);
                final String _tmpMediaYear;
                if (_cursor.isNull(_cursorIndexOfYear)) {
                    _tmpMediaYear = null;
                } else {
                    _tmpMediaYear = _cursor.getString(_cursorIndexOfYear);
                }
                _item.setMediaYear(_tmpMediaYear);
                final String _tmpMediaMonth;
                if (_cursor.isNull(_cursorIndexOfMonth)) {
                    _tmpMediaMonth = null;
                } else {
                    _tmpMediaMonth = _cursor.getString(_cursorIndexOfMonth);
                }
                _item.setMediaMonth(_tmpMediaMonth);
                final String _tmpMediaDay;
                if (_cursor.isNull(_cursorIndexOfDay)) {
                    _tmpMediaDay = null;
                } else {
                    _tmpMediaDay = _cursor.getString(_cursorIndexOfDay);
                }
                _item.setMediaDay(_tmpMediaDay);
                final String _tmpMediaTimelineMonth;
                if (_cursor.isNull(_cursorIndexOfTimelineMonth)) {
                    _tmpMediaTimelineMonth = null;
                } else {
                    _tmpMediaTimelineMonth = _cursor.getString(_cursorIndexOfTimelineMonth);
                }
                _item.setMediaTimelineMonth(_tmpMediaTimelineMonth);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closes the cursor and releases the statement on every exit, including when a setter
            // throws partway through a row.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns public, non-recycled images opened at least five times. The result is an empty list,
     * never null, when nothing matches.
     */
    @Override
    public List<ImageItem> getFrequentImages() {
        // The click threshold includes its bound: an image with clickTimes 5 is returned and one
        // with 4 is not. Private and recycled images are always filtered out here, whatever their
        // click count.
        final String _sql = "SELECT * FROM ImageItem WHERE clickTimes >= 5 AND private == 0 AND recycled == 0";
        final y1_2 _statement = y1_2.d(_sql, 0);
        __db.d();
        final Cursor _cursor = dbutil.CursorQueries.query(__db, _statement, false, null);
        try {
            // orientation is the only column here that the video queries do not read. The rest of
            // the column list matches the VideoItem query.
            final int _cursorIndexOfOrientation = dbutil.CursorColumns.columnIndex(_cursor, "orientation");
            final int _cursorIndexOfId = dbutil.CursorColumns.columnIndex(_cursor, "_id");
            final int _cursorIndexOfTitle = dbutil.CursorColumns.columnIndex(_cursor, "title");
            final int _cursorIndexOfDisplayName = dbutil.CursorColumns.columnIndex(_cursor, "_display_name");
            final int _cursorIndexOfMimeType = dbutil.CursorColumns.columnIndex(_cursor, "mime_type");
            final int _cursorIndexOfWidth = dbutil.CursorColumns.columnIndex(_cursor, "width");
            final int _cursorIndexOfHeight = dbutil.CursorColumns.columnIndex(_cursor, "height");
            final int _cursorIndexOfSize = dbutil.CursorColumns.columnIndex(_cursor, "_size");
            final int _cursorIndexOfPath = dbutil.CursorColumns.columnIndex(_cursor, "_data");
            final int _cursorIndexOfBucketId = dbutil.CursorColumns.columnIndex(_cursor, "bucket_id");
            final int _cursorIndexOfBucketName = dbutil.CursorColumns.columnIndex(_cursor, "bucket_display_name");
            final int _cursorIndexOfLatitude = dbutil.CursorColumns.columnIndex(_cursor, "latitude");
            final int _cursorIndexOfLongitude = dbutil.CursorColumns.columnIndex(_cursor, "longitude");
            final int _cursorIndexOfFavorite = dbutil.CursorColumns.columnIndex(_cursor, "favorite");
            final int _cursorIndexOfPrivate = dbutil.CursorColumns.columnIndex(_cursor, "private");
            final int _cursorIndexOfPrivatePath = dbutil.CursorColumns.columnIndex(_cursor, "privatePath");
            final int _cursorIndexOfRecycled = dbutil.CursorColumns.columnIndex(_cursor, "recycled");
            final int _cursorIndexOfRecycledDate = dbutil.CursorColumns.columnIndex(_cursor, "recycledDate");
            final int _cursorIndexOfRecycleBinPath = dbutil.CursorColumns.columnIndex(_cursor, "recycleBinPath");
            final int _cursorIndexOfAddress = dbutil.CursorColumns.columnIndex(_cursor, "address");
            final int _cursorIndexOfAdmin = dbutil.CursorColumns.columnIndex(_cursor, "admin");
            final int _cursorIndexOfLocality = dbutil.CursorColumns.columnIndex(_cursor, "locality");
            final int _cursorIndexOfThoroughfare = dbutil.CursorColumns.columnIndex(_cursor, "thoroughfare");
            final int _cursorIndexOfCountryName = dbutil.CursorColumns.columnIndex(_cursor, "countryName");
            final int _cursorIndexOfClickTimes = dbutil.CursorColumns.columnIndex(_cursor, "clickTimes");
            final int _cursorIndexOfLabel = dbutil.CursorColumns.columnIndex(_cursor, "label");
            final int _cursorIndexOfDataTaken = dbutil.CursorColumns.columnIndex(_cursor, "datetaken");
            final int _cursorIndexOfDateAdded = dbutil.CursorColumns.columnIndex(_cursor, "date_added");
            final int _cursorIndexOfDateModified = dbutil.CursorColumns.columnIndex(_cursor, "date_modified");
            final int _cursorIndexOfYear = dbutil.CursorColumns.columnIndex(_cursor, "mediaYear");
            final int _cursorIndexOfMonth = dbutil.CursorColumns.columnIndex(_cursor, "mediaMonth");
            final int _cursorIndexOfDay = dbutil.CursorColumns.columnIndex(_cursor, "mediaDay");
            final int _cursorIndexOfTimelineMonth = dbutil.CursorColumns.columnIndex(_cursor, "mediaTimelineMonth");
            // Sized from the row count, with one ImageItem added per row.
            final List<ImageItem> _result = new ArrayList<ImageItem>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ImageItem _item;
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                // Built from _id and the literal 0. orientation and all the shared media fields
                // are then set one by one from the row.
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
                final String _tmpPath;
                if (_cursor.isNull(_cursorIndexOfPath)) {
                    _tmpPath = null;
                } else {
                    _tmpPath = _cursor.getString(_cursorIndexOfPath);
                }
                _item.setPath(_tmpPath);
                final int _tmpBucketId;
                _tmpBucketId = _cursor.getInt(_cursorIndexOfBucketId);
                _item.setBucketId(_tmpBucketId);
                final String _tmpBucketName;
                if (_cursor.isNull(_cursorIndexOfBucketName)) {
                    _tmpBucketName = null;
                } else {
                    _tmpBucketName = _cursor.getString(_cursorIndexOfBucketName);
                }
                _item.setBucketName(_tmpBucketName);
                final double _tmpLatitude;
                _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                _item.setLatitude(_tmpLatitude);
                final double _tmpLongitude;
                _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                _item.setLongitude(_tmpLongitude);
                final boolean _tmpFavorite;
                final int _tmp;
                // Any non-zero stored integer counts as true for favorite, private and recycled.
                _tmp = _cursor.getInt(_cursorIndexOfFavorite);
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
                final long _tmpDataTaken;
                _tmpDataTaken = _cursor.getLong(_cursorIndexOfDataTaken);
                _item.setDateTaken(_tmpDataTaken);
                final long _tmpDateAdded;
                _tmpDateAdded = _cursor.getLong(_cursorIndexOfDateAdded);
                _item.setDateAdded(_tmpDateAdded);
                final long _tmpDateModified;
                _tmpDateModified = _cursor.getLong(_cursorIndexOfDateModified);
                _item.setDateModified(_tmpDateModified);
                final String _tmpMediaYear;
                if (_cursor.isNull(_cursorIndexOfYear)) {
                    _tmpMediaYear = null;
                } else {
                    _tmpMediaYear = _cursor.getString(_cursorIndexOfYear);
                }
                _item.setMediaYear(_tmpMediaYear);
                final String _tmpMediaMonth;
                if (_cursor.isNull(_cursorIndexOfMonth)) {
                    _tmpMediaMonth = null;
                } else {
                    _tmpMediaMonth = _cursor.getString(_cursorIndexOfMonth);
                }
                _item.setMediaMonth(_tmpMediaMonth);
                final String _tmpMediaDay;
                if (_cursor.isNull(_cursorIndexOfDay)) {
                    _tmpMediaDay = null;
                } else {
                    _tmpMediaDay = _cursor.getString(_cursorIndexOfDay);
                }
                _item.setMediaDay(_tmpMediaDay);
                final String _tmpMediaTimelineMonth;
                if (_cursor.isNull(_cursorIndexOfTimelineMonth)) {
                    _tmpMediaTimelineMonth = null;
                } else {
                    _tmpMediaTimelineMonth = _cursor.getString(_cursorIndexOfTimelineMonth);
                }
                _item.setMediaTimelineMonth(_tmpMediaTimelineMonth);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closes the cursor and releases the statement on every path, including exceptions
            // thrown while mapping a row.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Writes one ImageItem through its insertion adapter, with no read of the current row first.
     */
    @Override
    public void replaceImage(final ImageItem imageItem) {
        __db.d();
        // Same order as the delete methods: the adapter call, then Q() only if it returns
        // normally, and k() in finally on every path.
        __db.e();
        try {
            __insertionAdapterOfImageItem.k(imageItem);
            __db.Q();
        } finally {
            __db.k();
        }
    }

    /**
     * Looks up one featured video by _id. Returns null when no row has that id. If several rows
     * matched, only the first would be mapped.
     */
    @Override
    public FeaturedVideoItem getFeaturedVideoById(final int id) {
        final String _sql = "SELECT * FROM FeaturedVideoItem WHERE _id = ?";
        final y1_2 _statement = y1_2.d(_sql, 1);
        int _argIndex = 1;
        // Placeholder positions count from 1, so id fills the only '?' in the query.
        _statement.S1(_argIndex, id);
        __db.d();
        final Cursor _cursor = dbutil.CursorQueries.query(__db, _statement, false, null);
        try {
            // featuredYear is the one column this query reads that the VideoItem query does not.
            // The rest of the list mirrors VideoItem.
            final int _cursorIndexOfFeaturedYear = dbutil.CursorColumns.columnIndex(_cursor, "featuredYear");
            final int _cursorIndexOfDuration = dbutil.CursorColumns.columnIndex(_cursor, "duration");
            final int _cursorIndexOfResolution = dbutil.CursorColumns.columnIndex(_cursor, "resolution");
            final int _cursorIndexOfId = dbutil.CursorColumns.columnIndex(_cursor, "_id");
            final int _cursorIndexOfTitle = dbutil.CursorColumns.columnIndex(_cursor, "title");
            final int _cursorIndexOfDisplayName = dbutil.CursorColumns.columnIndex(_cursor, "_display_name");
            final int _cursorIndexOfMimeType = dbutil.CursorColumns.columnIndex(_cursor, "mime_type");
            final int _cursorIndexOfWidth = dbutil.CursorColumns.columnIndex(_cursor, "width");
            final int _cursorIndexOfHeight = dbutil.CursorColumns.columnIndex(_cursor, "height");
            final int _cursorIndexOfSize = dbutil.CursorColumns.columnIndex(_cursor, "_size");
            final int _cursorIndexOfPath = dbutil.CursorColumns.columnIndex(_cursor, "_data");
            final int _cursorIndexOfBucketId = dbutil.CursorColumns.columnIndex(_cursor, "bucket_id");
            final int _cursorIndexOfBucketName = dbutil.CursorColumns.columnIndex(_cursor, "bucket_display_name");
            final int _cursorIndexOfLatitude = dbutil.CursorColumns.columnIndex(_cursor, "latitude");
            final int _cursorIndexOfLongitude = dbutil.CursorColumns.columnIndex(_cursor, "longitude");
            final int _cursorIndexOfFavorite = dbutil.CursorColumns.columnIndex(_cursor, "favorite");
            final int _cursorIndexOfPrivate = dbutil.CursorColumns.columnIndex(_cursor, "private");
            final int _cursorIndexOfPrivatePath = dbutil.CursorColumns.columnIndex(_cursor, "privatePath");
            final int _cursorIndexOfRecycled = dbutil.CursorColumns.columnIndex(_cursor, "recycled");
            final int _cursorIndexOfRecycledDate = dbutil.CursorColumns.columnIndex(_cursor, "recycledDate");
            final int _cursorIndexOfRecycleBinPath = dbutil.CursorColumns.columnIndex(_cursor, "recycleBinPath");
            final int _cursorIndexOfAddress = dbutil.CursorColumns.columnIndex(_cursor, "address");
            final int _cursorIndexOfAdmin = dbutil.CursorColumns.columnIndex(_cursor, "admin");
            final int _cursorIndexOfLocality = dbutil.CursorColumns.columnIndex(_cursor, "locality");
            final int _cursorIndexOfThoroughfare = dbutil.CursorColumns.columnIndex(_cursor, "thoroughfare");
            final int _cursorIndexOfCountryName = dbutil.CursorColumns.columnIndex(_cursor, "countryName");
            final int _cursorIndexOfClickTimes = dbutil.CursorColumns.columnIndex(_cursor, "clickTimes");
            final int _cursorIndexOfLabel = dbutil.CursorColumns.columnIndex(_cursor, "label");
            final int _cursorIndexOfDataTaken = dbutil.CursorColumns.columnIndex(_cursor, "datetaken");
            final int _cursorIndexOfDateAdded = dbutil.CursorColumns.columnIndex(_cursor, "date_added");
            final int _cursorIndexOfDateModified = dbutil.CursorColumns.columnIndex(_cursor, "date_modified");
            final int _cursorIndexOfYear = dbutil.CursorColumns.columnIndex(_cursor, "mediaYear");
            final int _cursorIndexOfMonth = dbutil.CursorColumns.columnIndex(_cursor, "mediaMonth");
            final int _cursorIndexOfDay = dbutil.CursorColumns.columnIndex(_cursor, "mediaDay");
            final int _cursorIndexOfTimelineMonth = dbutil.CursorColumns.columnIndex(_cursor, "mediaTimelineMonth");
            final FeaturedVideoItem _result;
            // Only the first row is read. The cursor is never advanced past it.
            if (_cursor.moveToFirst()) {
                final FeaturedVideoItem _item;
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                // Built from _id and the literal 0, like the other media items, with every
                // remaining field set afterwards from the same row.
                _item = new FeaturedVideoItem(_tmpId, 0);
                final String _tmpFeaturedYear;
                // A NULL featuredYear stays null in the item, the same as the other text fields.
                if (_cursor.isNull(_cursorIndexOfFeaturedYear)) {
                    _tmpFeaturedYear = null;
                } else {
                    _tmpFeaturedYear = _cursor.getString(_cursorIndexOfFeaturedYear);
                }
                _item.setFeaturedYear(_tmpFeaturedYear);
                final long _tmpDuration;
                _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
                _item.setDuration(_tmpDuration);
                final String _tmpResolution;
                if (_cursor.isNull(_cursorIndexOfResolution)) {
                    _tmpResolution = null;
                } else {
                    _tmpResolution = _cursor.getString(_cursorIndexOfResolution);
                }
                _item.setResolution(_tmpResolution);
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
                final String _tmpPath;
                if (_cursor.isNull(_cursorIndexOfPath)) {
                    _tmpPath = null;
                } else {
                    _tmpPath = _cursor.getString(_cursorIndexOfPath);
                }
                _item.setPath(_tmpPath);
                final int _tmpBucketId;
                _tmpBucketId = _cursor.getInt(_cursorIndexOfBucketId);
                _item.setBucketId(_tmpBucketId);
                final String _tmpBucketName;
                if (_cursor.isNull(_cursorIndexOfBucketName)) {
                    _tmpBucketName = null;
                } else {
                    _tmpBucketName = _cursor.getString(_cursorIndexOfBucketName);
                }
                _item.setBucketName(_tmpBucketName);
                final double _tmpLatitude;
                _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                _item.setLatitude(_tmpLatitude);
                final double _tmpLongitude;
                _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                _item.setLongitude(_tmpLongitude);
                final boolean _tmpFavorite;
                final int _tmp;
                // Non-zero integers become true for the three flag columns.
                _tmp = _cursor.getInt(_cursorIndexOfFavorite);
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
                final long _tmpDataTaken;
                _tmpDataTaken = _cursor.getLong(_cursorIndexOfDataTaken);
                _item.setDateTaken(_tmpDataTaken);
                final long _tmpDateAdded;
                _tmpDateAdded = _cursor.getLong(_cursorIndexOfDateAdded);
                _item.setDateAdded(_tmpDateAdded);
                final long _tmpDateModified;
                _tmpDateModified = _cursor.getLong(_cursorIndexOfDateModified);
                _item.setDateModified(_tmpDateModified);
                final String _tmpMediaYear;
                if (_cursor.isNull(_cursorIndexOfYear)) {
                    _tmpMediaYear = null;
                } else {
                    _tmpMediaYear = _cursor.getString(_cursorIndexOfYear);
                }
                _item.setMediaYear(_tmpMediaYear);
                final String _tmpMediaMonth;
                if (_cursor.isNull(_cursorIndexOfMonth)) {
                    _tmpMediaMonth = null;
                } else {
                    _tmpMediaMonth = _cursor.getString(_cursorIndexOfMonth);
                }
                _item.setMediaMonth(_tmpMediaMonth);
                final String _tmpMediaDay;
                if (_cursor.isNull(_cursorIndexOfDay)) {
                    _tmpMediaDay = null;
                } else {
                    _tmpMediaDay = _cursor.getString(_cursorIndexOfDay);
                }
                _item.setMediaDay(_tmpMediaDay);
                final String _tmpMediaTimelineMonth;
                if (_cursor.isNull(_cursorIndexOfTimelineMonth)) {
                    _tmpMediaTimelineMonth = null;
                } else {
                    _tmpMediaTimelineMonth = _cursor.getString(_cursorIndexOfTimelineMonth);
                }
                _item.setMediaTimelineMonth(_tmpMediaTimelineMonth);
                _result = _item;
            } else {
                // No matching id gives null rather than an empty item, so callers have to check
                // for null.
                _result = null;
            }
            return _result;
        } finally {
            // Closes the cursor and releases the statement whether the method returns an item,
            // returns null, or throws.
            _cursor.close();
            _statement.release();
        }
    }
}
