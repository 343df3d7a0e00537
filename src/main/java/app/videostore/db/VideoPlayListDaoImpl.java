/*
 * Implements the playlist-link data-access interface directly on Room's runtime classes. The
 * constructor builds an insertion adapter, a delete adapter and two reusable delete statements on
 * the shared RoomDatabase, and each write method runs its statement inside a database transaction.
 * Fixed lookups bind their ids into pooled RoomSQLiteQuery objects and require every column, while
 * caller-supplied raw queries are mapped row by row through mapVideo and mapVideoPlayList, which
 * tolerate absent columns. Each cursor, pooled query and shared statement is closed or released in
 * a finally block, and observePlaylistVideos alone defers its query into LiveData driven by the
 * invalidation tracker.
 */
package app.videostore.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.fenvaro.videostore.po.Video;
import com.fenvaro.videostore.po.VideoPlayList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class VideoPlayListDaoImpl implements VideoPlayListDao {
    /**
     * Database that all adapters, statements and queries here run against; it also owns the
     * transactions and the invalidation tracker.
     */
    public final RoomDatabase db;

    public final EntityInsertionAdapter<VideoPlayList> insertVideoPlayListAdapter;

    public final EntityDeletionOrUpdateAdapter<VideoPlayList> deleteVideoPlayListAdapter;

    /**
     * Compiled once and reused; each use must pair acquire with release, as deleteByVideo does.
     */
    public final SharedSQLiteStatement deleteByVideoStatement;

    public final SharedSQLiteStatement deleteByVideoAndPlaylistStatement;

    public VideoPlayListDaoImpl(RoomDatabase __db) {
        this.db = __db;
        this.insertVideoPlayListAdapter = new EntityInsertionAdapter<VideoPlayList>(__db) {
            public String createQuery() {
                // OR ABORT makes a constraint violation end this statement with an exception,
                // which then rolls back the transaction opened in insertVideoPlayList. nullif
                // turns a bound lId of 0 into NULL, so a link built with id 0 is not stored under
                // the literal key 0.
                return "INSERT OR ABORT INTO `videoPlayList` (`lId`,`vId`,`pId`,`updateTime`) VALUES (nullif(?, 0),?,?,?)";
            }

            // Positions follow the column list above: 1 lId, 2 vId, 3 pId, 4 updateTime.
            public void bind(SupportSQLiteStatement statement, VideoPlayList entity) {
                statement.bindLong(1, entity.lId);
                statement.bindLong(2, entity.vId);
                statement.bindLong(3, entity.pId);
                statement.bindLong(4, entity.updateTime);
            }
        };
        this.deleteVideoPlayListAdapter = new EntityDeletionOrUpdateAdapter<VideoPlayList>(__db) {
            public String createQuery() {
                // Matches on lId alone, so the vId and pId of the passed entity play no part, and
                // an entity whose lId is not in the table deletes nothing.
                return "DELETE FROM `videoPlayList` WHERE `lId` = ?";
            }

            public void bind(SupportSQLiteStatement statement, VideoPlayList entity) {
                statement.bindLong(1, entity.lId);
            }
        };
        this.deleteByVideoStatement = new SharedSQLiteStatement(__db) {
            public String createQuery() {
                // One placeholder inside IN, so this acts as equality on vId.
                return "delete from videoPlayList where vId in (?)";
            }
        };
        this.deleteByVideoAndPlaylistStatement = new SharedSQLiteStatement(__db) {
            public String createQuery() {
                // Placeholder 1 is the video id and placeholder 2 the playlist id, in that order.
                return "delete from videoPlayList where vId in (?) and pId in (?)";
            }
        };
    }

    /**
     * Removes each link in the collection by its lId within one transaction.
     */
    @Override
    public void deleteVideoPlayLists(final Collection<VideoPlayList> deleteList) {
        // Room's guard that throws when a suspending transaction holds this database, before any
        // blocking work begins.
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // handleMultiple runs the lId delete once per element, so if one throws the
            // transaction rolls back and none of the links are removed; an empty collection
            // commits without deleting anything.
            this.deleteVideoPlayListAdapter.handleMultiple(deleteList);
            // Must come before endTransaction for the deletes to commit; an exception skips it and
            // endTransaction rolls back instead.
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public void deleteByVideo(final long videoId) {
        this.db.assertNotSuspendingTransaction();
        // Takes the shared compiled statement, which has to be handed back; the finally block
        // releases it after the transaction ends.
        SupportSQLiteStatement _stmt = this.deleteByVideoStatement.acquire();
        int _argIndex = 1;
        // The statement's only placeholder is index 1, bound before the transaction starts.
        _stmt.bindLong(_argIndex, videoId);
        this.db.beginTransaction();
        try {
            // Returns the number of deleted rows, which this void method discards.
            _stmt.executeUpdateDelete();
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
            this.deleteByVideoStatement.release(_stmt);
        }
    }

    @Override
    public void deleteByVideoAndPlaylist(final long videoId, final long playlistId) {
        this.db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.deleteByVideoAndPlaylistStatement.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, videoId);
        // Index 2 is the pId placeholder, which follows vId in the SQL, so swapping the two
        // arguments deletes a different pair.
        _argIndex = 2;
        _stmt.bindLong(_argIndex, playlistId);
        this.db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
            // Released only after endTransaction, so the statement stays held until the
            // transaction has finished.
            this.deleteByVideoAndPlaylistStatement.release(_stmt);
        }
    }

    @Override
    public void insertVideoPlayList(final VideoPlayList videoPlayList) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // The adapter binds the entity as described above; the new row id is not returned to
            // the caller.
            this.insertVideoPlayListAdapter.insert(videoPlayList);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    /**
     * Builds a Video from whatever columns a caller's raw query returned. getColumnIndex gives -1
     * for an absent column instead of throwing, so a query may select a subset or add computed
     * columns such as video_count. All 27 indices are looked up again on every call, which means
     * once per row.
     */
    public final Video mapVideo(Cursor cursor) {
        int _cursorIndexOfId = cursor.getColumnIndex("video_id");
        int _cursorIndexOfUri = cursor.getColumnIndex("uri");
        int _cursorIndexOfPath = cursor.getColumnIndex("path");
        int _cursorIndexOfDisplayName = cursor.getColumnIndex("display_name");
        int _cursorIndexOfTitle = cursor.getColumnIndex("title");
        int _cursorIndexOfExtension = cursor.getColumnIndex("extension");
        int _cursorIndexOfSize = cursor.getColumnIndex("size");
        int _cursorIndexOfDuration = cursor.getColumnIndex("duration");
        int _cursorIndexOfWidth = cursor.getColumnIndex("width");
        int _cursorIndexOfHeight = cursor.getColumnIndex("height");
        int _cursorIndexOfMimeType = cursor.getColumnIndex("mime_type");
        int _cursorIndexOfDateTaken = cursor.getColumnIndex("date_taken");
        int _cursorIndexOfDateModified = cursor.getColumnIndex("date_modified");
        int _cursorIndexOfFolderName = cursor.getColumnIndex("folder_name");
        int _cursorIndexOfFolderPath = cursor.getColumnIndex("folder_path");
        int _cursorIndexOfThumbnail = cursor.getColumnIndex("thumbnail");
        int _cursorIndexOfRecentAdded = cursor.getColumnIndex("recent_added");
        int _cursorIndexOfLastWatchTime = cursor.getColumnIndex("last_watch_time");
        int _cursorIndexOfVideoCount = cursor.getColumnIndex("video_count");
        int _cursorIndexOfVideoRecentAddedCount = cursor.getColumnIndex("video_recent_added_count");
        int _cursorIndexOfLastPlaybackTime = cursor.getColumnIndex("last_playback_time");
        int _cursorIndexOfLastCopyFolderUri = cursor.getColumnIndex("last_copy_folder_uri");
        int _cursorIndexOfLastCopyFolderPath = cursor.getColumnIndex("last_copy_folder_path");
        int _cursorIndexOfLastDisplayName = cursor.getColumnIndex("last_display_name");
        int _cursorIndexOfIsPrivateVideo = cursor.getColumnIndex("is_private_video");
        int _cursorIndexOfVideoOpenTime = cursor.getColumnIndex("video_open_time");
        int _cursorIndexOfFolderSize = cursor.getColumnIndex("folder_size");

        // Absent numeric columns read as 0 and the absent flag as false, while absent or NULL text
        // columns become null; a row holding only video_id 5 and a title yields id 5, that title,
        // 0 sizes and times, and null strings.
        long _tmpId;
        if (_cursorIndexOfId == -1) {
            _tmpId = 0L;
        } else {
            _tmpId = cursor.getLong(_cursorIndexOfId);
        }
        String tmpUri;
        if (_cursorIndexOfUri != -1 && !cursor.isNull(_cursorIndexOfUri)) {
            tmpUri = cursor.getString(_cursorIndexOfUri);
        } else {
            tmpUri = null;
        }
        String tmpPath;
        if (_cursorIndexOfPath != -1 && !cursor.isNull(_cursorIndexOfPath)) {
            tmpPath = cursor.getString(_cursorIndexOfPath);
        } else {
            tmpPath = null;
        }
        String tmpDisplayName;
        if (_cursorIndexOfDisplayName != -1 && !cursor.isNull(_cursorIndexOfDisplayName)) {
            tmpDisplayName = cursor.getString(_cursorIndexOfDisplayName);
        } else {
            tmpDisplayName = null;
        }
        String tmpTitle;
        if (_cursorIndexOfTitle != -1 && !cursor.isNull(_cursorIndexOfTitle)) {
            tmpTitle = cursor.getString(_cursorIndexOfTitle);
        } else {
            tmpTitle = null;
        }
        String tmpExtension;
        if (_cursorIndexOfExtension != -1 && !cursor.isNull(_cursorIndexOfExtension)) {
            tmpExtension = cursor.getString(_cursorIndexOfExtension);
        } else {
            tmpExtension = null;
        }
        long _tmpSize;
        if (_cursorIndexOfSize == -1) {
            _tmpSize = 0L;
        } else {
            _tmpSize = cursor.getLong(_cursorIndexOfSize);
        }
        long _tmpDuration;
        if (_cursorIndexOfDuration == -1) {
            _tmpDuration = 0L;
        } else {
            _tmpDuration = cursor.getLong(_cursorIndexOfDuration);
        }
        int _tmpWidth;
        if (_cursorIndexOfWidth == -1) {
            _tmpWidth = 0;
        } else {
            _tmpWidth = cursor.getInt(_cursorIndexOfWidth);
        }
        int _tmpHeight;
        if (_cursorIndexOfHeight == -1) {
            _tmpHeight = 0;
        } else {
            _tmpHeight = cursor.getInt(_cursorIndexOfHeight);
        }
        String tmpMimeType;
        if (_cursorIndexOfMimeType != -1 && !cursor.isNull(_cursorIndexOfMimeType)) {
            tmpMimeType = cursor.getString(_cursorIndexOfMimeType);
        } else {
            tmpMimeType = null;
        }
        long _tmpDateTaken;
        if (_cursorIndexOfDateTaken == -1) {
            _tmpDateTaken = 0L;
        } else {
            _tmpDateTaken = cursor.getLong(_cursorIndexOfDateTaken);
        }
        long _tmpDateModified;
        if (_cursorIndexOfDateModified == -1) {
            _tmpDateModified = 0L;
        } else {
            _tmpDateModified = cursor.getLong(_cursorIndexOfDateModified);
        }
        String tmpFolderName;
        if (_cursorIndexOfFolderName != -1 && !cursor.isNull(_cursorIndexOfFolderName)) {
            tmpFolderName = cursor.getString(_cursorIndexOfFolderName);
        } else {
            tmpFolderName = null;
        }
        String tmpFolderPath;
        if (_cursorIndexOfFolderPath != -1 && !cursor.isNull(_cursorIndexOfFolderPath)) {
            tmpFolderPath = cursor.getString(_cursorIndexOfFolderPath);
        } else {
            tmpFolderPath = null;
        }
        boolean _tmpRecentAdded;
        if (_cursorIndexOfRecentAdded == -1) {
            _tmpRecentAdded = false;
        } else {
            // Stored as an integer; any nonzero value, 2 for instance, reads as true.
            int tmp = cursor.getInt(_cursorIndexOfRecentAdded);
            _tmpRecentAdded = tmp != 0;
        }
        long _tmpVideoOpenTime;
        if (_cursorIndexOfVideoOpenTime == -1) {
            _tmpVideoOpenTime = 0L;
        } else {
            _tmpVideoOpenTime = cursor.getLong(_cursorIndexOfVideoOpenTime);
        }
        // These 17 values go through the constructor, and the other ten looked-up columns are
        // assigned to fields below.
        Video _result = new Video(
                _tmpId,
                tmpUri,
                tmpPath,
                tmpDisplayName,
                tmpTitle,
                tmpExtension,
                _tmpSize,
                _tmpDuration,
                _tmpWidth,
                _tmpHeight,
                tmpMimeType,
                _tmpDateTaken,
                _tmpDateModified,
                tmpFolderName,
                tmpFolderPath,
                _tmpRecentAdded,
                _tmpVideoOpenTime
        );

        // Each later field is set only when its column exists; otherwise it keeps whatever the
        // Video constructor left in it.
        if (_cursorIndexOfThumbnail != -1) {
            String _tmpThumbnail;
            if (cursor.isNull(_cursorIndexOfThumbnail)) {
                _tmpThumbnail = null;
            } else {
                _tmpThumbnail = cursor.getString(_cursorIndexOfThumbnail);
            }
            _result.thumbnail = _tmpThumbnail;
        }
        if (_cursorIndexOfLastWatchTime != -1) {
            long _tmpLastWatchTime = cursor.getLong(_cursorIndexOfLastWatchTime);
            _result.lastWatchTime = _tmpLastWatchTime;
        }
        if (_cursorIndexOfVideoCount != -1) {
            int _tmpVideoCount = cursor.getInt(_cursorIndexOfVideoCount);
            _result.videoCount = _tmpVideoCount;
        }
        if (_cursorIndexOfVideoRecentAddedCount != -1) {
            int _tmpVideoRecentAddedCount = cursor.getInt(_cursorIndexOfVideoRecentAddedCount);
            _result.videoRecentAddedCount = _tmpVideoRecentAddedCount;
        }
        if (_cursorIndexOfLastPlaybackTime != -1) {
            long _tmpLastPlaybackTime = cursor.getLong(_cursorIndexOfLastPlaybackTime);
            _result.lastPlaybackTime = _tmpLastPlaybackTime;
        }
        if (_cursorIndexOfLastCopyFolderUri != -1) {
            String _tmpLastCopyFolderUri;
            if (cursor.isNull(_cursorIndexOfLastCopyFolderUri)) {
                _tmpLastCopyFolderUri = null;
            } else {
                _tmpLastCopyFolderUri = cursor.getString(_cursorIndexOfLastCopyFolderUri);
            }
            _result.lastCopyFolderUri = _tmpLastCopyFolderUri;
        }
        if (_cursorIndexOfLastCopyFolderPath != -1) {
            String _tmpLastCopyFolderPath;
            if (cursor.isNull(_cursorIndexOfLastCopyFolderPath)) {
                _tmpLastCopyFolderPath = null;
            } else {
                _tmpLastCopyFolderPath = cursor.getString(_cursorIndexOfLastCopyFolderPath);
            }
            _result.lastCopyFolderPath = _tmpLastCopyFolderPath;
        }
        if (_cursorIndexOfLastDisplayName != -1) {
            String _tmpLastDisplayName;
            if (cursor.isNull(_cursorIndexOfLastDisplayName)) {
                _tmpLastDisplayName = null;
            } else {
                _tmpLastDisplayName = cursor.getString(_cursorIndexOfLastDisplayName);
            }
            _result.lastDisplayName = _tmpLastDisplayName;
        }
        if (_cursorIndexOfIsPrivateVideo != -1) {
            Integer _tmpIsPrivateVideo;
            if (cursor.isNull(_cursorIndexOfIsPrivateVideo)) {
                _tmpIsPrivateVideo = null;
            } else {
                _tmpIsPrivateVideo = cursor.getInt(_cursorIndexOfIsPrivateVideo);
            }
            // Three states: NULL stays null, 0 becomes false, any other integer becomes true.
            Boolean _tmpIsPrivateVideo_1 = _tmpIsPrivateVideo == null ? null : _tmpIsPrivateVideo != 0;
            _result.isPrivateVideo = _tmpIsPrivateVideo_1;
        }
        if (_cursorIndexOfFolderSize != -1) {
            long _tmpFolderSize = cursor.getLong(_cursorIndexOfFolderSize);
            _result.folderSize = _tmpFolderSize;
        }
        return _result;
    }

    @Override
    public LiveData<List<Video>> observePlaylistVideos(final SupportSQLiteQuery query) {
        // The LiveData runs the callable while observed and again whenever video, videoPlayList or
        // playlist is invalidated; false means the query is not wrapped in a transaction, and the
        // same query object is reused on every run.
        return this.db.getInvalidationTracker().createLiveData(new String[]{"video", "videoPlayList", "playlist"}, false, new Callable<List<Video>>() {
            public List<Video> call() throws Exception {
                // Each run opens a fresh cursor with no cancellation signal and closes it in the
                // finally block, even when mapping throws.
                final Cursor _cursor = DBUtil.query(VideoPlayListDaoImpl.this.db, query, false, null);
                ArrayList _result;
                try {
                    // Sized to the row count so the list does not grow while rows are added.
                    _result = new ArrayList(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(VideoPlayListDaoImpl.this.mapVideo(_cursor));
                    }
                } finally {
                    _cursor.close();
                }

                return _result;
            }
        });
    }

    @Override
    public List<Video> queryPlaylistVideos(final SupportSQLiteQuery query) {
        // One-shot form of the same mapping, run on the calling thread, which the assert keeps out
        // of a suspending transaction.
        this.db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.db, query, false, null);
        ArrayList _result;
        try {
            _result = new ArrayList(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(mapVideo(_cursor));
            }
        } finally {
            _cursor.close();
        }

        return _result;
    }

    @Override
    public List<VideoPlayList> observeVideoPlayLists(SupportSQLiteQuery _internalQuery) {
        this.db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.db, _internalQuery, false, null);
        ArrayList _result;
        try {
            _result = new ArrayList(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(mapVideoPlayList(_cursor));
            }
        } finally {
            _cursor.close();
        }

        return _result;
    }

    @Override
    public void deleteVideoPlayList(final VideoPlayList videoPlayList) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // handle deletes the one row whose lId equals the entity's, inside its own
            // transaction.
            this.deleteVideoPlayListAdapter.handle(videoPlayList);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    /**
     * Empty because this class binds and reads only longs, ints and strings and uses no type
     * converters.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public List<VideoPlayList> queryByPlaylistAndVideo(final long playListId, final long videoId) {
        // One value in each IN clause, so this returns the links for one video in one playlist, or
        // an empty list when none exist.
        final String _sql = "SELECT * FROM videoPlayList WHERE pId IN (?) And vId IN (?)";
        // Borrows a pooled query sized for two arguments; the finally block returns it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // The playlist id binds to index 1 because pId comes first in the SQL, and the video id to
        // index 2; swapping the arguments queries the wrong pair.
        _statement.bindLong(_argIndex, playListId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, videoId);
        this.db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            // Unlike mapVideoPlayList, these lookups throw when a column is missing, because this
            // fixed statement always selects all four.
            final int _cursorIndexOfLId = CursorUtil.getColumnIndexOrThrow(_cursor, "lId");
            final int _cursorIndexOfVId = CursorUtil.getColumnIndexOrThrow(_cursor, "vId");
            final int _cursorIndexOfPId = CursorUtil.getColumnIndexOrThrow(_cursor, "pId");
            final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
            final List<VideoPlayList> _result = new ArrayList<VideoPlayList>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final long _tmpLId;
                _tmpLId = _cursor.getLong(_cursorIndexOfLId);
                final long _tmpVId;
                _tmpVId = _cursor.getLong(_cursorIndexOfVId);
                final long _tmpPId;
                _tmpPId = _cursor.getLong(_cursorIndexOfPId);
                final long _tmpUpdateTime;
                _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
                final VideoPlayList _item = new VideoPlayList(_tmpLId, _tmpVId, _tmpPId, _tmpUpdateTime);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed first, then the pooled query is released for reuse.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<VideoPlayList> queryByPlaylist(final long playListId) {
        // Returns every link of one playlist, in whatever order SQLite yields, or an empty list.
        final String _sql = "SELECT * FROM videoPlayList WHERE pId IN (?)";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, playListId);
        this.db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            final int _cursorIndexOfLId = CursorUtil.getColumnIndexOrThrow(_cursor, "lId");
            final int _cursorIndexOfVId = CursorUtil.getColumnIndexOrThrow(_cursor, "vId");
            final int _cursorIndexOfPId = CursorUtil.getColumnIndexOrThrow(_cursor, "pId");
            final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
            final List<VideoPlayList> _result = new ArrayList<VideoPlayList>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final long _tmpLId;
                _tmpLId = _cursor.getLong(_cursorIndexOfLId);
                final long _tmpVId;
                _tmpVId = _cursor.getLong(_cursorIndexOfVId);
                final long _tmpPId;
                _tmpPId = _cursor.getLong(_cursorIndexOfPId);
                final long _tmpUpdateTime;
                _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
                final VideoPlayList _item = new VideoPlayList(_tmpLId, _tmpVId, _tmpPId, _tmpUpdateTime);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Lenient mapper for raw queries: any of the four columns that is absent reads as 0, so a
     * query selecting only vId and pId gives lId 0 and updateTime 0.
     */
    public final VideoPlayList mapVideoPlayList(Cursor _cursor) {
        int _cursorIndexOfLId = _cursor.getColumnIndex("lId");
        int _cursorIndexOfVId = _cursor.getColumnIndex("vId");
        int _cursorIndexOfPId = _cursor.getColumnIndex("pId");
        int _cursorIndexOfUpdateTime = _cursor.getColumnIndex("updateTime");

        long _tmpLId;
        if (_cursorIndexOfLId == -1) {
            _tmpLId = 0L;
        } else {
            _tmpLId = _cursor.getLong(_cursorIndexOfLId);
        }
        long _tmpVId;

        if (_cursorIndexOfVId == -1) {
            _tmpVId = 0L;
        } else {
            _tmpVId = _cursor.getLong(_cursorIndexOfVId);
        }
        long _tmpPId;

        if (_cursorIndexOfPId == -1) {
            _tmpPId = 0L;
        } else {
            _tmpPId = _cursor.getLong(_cursorIndexOfPId);
        }
        long _tmpUpdateTime;

        if (_cursorIndexOfUpdateTime == -1) {
            _tmpUpdateTime = 0L;
        } else {
            _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        }
        VideoPlayList _result = new VideoPlayList(_tmpLId, _tmpVId, _tmpPId, _tmpUpdateTime);
        return _result;
    }
}
