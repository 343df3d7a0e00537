/*
 * Declares the Room data-access interface for the videoPlayList link table, where each row ties a
 * video id (vId) to a playlist id (pId) under its own key lId with an updateTime. Fixed statements
 * insert, delete and look up links, while raw queries passed by callers read videos or links
 * across the three tables. Only observePlaylistVideos returns LiveData that runs again when video,
 * videoPlayList or playlist changes.
 */
package app.videostore.db;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.RawQuery;
import androidx.sqlite.db.SupportSQLiteQuery;

import com.fenvaro.videostore.po.PlayList;
import com.fenvaro.videostore.po.Video;
import com.fenvaro.videostore.po.VideoPlayList;

import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 播放列表视频数据访问接口（DAO）
 */
@Dao
public interface VideoPlayListDao {
    @Insert
    void insertVideoPlayList(@NotNull VideoPlayList videoPlayList);

    @Delete
    void deleteVideoPlayList(@NotNull VideoPlayList videoPlayList);

    @Delete
    void deleteVideoPlayLists(@NotNull Collection<VideoPlayList> deleteList);

    /**
     * A single bound value inside IN matches like equality, so this drops the video from every
     * playlist.
     */
    @Query("delete from videoPlayList where vId in (:videoId)")
    void deleteByVideo(long videoId);

    @Query("delete from videoPlayList where vId in (:videoId) and pId in (:playlistId)")
    void deleteByVideoAndPlaylist(long videoId, long playlistId);

    @NotNull
    @Query("SELECT * FROM videoPlayList WHERE pId IN (:playListId) And vId IN (:videoId)")
    List<VideoPlayList> queryByPlaylistAndVideo(long playListId, long videoId);

    @NotNull
    @Query("SELECT * FROM videoPlayList WHERE pId IN (:playListId)")
    List<VideoPlayList> queryByPlaylist(long playListId);

    /**
     * Runs once and returns a plain list; the caller's query decides which video columns come
     * back.
     */
    @NotNull
    @RawQuery(observedEntities = {Video.class, VideoPlayList.class, PlayList.class})
    List<Video> queryPlaylistVideos(@NotNull SupportSQLiteQuery query);

    /**
     * Runs once and returns a plain list rather than anything observable.
     */
    @NotNull
    @RawQuery(observedEntities = {Video.class, VideoPlayList.class, PlayList.class})
    List<VideoPlayList> observeVideoPlayLists(@NotNull SupportSQLiteQuery query);

    @NotNull
    @RawQuery(observedEntities = {Video.class, VideoPlayList.class, PlayList.class})
    LiveData<List<Video>> observePlaylistVideos(@NotNull SupportSQLiteQuery query);
}
