/*
 * Delegates to the data source's updatePlayListInfo to refresh the given playlist.
 */
package com.fenvaro.videostore.repository

import com.fenvaro.videostore.po.PlayList

internal suspend fun refreshPlayListAfterRemove(source: VideoDataSource, playList: PlayList) {
    source.updatePlayListInfo(playList)
}
