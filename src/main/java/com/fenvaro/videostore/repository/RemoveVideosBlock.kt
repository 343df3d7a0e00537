/*
 * Deletes the playlist links of each video by id, then deletes the video rows themselves with one
 * DAO call.
 */
package com.fenvaro.videostore.repository

import com.fenvaro.videostore.po.Video
import java.util.ArrayList

suspend fun VideoDataSource.removeVideos(
    videos: List<Video>,
    source: VideoDataSource
) {

    videos.forEach {
        source.videoStoreDatabase.videoPlayListDao().deleteByVideo(it.id)
    }
    val ls= ArrayList(videos)
    source.videoStoreDatabase.videoDao().deleteVideoList(ls)
}
