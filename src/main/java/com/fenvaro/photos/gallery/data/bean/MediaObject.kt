/*
 * Base for gallery list entries. It holds three timestamps and precomputed year, month, day and
 * timeline-month strings, and Room maps all of them to columns. getGroupValue picks which of those
 * strings a grouping uses, isSameDate compares all four, and compareTo orders entries by the
 * lazily built date.
 */
package com.fenvaro.photos.gallery.data.bean

import android.text.TextUtils
import androidx.room.ColumnInfo
import androidx.room.Ignore
import java.sql.Date

abstract class MediaObject : Comparable<MediaObject> {
    constructor()

    /** The list-row kinds (placeholders, headers) pass 0; nothing reads it. */
    constructor(@Suppress("UNUSED_PARAMETER") unused: Int)

    @ColumnInfo(name = "datetaken")
    var dateTaken:Long = 0

    @ColumnInfo(name = "date_added")
    var dateAdded:Long = 0

    @ColumnInfo(name = "date_modified")
    var dateModified:Long = 0


    /**
     * Built from dateTaken, read as milliseconds, on first access and then cached. A later change
     * to dateTaken is not reflected unless date is first set back to null.
     */
    @Ignore
    var date: Date? = null
        get() {
            if (field == null) {
                field = Date(dateTaken)
            }
            return field
        }

    @ColumnInfo(name = "mediaYear")
    var year:String? = null

    @ColumnInfo(name = "mediaMonth")
    var month:String? = null

    @ColumnInfo(name = "mediaDay")
    var day:String? = null

    @ColumnInfo(name = "mediaTimelineMonth")
    var timeLineMonth:String? = null

    /**
     * Kind 0 gives year, 1 gives timeLineMonth, and 2 or any other value gives day. month is never
     * returned here.
     */
    fun getGroupValue(groupType: Int): String? {
        return when (groupType) {
            0 -> year
            1 -> timeLineMonth
            2 -> day
            else -> day
        }
    }

    override fun equals(other: Any?): Boolean {
        return if (other !is MediaObject) {
            false
        } else this.dateTaken == other.dateTaken && this.dateAdded == other.dateAdded && this.dateModified == other.dateModified && super.equals(
            other
        )
    }

    override fun hashCode(): Int {
        return super.hashCode()
    }


    override fun compareTo(other: MediaObject): Int {
        return if (date != null) date!!.compareTo(other.date) else -1
    }
    /**
     * TextUtils.equals treats two nulls as equal, so items with all four strings unset match.
     */
    fun isSameDate(edit: MediaObject): Boolean {
        return TextUtils.equals(edit.day, day) && TextUtils.equals(
            edit.month,
            month
        ) && TextUtils.equals(edit.timeLineMonth, timeLineMonth) && TextUtils.equals(
            edit.year,
            year
        );
    }
    companion object {

        @JvmStatic
        val TAG = "MediaObject"
    }
}
