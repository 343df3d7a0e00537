package app.media.dao;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.s_2;
import com.fenvaro.photos.gallery.data.bean.FeaturedVideoItem;
import com.fenvaro.photos.gallery.data.bean.ImageItem;
import com.fenvaro.photos.gallery.data.bean.VideoItem;

import java.util.ArrayList;
import java.util.List;

import n5.b_2;
import n5.c_2;
import n5.g_2;

import q5.i_2;

/**
 * Room-backed implementation of MediaDao. Every query method looks up its columns by name and
 * copies each row into a bean, so the SELECT * column order never matters. Each method also closes
 * its cursor and releases its query in a finally block, so both happen even when mapping a row
 * throws.
 */
public final class MediaDaoImpl implements MediaDao {
    public final RoomDatabase __db;
    public final s_2<FeaturedVideoItem> __insertionAdapterOfFeaturedVideoItem;
    public final SharedSQLiteStatement __preparedStmtOfDelete;

    @Override
    public List<FeaturedVideoItem> getVisibleFeaturedVideos() {
        // Rows are kept only when both the private and recycled columns hold exactly 0.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM FeaturedVideoItem  WHERE private == 0 AND recycled == 0", 0);
        this.__db.d();
        // Column indexes are resolved once, before the loop, so the per-row reads below use plain
        // ints. A column name missing from the result makes the lookup fail before any row is
        // mapped.
        Cursor c = c_2.f(this.__db, query, false, null);
        try {
            int columnIndexOrThrow = b_2.e(c, "featuredYear");
            int columnIndexOrThrow2 = b_2.e(c, "duration");
            int columnIndexOrThrow3 = b_2.e(c, "resolution");
            int columnIndexOrThrow4 = b_2.e(c, "_id");
            int columnIndexOrThrow5 = b_2.e(c, "title");
            int columnIndexOrThrow6 = b_2.e(c, "_display_name");
            int columnIndexOrThrow7 = b_2.e(c, "mime_type");
            int columnIndexOrThrow8 = b_2.e(c, "width");
            int columnIndexOrThrow9 = b_2.e(c, "height");
            int columnIndexOrThrow10 = b_2.e(c, "_size");
            int columnIndexOrThrow11 = b_2.e(c, "_data");
            int columnIndexOrThrow12 = b_2.e(c, "bucket_id");
            int columnIndexOrThrow13 = b_2.e(c, "bucket_display_name");
            int columnIndexOrThrow14 = b_2.e(c, "latitude");
            int columnIndexOrThrow15 = b_2.e(c, "longitude");
            int columnIndexOrThrow16 = b_2.e(c, "favorite");
            int columnIndexOrThrow17 = b_2.e(c, "private");
            int columnIndexOrThrow18 = b_2.e(c, "privatePath");
            int columnIndexOrThrow19 = b_2.e(c, "recycled");
            int columnIndexOrThrow20 = b_2.e(c, "recycledDate");
            int columnIndexOrThrow21 = b_2.e(c, "recycleBinPath");
            int columnIndexOrThrow22 = b_2.e(c, "address");
            int columnIndexOrThrow23 = b_2.e(c, "admin");
            int columnIndexOrThrow24 = b_2.e(c, "locality");
            int columnIndexOrThrow25 = b_2.e(c, "thoroughfare");
            int columnIndexOrThrow26 = b_2.e(c, "countryName");
            int columnIndexOrThrow27 = b_2.e(c, "clickTimes");
            int columnIndexOrThrow28 = b_2.e(c, "label");
            int columnIndexOrThrow29 = b_2.e(c, "datetaken");
            int columnIndexOrThrow30 = b_2.e(c, "date_added");
            int columnIndexOrThrow31 = b_2.e(c, "date_modified");
            int columnIndexOrThrow32 = b_2.e(c, "mediaYear");
            int columnIndexOrThrow33 = b_2.e(c, "mediaMonth");
            int columnIndexOrThrow34 = b_2.e(c, "mediaDay");
            int columnIndexOrThrow35 = b_2.e(c, "mediaTimelineMonth");
            // The list is presized to the cursor's row count. When nothing matches, the method
            // returns an empty list, not null.
            ArrayList<FeaturedVideoItem> arrayList = new ArrayList<>(c.getCount());
            while (c.moveToNext()) {
                int i = c.getInt(columnIndexOrThrow4);
                // The item is built from the _id column and the literal 0; every other field comes
                // from a setter below.
                FeaturedVideoItem featuredVideoItem = new FeaturedVideoItem(i, 0);
                // Text columns map SQL NULL to a Java null. Numeric columns are read directly
                // without an isNull check.
                featuredVideoItem.setFeaturedYear(c.isNull(columnIndexOrThrow) ? null : c.getString(columnIndexOrThrow));
                featuredVideoItem.setDuration(c.getLong(columnIndexOrThrow2));
                featuredVideoItem.setResolution(c.isNull(columnIndexOrThrow3) ? null : c.getString(columnIndexOrThrow3));
                featuredVideoItem.setTitle(c.isNull(columnIndexOrThrow5) ? null : c.getString(columnIndexOrThrow5));
                featuredVideoItem.setDisplayName(c.isNull(columnIndexOrThrow6) ? null : c.getString(columnIndexOrThrow6));
                featuredVideoItem.setMimeType(c.isNull(columnIndexOrThrow7) ? null : c.getString(columnIndexOrThrow7));
                featuredVideoItem.setWidth(c.getInt(columnIndexOrThrow8));
                featuredVideoItem.setHeight(c.getInt(columnIndexOrThrow9));
                // _size is read with getInt, so the setter receives an int.
                featuredVideoItem.setSize(c.getInt(columnIndexOrThrow10));
                featuredVideoItem.setPath(c.isNull(columnIndexOrThrow11) ? null : c.getString(columnIndexOrThrow11));
                featuredVideoItem.setBucketId(c.getInt(columnIndexOrThrow12));
                featuredVideoItem.setBucketDisplayName(c.isNull(columnIndexOrThrow13) ? null : c.getString(columnIndexOrThrow13));
                featuredVideoItem.setLatitude(c.getDouble(columnIndexOrThrow14));
                featuredVideoItem.setLongitude(c.getDouble(columnIndexOrThrow15));
                // Flag columns are stored as integers, and any non-zero value becomes true.
                featuredVideoItem.setFavorite(c.getInt(columnIndexOrThrow16) != 0);
                featuredVideoItem.setPrivate(c.getInt(columnIndexOrThrow17) != 0);
                featuredVideoItem.setPrivatePath(c.isNull(columnIndexOrThrow18) ? null : c.getString(columnIndexOrThrow18));
                featuredVideoItem.setRecycled(c.getInt(columnIndexOrThrow19) != 0);
                featuredVideoItem.setRecycledDate(c.getLong(columnIndexOrThrow20));
                featuredVideoItem.setRecycleBinPath(c.isNull(columnIndexOrThrow21) ? null : c.getString(columnIndexOrThrow21));
                featuredVideoItem.setAddress(c.isNull(columnIndexOrThrow22) ? null : c.getString(columnIndexOrThrow22));
                featuredVideoItem.setAdmin(c.isNull(columnIndexOrThrow23) ? null : c.getString(columnIndexOrThrow23));
                featuredVideoItem.setLocality(c.isNull(columnIndexOrThrow24) ? null : c.getString(columnIndexOrThrow24));
                featuredVideoItem.setThoroughfare(c.isNull(columnIndexOrThrow25) ? null : c.getString(columnIndexOrThrow25));
                featuredVideoItem.setCountryName(c.isNull(columnIndexOrThrow26) ? null : c.getString(columnIndexOrThrow26));
                featuredVideoItem.setClickTimes(c.getInt(columnIndexOrThrow27));
                featuredVideoItem.setLabel(c.isNull(columnIndexOrThrow28) ? null : c.getString(columnIndexOrThrow28));
                featuredVideoItem.setDateTaken(c.getLong(columnIndexOrThrow29));
                featuredVideoItem.setDateAdded(c.getLong(columnIndexOrThrow30));
                featuredVideoItem.setDateModified(c.getLong(columnIndexOrThrow31));
                featuredVideoItem.setMediaYear(c.isNull(columnIndexOrThrow32) ? null : c.getString(columnIndexOrThrow32));
                featuredVideoItem.setMediaMonth(c.isNull(columnIndexOrThrow33) ? null : c.getString(columnIndexOrThrow33));
                featuredVideoItem.setMediaDay(c.isNull(columnIndexOrThrow34) ? null : c.getString(columnIndexOrThrow34));
                featuredVideoItem.setMediaTimelineMonth(c.isNull(columnIndexOrThrow35) ? null : c.getString(columnIndexOrThrow35));
                arrayList.add(featuredVideoItem);
            }
            return arrayList;
        } finally {
            c.close();
            query.release();
        }
    }

    /**
     * Clears the favorite column for every ImageItem row whose _id appears in itemIds. The SQL
     * text is built per call because the placeholder count depends on the list length.
     */
    @Override
    public int unmarkImagesFavorite(List<Integer> itemIds) {
        this.__db.d();
        StringBuilder b = g_2.d();
        b.append("UPDATE ImageItem SET favorite = 0 WHERE _id IN (");
        // The number of placeholders written here must equal itemIds.size(), because the loop
        // below binds exactly one value per element.
        g_2.a(b, itemIds.size());
        b.append(")");
        // The statement is compiled and fully bound before e() is called.
        i_2 compileStatement = this.__db.compileStatement(b.toString());
        int i = 1;
        // Placeholders are 1-based, so the n-th id in the list is bound at index n. For example,
        // [4, 9, 12] binds 4→1, 9→2 and 12→3. A null element throws NullPointerException on
        // intValue() while binding, before e() or e0() is reached.
        for (Integer num : itemIds) {
            compileStatement.S1(i, num.intValue());
            i++;
        }
        this.__db.e();
        // The result of e0() is returned only after Q() has run. If e0() throws, Q() is skipped,
        // k() still runs, and the exception propagates.
        try {
            int affectedRows = compileStatement.e0();
            this.__db.Q();
            return affectedRows;
        } finally {
            this.__db.k();
        }
    }

    /**
     * Counts recycled ImageItem rows whose recycledDate is later than someDay, with someDay bound
     * as a long at index 1.
     */
    @Override
    public int countRecycledImagesAfter(long someDay) {
        // The comparison is strict, so a row whose recycledDate equals someDay is not counted.
        // Only rows with a non-zero recycled flag are counted.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM ImageItem WHERE recycled != 0 AND recycledDate > ?", 1);
        query.bindLong(1, someDay);
        this.__db.d();
        Cursor c = c_2.f(this.__db, query, false, null);
        try {
            int i = 0;
            // COUNT(*) yields one row, so the 0 default applies only if the cursor has no first
            // row.
            if (c.moveToFirst()) {
                i = c.getInt(0);
            }
            return i;
        } finally {
            c.close();
            query.release();
        }
    }

    /**
     * Binds id as the single parameter of the statement held by __preparedStmtOfDelete and
     * executes it once.
     */
    @Override
    public void unmarkImageFavorite(int id) {
        this.__db.d();
        // The statement taken from __preparedStmtOfDelete is handed back through h() in the outer
        // finally. That happens whether binding, e0() or the inner block throws, so keep every use
        // of the statement inside that outer try.
        i_2 statement = this.__preparedStmtOfDelete.b();
        statement.S1(1, id);
        try {
            this.__db.e();
            // The inner finally runs k() before the outer finally returns the statement. Q() is
            // reached only if e0() returns normally, and k() runs on both paths.
            try {
                statement.e0();
                this.__db.Q();
            } finally {
                this.__db.k();
            }
        } finally {
            this.__preparedStmtOfDelete.h(statement);
        }
    }

    /**
     * Looks up one VideoItem row by _id.
     */
    @Override
    public VideoItem getVideoById(int id) {
        VideoItem videoItem;
        // Only the first row is read. The ORDER BY decides which row that is only when several
        // rows share the same _id. With DESC on both keys, the latest datetaken wins, and ties go
        // to the higher _id.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM VideoItem WHERE _id = ? ORDER BY datetaken DESC, _id DESC", 1);
        query.bindLong(1, id);
        this.__db.d();
        Cursor c = c_2.f(this.__db, query, false, null);
        try {
            int columnIndexOrThrow = b_2.e(c, "duration");
            int columnIndexOrThrow2 = b_2.e(c, "resolution");
            int columnIndexOrThrow3 = b_2.e(c, "_id");
            int columnIndexOrThrow4 = b_2.e(c, "title");
            int columnIndexOrThrow5 = b_2.e(c, "_display_name");
            int columnIndexOrThrow6 = b_2.e(c, "mime_type");
            int columnIndexOrThrow7 = b_2.e(c, "width");
            int columnIndexOrThrow8 = b_2.e(c, "height");
            int columnIndexOrThrow9 = b_2.e(c, "_size");
            int columnIndexOrThrow10 = b_2.e(c, "_data");
            int columnIndexOrThrow11 = b_2.e(c, "bucket_id");
            int columnIndexOrThrow12 = b_2.e(c, "bucket_display_name");
            int columnIndexOrThrow13 = b_2.e(c, "latitude");
            int columnIndexOrThrow14 = b_2.e(c, "longitude");
            int columnIndexOrThrow15 = b_2.e(c, "favorite");
            int columnIndexOrThrow16 = b_2.e(c, "private");
            int columnIndexOrThrow17 = b_2.e(c, "privatePath");
            int columnIndexOrThrow18 = b_2.e(c, "recycled");
            int columnIndexOrThrow19 = b_2.e(c, "recycledDate");
            int columnIndexOrThrow20 = b_2.e(c, "recycleBinPath");
            int columnIndexOrThrow21 = b_2.e(c, "address");
            int columnIndexOrThrow22 = b_2.e(c, "admin");
            int columnIndexOrThrow23 = b_2.e(c, "locality");
            int columnIndexOrThrow24 = b_2.e(c, "thoroughfare");
            int columnIndexOrThrow25 = b_2.e(c, "countryName");
            int columnIndexOrThrow26 = b_2.e(c, "clickTimes");
            int columnIndexOrThrow27 = b_2.e(c, "label");
            int columnIndexOrThrow28 = b_2.e(c, "datetaken");
            int columnIndexOrThrow29 = b_2.e(c, "date_added");
            int columnIndexOrThrow30 = b_2.e(c, "date_modified");
            int columnIndexOrThrow31 = b_2.e(c, "mediaYear");
            int columnIndexOrThrow32 = b_2.e(c, "mediaMonth");
            int columnIndexOrThrow33 = b_2.e(c, "mediaDay");
            int columnIndexOrThrow34 = b_2.e(c, "mediaTimelineMonth");
            // With no matching row the method returns null, never an empty item, so callers must
            // check for null.
            if (c.moveToFirst()) {
                // The item is constructed from the _id column and 0, as in the other mappers.
                VideoItem item = new VideoItem(c.getInt(columnIndexOrThrow3), 0);
                item.setDuration(c.getLong(columnIndexOrThrow));
                item.setResolution(c.isNull(columnIndexOrThrow2) ? null : c.getString(columnIndexOrThrow2));
                item.setTitle(c.isNull(columnIndexOrThrow4) ? null : c.getString(columnIndexOrThrow4));
                item.setDisplayName(c.isNull(columnIndexOrThrow5) ? null : c.getString(columnIndexOrThrow5));
                item.setMimeType(c.isNull(columnIndexOrThrow6) ? null : c.getString(columnIndexOrThrow6));
                item.setWidth(c.getInt(columnIndexOrThrow7));
                item.setHeight(c.getInt(columnIndexOrThrow8));
                item.setSize(c.getInt(columnIndexOrThrow9));
                item.setPath(c.isNull(columnIndexOrThrow10) ? null : c.getString(columnIndexOrThrow10));
                item.setBucketId(c.getInt(columnIndexOrThrow11));
                item.setBucketDisplayName(c.isNull(columnIndexOrThrow12) ? null : c.getString(columnIndexOrThrow12));
                item.setLatitude(c.getDouble(columnIndexOrThrow13));
                item.setLongitude(c.getDouble(columnIndexOrThrow14));
                item.setFavorite(c.getInt(columnIndexOrThrow15) != 0);
                item.setPrivate(c.getInt(columnIndexOrThrow16) != 0);
                item.setPrivatePath(c.isNull(columnIndexOrThrow17) ? null : c.getString(columnIndexOrThrow17));
                item.setRecycled(c.getInt(columnIndexOrThrow18) != 0);
                item.setRecycledDate(c.getLong(columnIndexOrThrow19));
                item.setRecycleBinPath(c.isNull(columnIndexOrThrow20) ? null : c.getString(columnIndexOrThrow20));
                item.setAddress(c.isNull(columnIndexOrThrow21) ? null : c.getString(columnIndexOrThrow21));
                item.setAdmin(c.isNull(columnIndexOrThrow22) ? null : c.getString(columnIndexOrThrow22));
                item.setLocality(c.isNull(columnIndexOrThrow23) ? null : c.getString(columnIndexOrThrow23));
                item.setThoroughfare(c.isNull(columnIndexOrThrow24) ? null : c.getString(columnIndexOrThrow24));
                item.setCountryName(c.isNull(columnIndexOrThrow25) ? null : c.getString(columnIndexOrThrow25));
                item.setClickTimes(c.getInt(columnIndexOrThrow26));
                item.setLabel(c.isNull(columnIndexOrThrow27) ? null : c.getString(columnIndexOrThrow27));
                item.setDateTaken(c.getLong(columnIndexOrThrow28));
                item.setDateAdded(c.getLong(columnIndexOrThrow29));
                item.setDateModified(c.getLong(columnIndexOrThrow30));
                item.setMediaYear(c.isNull(columnIndexOrThrow31) ? null : c.getString(columnIndexOrThrow31));
                item.setMediaMonth(c.isNull(columnIndexOrThrow32) ? null : c.getString(columnIndexOrThrow32));
                item.setMediaDay(c.isNull(columnIndexOrThrow33) ? null : c.getString(columnIndexOrThrow33));
                item.setMediaTimelineMonth(c.isNull(columnIndexOrThrow34) ? null : c.getString(columnIndexOrThrow34));
                videoItem = item;
            } else {
                videoItem = null;
            }
            return videoItem;
        } finally {
            c.close();
            query.release();
        }
    }

    /**
     * Returns ImageItem rows that have coordinates but no address. An empty list means no row
     * matched.
     */
    @Override
    public List<ImageItem> getImagesWithoutAddress() {
        // Both coordinates must be non-zero. A row with exactly 0.0 in either latitude or
        // longitude is left out even when its address is NULL. Only a NULL address matches; rows
        // with any stored address value are skipped.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM ImageItem WHERE latitude != 0.0 AND longitude !=0.0 AND address IS NULL", 0);
        this.__db.d();
        Cursor c = c_2.f(this.__db, query, false, null);
        try {
            int columnIndexOrThrow = b_2.e(c, "orientation");
            int columnIndexOrThrow2 = b_2.e(c, "_id");
            int columnIndexOrThrow3 = b_2.e(c, "title");
            int columnIndexOrThrow4 = b_2.e(c, "_display_name");
            int columnIndexOrThrow5 = b_2.e(c, "mime_type");
            int columnIndexOrThrow6 = b_2.e(c, "width");
            int columnIndexOrThrow7 = b_2.e(c, "height");
            int columnIndexOrThrow8 = b_2.e(c, "_size");
            int columnIndexOrThrow9 = b_2.e(c, "_data");
            int columnIndexOrThrow10 = b_2.e(c, "bucket_id");
            int columnIndexOrThrow11 = b_2.e(c, "bucket_display_name");
            int columnIndexOrThrow12 = b_2.e(c, "latitude");
            int columnIndexOrThrow13 = b_2.e(c, "longitude");
            int columnIndexOrThrow14 = b_2.e(c, "favorite");
            int columnIndexOrThrow15 = b_2.e(c, "private");
            int columnIndexOrThrow16 = b_2.e(c, "privatePath");
            int columnIndexOrThrow17 = b_2.e(c, "recycled");
            int columnIndexOrThrow18 = b_2.e(c, "recycledDate");
            int columnIndexOrThrow19 = b_2.e(c, "recycleBinPath");
            int columnIndexOrThrow20 = b_2.e(c, "address");
            int columnIndexOrThrow21 = b_2.e(c, "admin");
            int columnIndexOrThrow22 = b_2.e(c, "locality");
            int columnIndexOrThrow23 = b_2.e(c, "thoroughfare");
            int columnIndexOrThrow24 = b_2.e(c, "countryName");
            int columnIndexOrThrow25 = b_2.e(c, "clickTimes");
            int columnIndexOrThrow26 = b_2.e(c, "label");
            int columnIndexOrThrow27 = b_2.e(c, "datetaken");
            int columnIndexOrThrow28 = b_2.e(c, "date_added");
            int columnIndexOrThrow29 = b_2.e(c, "date_modified");
            int columnIndexOrThrow30 = b_2.e(c, "mediaYear");
            int columnIndexOrThrow31 = b_2.e(c, "mediaMonth");
            int columnIndexOrThrow32 = b_2.e(c, "mediaDay");
            int columnIndexOrThrow33 = b_2.e(c, "mediaTimelineMonth");
            ArrayList<ImageItem> arrayList = new ArrayList<>(c.getCount());
            while (c.moveToNext()) {
                // Orientation exists only on ImageItem, so this mapper reads one column that the
                // video mappers do not.
                ImageItem imageItem = new ImageItem(c.getInt(columnIndexOrThrow2), 0);
                imageItem.setOrientation(c.getInt(columnIndexOrThrow));
                imageItem.setTitle(c.isNull(columnIndexOrThrow3) ? null : c.getString(columnIndexOrThrow3));
                imageItem.setDisplayName(c.isNull(columnIndexOrThrow4) ? null : c.getString(columnIndexOrThrow4));
                imageItem.setMimeType(c.isNull(columnIndexOrThrow5) ? null : c.getString(columnIndexOrThrow5));
                imageItem.setWidth(c.getInt(columnIndexOrThrow6));
                imageItem.setHeight(c.getInt(columnIndexOrThrow7));
                imageItem.setSize(c.getInt(columnIndexOrThrow8));
                imageItem.setPath(c.isNull(columnIndexOrThrow9) ? null : c.getString(columnIndexOrThrow9));
                imageItem.setBucketId(c.getInt(columnIndexOrThrow10));
                imageItem.setBucketDisplayName(c.isNull(columnIndexOrThrow11) ? null : c.getString(columnIndexOrThrow11));
                imageItem.setLatitude(c.getDouble(columnIndexOrThrow12));
                imageItem.setLongitude(c.getDouble(columnIndexOrThrow13));
                imageItem.setFavorite(c.getInt(columnIndexOrThrow14) != 0);
                imageItem.setPrivate(c.getInt(columnIndexOrThrow15) != 0);
                imageItem.setPrivatePath(c.isNull(columnIndexOrThrow16) ? null : c.getString(columnIndexOrThrow16));
                imageItem.setRecycled(c.getInt(columnIndexOrThrow17) != 0);
                imageItem.setRecycledDate(c.getLong(columnIndexOrThrow18));
                imageItem.setRecycleBinPath(c.isNull(columnIndexOrThrow19) ? null : c.getString(columnIndexOrThrow19));
                imageItem.setAddress(c.isNull(columnIndexOrThrow20) ? null : c.getString(columnIndexOrThrow20));
                imageItem.setAdmin(c.isNull(columnIndexOrThrow21) ? null : c.getString(columnIndexOrThrow21));
                imageItem.setLocality(c.isNull(columnIndexOrThrow22) ? null : c.getString(columnIndexOrThrow22));
                imageItem.setThoroughfare(c.isNull(columnIndexOrThrow23) ? null : c.getString(columnIndexOrThrow23));
                imageItem.setCountryName(c.isNull(columnIndexOrThrow24) ? null : c.getString(columnIndexOrThrow24));
                imageItem.setClickTimes(c.getInt(columnIndexOrThrow25));
                imageItem.setLabel(c.isNull(columnIndexOrThrow26) ? null : c.getString(columnIndexOrThrow26));
                imageItem.setDateTaken(c.getLong(columnIndexOrThrow27));
                imageItem.setDateAdded(c.getLong(columnIndexOrThrow28));
                imageItem.setDateModified(c.getLong(columnIndexOrThrow29));
                imageItem.setMediaYear(c.isNull(columnIndexOrThrow30) ? null : c.getString(columnIndexOrThrow30));
                imageItem.setMediaMonth(c.isNull(columnIndexOrThrow31) ? null : c.getString(columnIndexOrThrow31));
                imageItem.setMediaDay(c.isNull(columnIndexOrThrow32) ? null : c.getString(columnIndexOrThrow32));
                imageItem.setMediaTimelineMonth(c.isNull(columnIndexOrThrow33) ? null : c.getString(columnIndexOrThrow33));
                arrayList.add(imageItem);
            }
            return arrayList;
        } finally {
            c.close();
            query.release();
        }
    }
}
