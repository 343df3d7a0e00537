package com.fenvaro.videostore.repository

import com.fenvaro.videostore.po.PlayList

fun deletePlayListsBlock(
    playLists: MutableList<PlayList>,
    dataSource: VideoDataSource
) {
    // Link rows go first, so no videoPlayList entry is left pointing at a deleted playlist.
    playLists.forEach {
        val videoPlayLists = dataSource.videoStoreDatabase.videoPlayListDao().getByPlayListId(it.id)
        dataSource.videoStoreDatabase.videoPlayListDao().delete(videoPlayLists)
    }
    dataSource.videoStoreDatabase.playListDao().delete(playLists)
}
