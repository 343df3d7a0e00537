package com.fenvaro.videostore.repository

import com.fenvaro.videostore.po.Video

/**
 * Marks videos whose originals were removed (after the user confirmed the delete request) as
 * private videos kept in [folder] (the copy's path), the same way encryptedDeleteVideo does below API 30.
 */
internal fun updateEncryptedVideoTask(videos: List<Video>, folder: String, source: VideoDataSource) {
    val videoDao = source.videoStoreDatabase.videoDao()
    videos.forEach {
        it.isPrivate = true
        it.originalName = it.name
        it.originalPath = it.path
        // The file now lives at the copy; moving it out reads it from there.
        it.path = folder
        it.folderPath = folder
        it.folderName = folder
        if (videoDao.queryVideoById(it.id) == null) videoDao.insert(it) else videoDao.removeVideo(it)
    }
}
