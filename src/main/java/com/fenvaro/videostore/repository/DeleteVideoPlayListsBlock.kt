/*
 * Removes the links between the given videos and one playlist, leaving the video and playlist rows
 * in place.
 */
package com.fenvaro.videostore.repository

import androidx.sqlite.db.SimpleSQLiteQuery
import com.fenvaro.videostore.po.PlayList
import com.fenvaro.videostore.po.Video

fun deleteVideoPlayListsBlock(
    videos: List<Video>,
    playList: PlayList,
    dataSource: VideoDataSource
) {
    videos.forEach {
        // The query joins video, videoPlayList and playlist, filtered on both ids, which are
        // appended as numbers. Its result is passed straight to deleteVideoPlayLists.
        val sql = "select * from video left join videoPlayList on video.video_id=videoPlayList.vId left join playlist on videoPlayList.pId=playlist.pId where playlist.pId = " + playList.id + " and video.video_id = " + it.id
        val query = SimpleSQLiteQuery(
            sql
        )
        val videoPlayLists = dataSource.videoStoreDatabase.videoPlayListDao().observeVideoPlayLists(query)
        dataSource.videoStoreDatabase.videoPlayListDao().deleteVideoPlayLists(videoPlayLists)
    }
}
