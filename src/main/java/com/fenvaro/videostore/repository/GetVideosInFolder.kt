/*
 * Gathers the stored videos of each folder path into one list and emits it once; a repeated path
 * adds its videos twice.
 */
package com.fenvaro.videostore.repository

import androidx.lifecycle.LiveDataScope
import com.fenvaro.videostore.po.Video

internal suspend fun LiveDataScope<List<Video>>.getVideosInFolder(
    folderPaths: List<String>,
    source: VideoDataSource
) {
    val oldest = mutableListOf<Video>()
    folderPaths.forEach {
        oldest.addAll(source.videoStoreDatabase.videoDao().queryByFolderPath(it))
    }
    emit(oldest)
}
