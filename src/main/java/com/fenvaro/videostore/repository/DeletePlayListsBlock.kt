/*
 * Deletes the given playlists. Each playlist's video links are removed from the join table first,
 * and then all the playlist rows are removed in one call.
 */
package com.fenvaro.videostore.repository

import com.fenvaro.videostore.po.PlayList

fun deletePlayListsBlock(
    playLists: MutableList<PlayList>,
    dataSource: VideoDataSource
) {
    playLists.forEach {
        val videoPlayLists = dataSource.videoStoreDatabase.videoPlayListDao().queryByPlaylist(it.id)
        dataSource.videoStoreDatabase.videoPlayListDao().deleteVideoPlayLists(videoPlayLists)
    }
    dataSource.videoStoreDatabase.playListDao().delete(playLists)
}
