/*
 * Turns media items into a flat timeline where each group header is followed by its items.
 * buildTimeLine buckets items by title, creates a TimeLineGroupItem from the first item under each
 * title, and keeps the headers and each bucket sorted by binary insertion before emitting them in
 * order. Both collections are fields that are never cleared, so a second call starts from the
 * first call's groups.
 */
package app.timeline

import app.gallery.utils.DateTimeUtils.isSameDay
import app.gallery.utils.DateTimeUtils.isYesterday
import app.gallery.utils.LogUtils
import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.fenvaro.photos.gallery.data.bean.MediaObject
import com.fenvaro.photos.gallery.data.bean.TimeLineGroupItem
import org.apache.commons.collections4.multimap.ArrayListValuedHashMap
import java.util.Collections

class TimelineBuilder(private val mMediaItems: List<MediaItem?>) {

    private val timeLineGroups: MutableList<TimeLineGroupItem> = mutableListOf()

    /**
     * Media items keyed by the title of their time line group
     */
    private val groupedItems = ArrayListValuedHashMap<String, MediaItem>()

    /**
     * Type 0 groups by year, 1 by month, and anything else, including the default 2, by day; null
     * items and null titles are skipped.
     */
    fun buildTimeLine(timeLineType: Int = 2): List<MediaObject> {
        val before = System.currentTimeMillis()
        val result: MutableList<MediaObject> = mutableListOf()

        for (item in mMediaItems) {
            item ?: continue
            val title = when (timeLineType) {
                0 -> item.year
                1 -> item.month
                else -> item.day
            }
            title ?: continue
            // get returns a live view of the bucket, so inserting into pairs updates the map; an
            // empty view means the title is new.
            val pairs = groupedItems[title]
            if (pairs.isEmpty()) {
                groupedItems.put(title, item)
                val groupItem = TimeLineGroupItem(item)
                groupItem.isToday = groupItem.dateTaken.isSameDay()
                groupItem.isYesterday = groupItem.dateTaken.isYesterday()
                // The comparator reverses TimeLineGroupItem.compareTo, so headers stay in
                // descending order; a header that compares equal to an existing one is not added.
                val index = Collections.binarySearch(timeLineGroups, groupItem, timeLineGroupComparator)
                if (index < 0) {
                    timeLineGroups.add(Math.abs(index) - 1, groupItem)
                }
            } else {
                // An item that timeComparator rates equal to one already in the bucket is dropped.
                val index = Collections.binarySearch(pairs, item, MediaItem.timeComparator)
                if (index < 0) {
                    pairs.add(Math.abs(index) - 1, item)
                }
            }
        }

        val timeU = System.currentTimeMillis() - before
        LogUtils.logWarning("ProcessTimer", " process  $timeU")
        for (group in timeLineGroups) {
            group.timeLineType = timeLineType
            val title = when (timeLineType) {
                0 -> group.year
                1 -> group.month
                else -> group.day
            }
            val items = groupedItems[title]
            result.add(group)
            result.addAll(items)
            group.itemCount = items.size
        }

        return result
    }

    private val timeLineGroupComparator = object : Comparator<TimeLineGroupItem> {

        override fun compare(o1: TimeLineGroupItem?, o2: TimeLineGroupItem?): Int {
            return compareNullableGroups(o1, o2)
        }
    }

    private fun compareNullableGroups(o1: TimeLineGroupItem?, o2: TimeLineGroupItem?): Int {
        if (o2 == null || o1 == null) {
            return -1
        }
        return o2.compareTo(o1)
    }
}
