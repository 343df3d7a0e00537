/*
 * For each video, deletes the file at its path if that file exists, then removes the video row and
 * its playlist links.
 */
package com.fenvaro.videostore.repository

import com.fenvaro.videostore.po.Video
import java.io.File

suspend fun VideoDataSource.removeVideosDbAndDeleteThumbnails(
    videos: List<Video>,
    source: VideoDataSource
) {

    videos.forEach {
        val thumbnailFile = File(it.path)
        if (thumbnailFile.exists()) {
            thumbnailFile.delete()
        }
        source.videoStoreDatabase.videoDao().deleteVideo(it)
        source.videoStoreDatabase.videoPlayListDao().deleteByVideo(it.id)
    }
}
