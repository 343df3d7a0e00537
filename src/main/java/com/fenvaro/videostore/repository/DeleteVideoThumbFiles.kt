/*
 * Looks up the stored videos of every given folder path and deletes each one's thumbnail file from
 * disk when it exists.
 */
package com.fenvaro.videostore.repository

import com.fenvaro.videostore.po.Video
import java.io.File

internal fun deleteVideoThumbFiles(source: VideoDataSource, folderPaths: List<String>) {
    val videoList = mutableListOf<Video>()
    folderPaths.forEach { videoList.addAll(source.videoStoreDatabase.videoDao().queryByFolderPath(it)) }
    videoList.forEach {
        val thumbFile = File(it.thumbnailPath)
        if (thumbFile.exists()) thumbFile.delete()
    }
}
