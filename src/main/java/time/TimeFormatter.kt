/*
 * Formats millisecond durations as clock text: selectPattern picks the pattern that formatMillis
 * applies in GMT.
 */
package time

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object TimeFormatter {

    fun formatMillis(timeInMillis: Long, pattern: String?): String {
        val format = SimpleDateFormat(pattern, Locale.US)
        format.timeZone = TimeZone.getTimeZone("GMT")
        return format.format(Date(timeInMillis))
    }

    fun selectPattern(timeInMillis: Long): String {
        // 3600000 ms is 3600 s, giving "HH:mm:ss"; 59000 ms gives "mm:ss".
        return if (timeInMillis / 1000 >= 60 * 60) "HH:mm:ss" else "mm:ss"
    }
}
