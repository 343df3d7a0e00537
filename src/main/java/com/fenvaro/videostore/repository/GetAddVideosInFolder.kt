/*
 * Emits one list of the stored videos of all given folder paths, concatenated in path order; no
 * paths emits an empty list.
 */
package com.fenvaro.videostore.repository

import androidx.lifecycle.LiveDataScope
import com.fenvaro.videostore.po.Video

internal suspend fun LiveDataScope<List<Video>>.getAddVideosInFolder(
    folderPaths: List<String>,
    source: VideoDataSource
) {
    val oldest = mutableListOf<Video>()
    folderPaths.forEach {
        oldest.addAll(source.videoStoreDatabase.videoDao().queryByFolderPath(it))
    }
    emit(oldest)
}
