/*
 * Stamps a video with the current open time in epoch milliseconds, then passes it to the DAO's
 * removeVideo.
 */
package com.fenvaro.video.videoplayercore.player

import com.fenvaro.videostore.db.VideoStoreDatabase
import com.fenvaro.videostore.po.Video

internal suspend fun updateRecentVideo(video: Video, helper: PlayerHelper) {
    video.openTime = System.currentTimeMillis()
    VideoStoreDatabase.getInstance(helper.context).videoDao().removeVideo(video)
}
