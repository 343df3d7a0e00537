/*
 * Turns image and video items into album lists and into per-album and per-type media lookups. init
 * merges both inputs into one list sorted by MediaItem.COMPARATOR. The first read of mAlbumItems
 * groups that list by bucket id into albums, and getAlbums routes an integer mode to a builder
 * that wraps those albums with virtual entries such as all-media, videos, favorites, recycle,
 * clean and overflow groups. Builders share state: sortAlbums reorders mAlbumItems in place, and
 * pin lookups rewrite isTop, isCanSelect and addTopAlbumTime on the same AlbumItem objects, so
 * results depend on earlier calls. Pins, favorites and private counts come from MediaDao, and
 * recycled media comes from MediaStore trash on Android 11 and later.
 */
package com.fenvaro.photos.gallery.data.processor.album

import android.content.ContentResolver
import android.content.Context
import android.text.TextUtils
import android.util.SparseArray
import gallery.cleaner.MediaClassifier
import com.fenvaro.photos.gallery.data.MediaStoreQuery
import com.fenvaro.photos.gallery.data.bean.AlbumItem
import com.fenvaro.photos.gallery.data.bean.ImageItem
import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.fenvaro.photos.gallery.data.bean.OtherAlbumItem
import com.fenvaro.photos.gallery.data.bean.VideoItem
import app.media.dao.MediaDao
import app.gallery.model.MediaEntity as AlbumEntity
import java.util.Collections
import java.util.Comparator
import java.util.Locale
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.abs
import kotlinx.coroutines.runBlocking
import org.apache.commons.collections4.multimap.ArrayListValuedHashMap
import app.sort.SortManager as AlbumSortConfig
import app.gallery.utils.CommonUtils
import app.gallery.utils.DateTimeUtils
import pinyin.PinyinUtils

class AlbumDataProcessor(
    private val context: Context,
    imageItems: List<ImageItem>,
    videoItems: List<VideoItem>,
    private val mAppMediaDao: MediaDao,
    private val mContentResolver: ContentResolver,
    private val mCleanProcessor: MediaClassifier,
    ) {

    /**
     * Every item from both inputs, sorted by MediaItem.COMPARATOR once in init and not reordered
     * after that; index 0 serves as the cover of the all-media entries.
     */
    private val allMedia = mutableListOf<MediaItem>()
    /**
     * Image and video inputs in the order the caller passed them; they are never re-sorted, so the
     * first element used as a type cover is whatever came first in the input.
     */
    private val imageMedia = mutableListOf<ImageItem>()
    private val videoMedia = mutableListOf<VideoItem>()
    /**
     * Bucket id to album, filled by the mAlbumItems build, by addMediaToAlbum and by the virtual
     * entries 1 and 2 that several builders register; the mAlbumItems build reuses any album
     * already stored for a bucket instead of creating and listing a new one.
     */
    private val albumMapById = SparseArray<AlbumItem>()
    /**
     * Media per bucket id, each list kept in MediaItem.COMPARATOR order by binary-search
     * insertion; get returns a live list view that is never null, and adding to that view stores
     * the entry in the map.
     */
    private val mediaGroups = ArrayListValuedHashMap<Int, MediaItem>()
    /**
     * Backing list for mAlbumItems, in first-seen bucket order until sortAlbums reorders it in
     * place.
     */
    private val albums = mutableListOf<AlbumItem>()

    // Albums are built once from all media, grouped by bucket id.
    private val mAlbumItems: MutableList<AlbumItem>
        get() = runBlocking {
            // The build runs whenever albums is empty, so with no media it reruns on every read
            // and returns an empty list; nothing inside the block suspends.
            if (albums.size == 0) {
                for (i in 0 until allMedia.size) {
                    val mediaItem = allMedia[i] ?: continue
                    val bucketId = mediaItem.bucketId

                    // Fetched before the album exists; because the view is live, items added to it
                    // below still land in the map.
                    val mediaGroup = mediaGroups[bucketId]
                    var albumItem = albumMapById[bucketId]

                    // The first item of a bucket in allMedia order sets the album's dates; since
                    // allMedia is pre-sorted, that is the item which sorts first in the bucket.
                    if (albumItem == null) {
                        albumItem = AlbumItem(mediaItem)
                        albumItem.dateAdded = mediaItem.dateAdded
                        albumItem.dateTaken = mediaItem.dateTaken
                        albumItem.dateModified = mediaItem.dateModified
                        albums.add(albumItem)
                        albumMapById.put(bucketId, albumItem)
                    }

                    // binarySearch returns the index of an equal item, or -(insertion point) - 1
                    // when there is none, so -3 means insert at 2. An item comparing equal to one
                    // already in the group is skipped entirely: it is not stored, not counted and
                    // not added to fileSize.
                    val index = findInsertIndex(mediaGroup!!, mediaItem)
                    if (index < 0) {
                        val insertPos = abs(index) - 1
                        mediaGroup.add(insertPos, mediaItem)
                        // Only an item inserted at the front becomes the cover; with allMedia
                        // pre-sorted, that is the bucket's first item, and later items append at
                        // the end.
                        if (insertPos == 0) {
                            albumItem.cover = mediaItem
                        }
                        countMedia(albumItem, mediaItem)
                        // fileSize is summed as an absolute value, so a negative size still adds
                        // to the total.
                        albumItem.fileSize += abs(mediaItem.fileSize)
                    }
                }
            }
            albums
        }

    /**
     * The merge and single sort here set the order that the album build, fetchAlbumEntries and
     * every all-media cover rely on.
     */
    init {
        imageMedia.addAll(imageItems)
        videoMedia.addAll(videoItems)
        allMedia.addAll(imageItems)
        allMedia.addAll(videoItems)
        Collections.sort(allMedia, MediaItem.COMPARATOR)
    }

    /**
     * Maps an integer mode to one builder; modes outside 0 to 17 return an empty list. Mode 3
     * sorts mAlbumItems in place and returns that same list, so the caller holds the processor's
     * own storage, and later sorts reorder it. Every other mode returns a new list, although its
     * items are the shared AlbumItem objects.
     */
    fun getAlbums(mode: Int, modeKey: Int, sortConfig: AlbumSortConfig?): List<AlbumItem> {
        val result = mutableListOf<AlbumItem>()
        return when (mode) {
            0 -> buildRecentAlbums()
            1 -> getTopAlbums()
            2 -> getOtherAlbums()
            3 -> {
                sortAlbums(mAlbumItems, sortConfig)
                mAlbumItems
            }
            4 -> buildAlbumsListWithOther(false, sortConfig, 3)
            5 -> getOtherAlbumsWithLimit(sortConfig, 0)
            6 -> buildAlbumsListWithOther(true, enableRecycleBin = 5)
            7 -> getOtherAlbumsWithLimit(limit = 5)
            8 -> buildAlbumsList(sortConfig = sortConfig)
            9 -> getOtherAlbumsWithLimit(sortConfig, 0)
            10 -> buildAlbumsListForLargeData(sortConfig)
            11 -> buildRecentAlbumsWithOtherLimit(sortConfig)
            12 -> buildRecentAlbumsWithOtherLimitNoRecycle(sortConfig)
            13 -> buildDefaultAlbums(sortConfig)
            14 -> buildRecentAlbumsWithOtherForPinned(sortConfig)
            15 -> buildRecentAlbumsWithOther(sortConfig)
            16 -> buildSimpleAlbums()
            17 -> buildRecentAlbumsWithGroups()
            else -> result
        }
    }

    /**
     * Returns the albums after the first five non-camera albums, in the current mAlbumItems order,
     * which an earlier sortAlbums call may have changed. For example, eight non-camera albums
     * yield the last three. The camera album is never included.
     */
    private fun getOtherAlbums(): List<AlbumItem> {
        val result = mutableListOf<AlbumItem>()
        var i = 0
        // Each mAlbumItems read goes through the getter, which returns the cached list once it is
        // built.
        for (j in 0 until mAlbumItems.size) {
            val albumItem = mAlbumItems[j]
            val path = albumItem.path
            if (path != null && path == CommonUtils.cameraDir) {
                continue
            } else if (i < 5) {
                i++
            } else {
                result.add(albumItem)
            }
        }
        return result
    }

    /**
     * Builds the id 6 entry that heads a per-type album list. sort 2 zeroes the video count and
     * takes the first image as cover; sort 4 zeroes the image count and takes the first video;
     * sort 1 keeps both counts and takes allMedia's first item. Any other value keeps both counts
     * and sets no cover.
     */
    private fun createAlbumHeader(sort: Int): AlbumItem {
        val album = AlbumItem(
            6,
            "null",
            "null",
            if (sort == 4) AtomicInteger(0) else AtomicInteger(imageMedia.size),
            if (sort == 2) AtomicInteger(0) else AtomicInteger(videoMedia.size)
        )
        if (sort == 1) {
            if (allMedia.isNotEmpty()) {
                album.cover = allMedia[0]
            }
        } else if (sort == 2) {
            if (imageMedia.isNotEmpty()) {
                album.cover = imageMedia[0]
            }
        } else if (sort == 4) {
            if (videoMedia.isNotEmpty()) {
                album.cover = videoMedia[0]
            }
        }
        return album
    }

    /**
     * Lists recycled media for a type: 4 leaves out images, 2 leaves out videos, and any other
     * value takes both. On Android 11 and later the items come from MediaStore trash queries,
     * before that from DAO records; both paths sort the merged list by MediaItem.COMPARATOR.
     */
    fun getMediaItemsByType(mediaType: Int): List<MediaItem> {
        val result = mutableListOf<MediaItem>()
        if (CommonUtils.isAndroid11OrLater()) {
            if (mediaType != 4) {
                result.addAll(MediaStoreQuery.loadTrashedImages(mContentResolver))
            }
            if (mediaType != 2) {
                result.addAll(MediaStoreQuery.loadTrashedVideos(mContentResolver))
            }
            Collections.sort(result, MediaItem.COMPARATOR)
        } else {
            // Before Android 11, only DAO recycle records newer than the point 15 days back are
            // read.
            val images = if (mediaType != 4) {
                mAppMediaDao.getRecycledImagesSince(with(DateTimeUtils) { 15.daysAgoMillis })
            } else {
                emptyList()
            }
            val videos = if (mediaType != 2) {
                mAppMediaDao.getRecycledVideosSince(with(DateTimeUtils) { 15.daysAgoMillis })
            } else {
                emptyList()
            }
            result.addAll(images)
            result.addAll(videos)
            Collections.sort(result, MediaItem.COMPARATOR)
        }
        return result
    }

    /**
     * A null album or bucket id 6 selects the whole list for the type; otherwise items are
     * filtered by bucket id. mediaType 1 means all media, 2 images and 4 videos; any other value
     * yields an empty list. The result is always a new list.
     */
    fun getMediaItemsOf(album: AlbumItem?, mediaType: Int): List<MediaItem> {
        val result = mutableListOf<MediaItem>()
        if (album != null && album.bucketId != 6) {
            val albumId = album.bucketId
            when (mediaType) {
                1 -> allMedia.forEach { m -> if (m.bucketId == albumId) result.add(m) }
                2 -> imageMedia.forEach { m -> if (m.bucketId == albumId) result.add(m) }
                4 -> videoMedia.forEach { m -> if (m.bucketId == albumId) result.add(m) }
            }
        } else {
            val source: List<MediaItem> = when (mediaType) {
                1 -> allMedia
                2 -> imageMedia
                4 -> videoMedia
                else -> emptyList()
            }
            result.addAll(source)
        }
        return result
    }

    /**
     * Builds a per-type album list headed by createAlbumHeader and counts each item through
     * addMediaToAlbum. Clearing albumMapById first makes counts start at zero; without the clear,
     * buckets already in the map would be counted onto old objects and never added to this result.
     * The clear also drops entries other builders registered. Albums made here get counts only,
     * with no cover, file size or media group.
     */
    fun getAlbumItemsByType(mediaType: Int): List<AlbumItem> {
        val result = mutableListOf<AlbumItem>()
        result.add(createAlbumHeader(mediaType))
        albumMapById.clear()
        when (mediaType) {
            1 -> allMedia.forEach { addMediaToAlbum(it, result) }
            2 -> imageMedia.forEach { addMediaToAlbum(it, result) }
            4 -> videoMedia.forEach { addMediaToAlbum(it, result) }
        }
        return result
    }

    /**
     * Builds the leading entries: all-media (id 1) at index 0, videos (id 2) at index 1 when there
     * are videos, then the camera album. Unless withDefault is true, a favorites entry (id 3)
     * follows, then a recycle entry (id 4) when withRecycle is true. These two entries are added
     * even when there is no media.
     */
    private fun buildRecentAlbums(withDefault: Boolean = false, withRecycle: Boolean = true): List<AlbumItem> {
        val result = mutableListOf<AlbumItem>()
        if (allMedia.isNotEmpty()) {
            val allMediaAlbum = AlbumItem(
                1, "null", "null",
                AtomicInteger(imageMedia.size), AtomicInteger(videoMedia.size)
            )
            allMediaAlbum.cover = allMedia[0]
            result.add(0, allMediaAlbum)
            albumMapById.put(allMediaAlbum.bucketId, allMediaAlbum)
            if (videoMedia.size > 0) {
                val videoAlbum = AlbumItem(
                    2, "null", "null",
                    AtomicInteger(0), AtomicInteger(videoMedia.size)
                )
                videoAlbum.cover = videoMedia[0]
                result.add(1, videoAlbum)
                albumMapById.put(videoAlbum.bucketId, videoAlbum)
            }
            val size = mAlbumItems.size
            var cameraAlbum: AlbumItem? = null
            // The loop has no break, so if several albums share the camera path, the last one in
            // mAlbumItems order wins.
            for (k in 0 until size) {
                val item = mAlbumItems[k]
                val path = item.path
                if (path != null && path == CommonUtils.cameraDir) {
                    cameraAlbum = item
                }
            }
            if (cameraAlbum != null) {
                result.add(cameraAlbum)
            }
        }
        if (!withDefault) {
            val favItems = mutableListOf<MediaItem>()
            val imageFavorites = mAppMediaDao.getFavoriteImages()
            val videoFavorites = mAppMediaDao.getFavoriteVideos()
            val favoritesAlbum = AlbumItem(
                3, "null", "null",
                AtomicInteger(imageFavorites.size), AtomicInteger(videoFavorites.size)
            )
            favItems.addAll(imageFavorites)
            favItems.addAll(videoFavorites)
            // Sorting the merged favorites picks the cover by MediaItem.COMPARATOR across both
            // types, not simply the first image.
            Collections.sort(favItems, MediaItem.COMPARATOR)
            if (favItems.isNotEmpty()) {
                favoritesAlbum.cover = favItems[0]
            }
            result.add(favoritesAlbum)
            if (withRecycle) {
                // On Android 11 and later the trash count comes from loading the MediaStore trash
                // rows; older versions ask the DAO for a count of records after the 15-day cutoff.
                val recycledImages = if (CommonUtils.isAndroid11OrLater()) {
                    MediaStoreQuery.loadTrashedImages(mContentResolver).size
                } else {
                    mAppMediaDao.countRecycledImagesAfter(with(DateTimeUtils) { 15.daysAgoMillis })
                }
                val recycledVideos = if (CommonUtils.isAndroid11OrLater()) {
                    MediaStoreQuery.loadTrashedVideos(mContentResolver).size
                } else {
                    mAppMediaDao.countRecycledVideosAfter(with(DateTimeUtils) { 15.daysAgoMillis })
                }
                result.add(
                    AlbumItem(
                        4, "null", "null",
                        AtomicInteger(recycledImages), AtomicInteger(recycledVideos)
                    )
                )
            }
        }
        return result
    }

    /**
     * Returns the first five non-camera albums in the current mAlbumItems order, then one id 5
     * entry if more exist. For example, eight non-camera albums give six entries.
     */
    private fun getTopAlbums(): List<AlbumItem> {
        val result = mutableListOf<AlbumItem>()
        val others = mutableListOf<AlbumItem>()
        var count = 0
        for (index in 0 until mAlbumItems.size) {
            val albumItem = mAlbumItems[index]
            val path = albumItem.path
            if (path != null && path == CommonUtils.cameraDir) {
                continue
            }
            if (count < 5) {
                count++
                result.add(albumItem)
            } else {
                others.add(albumItem)
            }
        }
        // The id 5 entry carries only the first leftover's name and zero counts; it has no covers
        // or names of the other leftovers.
        if (others.size > 0) {
            result.add(
                AlbumItem(
                    5, others[0].name, "null",
                    AtomicInteger(0), AtomicInteger(0)
                )
            )
        }
        return result
    }

    /**
     * Concatenates buildRecentAlbums (favorites always included, recycle entry per withRecycle), a
     * zero-count id 7 entry, and the pinned-first five-slot list with its overflow group, leaving
     * out the private entry.
     */
    private fun buildAlbumsList(withRecycle: Boolean = true, sortConfig: AlbumSortConfig? = null): MutableList<AlbumItem> {
        val result = mutableListOf<AlbumItem>()
        result.addAll(buildRecentAlbums(false, withRecycle))
        result.add(AlbumItem(7, null, null, AtomicInteger(0), AtomicInteger(0)))
        result.addAll(buildRecentAlbumsWithOtherLimitNoWrapper(true, sortConfig, 5))
        return result
    }

    /**
     * Valid only on a list sorted by MediaItem.COMPARATOR; on an unsorted list binarySearch gives
     * an undefined result.
     */
    private fun findInsertIndex(targetList: List<MediaItem>, targetItem: MediaItem): Int {
        return Collections.binarySearch(targetList, targetItem, MediaItem.COMPARATOR)
    }

    /**
     * Sorts in place, so when given mAlbumItems the new order persists for every later builder.
     * Modes sort ascending by key: 1 by PinyinUtils.firstLetter of the lowercased localized name,
     * 2 by fileSize, 3 by dateTaken, 4 by localized name length. A null config or any other mode
     * keeps the order. compareValues puts null keys first, and sortWith is stable, so ties keep
     * their previous order.
     */
    private fun sortAlbums(list: MutableList<AlbumItem>, config: AlbumSortConfig?) {
        val sortType = config?.mAlbumSortMode
        if (sortType == 1) {
            if (list.size > 1) {
                list.sortWith(Comparator { left, right ->
                    compareValues(
                        PinyinUtils.firstLetter(left.getLocalizedName(context)?.lowercase(Locale.ROOT)),
                        PinyinUtils.firstLetter(right.getLocalizedName(context)?.lowercase(Locale.ROOT))
                    )
                })
            }
        } else if (sortType == 2) {
            if (list.size > 1) {
                list.sortWith(AscendingCountComparator())
            }
        } else if (sortType == 3) {
            if (list.size > 1) {
                list.sortWith(AscendingNameComparator())
            }
        } else if (sortType == 4) {
            if (list.size > 1) {
                list.sortWith(Comparator { left, right ->
                    compareValues(
                        left.getLocalizedName(context)?.length,
                        right.getLocalizedName(context)?.length
                    )
                })
            }
        }
        // The reversal runs for any mode, including unrecognized ones, so order 2 with no matching
        // mode simply reverses the current list.
        if (config != null && config.mAlbumSortOrder == 2) {
            list.reverse()
        }
    }

    /**
     * Counts an item into its bucket's album, creating the album and appending it to targetList on
     * first sight with that item's dates. Unlike the mAlbumItems build, it sets no cover or file
     * size, keeps no media group and counts items that compare equal.
     */
    private fun addMediaToAlbum(item: MediaItem?, targetList: MutableList<AlbumItem>) {
        if (item != null) {
            val bucketId = item.bucketId
            var album = albumMapById[bucketId]
            if (album == null) {
                album = AlbumItem(item)
                album.dateAdded = item.dateAdded
                album.dateTaken = item.dateTaken
                album.dateModified = item.dateModified
                targetList.add(album)
                albumMapById.put(bucketId, album)
            }
            countMedia(album, item)
        }
    }

    /**
     * Only ImageItem and VideoItem instances are counted; any other MediaItem subtype, or a null
     * album, leaves counts unchanged.
     */
    private fun countMedia(album: AlbumItem?, item: MediaItem) {
        if (album != null) {
            if (item is ImageItem) {
                album.incrementImageCount()
            } else if (item is VideoItem) {
                album.incrementVideoCount()
            }
        }
    }

    /**
     * Scans allMedia instead of the cached groups, builds a new AlbumItem from the bucket's first
     * item in sorted order and counts every match. It returns null when the bucket has no items,
     * and stores nothing in albumMapById or albums.
     */
    fun fetchAlbumEntries(albumId: Int): AlbumItem? {
        val mediaCount = allMedia.size
        var resultAlbum: AlbumItem? = null
        for (index in 0 until mediaCount) {
            val item = allMedia[index]
            if (item.bucketId == albumId) {
                if (resultAlbum == null) {
                    resultAlbum = AlbumItem(item)
                    resultAlbum.dateAdded = item.dateAdded
                    resultAlbum.dateTaken = item.dateTaken
                    resultAlbum.dateModified = item.dateModified
                }
                countMedia(resultAlbum, item)
            }
        }
        return resultAlbum
    }

    /**
     * Modes 1, 3 and 5 filter all media, 2 filters images and 4 filters videos, each keeping list
     * order; any other mode gives an empty list.
     */
    fun getMediaByAlbumId(albumId: Int, mode: Int = 1): List<MediaItem> {
        val result = mutableListOf<MediaItem>()
        when (mode) {
            1, 3, 5 -> {
                allMedia.forEach { if (it != null && it.bucketId == albumId) result.add(it) }
            }
            2 -> {
                imageMedia.forEach { if (it != null && it.bucketId == albumId) result.add(it) }
            }
            4 -> {
                videoMedia.forEach { if (it != null && it.bucketId == albumId) result.add(it) }
            }
        }
        return result
    }

    /**
     * Reading mAlbumItems here also triggers the album build, which fills mediaGroups before the
     * lookup. Ids 1 and 6 return allMedia and id 2 returns videoMedia themselves, not copies, so a
     * caller that changes them changes the processor's state. Other ids return the live group
     * view, which is empty for an unknown bucket.
     */
    fun getMediaOfAlbum(albumItem: AlbumItem): List<MediaItem> {
        if (mAlbumItems.size > 0) {
            return when (albumItem.bucketId) {
                1, 6 -> allMedia
                2 -> videoMedia
                else -> mediaGroups.get(albumItem.bucketId) as MutableList<MediaItem>
            }
        }
        return mutableListOf()
    }

    /**
     * Loads favorites from the DAO: 4 leaves out images, 2 leaves out videos, and other values
     * take both, merged and sorted by MediaItem.COMPARATOR.
     */
    fun getMediaByType(mediaType: Int): List<MediaItem> {
        val result = mutableListOf<MediaItem>()
        val imageFavorites = if (mediaType != 4) mAppMediaDao.getFavoriteImages() else emptyList()
        val videoFavorites = if (mediaType != 2) mAppMediaDao.getFavoriteVideos() else emptyList()
        result.addAll(imageFavorites)
        result.addAll(videoFavorites)
        Collections.sort(result, MediaItem.COMPARATOR)
        return result
    }

    /**
     * Adds header entries, a zero-count id 16 entry, then the grouped album list. mAlbumItems is
     * sorted first because buildRecentAlbumsWithOtherNoWraper reads it in its current order.
     */
    private fun buildRecentAlbumsWithOtherLimit(sortConfig: AlbumSortConfig?): List<AlbumItem> {
        val result = mutableListOf<AlbumItem>()
        result.addAll(buildRecentHeaderAlbums())
        result.add(AlbumItem(16, null, null, AtomicInteger(0), AtomicInteger(0)))
        sortAlbums(mAlbumItems, sortConfig)
        result.addAll(buildRecentAlbumsWithOtherNoWraper())
        return result
    }

    /**
     * Partitions albums other than camera and screenshots into pinned and unpinned, shows up to
     * five with pinned first, and folds the rest into one entry. It then appends zero-count id 19,
     * recycle and clean entries.
     */
    private fun buildRecentAlbumsWithOtherNoWraper(): List<AlbumItem> {
        val totalAlbums = mAlbumItems.size
        val topAlbums = mAppMediaDao.getAllTopAlbums()
        val pinnedAlbums = mutableListOf<AlbumItem>()
        val otherAlbums = mutableListOf<AlbumItem>()
        for (index in 0 until totalAlbums) {
            val album = mAlbumItems[index]
            val path = album.path
            // Albums without a path are always kept; only the two special paths are left out of
            // this list.
            if (path != null && (TextUtils.equals(path, CommonUtils.screenshotsPath) ||
                        TextUtils.equals(path, CommonUtils.cameraDir))
            ) {
                continue
            }
            // Every album reaching this point is marked selectable and has its pin state reset, so
            // flags from an earlier build do not linger.
            album.isCanSelect = true
            var isPinned = false
            album.isTop = false
            if (topAlbums.isNotEmpty()) {
                // binarySearch uses AlbumEntity's natural ordering, so topAlbums must arrive
                // sorted by it. Removing a match keeps the list sorted and stops one record from
                // pinning two albums.
                val position = Collections.binarySearch(topAlbums, AlbumEntity(album.bucketId.toLong()))
                isPinned = position >= 0
                album.isTop = isPinned
                if (isPinned) {
                    album.addTopAlbumTime = topAlbums[position].addTime
                    topAlbums.removeAt(position)
                }
            }
            if (isPinned) {
                pinnedAlbums.add(album)
            } else {
                otherAlbums.add(album)
            }
        }
        // Entries left over no longer match any album.
        if (topAlbums.isNotEmpty()) {
            mAppMediaDao.insertTopAlbums(topAlbums)
        }
        // Pinned albums are ordered newest pin first by addTopAlbumTime.
        if (pinnedAlbums.size > 1) {
            pinnedAlbums.sortWith(DescendingRankComparator())
        }
        val result = mutableListOf<AlbumItem>()
        val remaining = mutableListOf<AlbumItem>()
        // Fills five slots. With 2 pinned and 6 unpinned albums, result gets the 2 pinned plus 3
        // unpinned, and 3 unpinned remain. With 7 pinned, 5 are shown and the other 2 lead the
        // remainder ahead of all unpinned albums.
        if (pinnedAlbums.size < 5) {
            result.addAll(pinnedAlbums)
            val spare = 5 - pinnedAlbums.size
            if (otherAlbums.size > spare) {
                result.addAll(otherAlbums.subList(0, spare))
                remaining.addAll(otherAlbums.subList(spare, otherAlbums.size))
            } else {
                result.addAll(otherAlbums)
            }
        } else {
            result.addAll(pinnedAlbums.subList(0, 5))
            remaining.addAll(pinnedAlbums.subList(5, pinnedAlbums.size))
            remaining.addAll(otherAlbums)
        }
        val remainingSize = remaining.size
        // A single leftover is shown as itself; two or more collapse into one id 5 OtherAlbumItem
        // whose image count holds the number of folded albums.
        if (remainingSize == 1) {
            result.add(remaining[0])
        } else if (remaining.size > 1) {
            val others = OtherAlbumItem(
                5, remaining[0].name, "null", AtomicInteger(remainingSize), AtomicInteger(0)
            )
            result.add(others)
            val thumbnails = mutableListOf<MediaItem>()
            var idx = 0
            // Covers of the first four folded albums become thumbnails, fewer if some lack a
            // cover. Every name is appended, and moreAlbumCount holds how many exceed four, so 7
            // folded albums give 3.
            for (album in remaining) {
                if (idx < 4) {
                    val cover = album.cover
                    if (cover != null) {
                        thumbnails.add(cover)
                    }
                }
                others.moreAlbumName.append(album.getLocalizedName(context))
                // No comma follows the last name, so three albums give A,B,C.
                if (idx < remainingSize - 1) {
                    others.moreAlbumName.append(",")
                }
                idx++
            }
            others.setThumbs(thumbnails)
            if (remainingSize > 4) {
                others.moreAlbumCount = remainingSize - 4
            }
        }
        result.add(AlbumItem(19, null, null, AtomicInteger(0), AtomicInteger(0)))
        val recycledImages = if (CommonUtils.isAndroid11OrLater()) {
            MediaStoreQuery.loadTrashedImages(mContentResolver).size
        } else {
            mAppMediaDao.countRecycledImagesAfter(with(DateTimeUtils) { 15.daysAgoMillis })
        }
        val recycledVideos = if (CommonUtils.isAndroid11OrLater()) {
            MediaStoreQuery.loadTrashedVideos(mContentResolver).size
        } else {
            mAppMediaDao.countRecycledVideosAfter(with(DateTimeUtils) { 15.daysAgoMillis })
        }
        result.add(AlbumItem(4, "null", "null", AtomicInteger(recycledImages), AtomicInteger(recycledVideos)))
        val cleanAlbum = AlbumItem(18, "null", "null", AtomicInteger(0), AtomicInteger(0))
        val cleanInfo = mCleanProcessor.cleanInfo
        // cleanSize keeps its default until a scan has run; a lastScanTime of 0 means no scan.
        if (cleanInfo.lastScanTime != 0L) {
            cleanAlbum.cleanSize = cleanInfo.imageSize + cleanInfo.videoSize
        }
        result.add(cleanAlbum)
        return result
    }

    /**
     * Uses the same pin partition as the grouped builder but no five-slot limit or overflow. It
     * returns every pinned album, newest pin first, then every unpinned one in the sorted
     * mAlbumItems order.
     */
    private fun buildRecentAlbumsWithOtherLimitNoRecycle(sortConfig: AlbumSortConfig?): List<AlbumItem> {
        val totalSize: Int = mAlbumItems.size
        sortAlbums(mAlbumItems, sortConfig)
        val topAlbums = mAppMediaDao.getAllTopAlbums()
        val pinnedAlbums = mutableListOf<AlbumItem>()
        val otherItems = mutableListOf<AlbumItem>()
        for (index in 0 until totalSize) {
            val albumItem = mAlbumItems[index]
            val path = albumItem.path
            if (path != null && (TextUtils.equals(path, CommonUtils.screenshotsPath) ||
                        TextUtils.equals(path, CommonUtils.cameraDir))
            ) {
                continue
            }
            albumItem.isCanSelect = true
            var isTopAlbum = false
            albumItem.isTop = false
            if (topAlbums.isNotEmpty()) {
                val position = Collections.binarySearch(topAlbums, AlbumEntity(albumItem.bucketId.toLong()))
                isTopAlbum = position >= 0
                albumItem.isTop = isTopAlbum
                if (isTopAlbum) {
                    albumItem.addTopAlbumTime = topAlbums[position].addTime
                    topAlbums.removeAt(position)
                }
            }
            if (isTopAlbum) {
                pinnedAlbums.add(albumItem)
            } else {
                otherItems.add(albumItem)
            }
        }
        if (topAlbums.isNotEmpty()) {
            mAppMediaDao.insertTopAlbums(topAlbums)
        }
        if (pinnedAlbums.size > 1) {
            pinnedAlbums.sortWith(DescendingTimeComparator())
        }
        val result = mutableListOf<AlbumItem>()
        result.addAll(pinnedAlbums)
        result.addAll(otherItems)
        return result
    }

    /**
     * Builds camera, all-media, videos (when present), screenshot and favorites entries in that
     * order; returns an empty list when there is no media.
     */
    private fun buildRecentHeaderAlbums(): List<AlbumItem> {
        val result = mutableListOf<AlbumItem>()
        if (allMedia.isNotEmpty()) {
            val totalAlbums = mAlbumItems.size
            var cameraAlbum: AlbumItem? = null
            var screenshotAlbum: AlbumItem? = null
            for (index in 0 until totalAlbums) {
                val album = mAlbumItems[index]
                val path = album.path
                // The first test catches every camera path and overwrites the earlier match, so
                // the last camera album wins; screenshots take the first match.
                if (path != null && path == CommonUtils.cameraDir) {
                    cameraAlbum = album
                } else if (path != null) {
                    if (cameraAlbum == null && TextUtils.equals(path, CommonUtils.cameraDir)) {
                        cameraAlbum = album
                    } else if (screenshotAlbum == null && TextUtils.equals(path, CommonUtils.screenshotsPath)) {
                        screenshotAlbum = album
                    }
                }
            }
            if (cameraAlbum != null) {
                result.add(0, cameraAlbum)
            }
            val allMediaAlbum = AlbumItem(
                1, "null", "null",
                AtomicInteger(imageMedia.size), AtomicInteger(videoMedia.size)
            )
            allMediaAlbum.cover = allMedia[0]
            result.add(allMediaAlbum)
            albumMapById.put(allMediaAlbum.bucketId, allMediaAlbum)
            if (videoMedia.size > 0) {
                val videoAlbum = AlbumItem(
                    2, "null", "null",
                    AtomicInteger(0), AtomicInteger(videoMedia.size)
                )
                videoAlbum.cover = videoMedia[0]
                result.add(videoAlbum)
                albumMapById.put(videoAlbum.bucketId, videoAlbum)
            }
            if (screenshotAlbum != null) {
                result.add(screenshotAlbum)
            }
            val favItems = mutableListOf<MediaItem>()
            val imageFavorites = mAppMediaDao.getFavoriteImages()
            val videoFavorites = mAppMediaDao.getFavoriteVideos()
            val favoritesAlbum = AlbumItem(
                3, "null", "null",
                AtomicInteger(imageFavorites.size), AtomicInteger(videoFavorites.size)
            )
            favItems.addAll(imageFavorites)
            favItems.addAll(videoFavorites)
            Collections.sort(favItems, MediaItem.COMPARATOR)
            if (favItems.isNotEmpty()) {
                favoritesAlbum.cover = favItems[0]
            }
            result.add(favoritesAlbum)
        }
        return result
    }

    /**
     * Starts with four fixed entries: clean (id 18, junkSize set only after a scan), recycle (id
     * 4) with zero counts, and zero-count ids 8 and 6. Pinned albums come next, newest pin first,
     * then unpinned albums sorted by sortConfig. Here otherItems holds the pinned albums and
     * safeItems the unpinned ones. The camera album is not excluded, and leftover pin records are
     * not written back.
     */
    private fun buildDefaultAlbums(sortConfig: AlbumSortConfig?): List<AlbumItem> {
        val result = mutableListOf<AlbumItem>()
        val cleanAlbum = AlbumItem(18, "null", "null", AtomicInteger(0), AtomicInteger(0))
        result.add(cleanAlbum)
        val cleanInfo = mCleanProcessor.cleanInfo
        if (cleanInfo.lastScanTime != 0L) {
            // In this builder the clean total goes to junkSize rather than cleanSize.
            cleanAlbum.junkSize = cleanInfo.imageSize + cleanInfo.videoSize
        }
        result.add(AlbumItem(4, "null", "null", AtomicInteger(0), AtomicInteger(0)))
        result.add(AlbumItem(8, "null", "null", AtomicInteger(0), AtomicInteger(0)))
        result.add(AlbumItem(6, "null", "null", AtomicInteger(0), AtomicInteger(0)))
        val safeItems = mutableListOf<AlbumItem>()
        val topAlbums = mAppMediaDao.getAllTopAlbums()
        val otherItems = mutableListOf<AlbumItem>()
        for (albumItem in mAlbumItems) {
            albumItem.isCanSelect = true
            var isTopAlbum = false
            albumItem.isTop = false
            if (topAlbums.isNotEmpty()) {
                val position = Collections.binarySearch(topAlbums, AlbumEntity(albumItem.bucketId.toLong()))
                isTopAlbum = position >= 0
                albumItem.isTop = isTopAlbum
                if (isTopAlbum) {
                    albumItem.addTopAlbumTime = topAlbums[position].addTime
                    topAlbums.removeAt(position)
                }
            }
            if (isTopAlbum) {
                otherItems.add(albumItem)
            } else {
                safeItems.add(albumItem)
            }
        }
        // A favorites entry is added only when favorites exist. Its image count holds the total
        // for both types and its video count is zero, and its size sums every favorite. Its pin
        // comes from the DAO record for id 3, not from the topAlbums search.
        val favoritesList = getMediaByType(1)
        if (favoritesList.size > 0) {
            val favoritesAlbum = AlbumItem(
                3, "null", "null",
                AtomicInteger(favoritesList.size), AtomicInteger(0)
            )
            for (mediaItem in favoritesList) {
                favoritesAlbum.fileSize = favoritesAlbum.fileSize + mediaItem.fileSize
            }
            favoritesAlbum.isCanSelect = true
            val firstFavorite = favoritesList[0]
            favoritesAlbum.cover = firstFavorite
            favoritesAlbum.dateTaken = firstFavorite.dateTaken
            val topAlbumEntity = mAppMediaDao.getTopAlbum(3)
            if (topAlbumEntity != null) {
                favoritesAlbum.isTop = true
                favoritesAlbum.addTopAlbumTime = topAlbumEntity.addTime
                otherItems.add(favoritesAlbum)
            } else {
                safeItems.add(favoritesAlbum)
            }
        }
        sortAlbums(safeItems, sortConfig)
        if (otherItems.size > 1) {
            otherItems.sortWith(DescendingPriorityComparator())
        }
        // Index 4 places pinned entries right after the four fixed ones, which is why those must
        // be added first.
        result.addAll(4, otherItems)
        result.addAll(safeItems)
        return result
    }

    /**
     * Places camera albums at the front, each at index 0, so with several the last one ends up
     * first. The rest are marked selectable and follow in sortConfig order; no pin lookup runs.
     */
    private fun buildRecentAlbumsWithOtherForPinned(sortConfig: AlbumSortConfig?): List<AlbumItem> {
        val result = mutableListOf<AlbumItem>()
        val safeItems = mutableListOf<AlbumItem>()
        for (albumItem in mAlbumItems) {
            val path = albumItem.path
            if (path != null && path == CommonUtils.cameraDir) {
                result.add(0, albumItem)
            } else {
                albumItem.isCanSelect = true
                safeItems.add(albumItem)
            }
        }
        sortAlbums(safeItems, sortConfig)
        result.addAll(safeItems)
        return result
    }

    /**
     * Final order: all-media (id 1), videos (id 2) when present, pinned albums newest pin first,
     * then unpinned camera, unpinned screenshot, and the other albums in mAlbumItems order. Camera
     * and screenshot albums join the pinned group when they are pinned. Leftover pin records are
     * written back.
     */
    private fun buildRecentAlbumsWithGroups(): List<AlbumItem> {
        val result = mutableListOf<AlbumItem>()
        if (allMedia.isNotEmpty()) {
            val allMediaAlbum = AlbumItem(
                1, null, null,
                AtomicInteger(imageMedia.size), AtomicInteger(videoMedia.size)
            )
            allMediaAlbum.cover = allMedia[0]
            // Both virtual entries are flagged isTop without any pin record lookup.
            allMediaAlbum.isTop = true
            var screenshotAlbum: AlbumItem? = null
            var videoAlbum: AlbumItem? = null
            if (videoMedia.isNotEmpty()) {
                videoAlbum = AlbumItem(
                    2, "null", "null",
                    AtomicInteger(0), AtomicInteger(videoMedia.size)
                )
                videoAlbum.cover = videoMedia[0]
                videoAlbum.isTop = true
                albumMapById.put(videoAlbum.bucketId, videoAlbum)
            }
            val topAlbums = mAppMediaDao.getAllTopAlbums()
            val pinnedAlbums = mutableListOf<AlbumItem>()
            var cameraAlbum: AlbumItem? = null
            for (album in mAlbumItems) {
                // The pin lookup must run before the camera and screenshot check, because the code
                // below reads their isTopAlbum. isTopAlbum is written for every album, so a value
                // an earlier build set does not carry over.
                var isPinned = false
                album.isTop = false
                if (topAlbums.isNotEmpty()) {
                    val position = Collections.binarySearch(topAlbums, AlbumEntity(album.bucketId.toLong()))
                    isPinned = position >= 0
                    album.isTop = isPinned
                    if (isPinned) {
                        album.addTopAlbumTime = topAlbums[position].addTime
                        topAlbums.removeAt(position)
                    }
                }
                val path = album.path
                if (path != null) {
                    if (cameraAlbum == null && TextUtils.equals(path, CommonUtils.cameraDir)) {
                        cameraAlbum = album
                        continue
                    }
                    if (screenshotAlbum == null && TextUtils.equals(path, CommonUtils.screenshotsPath)) {
                        screenshotAlbum = album
                        continue
                    }
                }
                if (isPinned) {
                    pinnedAlbums.add(album)
                } else {
                    result.add(album)
                }
            }
            // Each insertion at index 0 pushes earlier ones right, so adding screenshot and then
            // camera leaves camera first; pinned, video and all-media entries are later put ahead
            // of both the same way.
            if (screenshotAlbum != null) {
                if (screenshotAlbum.isTop) {
                    pinnedAlbums.add(screenshotAlbum)
                } else {
                    result.add(0, screenshotAlbum)
                }
            }
            if (cameraAlbum != null) {
                if (cameraAlbum.isTop) {
                    pinnedAlbums.add(cameraAlbum)
                } else {
                    result.add(0, cameraAlbum)
                }
            }
            if (topAlbums.isNotEmpty()) {
                mAppMediaDao.insertTopAlbums(topAlbums)
            }
            if (pinnedAlbums.isNotEmpty()) {
                if (pinnedAlbums.size > 1) {
                    // Sorting ascending by addTopAlbumTime and then reversing gives newest pin
                    // first.
                    pinnedAlbums.sortWith(AscendingKeyComparator())
                }
                pinnedAlbums.reverse()
                result.addAll(0, pinnedAlbums)
            }
            if (videoAlbum != null) {
                result.add(0, videoAlbum)
            }
            result.add(0, allMediaAlbum)
        }
        return result
    }

    /**
     * Works like buildRecentAlbums without the favorites and recycle entries: all-media, videos
     * and camera. It then adds a zero-count id 7 entry and the five-slot list with no private
     * entry. The null sort config leaves mAlbumItems in its current order.
     */
    private fun buildSimpleAlbums(): List<AlbumItem> {
        val result = mutableListOf<AlbumItem>()
        if (allMedia.isNotEmpty()) {
            val allMediaAlbum = AlbumItem(
                1, "null", "null",
                AtomicInteger(imageMedia.size), AtomicInteger(videoMedia.size)
            )
            allMediaAlbum.cover = allMedia[0]
            result.add(0, allMediaAlbum)
            albumMapById.put(allMediaAlbum.bucketId, allMediaAlbum)
            if (videoMedia.size > 0) {
                val videoAlbum = AlbumItem(
                    2, "null", "null",
                    AtomicInteger(0), AtomicInteger(videoMedia.size)
                )
                videoAlbum.cover = videoMedia[0]
                result.add(1, videoAlbum)
                albumMapById.put(videoAlbum.bucketId, videoAlbum)
            }
            val size = mAlbumItems.size
            var cameraAlbum: AlbumItem? = null
            for (k in 0 until size) {
                val item = mAlbumItems[k]
                val path = item.path
                if (path != null && path == CommonUtils.cameraDir) {
                    cameraAlbum = item
                }
            }
            if (cameraAlbum != null) {
                result.add(cameraAlbum)
            }
        }
        // The id 7 entry and the five-slot list are added even when there is no media.
        result.add(AlbumItem(7, null, null, AtomicInteger(0), AtomicInteger(0)))
        result.addAll(buildRecentAlbumsWithOtherLimitNoWrapper(true, null, 5))
        return result
    }

    /**
     * Takes buildAlbumsList without its recycle entry, then appends zero-count ids 19 and 8, a
     * recycle entry (id 4) with trash counts, and a clean entry that is sized only after a scan.
     */
    private fun buildAlbumsListForLargeData(sortConfig: AlbumSortConfig? = null): List<AlbumItem> {
        val result = buildAlbumsList(false, sortConfig)
        val imageRecycle = if (CommonUtils.isAndroid11OrLater()) {
            MediaStoreQuery.loadTrashedImages(mContentResolver).size
        } else {
            mAppMediaDao.countRecycledImagesAfter(with(DateTimeUtils) { 15.daysAgoMillis })
        }
        val videoRecycle = if (CommonUtils.isAndroid11OrLater()) {
            MediaStoreQuery.loadTrashedVideos(mContentResolver).size
        } else {
            mAppMediaDao.countRecycledVideosAfter(with(DateTimeUtils) { 15.daysAgoMillis })
        }
        result.add(AlbumItem(19, null, null, AtomicInteger(0), AtomicInteger(0)))
        result.add(AlbumItem(8, "null", "null", AtomicInteger(0), AtomicInteger(0)))
        result.add(AlbumItem(4, "null", "null", AtomicInteger(imageRecycle), AtomicInteger(videoRecycle)))
        val cleanAlbum = AlbumItem(18, "null", "null", AtomicInteger(0), AtomicInteger(0))
        val cleanInfo = mCleanProcessor.cleanInfo
        if (cleanInfo.lastScanTime != 0L) {
            cleanAlbum.cleanSize = cleanInfo.imageSize + cleanInfo.videoSize
        }
        result.add(cleanAlbum)
        return result
    }

    /**
     * Recent entries with favorites and recycle, then clean, a zero-count id 7 entry and the
     * five-slot list without the private entry.
     */
    private fun buildRecentAlbumsWithOther(sortConfig: AlbumSortConfig? = null): List<AlbumItem> {
        val result = mutableListOf<AlbumItem>()
        result.addAll(buildRecentAlbums(false, true))
        val cleanAlbum = AlbumItem(18, "null", "null", AtomicInteger(0), AtomicInteger(0))
        val cleanInfo = mCleanProcessor.cleanInfo
        if (cleanInfo.lastScanTime != 0L) {
            cleanAlbum.cleanSize = cleanInfo.imageSize + cleanInfo.videoSize
        }
        result.add(cleanAlbum)
        result.add(AlbumItem(7, null, null, AtomicInteger(0), AtomicInteger(0)))
        result.addAll(buildRecentAlbumsWithOtherLimitNoWrapper(true, sortConfig, 5))
        return result
    }

    /**
     * Result is camera, videos and favorites from buildRecentAlbumsWithGroupsOnly, then a
     * zero-count id 7 entry, then buildOtherAlbums with the given sortConfig.
     */
    private fun buildAlbumsListWithOther(
        enableWrapper: Boolean,
        sortConfig: AlbumSortConfig? = null,
        enableRecycleBin: Int = 4
    ): List<AlbumItem> {
        val result = mutableListOf<AlbumItem>()
        result.addAll(buildRecentAlbumsWithGroupsOnly())
        result.add(AlbumItem(7, null, null, AtomicInteger(0), AtomicInteger(0)))
        result.addAll(buildOtherAlbums(sortConfig))
        return result
    }

    /**
     * Applies the same pin partition and five-slot fill as
     * buildRecentAlbumsWithOtherLimitNoWrapper with a limit of 5, without the private entry. Only
     * the camera album is excluded, and the overflow entry keeps zero counts.
     */
    private fun buildOtherAlbums(sortConfig: AlbumSortConfig?): List<AlbumItem> {
        val totalAlbums = mAlbumItems.size
        sortAlbums(mAlbumItems, sortConfig)
        val topAlbums = mAppMediaDao.getAllTopAlbums()
        val sortedList = mutableListOf<AlbumItem>()
        val favList = mutableListOf<AlbumItem>()
        for (index in 0 until totalAlbums) {
            val album = mAlbumItems[index]
            val path = album.path
            if (!(path != null && path == CommonUtils.cameraDir)) {
                album.isCanSelect = true
                var isTopAlbum = false
                album.isTop = false
                if (topAlbums.isNotEmpty()) {
                    val position = Collections.binarySearch(topAlbums, AlbumEntity(album.bucketId.toLong()))
                    isTopAlbum = position >= 0
                    album.isTop = isTopAlbum
                    if (isTopAlbum) {
                        album.addTopAlbumTime = topAlbums[position].addTime
                        topAlbums.removeAt(position)
                    }
                }
                if (isTopAlbum) {
                    sortedList.add(album)
                } else {
                    favList.add(album)
                }
            }
        }
        if (topAlbums.isNotEmpty()) {
            mAppMediaDao.insertTopAlbums(topAlbums)
        }
        if (sortedList.size > 1) {
            sortedList.sortWith(DescendingOrderComparator())
        }
        val topResult = mutableListOf<AlbumItem>()
        val remaining = mutableListOf<AlbumItem>()
        val limit = 5
        // With 5 pinned and 3 unpinned albums, pinned albums fill all five slots and the 3
        // unpinned collapse into one overflow entry.
        if (sortedList.size < limit) {
            topResult.addAll(sortedList)
            val spare = limit - sortedList.size
            if (favList.size > spare) {
                topResult.addAll(favList.subList(0, spare))
                remaining.addAll(favList.subList(spare, favList.size))
            } else {
                topResult.addAll(favList)
            }
        } else {
            topResult.addAll(sortedList.subList(0, limit))
            remaining.addAll(sortedList.subList(limit, sortedList.size))
            remaining.addAll(favList)
        }
        val remainingSize = remaining.size
        if (remainingSize == 1) {
            topResult.add(remaining[0])
        } else if (remainingSize > 1) {
            val others = OtherAlbumItem(
                5, remaining[0].name, "null", AtomicInteger(0), AtomicInteger(0)
            )
            topResult.add(others)
            val thumbnails = mutableListOf<MediaItem>()
            var idx = 0
            for (album in remaining) {
                if (idx < 4) {
                    val cover = album.cover
                    if (cover != null) {
                        thumbnails.add(cover)
                    }
                }
                others.moreAlbumName.append(album.getLocalizedName(context))
                if (idx < remainingSize - 1) {
                    others.moreAlbumName.append(",")
                }
                idx++
            }
            others.setThumbs(thumbnails)
            if (remainingSize > 4) {
                others.moreAlbumCount = remainingSize - 4
            }
        }
        return topResult
    }

    /**
     * Inserts videos and then camera at index 0, so camera leads, and always appends a favorites
     * entry, even with no media; there is no all-media entry.
     */
    private fun buildRecentAlbumsWithGroupsOnly(): List<AlbumItem> {
        val result = mutableListOf<AlbumItem>()
        if (allMedia.isNotEmpty()) {
            val totalAlbums: Int = mAlbumItems.size
            if (videoMedia.isNotEmpty()) {
                val videoAlbum = AlbumItem(
                    2, "null", "null",
                    AtomicInteger(0), AtomicInteger(videoMedia.size)
                )
                videoAlbum.cover = videoMedia[0]
                result.add(0, videoAlbum)
                albumMapById.put(videoAlbum.bucketId, videoAlbum)
            }
            var cameraAlbum: AlbumItem? = null
            for (i in 0 until totalAlbums) {
                val item = mAlbumItems[i]
                val path = item.path
                if (path != null && path == CommonUtils.cameraDir) {
                    cameraAlbum = item
                }
            }
            if (cameraAlbum != null) {
                result.add(0, cameraAlbum)
            }
        }
        val favList = mutableListOf<MediaItem>()
        val imageFavorites = mAppMediaDao.getFavoriteImages()
        val videoFavorites = mAppMediaDao.getFavoriteVideos()
        favList.addAll(imageFavorites)
        favList.addAll(videoFavorites)
        val favoritesAlbum = AlbumItem(
            3, "null", "null",
            AtomicInteger(imageFavorites.size), AtomicInteger(videoFavorites.size)
        )
        Collections.sort(favList, MediaItem.COMPARATOR)
        if (favList.isNotEmpty()) {
            favoritesAlbum.cover = favList[0]
        }
        result.add(favoritesAlbum)
        return result
    }

    /**
     * Pinned albums fill the first stopLoadLimit slots newest pin first, unpinned ones take the
     * rest, and the remainder becomes one entry or an overflow group. Unless hidePrivate is true,
     * an id 8 entry with DAO private counts is appended. Each call here passes 5 rather than the
     * default 4.
     */
    private fun buildRecentAlbumsWithOtherLimitNoWrapper(
        hidePrivate: Boolean = false,
        sortConfig: AlbumSortConfig? = null,
        stopLoadLimit: Int = 4
    ): List<AlbumItem> {
        val totalSize: Int = mAlbumItems.size
        sortAlbums(mAlbumItems, sortConfig)
        val topAlbums = mAppMediaDao.getAllTopAlbums()
        val safeItems = mutableListOf<AlbumItem>()
        val otherItems = mutableListOf<AlbumItem>()
        for (index in 0 until totalSize) {
            val albumItem = mAlbumItems[index]
            val path = albumItem.path
            // The null check comes before TextUtils.equals, so albums with no path are always
            // kept.
            if (!(path != null && TextUtils.equals(path, CommonUtils.cameraDir))) {
                albumItem.isCanSelect = true
                var isTopAlbum = false
                albumItem.isTop = false
                if (topAlbums.isNotEmpty()) {
                    val position = Collections.binarySearch(topAlbums, AlbumEntity(albumItem.bucketId.toLong()))
                    isTopAlbum = position >= 0
                    albumItem.isTop = isTopAlbum
                    if (isTopAlbum) {
                        albumItem.addTopAlbumTime = topAlbums[position].addTime
                        topAlbums.removeAt(position)
                    }
                }
                if (isTopAlbum) {
                    safeItems.add(albumItem)
                } else {
                    otherItems.add(albumItem)
                }
            }
        }
        if (topAlbums.isNotEmpty()) {
            mAppMediaDao.insertTopAlbums(topAlbums)
        }
        if (safeItems.size > 1) {
            safeItems.sortWith(DescendingCountComparator())
        }
        val result = mutableListOf<AlbumItem>()
        val remaining = mutableListOf<AlbumItem>()
        // With a limit of 5, 1 pinned and 3 unpinned albums all go into result and nothing
        // remains, so no overflow entry is made.
        if (safeItems.size < stopLoadLimit) {
            result.addAll(safeItems)
            val spare = stopLoadLimit - safeItems.size
            if (otherItems.size > spare) {
                result.addAll(otherItems.subList(0, spare))
                remaining.addAll(otherItems.subList(spare, otherItems.size))
            } else {
                result.addAll(otherItems)
            }
        } else {
            result.addAll(safeItems.subList(0, stopLoadLimit))
            remaining.addAll(safeItems.subList(stopLoadLimit, safeItems.size))
            remaining.addAll(otherItems)
        }
        val remainingSize = remaining.size
        if (remainingSize == 1) {
            result.add(remaining[0])
        } else if (remainingSize > 1) {
            val others = OtherAlbumItem(
                5, remaining[0].name, "null", AtomicInteger(0), AtomicInteger(0)
            )
            result.add(others)
            val thumbnails = mutableListOf<MediaItem>()
            var idx = 0
            for (album in remaining) {
                if (idx < 4) {
                    val cover = album.cover
                    if (cover != null) {
                        thumbnails.add(cover)
                    }
                }
                others.moreAlbumName.append(album.getLocalizedName(context))
                if (idx < remainingSize - 1) {
                    others.moreAlbumName.append(",")
                }
                idx++
            }
            others.setThumbs(thumbnails)
            if (remainingSize > 4) {
                others.moreAlbumCount = remainingSize - 4
            }
        }
        if (!hidePrivate) {
            val privateImages = mAppMediaDao.countPrivateImages()
            val privateVideos = mAppMediaDao.countPrivateVideos()
            result.add(AlbumItem(8, "null", "null", AtomicInteger(privateImages), AtomicInteger(privateVideos)))
        }
        return result
    }

    /**
     * Uses the pin partition of the five-slot builders but returns only the albums those builders
     * would fold away.
     */
    private fun getOtherAlbumsWithLimit(sortConfig: AlbumSortConfig? = null, limit: Int = 4): List<AlbumItem> {
        val totalSize: Int = mAlbumItems.size
        sortAlbums(mAlbumItems, sortConfig)
        val topAlbums = mAppMediaDao.getAllTopAlbums()
        val safeItems = mutableListOf<AlbumItem>()
        val otherItems = mutableListOf<AlbumItem>()
        for (index in 0 until totalSize) {
            val albumItem = mAlbumItems[index]
            val path = albumItem.path
            if (!(path != null && TextUtils.equals(path, CommonUtils.cameraDir))) {
                albumItem.isCanSelect = true
                var isTopAlbum = false
                albumItem.isTop = false
                if (topAlbums.isNotEmpty()) {
                    val position = Collections.binarySearch(topAlbums, AlbumEntity(albumItem.bucketId.toLong()))
                    isTopAlbum = position >= 0
                    albumItem.isTop = isTopAlbum
                    if (isTopAlbum) {
                        albumItem.addTopAlbumTime = topAlbums[position].addTime
                        topAlbums.removeAt(position)
                    }
                }
                if (isTopAlbum) {
                    safeItems.add(albumItem)
                } else {
                    otherItems.add(albumItem)
                }
            }
        }
        val result = mutableListOf<AlbumItem>()
        if (topAlbums.isNotEmpty()) {
            mAppMediaDao.insertTopAlbums(topAlbums)
        }
        // Pinned albums are put newest pin first before the limit cuts into them.
        if (safeItems.size > 1) {
            safeItems.sortWith(DescendingSizeComparator())
        }
        // Only the albums beyond the first `limit` entries are returned.
        if (safeItems.size < limit) {
            // With limit 5, 2 pinned and 6 unpinned albums, spare is 3, so unpinned items 3 to 5
            // are returned; with only 3 unpinned, nothing is returned. A limit of 0, as modes 5
            // and 9 pass, takes the else branch and returns every pinned album, then every
            // unpinned non-camera album.
            val spare = limit - safeItems.size
            if (otherItems.size > spare) {
                result.addAll(otherItems.subList(spare, otherItems.size))
            }
        } else {
            // When pinned albums fill the limit, the result is the extra pinned albums followed by
            // every unpinned one.
            result.addAll(safeItems.subList(limit, safeItems.size))
            result.addAll(otherItems)
        }
        return result
    }
}
