/*
 * Extends an album with a list of preview items, a count of further albums and a text buffer of
 * their names. Every constructor starts the list and the buffer empty, including the Parcel one,
 * which reads only the superclass fields. setThumbs replaces the list's contents in place, so
 * anyone holding mThumbs sees the new items.
 */
package com.fenvaro.photos.gallery.data.bean

import android.os.Parcel
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicInteger

class OtherAlbumItem : AlbumItem {
    var moreAlbumCount = 0
    val mThumbs: MutableList<MediaItem>
    var moreAlbumName: StringBuffer

    constructor() : super() {
        mThumbs = ArrayList()
        moreAlbumName = StringBuffer()
    }

    constructor(parcel: Parcel) : super(parcel) {
        mThumbs = ArrayList()
        moreAlbumName = StringBuffer()
    }

    constructor(cover: MediaItem) : super(cover) {
        mThumbs = ArrayList()
        moreAlbumName = StringBuffer()
    }

    constructor(
        other: AlbumItem
    ) : super(other) {
        mThumbs = ArrayList()
        moreAlbumName = StringBuffer()
    }

    constructor(
        id: Int,
        name: String?,
        path: String?,
        imageCount: AtomicInteger,
        videoCount: AtomicInteger
    ) : super(id, name, path, imageCount, videoCount) {
        mThumbs = ArrayList()
        moreAlbumName = StringBuffer()
    }

    constructor(
        cover: MediaItem,
        imageCount: Int,
        videoCount: Int
    ) : super(cover, imageCount, videoCount) {
        mThumbs = ArrayList()
        moreAlbumName = StringBuffer()
    }

    /**
     * Clears the list before adding, so the result holds exactly the given items in order and the
     * list object itself stays the same.
     */
    fun setThumbs(items: List<MediaItem>) {
        mThumbs.clear()
        mThumbs.addAll(items)
    }
}
