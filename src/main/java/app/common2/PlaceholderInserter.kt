/*
 * Inserts MediaPosition placeholders into a flat timeline list of headers and media.
 * insertPlaceholders samples indices spaced one and a half spans apart and, for each one, uses
 * findNextHeaderIndex to find where the next row begins within the current section;
 * TimeLineGroupItem headers and earlier placeholders both count as section boundaries.
 */
package app.common2

import app.gallery.model.MediaPosition
import com.fenvaro.photos.gallery.data.bean.MediaObject
import com.fenvaro.photos.gallery.data.bean.TimeLineGroupItem

/**
 * 用于插入占位符
 */
object PlaceholderInserter {


    /**
     * Finds the boundaries around index: start at or before it (-1 if none) and end at or after it
     * (size - 1 if none). Example with alignment 4, a header at 0, index 2 and the next header at
     * 10: the gap of 8 is at least 4, so it returns 2 + 4 - 2 % 4 + 1 = 5, the start of the second
     * row; otherwise it returns end.
     */
    fun findNextHeaderIndex(list: List<MediaObject>, alignment: Int, index: Int): Int {
        val size = list.size
        var start = index
        while (true) {
            if (start <= -1) {
                start = -1
                break
            }
            val mediaObject = list[start]
            if (mediaObject is TimeLineGroupItem || mediaObject is MediaPosition) {
                break
            }
            start--
        }
        var end = index
        while (true) {
            if (end >= size) {
                end = -1
                break
            }
            val mediaObject = list[end]
            if (mediaObject is TimeLineGroupItem || mediaObject is MediaPosition) {
                break
            }
            end++
        }
        if (end == -1) {
            end = size - 1
        }
        return if (end != index + 1 && end - index >= alignment) {
            index + alignment - (index - start) % alignment + 1
        } else {
            end
        }
    }

    fun insertPlaceholders(
        mediaList: List<MediaObject>,
        spanCount: Int,
        alignment: Int
    ): List<MediaObject> {
        val result: MutableList<MediaObject> = ArrayList()
        result.addAll(mediaList)
        val size = result.size
        if (spanCount == 0) {
            return result
        }
        if (size < spanCount) {
            result.add(MediaPosition())
            return result
        }
        // For spanCount 4 the samples are 2, 8, 14 and so on, below the original size. i indexes
        // the growing result list, and at most 10 insertions, each dated like the item at i, are
        // attempted.
        val half = (spanCount / 2f).toInt()
        val first = (spanCount * 1.5f).toInt()
        val progression = (half until size) step first
        var i = progression.first
        val last = progression.last
        val step = progression.step
        if ((step <= 0 || i > last) && (step >= 0 || last > i)) {
            return result
        }

        // At most 10 placeholders are inserted
        var n = 0
        while (true) {
            if (i != 0) {
                if (n >= 10) {
                    break
                }
                n++
                val index = findNextHeaderIndex(result, alignment, i)
                if (index >= 0 && index < size) {
                    val mediaPosition = MediaPosition()
                    mediaPosition.position = index
                    mediaPosition.dateTaken = result[i].dateTaken
                    result.add(index, mediaPosition)
                }
            }
            if (i == last) {
                break
            }
            i += step
        }
        return result
    }

}
