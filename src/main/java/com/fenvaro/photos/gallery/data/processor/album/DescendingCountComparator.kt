/*
 * Orders AlbumItem values by addTopAlbumTime, latest pin first, by swapping the operands; used for
 * pinned albums in the five-slot builder.
 */
package com.fenvaro.photos.gallery.data.processor.album

import com.fenvaro.photos.gallery.data.bean.AlbumItem
import java.util.Comparator

class DescendingCountComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues((o2 as AlbumItem).addTopAlbumTime, (o1 as AlbumItem).addTopAlbumTime)
    }
}
