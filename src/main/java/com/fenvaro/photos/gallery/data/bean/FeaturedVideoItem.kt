/*
 * A Room entity for a video that also stores the year it is featured under.
 */
package com.fenvaro.photos.gallery.data.bean

import android.os.Parcel
import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity
class FeaturedVideoItem : VideoItem {
    constructor(id: Int) : super(id)
    constructor(parcel: Parcel) : super(parcel)
    constructor(videoItem: VideoItem) : super(videoItem)

    /**
     * Kept as a string column; it stays null until set.
     */
    @ColumnInfo(name = "featuredYear")
    var featuredYear: String? = null
}
