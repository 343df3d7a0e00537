/*
 * Groups geotagged images and videos from the media DAO by their location key. It builds either
 * time-ordered location groups with per-type counts and total size, or search results with one
 * entry per key. Both builders fetch and merge the two DAO lists again on every call, so nothing
 * is cached between calls. resolveTimeLocation rebuilds every group just to refresh one.
 */
package com.fenvaro.photos.gallery.data.processor.address

import android.text.TextUtils
import com.fenvaro.photos.gallery.data.bean.ImageItem
import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.fenvaro.photos.gallery.data.bean.SearchResult
import com.fenvaro.photos.gallery.data.bean.TimeLocationItem
import com.fenvaro.photos.gallery.data.bean.VideoItem
import app.media.dao.MediaDao
import java.util.Collections

class AddressProcessor(private val mAppMediaDao: MediaDao) {

    /**
     * Builds one TimeLocationItem per distinct non-null locationKey, and media with a null key are
     * dropped. The returned list keeps the order in which each key first appears in the
     * time-sorted media; the map is only a lookup. Example: keys A, B, A give [A with 2 items, B
     * with 1].
     */
    fun getTimeLocations(): List<TimeLocationItem> {
        val timeLocations = mutableListOf<TimeLocationItem>()
        // If an IllegalStateException is thrown, the catch below ends the pass and the groups
        // built so far are still returned.
        try {
            val imageList = mAppMediaDao.getImagesWithAddress()
            val videoList = mAppMediaDao.getGeotaggedVideosWithAddress()
            val mediaList = mutableListOf<MediaItem>().apply {
                addAll(imageList)
                addAll(videoList)
                // Sorting before grouping fixes both the order of the groups and the order of
                // media inside each group.
                Collections.sort(this, MediaItem.timeComparator)
            }
            val timeLocationMap = HashMap<String, TimeLocationItem>()
            mediaList.forEach {
                val locationKey = it.locationKey
                if (locationKey != null) {
                    var timeLocationItem = timeLocationMap[locationKey]
                    if (timeLocationItem == null) {
                        timeLocationItem = TimeLocationItem(locationKey, 0, 0, 0, 1, it)
                        timeLocations.add(timeLocationItem)
                        timeLocationMap[locationKey] = timeLocationItem
                    }
                    timeLocationItem.mediaList.add(it)
                    timeLocationItem.count++
                    if (it is ImageItem) {
                        timeLocationItem.imageCount++
                    } else if (it is VideoItem) {
                        timeLocationItem.videoCount++
                    }
                    timeLocationItem.fileSize += it.fileSize
                }
            }
        } catch (e: java.lang.IllegalStateException) {
            e.toString()
        }
        return timeLocations
    }

    /**
     * Returns the freshly built group whose title matches item's title, or the last one if several
     * match. When none matches, item itself is emptied in place and returned, so holders of it see
     * zero counts and an empty list.
     */
    fun resolveTimeLocation(item: TimeLocationItem): TimeLocationItem {
        val title = item.title
        val allPeopleList = getTimeLocations()
        var theTimeLocationItem: TimeLocationItem? = null
        allPeopleList.forEach {
            if (TextUtils.equals(title, it.title)) {
                theTimeLocationItem = it
            }
        }
        if (theTimeLocationItem == null) {
            item.count = 0
            item.videoCount = 0
            item.imageCount = 0
            item.mediaList.clear()
            item.fileSize = 0
        }
        return theTimeLocationItem ?: item
    }
    fun getCityResult(): List<SearchResult> {
        val imageList = mAppMediaDao.getImagesWithAddress()
        val videoList = mAppMediaDao.getGeotaggedVideosWithAddress()
        val mediaList = mutableListOf<MediaItem>().apply {
            addAll(imageList)
            addAll(videoList)
            // Comparing other against given reverses MediaItem's own compareTo order, and a null
            // on either side counts as equal. This method has no catch, so DAO errors reach the
            // caller.
            sortWith { given: MediaItem?, other: MediaItem? ->
                if (other != null && given != null) (other compareTo given).toInt() else 0
            }
        }
        val cityResultMap = HashMap<String, SearchResult>()
        mediaList.forEach {
            val locationKey = it.locationKey
            if (locationKey == null) {
                // Discard
            } else if (cityResultMap[locationKey] == null) {
                // The first item for a key creates the result with locality and title both set to
                // that key and a count of 1. Later items for the key go through the else branch.
                cityResultMap[locationKey] = SearchResult(
                    mLocality = it.locationKey,
                    mTitle = locationKey,
                ).apply {
                    getListValue().add(it)
                    setCount(getCountValue() + 1)
                }
            } else {
                cityResultMap[locationKey]!!.getListValue().add(it)
                cityResultMap[locationKey]!!.setCount(cityResultMap[locationKey]!!.getCountValue() + 1)
            }
        }
        // HashMap iteration order is unspecified, so the final sort() by SearchResult's natural
        // order fixes the returned order.
        val results = mutableListOf<SearchResult>().apply {
            cityResultMap.keys.forEach {
                cityResultMap[it]?.let { cityResult ->
                    add(cityResult)
                }
            }
            sort()
        }
        return results
    }
}
