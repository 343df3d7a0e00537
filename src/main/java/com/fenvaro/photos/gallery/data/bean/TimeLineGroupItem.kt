/*
 * A timeline header built on GroupItem, adding a timeline type, an item count and today/yesterday
 * flags. It can be built empty, from a MediaItem whose date fields it copies, as a copy of another
 * header, or from a Parcel. Its own fields are parcelled after the superclass data, and
 * isSameGroup decides whether two headers describe the same date bucket.
 */
package com.fenvaro.photos.gallery.data.bean

import android.os.Parcel
import android.os.Parcelable

class TimeLineGroupItem : GroupItem {

    var timeLineType = 2
    var itemCount = 0
    var isToday = false
    var isYesterday = false

    constructor() : super()

    /**
     * Copies the date parts of the item so the header can be compared with isSameGroup right away.
     */
    constructor(mediaItem: MediaItem) : super(mediaItem){
        dateTaken = mediaItem.dateTaken
        dateAdded = mediaItem.dateAdded
        dateModified = mediaItem.dateModified
        year = mediaItem.year
        month = mediaItem.month
        day = mediaItem.day
        timeLineMonth = mediaItem.timeLineMonth
    }

    /**
     * Used by clone, so a cloned header carries its own type, count and flags.
     */
    constructor(other: TimeLineGroupItem) : super(other) {
        timeLineType = other.timeLineType
        itemCount = other.itemCount
        isToday = other.isToday
        isYesterday = other.isYesterday
    }

    /**
     * Superclass data is read first, then this class's fields in the order writeToParcel writes
     * them; booleans are stored as ints, and any value other than 1 reads back as false.
     */
    constructor(parcel: Parcel) : super(parcel) {
        timeLineType = parcel.readInt()
        itemCount = parcel.readInt()
        isToday = parcel.readInt() == 1
        isYesterday = parcel.readInt() == 1
    }

    override fun clone(): Any {
        return TimeLineGroupItem(this)
    }

    /**
     * Reports the stored itemCount, which callers must set themselves.
     */
    override val totalCount: Int
        get() = itemCount
    override val name: String?
        get() = null

    /**
     * Compares only date fields and the timeline type; itemCount and the today/yesterday flags do
     * not affect the result.
     */
    fun isSameGroup(item: TimeLineGroupItem): Boolean {
        return date == item.date &&
                timeLineType == item.timeLineType &&
                year == item.year &&
                month == item.month &&
                timeLineMonth == item.timeLineMonth &&
                day == item.day
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeInt(timeLineType)
        parcel.writeInt(itemCount)
        parcel.writeInt(if (isToday) 1 else 0)
        parcel.writeInt(if (isYesterday) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<TimeLineGroupItem> {
        override fun createFromParcel(parcel: Parcel): TimeLineGroupItem {
            return TimeLineGroupItem(parcel)
        }

        override fun newArray(size: Int): Array<TimeLineGroupItem?> {
            return arrayOfNulls(size)
        }

        fun noOp() {}
    }
}
