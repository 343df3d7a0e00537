package app.media.dao;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.r_2;
import androidx.room.s_2;

import com.fenvaro.photos.gallery.data.bean.CacheImageItem;
import com.fenvaro.photos.gallery.data.bean.FeaturedVideoItem;
import com.fenvaro.photos.gallery.data.bean.ImageItem;
import com.fenvaro.photos.gallery.data.bean.VideoItem;

import java.util.ArrayList;
import java.util.List;

import n5.b_2;
import n5.c_2;
import n5.g_2;

import app.gallery.model.MediaEntity;

/**
 * Room-backed implementation of MediaDao for the ImageItem and VideoItem tables. Every read
 * acquires a pooled RoomSQLiteQuery and hands it back with release() in a finally block, so a
 * query object must never be used after its method returns.
 */
public final class MediaDaoImpl implements MediaDao {
    /**
     * Every query and write in this class goes through this one final database instance.
     */
    public final RoomDatabase database;
    /**
     * The adapters are final and kept per entity type, so each one is set once with the DAO and
     * reused for every call.
     */
    public final s_2<ImageItem> imageItemInsertionAdapter;
    public final s_2<VideoItem> videoInsertionAdapter;
    public final s_2<FeaturedVideoItem> featuredVideoInsertionAdapter;
    public final r_2<FeaturedVideoItem> featuredVideoUpdateAdapter;
    public final r_2<MediaEntity> mediaEntityUpdateAdapter;
    public final r_2<CacheImageItem> cacheImageUpdateAdapter;

    /**
     * Returns the ImageItem rows whose _id appears in itemIds. Ids with no matching row are
     * skipped without error, so the result can be shorter than the input. No ORDER BY is applied,
     * so callers must not rely on the result following the order of itemIds.
     */
    @Override
    public List<ImageItem> getImagesByIds(final List<Integer> itemIds) {
        final StringBuilder builder = g_2.d();
        builder.append("SELECT * FROM ImageItem WHERE _id IN (");
        // size goes both to g_2.a and to acquire, and the loop below binds exactly size arguments.
        // If one of these changes without the others, the declared and bound argument counts no
        // longer match.
        final int size = itemIds.size();
        g_2.a(builder, size);
        builder.append(")");
        final String sql = builder.toString();
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, size);
        // SQLite arguments are 1-based. For itemIds [4, 9, 12] the loop binds 4 at index 1, 9 at 2
        // and 12 at 3. An empty list binds nothing.
        int argIndex = 1;
        for (Integer itemId : itemIds) {
            // intValue() throws NullPointerException on a null element, so itemIds must not
            // contain nulls. The int is widened to long for bindLong.
            query.bindLong(argIndex, itemId.intValue());
            argIndex++;
        }
        this.database.d();
        final Cursor cursor = c_2.f(this.database, query, false, null);
        try {
            // Column positions are looked up by name once, before the row loop. The mapping
            // therefore does not depend on the column order that SELECT * produces.
            final int orientationIndex = b_2.e(cursor, "orientation");
            final int idIndex = b_2.e(cursor, "_id");
            final int titleIndex = b_2.e(cursor, "title");
            final int displayNameIndex = b_2.e(cursor, "_display_name");
            final int mimeTypeIndex = b_2.e(cursor, "mime_type");
            final int widthIndex = b_2.e(cursor, "width");
            final int heightIndex = b_2.e(cursor, "height");
            final int sizeIndex = b_2.e(cursor, "_size");
            final int pathIndex = b_2.e(cursor, "_data");
            final int bucketIdIndex = b_2.e(cursor, "bucket_id");
            final int bucketNameIndex = b_2.e(cursor, "bucket_display_name");
            final int latitudeIndex = b_2.e(cursor, "latitude");
            final int longitudeIndex = b_2.e(cursor, "longitude");
            final int favoriteIndex = b_2.e(cursor, "favorite");
            final int privateIndex = b_2.e(cursor, "private");
            final int privatePathIndex = b_2.e(cursor, "privatePath");
            final int recycledIndex = b_2.e(cursor, "recycled");
            final int recycledDateIndex = b_2.e(cursor, "recycledDate");
            final int recycleBinPathIndex = b_2.e(cursor, "recycleBinPath");
            final int addressIndex = b_2.e(cursor, "address");
            final int adminIndex = b_2.e(cursor, "admin");
            final int localityIndex = b_2.e(cursor, "locality");
            final int thoroughfareIndex = b_2.e(cursor, "thoroughfare");
            final int countryNameIndex = b_2.e(cursor, "countryName");
            final int clickTimesIndex = b_2.e(cursor, "clickTimes");
            final int labelIndex = b_2.e(cursor, "label");
            final int dateTakenIndex = b_2.e(cursor, "datetaken");
            final int dateAddedIndex = b_2.e(cursor, "date_added");
            final int dateModifiedIndex = b_2.e(cursor, "date_modified");
            final int mediaYearIndex = b_2.e(cursor, "mediaYear");
            final int mediaMonthIndex = b_2.e(cursor, "mediaMonth");
            final int mediaDayIndex = b_2.e(cursor, "mediaDay");
            final int mediaTimelineMonthIndex = b_2.e(cursor, "mediaTimelineMonth");
            // Presized to the row count, so adding every row never grows the backing array.
            final ArrayList<ImageItem> images = new ArrayList<ImageItem>(cursor.getCount());
            while (cursor.moveToNext()) {
                // Text columns are checked with isNull and kept as Java null. Numeric columns are
                // read directly, with no null check.
                final ImageItem image = new ImageItem(cursor.getInt(idIndex), 0);
                image.setOrientation(cursor.getInt(orientationIndex));
                image.setTitle(cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex));
                image.setDisplayName(cursor.isNull(displayNameIndex) ? null : cursor.getString(displayNameIndex));
                image.setMimeType(cursor.isNull(mimeTypeIndex) ? null : cursor.getString(mimeTypeIndex));
                image.setWidth(cursor.getInt(widthIndex));
                image.setHeight(cursor.getInt(heightIndex));
                image.setSize(cursor.getInt(sizeIndex));
                image.setPath(cursor.isNull(pathIndex) ? null : cursor.getString(pathIndex));
                image.setBucketId(cursor.getInt(bucketIdIndex));
                image.setBucketName(cursor.isNull(bucketNameIndex) ? null : cursor.getString(bucketNameIndex));
                image.setLatitude(cursor.getDouble(latitudeIndex));
                image.setLongitude(cursor.getDouble(longitudeIndex));
                // Flags are stored as integers. Any non-zero value reads as true, and only 0 reads
                // as false.
                image.setFavorite(cursor.getInt(favoriteIndex) != 0);
                image.setPrivate(cursor.getInt(privateIndex) != 0);
                image.setPrivatePath(cursor.isNull(privatePathIndex) ? null : cursor.getString(privatePathIndex));
                image.setRecycled(cursor.getInt(recycledIndex) != 0);
                image.setRecycledDate(cursor.getLong(recycledDateIndex));
                image.setRecycleBinPath(cursor.isNull(recycleBinPathIndex) ? null : cursor.getString(recycleBinPathIndex));
                image.setAddress(cursor.isNull(addressIndex) ? null : cursor.getString(addressIndex));
                image.setAdmin(cursor.isNull(adminIndex) ? null : cursor.getString(adminIndex));
                image.setLocality(cursor.isNull(localityIndex) ? null : cursor.getString(localityIndex));
                image.setThoroughfare(cursor.isNull(thoroughfareIndex) ? null : cursor.getString(thoroughfareIndex));
                image.setCountryName(cursor.isNull(countryNameIndex) ? null : cursor.getString(countryNameIndex));
                image.setClickTimes(cursor.getInt(clickTimesIndex));
                image.setLabel(cursor.isNull(labelIndex) ? null : cursor.getString(labelIndex));
                image.setDateTaken(cursor.getLong(dateTakenIndex));
                image.setDateAdded(cursor.getLong(dateAddedIndex));
                image.setDateModified(cursor.getLong(dateModifiedIndex));
                image.setMediaYear(cursor.isNull(mediaYearIndex) ? null : cursor.getString(mediaYearIndex));
                image.setMediaMonth(cursor.isNull(mediaMonthIndex) ? null : cursor.getString(mediaMonthIndex));
                image.setMediaDay(cursor.isNull(mediaDayIndex) ? null : cursor.getString(mediaDayIndex));
                image.setMediaTimelineMonth(cursor.isNull(mediaTimelineMonthIndex) ? null : cursor.getString(mediaTimelineMonthIndex));
                images.add(image);
            }
            return images;
        } finally {
            // Runs on success and on any exception thrown while mapping rows. The cursor is closed
            // first, then the query goes back to the pool.
            cursor.close();
            query.release();
        }
    }

    /**
     * Returns recycled images whose recycledDate is strictly greater than someDay, with the newest
     * datetaken first.
     */
    @Override
    public List<ImageItem> getRecycledImagesSince(final long someDay) {
        // The comparison is strict, so a row whose recycledDate equals someDay is excluded. Ties
        // on datetaken are broken by _id descending, which keeps the order the same between calls.
        // someDay is compared directly with the stored recycledDate, so it must use the same unit.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM ImageItem WHERE recycled != 0 AND recycledDate > ? ORDER BY datetaken DESC, _id DESC", 1 + 0);
        // The single ? is argument 1, matching the argument count of 1 given to acquire.
        query.bindLong(1, someDay);
        this.database.d();
        final Cursor cursor = c_2.f(this.database, query, false, null);
        try {
            final int orientationIndex = b_2.e(cursor, "orientation");
            final int idIndex = b_2.e(cursor, "_id");
            final String titleColumn = "title";
            final int titleIndex = b_2.e(cursor, titleColumn);
            final int displayNameIndex = b_2.e(cursor, "_display_name");
            final int mimeTypeIndex = b_2.e(cursor, "mime_type");
            final int widthIndex = b_2.e(cursor, "width");
            final int heightIndex = b_2.e(cursor, "height");
            final int sizeIndex = b_2.e(cursor, "_size");
            final int pathIndex = b_2.e(cursor, "_data");
            final int bucketIdIndex = b_2.e(cursor, "bucket_id");
            final int bucketNameIndex = b_2.e(cursor, "bucket_display_name");
            final int latitudeIndex = b_2.e(cursor, "latitude");
            final int longitudeIndex = b_2.e(cursor, "longitude");
            final int favoriteIndex = b_2.e(cursor, "favorite");
            final int privateIndex = b_2.e(cursor, "private");
            final int privatePathIndex = b_2.e(cursor, "privatePath");
            final int recycledIndex = b_2.e(cursor, "recycled");
            final int recycledDateIndex = b_2.e(cursor, "recycledDate");
            final int recycleBinPathIndex = b_2.e(cursor, "recycleBinPath");
            final int addressIndex = b_2.e(cursor, "address");
            final int adminIndex = b_2.e(cursor, "admin");
            final int localityIndex = b_2.e(cursor, "locality");
            final int thoroughfareIndex = b_2.e(cursor, "thoroughfare");
            final int countryNameIndex = b_2.e(cursor, "countryName");
            final int clickTimesIndex = b_2.e(cursor, "clickTimes");
            final int labelIndex = b_2.e(cursor, "label");
            final int dateTakenIndex = b_2.e(cursor, "datetaken");
            final int dateAddedIndex = b_2.e(cursor, "date_added");
            final int dateModifiedIndex = b_2.e(cursor, "date_modified");
            final int mediaYearIndex = b_2.e(cursor, "mediaYear");
            final int mediaMonthIndex = b_2.e(cursor, "mediaMonth");
            final int mediaDayIndex = b_2.e(cursor, "mediaDay");
            final int mediaTimelineMonthIndex = b_2.e(cursor, "mediaTimelineMonth");
            final ArrayList<ImageItem> imagesSince = new ArrayList<ImageItem>(cursor.getCount());
            while (cursor.moveToNext()) {
                final int id = cursor.getInt(idIndex);
                final ImageItem image = new ImageItem(id, 0);
                image.setOrientation(cursor.getInt(orientationIndex));
                String title;
                if (cursor.isNull(titleIndex)) {
                    title = null;
                }
                else {
                    title = cursor.getString(titleIndex);
                }
                image.setTitle(title);
                image.setDisplayName(cursor.isNull(displayNameIndex) ? null : cursor.getString(displayNameIndex));
                image.setMimeType(cursor.isNull(mimeTypeIndex) ? null : cursor.getString(mimeTypeIndex));
                image.setWidth(cursor.getInt(widthIndex));
                image.setHeight(cursor.getInt(heightIndex));
                image.setSize(cursor.getInt(sizeIndex));
                // Starts as null and is overwritten only when the column is non-null. This gives
                // the same result as the isNull checks on the other text columns.
                String mediaTimelineMonth = null;
                String path;
                if (cursor.isNull(pathIndex)) {
                    path = null;
                }
                else {
                    path = cursor.getString(pathIndex);
                }
                image.setPath(path);
                image.setBucketId(cursor.getInt(bucketIdIndex));
                String bucketName;
                if (cursor.isNull(bucketNameIndex)) {
                    bucketName = null;
                }
                else {
                    bucketName = cursor.getString(bucketNameIndex);
                }
                image.setBucketName(bucketName);
                image.setLatitude(cursor.getDouble(latitudeIndex));
                image.setLongitude(cursor.getDouble(longitudeIndex));
                final int favoriteColumn = favoriteIndex;
                // The initial true is always replaced by one of the two branches below.
                boolean favorite = true;
                if (cursor.getInt(favoriteColumn) != 0) {
                    favorite = true;
                }
                else {
                    favorite = false;
                }
                image.setFavorite(favorite);
                boolean isPrivate;
                if (cursor.getInt(privateIndex) != 0) {
                    isPrivate = true;
                }
                else {
                    isPrivate = false;
                }
                image.setPrivate(isPrivate);
                String privatePath;
                if (cursor.isNull(privatePathIndex)) {
                    privatePath = null;
                }
                else {
                    privatePath = cursor.getString(privatePathIndex);
                }
                image.setPrivatePath(privatePath);
                boolean recycled;
                // The WHERE clause only admits rows with recycled != 0, yet the flag is still read
                // from the row rather than assumed.
                if (cursor.getInt(recycledIndex) != 0) {
                    recycled = true;
                }
                else {
                    recycled = false;
                }
                image.setRecycled(recycled);
                image.setRecycledDate(cursor.getLong(recycledDateIndex));
                String recycleBinPath;
                if (cursor.isNull(recycleBinPathIndex)) {
                    recycleBinPath = null;
                }
                else {
                    recycleBinPath = cursor.getString(recycleBinPathIndex);
                }
                image.setRecycleBinPath(recycleBinPath);
                String address;
                if (cursor.isNull(addressIndex)) {
                    address = null;
                }
                else {
                    address = cursor.getString(addressIndex);
                }
                image.setAddress(address);
                String admin;
                if (cursor.isNull(adminIndex)) {
                    admin = null;
                }
                else {
                    admin = cursor.getString(adminIndex);
                }
                image.setAdmin(admin);
                String locality;
                if (cursor.isNull(localityIndex)) {
                    locality = null;
                }
                else {
                    locality = cursor.getString(localityIndex);
                }
                image.setLocality(locality);
                String thoroughfare;
                if (cursor.isNull(thoroughfareIndex)) {
                    thoroughfare = null;
                }
                else {
                    thoroughfare = cursor.getString(thoroughfareIndex);
                }
                image.setThoroughfare(thoroughfare);
                String countryName;
                if (cursor.isNull(countryNameIndex)) {
                    countryName = null;
                }
                else {
                    countryName = cursor.getString(countryNameIndex);
                }
                image.setCountryName(countryName);
                image.setClickTimes(cursor.getInt(clickTimesIndex));
                String label;
                if (cursor.isNull(labelIndex)) {
                    label = null;
                }
                else {
                    label = cursor.getString(labelIndex);
                }
                image.setLabel(label);
                image.setDateTaken(cursor.getLong(dateTakenIndex));
                image.setDateAdded(cursor.getLong(dateAddedIndex));
                image.setDateModified(cursor.getLong(dateModifiedIndex));
                String mediaYear;
                if (cursor.isNull(mediaYearIndex)) {
                    mediaYear = null;
                }
                else {
                    mediaYear = cursor.getString(mediaYearIndex);
                }
                image.setMediaYear(mediaYear);
                String mediaMonth;
                if (cursor.isNull(mediaMonthIndex)) {
                    mediaMonth = null;
                }
                else {
                    mediaMonth = cursor.getString(mediaMonthIndex);
                }
                image.setMediaMonth(mediaMonth);
                String mediaDay;
                if (cursor.isNull(mediaDayIndex)) {
                    mediaDay = null;
                }
                else {
                    mediaDay = cursor.getString(mediaDayIndex);
                }
                image.setMediaDay(mediaDay);
                if (!cursor.isNull(mediaTimelineMonthIndex)) {
                    mediaTimelineMonth = cursor.getString(mediaTimelineMonthIndex);
                }
                image.setMediaTimelineMonth(mediaTimelineMonth);
                imagesSince.add(image);
            }
            return imagesSince;
        }
        finally {
            // Close and release on every path, including when a getter throws partway through a
            // row.
            cursor.close();
            query.release();
        }
    }

    /**
     * Writes one video through videoInsertionAdapter.
     */
    @Override
    public void replaceVideo(final VideoItem video) {
        this.database.d();
        // The adapter call and Q() sit inside try so that k() always runs afterwards, whether or
        // not the write throws.
        this.database.e();
        try {
            this.videoInsertionAdapter.k(video);
            // Reached only when the adapter call returns without throwing. If it throws, k() runs
            // without Q() having been called.
            this.database.Q();

        }
        finally {
            this.database.k();

        }
    }

    /**
     * Passes the whole list to featuredVideoUpdateAdapter in one call, with the same try/finally
     * pairing as replaceVideo.
     */
    @Override
    public void insertFeaturedVideos(final List<FeaturedVideoItem> videos) {
        this.database.d();
        this.database.e();
        try {
            this.featuredVideoUpdateAdapter.k(videos);
            this.database.Q();

        }
        finally {
            this.database.k();

        }
    }

    /**
     * Hands the whole list to imageItemInsertionAdapter in a single call. The wildcard type lets
     * callers pass a list typed with any ImageItem subtype.
     */
    @Override
    public void replaceImages(final List<? extends ImageItem> images) {
        this.database.d();
        this.database.e();
        try {
            this.imageItemInsertionAdapter.j(images);
            // Same ordering as replaceVideo: Q() follows only a successful write, and k() runs in
            // finally on every path.
            this.database.Q();

        }
        finally {
            this.database.k();

        }
    }

    /**
     * Video counterpart of getRecycledImagesSince. It uses the same filter, the same strict
     * comparison on recycledDate, and the same order of datetaken then _id, both descending.
     */
    @Override
    public List<VideoItem> getRecycledVideosSince(final long someDay) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM VideoItem WHERE recycled != 0 AND recycledDate > ? ORDER BY datetaken DESC, _id DESC", 1 + 0);
        query.bindLong(1, someDay);
        this.database.d();
        final Cursor cursor = c_2.f(this.database, query, false, null);
        try {
            // Videos add duration and resolution to the columns they share with images. Every
            // other column name matches the ImageItem mapping.
            final int durationIndex = b_2.e(cursor, "duration");
            final int resolutionIndex = b_2.e(cursor, "resolution");
            final int idIndex = b_2.e(cursor, "_id");
            final int titleIndex = b_2.e(cursor, "title");
            final int displayNameIndex = b_2.e(cursor, "_display_name");
            final int mimeTypeIndex = b_2.e(cursor, "mime_type");
            final int widthIndex = b_2.e(cursor, "width");
            final int heightIndex = b_2.e(cursor, "height");
            final int sizeIndex = b_2.e(cursor, "_size");
            final int pathIndex = b_2.e(cursor, "_data");
            final int bucketIdIndex = b_2.e(cursor, "bucket_id");
            final int bucketNameIndex = b_2.e(cursor, "bucket_display_name");
            final int latitudeIndex = b_2.e(cursor, "latitude");
            final int longitudeIndex = b_2.e(cursor, "longitude");
            final int favoriteIndex = b_2.e(cursor, "favorite");
            final int privateIndex = b_2.e(cursor, "private");
            final int privatePathIndex = b_2.e(cursor, "privatePath");
            final int recycledIndex = b_2.e(cursor, "recycled");
            final int recycledDateIndex = b_2.e(cursor, "recycledDate");
            final int recycleBinPathIndex = b_2.e(cursor, "recycleBinPath");
            final int addressIndex = b_2.e(cursor, "address");
            final int adminIndex = b_2.e(cursor, "admin");
            final int localityIndex = b_2.e(cursor, "locality");
            final int thoroughfareIndex = b_2.e(cursor, "thoroughfare");
            final int countryNameIndex = b_2.e(cursor, "countryName");
            final int clickTimesIndex = b_2.e(cursor, "clickTimes");
            final int labelIndex = b_2.e(cursor, "label");
            final int dateTakenIndex = b_2.e(cursor, "datetaken");
            final int dateAddedIndex = b_2.e(cursor, "date_added");
            final int dateModifiedIndex = b_2.e(cursor, "date_modified");
            final int mediaYearIndex = b_2.e(cursor, "mediaYear");
            final int mediaMonthIndex = b_2.e(cursor, "mediaMonth");
            final int mediaDayIndex = b_2.e(cursor, "mediaDay");
            final int mediaTimelineMonthIndex = b_2.e(cursor, "mediaTimelineMonth");
            final ArrayList<VideoItem> list = new ArrayList<VideoItem>(cursor.getCount());
            while (cursor.moveToNext()) {
                final int id = cursor.getInt(idIndex);
                final VideoItem video = new VideoItem(id, 0);
                video.setDuration(cursor.getLong(durationIndex));
                video.setResolution(cursor.isNull(resolutionIndex) ? null : cursor.getString(resolutionIndex));
                video.setTitle(cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex));
                video.setDisplayName(cursor.isNull(displayNameIndex) ? null : cursor.getString(displayNameIndex));
                video.setMimeType(cursor.isNull(mimeTypeIndex) ? null : cursor.getString(mimeTypeIndex));
                video.setWidth(cursor.getInt(widthIndex));
                video.setHeight(cursor.getInt(heightIndex));
                video.setSize(cursor.getInt(sizeIndex));
                String path;
                if (cursor.isNull(pathIndex)) {
                    path = null;
                }
                else {
                    path = cursor.getString(pathIndex);
                }
                video.setPath(path);
                video.setBucketId(cursor.getInt(bucketIdIndex));
                String bucketName;
                if (cursor.isNull(bucketNameIndex)) {
                    bucketName = null;
                }
                else {
                    bucketName = cursor.getString(bucketNameIndex);
                }
                video.setBucketName(bucketName);
                video.setLatitude(cursor.getDouble(latitudeIndex));
                video.setLongitude(cursor.getDouble(longitudeIndex));
                final int favoriteColumn = favoriteIndex;
                final int privateColumn = privateIndex;
                // recycled and isPrivate start as true and are cleared only when their column
                // reads exactly 0, so any non-zero value keeps them true.
                boolean recycled = true;
                final boolean favorite = cursor.getInt(favoriteColumn) != 0;
                boolean isPrivate = true;
                video.setFavorite(favorite);
                if (cursor.getInt(privateColumn) == 0) {
                    isPrivate = false;
                }
                video.setPrivate(isPrivate);
                final int privatePathColumn = privatePathIndex;
                // Used below as the default for mediaTimelineMonth when that column is NULL.
                final String noValue = null;
                String privatePath;
                if (cursor.isNull(privatePathColumn)) {
                    privatePath = null;
                }
                else {
                    privatePath = cursor.getString(privatePathColumn);
                }
                video.setPrivatePath(privatePath);
                if (cursor.getInt(recycledIndex) == 0) {
                    recycled = false;
                }
                video.setRecycled(recycled);
                video.setRecycledDate(cursor.getLong(recycledDateIndex));
                String recycleBinPath;
                if (cursor.isNull(recycleBinPathIndex)) {
                    recycleBinPath = null;
                }
                else {
                    recycleBinPath = cursor.getString(recycleBinPathIndex);
                }
                video.setRecycleBinPath(recycleBinPath);
                String address;
                if (cursor.isNull(addressIndex)) {
                    address = null;
                }
                else {
                    address = cursor.getString(addressIndex);
                }
                video.setAddress(address);
                String admin;
                if (cursor.isNull(adminIndex)) {
                    admin = null;
                }
                else {
                    admin = cursor.getString(adminIndex);
                }
                video.setAdmin(admin);
                String locality;
                if (cursor.isNull(localityIndex)) {
                    locality = null;
                }
                else {
                    locality = cursor.getString(localityIndex);
                }
                video.setLocality(locality);
                String thoroughfare;
                if (cursor.isNull(thoroughfareIndex)) {
                    thoroughfare = null;
                }
                else {
                    thoroughfare = cursor.getString(thoroughfareIndex);
                }
                video.setThoroughfare(thoroughfare);
                String countryName;
                if (cursor.isNull(countryNameIndex)) {
                    countryName = null;
                }
                else {
                    countryName = cursor.getString(countryNameIndex);
                }
                video.setCountryName(countryName);
                video.setClickTimes(cursor.getInt(clickTimesIndex));
                String label;
                if (cursor.isNull(labelIndex)) {
                    label = null;
                }
                else {
                    label = cursor.getString(labelIndex);
                }
                video.setLabel(label);
                video.setDateTaken(cursor.getLong(dateTakenIndex));
                video.setDateAdded(cursor.getLong(dateAddedIndex));
                video.setDateModified(cursor.getLong(dateModifiedIndex));
                String mediaYear;
                if (cursor.isNull(mediaYearIndex)) {
                    mediaYear = null;
                }
                else {
                    mediaYear = cursor.getString(mediaYearIndex);
                }
                video.setMediaYear(mediaYear);
                String mediaMonth;
                if (cursor.isNull(mediaMonthIndex)) {
                    mediaMonth = null;
                }
                else {
                    mediaMonth = cursor.getString(mediaMonthIndex);
                }
                video.setMediaMonth(mediaMonth);
                String mediaDay;
                if (cursor.isNull(mediaDayIndex)) {
                    mediaDay = null;
                }
                else {
                    mediaDay = cursor.getString(mediaDayIndex);
                }
                video.setMediaDay(mediaDay);
                String mediaTimelineMonth = noValue;
                if (!cursor.isNull(mediaTimelineMonthIndex)) {
                    mediaTimelineMonth = cursor.getString(mediaTimelineMonthIndex);
                }
                video.setMediaTimelineMonth(mediaTimelineMonth);
                list.add(video);
            }
            return list;
        }
        finally {
            // Same cleanup order as the other reads: close the cursor, then release the pooled
            // query.
            cursor.close();
            query.release();
        }
    }
}
