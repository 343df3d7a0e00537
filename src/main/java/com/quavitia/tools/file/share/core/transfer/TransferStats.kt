/*
 * Tracks the total bytes expected and the bytes done from two separate progress sources. From
 * these it derives a percentage and formatted average and current speeds. Each speed shown is the
 * larger of its two sources.
 */
package com.quavitia.tools.file.share.core.transfer

import com.quavitia.tools.file.share.data.TransferData
import com.quavitia.tools.file.share.helper.formatSpeed
import kotlin.math.max
import kotlin.math.min

class TransferStats {

  /**
   * Grows and shrinks as data is added or removed, and serves as the denominator of the
   * percentage.
   */
  var totalBytes = 0L
  var sessionBytes = 0L
  private var sessionMillis = 0L
  private var avgSpeed = 0.0

  /**
   * 当前即时速度
   */
  private var curSpeed = 0.0
  private var bytesDone = 0L
  private var millisElapsed = 0L
  private var avgSpeedAlt = 0.0
  private var curSpeedAlt = 0.0

  fun addOutgoing(data: TransferData) {
    totalBytes += data.size
  }

  fun addIncoming(tmp: TransferData) {
    totalBytes += tmp.size
  }

  fun addBytes(size: Long) {
    totalBytes += size
  }

  fun removeOutgoing(tmp: TransferData) {
    totalBytes -= tmp.size
  }

  fun removeIncoming(tmp: TransferData) {
    totalBytes -= tmp.size
  }

  fun recordProgress(consumedMillis: Long, consumedBytes: Long) {
    bytesDone += consumedBytes
    millisElapsed += consumedMillis
    // Speeds, in bytes per second, update only when both inputs are positive. For example, 3000
    // bytes over 1500 ms give a current speed of 2000.
    if (consumedBytes > 0 && consumedMillis > 0) {
      avgSpeedAlt = bytesDone.toDouble() / (millisElapsed.toDouble() / 1000.0)
      curSpeedAlt = consumedBytes.toDouble() / (consumedMillis.toDouble() / 1000.0)
    }
  }

  fun recordSession(consumedMillis: Long, consumedBytes: Long) {
    sessionBytes += consumedBytes
    sessionMillis += consumedMillis
    if (consumedBytes > 0 && consumedMillis > 0) {
      avgSpeed = sessionBytes.toDouble() / (sessionMillis.toDouble() / 1000.0)
      curSpeed = consumedBytes.toDouble() / (consumedMillis.toDouble() / 1000.0)
    }
  }

  // ---- Derived getters ----
  private fun getProgressBytes(): Long =
      if ((sessionBytes + bytesDone) > totalBytes) sessionBytes + bytesDone else totalBytes

  fun getSafeTotal(): Long = max(getProgressBytes(), 1L)

  fun getBytesDone(): Long = min(sessionBytes + bytesDone, totalBytes)

  /**
   * 百分比 范围 2 -100
   */
  fun getPercent(): Int {
    // A total of 1000 with 500 done gives 50. Nothing done, or a zero total, gives the floor of 2.
    // 1200 done against a total of 1000 gives 1000/1200, so 83.
    return max(2.0, getBytesDone().toDouble() / getSafeTotal() * 100).toInt()
  }

  fun formatAvgSpeed(): String {
    return formatSpeed(max(avgSpeed, avgSpeedAlt))
  }

  fun formatCurSpeed(): String {
    return formatSpeed(max(curSpeed, curSpeedAlt))
  }

  /**
   * 已经不再使用
   */
  private fun refreshSpeeds() {
    if (avgSpeed == 0.0) {
      formatSpeed(avgSpeed)
      return
    }
    if (avgSpeedAlt == 0.0) {
      formatSpeed(avgSpeedAlt)
      return
    }
    formatSpeed(avgSpeedAlt / 2 + avgSpeed / 2)
  }


  companion object {
    const val CHUNK_SIZE = 1500
  }
}
