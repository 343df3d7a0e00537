package com.almero.tfiletransporter.transferproto.filetransfer

import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Turns the progress handed in by updateCurrentSize() into a speed text once a second between
 * start() and stop(); reset() starts over for a new file.
 */
class SpeedCalculator {
    companion object {
        interface SpeedUpdateListener {
            fun onSpeedUpdated(progress: Long, speedString: String)
        }

        fun speedString(bytesPerSecond: Long): String = when {
            bytesPerSecond >= 1024L * 1024 -> String.format("%.1f MB/s", bytesPerSecond / 1024.0 / 1024.0)
            bytesPerSecond >= 1024L -> String.format("%.1f KB/s", bytesPerSecond / 1024.0)
            else -> "$bytesPerSecond B/s"
        }
    }

    private val listeners = CopyOnWriteArrayList<SpeedUpdateListener>()
    @Volatile private var current = 0L
    @Volatile private var last = 0L
    private var timer: Timer? = null

    fun addSpeedListener(listener: SpeedUpdateListener) {
        listeners.add(listener)
    }

    /** Start. */
    @Synchronized
    fun start() {
        if (timer != null) return
        timer = Timer(true).apply {
            scheduleAtFixedRate(object : TimerTask() {
                override fun run() = tick()
            }, 1000, 1000)
        }
    }

    internal fun tick() {
        val now = current
        val speed = (now - last).coerceAtLeast(0L)
        last = now
        val text = speedString(speed)
        listeners.forEach { it.onSpeedUpdated(now, text) }
    }

    /** Stop. */
    @Synchronized
    fun stop() {
        timer?.cancel()
        timer = null
    }

    /** The bytes done so far of the current file. */
    fun updateCurrentSize(progress: Long) {
        current = progress
    }

    /** A new file starts. */
    fun reset() {
        current = 0L
        last = 0L
    }
}
