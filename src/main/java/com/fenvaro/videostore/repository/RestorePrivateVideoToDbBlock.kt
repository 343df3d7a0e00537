/*
 * Moves private videos back into the main video table. Entries missing from that table are
 * inserted and their private rows are deleted. Entries already present take the private favorite
 * flag and are passed to removeVideo.
 */
package com.fenvaro.videostore.repository

import com.fenvaro.videostore.po.Video
import java.util.LinkedHashMap

suspend fun VideoDataSource.restorePrivateVideoToDB(source: VideoDataSource) {
    val videos = source.videoStoreDatabase.privateVideoDao().queryAll()
    // Indexing the existing videos by id lets each private video find its match with a single map
    // lookup.
    val videoStoreVideoMap = LinkedHashMap<Long, Video>()
    source.videoStoreDatabase.videoDao().queryAll().forEach {
        videoStoreVideoMap[it.id] = it
    }
    for (video in videos) {
        video.restored = true
        val videoStoreVideoExist = videoStoreVideoMap[video.videoId]
        if (videoStoreVideoExist == null) {
            source.videoStoreDatabase.videoDao().insert(Video(video))
            source.videoStoreDatabase.privateVideoDao().deleteById(video.videoId)
        } else {
            videoStoreVideoExist.isFavorite = video.isFavorite == true
            source.videoStoreDatabase.videoDao().removeVideo(videoStoreVideoExist)
        }
    }
}
