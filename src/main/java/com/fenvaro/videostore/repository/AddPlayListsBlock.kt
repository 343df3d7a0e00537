/*
 * Adds a playlist with the given name only when no playlist of that name exists. It reports
 * through the LiveData scope: null on success, AddFailedException for a taken name, or the caught
 * exception.
 */
package com.fenvaro.videostore.repository

import androidx.lifecycle.LiveDataScope
import com.fenvaro.videostore.po.PlayList
import com.fenvaro.videostore.widget.exception.AddFailedException

suspend fun LiveDataScope<Exception?>.addPlayListsBlock(
    name: String,
    dataSource: VideoDataSource
) {
    try {
        // The object is built before the name check, so it takes its creation time even when it is
        // then thrown away.
        val playList = PlayList(name, System.currentTimeMillis())
        if (dataSource.videoStoreDatabase.playListDao().findByName(name) == null) {
            dataSource.videoStoreDatabase.playListDao().insert(playList)
            emit(null)
        } else {
            emit(AddFailedException())
        }
    } catch (e: Exception) {
        e.printStackTrace()
        this.emit(e)
    }
}
