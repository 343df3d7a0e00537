/*
 * Base for lists kept in descending order and searched by binary search. insertSorted,
 * removeSorted and findIndex all use the reversed natural-order comparator, so the data must
 * already be in that order for them to find the right position. Subclasses supply filter, and the
 * companion repeats the comparator logic as static functions.
 */
package com.fenvaro.photos.gallery.data

import com.fenvaro.photos.gallery.data.bean.MediaItem
import java.util.Collections
import java.util.Comparator

abstract class SortedList<T : Comparable<T>> {
    open var parent: SortedList<T>? = null

    var items: List<T>? = null

    // Descending order; -1 when either side is null
    val comparator: Comparator<T> = Comparator { a, b ->
        if (b != null && a != null) b.compareTo(a) else -1
    }

    // Newest date taken first; -1 when either side is null
    private val mediaComparator: Comparator<MediaItem> = Comparator { a, b ->
        if (b != null && a != null) b.dateTaken.compareTo(a.dateTaken) else -1
    }

    abstract fun filter(list: List<T>): List<T>

    /**
     * For example, with data [9, 5, 2] and item 4, binarySearch returns -3, which encodes
     * insertion point 2, so the list becomes [9, 5, 4, 2]. An item already present gives a
     * non-negative index and is not added again.
     */
    fun insertSorted(data: MutableList<T>, item: T) {
        val index = findIndex(data, item)
        if (index < 0) {
            data.add(Math.abs(index) - 1, item)
        }
    }

    fun removeSorted(data: MutableList<T>, item: T) {
        val index = findIndex(data, item)
        if (index >= 0) {
            data.removeAt(index)
        }
    }

    fun findIndex(data: List<T>, item: T): Int {
        return Collections.binarySearch(data, item, comparator)
    }

    /**
     * Items with equal dateTaken compare as equal, so the index found may belong to a different
     * item that has the same date.
     */
    fun findMediaItemIndex(data: List<MediaItem>, item: MediaItem): Int {
        return Collections.binarySearch(data, item, mediaComparator)
    }


    companion object {
        // The comparators above, for the Java comparator classes of this package.
        @JvmStatic
        fun compareMediaItemsByDate(a: MediaItem?, b: MediaItem?): Int =
            if (b != null && a != null) b.dateTaken.compareTo(a.dateTaken) else -1

        @JvmStatic
        fun <T : Comparable<T>> compareComparablesReverse(a: T?, b: T?): Int =
            if (b != null && a != null) b.compareTo(a) else -1
    }
}
