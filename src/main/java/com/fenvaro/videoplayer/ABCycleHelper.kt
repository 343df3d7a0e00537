/*
 * Holds one process-wide A-B repeat state for the player: the current video, whether the A and B
 * points are set, each point's playing position and its position as a fraction of duration, plus
 * mute and pause flags. Callers share the single object from getInstance and clear it with reset.
 */
package com.fenvaro.videoplayer

import com.fenvaro.videostore.po.Video

class ABCycleHelper {
    var video: Video? = null
    var aLoop = false
    var bLoop = false

    var aProgress: Double = 0.0
        private set
        get

    var bProgress: Double = 0.0
        private set

    var aPlayingPosition: Int = 0

    var bPlayingPosition: Int = 0

    var muted:Boolean = false

    var paused:Boolean = false

    /**
     * Puts every field back to its initial value, so the shared instance carries nothing over to
     * the next video.
     */
    fun reset() {
        video = null
        aLoop = false
        bLoop = false
        aProgress = 0.0
        bProgress = 0.0
        aPlayingPosition = 0
        bPlayingPosition = 0
        muted = false
        paused = false
    }

    /**
     * Stores the A point as a fraction of the duration, for example a=30000 with dur=120000 gives
     * 0.25. A zero position gives 0.0 without dividing.
     */
    fun setAProgress(a: Int, dur: Int) {
        aProgress = if (a == 0) 0.0 else a.toDouble() / dur.toDouble()
    }

    fun setBProgress(b: Int, dur: Int) {
        bProgress = if (b == 0) 0.0 else b.toDouble() / dur.toDouble()
    }

    override fun toString(): String {
        return "ABCycleHelper( isALoop=$aLoop, isBLoop=$bLoop, aProgress=$aProgress, bProgress=$bProgress, aPlayingPosition=$aPlayingPosition, bPlayingPosition=$bPlayingPosition)"
    }

    companion object {

        @Volatile
        private var instance: ABCycleHelper? = null

        fun getInstance(): ABCycleHelper? {
            if (instance == null) {
                synchronized(ABCycleHelper::class.java) {
                    if (instance == null) {
                        instance =
                            ABCycleHelper()
                    }
                }
            }
            return instance
        }
    }
}
