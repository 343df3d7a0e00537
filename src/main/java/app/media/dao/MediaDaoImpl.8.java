package app.media.dao;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.s_2;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import com.fenvaro.photos.gallery.data.bean.FeaturedVideoItem;
import com.fenvaro.photos.gallery.data.bean.VideoItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO for video rows. Each read runs a SELECT * on VideoItem and maps every column by name
 * onto a VideoItem. Adding a column to the table means adding it to each mapping below, or the new
 * field stays at its default.
 */
public final class MediaDaoImpl implements MediaDao {

    /**
     * All queries run against this database. Every method checks the transaction state on it
     * before querying.
     */
    public final RoomDatabase database;

    public final s_2<FeaturedVideoItem> featuredVideoInsertionAdapter;

    /**
     * Looks up one video by its _id and returns a fully populated VideoItem, or null if no row
     * matches. The id is bound as a long, but the stored _id is read back as an int.
     */
    @Override
    public VideoItem getVideoByLongId(final long id) {
        // The ORDER BY only matters if more than one row shares this _id. In that case the newest
        // datetaken wins, and ties go to the larger _id, because only the first row is read below.
        final String sql = "SELECT * FROM VideoItem WHERE _id = ? ORDER BY datetaken DESC, _id DESC";
        // The second argument must equal the number of ? placeholders in the SQL, which is one
        // here. The statement comes from Room's shared pool and has to be released after use.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 1);
        // Bind indexes are 1-based and match the single ? in the WHERE clause.
        statement.bindLong(1, id);
        // Fails fast if this blocking read is made from inside a suspending (coroutine)
        // transaction on this database.
        database.assertNotSuspendingTransaction();
        // Passing false means the cursor is not copied into memory first. It stays backed by the
        // open query, so it must be fully read and closed before returning, which the finally
        // block does. The null argument means the query cannot be cancelled.
        final Cursor cursor = DBUtil.query(database, statement, false, null);
        try {
            // Columns are looked up by name, so their position in SELECT * does not matter. A
            // column that is renamed or dropped in the table makes this throw before any row is
            // read, and the finally block still closes the cursor.
            final int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
            final int columnIndexOrThrow1 = CursorUtil.getColumnIndexOrThrow(cursor, "resolution");
            final int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
            final int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            final int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "_display_name");
            final int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "mime_type");
            final int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "width");
            final int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "height");
            final int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor, "_size");
            final int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursor, "_data");
            final int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursor, "bucket_id");
            final int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursor, "bucket_display_name");
            final int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursor, "latitude");
            final int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(cursor, "longitude");
            final int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(cursor, "favorite");
            final int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(cursor, "private");
            final int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(cursor, "privatePath");
            final int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(cursor, "recycled");
            final int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(cursor, "recycledDate");
            final int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(cursor, "recycleBinPath");
            final int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(cursor, "address");
            final int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(cursor, "admin");
            final int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(cursor, "locality");
            final int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(cursor, "thoroughfare");
            final int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(cursor, "countryName");
            final int columnIndexOrThrow25 = CursorUtil.getColumnIndexOrThrow(cursor, "clickTimes");
            final int columnIndexOrThrow26 = CursorUtil.getColumnIndexOrThrow(cursor, "label");
            final int columnIndexOrThrow27 = CursorUtil.getColumnIndexOrThrow(cursor, "datetaken");
            final int columnIndexOrThrow28 = CursorUtil.getColumnIndexOrThrow(cursor, "date_added");
            final int columnIndexOrThrow29 = CursorUtil.getColumnIndexOrThrow(cursor, "date_modified");
            final int columnIndexOrThrow30 = CursorUtil.getColumnIndexOrThrow(cursor, "mediaYear");
            final int columnIndexOrThrow31 = CursorUtil.getColumnIndexOrThrow(cursor, "mediaMonth");
            final int columnIndexOrThrow32 = CursorUtil.getColumnIndexOrThrow(cursor, "mediaDay");
            final int columnIndexOrThrow33 = CursorUtil.getColumnIndexOrThrow(cursor, "mediaTimelineMonth");
            final VideoItem _result;
            // Only the first row of the result is mapped. When no row matches, the method returns
            // null rather than throwing, so callers must handle a null result.
            if (cursor.moveToFirst()) {
                final int _tmpId;
                _tmpId = cursor.getInt(columnIndexOrThrow2);
                // The id is read first because VideoItem takes it in its constructor. Every other
                // field is set afterwards through setters, so the order of those setters is free.
                _result = new VideoItem(_tmpId, 0);
                final long _tmpDuration;
                // Primitive columns are read without an isNull check. On an SQLite cursor a NULL
                // comes back as 0, so a missing duration and a zero duration look the same.
                _tmpDuration = cursor.getLong(columnIndexOrThrow);
                _result.setDuration(_tmpDuration);
                final String _tmpResolution;
                // Text columns are checked for NULL first, so a NULL in the table stays null on
                // the item instead of becoming some other string value.
                if (cursor.isNull(columnIndexOrThrow1)) {
                    _tmpResolution = null;
                } else {
                    _tmpResolution = cursor.getString(columnIndexOrThrow1);
                }
                _result.setResolution(_tmpResolution);
                final String _tmpTitle;
                if (cursor.isNull(columnIndexOrThrow3)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = cursor.getString(columnIndexOrThrow3);
                }
                _result.setTitle(_tmpTitle);
                final String _tmpDisplayName;
                if (cursor.isNull(columnIndexOrThrow4)) {
                    _tmpDisplayName = null;
                } else {
                    _tmpDisplayName = cursor.getString(columnIndexOrThrow4);
                }
                _result.setDisplayName(_tmpDisplayName);
                final String _tmpMimeType;
                if (cursor.isNull(columnIndexOrThrow5)) {
                    _tmpMimeType = null;
                } else {
                    _tmpMimeType = cursor.getString(columnIndexOrThrow5);
                }
                _result.setMimeType(_tmpMimeType);
                final int _tmpWidth;
                _tmpWidth = cursor.getInt(columnIndexOrThrow6);
                _result.setWidth(_tmpWidth);
                final int _tmpHeight;
                _tmpHeight = cursor.getInt(columnIndexOrThrow7);
                _result.setHeight(_tmpHeight);
                final int _tmpSize;
                _tmpSize = cursor.getInt(columnIndexOrThrow8);
                _result.setSize(_tmpSize);
                final String _tmpData;
                if (cursor.isNull(columnIndexOrThrow9)) {
                    _tmpData = null;
                } else {
                    _tmpData = cursor.getString(columnIndexOrThrow9);
                }
                _result.setData(_tmpData);
                final int _tmpBucketId;
                _tmpBucketId = cursor.getInt(columnIndexOrThrow10);
                _result.setBucketId(_tmpBucketId);
                final String _tmpBucketDisplayName;
                if (cursor.isNull(columnIndexOrThrow11)) {
                    _tmpBucketDisplayName = null;
                } else {
                    _tmpBucketDisplayName = cursor.getString(columnIndexOrThrow11);
                }
                _result.setBucketDisplayName(_tmpBucketDisplayName);
                final double _tmpLatitude;
                // Latitude and longitude share the NULL-as-zero rule. A position of exactly 0.0,
                // 0.0 cannot be told apart from a missing one here.
                _tmpLatitude = cursor.getDouble(columnIndexOrThrow12);
                _result.setLatitude(_tmpLatitude);
                final double _tmpLongitude;
                _tmpLongitude = cursor.getDouble(columnIndexOrThrow13);
                _result.setLongitude(_tmpLongitude);
                final boolean _tmpFavorite;
                final int _tmp;
                _tmp = cursor.getInt(columnIndexOrThrow14);
                // Booleans are stored as integers, and any nonzero value counts as true. For
                // example, 0 gives false, while 1 and 2 both give true.
                _tmpFavorite = _tmp != 0;
                _result.setFavorite(_tmpFavorite);
                final boolean _tmpIsPrivate;
                final int _tmp_1;
                _tmp_1 = cursor.getInt(columnIndexOrThrow15);
                _tmpIsPrivate = _tmp_1 != 0;
                // The private flag uses the same nonzero test. For this lookup by id, a private
                // row is still returned, because the WHERE clause does not filter on it.
                _result.setPrivate(_tmpIsPrivate);
                final String _tmpPrivatePath;
                if (cursor.isNull(columnIndexOrThrow16)) {
                    _tmpPrivatePath = null;
                } else {
                    _tmpPrivatePath = cursor.getString(columnIndexOrThrow16);
                }
                _result.setPrivatePath(_tmpPrivatePath);
                final boolean _tmpRecycled;
                final int _tmp_2;
                _tmp_2 = cursor.getInt(columnIndexOrThrow17);
                _tmpRecycled = _tmp_2 != 0;
                // Recycled rows are not filtered out by this query either. Callers that show the
                // item must check this flag themselves.
                _result.setRecycled(_tmpRecycled);
                final long _tmpRecycledDate;
                // A NULL recycledDate reads as 0, the same as an explicit 0.
                _tmpRecycledDate = cursor.getLong(columnIndexOrThrow18);
                _result.setRecycledDate(_tmpRecycledDate);
                final String _tmpRecycleBinPath;
                if (cursor.isNull(columnIndexOrThrow19)) {
                    _tmpRecycleBinPath = null;
                } else {
                    _tmpRecycleBinPath = cursor.getString(columnIndexOrThrow19);
                }
                _result.setRecycleBinPath(_tmpRecycleBinPath);
                final String _tmpAddress;
                if (cursor.isNull(columnIndexOrThrow20)) {
                    _tmpAddress = null;
                } else {
                    _tmpAddress = cursor.getString(columnIndexOrThrow20);
                }
                _result.setAddress(_tmpAddress);
                final String _tmpAdmin;
                if (cursor.isNull(columnIndexOrThrow21)) {
                    _tmpAdmin = null;
                } else {
                    _tmpAdmin = cursor.getString(columnIndexOrThrow21);
                }
                _result.setAdmin(_tmpAdmin);
                final String _tmpLocality;
                if (cursor.isNull(columnIndexOrThrow22)) {
                    _tmpLocality = null;
                } else {
                    _tmpLocality = cursor.getString(columnIndexOrThrow22);
                }
                _result.setLocality(_tmpLocality);
                final String _tmpThoroughfare;
                if (cursor.isNull(columnIndexOrThrow23)) {
                    _tmpThoroughfare = null;
                } else {
                    _tmpThoroughfare = cursor.getString(columnIndexOrThrow23);
                }
                _result.setThoroughfare(_tmpThoroughfare);
                final String _tmpCountryName;
                if (cursor.isNull(columnIndexOrThrow24)) {
                    _tmpCountryName = null;
                } else {
                    _tmpCountryName = cursor.getString(columnIndexOrThrow24);
                }
                _result.setCountryName(_tmpCountryName);
                final int _tmpClickTimes;
                _tmpClickTimes = cursor.getInt(columnIndexOrThrow25);
                _result.setClickTimes(_tmpClickTimes);
                final String _tmpLabel;
                if (cursor.isNull(columnIndexOrThrow26)) {
                    _tmpLabel = null;
                } else {
                    _tmpLabel = cursor.getString(columnIndexOrThrow26);
                }
                _result.setLabel(_tmpLabel);
                final long _tmpDateTaken;
                _tmpDateTaken = cursor.getLong(columnIndexOrThrow27);
                // All three date columns are read as long with no null check, so any of them that
                // is NULL becomes 0 on the item.
                _result.setDateTaken(_tmpDateTaken);
                final long _tmpDateAdded;
                _tmpDateAdded = cursor.getLong(columnIndexOrThrow28);
                _result.setDateAdded(_tmpDateAdded);
                final long _tmpDateModified;
                _tmpDateModified = cursor.getLong(columnIndexOrThrow29);
                _result.setDateModified(_tmpDateModified);
                final String _tmpMediaYear;
                if (cursor.isNull(columnIndexOrThrow30)) {
                    _tmpMediaYear = null;
                } else {
                    _tmpMediaYear = cursor.getString(columnIndexOrThrow30);
                }
                _result.setMediaYear(_tmpMediaYear);
                final String _tmpMediaMonth;
                if (cursor.isNull(columnIndexOrThrow31)) {
                    _tmpMediaMonth = null;
                } else {
                    _tmpMediaMonth = cursor.getString(columnIndexOrThrow31);
                }
                _result.setMediaMonth(_tmpMediaMonth);
                final String _tmpMediaDay;
                if (cursor.isNull(columnIndexOrThrow32)) {
                    _tmpMediaDay = null;
                } else {
                    _tmpMediaDay = cursor.getString(columnIndexOrThrow32);
                }
                _result.setMediaDay(_tmpMediaDay);
                final String _tmpMediaTimelineMonth;
                if (cursor.isNull(columnIndexOrThrow33)) {
                    _tmpMediaTimelineMonth = null;
                } else {
                    _tmpMediaTimelineMonth = cursor.getString(columnIndexOrThrow33);
                }
                _result.setMediaTimelineMonth(_tmpMediaTimelineMonth);
            } else {
                _result = null;
            }
            // The result is returned from inside try, so the cursor is already closed when the
            // caller receives the item. The item holds copies of the values, not a live cursor.
            return _result;
        } finally {
            // The cursor is closed before the statement is released. Both steps run even when a
            // column lookup or a read throws, so neither the cursor nor the pooled statement
            // leaks.
            cursor.close();
            statement.release();
        }
    }

    /**
     * Returns every video that is neither private nor recycled, newest _id first. An empty table
     * gives an empty list, never null.
     */
    @Override
    public List<VideoItem> getVisibleVideos() {
        // Rows where private or recycled is NULL are left out as well as those holding 1. In SQL,
        // NULL == 0 is not true, so such rows never count as visible.
        final String sql = "SELECT * FROM VideoItem WHERE private == 0 AND recycled == 0 ORDER BY _id DESC";
        // There are no placeholders in this SQL, so the argument count is zero and nothing is
        // bound.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 0);
        // Same transaction check as the single-row lookup: this read blocks and must not run
        // inside a suspending transaction.
        database.assertNotSuspendingTransaction();
        // The cursor is not copied, so the loop below must finish before the finally block closes
        // it.
        final Cursor cursor = DBUtil.query(database, statement, false, null);
        try {
            final int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
            final int columnIndexOrThrow1 = CursorUtil.getColumnIndexOrThrow(cursor, "resolution");
            final int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
            final int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            final int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "_display_name");
            final int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "mime_type");
            final int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "width");
            final int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "height");
            final int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor, "_size");
            final int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursor, "_data");
            final int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursor, "bucket_id");
            final int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursor, "bucket_display_name");
            final int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursor, "latitude");
            final int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(cursor, "longitude");
            final int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(cursor, "favorite");
            final int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(cursor, "private");
            final int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(cursor, "privatePath");
            final int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(cursor, "recycled");
            final int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(cursor, "recycledDate");
            final int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(cursor, "recycleBinPath");
            final int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(cursor, "address");
            final int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(cursor, "admin");
            final int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(cursor, "locality");
            final int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(cursor, "thoroughfare");
            final int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(cursor, "countryName");
            final int columnIndexOrThrow25 = CursorUtil.getColumnIndexOrThrow(cursor, "clickTimes");
            final int columnIndexOrThrow26 = CursorUtil.getColumnIndexOrThrow(cursor, "label");
            final int columnIndexOrThrow27 = CursorUtil.getColumnIndexOrThrow(cursor, "datetaken");
            final int columnIndexOrThrow28 = CursorUtil.getColumnIndexOrThrow(cursor, "date_added");
            final int columnIndexOrThrow29 = CursorUtil.getColumnIndexOrThrow(cursor, "date_modified");
            final int columnIndexOrThrow30 = CursorUtil.getColumnIndexOrThrow(cursor, "mediaYear");
            final int columnIndexOrThrow31 = CursorUtil.getColumnIndexOrThrow(cursor, "mediaMonth");
            final int columnIndexOrThrow32 = CursorUtil.getColumnIndexOrThrow(cursor, "mediaDay");
            final int columnIndexOrThrow33 = CursorUtil.getColumnIndexOrThrow(cursor, "mediaTimelineMonth");
            // Capacity is set from the row count so the list does not resize while it fills. A
            // count of zero gives an empty list, and the loop does not run.
            final List<VideoItem> _result = new ArrayList<VideoItem>(cursor.getCount());
            // A fresh cursor starts before the first row, so moveToNext visits every row,
            // including the first. It returns false at once when the result is empty.
            while (cursor.moveToNext()) {
                final VideoItem _item;
                final int _tmpId;
                _tmpId = cursor.getInt(columnIndexOrThrow2);
                // The id is taken from the row before the item exists, because VideoItem needs it
                // at construction.
                _item = new VideoItem(_tmpId, 0);
                final long _tmpDuration;
                _tmpDuration = cursor.getLong(columnIndexOrThrow);
                _item.setDuration(_tmpDuration);
                final String _tmpResolution;
                // Nullable text columns keep SQL NULL as null. Primitive columns read as 0 on
                // NULL, as in the single-row lookup.
                if (cursor.isNull(columnIndexOrThrow1)) {
                    _tmpResolution = null;
                } else {
                    _tmpResolution = cursor.getString(columnIndexOrThrow1);
                }
                _item.setResolution(_tmpResolution);
                final String _tmpTitle;
                if (cursor.isNull(columnIndexOrThrow3)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = cursor.getString(columnIndexOrThrow3);
                }
                _item.setTitle(_tmpTitle);
                final String _tmpDisplayName;
                if (cursor.isNull(columnIndexOrThrow4)) {
                    _tmpDisplayName = null;
                } else {
                    _tmpDisplayName = cursor.getString(columnIndexOrThrow4);
                }
                _item.setDisplayName(_tmpDisplayName);
                final String _tmpMimeType;
                if (cursor.isNull(columnIndexOrThrow5)) {
                    _tmpMimeType = null;
                } else {
                    _tmpMimeType = cursor.getString(columnIndexOrThrow5);
                }
                _item.setMimeType(_tmpMimeType);
                final int _tmpWidth;
                _tmpWidth = cursor.getInt(columnIndexOrThrow6);
                _item.setWidth(_tmpWidth);
                final int _tmpHeight;
                _tmpHeight = cursor.getInt(columnIndexOrThrow7);
                _item.setHeight(_tmpHeight);
                final int _tmpSize;
                _tmpSize = cursor.getInt(columnIndexOrThrow8);
                _item.setSize(_tmpSize);
                final String _tmpData;
                if (cursor.isNull(columnIndexOrThrow9)) {
                    _tmpData = null;
                } else {
                    _tmpData = cursor.getString(columnIndexOrThrow9);
                }
                _item.setData(_tmpData);
                final int _tmpBucketId;
                _tmpBucketId = cursor.getInt(columnIndexOrThrow10);
                _item.setBucketId(_tmpBucketId);
                final String _tmpBucketDisplayName;
                if (cursor.isNull(columnIndexOrThrow11)) {
                    _tmpBucketDisplayName = null;
                } else {
                    _tmpBucketDisplayName = cursor.getString(columnIndexOrThrow11);
                }
                _item.setBucketDisplayName(_tmpBucketDisplayName);
                final double _tmpLatitude;
                _tmpLatitude = cursor.getDouble(columnIndexOrThrow12);
                _item.setLatitude(_tmpLatitude);
                final double _tmpLongitude;
                _tmpLongitude = cursor.getDouble(columnIndexOrThrow13);
                _item.setLongitude(_tmpLongitude);
                final boolean _tmpFavorite;
                final int _tmp;
                _tmp = cursor.getInt(columnIndexOrThrow14);
                _tmpFavorite = _tmp != 0;
                _item.setFavorite(_tmpFavorite);
                final boolean _tmpIsPrivate;
                final int _tmp_1;
                _tmp_1 = cursor.getInt(columnIndexOrThrow15);
                // Because the query keeps only rows with private == 0, this flag comes out false
                // for every item in this list.
                _tmpIsPrivate = _tmp_1 != 0;
                _item.setPrivate(_tmpIsPrivate);
                final String _tmpPrivatePath;
                if (cursor.isNull(columnIndexOrThrow16)) {
                    _tmpPrivatePath = null;
                } else {
                    _tmpPrivatePath = cursor.getString(columnIndexOrThrow16);
                }
                _item.setPrivatePath(_tmpPrivatePath);
                final boolean _tmpRecycled;
                final int _tmp_2;
                _tmp_2 = cursor.getInt(columnIndexOrThrow17);
                // The query also keeps only recycled == 0 rows, so this flag is false for every
                // item here.
                _tmpRecycled = _tmp_2 != 0;
                _item.setRecycled(_tmpRecycled);
                final long _tmpRecycledDate;
                _tmpRecycledDate = cursor.getLong(columnIndexOrThrow18);
                _item.setRecycledDate(_tmpRecycledDate);
                final String _tmpRecycleBinPath;
                if (cursor.isNull(columnIndexOrThrow19)) {
                    _tmpRecycleBinPath = null;
                } else {
                    _tmpRecycleBinPath = cursor.getString(columnIndexOrThrow19);
                }
                _item.setRecycleBinPath(_tmpRecycleBinPath);
                final String _tmpAddress;
                if (cursor.isNull(columnIndexOrThrow20)) {
                    _tmpAddress = null;
                } else {
                    _tmpAddress = cursor.getString(columnIndexOrThrow20);
                }
                _item.setAddress(_tmpAddress);
                final String _tmpAdmin;
                if (cursor.isNull(columnIndexOrThrow21)) {
                    _tmpAdmin = null;
                } else {
                    _tmpAdmin = cursor.getString(columnIndexOrThrow21);
                }
                _item.setAdmin(_tmpAdmin);
                final String _tmpLocality;
                if (cursor.isNull(columnIndexOrThrow22)) {
                    _tmpLocality = null;
                } else {
                    _tmpLocality = cursor.getString(columnIndexOrThrow22);
                }
                _item.setLocality(_tmpLocality);
                final String _tmpThoroughfare;
                if (cursor.isNull(columnIndexOrThrow23)) {
                    _tmpThoroughfare = null;
                } else {
                    _tmpThoroughfare = cursor.getString(columnIndexOrThrow23);
                }
                _item.setThoroughfare(_tmpThoroughfare);
                final String _tmpCountryName;
                if (cursor.isNull(columnIndexOrThrow24)) {
                    _tmpCountryName = null;
                } else {
                    _tmpCountryName = cursor.getString(columnIndexOrThrow24);
                }
                _item.setCountryName(_tmpCountryName);
                final int _tmpClickTimes;
                _tmpClickTimes = cursor.getInt(columnIndexOrThrow25);
                _item.setClickTimes(_tmpClickTimes);
                final String _tmpLabel;
                if (cursor.isNull(columnIndexOrThrow26)) {
                    _tmpLabel = null;
                } else {
                    _tmpLabel = cursor.getString(columnIndexOrThrow26);
                }
                _item.setLabel(_tmpLabel);
                final long _tmpDateTaken;
                _tmpDateTaken = cursor.getLong(columnIndexOrThrow27);
                _item.setDateTaken(_tmpDateTaken);
                final long _tmpDateAdded;
                _tmpDateAdded = cursor.getLong(columnIndexOrThrow28);
                _item.setDateAdded(_tmpDateAdded);
                final long _tmpDateModified;
                _tmpDateModified = cursor.getLong(columnIndexOrThrow29);
                _item.setDateModified(_tmpDateModified);
                final String _tmpMediaYear;
                if (cursor.isNull(columnIndexOrThrow30)) {
                    _tmpMediaYear = null;
                } else {
                    _tmpMediaYear = cursor.getString(columnIndexOrThrow30);
                }
                _item.setMediaYear(_tmpMediaYear);
                final String _tmpMediaMonth;
                if (cursor.isNull(columnIndexOrThrow31)) {
                    _tmpMediaMonth = null;
                } else {
                    _tmpMediaMonth = cursor.getString(columnIndexOrThrow31);
                }
                _item.setMediaMonth(_tmpMediaMonth);
                final String _tmpMediaDay;
                if (cursor.isNull(columnIndexOrThrow32)) {
                    _tmpMediaDay = null;
                } else {
                    _tmpMediaDay = cursor.getString(columnIndexOrThrow32);
                }
                _item.setMediaDay(_tmpMediaDay);
                final String _tmpMediaTimelineMonth;
                if (cursor.isNull(columnIndexOrThrow33)) {
                    _tmpMediaTimelineMonth = null;
                } else {
                    _tmpMediaTimelineMonth = cursor.getString(columnIndexOrThrow33);
                }
                _item.setMediaTimelineMonth(_tmpMediaTimelineMonth);
                // Items are added in cursor order, which keeps the _id DESC ordering of the query.
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the statement returned to the pool even if mapping a row
            // throws partway through. The partly filled list is then discarded.
            cursor.close();
            statement.release();
        }
    }

    /**
     * Returns videos that have a label and are neither private nor recycled. Rows with a NULL
     * label are excluded by the query, so getLabel is non-null for every item returned.
     */
    @Override
    public List<VideoItem> getLabeledVideos() {
        // This query has no ORDER BY, so the row order is whatever SQLite produces and may change
        // between runs. Callers that need a stable order must sort the list themselves.
        final String sql = "SELECT * FROM VideoItem WHERE label IS NOT NULL AND private == 0 AND recycled == 0";
        // Zero placeholders, so there is nothing to bind.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 0);
        // Blocking read; it fails fast when called from inside a suspending transaction.
        database.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(database, statement, false, null);
        try {
            final int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
            final int columnIndexOrThrow1 = CursorUtil.getColumnIndexOrThrow(cursor, "resolution");
            final int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
            final int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            final int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "_display_name");
            final int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "mime_type");
            final int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "width");
            final int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "height");
            final int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor, "_size");
            final int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursor, "_data");
            final int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursor, "bucket_id");
            final int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursor, "bucket_display_name");
            final int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursor, "latitude");
            final int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(cursor, "longitude");
            final int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(cursor, "favorite");
            final int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(cursor, "private");
            final int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(cursor, "privatePath");
            final int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(cursor, "recycled");
            final int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(cursor, "recycledDate");
            final int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(cursor, "recycleBinPath");
            final int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(cursor, "address");
            final int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(cursor, "admin");
            final int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(cursor, "locality");
            final int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(cursor, "thoroughfare");
            final int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(cursor, "countryName");
            final int columnIndexOrThrow25 = CursorUtil.getColumnIndexOrThrow(cursor, "clickTimes");
            final int columnIndexOrThrow26 = CursorUtil.getColumnIndexOrThrow(cursor, "label");
            final int columnIndexOrThrow27 = CursorUtil.getColumnIndexOrThrow(cursor, "datetaken");
            final int columnIndexOrThrow28 = CursorUtil.getColumnIndexOrThrow(cursor, "date_added");
            final int columnIndexOrThrow29 = CursorUtil.getColumnIndexOrThrow(cursor, "date_modified");
            final int columnIndexOrThrow30 = CursorUtil.getColumnIndexOrThrow(cursor, "mediaYear");
            final int columnIndexOrThrow31 = CursorUtil.getColumnIndexOrThrow(cursor, "mediaMonth");
            final int columnIndexOrThrow32 = CursorUtil.getColumnIndexOrThrow(cursor, "mediaDay");
            final int columnIndexOrThrow33 = CursorUtil.getColumnIndexOrThrow(cursor, "mediaTimelineMonth");
            // Sized from the row count. No matching rows gives an empty list, not null.
            final List<VideoItem> _result = new ArrayList<VideoItem>(cursor.getCount());
            while (cursor.moveToNext()) {
                final VideoItem _item;
                final int _tmpId;
                _tmpId = cursor.getInt(columnIndexOrThrow2);
                // The id is taken first because the constructor needs it, and all other fields
                // follow through setters.
                _item = new VideoItem(_tmpId, 0);
                final long _tmpDuration;
                _tmpDuration = cursor.getLong(columnIndexOrThrow);
                _item.setDuration(_tmpDuration);
                final String _tmpResolution;
                // Text columns keep NULL as null. Numeric columns read as 0 on NULL.
                if (cursor.isNull(columnIndexOrThrow1)) {
                    _tmpResolution = null;
                } else {
                    _tmpResolution = cursor.getString(columnIndexOrThrow1);
                }
                _item.setResolution(_tmpResolution);
                final String _tmpTitle;
                if (cursor.isNull(columnIndexOrThrow3)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = cursor.getString(columnIndexOrThrow3);
                }
                _item.setTitle(_tmpTitle);
                final String _tmpDisplayName;
                if (cursor.isNull(columnIndexOrThrow4)) {
                    _tmpDisplayName = null;
                } else {
                    _tmpDisplayName = cursor.getString(columnIndexOrThrow4);
                }
                _item.setDisplayName(_tmpDisplayName);
                final String _tmpMimeType;
                if (cursor.isNull(columnIndexOrThrow5)) {
                    _tmpMimeType = null;
                } else {
                    _tmpMimeType = cursor.getString(columnIndexOrThrow5);
                }
                _item.setMimeType(_tmpMimeType);
                final int _tmpWidth;
                _tmpWidth = cursor.getInt(columnIndexOrThrow6);
                _item.setWidth(_tmpWidth);
                final int _tmpHeight;
                _tmpHeight = cursor.getInt(columnIndexOrThrow7);
                _item.setHeight(_tmpHeight);
                final int _tmpSize;
                _tmpSize = cursor.getInt(columnIndexOrThrow8);
                _item.setSize(_tmpSize);
                final String _tmpData;
                if (cursor.isNull(columnIndexOrThrow9)) {
                    _tmpData = null;
                } else {
                    _tmpData = cursor.getString(columnIndexOrThrow9);
                }
                _item.setData(_tmpData);
                final int _tmpBucketId;
                _tmpBucketId = cursor.getInt(columnIndexOrThrow10);
                _item.setBucketId(_tmpBucketId);
                final String _tmpBucketDisplayName;
                if (cursor.isNull(columnIndexOrThrow11)) {
                    _tmpBucketDisplayName = null;
                } else {
                    _tmpBucketDisplayName = cursor.getString(columnIndexOrThrow11);
                }
                _item.setBucketDisplayName(_tmpBucketDisplayName);
                final double _tmpLatitude;
                _tmpLatitude = cursor.getDouble(columnIndexOrThrow12);
                _item.setLatitude(_tmpLatitude);
                final double _tmpLongitude;
                _tmpLongitude = cursor.getDouble(columnIndexOrThrow13);
                _item.setLongitude(_tmpLongitude);
                final boolean _tmpFavorite;
                final int _tmp;
                _tmp = cursor.getInt(columnIndexOrThrow14);
                _tmpFavorite = _tmp != 0;
                _item.setFavorite(_tmpFavorite);
                final boolean _tmpIsPrivate;
                final int _tmp_1;
                _tmp_1 = cursor.getInt(columnIndexOrThrow15);
                _tmpIsPrivate = _tmp_1 != 0;
                _item.setPrivate(_tmpIsPrivate);
                final String _tmpPrivatePath;
                if (cursor.isNull(columnIndexOrThrow16)) {
                    _tmpPrivatePath = null;
                } else {
                    _tmpPrivatePath = cursor.getString(columnIndexOrThrow16);
                }
                _item.setPrivatePath(_tmpPrivatePath);
                final boolean _tmpRecycled;
                final int _tmp_2;
                _tmp_2 = cursor.getInt(columnIndexOrThrow17);
                _tmpRecycled = _tmp_2 != 0;
                _item.setRecycled(_tmpRecycled);
                final long _tmpRecycledDate;
                _tmpRecycledDate = cursor.getLong(columnIndexOrThrow18);
                _item.setRecycledDate(_tmpRecycledDate);
                final String _tmpRecycleBinPath;
                if (cursor.isNull(columnIndexOrThrow19)) {
                    _tmpRecycleBinPath = null;
                } else {
                    _tmpRecycleBinPath = cursor.getString(columnIndexOrThrow19);
                }
                _item.setRecycleBinPath(_tmpRecycleBinPath);
                final String _tmpAddress;
                if (cursor.isNull(columnIndexOrThrow20)) {
                    _tmpAddress = null;
                } else {
                    _tmpAddress = cursor.getString(columnIndexOrThrow20);
                }
                _item.setAddress(_tmpAddress);
                final String _tmpAdmin;
                if (cursor.isNull(columnIndexOrThrow21)) {
                    _tmpAdmin = null;
                } else {
                    _tmpAdmin = cursor.getString(columnIndexOrThrow21);
                }
                _item.setAdmin(_tmpAdmin);
                final String _tmpLocality;
                if (cursor.isNull(columnIndexOrThrow22)) {
                    _tmpLocality = null;
                } else {
                    _tmpLocality = cursor.getString(columnIndexOrThrow22);
                }
                _item.setLocality(_tmpLocality);
                final String _tmpThoroughfare;
                if (cursor.isNull(columnIndexOrThrow23)) {
                    _tmpThoroughfare = null;
                } else {
                    _tmpThoroughfare = cursor.getString(columnIndexOrThrow23);
                }
                _item.setThoroughfare(_tmpThoroughfare);
                final String _tmpCountryName;
                if (cursor.isNull(columnIndexOrThrow24)) {
                    _tmpCountryName = null;
                } else {
                    _tmpCountryName = cursor.getString(columnIndexOrThrow24);
                }
                _item.setCountryName(_tmpCountryName);
                final int _tmpClickTimes;
                _tmpClickTimes = cursor.getInt(columnIndexOrThrow25);
                _item.setClickTimes(_tmpClickTimes);
                final String _tmpLabel;
                // The null check stays for consistency with the other text columns, although the
                // WHERE clause already removes rows whose label is NULL.
                if (cursor.isNull(columnIndexOrThrow26)) {
                    _tmpLabel = null;
                } else {
                    _tmpLabel = cursor.getString(columnIndexOrThrow26);
                }
                _item.setLabel(_tmpLabel);
                final long _tmpDateTaken;
                _tmpDateTaken = cursor.getLong(columnIndexOrThrow27);
                _item.setDateTaken(_tmpDateTaken);
                final long _tmpDateAdded;
                _tmpDateAdded = cursor.getLong(columnIndexOrThrow28);
                _item.setDateAdded(_tmpDateAdded);
                final long _tmpDateModified;
                _tmpDateModified = cursor.getLong(columnIndexOrThrow29);
                _item.setDateModified(_tmpDateModified);
                final String _tmpMediaYear;
                if (cursor.isNull(columnIndexOrThrow30)) {
                    _tmpMediaYear = null;
                } else {
                    _tmpMediaYear = cursor.getString(columnIndexOrThrow30);
                }
                _item.setMediaYear(_tmpMediaYear);
                final String _tmpMediaMonth;
                if (cursor.isNull(columnIndexOrThrow31)) {
                    _tmpMediaMonth = null;
                } else {
                    _tmpMediaMonth = cursor.getString(columnIndexOrThrow31);
                }
                _item.setMediaMonth(_tmpMediaMonth);
                final String _tmpMediaDay;
                if (cursor.isNull(columnIndexOrThrow32)) {
                    _tmpMediaDay = null;
                } else {
                    _tmpMediaDay = cursor.getString(columnIndexOrThrow32);
                }
                _item.setMediaDay(_tmpMediaDay);
                final String _tmpMediaTimelineMonth;
                if (cursor.isNull(columnIndexOrThrow33)) {
                    _tmpMediaTimelineMonth = null;
                } else {
                    _tmpMediaTimelineMonth = cursor.getString(columnIndexOrThrow33);
                }
                _item.setMediaTimelineMonth(_tmpMediaTimelineMonth);
                // Items are kept in cursor order, which is unspecified for this query.
                _result.add(_item);
            }
            return _result;
        } finally {
            // Cleanup runs on every path, including exceptions during mapping. The statement must
            // not be used again after release.
            cursor.close();
            statement.release();
        }
    }

}
