/*
 * Sorts image and video items into cleanup groups and totals their counts and bytes. classify
 * clears all state, sorts the input with MediaItem.comparator, routes each item through
 * classifyItem by folder and size, then adds trashed or recycled media through loadFromStore. It
 * then finishes the groups and returns snapshots. addToGroup keeps the tallies and, for the
 * cleanup groups, a sorted per-group list in groupedItems that getGroupItems and getGroupPage read
 * later. mainGroup only ever gets tallies, never a grouped list.
 */
package gallery.cleaner

import android.content.ContentResolver
import android.os.Environment
import android.text.TextUtils
import app.gallery.model.MediaGroup
import app.gallery.utils.CommonUtils
import app.gallery.utils.DateTimeUtils
import app.media.dao.MediaDao
import app.timeline.TimelineBuilder
import com.fenvaro.photos.gallery.data.MediaStoreQuery
import com.fenvaro.photos.gallery.data.ProgressCallback
import com.fenvaro.photos.gallery.data.bean.ImageItem
import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.fenvaro.photos.gallery.data.bean.MediaObject
import com.fenvaro.photos.gallery.data.bean.VideoItem
import java.io.File
import java.util.ArrayList
import java.util.Collections
import kotlin.math.absoluteValue
import org.apache.commons.collections4.multimap.ArrayListValuedHashMap

class MediaClassifier(
    private val mediaDao: MediaDao,
    private val contentResolver: ContentResolver,
) {
    private val items: MutableList<MediaItem> = ArrayList()

    private val picturesDir =
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString()
    private val dcimDir =
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString()
    private val downloadsDir =
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString()

    /**
     * Exact parent-folder paths, such as the Pictures directory plus "/Screenshots". Only files
     * directly inside these folders match, not files in their subfolders.
     */
    private var screenshotsPicturesDir: String? = "$picturesDir${File.separator}$SCREENSHOTS_DIR_NAME"
    private var screenRecorderPicturesDir: String? =
        "$picturesDir${File.separator}$SCREEN_RECORDER_DIR_NAME"
    private var screenshotsDcimDir: String? = "$dcimDir${File.separator}$SCREENSHOTS_DIR_NAME"
    private var screenRecorderDcimDir: String? = "$dcimDir${File.separator}$SCREEN_RECORDER_DIR_NAME"

    var mainGroup = MediaGroup(1)
    private var screenshotGroup = MediaGroup(2)
    private var downloadGroup = MediaGroup(4)
    private var recordGroup = MediaGroup(5)
    private var largeVideoGroup = MediaGroup(3)

    /**
     * Sorted item lists keyed by group.id. Only groups added with isSortedByDateTime true get a
     * list, and a missing key reads as an empty list.
     */
    private val groupedItems = ArrayListValuedHashMap<Int, MediaItem>()

    /** Result of the last classify run: when it ran and how many bytes its cleanable groups hold. */
    class CleanInfo(var lastScanTime: Long = 0L, var imageSize: Long = 0L, var videoSize: Long = 0L)

    val cleanInfo = CleanInfo()

    fun clearAll() {
        items.clear()
        mainGroup.clear()
        screenshotGroup.clear()
        largeVideoGroup.clear()
        recordGroup.clear()
        downloadGroup.clear()
        groupedItems.clear()
    }



    fun classify(
        batchSize: Int,
        mImageItems: List<ImageItem>,
        mVideoItems: List<VideoItem>,
        callback: ProgressCallback? = null
    ): Pair<MediaGroup, List<MediaGroup>> {
        clearAll()

        items.addAll(mImageItems)
        items.addAll(mVideoItems)
        // Sorting before classifying makes each group's four preview items the first four in
        // comparator order.
        Collections.sort(items, MediaItem.comparator())
        // onProgress gets the total, onStep gets each zero-based index, and onComplete fires only
        // after trashed items are loaded and cleanInfo is set.
        callback?.onProgress(items.size)

        for (i in 0 until items.size) {
            val item = items[i]
            classifyItem(item)
            callback?.onStep(i)
        }

        // recordGroup is summed into videoSize below, so trashed images loaded here also count
        // toward the video bytes.
        loadFromStore(batchSize)
        mainGroup.finish()
        screenshotGroup.finish()
        largeVideoGroup.finish()
        recordGroup.finish()
        downloadGroup.finish()
        // Screenshots and downloads count as image bytes, large videos and screen records as video bytes.
        cleanInfo.imageSize = screenshotGroup.size + downloadGroup.size
        cleanInfo.videoSize = largeVideoGroup.size + recordGroup.size
        cleanInfo.lastScanTime = System.currentTimeMillis()

        val mutableListOf = mutableListOf<MediaGroup>()
        mutableListOf.add(screenshotGroup.snapshot())
        mutableListOf.add(largeVideoGroup.snapshot())
        mutableListOf.add(recordGroup.snapshot())
        mutableListOf.add(downloadGroup.snapshot())
        callback?.onComplete()
        return mainGroup.snapshot() to mutableListOf
    }

    /**
     * With isSortedByDateTime false, only the count and bytes change. Otherwise the group also
     * keeps up to four preview items, and the item is inserted into its groupedItems list at its
     * sorted position.
     */
    private fun addToGroup(item: MediaItem, group: MediaGroup, isSortedByDateTime: Boolean) {
        if (item is ImageItem) {
            group.imageCount++
        } else if (item is VideoItem) {
            group.videoCount++
        }
        group.size += item.size

        if (!isSortedByDateTime) {
            return
        }

        if (group.items.size < 4) {
            group.items.add(item)
        }
        val groupItems = groupedItems[group.id]
        if (groupItems.isEmpty()) {
            groupItems.add(item)
        } else {
            // binarySearch returns -(insertionPoint) - 1 when the item is absent, so -3 means
            // insert at index 2. A result of 0 or more means an equal item is already listed, so
            // this one is left out of the list even though its count and size were added above.
            val idx = indexOfItem(groupItems, item)
            if (idx < 0) {
                groupItems.add((idx.absoluteValue - 1), item)
            }
        }
    }

    /**
     * An item is added to every group it matches, so a large video in a Screenshots folder lands
     * in both groups, but it reaches mainGroup only once. A null path or no match skips the item.
     */
    private fun classifyItem(item: MediaItem) {
        val filePath: String? = item.filePath
        if (filePath != null) {
            val parent = File(filePath).parent
            var isValid = false
            if (parent != null) {
                // SCREENSHOTS
                if (TextUtils.equals(parent, screenshotsPicturesDir) ||
                    TextUtils.equals(parent, screenshotsDcimDir) ||
                    TextUtils.equals(parent, screenRecorderPicturesDir) ||
                    TextUtils.equals(parent, screenRecorderDcimDir)
                ) {
                    // Screen recorder folders also feed the screenshot group.
                    addToGroup(item, screenshotGroup, true)
                    isValid = true
                }

                // DOWNLOADS
                if (item is VideoItem && TextUtils.equals(parent, downloadsDir)) {
                    // Only videos are matched against Downloads, so images there are not grouped.
                    addToGroup(item, downloadGroup, true)
                    isValid = true
                }
            }

            // VIDEOS
            if (item is VideoItem && item.size >= LARGE_VIDEO_SIZE) {
                // The threshold is inclusive: a video of exactly 52,428,800 bytes counts as large.
                addToGroup(item, largeVideoGroup, true)
                isValid = true
            }

            if (isValid) {
                addToGroup(item, mainGroup, false)
            }
        }
    }

    /**
     * On Android 11 and later, trashed media comes from MediaStoreQuery; earlier versions ask the
     * DAO for items recycled since 15 days ago. Each result goes to recordGroup with a sorted list
     * and to mainGroup as tallies, skipping classifyItem's folder rules.
     */
    private fun loadFromStore(batchSize: Int) {
        val items: MutableList<MediaItem> = ArrayList()
        val imageItems: List<ImageItem>
        val videoItems: List<VideoItem>

        if (CommonUtils.isAndroid11OrLater()) {
            imageItems =
                MediaStoreQuery.loadTrashedImages(
                    contentResolver,
                    formatDates = true,
                    dateFormat = batchSize
                )
            videoItems =
                MediaStoreQuery.loadTrashedVideos(
                    contentResolver,
                    formatDates = true,
                    dateFormat = batchSize
                )
        } else {
            imageItems = mediaDao.getRecycledImagesSince(with(DateTimeUtils) { 15.daysAgoMillis })
            videoItems = mediaDao.getRecycledVideosSince(with(DateTimeUtils) { 15.daysAgoMillis })
        }
        items.addAll(imageItems)
        items.addAll(videoItems)
        Collections.sort(items, MediaItem.comparator())
        for (mediaItem in items) {
            addToGroup(mediaItem, recordGroup, true)
            addToGroup(mediaItem, mainGroup, false)
        }
    }

    /**
     * Returns an empty list for groups that only received tallies, such as mainGroup.
     */
    fun getGroupItems(groupId: Int): List<MediaItem> {
        return groupedItems[groupId]
    }

    fun getGroupPage(groupId: Int, page: Int): List<MediaObject> {
        return TimelineBuilder(groupedItems[groupId]).buildTimeLine(page)
    }

    /**
     * This is valid only because addToGroup always inserts at the search position, which keeps
     * each list sorted by the same comparator.
     */
    private fun indexOfItem(groupItems: List<MediaItem>, item: MediaItem): Int {
        return Collections.binarySearch<MediaItem>(groupItems, item, MediaItem.comparator())
    }

    companion object {
        const val SCREENSHOTS_DIR_NAME = "Screenshots"
        const val SCREEN_RECORDER_DIR_NAME = "ScreenRecorder"
        const val CLEAN_PROCESSOR_DIR_NAME = "PhotosCleanProcessor"
        const val LARGE_VIDEO_SIZE = 50 * 1024 * 1024 // 50mb
    }
}
