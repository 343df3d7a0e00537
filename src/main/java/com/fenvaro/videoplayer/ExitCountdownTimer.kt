/*
 * Counts down once per second, writing the remaining milliseconds into the activity's player
 * helper. When it finishes, it notifies the helper, clears the player and closes the activity.
 */
package com.fenvaro.videoplayer

import android.os.CountDownTimer

class ExitCountdownTimer(millisInFuture: Long, val activity:VideoPlayerActivity) : CountDownTimer(millisInFuture, 1000) {
    override fun onTick(remainingMillSeconds: Long) {
        VideoPlayerActivity.getPlayerHelper(activity)?.let {
            it.remainingTime = remainingMillSeconds
        }
    }

    override fun onFinish() {
        // The helper is looked up before clearPlayer runs, so onTimerFinish still reaches it.
        val playerHelper = VideoPlayerActivity.getPlayerHelper(activity)
        playerHelper?.onTimerFinish()
        VideoPlayerActivity.clearPlayer(activity)
        activity.finish()
    }
}
