package app.media.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.r_2;
import androidx.room.s_2;
import com.fenvaro.photos.gallery.data.bean.FeaturedImageItem;
import com.fenvaro.photos.gallery.data.bean.FeaturedVideoItem;
import com.fenvaro.photos.gallery.data.bean.ImageItem;
import com.fenvaro.photos.gallery.data.bean.VideoItem;

import annotation.MaybeNull;

import app.gallery.model.MediaEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import dbutil.CursorColumns;
import dbutil.CursorQueries;

/**
 * Maps rows of the media tables onto item objects one column at a time, looking columns up by
 * name, so the order of columns in a table does not affect the mapping.
 */
public final class MediaDaoImpl implements MediaDao {
    public final RoomDatabase __db;

    public final s_2<FeaturedVideoItem> __insertionAdapterOfFeaturedVideoItem;

    public final s_2<FeaturedImageItem> __insertionAdapterOfFeaturedImageItem;

    public final s_2<MediaEntity> __insertionAdapterOfMediaEntity;

    public final r_2<ImageItem> __updateAdapterOfImageItem;

    @Override
    public LiveData<List<VideoItem>> getAllVideosLive() {
        // Ties on datetaken fall back to _id, highest first, so items with the same timestamp
        // always come out in one fixed order; rows taken at 1000 with ids 7 and 9 come out as 9,
        // then 7.
        final String _sql = "SELECT * FROM VideoItem ORDER BY datetaken DESC, _id DESC";
        // The SQL has no ? placeholders, so the statement is acquired with zero bound arguments.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The table array names VideoItem, the same table as the FROM clause; keep the two in step
        // whenever the query changes.
        return __db.p().f(new String[]{"VideoItem"}, false, new Callable<List<VideoItem>>() {
            @Override
            @MaybeNull
            public List<VideoItem> call() throws Exception {
                // Each run opens its own cursor over the shared statement and closes it before
                // returning, so no cursor outlives a single run.
                final Cursor _cursor = CursorQueries.query(__db, _statement, false, null);
                try {
                    // Column positions are looked up once per cursor rather than once per row,
                    // since every row of one result has the same layout.
                    final int _cursorIndexOfDuration = CursorColumns.getColumnIndex(_cursor, "duration");
                    final int _cursorIndexOfResolution = CursorColumns.getColumnIndex(_cursor, "resolution");
                    final int _cursorIndexOfId = CursorColumns.getColumnIndex(_cursor, "_id");
                    final int _cursorIndexOfTitle = CursorColumns.getColumnIndex(_cursor, "title");
                    final int _cursorIndexOfDisplayName = CursorColumns.getColumnIndex(_cursor, "_display_name");
                    final int _cursorIndexOfMimeType = CursorColumns.getColumnIndex(_cursor, "mime_type");
                    final int _cursorIndexOfWidth = CursorColumns.getColumnIndex(_cursor, "width");
                    final int _cursorIndexOfHeight = CursorColumns.getColumnIndex(_cursor, "height");
                    final int _cursorIndexOfSize = CursorColumns.getColumnIndex(_cursor, "_size");
                    final int _cursorIndexOfPath = CursorColumns.getColumnIndex(_cursor, "_data");
                    final int _cursorIndexOfBucketId = CursorColumns.getColumnIndex(_cursor, "bucket_id");
                    final int _cursorIndexOfBucketDisplayName = CursorColumns.getColumnIndex(_cursor, "bucket_display_name");
                    final int _cursorIndexOfLatitude = CursorColumns.getColumnIndex(_cursor, "latitude");
                    final int _cursorIndexOfLongitude = CursorColumns.getColumnIndex(_cursor, "longitude");
                    final int _cursorIndexOfIsFavorite = CursorColumns.getColumnIndex(_cursor, "favorite");
                    final int _cursorIndexOfIsPrivate = CursorColumns.getColumnIndex(_cursor, "private");
                    final int _cursorIndexOfPrivatePath = CursorColumns.getColumnIndex(_cursor, "privatePath");
                    final int _cursorIndexOfIsRecycled = CursorColumns.getColumnIndex(_cursor, "recycled");
                    final int _cursorIndexOfRecycledDate = CursorColumns.getColumnIndex(_cursor, "recycledDate");
                    final int _cursorIndexOfRecycleBinPath = CursorColumns.getColumnIndex(_cursor, "recycleBinPath");
                    final int _cursorIndexOfAddress = CursorColumns.getColumnIndex(_cursor, "address");
                    final int _cursorIndexOfAdmin = CursorColumns.getColumnIndex(_cursor, "admin");
                    final int _cursorIndexOfLocality = CursorColumns.getColumnIndex(_cursor, "locality");
                    final int _cursorIndexOfThoroughfare = CursorColumns.getColumnIndex(_cursor, "thoroughfare");
                    final int _cursorIndexOfCountryName = CursorColumns.getColumnIndex(_cursor, "countryName");
                    final int _cursorIndexOfClickTimes = CursorColumns.getColumnIndex(_cursor, "clickTimes");
                    final int _cursorIndexOfLabel = CursorColumns.getColumnIndex(_cursor, "label");
                    final int _cursorIndexOfDateTaken = CursorColumns.getColumnIndex(_cursor, "datetaken");
                    final int _cursorIndexOfDateAdded = CursorColumns.getColumnIndex(_cursor, "date_added");
                    final int _cursorIndexOfDateModified = CursorColumns.getColumnIndex(_cursor, "date_modified");
                    final int _cursorIndexOfMediaYear = CursorColumns.getColumnIndex(_cursor, "mediaYear");
                    final int _cursorIndexOfMediaMonth = CursorColumns.getColumnIndex(_cursor, "mediaMonth");
                    final int _cursorIndexOfMediaDay = CursorColumns.getColumnIndex(_cursor, "mediaDay");
                    final int _cursorIndexOfMediaTimelineMonth = CursorColumns.getColumnIndex(_cursor, "mediaTimelineMonth");
                    // Capacity is set to the row count so the list never regrows while it fills;
                    // 500 rows means one backing array of 500 slots.
                    final List<VideoItem> _result = new ArrayList<VideoItem>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final int _item_id;
                        // The id is read first because the item's constructor takes it; every
                        // other field is filled in through setters afterwards.
                        _item_id = _cursor.getInt(_cursorIndexOfId);
                        final VideoItem _item = new VideoItem(_item_id, 0);
                        final long _tmpDuration;
                        // Numeric columns get no isNull check, so a stored NULL reaches the item
                        // as whatever the cursor returns for it, not as a separate absent value.
                        _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
                        _item.setDuration(_tmpDuration);
                        final String _tmpResolution;
                        // Text columns are checked with isNull first so a SQL NULL reaches the
                        // item as a Java null instead of going through getString.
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
                        final String _tmpBucketDisplayName;
                        if (_cursor.isNull(_cursorIndexOfBucketDisplayName)) {
                            _tmpBucketDisplayName = null;
                        } else {
                            _tmpBucketDisplayName = _cursor.getString(_cursorIndexOfBucketDisplayName);
                        }
                        _item.setBucketDisplayName(_tmpBucketDisplayName);
                        final double _tmpLatitude;
                        // Coordinates have no isNull check either, so a row with no location
                        // cannot be told apart here from one whose stored value equals what the
                        // cursor returns for NULL.
                        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                        _item.setLatitude(_tmpLatitude);
                        final double _tmpLongitude;
                        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                        _item.setLongitude(_tmpLongitude);
                        final boolean _tmpIsFavorite;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
                        // The flag is stored as an integer and any nonzero value counts as true,
                        // so 1 and 2 both map to true and only 0 maps to false.
                        _tmpIsFavorite = _tmp != 0;
                        _item.setFavorite(_tmpIsFavorite);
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
                        // The media date parts are read as text, not numbers, and stay null when
                        // the column is NULL.
                        final String mediaYear;
                        if (_cursor.isNull(_cursorIndexOfMediaYear)) {
                            mediaYear = null;
                        } else {
                            mediaYear = _cursor.getString(_cursorIndexOfMediaYear);
                        }
                        _item.setMediaYear(mediaYear);
                        final String mediaMonth;
                        if (_cursor.isNull(_cursorIndexOfMediaMonth)) {
                            mediaMonth = null;
                        } else {
                            mediaMonth = _cursor.getString(_cursorIndexOfMediaMonth);
                        }
                        _item.setMediaMonth(mediaMonth);
                        final String mediaDay;
                        if (_cursor.isNull(_cursorIndexOfMediaDay)) {
                            mediaDay = null;
                        } else {
                            mediaDay = _cursor.getString(_cursorIndexOfMediaDay);
                        }
                        _item.setMediaDay(mediaDay);
                        final String mediaTimelineMonth;
                        if (_cursor.isNull(_cursorIndexOfMediaTimelineMonth)) {
                            mediaTimelineMonth = null;
                        } else {
                            mediaTimelineMonth = _cursor.getString(_cursorIndexOfMediaTimelineMonth);
                        }
                        _item.setMediaTimelineMonth(mediaTimelineMonth);
                        _result.add(_item);
                    }
                    // Every run builds a new list, so an empty table yields an empty list rather
                    // than null, and a list handed out by an earlier run is never changed by a
                    // later one.
                    return _result;
                } finally {
                    // Closing in finally frees the cursor even when a getter throws part-way
                    // through the rows; in that case the exception propagates and no partial list
                    // is returned.
                    _cursor.close();
                }
            }

            // The query is shared by every run of the callable, so it is released only when the callable is collected.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Returns favourite images that are neither private nor recycled, newest first, fully read on
     * the calling thread before it returns.
     */
    @Override
    public List<ImageItem> getFavoriteImages() {
        // favorite != 0 matches any nonzero flag, the same rule the row mapping uses for booleans,
        // while private == 0 and recycled == 0 keep out every row flagged private or recycled.
        final String _sql = "SELECT * FROM ImageItem WHERE favorite != 0  AND private == 0 AND recycled == 0 ORDER BY datetaken DESC, _id DESC";
        // No placeholders in this SQL either, so no arguments are bound.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.d();
        final Cursor _cursor = CursorQueries.query(__db, _statement, false, null);
        try {
            // Image rows carry an orientation column where video rows carry duration and
            // resolution; all other columns are mapped the same way for both.
            final int _cursorIndexOfOrientation = CursorColumns.getColumnIndex(_cursor, "orientation");
            final int _cursorIndexOfId = CursorColumns.getColumnIndex(_cursor, "_id");
            final int _cursorIndexOfTitle = CursorColumns.getColumnIndex(_cursor, "title");
            final int _cursorIndexOfDisplayName = CursorColumns.getColumnIndex(_cursor, "_display_name");
            final int _cursorIndexOfMimeType = CursorColumns.getColumnIndex(_cursor, "mime_type");
            final int _cursorIndexOfWidth = CursorColumns.getColumnIndex(_cursor, "width");
            final int _cursorIndexOfHeight = CursorColumns.getColumnIndex(_cursor, "height");
            final int _cursorIndexOfSize = CursorColumns.getColumnIndex(_cursor, "_size");
            final int _cursorIndexOfPath = CursorColumns.getColumnIndex(_cursor, "_data");
            final int _cursorIndexOfBucketId = CursorColumns.getColumnIndex(_cursor, "bucket_id");
            final int _cursorIndexOfBucketDisplayName = CursorColumns.getColumnIndex(_cursor, "bucket_display_name");
            final int _cursorIndexOfLatitude = CursorColumns.getColumnIndex(_cursor, "latitude");
            final int _cursorIndexOfLongitude = CursorColumns.getColumnIndex(_cursor, "longitude");
            final int _cursorIndexOfIsFavorite = CursorColumns.getColumnIndex(_cursor, "favorite");
            final int _cursorIndexOfIsPrivate = CursorColumns.getColumnIndex(_cursor, "private");
            final int _cursorIndexOfPrivatePath = CursorColumns.getColumnIndex(_cursor, "privatePath");
            final int _cursorIndexOfIsRecycled = CursorColumns.getColumnIndex(_cursor, "recycled");
            final int _cursorIndexOfRecycledDate = CursorColumns.getColumnIndex(_cursor, "recycledDate");
            final int _cursorIndexOfRecycleBinPath = CursorColumns.getColumnIndex(_cursor, "recycleBinPath");
            final int _cursorIndexOfAddress = CursorColumns.getColumnIndex(_cursor, "address");
            final int _cursorIndexOfAdmin = CursorColumns.getColumnIndex(_cursor, "admin");
            final int _cursorIndexOfLocality = CursorColumns.getColumnIndex(_cursor, "locality");
            final int _cursorIndexOfThoroughfare = CursorColumns.getColumnIndex(_cursor, "thoroughfare");
            final int _cursorIndexOfCountryName = CursorColumns.getColumnIndex(_cursor, "countryName");
            final int _cursorIndexOfClickTimes = CursorColumns.getColumnIndex(_cursor, "clickTimes");
            final int _cursorIndexOfLabel = CursorColumns.getColumnIndex(_cursor, "label");
            final int _cursorIndexOfDateTaken = CursorColumns.getColumnIndex(_cursor, "datetaken");
            final int _cursorIndexOfDateAdded = CursorColumns.getColumnIndex(_cursor, "date_added");
            final int _cursorIndexOfDateModified = CursorColumns.getColumnIndex(_cursor, "date_modified");
            final int _cursorIndexOfMediaYear = CursorColumns.getColumnIndex(_cursor, "mediaYear");
            final int _cursorIndexOfMediaMonth = CursorColumns.getColumnIndex(_cursor, "mediaMonth");
            final int _cursorIndexOfMediaDay = CursorColumns.getColumnIndex(_cursor, "mediaDay");
            final int _cursorIndexOfMediaTimelineMonth = CursorColumns.getColumnIndex(_cursor, "mediaTimelineMonth");
            // Sized to the row count up front so filling the list never reallocates.
            final List<ImageItem> _result = new ArrayList<ImageItem>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final int _item_id;
                _item_id = _cursor.getInt(_cursorIndexOfId);
                // The id goes into the constructor, so it has to be read before the item exists.
                final ImageItem _item = new ImageItem(_item_id, 0);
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
                final boolean _tmpIsFavorite;
                final int _tmp;
                // Same integer-to-boolean rule as for videos: only 0 is false.
                _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
                _tmpIsFavorite = _tmp != 0;
                _item.setFavorite(_tmpIsFavorite);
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
                final String mediaYear;
                if (_cursor.isNull(_cursorIndexOfMediaYear)) {
                    mediaYear = null;
                } else {
                    mediaYear = _cursor.getString(_cursorIndexOfMediaYear);
                }
                _item.setMediaYear(mediaYear);
                final String mediaMonth;
                if (_cursor.isNull(_cursorIndexOfMediaMonth)) {
                    mediaMonth = null;
                } else {
                    mediaMonth = _cursor.getString(_cursorIndexOfMediaMonth);
                }
                _item.setMediaMonth(mediaMonth);
                final String mediaDay;
                if (_cursor.isNull(_cursorIndexOfMediaDay)) {
                    mediaDay = null;
                } else {
                    mediaDay = _cursor.getString(_cursorIndexOfMediaDay);
                }
                _item.setMediaDay(mediaDay);
                final String mediaTimelineMonth;
                if (_cursor.isNull(_cursorIndexOfMediaTimelineMonth)) {
                    mediaTimelineMonth = null;
                } else {
                    mediaTimelineMonth = _cursor.getString(_cursorIndexOfMediaTimelineMonth);
                }
                _item.setMediaTimelineMonth(mediaTimelineMonth);
                _result.add(_item);
            }
            // An empty result gives an empty list, never null.
            return _result;
        } finally {
            // The cursor is closed before the statement it came from is released.
            _cursor.close();
            // This statement serves only this call, so it is released in finally right after the
            // cursor is closed, on both the normal and the exception path.
            _statement.release();
        }
    }

    /**
     * Returns every image flagged private, newest first, fully read on the calling thread before
     * it returns.
     */
    @Override
    public List<ImageItem> getPrivateImages() {
        // Unlike getFavoriteImages, this filter ignores the recycled flag, so private rows that
        // are also recycled are returned as well.
        final String _sql = "SELECT * FROM ImageItem WHERE private != 0 ORDER BY datetaken DESC, _id DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.d();
        final Cursor _cursor = CursorQueries.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfOrientation = CursorColumns.getColumnIndex(_cursor, "orientation");
            final int _cursorIndexOfId = CursorColumns.getColumnIndex(_cursor, "_id");
            final int _cursorIndexOfTitle = CursorColumns.getColumnIndex(_cursor, "title");
            final int _cursorIndexOfDisplayName = CursorColumns.getColumnIndex(_cursor, "_display_name");
            final int _cursorIndexOfMimeType = CursorColumns.getColumnIndex(_cursor, "mime_type");
            final int _cursorIndexOfWidth = CursorColumns.getColumnIndex(_cursor, "width");
            final int _cursorIndexOfHeight = CursorColumns.getColumnIndex(_cursor, "height");
            final int _cursorIndexOfSize = CursorColumns.getColumnIndex(_cursor, "_size");
            final int _cursorIndexOfPath = CursorColumns.getColumnIndex(_cursor, "_data");
            final int _cursorIndexOfBucketId = CursorColumns.getColumnIndex(_cursor, "bucket_id");
            final int _cursorIndexOfBucketDisplayName = CursorColumns.getColumnIndex(_cursor, "bucket_display_name");
            final int _cursorIndexOfLatitude = CursorColumns.getColumnIndex(_cursor, "latitude");
            final int _cursorIndexOfLongitude = CursorColumns.getColumnIndex(_cursor, "longitude");
            final int _cursorIndexOfIsFavorite = CursorColumns.getColumnIndex(_cursor, "favorite");
            final int _cursorIndexOfIsPrivate = CursorColumns.getColumnIndex(_cursor, "private");
            final int _cursorIndexOfPrivatePath = CursorColumns.getColumnIndex(_cursor, "privatePath");
            final int _cursorIndexOfIsRecycled = CursorColumns.getColumnIndex(_cursor, "recycled");
            final int _cursorIndexOfRecycledDate = CursorColumns.getColumnIndex(_cursor, "recycledDate");
            final int _cursorIndexOfRecycleBinPath = CursorColumns.getColumnIndex(_cursor, "recycleBinPath");
            final int _cursorIndexOfAddress = CursorColumns.getColumnIndex(_cursor, "address");
            final int _cursorIndexOfAdmin = CursorColumns.getColumnIndex(_cursor, "admin");
            final int _cursorIndexOfLocality = CursorColumns.getColumnIndex(_cursor, "locality");
            final int _cursorIndexOfThoroughfare = CursorColumns.getColumnIndex(_cursor, "thoroughfare");
            final int _cursorIndexOfCountryName = CursorColumns.getColumnIndex(_cursor, "countryName");
            final int _cursorIndexOfClickTimes = CursorColumns.getColumnIndex(_cursor, "clickTimes");
            final int _cursorIndexOfLabel = CursorColumns.getColumnIndex(_cursor, "label");
            final int _cursorIndexOfDateTaken = CursorColumns.getColumnIndex(_cursor, "datetaken");
            final int _cursorIndexOfDateAdded = CursorColumns.getColumnIndex(_cursor, "date_added");
            final int _cursorIndexOfDateModified = CursorColumns.getColumnIndex(_cursor, "date_modified");
            final int _cursorIndexOfMediaYear = CursorColumns.getColumnIndex(_cursor, "mediaYear");
            final int _cursorIndexOfMediaMonth = CursorColumns.getColumnIndex(_cursor, "mediaMonth");
            final int _cursorIndexOfMediaDay = CursorColumns.getColumnIndex(_cursor, "mediaDay");
            final int _cursorIndexOfMediaTimelineMonth = CursorColumns.getColumnIndex(_cursor, "mediaTimelineMonth");
            // Capacity equals the row count, so an empty result allocates an empty list.
            final List<ImageItem> _result = new ArrayList<ImageItem>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final int _item_id;
                _item_id = _cursor.getInt(_cursorIndexOfId);
                // The id is read before anything else because the constructor needs it.
                final ImageItem _item = new ImageItem(_item_id, 0);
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
                final boolean _tmpIsFavorite;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
                _tmpIsFavorite = _tmp != 0;
                _item.setFavorite(_tmpIsFavorite);
                final boolean _tmpIsPrivate;
                final int _tmp_1;
                // Any nonzero private value is true here, matching the private != 0 filter, so
                // every returned item has the flag set.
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
                final String mediaYear;
                if (_cursor.isNull(_cursorIndexOfMediaYear)) {
                    mediaYear = null;
                } else {
                    mediaYear = _cursor.getString(_cursorIndexOfMediaYear);
                }
                _item.setMediaYear(mediaYear);
                final String mediaMonth;
                if (_cursor.isNull(_cursorIndexOfMediaMonth)) {
                    mediaMonth = null;
                } else {
                    mediaMonth = _cursor.getString(_cursorIndexOfMediaMonth);
                }
                _item.setMediaMonth(mediaMonth);
                final String mediaDay;
                if (_cursor.isNull(_cursorIndexOfMediaDay)) {
                    mediaDay = null;
                } else {
                    mediaDay = _cursor.getString(_cursorIndexOfMediaDay);
                }
                _item.setMediaDay(mediaDay);
                final String mediaTimelineMonth;
                if (_cursor.isNull(_cursorIndexOfMediaTimelineMonth)) {
                    mediaTimelineMonth = null;
                } else {
                    mediaTimelineMonth = _cursor.getString(_cursorIndexOfMediaTimelineMonth);
                }
                _item.setMediaTimelineMonth(mediaTimelineMonth);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing the cursor in finally also covers a getter throwing midway through the rows.
            _cursor.close();
            // The statement is used by this call alone and is released after the cursor, whether
            // the mapping finished or threw.
            _statement.release();
        }
    }

}
