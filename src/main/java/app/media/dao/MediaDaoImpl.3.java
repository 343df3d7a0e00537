package app.media.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import com.fenvaro.photos.gallery.data.bean.FeaturedImageItem;
import com.fenvaro.photos.gallery.data.bean.FeaturedVideoItem;
import com.fenvaro.photos.gallery.data.bean.ImageItem;
import com.fenvaro.photos.gallery.data.bean.VideoItem;
import e.p0_2;

import app.gallery.model.MediaEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room-backed DAO. Every method acquires a pooled RoomSQLiteQuery and releases it once the cursor
 * is closed. Reads map each column by name, so the order of columns in a table does not matter to
 * the mapping code.
 */
public final class MediaDaoImpl implements MediaDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<FeaturedImageItem> featuredImageInsertionAdapter;
    public final EntityInsertionAdapter<FeaturedVideoItem> featuredVideoInsertionAdapter;
    public final EntityInsertionAdapter<MediaEntity> mediaEntityInsertionAdapter;
    public final EntityDeletionOrUpdateAdapter<ImageItem> imageItemDeletionOrUpdateAdapter;

    @Override
    public List<VideoItem> getFrequentVideos() {
        // The click threshold is inclusive: a video clicked 5 times is listed and one clicked 4
        // times is not. Private and recycled rows are excluded by their stored 0/1 flags, and the
        // mapping below reads those flags as != 0.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM VideoItem WHERE clickTimes >= 5 AND private == 0 AND recycled == 0", 0);
        // This is a blocking read. Room rejects it when the current thread is inside a suspending
        // transaction.
        database.assertNotSuspendingTransaction();
        Cursor cursor = n5.c_2.f(database, query, false, null);
        ArrayList<VideoItem> list;
        try {
            int durationIndex = n5.b_2.e(cursor, "duration");
            int resolutionIndex = n5.b_2.e(cursor, "resolution");
            int idIndex = n5.b_2.e(cursor, "_id");
            int titleIndex = n5.b_2.e(cursor, "title");
            int displayNameIndex = n5.b_2.e(cursor, "_display_name");
            int mimeTypeIndex = n5.b_2.e(cursor, "mime_type");
            int widthIndex = n5.b_2.e(cursor, "width");
            int heightIndex = n5.b_2.e(cursor, "height");
            int sizeIndex = n5.b_2.e(cursor, "_size");
            int dataIndex = n5.b_2.e(cursor, "_data");
            int bucketIdIndex = n5.b_2.e(cursor, "bucket_id");
            int bucketNameIndex = n5.b_2.e(cursor, "bucket_display_name");
            int latitudeIndex = n5.b_2.e(cursor, "latitude");
            int longitudeIndex = n5.b_2.e(cursor, "longitude");
            int favoriteIndex = n5.b_2.e(cursor, "favorite");
            int privateIndex = n5.b_2.e(cursor, "private");
            int privatePathIndex = n5.b_2.e(cursor, "privatePath");
            int recycledIndex = n5.b_2.e(cursor, "recycled");
            int recycledDateIndex = n5.b_2.e(cursor, "recycledDate");
            int recycleBinPathIndex = n5.b_2.e(cursor, "recycleBinPath");
            int addressIndex = n5.b_2.e(cursor, "address");
            int adminIndex = n5.b_2.e(cursor, "admin");
            int localityIndex = n5.b_2.e(cursor, "locality");
            int thoroughfareIndex = n5.b_2.e(cursor, "thoroughfare");
            int countryNameIndex = n5.b_2.e(cursor, "countryName");
            int clickTimesIndex = n5.b_2.e(cursor, "clickTimes");
            int labelIndex = n5.b_2.e(cursor, "label");
            int dateTakenIndex = n5.b_2.e(cursor, "datetaken");
            int dateAddedIndex = n5.b_2.e(cursor, "date_added");
            int dateModifiedIndex = n5.b_2.e(cursor, "date_modified");
            int mediaYearIndex = n5.b_2.e(cursor, "mediaYear");
            int mediaMonthIndex = n5.b_2.e(cursor, "mediaMonth");
            int mediaDayIndex = n5.b_2.e(cursor, "mediaDay");
            int mediaTimelineMonthIndex = n5.b_2.e(cursor, "mediaTimelineMonth");
            // The list is presized to the row count. An empty result yields an empty list, never
            // null.
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // _id is read first because it is a constructor argument. Every other field is set
                // afterwards through setters.
                int id = cursor.getInt(idIndex);
                VideoItem item = new VideoItem(id, 0);
                item.setDuration(cursor.getLong(durationIndex));
                item.setResolution(cursor.isNull(resolutionIndex) ? null : cursor.getString(resolutionIndex));
                item.setTitle(cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex));
                item.setDisplayName(cursor.isNull(displayNameIndex) ? null : cursor.getString(displayNameIndex));
                item.setMimeType(cursor.isNull(mimeTypeIndex) ? null : cursor.getString(mimeTypeIndex));
                item.setWidth(cursor.getInt(widthIndex));
                item.setHeight(cursor.getInt(heightIndex));
                item.setSize(cursor.getInt(sizeIndex));
                item.setPath(cursor.isNull(dataIndex) ? null : cursor.getString(dataIndex));
                item.setBucketId(cursor.getInt(bucketIdIndex));
                item.setBucketName(cursor.isNull(bucketNameIndex) ? null : cursor.getString(bucketNameIndex));
                item.setLatitude(cursor.getDouble(latitudeIndex));
                item.setLongitude(cursor.getDouble(longitudeIndex));
                // Any nonzero stored value counts as true, so a stored 2 reads the same as 1.
                item.setFavorite(cursor.getInt(favoriteIndex) != 0);
                boolean isPrivate;
                // This is the same nonzero-is-true mapping as favorite, written out as a branch.
                // Keep it consistent with the private == 0 filter in the query.
                if (cursor.getInt(privateIndex) != 0) {
                    isPrivate = true;
                } else {
                    isPrivate = false;
                }
                item.setPrivate(isPrivate);
                String privatePath;
                // A SQL NULL stays null instead of becoming an empty string. Callers must handle
                // null for every text column read this way.
                if (cursor.isNull(privatePathIndex)) {
                    privatePath = null;
                } else {
                    privatePath = cursor.getString(privatePathIndex);
                }
                item.setPrivatePath(privatePath);
                item.setRecycled(cursor.getInt(recycledIndex) != 0);
                item.setRecycledDate(cursor.getLong(recycledDateIndex));
                item.setRecycleBinPath(cursor.isNull(recycleBinPathIndex) ? null : cursor.getString(recycleBinPathIndex));
                String address;
                if (cursor.isNull(addressIndex)) {
                    address = null;
                } else {
                    address = cursor.getString(addressIndex);
                }
                item.setAddress(address);
                String admin;
                if (cursor.isNull(adminIndex)) {
                    admin = null;
                } else {
                    admin = cursor.getString(adminIndex);
                }
                item.setAdmin(admin);
                String locality;
                if (cursor.isNull(localityIndex)) {
                    locality = null;
                } else {
                    locality = cursor.getString(localityIndex);
                }
                item.setLocality(locality);
                String thoroughfare;
                if (cursor.isNull(thoroughfareIndex)) {
                    thoroughfare = null;
                } else {
                    thoroughfare = cursor.getString(thoroughfareIndex);
                }
                item.setThoroughfare(thoroughfare);
                String countryName;
                if (cursor.isNull(countryNameIndex)) {
                    countryName = null;
                } else {
                    countryName = cursor.getString(countryNameIndex);
                }
                item.setCountryName(countryName);
                // The stored count is copied through unchanged, so each returned item shows the
                // value that passed the >= 5 filter.
                item.setClickTimes(cursor.getInt(clickTimesIndex));
                String label;
                if (cursor.isNull(labelIndex)) {
                    label = null;
                } else {
                    label = cursor.getString(labelIndex);
                }
                item.setLabel(label);
                item.setDateTaken(cursor.getLong(dateTakenIndex));
                item.setDateAdded(cursor.getLong(dateAddedIndex));
                item.setDateModified(cursor.getLong(dateModifiedIndex));
                item.setMediaYear(cursor.isNull(mediaYearIndex) ? null : cursor.getString(mediaYearIndex));
                String mediaMonth;
                if (cursor.isNull(mediaMonthIndex)) {
                    mediaMonth = null;
                } else {
                    mediaMonth = cursor.getString(mediaMonthIndex);
                }
                item.setMediaMonth(mediaMonth);
                String mediaDay;
                if (cursor.isNull(mediaDayIndex)) {
                    mediaDay = null;
                } else {
                    mediaDay = cursor.getString(mediaDayIndex);
                }
                item.setMediaDay(mediaDay);
                String mediaTimelineMonth;
                if (cursor.isNull(mediaTimelineMonthIndex)) {
                    mediaTimelineMonth = null;
                } else {
                    mediaTimelineMonth = cursor.getString(mediaTimelineMonthIndex);
                }
                item.setMediaTimelineMonth(mediaTimelineMonth);
                list.add(item);
            }
        } finally {
            // The finally block runs even if mapping a row throws. The cursor is closed before the
            // query goes back to the pool, because a pooled query may be handed to another caller.
            cursor.close();
            query.release();
        }
        return list;
    }

    @Override
    public FeaturedVideoItem getFeaturedVideoByLongId(final long id) {
        // The placeholder is bound at index 1, since SQLite parameter indices start at 1, not 0.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM FeaturedVideoItem WHERE _id = ?", 1);
        query.bindLong(1, id);
        database.assertNotSuspendingTransaction();
        Cursor cursor = n5.c_2.f(database, query, false, null);
        FeaturedVideoItem item;
        try {
            int featuredYearIndex = n5.b_2.e(cursor, "featuredYear");
            int durationIndex = n5.b_2.e(cursor, "duration");
            int resolutionIndex = n5.b_2.e(cursor, "resolution");
            int idIndex = n5.b_2.e(cursor, "_id");
            int titleIndex = n5.b_2.e(cursor, "title");
            int displayNameIndex = n5.b_2.e(cursor, "_display_name");
            int mimeTypeIndex = n5.b_2.e(cursor, "mime_type");
            int widthIndex = n5.b_2.e(cursor, "width");
            int heightIndex = n5.b_2.e(cursor, "height");
            int sizeIndex = n5.b_2.e(cursor, "_size");
            int dataIndex = n5.b_2.e(cursor, "_data");
            int bucketIdIndex = n5.b_2.e(cursor, "bucket_id");
            int bucketNameIndex = n5.b_2.e(cursor, "bucket_display_name");
            int latitudeIndex = n5.b_2.e(cursor, "latitude");
            int longitudeIndex = n5.b_2.e(cursor, "longitude");
            int favoriteIndex = n5.b_2.e(cursor, "favorite");
            int privateIndex = n5.b_2.e(cursor, "private");
            int privatePathIndex = n5.b_2.e(cursor, "privatePath");
            int recycledIndex = n5.b_2.e(cursor, "recycled");
            int recycledDateIndex = n5.b_2.e(cursor, "recycledDate");
            int recycleBinPathIndex = n5.b_2.e(cursor, "recycleBinPath");
            int addressIndex = n5.b_2.e(cursor, "address");
            int adminIndex = n5.b_2.e(cursor, "admin");
            int localityIndex = n5.b_2.e(cursor, "locality");
            int thoroughfareIndex = n5.b_2.e(cursor, "thoroughfare");
            int countryNameIndex = n5.b_2.e(cursor, "countryName");
            int clickTimesIndex = n5.b_2.e(cursor, "clickTimes");
            int labelIndex = n5.b_2.e(cursor, "label");
            int dateTakenIndex = n5.b_2.e(cursor, "datetaken");
            int dateAddedIndex = n5.b_2.e(cursor, "date_added");
            int dateModifiedIndex = n5.b_2.e(cursor, "date_modified");
            int mediaYearIndex = n5.b_2.e(cursor, "mediaYear");
            int mediaMonthIndex = n5.b_2.e(cursor, "mediaMonth");
            int mediaDayIndex = n5.b_2.e(cursor, "mediaDay");
            int mediaTimelineMonthIndex = n5.b_2.e(cursor, "mediaTimelineMonth");
            // Only the first row is mapped. Any further rows with the same _id are ignored.
            if (cursor.moveToFirst()) {
                int itemId = cursor.getInt(idIndex);
                item = new FeaturedVideoItem(itemId, 0);
                // featuredYear is the one column that FeaturedVideoItem adds on top of the
                // VideoItem columns. It is nullable like the other text fields.
                item.setFeaturedYear(cursor.isNull(featuredYearIndex) ? null : cursor.getString(featuredYearIndex));
                item.setDuration(cursor.getLong(durationIndex));
                item.setResolution(cursor.isNull(resolutionIndex) ? null : cursor.getString(resolutionIndex));
                item.setTitle(cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex));
                item.setDisplayName(cursor.isNull(displayNameIndex) ? null : cursor.getString(displayNameIndex));
                item.setMimeType(cursor.isNull(mimeTypeIndex) ? null : cursor.getString(mimeTypeIndex));
                item.setWidth(cursor.getInt(widthIndex));
                item.setHeight(cursor.getInt(heightIndex));
                item.setSize(cursor.getInt(sizeIndex));
                item.setPath(cursor.isNull(dataIndex) ? null : cursor.getString(dataIndex));
                item.setBucketId(cursor.getInt(bucketIdIndex));
                item.setBucketName(cursor.isNull(bucketNameIndex) ? null : cursor.getString(bucketNameIndex));
                item.setLatitude(cursor.getDouble(latitudeIndex));
                item.setLongitude(cursor.getDouble(longitudeIndex));
                item.setFavorite(cursor.getInt(favoriteIndex) != 0);
                item.setPrivate(cursor.getInt(privateIndex) != 0);
                item.setPrivatePath(cursor.isNull(privatePathIndex) ? null : cursor.getString(privatePathIndex));
                item.setRecycled(cursor.getInt(recycledIndex) != 0);
                item.setRecycledDate(cursor.getLong(recycledDateIndex));
                item.setRecycleBinPath(cursor.isNull(recycleBinPathIndex) ? null : cursor.getString(recycleBinPathIndex));
                item.setAddress(cursor.isNull(addressIndex) ? null : cursor.getString(addressIndex));
                item.setAdmin(cursor.isNull(adminIndex) ? null : cursor.getString(adminIndex));
                item.setLocality(cursor.isNull(localityIndex) ? null : cursor.getString(localityIndex));
                item.setThoroughfare(cursor.isNull(thoroughfareIndex) ? null : cursor.getString(thoroughfareIndex));
                item.setCountryName(cursor.isNull(countryNameIndex) ? null : cursor.getString(countryNameIndex));
                item.setClickTimes(cursor.getInt(clickTimesIndex));
                item.setLabel(cursor.isNull(labelIndex) ? null : cursor.getString(labelIndex));
                item.setDateTaken(cursor.getLong(dateTakenIndex));
                item.setDateAdded(cursor.getLong(dateAddedIndex));
                item.setDateModified(cursor.getLong(dateModifiedIndex));
                item.setMediaYear(cursor.isNull(mediaYearIndex) ? null : cursor.getString(mediaYearIndex));
                item.setMediaMonth(cursor.isNull(mediaMonthIndex) ? null : cursor.getString(mediaMonthIndex));
                item.setMediaDay(cursor.isNull(mediaDayIndex) ? null : cursor.getString(mediaDayIndex));
                item.setMediaTimelineMonth(cursor.isNull(mediaTimelineMonthIndex) ? null : cursor.getString(mediaTimelineMonthIndex));
            } else {
                // When no row matches the id, the result is null rather than an exception, so
                // callers must check for it.
                item = null;
            }
        } finally {
            // The cursor is closed and the query released even when the mapping throws.
            cursor.close();
            query.release();
        }
        return item;
    }

    @Override
    public void insertMediaEntity(final MediaEntity album) {
        // This is a blocking write, rejected inside a suspending transaction like the reads.
        database.assertNotSuspendingTransaction();
        // The insert runs inside an explicit transaction. If it throws, setTransactionSuccessful
        // is skipped and endTransaction rolls it back.
        database.beginTransaction();
        try {
            mediaEntityInsertionAdapter.insert(album);
            // This must come before endTransaction. Without it the insert is rolled back, even
            // though no exception was raised.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public LiveData<List<ImageItem>> getAllImagesLive() {
        // _id DESC breaks ties between rows with the same datetaken, so items taken in the same
        // instant keep a stable order between emissions.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM ImageItem ORDER BY datetaken DESC, _id DESC", 0);
        // Re-runs the query whenever the ImageItem table changes.
        return database.getInvalidationTracker().createLiveData(new String[]{"ImageItem"}, false, new Callable<List<ImageItem>>() {
            @Override
            @p0_2
            public List<ImageItem> call() throws Exception {
                // Only the cursor is closed in this method. The query object stays bound for the
                // next re-run and is released in finalize().
                Cursor cursor = n5.c_2.f(MediaDaoImpl.this.database, query, false, null);
                ArrayList<ImageItem> list;
                try {
                    int orientationIndex = n5.b_2.e(cursor, "orientation");
                    int idIndex = n5.b_2.e(cursor, "_id");
                    int titleIndex = n5.b_2.e(cursor, "title");
                    int displayNameIndex = n5.b_2.e(cursor, "_display_name");
                    int mimeTypeIndex = n5.b_2.e(cursor, "mime_type");
                    int widthIndex = n5.b_2.e(cursor, "width");
                    int heightIndex = n5.b_2.e(cursor, "height");
                    int sizeIndex = n5.b_2.e(cursor, "_size");
                    int dataIndex = n5.b_2.e(cursor, "_data");
                    int bucketIdIndex = n5.b_2.e(cursor, "bucket_id");
                    int bucketNameIndex = n5.b_2.e(cursor, "bucket_display_name");
                    int latitudeIndex = n5.b_2.e(cursor, "latitude");
                    int longitudeIndex = n5.b_2.e(cursor, "longitude");
                    int favoriteIndex = n5.b_2.e(cursor, "favorite");
                    int privateIndex = n5.b_2.e(cursor, "private");
                    int privatePathIndex = n5.b_2.e(cursor, "privatePath");
                    int recycledIndex = n5.b_2.e(cursor, "recycled");
                    int recycledDateIndex = n5.b_2.e(cursor, "recycledDate");
                    int recycleBinPathIndex = n5.b_2.e(cursor, "recycleBinPath");
                    int addressIndex = n5.b_2.e(cursor, "address");
                    int adminIndex = n5.b_2.e(cursor, "admin");
                    int localityIndex = n5.b_2.e(cursor, "locality");
                    int thoroughfareIndex = n5.b_2.e(cursor, "thoroughfare");
                    int countryNameIndex = n5.b_2.e(cursor, "countryName");
                    int clickTimesIndex = n5.b_2.e(cursor, "clickTimes");
                    int labelIndex = n5.b_2.e(cursor, "label");
                    int dateTakenIndex = n5.b_2.e(cursor, "datetaken");
                    int dateAddedIndex = n5.b_2.e(cursor, "date_added");
                    int dateModifiedIndex = n5.b_2.e(cursor, "date_modified");
                    int mediaYearIndex = n5.b_2.e(cursor, "mediaYear");
                    int mediaMonthIndex = n5.b_2.e(cursor, "mediaMonth");
                    int mediaDayIndex = n5.b_2.e(cursor, "mediaDay");
                    int mediaTimelineMonthIndex = n5.b_2.e(cursor, "mediaTimelineMonth");
                    // The list is presized to the row count. An empty ImageItem table emits an
                    // empty list, not null.
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        int id = cursor.getInt(idIndex);
                        ImageItem item = new ImageItem(id, 0);
                        // orientation is the only column mapped here that VideoItem does not have.
                        // The remaining columns match the video mapping.
                        item.setOrientation(cursor.getInt(orientationIndex));
                        item.setTitle(cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex));
                        item.setDisplayName(cursor.isNull(displayNameIndex) ? null : cursor.getString(displayNameIndex));
                        item.setMimeType(cursor.isNull(mimeTypeIndex) ? null : cursor.getString(mimeTypeIndex));
                        item.setWidth(cursor.getInt(widthIndex));
                        item.setHeight(cursor.getInt(heightIndex));
                        item.setSize(cursor.getInt(sizeIndex));
                        item.setPath(cursor.isNull(dataIndex) ? null : cursor.getString(dataIndex));
                        item.setBucketId(cursor.getInt(bucketIdIndex));
                        item.setBucketName(cursor.isNull(bucketNameIndex) ? null : cursor.getString(bucketNameIndex));
                        item.setLatitude(cursor.getDouble(latitudeIndex));
                        item.setLongitude(cursor.getDouble(longitudeIndex));
                        item.setFavorite(cursor.getInt(favoriteIndex) != 0);
                        // Nonzero means private, the same rule countPrivateImages uses with
                        // private != 0.
                        boolean isPrivate;
                        if (cursor.getInt(privateIndex) != 0) {
                            isPrivate = true;
                        } else {
                            isPrivate = false;
                        }
                        item.setPrivate(isPrivate);
                        String privatePath;
                        if (cursor.isNull(privatePathIndex)) {
                            privatePath = null;
                        } else {
                            privatePath = cursor.getString(privatePathIndex);
                        }
                        item.setPrivatePath(privatePath);
                        item.setRecycled(cursor.getInt(recycledIndex) != 0);
                        item.setRecycledDate(cursor.getLong(recycledDateIndex));
                        item.setRecycleBinPath(cursor.isNull(recycleBinPathIndex) ? null : cursor.getString(recycleBinPathIndex));
                        String address;
                        if (cursor.isNull(addressIndex)) {
                            address = null;
                        } else {
                            address = cursor.getString(addressIndex);
                        }
                        item.setAddress(address);
                        String admin;
                        if (cursor.isNull(adminIndex)) {
                            admin = null;
                        } else {
                            admin = cursor.getString(adminIndex);
                        }
                        item.setAdmin(admin);
                        String locality;
                        if (cursor.isNull(localityIndex)) {
                            locality = null;
                        } else {
                            locality = cursor.getString(localityIndex);
                        }
                        item.setLocality(locality);
                        String thoroughfare;
                        if (cursor.isNull(thoroughfareIndex)) {
                            thoroughfare = null;
                        } else {
                            thoroughfare = cursor.getString(thoroughfareIndex);
                        }
                        item.setThoroughfare(thoroughfare);
                        String countryName;
                        if (cursor.isNull(countryNameIndex)) {
                            countryName = null;
                        } else {
                            countryName = cursor.getString(countryNameIndex);
                        }
                        item.setCountryName(countryName);
                        item.setClickTimes(cursor.getInt(clickTimesIndex));
                        String label;
                        if (cursor.isNull(labelIndex)) {
                            label = null;
                        } else {
                            label = cursor.getString(labelIndex);
                        }
                        item.setLabel(label);
                        item.setDateTaken(cursor.getLong(dateTakenIndex));
                        item.setDateAdded(cursor.getLong(dateAddedIndex));
                        item.setDateModified(cursor.getLong(dateModifiedIndex));
                        item.setMediaYear(cursor.isNull(mediaYearIndex) ? null : cursor.getString(mediaYearIndex));
                        String mediaMonth;
                        if (cursor.isNull(mediaMonthIndex)) {
                            mediaMonth = null;
                        } else {
                            mediaMonth = cursor.getString(mediaMonthIndex);
                        }
                        item.setMediaMonth(mediaMonth);
                        String mediaDay;
                        if (cursor.isNull(mediaDayIndex)) {
                            mediaDay = null;
                        } else {
                            mediaDay = cursor.getString(mediaDayIndex);
                        }
                        item.setMediaDay(mediaDay);
                        String mediaTimelineMonth;
                        if (cursor.isNull(mediaTimelineMonthIndex)) {
                            mediaTimelineMonth = null;
                        } else {
                            mediaTimelineMonth = cursor.getString(mediaTimelineMonthIndex);
                        }
                        item.setMediaTimelineMonth(mediaTimelineMonth);
                        list.add(item);
                    }
                } finally {
                    cursor.close();
                }
                return list;
            }

            // call() runs again on every invalidation, so the pooled query cannot be released
            // after a single run. It goes back to the pool only when this Callable is finalized,
            // and no other path releases it.
            @Override
            public void finalize() {
                query.release();
            }
        });
    }

    @Override
    public int countPrivateImages() {
        int defaultCount = 0;
        // COUNT(*) always returns exactly one row, even for an empty table. For example, no
        // private images gives a single row holding 0. private != 0 counts every nonzero flag,
        // matching how the readers map it to true.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT  COUNT(*) FROM ImageItem WHERE private != 0", 0);
        database.assertNotSuspendingTransaction();
        Cursor cursor = n5.c_2.f(database, query, false, null);
        try {
            // The result has a single column, so index 0 is used directly. The 0 fallback only
            // applies if no row comes back at all.
            return cursor.moveToFirst() ? cursor.getInt(0) : defaultCount;
        } finally {
            // The cursor is closed and the query released on both the normal path and the
            // exception path.
            cursor.close();
            query.release();
        }
    }

    @Override
    public void insertAllFeaturedImageItems(final List<FeaturedImageItem> items) {
        database.assertNotSuspendingTransaction();
        // The whole list is written in one transaction, so either every item is stored or none is.
        // An empty list commits a transaction that writes nothing.
        database.beginTransaction();
        try {
            featuredImageInsertionAdapter.insert(items);
            // This must precede endTransaction, or the batch is rolled back.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
