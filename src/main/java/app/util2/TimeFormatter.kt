package app.util2

import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Converts millisecond durations to clock-style text and parses H:MM:SS text back to milliseconds.
 * Locale.US keeps the digit format the same on every device.
 */
object TimeFormatter {

    private val SECOND_MILLIS = TimeUnit.SECONDS.toMillis(1)
    private val MINUTE_MILLIS = TimeUnit.MINUTES.toMillis(1)
    private val HOUR_MILLIS = TimeUnit.HOURS.toMillis(1)

    /**
     * Hours are not wrapped, so 3723000 ms gives 1:02:03 and 90000000 ms gives 25:00:00.
     */
    fun formatDuration(duration: Long): String {
        val secondsPart = duration / SECOND_MILLIS % 60
        val minutePart = duration / MINUTE_MILLIS % 60
        val hourPart = duration / HOUR_MILLIS
        return String.format(Locale.US, "%01d:%02d:%02d", hourPart, minutePart, secondsPart)
    }

    /**
     * Minutes wrap at 60, so hours drop out: 3723000 ms gives 02:03.
     */
    fun formatMinutesSeconds(duration: Int): String {
        val minute = duration / 1000 / 60 % 60
        val second = duration / 1000 % 60
        return String.format(Locale.US, "%02d:%02d", minute, second)
    }

    /**
     * Total whole seconds without wrapping: 75000 gives 75.
     */
    fun formatSeconds(duration: Int): String {
        val second = duration / 1000
        return String.format(Locale.US, "%02d", second)
    }

    /**
     * Returns -1 for null, empty, NOT_IMPLEMENTED, a part count other than three, or any part that
     * fails to parse. Seconds may carry a fraction: 1:02:03.5 gives 3600000 + 120000 + 3500 =
     * 3723500.
     */
    fun parseToMillis(duration: String?): Int {
        if (duration.isNullOrEmpty() || duration == "NOT_IMPLEMENTED")
            return -1
        val values = duration.split(':')
        if (values.size != 3)
            return -1
        val hourValue = values[0].toIntOrNull() ?: return -1
        val minuteValue = values[1].toIntOrNull() ?: return -1
        val secondValue = values[2].toFloatOrNull() ?: return -1
        return (hourValue * HOUR_MILLIS + minuteValue * MINUTE_MILLIS +
                secondValue * SECOND_MILLIS).toInt()
    }
}
