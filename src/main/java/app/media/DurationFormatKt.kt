/*
 * Formats milliseconds as "mm:ss", or as "h:mm:ss" from one hour up, so 65,000 gives "01:05" and
 * 3,725,000 gives "1:02:05".
 */
package app.media

import java.util.Formatter
import java.util.Locale

/**
 * 毫秒转成真实时间,格式化输出
 */
fun formatElapsedTime(milliseconds: Long): String {
    // Zero, negative values and spans of a full day or more all fall back to "00:00".
    if (milliseconds <= 0 || milliseconds >= 24 * 60 * 60 * 1000) {
        return "00:00"
    }
    val totalSeconds = milliseconds / 1000
    val seconds = totalSeconds % 60
    val minutes = totalSeconds / 60 % 60
    val hours = totalSeconds / 3600
    val stringBuilder = StringBuilder()
    val mFormatter = Formatter(stringBuilder, Locale.getDefault())
    return if (hours > 0) {
        mFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString()
    } else {
        mFormatter.format("%02d:%02d", minutes, seconds).toString()
    }
}
