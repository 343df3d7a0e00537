/*
 * Removes videos from one playlist inside a database transaction, then emits Unit to the LiveData
 * scope and refreshes the playlist on the IO dispatcher.
 */
package com.fenvaro.videostore.repository

import androidx.lifecycle.LiveDataScope
import com.fenvaro.videostore.po.PlayList
import com.fenvaro.videostore.po.Video
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

suspend fun LiveDataScope<Unit>.removeVideoToPlayList(
    videos: List<Video>,
    source: VideoDataSource,
    playList: PlayList
) {
    val ls = ArrayList(videos)
    // All the per-video deletes commit in one transaction before emit(Unit) signals that the
    // removal is done.
    source.videoStoreDatabase.runInTransaction {
        source.removeVideosFromPlayList(ls, source, playList)
    }
    emit(Unit)
}

fun VideoDataSource.removeVideosFromPlayList(
    ls: ArrayList<Video>,
    source: VideoDataSource,
    playList: PlayList
) {
    for (i in ls.size - 1 downTo 0) {
        source.videoStoreDatabase.videoPlayListDao().deleteByVideoAndPlaylist(ls[i].id, playList.id)
    }
    // The refresh runs in its own coroutine, so it may finish after this function has returned.
    MainScope().launch(Dispatchers.IO) {
        refreshPlayListAfterRemove(source, playList)
    }
}
