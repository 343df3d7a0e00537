/*
 * Lets Room store Calendar columns as epoch milliseconds and rebuild them on read.
 */
package com.quavitia.tools.locallan.data

import androidx.room.TypeConverter
import java.util.Calendar

class Converters {
    @TypeConverter
    fun toTimestamp(calendar: Calendar): Long {
        return calendar.timeInMillis
    }

    @TypeConverter
    fun fromTimestamp(milliTime: Long): Calendar {
        // The rebuilt Calendar takes the device's default time zone, so only the instant survives
        // a round trip.
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = milliTime
        return calendar
    }
}
