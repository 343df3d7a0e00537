package app.media.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import com.fenvaro.photos.gallery.data.bean.CacheVideoItem;
import com.fenvaro.photos.gallery.data.bean.FeaturedImageItem;
import com.fenvaro.photos.gallery.data.bean.FeaturedVideoItem;
import com.fenvaro.photos.gallery.data.bean.ImageItem;
import com.fenvaro.photos.gallery.data.bean.VideoItem;
import app.gallery.model.MediaEntity;
import annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import dbutil.CursorColumns;
import dbutil.CursorQueries;
import dbutil.QueryStrings;

/**
 * Room DAO over a RoomDatabase with one adapter field per entity and write kind. Read methods map
 * every column of ImageItem or VideoItem onto a new object by column name.
 */
public final class MediaDaoImpl implements MediaDao {
    public final RoomDatabase __db;

    public final EntityInsertionAdapter<FeaturedImageItem> __insertionAdapterOfFeaturedImageItem;

    public final EntityInsertionAdapter<FeaturedVideoItem> __insertionAdapterOfFeaturedVideoItem;

    public final EntityInsertionAdapter<MediaEntity> __insertionAdapterOfMediaEntity;

    public final EntityInsertionAdapter<CacheVideoItem> __insertionAdapterOfCacheVideoItem;

    public final EntityDeletionOrUpdateAdapter<ImageItem> __updateAdapterOfImageItem;

    public final EntityDeletionOrUpdateAdapter<VideoItem> __updateAdapterOfVideoItem;

    public final EntityDeletionOrUpdateAdapter<FeaturedImageItem> __deletionAdapterOfFeaturedImageItem;

    public final EntityDeletionOrUpdateAdapter<CacheVideoItem> __deletionAdapterOfCacheVideoItem;

    public final EntityDeletionOrUpdateAdapter<ImageItem> __deletionAdapterOfImageItem;

    @Override
    public List<ImageItem> getVisibleImages() {
        // Only rows with both flags at 0 are returned, so private and recycled images are left
        // out. The highest _id comes first.
        final String _sql = "SELECT * FROM ImageItem WHERE private == 0 AND recycled == 0 ORDER BY _id DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.d();
        final Cursor _cursor = CursorQueries.query(__db, _statement, false, null);
        try {
            // Indexes are looked up by name once, before the loop. Mapping does not depend on the
            // column order of SELECT *, and no per-row lookup is needed.
            final int _cursorIndexOfOrientation = CursorColumns.getColumnIndex(_cursor, "orientation");
            final int _cursorIndexOfId = CursorColumns.getColumnIndex(_cursor, "_id");
            final int _cursorIndexOfTitle = CursorColumns.getColumnIndex(_cursor, "title");
            final int _cursorIndexOfDisplayName = CursorColumns.getColumnIndex(_cursor, "_display_name");
            final int _cursorIndexOfMimeType = CursorColumns.getColumnIndex(_cursor, "mime_type");
            final int _cursorIndexOfWidth = CursorColumns.getColumnIndex(_cursor, "width");
            final int _cursorIndexOfHeight = CursorColumns.getColumnIndex(_cursor, "height");
            final int _cursorIndexOfSize = CursorColumns.getColumnIndex(_cursor, "_size");
            final int _cursorIndexOfData = CursorColumns.getColumnIndex(_cursor, "_data");
            final int _cursorIndexOfBucketId = CursorColumns.getColumnIndex(_cursor, "bucket_id");
            final int _cursorIndexOfBucketDisplayName = CursorColumns.getColumnIndex(_cursor, "bucket_display_name");
            final int _cursorIndexOfLatitude = CursorColumns.getColumnIndex(_cursor, "latitude");
            final int _cursorIndexOfLongitude = CursorColumns.getColumnIndex(_cursor, "longitude");
            final int _cursorIndexOfFavorite = CursorColumns.getColumnIndex(_cursor, "favorite");
            final int _cursorIndexOfPrivate = CursorColumns.getColumnIndex(_cursor, "private");
            final int _cursorIndexOfPrivatePath = CursorColumns.getColumnIndex(_cursor, "privatePath");
            final int _cursorIndexOfRecycled = CursorColumns.getColumnIndex(_cursor, "recycled");
            final int _cursorIndexOfRecycledDate = CursorColumns.getColumnIndex(_cursor, "recycledDate");
            final int _cursorIndexOfRecycleBinPath = CursorColumns.getColumnIndex(_cursor, "recycleBinPath");
            final int _cursorIndexOfAddress = CursorColumns.getColumnIndex(_cursor, "address");
            final int _cursorIndexOfAdministrativeArea = CursorColumns.getColumnIndex(_cursor, "admin");
            final int _cursorIndexOfLocality = CursorColumns.getColumnIndex(_cursor, "locality");
            final int _cursorIndexOfThoroughfare = CursorColumns.getColumnIndex(_cursor, "thoroughfare");
            final int _cursorIndexOfCountryName = CursorColumns.getColumnIndex(_cursor, "countryName");
            final int _cursorIndexOfClickTimes = CursorColumns.getColumnIndex(_cursor, "clickTimes");
            final int _cursorIndexOfLabel = CursorColumns.getColumnIndex(_cursor, "label");
            final int _cursorIndexOfDatetaken = CursorColumns.getColumnIndex(_cursor, "datetaken");
            final int _cursorIndexOfDateAdded = CursorColumns.getColumnIndex(_cursor, "date_added");
            final int _cursorIndexOfDateModified = CursorColumns.getColumnIndex(_cursor, "date_modified");
            final int _cursorIndexOfMediaYear = CursorColumns.getColumnIndex(_cursor, "mediaYear");
            final int _cursorIndexOfMediaMonth = CursorColumns.getColumnIndex(_cursor, "mediaMonth");
            final int _cursorIndexOfMediaDay = CursorColumns.getColumnIndex(_cursor, "mediaDay");
            final int _cursorIndexOfMediaTimelineMonth = CursorColumns.getColumnIndex(_cursor, "mediaTimelineMonth");
            // The list is sized from the row count up front. When no rows match, the result is an
            // empty list, never null.
            final List<ImageItem> _result = new ArrayList<>(_cursor.getCount());
            // moveToNext advances from before the first row, so the loop visits each row once. An
            // empty cursor skips the loop.
            while(_cursor.moveToNext()) {
                final int _id;
                _id = _cursor.getInt(_cursorIndexOfId);
                // The item is built from its id and 0, and every other field is set afterwards
                // through setters.
                final ImageItem _item = new ImageItem(_id, 0);
                final int _tmpOrientation;
                _tmpOrientation = _cursor.getInt(_cursorIndexOfOrientation);
                _item.setOrientation(_tmpOrientation);
                final String _tmpTitle;
                // Text columns are checked for SQL NULL and stored as null. Numeric columns read
                // with getInt, getLong or getDouble have no such check.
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
                // Booleans are stored as integers. Any nonzero value maps to true, for example 2
                // gives true and 0 gives false.
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfFavorite);
                _tmpFavorite = _tmp != 0;
                _item.setFavorite(_tmpFavorite);
                final boolean _tmpPrivate;
                final int _tmp_1;
                // The private flag uses the same nonzero test as the query's WHERE clause, so
                // every item returned by getVisibleImages has private set to false.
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
                // The same holds for the recycled flag: visible images always come back with
                // recycled set to false.
                _tmp_2 = _cursor.getInt(_cursorIndexOfRecycled);
                _tmpRecycled = _tmp_2 != 0;
                _item.setRecycled(_tmpRecycled);
                final long _tmpRecycledDate;
                // recycledDate and the three date columns below are read as long, unlike the
                // int-sized id, size and counts.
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
                final String _tmpAdministrativeArea;
                if (_cursor.isNull(_cursorIndexOfAdministrativeArea)) {
                    _tmpAdministrativeArea = null;
                } else {
                    _tmpAdministrativeArea = _cursor.getString(_cursorIndexOfAdministrativeArea);
                }
                _item.setAdmin(_tmpAdministrativeArea);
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
                _item.setDatetaken(_tmpDatetaken);
                final long _tmpDateAdded;
                _tmpDateAdded = _cursor.getLong(_cursorIndexOfDateAdded);
                _item.setDateAdded(_tmpDateAdded);
                final long _tmpDateModified;
                _tmpDateModified = _cursor.getLong(_cursorIndexOfDateModified);
                _item.setDateModified(_tmpDateModified);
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
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void replaceFeaturedVideo(final FeaturedVideoItem item) {
        // Every method here calls d() before any other database call on __db; keep that order when
        // adding methods.
        __db.d();
        __db.e();
        // If the adapter call throws, Q() is skipped, but k() in the finally still runs. Keep any
        // new write between e() and Q() so it stays inside that bracket.
        try {
            __insertionAdapterOfFeaturedVideoItem.k(item);
            __db.Q();
        } finally {
            __db.k();
        }
    }

    @Override
    public LiveData<List<ImageItem>> getPrivateImagesLive() {
        // Every row with a nonzero private flag is returned, whether it is recycled or not. Rows
        // are ordered by datetaken, newest first, and _id breaks ties between equal datetaken
        // values.
        final String _sql = "SELECT * FROM ImageItem WHERE private != 0 ORDER BY datetaken DESC, _id DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The callable builds a fresh list on every call from the same acquired statement. The
        // array names ImageItem, the table this query reads.
        return __db.p().f(new String[]{"ImageItem"}, false, new Callable<List<ImageItem>>() {
            @Override
            @Nullable
            public List<ImageItem> call() throws Exception {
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
                    final int _cursorIndexOfData = CursorColumns.getColumnIndex(_cursor, "_data");
                    final int _cursorIndexOfBucketId = CursorColumns.getColumnIndex(_cursor, "bucket_id");
                    final int _cursorIndexOfBucketDisplayName = CursorColumns.getColumnIndex(_cursor, "bucket_display_name");
                    final int _cursorIndexOfLatitude = CursorColumns.getColumnIndex(_cursor, "latitude");
                    final int _cursorIndexOfLongitude = CursorColumns.getColumnIndex(_cursor, "longitude");
                    final int _cursorIndexOfFavorite = CursorColumns.getColumnIndex(_cursor, "favorite");
                    final int _cursorIndexOfPrivate = CursorColumns.getColumnIndex(_cursor, "private");
                    final int _cursorIndexOfPrivatePath = CursorColumns.getColumnIndex(_cursor, "privatePath");
                    final int _cursorIndexOfRecycled = CursorColumns.getColumnIndex(_cursor, "recycled");
                    final int _cursorIndexOfRecycledDate = CursorColumns.getColumnIndex(_cursor, "recycledDate");
                    final int _cursorIndexOfRecycleBinPath = CursorColumns.getColumnIndex(_cursor, "recycleBinPath");
                    final int _cursorIndexOfAddress = CursorColumns.getColumnIndex(_cursor, "address");
                    final int _cursorIndexOfAdministrativeArea = CursorColumns.getColumnIndex(_cursor, "admin");
                    final int _cursorIndexOfLocality = CursorColumns.getColumnIndex(_cursor, "locality");
                    final int _cursorIndexOfThoroughfare = CursorColumns.getColumnIndex(_cursor, "thoroughfare");
                    final int _cursorIndexOfCountryName = CursorColumns.getColumnIndex(_cursor, "countryName");
                    final int _cursorIndexOfClickTimes = CursorColumns.getColumnIndex(_cursor, "clickTimes");
                    final int _cursorIndexOfLabel = CursorColumns.getColumnIndex(_cursor, "label");
                    final int _cursorIndexOfDatetaken = CursorColumns.getColumnIndex(_cursor, "datetaken");
                    final int _cursorIndexOfDateAdded = CursorColumns.getColumnIndex(_cursor, "date_added");
                    final int _cursorIndexOfDateModified = CursorColumns.getColumnIndex(_cursor, "date_modified");
                    final int _cursorIndexOfMediaYear = CursorColumns.getColumnIndex(_cursor, "mediaYear");
                    final int _cursorIndexOfMediaMonth = CursorColumns.getColumnIndex(_cursor, "mediaMonth");
                    final int _cursorIndexOfMediaDay = CursorColumns.getColumnIndex(_cursor, "mediaDay");
                    final int _cursorIndexOfMediaTimelineMonth = CursorColumns.getColumnIndex(_cursor, "mediaTimelineMonth");
                    final List<ImageItem> _result = new ArrayList<ImageItem>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final int _id;
                        _id = _cursor.getInt(_cursorIndexOfId);
                        final ImageItem _item = new ImageItem(_id, 0);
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
                        final String _tmpAdministrativeArea;
                        if (_cursor.isNull(_cursorIndexOfAdministrativeArea)) {
                            _tmpAdministrativeArea = null;
                        } else {
                            _tmpAdministrativeArea = _cursor.getString(_cursorIndexOfAdministrativeArea);
                        }
                        _item.setAdmin(_tmpAdministrativeArea);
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
                        _item.setDatetaken(_tmpDatetaken);
                        final long _tmpDateAdded;
                        _tmpDateAdded = _cursor.getLong(_cursorIndexOfDateAdded);
                        _item.setDateAdded(_tmpDateAdded);
                        final long _tmpDateModified;
                        _tmpDateModified = _cursor.getLong(_cursorIndexOfDateModified);
                        _item.setDateModified(_tmpDateModified);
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
                    // Only the cursor is closed in this finally. The statement outlives each call
                    // so the same callable can run again.
                    _cursor.close();
                }
            }

            // The query is reused on every invalidation, so it is only released with the callable.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public void replaceFeaturedVideos(final List<FeaturedVideoItem> items) {
        __db.d();
        // Same bracket as replaceFeaturedVideo, but the whole list goes through one j() call. A
        // failure anywhere skips Q() for every item in the list.
        __db.e();
        try {
            __insertionAdapterOfFeaturedVideoItem.j(items);
            __db.Q();
        } finally {
            __db.k();
        }
    }

    @Override
    public List<VideoItem> getRecycledVideosByIds(final List<Integer> ids) {
        final StringBuilder _stringBuilder = QueryStrings.newStringBuilder();
        // Only rows whose recycled flag is nonzero match, so an id that is missing or not recycled
        // is left out without any error. With no ORDER BY, the result order does not follow the
        // order of ids.
        _stringBuilder.append("SELECT * FROM VideoItem WHERE recycled != 0 AND _id IN (");
        final int _inputSize = ids.size();
        // One placeholder goes in per id, and _argCount matches it. For ids [4, 9, 12] the query
        // gets three placeholders, bound at indexes 1, 2 and 3. An empty list binds nothing.
        // Duplicate ids still return each matching row once, because IN tests membership.
        QueryStrings.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        // SQLite binding indexes start at 1, not 0, so the counter starts at 1 and must stay in
        // step with the placeholder count.
        int _argIndex = 1;
        // Each Integer is unboxed to int here, so a null element throws NullPointerException
        // before any query runs. A null list fails earlier, at ids.size().
        for (int _item : ids) {
            _statement.bindLong(_argIndex, _item);
            _argIndex ++;
        }
        // Arguments are bound before d() is called. Only the query itself needs the database.
        __db.d();
        final Cursor _cursor = CursorQueries.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfDuration = CursorColumns.getColumnIndex(_cursor, "duration");
            final int _cursorIndexOfResolution = CursorColumns.getColumnIndex(_cursor, "resolution");
            final int _cursorIndexOfId = CursorColumns.getColumnIndex(_cursor, "_id");
            final int _cursorIndexOfTitle = CursorColumns.getColumnIndex(_cursor, "title");
            final int _cursorIndexOfDisplayName = CursorColumns.getColumnIndex(_cursor, "_display_name");
            final int _cursorIndexOfMimeType = CursorColumns.getColumnIndex(_cursor, "mime_type");
            final int _cursorIndexOfWidth = CursorColumns.getColumnIndex(_cursor, "width");
            final int _cursorIndexOfHeight = CursorColumns.getColumnIndex(_cursor, "height");
            final int _cursorIndexOfSize = CursorColumns.getColumnIndex(_cursor, "_size");
            final int _cursorIndexOfData = CursorColumns.getColumnIndex(_cursor, "_data");
            final int _cursorIndexOfBucketId = CursorColumns.getColumnIndex(_cursor, "bucket_id");
            final int _cursorIndexOfBucketDisplayName = CursorColumns.getColumnIndex(_cursor, "bucket_display_name");
            final int _cursorIndexOfLatitude = CursorColumns.getColumnIndex(_cursor, "latitude");
            final int _cursorIndexOfLongitude = CursorColumns.getColumnIndex(_cursor, "longitude");
            final int _cursorIndexOfFavorite = CursorColumns.getColumnIndex(_cursor, "favorite");
            final int _cursorIndexOfPrivate = CursorColumns.getColumnIndex(_cursor, "private");
            final int _cursorIndexOfPrivatePath = CursorColumns.getColumnIndex(_cursor, "privatePath");
            final int _cursorIndexOfRecycled = CursorColumns.getColumnIndex(_cursor, "recycled");
            final int _cursorIndexOfRecycledDate = CursorColumns.getColumnIndex(_cursor, "recycledDate");
            final int _cursorIndexOfRecycleBinPath = CursorColumns.getColumnIndex(_cursor, "recycleBinPath");
            final int _cursorIndexOfAddress = CursorColumns.getColumnIndex(_cursor, "address");
            final int _cursorIndexOfAdministrativeArea = CursorColumns.getColumnIndex(_cursor, "admin");
            final int _cursorIndexOfLocality = CursorColumns.getColumnIndex(_cursor, "locality");
            final int _cursorIndexOfThoroughfare = CursorColumns.getColumnIndex(_cursor, "thoroughfare");
            final int _cursorIndexOfCountryName = CursorColumns.getColumnIndex(_cursor, "countryName");
            final int _cursorIndexOfClickTimes = CursorColumns.getColumnIndex(_cursor, "clickTimes");
            final int _cursorIndexOfLabel = CursorColumns.getColumnIndex(_cursor, "label");
            final int _cursorIndexOfDatetaken = CursorColumns.getColumnIndex(_cursor, "datetaken");
            final int _cursorIndexOfDateAdded = CursorColumns.getColumnIndex(_cursor, "date_added");
            final int _cursorIndexOfDateModified = CursorColumns.getColumnIndex(_cursor, "date_modified");
            final int _cursorIndexOfMediaYear = CursorColumns.getColumnIndex(_cursor, "mediaYear");
            final int _cursorIndexOfMediaMonth = CursorColumns.getColumnIndex(_cursor, "mediaMonth");
            final int _cursorIndexOfMediaDay = CursorColumns.getColumnIndex(_cursor, "mediaDay");
            final int _cursorIndexOfMediaTimelineMonth = CursorColumns.getColumnIndex(_cursor, "mediaTimelineMonth");
            // Same mapping as for images, plus duration and resolution. Nullable text columns
            // become null, and numeric flags are read as nonzero tests.
            final List<VideoItem> _result = new ArrayList<>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final int _id;
                _id = _cursor.getInt(_cursorIndexOfId);
                // The item is built from its id and 0, and all other fields are set afterwards.
                final VideoItem _item_1 = new VideoItem(_id, 0);
                final long _tmpDuration;
                // Duration is read as long, with no null check.
                _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
                _item_1.setDuration(_tmpDuration);
                final String _tmpResolution;
                if (_cursor.isNull(_cursorIndexOfResolution)) {
                    _tmpResolution = null;
                } else {
                    _tmpResolution = _cursor.getString(_cursorIndexOfResolution);
                }
                _item_1.setResolution(_tmpResolution);
                final String _tmpTitle_1;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle_1 = null;
                } else {
                    _tmpTitle_1 = _cursor.getString(_cursorIndexOfTitle);
                }
                _item_1.setTitle(_tmpTitle_1);
                final String _tmpDisplayName_1;
                if (_cursor.isNull(_cursorIndexOfDisplayName)) {
                    _tmpDisplayName_1 = null;
                } else {
                    _tmpDisplayName_1 = _cursor.getString(_cursorIndexOfDisplayName);
                }
                _item_1.setDisplayName(_tmpDisplayName_1);
                final String _tmpMimeType_1;
                if (_cursor.isNull(_cursorIndexOfMimeType)) {
                    _tmpMimeType_1 = null;
                } else {
                    _tmpMimeType_1 = _cursor.getString(_cursorIndexOfMimeType);
                }
                _item_1.setMimeType(_tmpMimeType_1);
                final int _tmpWidth_1;
                _tmpWidth_1 = _cursor.getInt(_cursorIndexOfWidth);
                _item_1.setWidth(_tmpWidth_1);
                final int _tmpHeight_1;
                _tmpHeight_1 = _cursor.getInt(_cursorIndexOfHeight);
                _item_1.setHeight(_tmpHeight_1);
                final int _tmpSize_1;
                _tmpSize_1 = _cursor.getInt(_cursorIndexOfSize);
                _item_1.setSize(_tmpSize_1);
                final String _tmpData_1;
                if (_cursor.isNull(_cursorIndexOfData)) {
                    _tmpData_1 = null;
                } else {
                    _tmpData_1 = _cursor.getString(_cursorIndexOfData);
                }
                _item_1.setData(_tmpData_1);
                final int _tmpBucketId_1;
                _tmpBucketId_1 = _cursor.getInt(_cursorIndexOfBucketId);
                _item_1.setBucketId(_tmpBucketId_1);
                final String _tmpBucketDisplayName_1;
                if (_cursor.isNull(_cursorIndexOfBucketDisplayName)) {
                    _tmpBucketDisplayName_1 = null;
                } else {
                    _tmpBucketDisplayName_1 = _cursor.getString(_cursorIndexOfBucketDisplayName);
                }
                _item_1.setBucketDisplayName(_tmpBucketDisplayName_1);
                final double _tmpLatitude_1;
                _tmpLatitude_1 = _cursor.getDouble(_cursorIndexOfLatitude);
                _item_1.setLatitude(_tmpLatitude_1);
                final double _tmpLongitude_1;
                _tmpLongitude_1 = _cursor.getDouble(_cursorIndexOfLongitude);
                _item_1.setLongitude(_tmpLongitude_1);
                final boolean _tmpFavorite_1;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfFavorite);
                _tmpFavorite_1 = _tmp_1 != 0;
                _item_1.setFavorite(_tmpFavorite_1);
                final boolean _tmpPrivate_1;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfPrivate);
                _tmpPrivate_1 = _tmp_2 != 0;
                _item_1.setPrivate(_tmpPrivate_1);
                final String _tmpPrivatePath_1;
                if (_cursor.isNull(_cursorIndexOfPrivatePath)) {
                    _tmpPrivatePath_1 = null;
                } else {
                    _tmpPrivatePath_1 = _cursor.getString(_cursorIndexOfPrivatePath);
                }
                _item_1.setPrivatePath(_tmpPrivatePath_1);
                final boolean _tmpRecycled_1;
                final int _tmp_3;
                // recycled is always true for rows returned here, since the WHERE clause keeps
                // only nonzero values.
                _tmp_3 = _cursor.getInt(_cursorIndexOfRecycled);
                _tmpRecycled_1 = _tmp_3 != 0;
                _item_1.setRecycled(_tmpRecycled_1);
                final long _tmpRecycledDate_1;
                _tmpRecycledDate_1 = _cursor.getLong(_cursorIndexOfRecycledDate);
                _item_1.setRecycledDate(_tmpRecycledDate_1);
                final String _tmpRecycleBinPath_1;
                if (_cursor.isNull(_cursorIndexOfRecycleBinPath)) {
                    _tmpRecycleBinPath_1 = null;
                } else {
                    _tmpRecycleBinPath_1 = _cursor.getString(_cursorIndexOfRecycleBinPath);
                }
                _item_1.setRecycleBinPath(_tmpRecycleBinPath_1);
                final String _tmpAddress_1;
                if (_cursor.isNull(_cursorIndexOfAddress)) {
                    _tmpAddress_1 = null;
                } else {
                    _tmpAddress_1 = _cursor.getString(_cursorIndexOfAddress);
                }
                _item_1.setAddress(_tmpAddress_1);
                final String _tmpAdministrativeArea_1;
                if (_cursor.isNull(_cursorIndexOfAdministrativeArea)) {
                    _tmpAdministrativeArea_1 = null;
                } else {
                    _tmpAdministrativeArea_1 = _cursor.getString(_cursorIndexOfAdministrativeArea);
                }
                _item_1.setAdmin(_tmpAdministrativeArea_1);
                final String _tmpLocality_1;
                if (_cursor.isNull(_cursorIndexOfLocality)) {
                    _tmpLocality_1 = null;
                } else {
                    _tmpLocality_1 = _cursor.getString(_cursorIndexOfLocality);
                }
                _item_1.setLocality(_tmpLocality_1);
                final String _tmpThoroughfare_1;
                if (_cursor.isNull(_cursorIndexOfThoroughfare)) {
                    _tmpThoroughfare_1 = null;
                } else {
                    _tmpThoroughfare_1 = _cursor.getString(_cursorIndexOfThoroughfare);
                }
                _item_1.setThoroughfare(_tmpThoroughfare_1);
                final String _tmpCountryName_1;
                if (_cursor.isNull(_cursorIndexOfCountryName)) {
                    _tmpCountryName_1 = null;
                } else {
                    _tmpCountryName_1 = _cursor.getString(_cursorIndexOfCountryName);
                }
                _item_1.setCountryName(_tmpCountryName_1);
                final int _tmpClickTimes_1;
                _tmpClickTimes_1 = _cursor.getInt(_cursorIndexOfClickTimes);
                _item_1.setClickTimes(_tmpClickTimes_1);
                final String _tmpLabel_1;
                if (_cursor.isNull(_cursorIndexOfLabel)) {
                    _tmpLabel_1 = null;
                } else {
                    _tmpLabel_1 = _cursor.getString(_cursorIndexOfLabel);
                }
                _item_1.setLabel(_tmpLabel_1);
                final long _tmpDatetaken_1;
                _tmpDatetaken_1 = _cursor.getLong(_cursorIndexOfDatetaken);
                _item_1.setDatetaken(_tmpDatetaken_1);
                final long _tmpDateAdded_1;
                _tmpDateAdded_1 = _cursor.getLong(_cursorIndexOfDateAdded);
                _item_1.setDateAdded(_tmpDateAdded_1);
                final long _tmpDateModified_1;
                _tmpDateModified_1 = _cursor.getLong(_cursorIndexOfDateModified);
                _item_1.setDateModified(_tmpDateModified_1);
                final String _tmpMediaYear_1;
                if (_cursor.isNull(_cursorIndexOfMediaYear)) {
                    _tmpMediaYear_1 = null;
                } else {
                    _tmpMediaYear_1 = _cursor.getString(_cursorIndexOfMediaYear);
                }
                _item_1.setMediaYear(_tmpMediaYear_1);
                final String _tmpMediaMonth_1;
                if (_cursor.isNull(_cursorIndexOfMediaMonth)) {
                    _tmpMediaMonth_1 = null;
                } else {
                    _tmpMediaMonth_1 = _cursor.getString(_cursorIndexOfMediaMonth);
                }
                _item_1.setMediaMonth(_tmpMediaMonth_1);
                final String _tmpMediaDay_1;
                if (_cursor.isNull(_cursorIndexOfMediaDay)) {
                    _tmpMediaDay_1 = null;
                } else {
                    _tmpMediaDay_1 = _cursor.getString(_cursorIndexOfMediaDay);
                }
                _item_1.setMediaDay(_tmpMediaDay_1);
                final String _tmpMediaTimelineMonth_1;
                if (_cursor.isNull(_cursorIndexOfMediaTimelineMonth)) {
                    _tmpMediaTimelineMonth_1 = null;
                } else {
                    _tmpMediaTimelineMonth_1 = _cursor.getString(_cursorIndexOfMediaTimelineMonth);
                }
                _item_1.setMediaTimelineMonth(_tmpMediaTimelineMonth_1);
                _result.add(_item_1);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void insertCacheVideos(final List<CacheVideoItem> items) {
        __db.d();
        __db.e();
        try {
            __deletionAdapterOfCacheVideoItem.k(items);
            __db.Q();
        } finally {
            __db.k();
        }
    }

    @Override
    public void insertImage(final ImageItem image) {
        __db.d();
        __db.e();
        try {
            __updateAdapterOfImageItem.j(image);
            __db.Q();
        } finally {
            __db.k();
        }
    }

    @Override
    public void insertVideo(final VideoItem video) {
        __db.d();
        __db.e();
        try {
            __updateAdapterOfVideoItem.j(video);
            __db.Q();
        } finally {
            __db.k();
        }
    }
}
