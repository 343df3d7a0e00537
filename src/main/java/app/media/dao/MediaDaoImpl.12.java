package app.media.dao;

import android.database.Cursor;
import android.provider.MediaStore;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.s_2;
import com.fenvaro.photos.gallery.data.bean.FeaturedVideoItem;
import com.fenvaro.photos.gallery.data.bean.ImageItem;
import com.fenvaro.photos.gallery.data.bean.VideoItem;

import java.util.ArrayList;
import java.util.List;

import n5.b_2;
import n5.c_2;
import n5.g_2;

/**
 * Reads rows from the ImageItem and VideoItem tables and copies each column into the matching bean
 * field. Every query method closes its cursor and releases its statement before it returns,
 * including when a read throws.
 */
public final class MediaDaoImpl implements MediaDao {
    public final RoomDatabase __db;
    public final s_2<ImageItem> imageItemAdapter;
    public final s_2<FeaturedVideoItem> featuredVideoItemAdapter;

    @Override
    public List<VideoItem> getVideosByIds(List<Integer> mediaIds) {
        final StringBuilder _stringBuilder = g_2.d();
        _stringBuilder.append("SELECT * FROM VideoItem WHERE _id IN (");
        // One placeholder goes into the IN list per id, so the statement's argument count must
        // equal the list size. SQLite caps how many parameters one statement may take, so a very
        // long id list can make the query fail.
        final int _inputSize = mediaIds.size();
        g_2.a(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The 0 counts parameters outside the IN list. This query has none, so the total is the
        // list size alone; for three ids it is 3.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        // SQLite numbers bound parameters from 1, so the first id goes to index 1 and the last to
        // index mediaIds.size().
        int _argIndex = 1;
        for (int _item : mediaIds) {
            _statement.S1(_argIndex, _item);
            _argIndex++;
        }
        __db.d();
        final Cursor _cursor = c_2.f(__db, _statement, false, null);
        try {
            // Column positions are looked up by name once, before the loop, so each row is read by
            // index. With SELECT *, these names have to match the VideoItem table's column names.
            final int _cursorIndexOfDuration = b_2.e(_cursor, "duration");
            final int _cursorIndexOfResolution = b_2.e(_cursor, "resolution");
            // The MediaStore.Images.Media constants supply plain column-name strings such as _id
            // and title. The code relies on the VideoItem table using those same names, so the
            // image constants serve the video query too.
            final int _cursorIndexOfId = b_2.e(_cursor, MediaStore.Images.Media._ID);
            final int _cursorIndexOfTitle = b_2.e(_cursor, MediaStore.Images.Media.TITLE);
            final int _cursorIndexOfDisplayName = b_2.e(_cursor, MediaStore.Images.Media.DISPLAY_NAME);
            final int _cursorIndexOfMimeType = b_2.e(_cursor, MediaStore.Images.Media.MIME_TYPE);
            final int _cursorIndexOfWidth = b_2.e(_cursor, MediaStore.Images.Media.WIDTH);
            final int _cursorIndexOfHeight = b_2.e(_cursor, MediaStore.Images.Media.HEIGHT);
            final int _cursorIndexOfSize = b_2.e(_cursor, MediaStore.Images.Media.SIZE);
            final int _cursorIndexOfPath = b_2.e(_cursor, MediaStore.Images.Media.DATA);
            final int _cursorIndexOfBucketId = b_2.e(_cursor, MediaStore.Images.Media.BUCKET_ID);
            final int _cursorIndexOfBucketDisplayName = b_2.e(_cursor, MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
            final int _cursorIndexOfLatitude = b_2.e(_cursor, MediaStore.Images.Media.LATITUDE);
            final int _cursorIndexOfLongitude = b_2.e(_cursor, MediaStore.Images.Media.LONGITUDE);
            final int _cursorIndexOfFavorite = b_2.e(_cursor, "favorite");
            final int _cursorIndexOfPrivate = b_2.e(_cursor, "private");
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
            final int _cursorIndexOfDateTaken = b_2.e(_cursor, MediaStore.Images.Media.DATE_TAKEN);
            final int _cursorIndexOfDateAdded = b_2.e(_cursor, MediaStore.Images.Media.DATE_ADDED);
            final int _cursorIndexOfDateModified = b_2.e(_cursor, MediaStore.Images.Media.DATE_MODIFIED);
            final int _cursorIndexOfMediaYear = b_2.e(_cursor, "mediaYear");
            final int _cursorIndexOfMediaMonth = b_2.e(_cursor, "mediaMonth");
            final int _cursorIndexOfMediaDay = b_2.e(_cursor, "mediaDay");
            final int _cursorIndexOfMediaTimelineMonth = b_2.e(_cursor, "mediaTimelineMonth");
            // The list is sized to the row count up front so it does not grow while rows are
            // added. A query with no matching rows gives an empty list, never null.
            final List<VideoItem> _result = new ArrayList<VideoItem>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final VideoItem _item_1;
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                // Only the id goes in through the constructor; every other field is set afterwards
                // from its column.
                _item_1 = new VideoItem(_tmpId, 0);
                final long _tmpDuration;
                _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
                _item_1.setDuration(_tmpDuration);
                final String _tmpResolution;
                // Text columns are checked for SQL NULL first, so a missing value reaches the bean
                // as Java null.
                if (_cursor.isNull(_cursorIndexOfResolution)) {
                    _tmpResolution = null;
                } else {
                    _tmpResolution = _cursor.getString(_cursorIndexOfResolution);
                }
                _item_1.setResolution(_tmpResolution);
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                _item_1.setTitle(_tmpTitle);
                final String _tmpDisplayName;
                if (_cursor.isNull(_cursorIndexOfDisplayName)) {
                    _tmpDisplayName = null;
                } else {
                    _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
                }
                _item_1.setDisplayName(_tmpDisplayName);
                final String _tmpMimeType;
                if (_cursor.isNull(_cursorIndexOfMimeType)) {
                    _tmpMimeType = null;
                } else {
                    _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
                }
                _item_1.setMimeType(_tmpMimeType);
                final int _tmpWidth;
                // Numeric columns get no NULL check. On Android's SQLite cursor a NULL in them
                // reads as 0, or 0.0 for latitude and longitude, so the bean cannot tell a missing
                // value from a real zero.
                _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
                _item_1.setWidth(_tmpWidth);
                final int _tmpHeight;
                _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
                _item_1.setHeight(_tmpHeight);
                final int _tmpSize;
                // size is read as an int, so the value it can carry tops out at 2,147,483,647.
                _tmpSize = _cursor.getInt(_cursorIndexOfSize);
                _item_1.setSize(_tmpSize);
                final String _tmpPath;
                if (_cursor.isNull(_cursorIndexOfPath)) {
                    _tmpPath = null;
                } else {
                    _tmpPath = _cursor.getString(_cursorIndexOfPath);
                }
                _item_1.setPath(_tmpPath);
                final int _tmpBucketId;
                _tmpBucketId = _cursor.getInt(_cursorIndexOfBucketId);
                _item_1.setBucketId(_tmpBucketId);
                final String _tmpBucketDisplayName;
                if (_cursor.isNull(_cursorIndexOfBucketDisplayName)) {
                    _tmpBucketDisplayName = null;
                } else {
                    _tmpBucketDisplayName = _cursor.getString(_cursorIndexOfBucketDisplayName);
                }
                _item_1.setBucketDisplayName(_tmpBucketDisplayName);
                final double _tmpLatitude;
                _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                _item_1.setLatitude(_tmpLatitude);
                final double _tmpLongitude;
                _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                _item_1.setLongitude(_tmpLongitude);
                final boolean _tmpFavorite;
                final int _tmp;
                // Booleans are stored as integers. Any nonzero value reads as true, so 1 and 2
                // both give true and only 0 gives false.
                _tmp = _cursor.getInt(_cursorIndexOfFavorite);
                _tmpFavorite = _tmp != 0;
                _item_1.setFavorite(_tmpFavorite);
                final boolean _tmpPrivate;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfPrivate);
                _tmpPrivate = _tmp_1 != 0;
                _item_1.setPrivate(_tmpPrivate);
                final String _tmpPrivatePath;
                if (_cursor.isNull(_cursorIndexOfPrivatePath)) {
                    _tmpPrivatePath = null;
                } else {
                    _tmpPrivatePath = _cursor.getString(_cursorIndexOfPrivatePath);
                }
                _item_1.setPrivatePath(_tmpPrivatePath);
                final boolean _tmpRecycled;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfRecycled);
                _tmpRecycled = _tmp_2 != 0;
                _item_1.setRecycled(_tmpRecycled);
                final long _tmpRecycledDate;
                _tmpRecycledDate = _cursor.getLong(_cursorIndexOfRecycledDate);
                _item_1.setRecycledDate(_tmpRecycledDate);
                final String _tmpRecycleBinPath;
                if (_cursor.isNull(_cursorIndexOfRecycleBinPath)) {
                    _tmpRecycleBinPath = null;
                } else {
                    _tmpRecycleBinPath = _cursor.getString(_cursorIndexOfRecycleBinPath);
                }
                _item_1.setRecycleBinPath(_tmpRecycleBinPath);
                final String _tmpAddress;
                if (_cursor.isNull(_cursorIndexOfAddress)) {
                    _tmpAddress = null;
                } else {
                    _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                }
                _item_1.setAddress(_tmpAddress);
                final String _tmpAdmin;
                if (_cursor.isNull(_cursorIndexOfAdmin)) {
                    _tmpAdmin = null;
                } else {
                    _tmpAdmin = _cursor.getString(_cursorIndexOfAdmin);
                }
                _item_1.setAdmin(_tmpAdmin);
                final String _tmpLocality;
                if (_cursor.isNull(_cursorIndexOfLocality)) {
                    _tmpLocality = null;
                } else {
                    _tmpLocality = _cursor.getString(_cursorIndexOfLocality);
                }
                _item_1.setLocality(_tmpLocality);
                final String _tmpThoroughfare;
                if (_cursor.isNull(_cursorIndexOfThoroughfare)) {
                    _tmpThoroughfare = null;
                } else {
                    _tmpThoroughfare = _cursor.getString(_cursorIndexOfThoroughfare);
                }
                _item_1.setThoroughfare(_tmpThoroughfare);
                final String _tmpCountryName;
                if (_cursor.isNull(_cursorIndexOfCountryName)) {
                    _tmpCountryName = null;
                } else {
                    _tmpCountryName = _cursor.getString(_cursorIndexOfCountryName);
                }
                _item_1.setCountryName(_tmpCountryName);
                final int _tmpClickTimes;
                _tmpClickTimes = _cursor.getInt(_cursorIndexOfClickTimes);
                _item_1.setClickTimes(_tmpClickTimes);
                final String _tmpLabel;
                if (_cursor.isNull(_cursorIndexOfLabel)) {
                    _tmpLabel = null;
                } else {
                    _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
                }
                _item_1.setLabel(_tmpLabel);
                final long _tmpDateTaken;
                // The date columns are read as long with no NULL check, so a missing date arrives
                // as 0.
                _tmpDateTaken = _cursor.getLong(_cursorIndexOfDateTaken);
                _item_1.setDateTaken(_tmpDateTaken);
                final long _tmpDateAdded;
                _tmpDateAdded = _cursor.getLong(_cursorIndexOfDateAdded);
                _item_1.setDateAdded(_tmpDateAdded);
                final long _tmpDateModified;
                _tmpDateModified = _cursor.getLong(_cursorIndexOfDateModified);
                _item_1.setDateModified(_tmpDateModified);
                final String _tmpMediaYear;
                // The date-part columns are text rather than numbers and stay null when the column
                // holds NULL.
                if (_cursor.isNull(_cursorIndexOfMediaYear)) {
                    _tmpMediaYear = null;
                } else {
                    _tmpMediaYear = _cursor.getString(_cursorIndexOfMediaYear);
                }
                _item_1.setMediaYear(_tmpMediaYear);
                final String _tmpMediaMonth;
                if (_cursor.isNull(_cursorIndexOfMediaMonth)) {
                    _tmpMediaMonth = null;
                } else {
                    _tmpMediaMonth = _cursor.getString(_cursorIndexOfMediaMonth);
                }
                _item_1.setMediaMonth(_tmpMediaMonth);
                final String _tmpMediaDay;
                if (_cursor.isNull(_cursorIndexOfMediaDay)) {
                    _tmpMediaDay = null;
                } else {
                    _tmpMediaDay = _cursor.getString(_cursorIndexOfMediaDay);
                }
                _item_1.setMediaDay(_tmpMediaDay);
                final String _tmpMediaTimelineMonth;
                if (_cursor.isNull(_cursorIndexOfMediaTimelineMonth)) {
                    _tmpMediaTimelineMonth = null;
                } else {
                    _tmpMediaTimelineMonth = _cursor.getString(_cursorIndexOfMediaTimelineMonth);
                }
                _item_1.setMediaTimelineMonth(_tmpMediaTimelineMonth);
                _result.add(_item_1);
            }
            return _result;
        } finally {
            // The cursor is closed before the statement is released. The finally block runs on the
            // normal return and on an exception, so neither is left open. After release the
            // statement goes back to RoomSQLiteQuery's shared pool and must not be used again.
            _cursor.close();
            _statement.release();
        }    }

    @Override
    public List<ImageItem> getRecycledImagesByIds(List<Integer> mediaIds) {
        final StringBuilder _stringBuilder = g_2.d();
        // recycled != 0 keeps every nonzero value, which matches how the row mapping below turns
        // recycled into a boolean. A row with a NULL recycled value fails this test too, so it is
        // not returned.
        _stringBuilder.append("SELECT * FROM ImageItem WHERE recycled != 0 AND _id IN (");
        final int _inputSize = mediaIds.size();
        g_2.a(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (int _item : mediaIds) {
            _statement.S1(_argIndex, _item);
            _argIndex++;
        }
        __db.d();
        final Cursor _cursor = c_2.f(__db, _statement, false, null);
        try {
            // ImageItem has orientation where VideoItem has duration and resolution; the other
            // columns are read the same way.
            final int _cursorIndexOfOrientation = b_2.e(_cursor, "orientation");
            final int _cursorIndexOfId = b_2.e(_cursor, MediaStore.Images.Media._ID);
            final int _cursorIndexOfTitle = b_2.e(_cursor, MediaStore.Images.Media.TITLE);
            final int _cursorIndexOfDisplayName = b_2.e(_cursor, MediaStore.Images.Media.DISPLAY_NAME);
            final int _cursorIndexOfMimeType = b_2.e(_cursor, MediaStore.Images.Media.MIME_TYPE);
            final int _cursorIndexOfWidth = b_2.e(_cursor, MediaStore.Images.Media.WIDTH);
            final int _cursorIndexOfHeight = b_2.e(_cursor, MediaStore.Images.Media.HEIGHT);
            final int _cursorIndexOfSize = b_2.e(_cursor, MediaStore.Images.Media.SIZE);
            final int _cursorIndexOfPath = b_2.e(_cursor, MediaStore.Images.Media.DATA);
            final int _cursorIndexOfBucketId = b_2.e(_cursor, MediaStore.Images.Media.BUCKET_ID);
            final int _cursorIndexOfBucketDisplayName = b_2.e(_cursor, MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
            final int _cursorIndexOfLatitude = b_2.e(_cursor, MediaStore.Images.Media.LATITUDE);
            final int _cursorIndexOfLongitude = b_2.e(_cursor, MediaStore.Images.Media.LONGITUDE);
            final int _cursorIndexOfFavorite = b_2.e(_cursor, "favorite");
            final int _cursorIndexOfPrivate = b_2.e(_cursor, "private");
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
            final int _cursorIndexOfDateTaken = b_2.e(_cursor, MediaStore.Images.Media.DATE_TAKEN);
            final int _cursorIndexOfDateAdded = b_2.e(_cursor, MediaStore.Images.Media.DATE_ADDED);
            final int _cursorIndexOfDateModified = b_2.e(_cursor, MediaStore.Images.Media.DATE_MODIFIED);
            final int _cursorIndexOfMediaYear = b_2.e(_cursor, "mediaYear");
            final int _cursorIndexOfMediaMonth = b_2.e(_cursor, "mediaMonth");
            final int _cursorIndexOfMediaDay = b_2.e(_cursor, "mediaDay");
            final int _cursorIndexOfMediaTimelineMonth = b_2.e(_cursor, "mediaTimelineMonth");
            final List<ImageItem> _result = new ArrayList<ImageItem>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ImageItem _item_1;
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item_1 = new ImageItem(_tmpId, 0);
                final int _tmpOrientation;
                _tmpOrientation = _cursor.getInt(_cursorIndexOfOrientation);
                _item_1.setOrientation(_tmpOrientation);
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                _item_1.setTitle(_tmpTitle);
                final String _tmpDisplayName;
                if (_cursor.isNull(_cursorIndexOfDisplayName)) {
                    _tmpDisplayName = null;
                } else {
                    _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
                }
                _item_1.setDisplayName(_tmpDisplayName);
                final String _tmpMimeType;
                if (_cursor.isNull(_cursorIndexOfMimeType)) {
                    _tmpMimeType = null;
                } else {
                    _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
                }
                _item_1.setMimeType(_tmpMimeType);
                final int _tmpWidth;
                _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
                _item_1.setWidth(_tmpWidth);
                final int _tmpHeight;
                _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
                _item_1.setHeight(_tmpHeight);
                final int _tmpSize;
                _tmpSize = _cursor.getInt(_cursorIndexOfSize);
                _item_1.setSize(_tmpSize);
                final String _tmpPath;
                if (_cursor.isNull(_cursorIndexOfPath)) {
                    _tmpPath = null;
                } else {
                    _tmpPath = _cursor.getString(_cursorIndexOfPath);
                }
                _item_1.setPath(_tmpPath);
                final int _tmpBucketId;
                _tmpBucketId = _cursor.getInt(_cursorIndexOfBucketId);
                _item_1.setBucketId(_tmpBucketId);
                final String _tmpBucketDisplayName;
                if (_cursor.isNull(_cursorIndexOfBucketDisplayName)) {
                    _tmpBucketDisplayName = null;
                } else {
                    _tmpBucketDisplayName = _cursor.getString(_cursorIndexOfBucketDisplayName);
                }
                _item_1.setBucketDisplayName(_tmpBucketDisplayName);
                final double _tmpLatitude;
                _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                _item_1.setLatitude(_tmpLatitude);
                final double _tmpLongitude;
                _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                _item_1.setLongitude(_tmpLongitude);
                final boolean _tmpFavorite;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfFavorite);
                _tmpFavorite = _tmp != 0;
                _item_1.setFavorite(_tmpFavorite);
                final boolean _tmpPrivate;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfPrivate);
                _tmpPrivate = _tmp_1 != 0;
                _item_1.setPrivate(_tmpPrivate);
                final String _tmpPrivatePath;
                if (_cursor.isNull(_cursorIndexOfPrivatePath)) {
                    _tmpPrivatePath = null;
                } else {
                    _tmpPrivatePath = _cursor.getString(_cursorIndexOfPrivatePath);
                }
                _item_1.setPrivatePath(_tmpPrivatePath);
                final boolean _tmpRecycled;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfRecycled);
                _tmpRecycled = _tmp_2 != 0;
                _item_1.setRecycled(_tmpRecycled);
                final long _tmpRecycledDate;
                _tmpRecycledDate = _cursor.getLong(_cursorIndexOfRecycledDate);
                _item_1.setRecycledDate(_tmpRecycledDate);
                final String _tmpRecycleBinPath;
                if (_cursor.isNull(_cursorIndexOfRecycleBinPath)) {
                    _tmpRecycleBinPath = null;
                } else {
                    _tmpRecycleBinPath = _cursor.getString(_cursorIndexOfRecycleBinPath);
                }
                _item_1.setRecycleBinPath(_tmpRecycleBinPath);
                final String _tmpAddress;
                if (_cursor.isNull(_cursorIndexOfAddress)) {
                    _tmpAddress = null;
                } else {
                    _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                }
                _item_1.setAddress(_tmpAddress);
                final String _tmpAdmin;
                if (_cursor.isNull(_cursorIndexOfAdmin)) {
                    _tmpAdmin = null;
                } else {
                    _tmpAdmin = _cursor.getString(_cursorIndexOfAdmin);
                }
                _item_1.setAdmin(_tmpAdmin);
                final String _tmpLocality;
                if (_cursor.isNull(_cursorIndexOfLocality)) {
                    _tmpLocality = null;
                } else {
                    _tmpLocality = _cursor.getString(_cursorIndexOfLocality);
                }
                _item_1.setLocality(_tmpLocality);
                final String _tmpThoroughfare;
                if (_cursor.isNull(_cursorIndexOfThoroughfare)) {
                    _tmpThoroughfare = null;
                } else {
                    _tmpThoroughfare = _cursor.getString(_cursorIndexOfThoroughfare);
                }
                _item_1.setThoroughfare(_tmpThoroughfare);
                final String _tmpCountryName;
                if (_cursor.isNull(_cursorIndexOfCountryName)) {
                    _tmpCountryName = null;
                } else {
                    _tmpCountryName = _cursor.getString(_cursorIndexOfCountryName);
                }
                _item_1.setCountryName(_tmpCountryName);
                final int _tmpClickTimes;
                _tmpClickTimes = _cursor.getInt(_cursorIndexOfClickTimes);
                _item_1.setClickTimes(_tmpClickTimes);
                final String _tmpLabel;
                if (_cursor.isNull(_cursorIndexOfLabel)) {
                    _tmpLabel = null;
                } else {
                    _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
                }
                _item_1.setLabel(_tmpLabel);
                final long _tmpDateTaken;
                _tmpDateTaken = _cursor.getLong(_cursorIndexOfDateTaken);
                _item_1.setDateTaken(_tmpDateTaken);
                final long _tmpDateAdded;
                _tmpDateAdded = _cursor.getLong(_cursorIndexOfDateAdded);
                _item_1.setDateAdded(_tmpDateAdded);
                final long _tmpDateModified;
                _tmpDateModified = _cursor.getLong(_cursorIndexOfDateModified);
                _item_1.setDateModified(_tmpDateModified);
                final String _tmpMediaYear;
                if (_cursor.isNull(_cursorIndexOfMediaYear)) {
                    _tmpMediaYear = null;
                } else {
                    _tmpMediaYear = _cursor.getString(_cursorIndexOfMediaYear);
                }
                _item_1.setMediaYear(_tmpMediaYear);
                final String _tmpMediaMonth;
                if (_cursor.isNull(_cursorIndexOfMediaMonth)) {
                    _tmpMediaMonth = null;
                } else {
                    _tmpMediaMonth = _cursor.getString(_cursorIndexOfMediaMonth);
                }
                _item_1.setMediaMonth(_tmpMediaMonth);
                final String _tmpMediaDay;
                if (_cursor.isNull(_cursorIndexOfMediaDay)) {
                    _tmpMediaDay = null;
                } else {
                    _tmpMediaDay = _cursor.getString(_cursorIndexOfMediaDay);
                }
                _item_1.setMediaDay(_tmpMediaDay);
                final String _tmpMediaTimelineMonth;
                if (_cursor.isNull(_cursorIndexOfMediaTimelineMonth)) {
                    _tmpMediaTimelineMonth = null;
                } else {
                    _tmpMediaTimelineMonth = _cursor.getString(_cursorIndexOfMediaTimelineMonth);
                }
                _item_1.setMediaTimelineMonth(_tmpMediaTimelineMonth);
                _result.add(_item_1);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }    }

    @Override
    public List<ImageItem> getImagesByBucket(int bucket) {
        // Both filters compare with == 0, so a row whose private or recycled column is NULL is
        // left out, because NULL == 0 is NULL in SQL, not true. In SQLite, == means the same as =.
        final String _sql = "SELECT * FROM ImageItem WHERE bucket_id = ? AND private == 0 AND recycled == 0";
        // One fixed parameter, the bucket id, sits at index 1.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.S1(_argIndex, bucket);
        __db.d();
        final Cursor _cursor = c_2.f(__db, _statement, false, null);
        try {
            final int _cursorIndexOfOrientation = b_2.e(_cursor, "orientation");
            final int _cursorIndexOfId = b_2.e(_cursor, MediaStore.Images.Media._ID);
            final int _cursorIndexOfTitle = b_2.e(_cursor, MediaStore.Images.Media.TITLE);
            final int _cursorIndexOfDisplayName = b_2.e(_cursor, MediaStore.Images.Media.DISPLAY_NAME);
            final int _cursorIndexOfMimeType = b_2.e(_cursor, MediaStore.Images.Media.MIME_TYPE);
            final int _cursorIndexOfWidth = b_2.e(_cursor, MediaStore.Images.Media.WIDTH);
            final int _cursorIndexOfHeight = b_2.e(_cursor, MediaStore.Images.Media.HEIGHT);
            final int _cursorIndexOfSize = b_2.e(_cursor, MediaStore.Images.Media.SIZE);
            final int _cursorIndexOfPath = b_2.e(_cursor, MediaStore.Images.Media.DATA);
            final int _cursorIndexOfBucketId = b_2.e(_cursor, MediaStore.Images.Media.BUCKET_ID);
            final int _cursorIndexOfBucketDisplayName = b_2.e(_cursor, MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
            final int _cursorIndexOfLatitude = b_2.e(_cursor, MediaStore.Images.Media.LATITUDE);
            final int _cursorIndexOfLongitude = b_2.e(_cursor, MediaStore.Images.Media.LONGITUDE);
            final int _cursorIndexOfFavorite = b_2.e(_cursor, "favorite");
            final int _cursorIndexOfPrivate = b_2.e(_cursor, "private");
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
            final int _cursorIndexOfDateTaken = b_2.e(_cursor, MediaStore.Images.Media.DATE_TAKEN);
            final int _cursorIndexOfDateAdded = b_2.e(_cursor, MediaStore.Images.Media.DATE_ADDED);
            final int _cursorIndexOfDateModified = b_2.e(_cursor, MediaStore.Images.Media.DATE_MODIFIED);
            final int _cursorIndexOfMediaYear = b_2.e(_cursor, "mediaYear");
            final int _cursorIndexOfMediaMonth = b_2.e(_cursor, "mediaMonth");
            final int _cursorIndexOfMediaDay = b_2.e(_cursor, "mediaDay");
            final int _cursorIndexOfMediaTimelineMonth = b_2.e(_cursor, "mediaTimelineMonth");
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
                final long _tmpDateTaken;
                _tmpDateTaken = _cursor.getLong(_cursorIndexOfDateTaken);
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
            _cursor.close();
            _statement.release();
        }    }

}
