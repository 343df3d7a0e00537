/*
 * Reads every private_video row at once and deletes rows by video_id, returning how many rows were
 * removed.
 */
package com.fenvaro.videostore.db;

import androidx.room.Dao;
import androidx.room.Query;

import com.fenvaro.videostore.po.PrivateVideo;

import java.util.List;

@Dao
public interface PrivateVideoDao {
    @Query("SELECT * FROM private_video")
    List<PrivateVideo> queryAll();

    @Query("DELETE FROM private_video WHERE video_id = :videoId")
    int deleteById(long videoId);
}
