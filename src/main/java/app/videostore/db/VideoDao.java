/*
 * Declares the Room data-access interface for the video table. Fixed SQL statements read, update
 * and delete rows by id, uri, folder or display name. Caller-built raw queries back LiveData lists
 * that run again whenever the video table changes. The update methods write the timestamp columns
 * video_open_time, last_playback_time and last_watch_time, and the recent and latest queries read
 * them back. Methods returning int report how many rows they changed, and DefaultImpls supplies a
 * fallback limit of 50 for queryRecentList.
 */
package app.videostore.db;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.RawQuery;
import androidx.room.Update;
import androidx.sqlite.db.SupportSQLiteQuery;

import com.fenvaro.videostore.po.Video;

import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 视频数据访问层，提供对 SQLite 数据库的视频表的访问。
 * <p>
 * 该接口定义了对视频数据的增、删、改、查等操作。
 */
@Dao
public interface VideoDao {
    @NotNull
    @Query("SELECT * FROM video")
    List<Video> queryAll();

    /**
     * Returns null when no row has this id.
     */
    @Nullable
    @Query("SELECT * FROM video WHERE video_id = :videoId")
    Video queryVideoById(long videoId);

    @Insert
    void insert(@NotNull Video drawingVideo);

    /**
     * Empties the whole table and returns how many rows were removed.
     */
    @Query("DELETE FROM video")
    int clearVideos();

    @NotNull
    @Query("SELECT * FROM video WHERE folder_path = :folderPath")
    List<Video> queryByFolderPath(@NotNull String folderPath);

    /**
     * Rewrites both folder columns of a single row together; returns 0 when no row has the id.
     */
    @Query("UPDATE video SET folder_name = :newFolderName,folder_path = :newFolderPath WHERE video_id = :videoId ")
    int updateFolder(long videoId, @NotNull String newFolderName, @NotNull String newFolderPath);

    @Query("DELETE FROM video WHERE folder_path = :folderPath")
    int deleteByFolderPath(@NotNull String folderPath);

    @Query("SELECT * FROM video WHERE uri = :uriString")
    @Nullable
    Video findByUriString(@NotNull String uriString);

    /**
     * Fills in probed metadata for one row in a single statement, and the thumbnail string is
     * stored exactly as passed.
     */
    @Query("UPDATE video SET duration = :duration, width = :width, height = :height, thumbnail = :thumbnail WHERE video_id = :id")
    int updateMetadata(long id, long duration, int width, int height, @NotNull String thumbnail);

    /**
     * The cutoff is inclusive, and only rows whose is_private_video equals 0 pass, so rows holding
     * NULL in that column are left out as well as private ones.
     */
    @Query("SELECT * FROM video WHERE date_taken >= :thirtyDaysAgo and is_private_video = 0")
    @NotNull
    List<Video> querySince(long thirtyDaysAgo);

    /**
     * Room re-runs the caller's query and pushes a new list whenever the video table is written;
     * the four observe methods differ only in name.
     */
    @RawQuery(observedEntities = Video.class)
    @NotNull
    LiveData<List<Video>> observeVideos(@NotNull SupportSQLiteQuery query);

    @RawQuery(observedEntities = Video.class)
    @NotNull
    LiveData<List<Video>> observeVideoList(@NotNull SupportSQLiteQuery query);

    /**
     * Writes every field of the given entity back to the row with the same primary key; no row is
     * deleted, and the count of updated rows is returned.
     */
    @Update
    int removeVideo(@NotNull Video video);

    @Query("UPDATE video SET title = :title, display_name = :displayName, path = :path WHERE video_id = :id")
    int updateTitleAndName(long id, @NotNull String title, @NotNull String displayName, @NotNull String path);

    /**
     * The time comes first and the id second, the reverse of updateTitleAndName's order.
     */
    @Query("UPDATE video SET last_watch_time = :playTimeMs WHERE video_id = :id")
    int updateLastWatchTime(long playTimeMs, long id);

    @RawQuery(observedEntities = Video.class)
    @NotNull
    LiveData<List<Video>> observeVideoItems(@NotNull SupportSQLiteQuery query);

    /**
     * The subquery takes the maximum over all rows whatever their flag, so a row comes back only
     * when the single most recently played video also has the requested flag; otherwise the result
     * is null.
     */
    @Query("SELECT * FROM video WHERE is_private_video= :isEncryptedVideo AND last_playback_time = (SELECT max(last_playback_time) FROM video) ")
    @Nullable
    Video queryPrivateLatest(int isEncryptedVideo);

    /**
     * LIMIT 1,1 is offset 1, count 1: with played times 300, 200 and 100 it skips 300 and returns
     * the row at 200, and it returns null when fewer than two rows have been played.
     */
    @Query("SELECT * FROM video WHERE last_playback_time > 0 Order By last_playback_time DESC limit 1,1 ")
    @Nullable
    Video queryLatestPlayed();

    @Query("UPDATE video SET last_playback_time = :playBackTimeMs WHERE video_id = :id")
    int updatePlaybackTime(long playBackTimeMs, long id);

    @RawQuery(observedEntities = Video.class)
    @NotNull
    LiveData<List<Video>> observeVideoRows(@NotNull SupportSQLiteQuery query);

    @Nullable
    @Query("SELECT * FROM video WHERE uri = :uriString")
    Video findByUri(@NotNull String uriString);

    /**
     * Only opened (time above 0) non-private rows count, newest first, capped at limit.
     */
    @NotNull
    @Query("SELECT * FROM video WHERE video_open_time >0 and is_private_video = 0 ORDER BY video_open_time DESC LIMIT :limit")
    List<Video> queryRecentList(int limit);

    @Delete
    int deleteVideo(@NotNull Video video);

    @Query("SELECT * FROM video WHERE folder_name = :folderName")
    @NotNull
    List<Video> queryByFolderName(@NotNull String folderName);

    /**
     * Null on an empty table, because SQL max over no rows yields NULL.
     */
    @Query("SELECT max(last_playback_time) FROM video")
    @Nullable
    Long maxLastPlaybackTime();

    @Query("UPDATE video SET video_open_time=:openTime WHERE video_id=:id")
    int updateOpenTime(long openTime, long id);

    @Query("SELECT video_open_time FROM video WHERE video_id = :id")
    long queryOpenTime(long id);

    @Query("SELECT * FROM video WHERE display_name = :name")
    @NotNull
    List<Video> queryByDisplayName(@NotNull String name);

    /**
     * Room binds the boolean as 1 or 0, the values the private filters elsewhere compare against.
     */
    @Query("UPDATE video SET is_private_video = :isEncryptedVideo WHERE video_id = :id")
    int updatePrivateFlag(long id, boolean isEncryptedVideo);

    /**
     * Same statement as queryVideoById but declared non-null, so callers rely on the id existing.
     */
    @Query("SELECT * FROM video WHERE video_id = :videoId")
    @NotNull
    Video queryVideoDetails(long videoId);

    @Query("SELECT * FROM video WHERE is_private_video = 1")
    @NotNull
    List<Video> queryPrivateVideos();

    @Delete
    int deleteVideoList(@NotNull Collection<? extends Video> deleteVideos);

    @Query("UPDATE video SET video_open_time = 0 WHERE video_id=:id")
    int resetOpenTime(long id);

    /**
     * Zeroes every row's open time, so queryRecentList returns an empty list until updateOpenTime
     * sets a value again.
     */
    @Query("UPDATE video SET video_open_time = 0")
    int resetAllOpenTimes();

    /**
     * Supplies the default limit for queryRecentList when a caller leaves it out.
     */
    final class DefaultImpls {
        /**
         * 查询最近视频列表。
         *
         * @param limit 限制返回数量，默认为 50
         * @return 最近打开的视频列表
         */
        public static List queryRecentList(VideoDao dao,
                                           int limit,
                                           int mask,
                                           Object d) {
            // A non-null last argument is rejected with UnsupportedOperationException before any
            // query runs.
            if (d != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: queryRecentList");
            } else {
                // Bit 1 of mask marks limit as omitted: mask 1 with limit 7 queries 50 rows, mask
                // 0 with limit 7 queries 7.
                if ((mask & 1) != 0) {
                    limit = 50;
                }

                return dao.queryRecentList(limit);
            }
        }
    }
}
