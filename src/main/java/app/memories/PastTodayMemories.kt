/*
 * Builds a "this day last year" memory from cached images and videos. The constructor merges both
 * caches into one list sorted by MediaItem.timeComparator. buildPastTodayMemories then keeps the
 * items whose dateTaken falls on today's month and day of last year, and returns a type 0 group
 * only when there are ten or more.
 */
package app.memories

import app.gallery.model.MemoryGroup
import app.gallery.utils.DateTimeUtils.isSameMonthDayLastYear
import com.fenvaro.photos.gallery.data.bean.ImageItem
import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.fenvaro.photos.gallery.data.bean.VideoItem
import java.util.ConcurrentModificationException

class PastTodayMemories(
    mMemoryImageCache: List<ImageItem>,
    mMemoryVideoCache: List<VideoItem>
) {

    private val items: MutableList<MediaItem> = mutableListOf()
    init {
        // A ConcurrentModificationException from either copy is caught and ignored, so
        // construction goes on with whatever items holds at that point.
        try {
            items.addAll(mMemoryImageCache)
            items.addAll(mMemoryVideoCache)
        } catch (e: ConcurrentModificationException) {
            e.toString()
        }
        try {
            // An IllegalArgumentException from the sort, which the JDK's sort throws when a
            // comparator breaks its contract, is also ignored, and items keeps whatever order it
            // had reached.
            items.sortWith(MediaItem.timeComparator())
        } catch (e: IllegalArgumentException) {
            e.toString()
        }
    }

    fun buildPastTodayMemories(): MemoryGroup? {
        val itemList = mutableListOf<MediaItem>()
        items.forEach { item ->
            if (item.dateTaken.isSameMonthDayLastYear()) {
                itemList.add(item)
            }
        }
        return if (itemList.size >= 10) MemoryGroup(type = 0, items = itemList) else null
    }

    companion object {
        const val TAG = "PastTodayProcessor"
    }
}
