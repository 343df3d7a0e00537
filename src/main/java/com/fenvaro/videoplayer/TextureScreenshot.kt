/*
 * Captures a frame only when the render view is a TextureView, which can supply a bitmap. Any
 * other view is skipped.
 */
package com.fenvaro.videoplayer

import android.view.TextureView
import com.fenvaro.video.videoplayercore.player.PlayerHelper

fun saveTextureScreenshot(helper: PlayerHelper, activity: VideoPlayerActivity) {
    val surfaceView = helper.getRenderView()
    if (surfaceView is TextureView) {
        VideoPlayerActivity.saveScreenshot(activity, surfaceView.bitmap)
    }
}
