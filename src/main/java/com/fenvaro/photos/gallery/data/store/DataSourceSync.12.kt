package com.fenvaro.photos.gallery.data.store

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import com.fenvaro.photos.gallery.data.ChangeObserver
import com.fenvaro.photos.gallery.data.GalleryDataSource
import com.fenvaro.photos.gallery.data.ProgressCallback
import com.fenvaro.photos.gallery.data.bean.AlbumItem
import com.fenvaro.photos.gallery.data.bean.FeaturedImageItem
import com.fenvaro.photos.gallery.data.bean.FeaturedVideoItem
import com.fenvaro.photos.gallery.data.bean.ImageItem
import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.fenvaro.photos.gallery.data.bean.VideoItem
import app.gallery.model.MediaGroup
import app.gallery.model.SearchResultGroup
import app.media.dao.MediaDao
import app.search.MediaSearcher
import app.gallery.utils.AppDispatchers
import app.gallery.utils.DateTimeUtils
import gallery.cleaner.MediaClassifier
import app.gallery.process.DeleteProcessor
import app.gallery.process.MediaMover
import app.gallery.process.MediaMover2
import app.gallery.process.MediaUpdater
import app.video.MissingFileProcessor
import app.video.VideoCompareProcessor
import app.video.VideoMediaStoreProcessor
import app.video.VideoMetadataLoader
import cache.AlbumCache
import cache.AlbumStore
import cache.FeatureCache
import album.AlbumProcessor
import album.AlbumProvider
import album.AlbumStore2
import album.CleanProvider
import java.util.Collections
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.Volatile
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class DataSourceSync(
    private val context: Context,
    private val changeListener: ChangeObserver?
) : GalleryDataSource {

    private val contentResolver: ContentResolver = context.contentResolver
    private val mediaRepository: MediaDao = MediaDao()

    private val albumStore: AlbumStore = AlbumStore(context)
    private val albumCache: AlbumCache = AlbumCache(context)
    private val featureCache: FeatureCache = FeatureCache(context)

    private val albumProvider: AlbumProvider =
        AlbumProvider(albumStore, featureCache, requireChangesIfNot = true)
    private val albumDao: VideoMediaStoreProcessor = VideoMediaStoreProcessor()
    private val addressCache: VideoCompareProcessor = VideoCompareProcessor(context)
    private val faceCache: VideoMetadataLoader = VideoMetadataLoader()
    private val faceLoader: MissingFileProcessor = MissingFileProcessor(context)

    private val albumProcessor: AlbumProcessor =
        AlbumProcessor(albumDao, addressCache, faceCache, faceLoader, enableFace = true)
    private val albumStore2: AlbumStore2 = AlbumStore2()
    private val cleanProvider: CleanProvider =
        CleanProvider(albumStore2, addressCache, faceCache, enableFace = true)

    private val trashManager: DeleteProcessor = DeleteProcessor(context.contentResolver)
    private val privateAlbumManager: MediaUpdater = MediaUpdater(context)
    private val albumOperator: MediaMover = MediaMover(context)
    private val albumHelper: MediaMover2 = MediaMover2(context)
    private val albumProcessor2: MediaClassifier = MediaClassifier(context)

    private val mutex = Mutex()

    /**
     * These lists are read without the mutex by several methods, so the reference must be visible
     * across threads.
     */
    @Volatile
    private var imageItems: List<ImageItem> = ArrayList()

    @Volatile
    private var videoItems: List<VideoItem> = ArrayList()

    private var imagesLoaded = false
    private var videosLoaded = false
    private var closed = false

    /**
     * Runs asynchronously, so the method returns before any entry is replaced. The closed check
     * happens only at call time, not inside the launched block.
     */
    override fun updateMemoryCache(mediaList: List<MediaItem>) {
        if (closed) return
        AppDispatchers.launch {
            mutex.withLock {
                for (item in mediaList) {
                    if (item is ImageItem) {
                        // The binary search assumes imageItems stays sorted by defaultComparator.
                        // A negative index means no equal entry exists, and the item is dropped
                        // rather than inserted.
                        val index = Collections.binarySearch(imageItems, item, MediaItem.defaultComparator())
                        if (index >= 0) {
                            (imageItems as MutableList)[index] = item
                        }
                    } else if (item is VideoItem) {
                        val index = Collections.binarySearch(videoItems, item, MediaItem.defaultComparator())
                        if (index >= 0) {
                            (videoItems as MutableList)[index] = item
                        }
                    }
                }
                // Fires once per batch, even when no item matched.
                changeListener?.onDataChanged()
            }
        }
    }

    override fun isLoaded(): Boolean = !(imagesLoaded && videosLoaded)

    override suspend fun provideActionViewList(
        uri: Uri, mimeType: String?
    ): Pair<Int, List<MediaItem>> {
        val mediaItem = queryItemByMime(uri, mimeType)
        val mediaItems = mutableListOf<MediaItem>().apply {
            addAll(imageItems)
            addAll(videoItems)
        }
        // The binary search below is only valid on a list sorted with the same viewComparator.
        Collections.sort(mediaItems, MediaItem.viewComparator())
        val originIndex = Collections.binarySearch(
            mediaItems,
            mediaItem,
            MediaItem.viewComparator()
        ).let { if (it < 0) 0 else it }
        return Pair(originIndex, mediaItems)
    }

    // 1: images and videos, 2: images only, 4: videos only
    override suspend fun loadMediaRange(media: Int): List<MediaItem> {
        val mediaItems = mutableListOf<MediaItem>()
        when (media) {
            1 -> {
                mediaItems.addAll(imageItems)
                mediaItems.addAll(videoItems)
            }
            2 -> mediaItems.addAll(imageItems)
            4 -> mediaItems.addAll(videoItems)
            else -> {}
        }
        Collections.sort(mediaItems, MediaItem.defaultComparator())
        return mediaItems
    }

    override suspend fun processClean(
        timeLineType: Int,
        onProgress: ProgressCallback?
    ): Pair<MediaGroup, List<MediaGroup>> {
        // Held so the classifier sees the item lists and updateMemoryCache cannot replace entries
        // mid-classification.
        return mutex.withLock {
            albumProcessor2.classify(
                timeLineType, imageItems, videoItems, onProgress
            )
        }
    }

    override suspend fun loadCurrentAlbum(): AlbumItem {
        // The counts are taken from the list sizes at call time. Items added later are not
        // reflected.
        val allPhotos = AlbumItem(
            6,
            "null",
            "null",
            AtomicInteger(imageItems.size),
            AtomicInteger(videoItems.size),
        )
        val mediaItems = mutableListOf<MediaItem>().apply {
            addAll(imageItems)
            addAll(videoItems)
        }
        Collections.sort(mediaItems, MediaItem.defaultComparator())
        // On an empty library, coverRef is left unset.
        if (mediaItems.isNotEmpty())
            allPhotos.coverRef = mediaItems[0]
        return allPhotos
    }

    override suspend fun moveMediaToTrash(
        items: List<MediaItem>,
        onProgress: ProgressCallback?
    ) {
        // Serialised with updateMemoryCache so cache replacements do not interleave with trash
        // syncing.
        mutex.withLock {
            val updatedItems = trashManager.syncItems(items, onProgress)
            notifyItemsInserted(updatedItems)
        }
    }

    override suspend fun loadAlbumByName(name: String): SearchResultGroup {
        val container = MediaSearcher(imageItems, videoItems, mediaRepository)
        return container.searchMerged(name)
    }

    override suspend fun initMediaStore() {
        val featuredImageItems = mediaRepository.getFrequentImages()
        val featuredVideoItems = mediaRepository.getFrequentVideos()
        // Only items whose year string equals the year before the current one qualify.
        val firstFrequentYear =
            DateTimeUtils.formatYear(System.currentTimeMillis()).toInt() - 1
        val firstFrequentYearString = firstFrequentYear.toString()
        val featuredImageList = mutableListOf<FeaturedImageItem>()
        val featuredVideoList = mutableListOf<FeaturedVideoItem>()
        for (item in featuredImageItems) {
            if (item.year == firstFrequentYearString) {
                val featuredItem = FeaturedImageItem(item).apply {
                    this.featuredYear = firstFrequentYearString
                }
                featuredImageList.add(featuredItem)
            }
        }
        for (item in featuredVideoItems) {
            if (item.year == firstFrequentYearString) {
                val featuredItem = FeaturedVideoItem(item).apply {
                    this.featuredYear = firstFrequentYearString
                }
                featuredVideoList.add(featuredItem)
            }
        }
        // Both featured sets are replaced together only when they total at least 10. For example,
        // 6 images and 3 videos give 9, so the previous featured items are kept.
        if (featuredImageList.size + featuredVideoList.size >= 10) {
            mediaRepository.replaceFeaturedImages(featuredImageList)
            mediaRepository.replaceFeaturedVideos(featuredVideoList)
        }
        // Click counts are reset whether or not the featured sets were replaced.
        mediaRepository.resetImageClickTimes()
        mediaRepository.resetVideoClickTimes()
        changeListener?.onDataChanged()
    }

    override suspend fun loadMediaSlice(slice: Int): List<MediaItem> {
        val images = mediaRepository.getPrivateImages()
        val videos = mediaRepository.getPrivateVideos()
        val mediaItems = mutableListOf<MediaItem>()
        mediaItems.addAll(images)
        mediaItems.addAll(videos)
        mediaItems.sortWith(MediaItem.defaultComparator())
        return mediaItems
    }

    override fun getMediaItems(): List<MediaItem> {
        val images = mediaRepository.getFavoriteImages()
        val videos = mediaRepository.getFavoriteVideos()
        // Images come first, then videos, with no sorting across the two.
        return mutableListOf<MediaItem>().apply {
            addAll(images)
            addAll(videos)
        }
    }

    companion object
}
