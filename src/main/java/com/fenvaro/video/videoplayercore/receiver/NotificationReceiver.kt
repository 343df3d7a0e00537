/*
 * Routes broadcast actions for background audio to the running AudioPlayService. Each action calls
 * one or more service methods, and a few also update PlayerHelper.
 */
package com.fenvaro.video.videoplayercore.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.fenvaro.video.videoplayercore.player.PlayerHelper
import com.fenvaro.video.videoplayercore.service.AudioPlayService
import com.fenvaro.videostore.po.Video

/**
 * The background-audio actions (notification buttons, the library's "play as audio", renames and
 * exits), handed to the running AudioPlayService.
 */
class NotificationReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // With no service instance running, the broadcast is dropped.
        val service = AudioPlayService.getInstance() ?: return
        // Actions that match no branch are ignored.
        when (intent.action) {
            "com.fenvaro.videoconfig.CLICK_START_AUDIO_PLAY" -> {
                // The service flag is set first and the callbacks are registered next, so both are
                // in place before startPlay begins playback; progress updates start last.
                PlayerHelper.getInstance(context).isService = true
                service.registerPlayerCallbacks()
                PlayerHelper.getInstance(context).startPlay()
                service.startProgressUpdates()
            }
            "com.fenvaro.videoconfig.CLICK_NOTIFICATION_START_OR_RESUME" -> service.show()
            "com.fenvaro.videoconfig.CLICK_NOTIFICATION_PAUSE" -> service.stop()
            "com.fenvaro.videoconfig.CLICK_NOTIFICATION_NEXT" -> service.exit()
            "com.fenvaro.videoconfig.CLICK_NOTIFICATION_PREV" -> service.enter()
            "com.fenvaro.videoconfig.MSG_VIDEO_RENAME" -> service.onVideoRenamed(
                intent.getParcelableExtra<Video>(AudioPlayService.VIDEO_KEY),
                intent.getStringExtra(AudioPlayService.NAME_KEY)
            )
            "com.fenvaro.videoconfig.CLICK_NOTIFICATION" -> service.openMainScreen()
            "com.fenvaro.videoconfig.MSG_PLAYER_START" -> service.startProgressUpdates()
            "com.fenvaro.videoconfig.MSG_EXIT_NOTIFICATION",
            "com.fenvaro.videoconfig.MSG_EXIT_AUDIO_PLAY" -> service.stopPlayback()
        }
    }
}
