/*
 * Base for parcelable media groups such as albums, holding a cover item and dates. Subclasses
 * supply the count and the name. The parcel layout is a flag and dateTaken, a flag and dateAdded,
 * then dateModified with no flag, then a flag and the cover. Subclasses call super first in both
 * writing and reading, so their own fields follow this block.
 */
package com.fenvaro.photos.gallery.data.bean

import android.os.Parcel
import android.os.Parcelable

abstract class GroupItem : MediaObject, Parcelable, Cloneable {
    var cover: MediaItem? = null

    constructor() : super() {}

    /**
     * A zero flag skips the value and leaves that date at its default.
     */
    constructor(parcel: Parcel) : super() {
        if (parcel.readInt() > 0) {
            dateTaken = parcel.readLong()
        }
        if (parcel.readInt() > 0) {
            dateAdded = parcel.readLong()
        }
        dateModified = parcel.readLong()
        if (parcel.readInt() > 0) {
            // MediaItem's class loader is passed so the cover's concrete class can be found while
            // unparceling.
            cover = parcel.readParcelable(MediaItem::class.java.classLoader)
        }
    }

    constructor(cover: MediaItem) : super() {
        this.cover = cover
    }

    /**
     * The cover reference is shared, not copied.
     */
    constructor(other: GroupItem) : super() {
        dateTaken = other.dateTaken
        dateAdded = other.dateAdded
        dateModified = other.dateModified
        cover = other.cover
    }

    fun setCoverRef(cover: MediaItem?) {
        this.cover = cover
    }

    abstract val totalCount: Int

    /** A list row id for the group: its date. */
    val groupId: Long
        get() = dateTaken
    abstract val name: String?

    @Throws(CloneNotSupportedException::class)
    override fun clone(): Any {
        // Object.clone gives a shallow copy; implementing Cloneable keeps it from throwing.
        return super.clone()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Both dates are always written with a present flag
        parcel.writeInt(1)
        parcel.writeLong(dateTaken)
        parcel.writeInt(1)
        parcel.writeLong(dateAdded)
        parcel.writeLong(dateModified)
        // The presence flag lets a null cover round-trip, since the reader skips the parcelable
        // when the flag is 0.
        parcel.writeInt(if (cover == null) 0 else 1)
        val cover = cover
        if (cover != null) {
            parcel.writeParcelable(cover, flags)
        }
    }
}
