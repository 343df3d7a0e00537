/*
 * Turns epoch-millisecond timestamps and durations into display strings and calendar comparisons,
 * as extension members that work only inside this object's scope or after they are imported.
 * Formatting uses DateFormatUtils patterns in the default time zone and locale. The comparison
 * methods compare the receiver with the current clock. To do so they write into two shared Date
 * fields before reading them, and only some members carry @Synchronized, which locks on this
 * object.
 */
package app.gallery.utils

import android.text.TextUtils
import org.apache.commons.lang3.time.DateFormatUtils
import org.apache.commons.lang3.time.DateUtils
import java.text.DecimalFormat
import java.util.Calendar
import java.util.Date

object DateTimeUtils {
    /**
     * 86,400,000 milliseconds, computed in Int, where it fits, and then widened to Long.
     */
    const val MILLIS_PER_DAY = (24 * 60 * 60 * 1000).toLong()

    // 比较时使用，不需要创建就new对象
    private val currentDate = Date()
    /**
     * The comparison methods reuse these, and each call overwrites both times before reading them,
     * so a value only has meaning within one call.
     */
    private val compareDate = Date()

    /**
     * Integer division truncates, so 1.5 days of millis (129,600,000) gives 1, and negative spans
     * truncate toward zero.
     */
    val Long.toDays: Int
        get() = (this / 1000 / 3600 / 24).toInt()

    /**
     * Int times Long gives Long, so 3.daysAgoMillis is now minus 259,200,000 with no Int overflow.
     */
    val Int.daysAgoMillis: Long
        get() = System.currentTimeMillis() - (this * MILLIS_PER_DAY)

    val Long.formatTime: String
        get() = DateFormatUtils.format(this, "HH:mm")

    val Long.formatDateTime: String
        get() = DateFormatUtils.format(this, "yyyy/MM/dd HH:mm:ss")

    val Long.formatDateMonthDayYear: String
        @Synchronized get() = DateFormatUtils.format(this, "MMM dd, yyyy")

    val Long.formatMonthDay: String
        get() = DateFormatUtils.format(this, "MM-dd")

    val Long.formatYearMonth: String
        @Synchronized get() = DateFormatUtils.format(this, "yyyy.MM")

    val Long.formatYear: String
        @Synchronized get() = DateFormatUtils.format(this, "yyyy")

    /**
     * Counts whole days from the receiver to toTime, truncated, so 36 hours apart gives 1. A
     * toTime earlier than the receiver gives a negative count.
     */
    fun Long.daysBetween(toTime: Long): Int {
        return ((toTime - this) / MILLIS_PER_DAY).toString().toInt()
    }

    /**
     * Builds zero-padded "mm:ss": 65,000 ms gives sec 65, m 1 and s 5, so "01:05". Minutes never
     * roll into hours, so 3,725,000 ms gives "62:05". The value -1 means unknown and prints
     * "00:00".
     */
    fun Long.formatDuration(): String {
        val sb = StringBuilder()
        if (this != -1L) {
            val sec = (this / 1000).toInt()
            val m = sec / 60
            val s = sec % 60
            if (m in 0..9) {
                sb.append("0")
            }
            sb.append(m)
            sb.append(":")
            if (s in 0..9) {
                sb.append("0")
            }
            sb.append(s)
        } else {
            sb.append("00:00")
        }
        return sb.toString()
    }

    /**
     * Compact duration: one minute or more prints fractional minutes, less prints fractional
     * seconds, each with a unit letter. 90,000 ms gives "1.50m", 120,000 gives "2m" and 1,500
     * gives "1.50s". The value -1 gives an empty string. DecimalFormat follows the default locale,
     * so the decimal separator may differ.
     */
    fun Long.formatDurationShort(): String {
        val sb = StringBuilder()
        if (this != -1L) {
            val sec = (this / 1000).toInt()
            val minute = sec / 60
            val df = DecimalFormat("0.00")
            if (minute > 0) { // 分钟
                // Only whole seconds count here, and leftover milliseconds are dropped in the
                // minute branch.
                val size = (sec % 60) * 1f / 60
                if (size == 0f) {
                    sb.append(minute)
                    sb.append("m")
                } else {
                    sb.append(df.format(minute + size))
                    sb.append("m")
                }
            } else { // 秒
                val size = (this % 1000) * 1f / 1000
                if (size == 0f) {
                    sb.append(sec)
                    sb.append("s")
                } else {
                    sb.append(df.format(sec + size))
                    sb.append("s")
                }
            }
        }
        return sb.toString()
    }

    /**
     * Compares the calendar year of the receiver with the current year, in the default time zone.
     */
    fun Long.isSameYear(): Boolean {
        currentDate.time = System.currentTimeMillis()
        compareDate.time = this

        val currentCalendar = Calendar.getInstance()
        val compareCalendar = Calendar.getInstance()
        currentCalendar.time = currentDate
        compareCalendar.time = compareDate

        return (currentCalendar[Calendar.YEAR] == compareCalendar[Calendar.YEAR])
    }

    /**
     * Hands off to commons-lang DateUtils.isSameDay, which compares era, year and day of year.
     */
    fun Long.isSameDay(): Boolean {
        currentDate.time = System.currentTimeMillis()
        compareDate.time = this

        return DateUtils.isSameDay(currentDate, compareDate)
    }

    @Synchronized
    fun Long.isYesterday(): Boolean {
        currentDate.time = System.currentTimeMillis()
        compareDate.time = this

        val currentCalendar = Calendar.getInstance()
        val compareCalendar = Calendar.getInstance()
        currentCalendar.time = currentDate
        compareCalendar.time = compareDate

        val currentDay = currentCalendar[Calendar.DAY_OF_YEAR]
        val compareDay = compareCalendar[Calendar.DAY_OF_YEAR]
        // Needs the same calendar year and a day-of-year difference of exactly one, so a timestamp
        // from the last day of the previous year is not counted.
        return (currentCalendar[Calendar.YEAR] == compareCalendar[Calendar.YEAR]) && ((currentDay - compareDay) == 1)
    }

    @Synchronized
    fun Long.isSameMonthDayLastYear(): Boolean {
        currentDate.time = System.currentTimeMillis()
        compareDate.time = this

        val currentCalendar = Calendar.getInstance()
        val compareCalendar = Calendar.getInstance()
        currentCalendar.time = currentDate
        compareCalendar.time = compareDate

        // True when the receiver falls in any earlier year and its "MM-dd" text matches today's.
        return if (currentCalendar[Calendar.YEAR] > compareCalendar[Calendar.YEAR])
            TextUtils.equals(currentDate.time.formatMonthDay, formatMonthDay)
        else false
    }

    @Synchronized
    fun Long.formatMonthOrMonthYear(): String {
        // Prints only the short month name within the current year, and month plus year otherwise.
        // isSameYear runs while this object's lock is held.
        return if (isSameYear()) DateFormatUtils.format(this, "MMM")
        else DateFormatUtils.format(this, "MMM yyyy")
    }
}
