/*
 * Merges a fresh video list with the stored table by copying stored metadata onto matching
 * incoming items, writing back changed rows and rebuilding their featured entries. It then hands
 * the stored list to the parent and delegates filtering to it. Registered SyncProcessor instances
 * are marked unsynced at most once per filter call: at the start when rescan is set, otherwise
 * after the merge. Setting rescan also keeps the incoming date fields instead of the stored ones,
 * and the flag is cleared at the end of a full pass.
 */
package app.video

import android.text.TextUtils
import app.gallery.utils.DateTimeUtils
import app.gallery.utils.LogUtils
import app.media.dao.MediaDao
import com.fenvaro.photos.gallery.data.SortedList
import com.fenvaro.photos.gallery.data.bean.FeaturedVideoItem
import com.fenvaro.photos.gallery.data.bean.VideoItem
import sync.SyncProcessor
import java.util.ArrayList
import java.util.Collections

/**
 * 视频媒体库处理器
 *
 * @property mediaDao 媒体dao
 */
class VideoMediaStoreProcessor(private val mediaDao: MediaDao) : SortedList<VideoItem>() {
    var rescan = false
    private val processors = ArrayList<SyncProcessor<VideoItem>>()

    /**
     * Guards resetProcessors so that its two possible call sites in one filter pass clear the
     * flags only once; filter clears this guard on entry.
     */
    private var resetDone = false

    private fun resetProcessors() {
        if (!resetDone) {
            resetDone = true
            for (processor in processors) {
                processor.synced = false
            }
        }
    }

    override fun filter(data: List<VideoItem>): List<VideoItem> {
        resetDone = false
        val start = System.currentTimeMillis()
        @Suppress("NAME_SHADOWING") var data = data

        if (rescan) {
            resetProcessors()
        }

        val dbList = mediaDao.getAllVideos()
        LogUtils.logWarning("ProcessTimer", "VideoMediaStoreProcessor.QueryTime ---> ${System.currentTimeMillis() - start}")
        // An empty table means a first load, so everything is stored as-is and returned without
        // consulting the parent.
        if (dbList.isEmpty()) {
            resetProcessors()
            mediaDao.replaceVideos(data)
            LogUtils.logWarning("ProcessTimer", "VideoMediaStoreProcessor.insertAll ---> ${System.currentTimeMillis() - start}")
            return data
        }

        val updateList = ArrayList<VideoItem>()
        val updateFeaturedList = ArrayList<FeaturedVideoItem>()
        val deleteFeaturedList = ArrayList<FeaturedVideoItem>()
        data.forEach { item ->
            val index = findMediaItemIndex(dbList, item)
            // An index outside dbList's range is treated as no stored match, and the incoming item
            // is left untouched.
            val dbItem: VideoItem? = if (index in dbList.indices) dbList[index] else null
            if (dbItem != null) {
                if (dbItem.isFavorite) {
                    item.isFavorite = true
                }
                item.title = dbItem.title
                item.size = dbItem.size
                item.width = dbItem.width
                item.height = dbItem.height
                item.duration = dbItem.duration
                item.address = dbItem.address
                item.fileSize = dbItem.fileSize
                item.latitude = dbItem.latitude
                item.longitude = dbItem.longitude
                if (!rescan) {
                    item.year = dbItem.year
                    item.month = dbItem.month
                    item.day = dbItem.day
                    item.timeLineMonth = dbItem.timeLineMonth
                }
                if (dbItem != item) {
                    // Rows that differ but share dateTaken are updated; a differing dateTaken
                    // causes no write here.
                    if (item.dateTaken == dbItem.dateTaken) {
                        updateList.add(item)
                        val find = mediaDao.getFeaturedVideoById(item.id)
                        find?.let {
                            deleteFeaturedList.add(it)
                            var featuredY = it.featuredYear
                            if (featuredY == null) {
                                // A missing featured year falls back to the year formatted from
                                // the featured item's dateTaken, and the item's year likewise
                                // falls back to its own dateTaken.
                                featuredY = with(DateTimeUtils) { it.dateTaken.formatYear }
                            }
                            var year = item.year
                            if (year == null) {
                                year = with(DateTimeUtils) { item.dateTaken.formatYear }
                            }
                            item.year = year
                            // A found featured row is always queued for deletion and is re-added
                            // from the updated item only when both years match: 2021 against 2021
                            // keeps it, while 2021 against 2022 drops it.
                            if (TextUtils.equals(featuredY, year)) {
                                val featuredVideoItem = FeaturedVideoItem(item)
                                featuredVideoItem.featuredYear = featuredY
                                updateFeaturedList.add(featuredVideoItem)
                            }
                        }
                    }
                }
            }
        }

        if (!rescan) {
            resetProcessors()
        }
        if (updateList.isNotEmpty()) {
            mediaDao.updateVideos(updateList)
        }
        if (deleteFeaturedList.isNotEmpty()) {
            mediaDao.deleteFeaturedVideos(deleteFeaturedList)
        }
        if (updateFeaturedList.isNotEmpty()) {
            mediaDao.replaceFeaturedVideos(updateFeaturedList)
        }
        val end = System.currentTimeMillis()
        LogUtils.logWarning("ProcessTimer", "VideoMediaStoreProcessor ---> ${end - start}")

        rescan = false
        // The parent receives the stored list, sorted by this list's comparator, as its items
        // before it filters the incoming data.
        Collections.sort(dbList, comparator)
        val parent = this.parent
        parent?.apply {
            items = dbList
        }
        data = parent?.filter(data) ?: return data
        return data
    }

    fun addProcessor(processor: SyncProcessor<VideoItem>) {
        processors.add(processor)
    }
}
