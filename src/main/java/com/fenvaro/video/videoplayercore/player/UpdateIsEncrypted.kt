/*
 * Saves a video's private flag to the database, turning a null flag into false first.
 */
package com.fenvaro.video.videoplayercore.player

import com.fenvaro.videostore.db.VideoStoreDatabase
import com.fenvaro.videostore.po.Video

internal suspend fun updateIsEncrypted(video: Video, helper: PlayerHelper) {
    // The change is made on the passed Video itself, so the caller's object also ends up false.
    if (video.isPrivateVideo == null) {
        video.isPrivateVideo = false
    }
    VideoStoreDatabase.getInstance(helper.context).videoDao().updatePrivateFlag(
        video.id,
        video.isPrivateVideo
    )
}
