/*
 * Holds one titled group of media items with its counts, a cover item and a total file size, and
 * lets it cross Android component boundaries as a Parcel, with writeToParcel and the Parcel
 * constructor mirroring each other field by field.
 */
package com.fenvaro.photos.gallery.data.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * @ClassName : TimeLocationItem
 */
data class TimeLocationItem(
    var title: String? = null,
    var count: Int = 0,
    var imageCount: Int = 0,
    var videoCount: Int = 0,
    var type: Int = 0,
    var cover: MediaItem? = null,
    var mediaList: MutableList<MediaItem> = arrayListOf(),
    var fileSize: Long = 0,
) : Parcelable {

    /**
     * Reads fields in exactly the order writeToParcel wrote them; mediaList is never read, so a
     * restored item keeps the empty default list.
     */
    constructor(parcel: Parcel) : this() {
        title = parcel.readString()
        count = parcel.readInt()
        imageCount = parcel.readInt()
        videoCount = parcel.readInt()
        type = parcel.readInt()
        // A flag of 1 means a cover follows; 0 means none was written, so nothing is read.
        if (parcel.readInt() == 1) {
            cover = parcel.readParcelable(MediaItem::class.java.classLoader)
        }
        fileSize = parcel.readLong()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(title)
            writeInt(count)
            writeInt(imageCount)
            writeInt(videoCount)
            writeInt(type)
            writeInt(if (cover == null) 0 else 1)
            cover?.run {
                writeParcelable(this, flags)
            }
            writeLong(fileSize)
        }
    }

    /**
     * Named CREATOR so the Parcelable framework can find it and rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<TimeLocationItem> {
        override fun createFromParcel(parcel: Parcel): TimeLocationItem {
            return TimeLocationItem(parcel)
        }

        override fun newArray(size: Int): Array<TimeLocationItem?> {
            return arrayOfNulls(size)
        }
    }

}
