package app.media.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.r_2;
import androidx.room.s_2;
import androidx.room.t_2;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.gallery.model.MediaEntity;

import com.fenvaro.photos.gallery.data.bean.CacheImageItem;
import com.fenvaro.photos.gallery.data.bean.CacheVideoItem;
import com.fenvaro.photos.gallery.data.bean.FeaturedImageItem;
import com.fenvaro.photos.gallery.data.bean.FeaturedVideoItem;
import com.fenvaro.photos.gallery.data.bean.ImageItem;
import com.fenvaro.photos.gallery.data.bean.VideoItem;
import e.p0_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO implementation over one RoomDatabase. Reads acquire a RoomSQLiteQuery per call and
 * release it in finally. Writes put the adapter call inside try, so the __db call in finally runs
 * whether or not the adapter throws. VideoItem rows are mapped column by column in three methods,
 * so a column added to the table has to be mapped in each of them.
 */
public final class MediaDao_Impl implements MediaDao {
    public final RoomDatabase __db;
    /**
     * One statement instance is reused across calls, so each call takes it with acquire() and
     * hands it back with release().
     */
    public final SharedSQLiteStatement __preparedStmtOfClearClickTimesImage;
    public final s_2<MediaEntity> __insertionAdapterOfMediaEntity;
    public final s_2<FeaturedImageItem> __insertionAdapterOfFeaturedImageItem;
    public final s_2<FeaturedVideoItem> __insertionAdapterOfFeaturedVideoItem;
    public final t_2<VideoItem> __upsertionAdapterOfVideoItem;
    public final r_2<ImageItem> __updateAdapterOfImageItem;
    public final r_2<VideoItem> __updateAdapterOfVideoItem;
    public final r_2<CacheImageItem> __updateAdapterOfCacheImageItem;
    public final r_2<CacheVideoItem> __updateAdapterOfCacheVideoItem;
    public final r_2<FeaturedImageItem> __updateAdapterOfFeaturedImageItem;
    public final r_2<FeaturedVideoItem> __updateAdapterOfFeaturedVideoItem;

    /**
     * Returns recycled videos whose recycledDate is at or before timeMillis, newest datetaken
     * first. _id DESC breaks ties between equal datetaken, so the order is repeatable.
     */
    @Override
    public List<VideoItem> getRecycledVideosBefore(long timeMillis) {
        // The bound is inclusive (<=), while countRecycledVideosSince uses a strict >. For one
        // timeMillis the two queries split recycled videos with no overlap: with timeMillis 1000,
        // a recycledDate of 1000 is listed here and not counted there. recycledDate has to be
        // stored in the same unit as timeMillis for the comparison to mean anything.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM VideoItem WHERE recycled != 0 AND recycledDate <= ? ORDER BY datetaken DESC, _id DESC", 1);
        query.bindLong(1, timeMillis);
        this.__db.d();
        Cursor cursor = DBUtil.query(this.__db, query, false, null);
        try {
            int durationColumnIndex = CursorUtil.e(cursor, "duration");
            int resolutionColumnIndex = CursorUtil.e(cursor, "resolution");
            int idColumnIndex = CursorUtil.e(cursor, "_id");
            int titleColumnIndex = CursorUtil.e(cursor, "title");
            int displayNameColumnIndex = CursorUtil.e(cursor, "_display_name");
            int mimeTypeColumnIndex = CursorUtil.e(cursor, "mime_type");
            int widthColumnIndex = CursorUtil.e(cursor, "width");
            int heightColumnIndex = CursorUtil.e(cursor, "height");
            int sizeColumnIndex = CursorUtil.e(cursor, "_size");
            int dataColumnIndex = CursorUtil.e(cursor, "_data");
            int bucketIdColumnIndex = CursorUtil.e(cursor, "bucket_id");
            int bucketNameColumnIndex = CursorUtil.e(cursor, "bucket_display_name");
            int latitudeColumnIndex = CursorUtil.e(cursor, "latitude");
            int longitudeColumnIndex = CursorUtil.e(cursor, "longitude");
            int favoriteColumnIndex = CursorUtil.e(cursor, "favorite");
            int privateColumnIndex = CursorUtil.e(cursor, "private");
            int privatePathColumnIndex = CursorUtil.e(cursor, "privatePath");
            int recycledColumnIndex = CursorUtil.e(cursor, "recycled");
            int recycledDateColumnIndex = CursorUtil.e(cursor, "recycledDate");
            int recycledPathColumnIndex = CursorUtil.e(cursor, "recycleBinPath");
            int addressColumnIndex = CursorUtil.e(cursor, "address");
            int adminColumnIndex = CursorUtil.e(cursor, "admin");
            int localityColumnIndex = CursorUtil.e(cursor, "locality");
            int thoroughfareColumnIndex = CursorUtil.e(cursor, "thoroughfare");
            int countryNameColumnIndex = CursorUtil.e(cursor, "countryName");
            int clickTimesColumnIndex = CursorUtil.e(cursor, "clickTimes");
            int labelColumnIndex = CursorUtil.e(cursor, "label");
            int dateTakenColumnIndex = CursorUtil.e(cursor, "datetaken");
            int dateAddedColumnIndex = CursorUtil.e(cursor, "date_added");
            int dateModifiedColumnIndex = CursorUtil.e(cursor, "date_modified");
            int mediaYearColumnIndex = CursorUtil.e(cursor, "mediaYear");
            int mediaMonthColumnIndex = CursorUtil.e(cursor, "mediaMonth");
            int mediaDayColumnIndex = CursorUtil.e(cursor, "mediaDay");
            int mediaTimelineMonthColumnIndex = CursorUtil.e(cursor, "mediaTimelineMonth");
            // Presized from the row count. No matching rows give an empty list, never null.
            ArrayList<VideoItem> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                int id = cursor.getInt(idColumnIndex);
                VideoItem item = new VideoItem(id, 0);
                item.setDuration(cursor.getLong(durationColumnIndex));
                // Text columns keep SQL NULL as Java null. Numeric and flag columns are read with
                // no null check.
                item.setResolution(cursor.isNull(resolutionColumnIndex) ? null : cursor.getString(resolutionColumnIndex));
                item.setTitle(cursor.isNull(titleColumnIndex) ? null : cursor.getString(titleColumnIndex));
                item.setDisplayName(cursor.isNull(displayNameColumnIndex) ? null : cursor.getString(displayNameColumnIndex));
                item.setMimeType(cursor.isNull(mimeTypeColumnIndex) ? null : cursor.getString(mimeTypeColumnIndex));
                item.setWidth(cursor.getInt(widthColumnIndex));
                item.setHeight(cursor.getInt(heightColumnIndex));
                item.setSize(cursor.getInt(sizeColumnIndex));
                item.setPath(cursor.isNull(dataColumnIndex) ? null : cursor.getString(dataColumnIndex));
                item.setBucketId(cursor.getInt(bucketIdColumnIndex));
                item.setBucketName(cursor.isNull(bucketNameColumnIndex) ? null : cursor.getString(bucketNameColumnIndex));
                item.setLatitude(cursor.getDouble(latitudeColumnIndex));
                item.setLongitude(cursor.getDouble(longitudeColumnIndex));
                // Flags are stored as integers, and any nonzero value reads as true. This is the
                // same test the WHERE clauses use with != 0.
                item.setFavorite(cursor.getInt(favoriteColumnIndex) != 0);
                item.setPrivate(cursor.getInt(privateColumnIndex) != 0);
                item.setPrivatePath(cursor.isNull(privatePathColumnIndex) ? null : cursor.getString(privatePathColumnIndex));
                item.setRecycled(cursor.getInt(recycledColumnIndex) != 0);
                item.setRecycledDate(cursor.getLong(recycledDateColumnIndex));
                item.setRecycleBinPath(cursor.isNull(recycledPathColumnIndex) ? null : cursor.getString(recycledPathColumnIndex));
                item.setAddress(cursor.isNull(addressColumnIndex) ? null : cursor.getString(addressColumnIndex));
                item.setAdmin(cursor.isNull(adminColumnIndex) ? null : cursor.getString(adminColumnIndex));
                item.setLocality(cursor.isNull(localityColumnIndex) ? null : cursor.getString(localityColumnIndex));
                item.setThoroughfare(cursor.isNull(thoroughfareColumnIndex) ? null : cursor.getString(thoroughfareColumnIndex));
                item.setCountryName(cursor.isNull(countryNameColumnIndex) ? null : cursor.getString(countryNameColumnIndex));
                item.setClickTimes(cursor.getInt(clickTimesColumnIndex));
                item.setLabel(cursor.isNull(labelColumnIndex) ? null : cursor.getString(labelColumnIndex));
                item.setDateTaken(cursor.getLong(dateTakenColumnIndex));
                item.setDateAdded(cursor.getLong(dateAddedColumnIndex));
                item.setDateModified(cursor.getLong(dateModifiedColumnIndex));
                item.setMediaYear(cursor.isNull(mediaYearColumnIndex) ? null : cursor.getString(mediaYearColumnIndex));
                item.setMediaMonth(cursor.isNull(mediaMonthColumnIndex) ? null : cursor.getString(mediaMonthColumnIndex));
                item.setMediaDay(cursor.isNull(mediaDayColumnIndex) ? null : cursor.getString(mediaDayColumnIndex));
                item.setMediaTimelineMonth(cursor.isNull(mediaTimelineMonthColumnIndex) ? null : cursor.getString(mediaTimelineMonthColumnIndex));
                arrayList.add(item);
            }
            return arrayList;
        } finally {
            // The cursor is closed before the query is released, and both run even if mapping a
            // row throws. The query must not be used after release.
            cursor.close();
            query.release();
        }
    }

    @Override
    public LiveData<List<VideoItem>> getPrivateVideosLive() {
        // Acquired once, outside the callable, so call() may run any number of times against the
        // same query object. Private rows are returned whether or not they are recycled.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM VideoItem WHERE private != 0 ORDER BY datetaken DESC, _id DESC", 0);
        return this.__db.p().f(new String[]{"VideoItem"}, false, new Callable<List<VideoItem>>() {
            // The query is kept for every re-run of the callable and released only when it is collected.
            @Override
            public void finalize() {
                query.release();
            }

            @Override
            @p0_2
            public List<VideoItem> call() throws Exception {
                Cursor cursor = DBUtil.query(MediaDao_Impl.this.__db, query, false, null);
                try {
                    int durationColumnIndex = CursorUtil.e(cursor, "duration");
                    int resolutionColumnIndex = CursorUtil.e(cursor, "resolution");
                    int idColumnIndex = CursorUtil.e(cursor, "_id");
                    int titleColumnIndex = CursorUtil.e(cursor, "title");
                    int displayNameColumnIndex = CursorUtil.e(cursor, "_display_name");
                    int mimeTypeColumnIndex = CursorUtil.e(cursor, "mime_type");
                    int widthColumnIndex = CursorUtil.e(cursor, "width");
                    int heightColumnIndex = CursorUtil.e(cursor, "height");
                    int sizeColumnIndex = CursorUtil.e(cursor, "_size");
                    int dataColumnIndex = CursorUtil.e(cursor, "_data");
                    int bucketIdColumnIndex = CursorUtil.e(cursor, "bucket_id");
                    int bucketNameColumnIndex = CursorUtil.e(cursor, "bucket_display_name");
                    int latitudeColumnIndex = CursorUtil.e(cursor, "latitude");
                    int longitudeColumnIndex = CursorUtil.e(cursor, "longitude");
                    int favoriteColumnIndex = CursorUtil.e(cursor, "favorite");
                    int privateColumnIndex = CursorUtil.e(cursor, "private");
                    int privatePathColumnIndex = CursorUtil.e(cursor, "privatePath");
                    int recycledColumnIndex = CursorUtil.e(cursor, "recycled");
                    int recycledDateColumnIndex = CursorUtil.e(cursor, "recycledDate");
                    int recycledPathColumnIndex = CursorUtil.e(cursor, "recycleBinPath");
                    int addressColumnIndex = CursorUtil.e(cursor, "address");
                    int adminColumnIndex = CursorUtil.e(cursor, "admin");
                    int localityColumnIndex = CursorUtil.e(cursor, "locality");
                    int thoroughfareColumnIndex = CursorUtil.e(cursor, "thoroughfare");
                    int countryNameColumnIndex = CursorUtil.e(cursor, "countryName");
                    int clickTimesColumnIndex = CursorUtil.e(cursor, "clickTimes");
                    int labelColumnIndex = CursorUtil.e(cursor, "label");
                    int dateTakenColumnIndex = CursorUtil.e(cursor, "datetaken");
                    int dateAddedColumnIndex = CursorUtil.e(cursor, "date_added");
                    int dateModifiedColumnIndex = CursorUtil.e(cursor, "date_modified");
                    int mediaYearColumnIndex = CursorUtil.e(cursor, "mediaYear");
                    int mediaMonthColumnIndex = CursorUtil.e(cursor, "mediaMonth");
                    int mediaDayColumnIndex = CursorUtil.e(cursor, "mediaDay");
                    int mediaTimelineMonthColumnIndex = CursorUtil.e(cursor, "mediaTimelineMonth");
                    ArrayList<VideoItem> arrayList = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        int id = cursor.getInt(idColumnIndex);
                        VideoItem item = new VideoItem(id, 0);
                        item.setDuration(cursor.getLong(durationColumnIndex));
                        item.setResolution(cursor.isNull(resolutionColumnIndex) ? null : cursor.getString(resolutionColumnIndex));
                        item.setTitle(cursor.isNull(titleColumnIndex) ? null : cursor.getString(titleColumnIndex));
                        item.setDisplayName(cursor.isNull(displayNameColumnIndex) ? null : cursor.getString(displayNameColumnIndex));
                        item.setMimeType(cursor.isNull(mimeTypeColumnIndex) ? null : cursor.getString(mimeTypeColumnIndex));
                        item.setWidth(cursor.getInt(widthColumnIndex));
                        item.setHeight(cursor.getInt(heightColumnIndex));
                        item.setSize(cursor.getInt(sizeColumnIndex));
                        item.setPath(cursor.isNull(dataColumnIndex) ? null : cursor.getString(dataColumnIndex));
                        item.setBucketId(cursor.getInt(bucketIdColumnIndex));
                        item.setBucketName(cursor.isNull(bucketNameColumnIndex) ? null : cursor.getString(bucketNameColumnIndex));
                        item.setLatitude(cursor.getDouble(latitudeColumnIndex));
                        item.setLongitude(cursor.getDouble(longitudeColumnIndex));
                        item.setFavorite(cursor.getInt(favoriteColumnIndex) != 0);
                        item.setPrivate(cursor.getInt(privateColumnIndex) != 0);
                        item.setPrivatePath(cursor.isNull(privatePathColumnIndex) ? null : cursor.getString(privatePathColumnIndex));
                        item.setRecycled(cursor.getInt(recycledColumnIndex) != 0);
                        item.setRecycledDate(cursor.getLong(recycledDateColumnIndex));
                        item.setRecycleBinPath(cursor.isNull(recycledPathColumnIndex) ? null : cursor.getString(recycledPathColumnIndex));
                        item.setAddress(cursor.isNull(addressColumnIndex) ? null : cursor.getString(addressColumnIndex));
                        item.setAdmin(cursor.isNull(adminColumnIndex) ? null : cursor.getString(adminColumnIndex));
                        item.setLocality(cursor.isNull(localityColumnIndex) ? null : cursor.getString(localityColumnIndex));
                        item.setThoroughfare(cursor.isNull(thoroughfareColumnIndex) ? null : cursor.getString(thoroughfareColumnIndex));
                        item.setCountryName(cursor.isNull(countryNameColumnIndex) ? null : cursor.getString(countryNameColumnIndex));
                        item.setClickTimes(cursor.getInt(clickTimesColumnIndex));
                        item.setLabel(cursor.isNull(labelColumnIndex) ? null : cursor.getString(labelColumnIndex));
                        item.setDateTaken(cursor.getLong(dateTakenColumnIndex));
                        item.setDateAdded(cursor.getLong(dateAddedColumnIndex));
                        item.setDateModified(cursor.getLong(dateModifiedColumnIndex));
                        item.setMediaYear(cursor.isNull(mediaYearColumnIndex) ? null : cursor.getString(mediaYearColumnIndex));
                        item.setMediaMonth(cursor.isNull(mediaMonthColumnIndex) ? null : cursor.getString(mediaMonthColumnIndex));
                        item.setMediaDay(cursor.isNull(mediaDayColumnIndex) ? null : cursor.getString(mediaDayColumnIndex));
                        item.setMediaTimelineMonth(cursor.isNull(mediaTimelineMonthColumnIndex) ? null : cursor.getString(mediaTimelineMonthColumnIndex));
                        arrayList.add(item);
                    }
                    return arrayList;
                } finally {
                    // Only the cursor is closed here. Releasing the query in call() would break
                    // the next run of call() on the same query object.
                    cursor.close();
                }
            }
        });
    }

    @Override
    public void updateFeaturedVideo(FeaturedVideoItem item) {
        this.__db.d();
        this.__db.e();
        // The __db call after the adapter is reached only if the adapter returns normally. The
        // call in finally runs on success and failure alike.
        try {
            this.__updateAdapterOfFeaturedVideoItem.j(item);
            this.__db.Q();
        } finally {
            this.__db.k();
        }
    }

    @Override
    public int countPrivateVideos() {
        // Lowercase videoitem names the same table as VideoItem, since SQLite table names are
        // case-insensitive. Recycled private videos are counted too, matching
        // getPrivateVideosLive.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT  COUNT(*) FROM videoitem WHERE private != 0", 0);
        this.__db.d();
        Cursor cursor = DBUtil.query(this.__db, query, false, null);
        try {
            int count = 0;
            // COUNT(*) yields one row even when nothing matches. The 0 default only covers a
            // cursor with no row at all.
            if (cursor.moveToFirst()) {
                count = cursor.getInt(0);
            }
            return count;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public void resetImageClickTimes() {
        this.__db.d();
        // Acquired before the outer try, so release only runs for a statement that was actually
        // obtained. The inner finally runs first, then the statement is handed back even when
        // executing it throws.
        SupportSQLiteStatement _stmt = this.__preparedStmtOfClearClickTimesImage.acquire();
        try {
            this.__db.e();
            try {
                _stmt.e0();
                this.__db.Q();
            } finally {
                this.__db.k();
            }
        } finally {
            this.__preparedStmtOfClearClickTimesImage.release(_stmt);
        }
    }

    @Override
    public void insertCacheImages(List<CacheImageItem> list) {
        this.__db.d();
        this.__db.e();
        try {
            this.__updateAdapterOfCacheImageItem.k(list);
            this.__db.Q();
        } finally {
            this.__db.k();
        }
    }

    @Override
    public List<VideoItem> getFavoriteVideos() {
        // Favorites exclude private and recycled rows. The == 0 test keeps only rows whose flag is
        // exactly 0, the complement of the != 0 tests used elsewhere.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM VideoItem WHERE favorite != 0 AND private == 0 AND recycled == 0 ORDER BY datetaken DESC, _id DESC", 0);
        this.__db.d();
        Cursor cursor = DBUtil.query(this.__db, query, false, null);
        try {
            int durationColumnIndex = CursorUtil.e(cursor, "duration");
            int resolutionColumnIndex = CursorUtil.e(cursor, "resolution");
            int idColumnIndex = CursorUtil.e(cursor, "_id");
            int titleColumnIndex = CursorUtil.e(cursor, "title");
            int displayNameColumnIndex = CursorUtil.e(cursor, "_display_name");
            int mimeTypeColumnIndex = CursorUtil.e(cursor, "mime_type");
            int widthColumnIndex = CursorUtil.e(cursor, "width");
            int heightColumnIndex = CursorUtil.e(cursor, "height");
            int sizeColumnIndex = CursorUtil.e(cursor, "_size");
            int dataColumnIndex = CursorUtil.e(cursor, "_data");
            int bucketIdColumnIndex = CursorUtil.e(cursor, "bucket_id");
            int bucketNameColumnIndex = CursorUtil.e(cursor, "bucket_display_name");
            int latitudeColumnIndex = CursorUtil.e(cursor, "latitude");
            int longitudeColumnIndex = CursorUtil.e(cursor, "longitude");
            int favoriteColumnIndex = CursorUtil.e(cursor, "favorite");
            int privateColumnIndex = CursorUtil.e(cursor, "private");
            int privatePathColumnIndex = CursorUtil.e(cursor, "privatePath");
            int recycledColumnIndex = CursorUtil.e(cursor, "recycled");
            int recycledDateColumnIndex = CursorUtil.e(cursor, "recycledDate");
            int recycledPathColumnIndex = CursorUtil.e(cursor, "recycleBinPath");
            int addressColumnIndex = CursorUtil.e(cursor, "address");
            int adminColumnIndex = CursorUtil.e(cursor, "admin");
            int localityColumnIndex = CursorUtil.e(cursor, "locality");
            int thoroughfareColumnIndex = CursorUtil.e(cursor, "thoroughfare");
            int countryNameColumnIndex = CursorUtil.e(cursor, "countryName");
            int clickTimesColumnIndex = CursorUtil.e(cursor, "clickTimes");
            int labelColumnIndex = CursorUtil.e(cursor, "label");
            int dateTakenColumnIndex = CursorUtil.e(cursor, "datetaken");
            int dateAddedColumnIndex = CursorUtil.e(cursor, "date_added");
            int dateModifiedColumnIndex = CursorUtil.e(cursor, "date_modified");
            int mediaYearColumnIndex = CursorUtil.e(cursor, "mediaYear");
            int mediaMonthColumnIndex = CursorUtil.e(cursor, "mediaMonth");
            int mediaDayColumnIndex = CursorUtil.e(cursor, "mediaDay");
            int mediaTimelineMonthColumnIndex = CursorUtil.e(cursor, "mediaTimelineMonth");
            ArrayList<VideoItem> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                int id = cursor.getInt(idColumnIndex);
                VideoItem item = new VideoItem(id, 0);
                item.setDuration(cursor.getLong(durationColumnIndex));
                item.setResolution(cursor.isNull(resolutionColumnIndex) ? null : cursor.getString(resolutionColumnIndex));
                item.setTitle(cursor.isNull(titleColumnIndex) ? null : cursor.getString(titleColumnIndex));
                item.setDisplayName(cursor.isNull(displayNameColumnIndex) ? null : cursor.getString(displayNameColumnIndex));
                item.setMimeType(cursor.isNull(mimeTypeColumnIndex) ? null : cursor.getString(mimeTypeColumnIndex));
                item.setWidth(cursor.getInt(widthColumnIndex));
                item.setHeight(cursor.getInt(heightColumnIndex));
                item.setSize(cursor.getInt(sizeColumnIndex));
                item.setPath(cursor.isNull(dataColumnIndex) ? null : cursor.getString(dataColumnIndex));
                item.setBucketId(cursor.getInt(bucketIdColumnIndex));
                item.setBucketName(cursor.isNull(bucketNameColumnIndex) ? null : cursor.getString(bucketNameColumnIndex));
                item.setLatitude(cursor.getDouble(latitudeColumnIndex));
                item.setLongitude(cursor.getDouble(longitudeColumnIndex));
                item.setFavorite(cursor.getInt(favoriteColumnIndex) != 0);
                item.setPrivate(cursor.getInt(privateColumnIndex) != 0);
                item.setPrivatePath(cursor.isNull(privatePathColumnIndex) ? null : cursor.getString(privatePathColumnIndex));
                item.setRecycled(cursor.getInt(recycledColumnIndex) != 0);
                item.setRecycledDate(cursor.getLong(recycledDateColumnIndex));
                item.setRecycleBinPath(cursor.isNull(recycledPathColumnIndex) ? null : cursor.getString(recycledPathColumnIndex));
                item.setAddress(cursor.isNull(addressColumnIndex) ? null : cursor.getString(addressColumnIndex));
                item.setAdmin(cursor.isNull(adminColumnIndex) ? null : cursor.getString(adminColumnIndex));
                item.setLocality(cursor.isNull(localityColumnIndex) ? null : cursor.getString(localityColumnIndex));
                item.setThoroughfare(cursor.isNull(thoroughfareColumnIndex) ? null : cursor.getString(thoroughfareColumnIndex));
                item.setCountryName(cursor.isNull(countryNameColumnIndex) ? null : cursor.getString(countryNameColumnIndex));
                item.setClickTimes(cursor.getInt(clickTimesColumnIndex));
                item.setLabel(cursor.isNull(labelColumnIndex) ? null : cursor.getString(labelColumnIndex));
                item.setDateTaken(cursor.getLong(dateTakenColumnIndex));
                item.setDateAdded(cursor.getLong(dateAddedColumnIndex));
                item.setDateModified(cursor.getLong(dateModifiedColumnIndex));
                item.setMediaYear(cursor.isNull(mediaYearColumnIndex) ? null : cursor.getString(mediaYearColumnIndex));
                item.setMediaMonth(cursor.isNull(mediaMonthColumnIndex) ? null : cursor.getString(mediaMonthColumnIndex));
                item.setMediaDay(cursor.isNull(mediaDayColumnIndex) ? null : cursor.getString(mediaDayColumnIndex));
                item.setMediaTimelineMonth(cursor.isNull(mediaTimelineMonthColumnIndex) ? null : cursor.getString(mediaTimelineMonthColumnIndex));
                arrayList.add(item);
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public void deleteVideo(VideoItem item) {
        this.__db.d();
        this.__db.e();
        try {
            this.__upsertionAdapterOfVideoItem.c(item);
            this.__db.Q();
        } finally {
            this.__db.k();
        }
    }

    @Override
    public void replaceFeaturedImage(FeaturedImageItem item) {
        this.__db.d();
        this.__db.e();
        try {
            this.__insertionAdapterOfFeaturedImageItem.k(item);
            this.__db.Q();
        } finally {
            this.__db.k();
        }
    }

    @Override
    public int countRecycledVideosSince(long timeMillis) {
        // Strict bound: a video recycled exactly at timeMillis is not counted here but is listed
        // by getRecycledVideosBefore. With timeMillis 1000, recycledDate 1001 counts and 1000 does
        // not.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM VideoItem WHERE recycled != 0 AND recycledDate > ? ORDER BY datetaken DESC, _id DESC", 1);
        query.bindLong(1, timeMillis);
        this.__db.d();
        Cursor cursor = DBUtil.query(this.__db, query, false, null);
        try {
            int count = 0;
            if (cursor.moveToFirst()) {
                count = cursor.getInt(0);
            }
            return count;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * The whole list goes through one adapter call inside a single try, so the finally call runs
     * once for the batch rather than once per item.
     */
    @Override
    public void updateFeaturedVideos(List<FeaturedVideoItem> items) {
        this.__db.d();
        this.__db.e();
        try {
            this.__updateAdapterOfFeaturedVideoItem.k(items);
            this.__db.Q();
        } finally {
            this.__db.k();
        }
    }
}
