/*
 * Groups images and videos by getLocationKey, which returns the item's year, into TimeLocationItem
 * buckets that track counts and total file size. The constructor merges both lists and sorts them
 * once with MediaItem.sortComparator, so each bucket's cover is its first item in that order and
 * buckets appear in the order first seen. groupByLocation builds new buckets on every call,
 * including every read of timeLocations, and resolveTimeLocation uses it to find the current
 * bucket whose title matches an existing item.
 */
package app.memories

import android.text.TextUtils
import com.fenvaro.photos.gallery.data.bean.ImageItem
import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.fenvaro.photos.gallery.data.bean.TimeLocationItem
import com.fenvaro.photos.gallery.data.bean.VideoItem

class TimeLocationGrouper(
    mImageItems: List<ImageItem>,
    mVideoItems: List<VideoItem>
) {
    private val items : MutableList<MediaItem> = mutableListOf()
    init {
        items.addAll(mImageItems)
        items.addAll(mVideoItems)
        items.sortWith(MediaItem.sortComparator())
    }

    fun getLocationKey(mediaItem: MediaItem?): String? {
        return mediaItem?.year
    }

    /**
     * Every read runs a full regrouping and returns new TimeLocationItem objects.
     */
    val timeLocations: List<TimeLocationItem>
        get() = groupByLocation()

    /**
     * 在最新的归类中更新时间位置项。
     * @param source 要更新的源时间位置项。
     * @return 更新后的时间位置项。
     */
    fun resolveTimeLocation(source: TimeLocationItem): TimeLocationItem {
        var result: TimeLocationItem? = null
        val key = source.title
        val timeLocations = groupByLocation()
        for (item in timeLocations) {
            // TextUtils.equals treats two nulls as equal, and because the loop does not stop at a
            // match, the last matching title wins.
            if (TextUtils.equals(key, item.title)) {
                result = item
            }
        }
        // With no group of that title, the source is zeroed and its media list cleared in
        // place, then returned.
        if (result == null) {
            source.count = 0
            source.videoCount = 0
            source.imageCount = 0
            source.mediaList.clear()
            source.fileSize = 0L
        }
        return result ?: source
    }

    fun groupByLocation(): List<TimeLocationItem> {
        val result: MutableList<TimeLocationItem> = mutableListOf()
        val groupMap: MutableMap<String, TimeLocationItem> = mutableMapOf()
        items.forEach { mediaItem ->
            val key = getLocationKey(mediaItem)
            // Items with a null key are left out of every group.
            if (key != null) {
                var locationItem = groupMap[key]
                if (locationItem == null) {
                    locationItem = TimeLocationItem(key, cover = mediaItem)
                    result.add(locationItem)
                    groupMap[key] = locationItem
                }
                locationItem.mediaList.add(mediaItem)
                // For example, two images and one video from the same year give count 3,
                // imageCount 2, videoCount 1 and a fileSize equal to the sum of all three. A
                // MediaItem that is neither an ImageItem nor a VideoItem raises only count.
                locationItem.count = locationItem.count + 1
                if (mediaItem is ImageItem) {
                    locationItem.imageCount = locationItem.imageCount + 1
                } else if (mediaItem is VideoItem) {
                    locationItem.videoCount = locationItem.videoCount + 1
                }
                locationItem.fileSize = locationItem.fileSize + mediaItem.fileSize
            }
        }

        return result
    }
}
