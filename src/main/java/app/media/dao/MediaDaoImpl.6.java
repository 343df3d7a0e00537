package app.media.dao;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.s_2;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.fenvaro.photos.gallery.data.bean.FeaturedImageItem;
import com.fenvaro.photos.gallery.data.bean.FeaturedVideoItem;
import com.fenvaro.photos.gallery.data.bean.VideoItem;
import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO for featured images and videos. Every read maps columns by name into a bean, and every
 * acquired query and cursor is released in a finally block. The single write runs inside a
 * transaction.
 */
public final class MediaDaoImpl implements MediaDao {
    /**
     * Every query, compiled statement and transaction in this class goes through this database.
     */
    public final RoomDatabase database;

    public final s_2<FeaturedVideoItem> featuredVideoInsertionAdapter;

    @Override
    public List<FeaturedImageItem> getVisibleFeaturedImages() {
        // Both flags must be exactly 0, so any nonzero private or recycled value excludes the row.
        // There is no ORDER BY, so callers must not rely on the order of the list.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM FeaturedImageItem WHERE private == 0 AND recycled == 0", 0);
        // This is a Room check that the blocking call is not made from inside a suspending
        // transaction. It runs before the cursor is opened.
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            // Column indices are resolved by name once, before any row is read. A missing column
            // throws here, so a mismatch between the table and the bean fails before the list is
            // built. Changing the column order in the table does not affect this mapping.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "featuredYear");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "orientation");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "_display_name");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "mime_type");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "width");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor, "height");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursor, "_size");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursor, "_data");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursor, "bucket_id");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursor, "bucket_display_name");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(cursor, "latitude");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(cursor, "longitude");
            int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(cursor, "favorite");
            int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(cursor, "private");
            int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(cursor, "privatePath");
            int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(cursor, "recycled");
            int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(cursor, "recycledDate");
            int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(cursor, "recycleBinPath");
            int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(cursor, "address");
            int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(cursor, "admin");
            int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(cursor, "locality");
            int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(cursor, "thoroughfare");
            int columnIndexOrThrow25 = CursorUtil.getColumnIndexOrThrow(cursor, "countryName");
            int columnIndexOrThrow26 = CursorUtil.getColumnIndexOrThrow(cursor, "clickTimes");
            int columnIndexOrThrow27 = CursorUtil.getColumnIndexOrThrow(cursor, "label");
            int columnIndexOrThrow28 = CursorUtil.getColumnIndexOrThrow(cursor, "datetaken");
            int columnIndexOrThrow29 = CursorUtil.getColumnIndexOrThrow(cursor, "date_added");
            int columnIndexOrThrow30 = CursorUtil.getColumnIndexOrThrow(cursor, "date_modified");
            int columnIndexOrThrow31 = CursorUtil.getColumnIndexOrThrow(cursor, "mediaYear");
            int columnIndexOrThrow32 = CursorUtil.getColumnIndexOrThrow(cursor, "mediaMonth");
            int columnIndexOrThrow33 = CursorUtil.getColumnIndexOrThrow(cursor, "mediaDay");
            int columnIndexOrThrow34 = CursorUtil.getColumnIndexOrThrow(cursor, "mediaTimelineMonth");
            // The row count is only a capacity hint. An empty result gives an empty list, never
            // null.
            ArrayList<FeaturedImageItem> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // The _id is passed through the constructor, and every other field is set
                // afterwards from its own column.
                FeaturedImageItem featuredImageItem = new FeaturedImageItem(cursor.getInt(columnIndexOrThrow3), 0);
                // Text columns are checked with isNull so that SQL NULL becomes Java null. Numeric
                // and flag columns are read directly with no null check.
                featuredImageItem.setFeaturedYear(cursor.isNull(columnIndexOrThrow) ? null : cursor.getString(columnIndexOrThrow));
                featuredImageItem.setOrientation(cursor.getInt(columnIndexOrThrow2));
                featuredImageItem.setTitle(cursor.isNull(columnIndexOrThrow4) ? null : cursor.getString(columnIndexOrThrow4));
                featuredImageItem.setDisplayName(cursor.isNull(columnIndexOrThrow5) ? null : cursor.getString(columnIndexOrThrow5));
                featuredImageItem.setMimeType(cursor.isNull(columnIndexOrThrow6) ? null : cursor.getString(columnIndexOrThrow6));
                featuredImageItem.setWidth(cursor.getInt(columnIndexOrThrow7));
                featuredImageItem.setHeight(cursor.getInt(columnIndexOrThrow8));
                featuredImageItem.setSize(cursor.getInt(columnIndexOrThrow9));
                featuredImageItem.setPath(cursor.isNull(columnIndexOrThrow10) ? null : cursor.getString(columnIndexOrThrow10));
                featuredImageItem.setBucketId(cursor.getInt(columnIndexOrThrow11));
                featuredImageItem.setBucketDisplayName(cursor.isNull(columnIndexOrThrow12) ? null : cursor.getString(columnIndexOrThrow12));
                featuredImageItem.setLatitude(cursor.getDouble(columnIndexOrThrow13));
                featuredImageItem.setLongitude(cursor.getDouble(columnIndexOrThrow14));
                // Flags are stored as integers. Any nonzero value maps to true, and only 0 maps to
                // false.
                featuredImageItem.setFavorite(cursor.getInt(columnIndexOrThrow15) != 0);
                // The WHERE clause only lets rows with private == 0 through, so this flag stays
                // false for every item this query returns.
                boolean isPrivate = false;
                if (cursor.getInt(columnIndexOrThrow16) != 0) {
                    isPrivate = true;
                }
                featuredImageItem.setPrivate(isPrivate);
                featuredImageItem.setPrivatePath(cursor.isNull(columnIndexOrThrow17) ? null : cursor.getString(columnIndexOrThrow17));
                featuredImageItem.setRecycled(cursor.getInt(columnIndexOrThrow18) != 0);
                featuredImageItem.setRecycledDate(cursor.getLong(columnIndexOrThrow19));
                featuredImageItem.setRecycleBinPath(cursor.isNull(columnIndexOrThrow20) ? null : cursor.getString(columnIndexOrThrow20));
                featuredImageItem.setAddress(cursor.isNull(columnIndexOrThrow21) ? null : cursor.getString(columnIndexOrThrow21));
                featuredImageItem.setAdmin(cursor.isNull(columnIndexOrThrow22) ? null : cursor.getString(columnIndexOrThrow22));
                featuredImageItem.setLocality(cursor.isNull(columnIndexOrThrow23) ? null : cursor.getString(columnIndexOrThrow23));
                featuredImageItem.setThoroughfare(cursor.isNull(columnIndexOrThrow24) ? null : cursor.getString(columnIndexOrThrow24));
                featuredImageItem.setCountryName(cursor.isNull(columnIndexOrThrow25) ? null : cursor.getString(columnIndexOrThrow25));
                featuredImageItem.setClickTimes(cursor.getInt(columnIndexOrThrow26));
                featuredImageItem.setLabel(cursor.isNull(columnIndexOrThrow27) ? null : cursor.getString(columnIndexOrThrow27));
                featuredImageItem.setDateTaken(cursor.getLong(columnIndexOrThrow28));
                featuredImageItem.setDateAdded(cursor.getLong(columnIndexOrThrow29));
                featuredImageItem.setDateModified(cursor.getLong(columnIndexOrThrow30));
                featuredImageItem.setMediaYear(cursor.isNull(columnIndexOrThrow31) ? null : cursor.getString(columnIndexOrThrow31));
                featuredImageItem.setMediaMonth(cursor.isNull(columnIndexOrThrow32) ? null : cursor.getString(columnIndexOrThrow32));
                featuredImageItem.setMediaDay(cursor.isNull(columnIndexOrThrow33) ? null : cursor.getString(columnIndexOrThrow33));
                featuredImageItem.setMediaTimelineMonth(cursor.isNull(columnIndexOrThrow34) ? null : cursor.getString(columnIndexOrThrow34));
                arrayList.add(featuredImageItem);
            }
            return arrayList;
        } finally {
            // This runs on success and on any exception thrown while mapping rows, so the cursor
            // is closed on every path.
            cursor.close();
            // release hands the query object back to Room's shared pool, so it must not be used
            // after this line.
            query.release();
        }
    }

    @Override
    public int markVideosFavorite(final List<Integer> itemIds) {
        // The same Room check runs before the statement is compiled, so a misplaced call fails
        // before any SQL is built.
        database.assertNotSuspendingTransaction();
        StringBuilder sb = StringUtil.newStringBuilder();
        sb.append("UPDATE VideoItem SET favorite = 1 WHERE _id IN (");
        // This writes one "?" per id, so the bind loop below must fill exactly itemIds.size()
        // indices. For ids [4, 9, 12] the SQL becomes "UPDATE VideoItem SET favorite = 1 WHERE _id
        // IN (?,?,?)". A very long list can exceed SQLite's limit on bound parameters and fail
        // when the statement is compiled.
        StringUtil.appendPlaceholders(sb, itemIds.size());
        sb.append(")");
        // The statement is built from the joined SQL text, so the number of placeholders is fixed
        // at this point. The bindings below must match it.
        SupportSQLiteStatement statement = database.compileStatement(sb.toString());
        int index = 1;
        // SQLite bind indices start at 1, not 0. A null element throws NullPointerException at
        // intValue(). That happens before the transaction begins, so nothing is written.
        for (Integer element : itemIds) {
            statement.bindLong(index, element.intValue());
            index++;
        }
        // The statement is compiled and bound outside the transaction. Only its execution runs
        // inside it.
        database.beginTransaction();
        try {
            // The result counts rows changed, not ids passed in. A duplicate id hits its row once,
            // and an id with no row adds nothing, so [3, 3, 7] with only row 3 present returns 1.
            // Rows that were already favorite still count as changed.
            int affected = statement.executeUpdateDelete();
            // This marks the transaction successful only after the update returned, so that
            // endTransaction commits instead of rolling back.
            database.setTransactionSuccessful();
            return affected;
        } finally {
            // If executeUpdateDelete throws, setTransactionSuccessful is never reached, and ending
            // the transaction rolls the update back.
            database.endTransaction();
        }
    }

    @Override
    public VideoItem getVideoByName(final String displayName) {
        // Only the first row is used. When several videos share a display name, the one with the
        // latest datetaken wins, and equal dates go to the highest _id. No match gives a null
        // result.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM VideoItem WHERE _display_name = ? ORDER BY datetaken DESC, _id DESC", 1);
        // Binding NULL keeps the placeholder count at one. In SQL, "_display_name = NULL" never
        // matches any row, so a null name always ends with a null result.
        if (displayName == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, displayName);
        }
        // The check comes after binding but before the cursor opens. A failure here still leaves
        // the acquired query unreleased, because the try block has not been entered yet.
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            // Same lookup by name as in the list queries. A missing column throws before the first
            // row is read.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "resolution");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "_display_name");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "mime_type");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "width");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor, "height");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursor, "_size");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursor, "_data");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursor, "bucket_id");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursor, "bucket_display_name");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(cursor, "latitude");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(cursor, "longitude");
            int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(cursor, "favorite");
            int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(cursor, "private");
            int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(cursor, "privatePath");
            int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(cursor, "recycled");
            int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(cursor, "recycledDate");
            int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(cursor, "recycleBinPath");
            int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(cursor, "address");
            int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(cursor, "admin");
            int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(cursor, "locality");
            int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(cursor, "thoroughfare");
            int columnIndexOrThrow25 = CursorUtil.getColumnIndexOrThrow(cursor, "countryName");
            int columnIndexOrThrow26 = CursorUtil.getColumnIndexOrThrow(cursor, "clickTimes");
            int columnIndexOrThrow27 = CursorUtil.getColumnIndexOrThrow(cursor, "label");
            int columnIndexOrThrow28 = CursorUtil.getColumnIndexOrThrow(cursor, "datetaken");
            int columnIndexOrThrow29 = CursorUtil.getColumnIndexOrThrow(cursor, "date_added");
            int columnIndexOrThrow30 = CursorUtil.getColumnIndexOrThrow(cursor, "date_modified");
            int columnIndexOrThrow31 = CursorUtil.getColumnIndexOrThrow(cursor, "mediaYear");
            int columnIndexOrThrow32 = CursorUtil.getColumnIndexOrThrow(cursor, "mediaMonth");
            int columnIndexOrThrow33 = CursorUtil.getColumnIndexOrThrow(cursor, "mediaDay");
            int columnIndexOrThrow34 = CursorUtil.getColumnIndexOrThrow(cursor, "mediaTimelineMonth");
            // null is what callers get when no video has the given display name.
            VideoItem result = null;
            // moveToFirst returns false on an empty cursor, which leaves result null. Any rows
            // after the first are ignored.
            if (cursor.moveToFirst()) {
                // The _id is passed through the constructor, and the remaining fields are copied
                // from the same row.
                VideoItem videoItem = new VideoItem(cursor.getInt(columnIndexOrThrow3), 0);
                videoItem.setDuration(cursor.getLong(columnIndexOrThrow));
                videoItem.setResolution(cursor.isNull(columnIndexOrThrow2) ? null : cursor.getString(columnIndexOrThrow2));
                videoItem.setTitle(cursor.isNull(columnIndexOrThrow4) ? null : cursor.getString(columnIndexOrThrow4));
                videoItem.setDisplayName(cursor.isNull(columnIndexOrThrow5) ? null : cursor.getString(columnIndexOrThrow5));
                videoItem.setMimeType(cursor.isNull(columnIndexOrThrow6) ? null : cursor.getString(columnIndexOrThrow6));
                videoItem.setWidth(cursor.getInt(columnIndexOrThrow7));
                videoItem.setHeight(cursor.getInt(columnIndexOrThrow8));
                videoItem.setSize(cursor.getInt(columnIndexOrThrow9));
                videoItem.setPath(cursor.isNull(columnIndexOrThrow10) ? null : cursor.getString(columnIndexOrThrow10));
                videoItem.setBucketId(cursor.getInt(columnIndexOrThrow11));
                videoItem.setBucketDisplayName(cursor.isNull(columnIndexOrThrow12) ? null : cursor.getString(columnIndexOrThrow12));
                videoItem.setLatitude(cursor.getDouble(columnIndexOrThrow13));
                videoItem.setLongitude(cursor.getDouble(columnIndexOrThrow14));
                videoItem.setFavorite(cursor.getInt(columnIndexOrThrow15) != 0);
                videoItem.setPrivate(cursor.getInt(columnIndexOrThrow16) != 0);
                videoItem.setPrivatePath(cursor.isNull(columnIndexOrThrow17) ? null : cursor.getString(columnIndexOrThrow17));
                videoItem.setRecycled(cursor.getInt(columnIndexOrThrow18) != 0);
                videoItem.setRecycledDate(cursor.getLong(columnIndexOrThrow19));
                videoItem.setRecycleBinPath(cursor.isNull(columnIndexOrThrow20) ? null : cursor.getString(columnIndexOrThrow20));
                videoItem.setAddress(cursor.isNull(columnIndexOrThrow21) ? null : cursor.getString(columnIndexOrThrow21));
                videoItem.setAdmin(cursor.isNull(columnIndexOrThrow22) ? null : cursor.getString(columnIndexOrThrow22));
                videoItem.setLocality(cursor.isNull(columnIndexOrThrow23) ? null : cursor.getString(columnIndexOrThrow23));
                videoItem.setThoroughfare(cursor.isNull(columnIndexOrThrow24) ? null : cursor.getString(columnIndexOrThrow24));
                videoItem.setCountryName(cursor.isNull(columnIndexOrThrow25) ? null : cursor.getString(columnIndexOrThrow25));
                videoItem.setClickTimes(cursor.getInt(columnIndexOrThrow26));
                videoItem.setLabel(cursor.isNull(columnIndexOrThrow27) ? null : cursor.getString(columnIndexOrThrow27));
                videoItem.setDateTaken(cursor.getLong(columnIndexOrThrow28));
                videoItem.setDateAdded(cursor.getLong(columnIndexOrThrow29));
                videoItem.setDateModified(cursor.getLong(columnIndexOrThrow30));
                videoItem.setMediaYear(cursor.isNull(columnIndexOrThrow31) ? null : cursor.getString(columnIndexOrThrow31));
                videoItem.setMediaMonth(cursor.isNull(columnIndexOrThrow32) ? null : cursor.getString(columnIndexOrThrow32));
                videoItem.setMediaDay(cursor.isNull(columnIndexOrThrow33) ? null : cursor.getString(columnIndexOrThrow33));
                videoItem.setMediaTimelineMonth(cursor.isNull(columnIndexOrThrow34) ? null : cursor.getString(columnIndexOrThrow34));
                result = videoItem;
            }
            return result;
        } finally {
            // Closed on both the found and not-found paths, and also when mapping throws.
            cursor.close();
            // The query goes back to Room's pool here and must not be touched afterwards.
            query.release();
        }
    }

    @Override
    public List<VideoItem> getPrivateVideos() {
        // Any nonzero private value counts, which matches the "!= 0" test used when mapping the
        // flag. Recycled videos are not filtered out here, unlike in the featured image query. The
        // sort puts the newest datetaken first and breaks ties by highest _id.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM VideoItem WHERE private != 0 ORDER BY datetaken DESC, _id DESC", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "resolution");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "_display_name");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "mime_type");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "width");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor, "height");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursor, "_size");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursor, "_data");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursor, "bucket_id");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursor, "bucket_display_name");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(cursor, "latitude");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(cursor, "longitude");
            int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(cursor, "favorite");
            int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(cursor, "private");
            int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(cursor, "privatePath");
            int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(cursor, "recycled");
            int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(cursor, "recycledDate");
            int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(cursor, "recycleBinPath");
            int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(cursor, "address");
            int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(cursor, "admin");
            int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(cursor, "locality");
            int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(cursor, "thoroughfare");
            int columnIndexOrThrow25 = CursorUtil.getColumnIndexOrThrow(cursor, "countryName");
            int columnIndexOrThrow26 = CursorUtil.getColumnIndexOrThrow(cursor, "clickTimes");
            int columnIndexOrThrow27 = CursorUtil.getColumnIndexOrThrow(cursor, "label");
            int columnIndexOrThrow28 = CursorUtil.getColumnIndexOrThrow(cursor, "datetaken");
            int columnIndexOrThrow29 = CursorUtil.getColumnIndexOrThrow(cursor, "date_added");
            int columnIndexOrThrow30 = CursorUtil.getColumnIndexOrThrow(cursor, "date_modified");
            int columnIndexOrThrow31 = CursorUtil.getColumnIndexOrThrow(cursor, "mediaYear");
            int columnIndexOrThrow32 = CursorUtil.getColumnIndexOrThrow(cursor, "mediaMonth");
            int columnIndexOrThrow33 = CursorUtil.getColumnIndexOrThrow(cursor, "mediaDay");
            int columnIndexOrThrow34 = CursorUtil.getColumnIndexOrThrow(cursor, "mediaTimelineMonth");
            // The row count is only a capacity hint. With no private videos the method returns an
            // empty list, never null.
            ArrayList<VideoItem> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                VideoItem videoItem = new VideoItem(cursor.getInt(columnIndexOrThrow3), 0);
                videoItem.setDuration(cursor.getLong(columnIndexOrThrow));
                videoItem.setResolution(cursor.isNull(columnIndexOrThrow2) ? null : cursor.getString(columnIndexOrThrow2));
                videoItem.setTitle(cursor.isNull(columnIndexOrThrow4) ? null : cursor.getString(columnIndexOrThrow4));
                videoItem.setDisplayName(cursor.isNull(columnIndexOrThrow5) ? null : cursor.getString(columnIndexOrThrow5));
                videoItem.setMimeType(cursor.isNull(columnIndexOrThrow6) ? null : cursor.getString(columnIndexOrThrow6));
                videoItem.setWidth(cursor.getInt(columnIndexOrThrow7));
                videoItem.setHeight(cursor.getInt(columnIndexOrThrow8));
                videoItem.setSize(cursor.getInt(columnIndexOrThrow9));
                videoItem.setPath(cursor.isNull(columnIndexOrThrow10) ? null : cursor.getString(columnIndexOrThrow10));
                videoItem.setBucketId(cursor.getInt(columnIndexOrThrow11));
                videoItem.setBucketDisplayName(cursor.isNull(columnIndexOrThrow12) ? null : cursor.getString(columnIndexOrThrow12));
                videoItem.setLatitude(cursor.getDouble(columnIndexOrThrow13));
                videoItem.setLongitude(cursor.getDouble(columnIndexOrThrow14));
                videoItem.setFavorite(cursor.getInt(columnIndexOrThrow15) != 0);
                boolean isPrivate = false;
                if (cursor.getInt(columnIndexOrThrow16) != 0) {
                    isPrivate = true;
                }
                videoItem.setPrivate(isPrivate);
                videoItem.setPrivatePath(cursor.isNull(columnIndexOrThrow17) ? null : cursor.getString(columnIndexOrThrow17));
                videoItem.setRecycled(cursor.getInt(columnIndexOrThrow18) != 0);
                videoItem.setRecycledDate(cursor.getLong(columnIndexOrThrow19));
                videoItem.setRecycleBinPath(cursor.isNull(columnIndexOrThrow20) ? null : cursor.getString(columnIndexOrThrow20));
                videoItem.setAddress(cursor.isNull(columnIndexOrThrow21) ? null : cursor.getString(columnIndexOrThrow21));
                videoItem.setAdmin(cursor.isNull(columnIndexOrThrow22) ? null : cursor.getString(columnIndexOrThrow22));
                videoItem.setLocality(cursor.isNull(columnIndexOrThrow23) ? null : cursor.getString(columnIndexOrThrow23));
                videoItem.setThoroughfare(cursor.isNull(columnIndexOrThrow24) ? null : cursor.getString(columnIndexOrThrow24));
                videoItem.setCountryName(cursor.isNull(columnIndexOrThrow25) ? null : cursor.getString(columnIndexOrThrow25));
                videoItem.setClickTimes(cursor.getInt(columnIndexOrThrow26));
                videoItem.setLabel(cursor.isNull(columnIndexOrThrow27) ? null : cursor.getString(columnIndexOrThrow27));
                videoItem.setDateTaken(cursor.getLong(columnIndexOrThrow28));
                videoItem.setDateAdded(cursor.getLong(columnIndexOrThrow29));
                videoItem.setDateModified(cursor.getLong(columnIndexOrThrow30));
                videoItem.setMediaYear(cursor.isNull(columnIndexOrThrow31) ? null : cursor.getString(columnIndexOrThrow31));
                videoItem.setMediaMonth(cursor.isNull(columnIndexOrThrow32) ? null : cursor.getString(columnIndexOrThrow32));
                videoItem.setMediaDay(cursor.isNull(columnIndexOrThrow33) ? null : cursor.getString(columnIndexOrThrow33));
                videoItem.setMediaTimelineMonth(cursor.isNull(columnIndexOrThrow34) ? null : cursor.getString(columnIndexOrThrow34));
                arrayList.add(videoItem);
            }
            return arrayList;
        } finally {
            // Closed even if mapping a row throws partway through the list.
            cursor.close();
            // After release the query belongs to Room's pool again.
            query.release();
        }
    }

}
