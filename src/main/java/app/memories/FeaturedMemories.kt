/*
 * Collects the visible featured images and videos from MediaDao into one type 2 MemoryGroup that
 * holds a time-sorted list per year. Each item is keyed by its featuredYear, or by the year
 * formatted from dateTaken when featuredYear is null. Returns null when both queries come back
 * empty.
 */
package app.memories

import app.gallery.model.MemoryGroup
import app.gallery.utils.DateTimeUtils.formatYear
import app.media.dao.MediaDao
import com.fenvaro.photos.gallery.data.bean.MediaItem

class FeaturedMemories(
    private val mAppMediaDao: MediaDao
) {
    fun buildFeaturedMemories(): MemoryGroup? {
        val images = mAppMediaDao.getVisibleFeaturedImages()
        val videos = mAppMediaDao.getVisibleFeaturedVideos()
        val groupMap: MutableMap<String, MutableList<MediaItem>> = mutableMapOf()
        images.forEach { image ->
            val key: String = image.featuredYear ?: image.dateTaken.formatYear
            var list: MutableList<MediaItem>? = groupMap[key]
            if (list == null) {
                list = mutableListOf()
                groupMap[key] = list
            }
            list.add(image)
        }
        videos.forEach { video ->
            val key: String = video.featuredYear ?: video.dateTaken.formatYear
            var list: MutableList<MediaItem>? = groupMap[key]
            if (list == null) {
                list = mutableListOf()
                groupMap[key] = list
            }
            list.add(video)
        }
        val items = mutableListOf<MutableList<MediaItem>>()
        // mutableMapOf keeps keys in insertion order, so the year lists appear in the order each
        // year was first seen, with images processed before videos.
        groupMap.forEach { (_, list) ->
            list.sortWith(MediaItem.timeComparator())
            items.add(list)
        }
        return if (items.isNotEmpty()) {
            MemoryGroup(type = 2, generationItems = items)
        } else null
    }
}
