/*
 * Parses a JSON array into videos with the type token. A null result from Gson leaves the helper's
 * list unchanged.
 */
package com.fenvaro.videoplayer

import com.fenvaro.video.videoplayercore.player.PlayerHelper
import com.fenvaro.videostore.po.Video
import com.google.gson.Gson

fun loadVideoList(json: String, helper: PlayerHelper) {
    val type = VideoListTypeToken().type
    val videos = Gson().fromJson<List<Video>>(json, type)
    if (videos != null) {
        helper.setVideoList(videos)
    }
}
