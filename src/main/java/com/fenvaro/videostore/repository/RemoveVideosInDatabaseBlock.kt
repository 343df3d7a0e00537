/*
 * Deletes the given video rows in bulk, then passes a copy of the list to
 * removeVideosDbAndDeleteThumbnails for per-video file and playlist-link cleanup.
 */
package com.fenvaro.videostore.repository

import com.fenvaro.videostore.po.Video
import java.util.ArrayList

suspend fun VideoDataSource.removeVideosInDatabase(
    videos: List<Video>,
    source: VideoDataSource
) {
    val ls= ArrayList(videos)
    source.videoStoreDatabase.videoDao().deleteVideoList(ls)
    source.removeVideosDbAndDeleteThumbnails(videos.toList())
}
