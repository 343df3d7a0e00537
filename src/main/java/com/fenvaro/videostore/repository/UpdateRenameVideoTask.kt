package com.fenvaro.videostore.repository

import com.fenvaro.videostore.po.Video
import java.io.File

/**
 * Writes a rename that the system already carried out (after the user granted the write request)
 * into the video table: the new title, "title.extension" as display name, and the new path.
 */
internal fun updateRenameVideoTask(title: String, video: Video, source: VideoDataSource) {
    val newFullName = title + "." + video.extension
    val newFile = File(video.folderPath, newFullName)
    source.videoStoreDatabase.videoDao().updateTitleAndName(video.id, title, newFullName, newFile.path)
}
