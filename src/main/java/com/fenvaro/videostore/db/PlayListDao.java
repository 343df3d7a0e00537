/*
 * Room access to the playlist table. getAll is observable LiveData; the other reads return
 * directly. Both list queries put the newest createTime first. findById and findByName return null
 * when no row matches, and findByName takes only the first match.
 */
package com.fenvaro.videostore.db;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.RawQuery;
import androidx.room.Update;
import androidx.sqlite.db.SupportSQLiteQuery;

import com.fenvaro.videostore.po.PlayList;
import com.fenvaro.videostore.po.VideoPlayList;

import java.util.List;

@Dao
public interface PlayListDao {
    @Query("SELECT * FROM playlist ORDER BY createTime DESC")
    LiveData<List<PlayList>> getAll();

    @Query("SELECT * FROM playlist ORDER BY createTime DESC")
    List<PlayList> queryAllPlayLists();

    @Query("SELECT * FROM playlist WHERE pId = :id")
    PlayList findById(long id);

    @Query("SELECT * FROM playlist WHERE name = :name LIMIT 1")
    PlayList findByName(String name);

    @Insert
    long insert(PlayList playList);

    @Update
    int update(PlayList playList);

    @Delete
    int delete(PlayList playList);

    @Delete
    int delete(List<PlayList> playLists);

    @Query("UPDATE playlist SET name = :name WHERE pId = :id")
    int rename(long id, String name);

    /**
     * Runs any query built at runtime; observedEntities names both tables it may read.
     */
    @RawQuery(observedEntities = {PlayList.class, VideoPlayList.class})
    PlayList rawQuery(SupportSQLiteQuery query);
}
