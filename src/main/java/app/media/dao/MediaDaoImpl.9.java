package app.media.dao;

import android.database.Cursor;

import androidx.lifecycle.g0_2;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.room.r_2;
import androidx.room.s_2;
import androidx.room.y1_2;
import com.fenvaro.photos.gallery.data.bean.FeaturedImageItem;
import com.fenvaro.photos.gallery.data.bean.FeaturedVideoItem;
import com.fenvaro.photos.gallery.data.bean.ImageItem;
import com.fenvaro.photos.gallery.data.bean.VideoItem;
import e.p0_2;

import app.gallery.model.MediaEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import n5.b_2;
import n5.c_2;
import n5.g_2;

import q5.i_2;

// Room DAO implementation for gallery media: video queries, featured image updates and favorite counts.
public final class MediaDaoImpl implements MediaDao {
    public final RoomDatabase __db;

    public final s_2<FeaturedImageItem> __insertAdapterOfFeaturedImageItem;

    public final s_2<FeaturedVideoItem> __insertAdapterOfFeaturedVideoItem;

    public final s_2<MediaEntity> __insertAdapterOfMediaEntity;

    public final r_2<ImageItem> __updateAdapterOfImageItem;

    public final r_2<FeaturedImageItem> __updateAdapterOfFeaturedImageItem;

    public final SharedSQLiteStatement __preparedStmtOfResetAllVideos;

    /**
     * Returns every video whose recycled flag is nonzero, newest datetaken first. Unlike the
     * favorite and bucket queries, this one does not filter on private, so private videos that are
     * recycled appear here too. It runs on the caller's thread and returns an empty list, not
     * null, when nothing matches.
     */
    @Override
    public List<VideoItem> queryRecycledVideos() {
        // The _id DESC key breaks ties between rows with the same datetaken, so their order stays
        // the same from one call to the next. Without it, two such videos could swap places
        // between calls.
        final String _sql = "SELECT * FROM VideoItem WHERE recycled != 0 ORDER BY datetaken DESC, _id DESC";
        // The second argument matches the number of ? placeholders in the SQL. It is 0 here, and 1
        // in the bucket query, which has a single placeholder.
        final y1_2 _statement = y1_2.d(_sql, 0);
        __db.d();
        final Cursor _cursor = c_2.f(__db, _statement, false, null);
        try {
            // Indexes are looked up by column name once, before the loop, so the mapping does not
            // depend on the column order that SELECT * produces. Renaming a VideoItem column has
            // to be mirrored in these strings.
            final int _cursorIndexOfDuration = b_2.e(_cursor, "duration");
            final int _cursorIndexOfResolution = b_2.e(_cursor, "resolution");
            final int _cursorIndexOfId = b_2.e(_cursor, "_id");
            final int _cursorIndexOfTitle = b_2.e(_cursor, "title");
            final int _cursorIndexOfDisplayName = b_2.e(_cursor, "_display_name");
            final int _cursorIndexOfMimeType = b_2.e(_cursor, "mime_type");
            final int _cursorIndexOfWidth = b_2.e(_cursor, "width");
            final int _cursorIndexOfHeight = b_2.e(_cursor, "height");
            final int _cursorIndexOfSize = b_2.e(_cursor, "_size");
            final int _cursorIndexOfPath = b_2.e(_cursor, "_data");
            final int _cursorIndexOfBucketId = b_2.e(_cursor, "bucket_id");
            final int _cursorIndexOfBucketDisplayName = b_2.e(_cursor, "bucket_display_name");
            final int _cursorIndexOfLatitude = b_2.e(_cursor, "latitude");
            final int _cursorIndexOfLongitude = b_2.e(_cursor, "longitude");
            final int _cursorIndexOfFavorite = b_2.e(_cursor, "favorite");
            final int _cursorIndexOfIsPrivate = b_2.e(_cursor, "private");
            final int _cursorIndexOfPrivatePath = b_2.e(_cursor, "privatePath");
            final int _cursorIndexOfRecycled = b_2.e(_cursor, "recycled");
            final int _cursorIndexOfRecycledDate = b_2.e(_cursor, "recycledDate");
            final int _cursorIndexOfRecycleBinPath = b_2.e(_cursor, "recycleBinPath");
            final int _cursorIndexOfAddress = b_2.e(_cursor, "address");
            final int _cursorIndexOfAdmin = b_2.e(_cursor, "admin");
            final int _cursorIndexOfLocality = b_2.e(_cursor, "locality");
            final int _cursorIndexOfThoroughfare = b_2.e(_cursor, "thoroughfare");
            final int _cursorIndexOfCountryName = b_2.e(_cursor, "countryName");
            final int _cursorIndexOfClickTimes = b_2.e(_cursor, "clickTimes");
            final int _cursorIndexOfLabel = b_2.e(_cursor, "label");
            final int _cursorIndexOfDatetaken = b_2.e(_cursor, "datetaken");
            final int _cursorIndexOfDateAdded = b_2.e(_cursor, "date_added");
            final int _cursorIndexOfDateModified = b_2.e(_cursor, "date_modified");
            final int _cursorIndexOfMediaYear = b_2.e(_cursor, "mediaYear");
            final int _cursorIndexOfMediaMonth = b_2.e(_cursor, "mediaMonth");
            final int _cursorIndexOfMediaDay = b_2.e(_cursor, "mediaDay");
            final int _cursorIndexOfMediaTimelineMonth = b_2.e(_cursor, "mediaTimelineMonth");
            // The list is presized to the row count. A query with no matching rows still returns
            // this empty list.
            final List<VideoItem> _result = new ArrayList<VideoItem>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final VideoItem _item;
                final int _tmpId;
                // The id is read before any other column because it is a constructor argument.
                // Every other column is applied through setters afterwards.
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item = new VideoItem(_tmpId, 0);
                final long _tmpDuration;
                _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
                _item.setDuration(_tmpDuration);
                final String _tmpResolution;
                // Text columns are checked with isNull first, so a SQL NULL reaches the item as a
                // Java null.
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
                // Numeric columns are read with no isNull check, so a NULL stored there is not
                // told apart from the number the cursor yields for it.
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
                final boolean _tmpFavorite;
                final int _tmp;
                // Flags are stored as integers, and any nonzero value reads as true. This matches
                // the != 0 and == 0 tests in the WHERE clauses of this class.
                _tmp = _cursor.getInt(_cursorIndexOfFavorite);
                _tmpFavorite = _tmp != 0;
                _item.setFavorite(_tmpFavorite);
                final boolean _tmpPrivate;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsPrivate);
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
                final long _tmpDateTaken;
                // datetaken is the first ORDER BY key. It is read as a long, the same width it is
                // sorted on.
                _tmpDateTaken = _cursor.getLong(_cursorIndexOfDatetaken);
                _item.setDateTaken(_tmpDateTaken);
                final long _tmpDateAdded;
                _tmpDateAdded = _cursor.getLong(_cursorIndexOfDateAdded);
                _item.setDateAdded(_tmpDateAdded);
                final long _tmpDateModified;
                _tmpDateModified = _cursor.getLong(_cursorIndexOfDateModified);
                _item.setDateModified(_tmpDateModified);
                // The year, month, day and timeline-month columns are text and may be null
                // independently of datetaken.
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

    /**
     * Returns an observable list of favorite videos that are neither private nor recycled, newest
     * first. VideoItem is the only name in the table array passed with the callable. A query that
     * also reads another table would need that name added.
     */
    @Override
    public g0_2<List<VideoItem>> queryFavoriteVideosLive(
            ) {
        // The private and recycled conditions keep such videos out even when they are marked
        // favorite. countFavoriteImages applies the same filter to ImageItem.
        final String _sql = "SELECT * FROM VideoItem WHERE favorite != 0 AND private == 0 AND recycled == 0 ORDER BY datetaken DESC, _id DESC";
        // The statement is created outside call() and shared by every run of it. That is why its
        // release is not in call()'s finally.
        final y1_2 _statement = y1_2.d(_sql, 0);
        return __db.p().f(new String[] {"VideoItem"}, false, new Callable<List<VideoItem>>() {
            @Override
            @p0_2
            public List<VideoItem> call() throws Exception {
                // Each run opens its own cursor against the shared statement.
                final Cursor _cursor = c_2.f(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfDuration = b_2.e(_cursor, "duration");
                    final int _cursorIndexOfResolution = b_2.e(_cursor, "resolution");
                    final int _cursorIndexOfId = b_2.e(_cursor, "_id");
                    final int _cursorIndexOfTitle = b_2.e(_cursor, "title");
                    final int _cursorIndexOfDisplayName = b_2.e(_cursor, "_display_name");
                    final int _cursorIndexOfMimeType = b_2.e(_cursor, "mime_type");
                    final int _cursorIndexOfWidth = b_2.e(_cursor, "width");
                    final int _cursorIndexOfHeight = b_2.e(_cursor, "height");
                    final int _cursorIndexOfSize = b_2.e(_cursor, "_size");
                    final int _cursorIndexOfPath = b_2.e(_cursor, "_data");
                    final int _cursorIndexOfBucketId = b_2.e(_cursor, "bucket_id");
                    final int _cursorIndexOfBucketDisplayName = b_2.e(_cursor, "bucket_display_name");
                    final int _cursorIndexOfLatitude = b_2.e(_cursor, "latitude");
                    final int _cursorIndexOfLongitude = b_2.e(_cursor, "longitude");
                    final int _cursorIndexOfFavorite = b_2.e(_cursor, "favorite");
                    final int _cursorIndexOfIsPrivate = b_2.e(_cursor, "private");
                    final int _cursorIndexOfPrivatePath = b_2.e(_cursor, "privatePath");
                    final int _cursorIndexOfRecycled = b_2.e(_cursor, "recycled");
                    final int _cursorIndexOfRecycledDate = b_2.e(_cursor, "recycledDate");
                    final int _cursorIndexOfRecycleBinPath = b_2.e(_cursor, "recycleBinPath");
                    final int _cursorIndexOfAddress = b_2.e(_cursor, "address");
                    final int _cursorIndexOfAdmin = b_2.e(_cursor, "admin");
                    final int _cursorIndexOfLocality = b_2.e(_cursor, "locality");
                    final int _cursorIndexOfThoroughfare = b_2.e(_cursor, "thoroughfare");
                    final int _cursorIndexOfCountryName = b_2.e(_cursor, "countryName");
                    final int _cursorIndexOfClickTimes = b_2.e(_cursor, "clickTimes");
                    final int _cursorIndexOfLabel = b_2.e(_cursor, "label");
                    final int _cursorIndexOfDatetaken = b_2.e(_cursor, "datetaken");
                    final int _cursorIndexOfDateAdded = b_2.e(_cursor, "date_added");
                    final int _cursorIndexOfDateModified = b_2.e(_cursor, "date_modified");
                    final int _cursorIndexOfMediaYear = b_2.e(_cursor, "mediaYear");
                    final int _cursorIndexOfMediaMonth = b_2.e(_cursor, "mediaMonth");
                    final int _cursorIndexOfMediaDay = b_2.e(_cursor, "mediaDay");
                    final int _cursorIndexOfMediaTimelineMonth = b_2.e(_cursor, "mediaTimelineMonth");
                    // The list is presized to the row count, and an empty result is an empty list.
                    final List<VideoItem> _result = new ArrayList<VideoItem>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final VideoItem _item;
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _item = new VideoItem(_tmpId, 0);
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
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsPrivate);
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
                        final long _tmpDateTaken;
                        _tmpDateTaken = _cursor.getLong(_cursorIndexOfDatetaken);
                        _item.setDateTaken(_tmpDateTaken);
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
                    // Only the cursor is closed here. Releasing the statement in this finally
                    // would leave it released for the next run of call().
                    _cursor.close();
                }
            }

            // The statement is released only when the callable is finalized, since no single run
            // of call() knows whether it is the last.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Applies the update adapter to the whole list at once, between e() and k(). Q() is reached
     * only if the adapter call returns without throwing.
     */
    @Override
    public void updateFeaturedImages(final List<FeaturedImageItem> images) {
        __db.d();
        __db.e();
        try {
            // The full list goes through in one call. An empty list still passes through the same
            // e(), Q() and k() sequence.
            __updateAdapterOfFeaturedImageItem.k(images);
            __db.Q();
        } finally {
            // This sits in finally so it runs even when the adapter throws and Q() is skipped.
            __db.k();
        }
    }

    /**
     * Executes the shared prepared statement held by this DAO. The statement object is borrowed
     * with b() and must go back through h() on every path. For that reason h() sits in the outer
     * finally, around the whole e(), Q(), k() block.
     */
    @Override
    public void resetAllVideos() {
        __db.d();
        final i_2 _stmt = __preparedStmtOfResetAllVideos.b();
        try {
            __db.e();
            try {
                // Q() follows execution directly, so if execution throws, Q() is skipped and
                // control goes straight to k().
                _stmt.e0();
                __db.Q();
            } finally {
                __db.k();
            }
        } finally {
            // The statement is handed back even when e() itself throws, because this finally wraps
            // that call too.
            __preparedStmtOfResetAllVideos.h(_stmt);
        }
    }

    /**
     * Sets favorite to 0 on every VideoItem whose _id is in the list, and returns the int produced
     * by executing the update. The SQL text depends on the list size, so it is built and compiled
     * on each call. resetAllVideos, by contrast, reuses a shared prepared statement.
     */
    @Override
    public int unmarkVideosFavorite(final List<Integer> list) {
        __db.d();
        final StringBuilder _stringBuilder = g_2.d();
        _stringBuilder.append("UPDATE VideoItem SET favorite = 0 WHERE _id IN (");
        // The placeholder count appended from this size must equal the number of values bound
        // below. For the list [4, 9, 12], the size is 3 and the loop binds at indexes 1, 2 and 3.
        final int _inputSize = list.size();
        g_2.a(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final i_2 _stmt = __db.h(_sql);
        // Bind indexes start at 1 and follow the list's iteration order. A duplicate id is bound
        // twice, but the matching row is still updated once.
        int _argIndex = 1;
        for (Integer _item : list) {
            _stmt.S1(_argIndex, _item);
            _argIndex++;
        }
        // Building and binding happen before e(). Only the execution and Q() sit inside the try
        // whose finally calls k().
        __db.e();
        try {
            // The result is captured before Q() but returned only after Q() completes. If Q()
            // throws, nothing is returned and k() still runs.
            final int _result = _stmt.e0();
            __db.Q();
            return _result;
        } finally {
            __db.k();
        }
    }

    /**
     * Returns the non-private, non-recycled videos in the given bucket. The SQL has no ORDER BY,
     * so the list comes back in no guaranteed order.
     */
    @Override
    public List<VideoItem> queryVideosByBucket(final int bucketId) {
        final String _sql = "SELECT * FROM VideoItem WHERE bucket_id = ? AND private == 0 AND recycled == 0";
        final y1_2 _statement = y1_2.d(_sql, 1);
        int _argIndex = 1;
        // bucketId fills the only ? placeholder, at index 1.
        _statement.S1(_argIndex, bucketId);
        __db.d();
        final Cursor _cursor = c_2.f(__db, _statement, false, null);
        try {
            // Column lookup and row mapping repeat queryRecycledVideos line for line. A change to
            // the VideoItem columns has to be applied to all three copies in this class.
            final int _cursorIndexOfDuration = b_2.e(_cursor, "duration");
            final int _cursorIndexOfResolution = b_2.e(_cursor, "resolution");
            final int _cursorIndexOfId = b_2.e(_cursor, "_id");
            final int _cursorIndexOfTitle = b_2.e(_cursor, "title");
            final int _cursorIndexOfDisplayName = b_2.e(_cursor, "_display_name");
            final int _cursorIndexOfMimeType = b_2.e(_cursor, "mime_type");
            final int _cursorIndexOfWidth = b_2.e(_cursor, "width");
            final int _cursorIndexOfHeight = b_2.e(_cursor, "height");
            final int _cursorIndexOfSize = b_2.e(_cursor, "_size");
            final int _cursorIndexOfPath = b_2.e(_cursor, "_data");
            final int _cursorIndexOfBucketId = b_2.e(_cursor, "bucket_id");
            final int _cursorIndexOfBucketDisplayName = b_2.e(_cursor, "bucket_display_name");
            final int _cursorIndexOfLatitude = b_2.e(_cursor, "latitude");
            final int _cursorIndexOfLongitude = b_2.e(_cursor, "longitude");
            final int _cursorIndexOfFavorite = b_2.e(_cursor, "favorite");
            final int _cursorIndexOfIsPrivate = b_2.e(_cursor, "private");
            final int _cursorIndexOfPrivatePath = b_2.e(_cursor, "privatePath");
            final int _cursorIndexOfRecycled = b_2.e(_cursor, "recycled");
            final int _cursorIndexOfRecycledDate = b_2.e(_cursor, "recycledDate");
            final int _cursorIndexOfRecycleBinPath = b_2.e(_cursor, "recycleBinPath");
            final int _cursorIndexOfAddress = b_2.e(_cursor, "address");
            final int _cursorIndexOfAdmin = b_2.e(_cursor, "admin");
            final int _cursorIndexOfLocality = b_2.e(_cursor, "locality");
            final int _cursorIndexOfThoroughfare = b_2.e(_cursor, "thoroughfare");
            final int _cursorIndexOfCountryName = b_2.e(_cursor, "countryName");
            final int _cursorIndexOfClickTimes = b_2.e(_cursor, "clickTimes");
            final int _cursorIndexOfLabel = b_2.e(_cursor, "label");
            final int _cursorIndexOfDatetaken = b_2.e(_cursor, "datetaken");
            final int _cursorIndexOfDateAdded = b_2.e(_cursor, "date_added");
            final int _cursorIndexOfDateModified = b_2.e(_cursor, "date_modified");
            final int _cursorIndexOfMediaYear = b_2.e(_cursor, "mediaYear");
            final int _cursorIndexOfMediaMonth = b_2.e(_cursor, "mediaMonth");
            final int _cursorIndexOfMediaDay = b_2.e(_cursor, "mediaDay");
            final int _cursorIndexOfMediaTimelineMonth = b_2.e(_cursor, "mediaTimelineMonth");
            // The list is presized to the row count, and a bucket with no matching videos gives an
            // empty list.
            final List<VideoItem> _result = new ArrayList<VideoItem>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final VideoItem _item;
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item = new VideoItem(_tmpId, 0);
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
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsPrivate);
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
                final long _tmpDateTaken;
                _tmpDateTaken = _cursor.getLong(_cursorIndexOfDatetaken);
                _item.setDateTaken(_tmpDateTaken);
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
            // The cursor is closed before the statement is released, on success and on exception
            // alike.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Counts favorite images that are neither private nor recycled. It uses the same filter as the
     * favorite video query, but reads ImageItem rather than VideoItem.
     */
    @Override
    public int countFavoriteImages() {
        // COUNT(*) with no GROUP BY returns one row even when nothing matches, and that row holds
        // 0. The else branch also yields 0 should the cursor come back empty.
        final String _sql = "SELECT  COUNT(*) FROM ImageItem WHERE favorite != 0 AND private == 0 AND recycled == 0";
        final y1_2 _statement = y1_2.d(_sql, 0);
        __db.d();
        final Cursor _cursor = c_2.f(__db, _statement, false, null);
        try {
            final int _result;
            if (_cursor.moveToFirst()) {
                // The value is read at position 0 because the only selected expression is the
                // unnamed COUNT(*).
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            // The statement is released after the cursor closes, on every exit.
            _statement.release();
        }
    }
}
