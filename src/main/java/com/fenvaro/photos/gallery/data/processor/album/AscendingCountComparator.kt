/*
 * Orders AlbumItem values by fileSize, smallest first; sortAlbums uses it for mode 2, and other
 * element types fail the cast.
 */
package com.fenvaro.photos.gallery.data.processor.album

import com.fenvaro.photos.gallery.data.bean.AlbumItem
import java.util.Comparator

class AscendingCountComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues((o1 as AlbumItem).fileSize, (o2 as AlbumItem).fileSize)
    }
}
