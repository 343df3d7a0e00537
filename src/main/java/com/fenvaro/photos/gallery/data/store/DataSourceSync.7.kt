package com.fenvaro.photos.gallery.data.store

import android.content.ContentResolver
import android.content.Context
import gallery.cleaner.MediaClassifier
import com.fenvaro.photos.gallery.data.ChangeObserver
import com.fenvaro.photos.gallery.data.GalleryDataSource
import com.fenvaro.photos.gallery.data.ProgressCallback
import com.fenvaro.photos.gallery.data.bean.AlbumItem
import com.fenvaro.photos.gallery.data.bean.ImageItem
import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.fenvaro.photos.gallery.data.bean.MediaObject
import com.fenvaro.photos.gallery.data.bean.VideoItem
import com.fenvaro.photos.gallery.data.processor.address.GeoProcessor
import app.media.dao.MediaDao
import featured.FeatureCache
import featured.FeaturedDao
import featured.FeaturedLoader
import featured.FeaturedProcessor
import java.util.ArrayList
import java.util.Calendar
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import loader.MediaLoader
import app.gallery.process.AlbumCopyProcessor
import app.gallery.process.DeleteProcessor
import app.gallery.process.MediaMover
import app.timeline.TimelineBuilder
import app.gallery.utils.AppDispatchers
import app.gallery.utils.CommonUtils
import app.video.MissingFileProcessor
import app.video.VideoCompareProcessor
import app.video.VideoMediaStoreProcessor
import app.video.VideoMetadataLoader

/**
 * Mutating calls and the clean-page load run under mutex, so they never overlap each other; album
 * lookups and detail reads do not take the lock.
 */
class DataSourceSync : GalleryDataSource {
    private lateinit var mutex: Mutex
    private lateinit var context: Context
    var isPrepared = false
    var isDirty = false
    var isRefreshing = false
    private lateinit var contentResolver: ContentResolver
    private lateinit var mediaRepository: MediaDao
    private var changeListener: ChangeObserver? = null
    private lateinit var featureCache: FeatureCache
    private lateinit var featuredDao: FeaturedDao
    private lateinit var featuredLoader: FeaturedLoader
    private lateinit var featuredProcessor: FeaturedProcessor
    private lateinit var mediaLoader: MediaLoader
    private lateinit var faceCache: VideoMetadataLoader
    private lateinit var faceLoader: MissingFileProcessor
    private lateinit var videoCompareProcessor: VideoCompareProcessor
    private lateinit var videoMediaStoreProcessor: VideoMediaStoreProcessor
    private lateinit var trashManager: DeleteProcessor
    private lateinit var mediaMover: MediaMover
    private lateinit var addressProcessor: GeoProcessor
    private lateinit var albumProcessor2: MediaClassifier

    /**
     * Volatile so other threads see a newly assigned list reference; reading before the first
     * assignment throws UninitializedPropertyAccessException.
     */
    @Volatile
    private lateinit var imageItems: List<ImageItem>

    @Volatile
    private lateinit var videoItems: List<VideoItem>

    override fun decodeAddress(scanning: Boolean) {
        AppDispatchers.appScope.launch {
            // The pending task, if any, reloads before locations are updated.
            getPendingTask()?.reload()
            addressProcessor.updateLocations(scanning)
        }

        // Cleared as soon as the job is launched, not when the location update finishes.
        isDirty = false
    }

    override suspend fun addMediaClickTimes(mediaItem: MediaItem) = mutex.withLock {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = System.currentTimeMillis()
        // Both years use the device's default time zone, so an item taken late on 31 December can
        // fall in either year.
        val lastY = calendar[Calendar.YEAR]

        calendar.timeInMillis = mediaItem.dateTaken
        val currentY = calendar[Calendar.YEAR]

        // Only items taken in the current year count their clicks
        if (currentY == lastY) {
            // The in-memory count changes first; the stored row is then written while still
            // holding the lock.
            mediaItem.clickTimes++

            when (mediaItem) {
                is ImageItem -> mediaRepository.updateImage(mediaItem)
                is VideoItem -> mediaRepository.updateVideo(mediaItem)
            }
        }
    }

    override suspend fun recoverMediaFromTrash(
        mUpdatedMediaItems: List<MediaItem>,
        onProgressUpdateListener: ProgressCallback?
    ) = mutex.withLock {
        // The items returned by the trash manager are the ones reported as changed.
        notifyMediaChanged(
            trashManager.updateMediaItems(
                mUpdatedMediaItems,
                onProgressUpdateListener
            )
        )
    }


    override suspend fun provideCleanChildWithTimeLine(cleanItemID: Int, timeLineType: Int): List<MediaObject> {
        return mutex.withLock {
            // Uses the same lock as the write paths, so a page is never built during a rename or
            // restore.
            albumProcessor2.loadPage(cleanItemID, timeLineType)
        }
    }

    override suspend fun loadAllMedia(): List<MediaItem> {
        return videoItems
    }

    override suspend fun provideAlbumDetailData(
        item: AlbumItem,
        mediaType: Int
    ): List<MediaItem> {
        val result = ArrayList<MediaItem>()

        getAlbumMediaItems(item).forEach {
            // A mediaType of 2 keeps only images and 4 keeps only videos; any other value, such as
            // 0, keeps every item.
            when (mediaType) {
                2 -> {
                    if (it is ImageItem) {
                        result.add(it)
                    }
                }
                4 -> {
                    if (it is VideoItem) {
                        result.add(it)
                    }
                }
                else -> {
                    result.add(it)
                }
            }
        }
        return result
    }

    override suspend fun renameAlbum(
        albumItem: AlbumItem,
        newAlbumName: String,
        onProgressUpdateListener: ProgressCallback?
    ) = mutex.withLock {
        // The album's items are read inside the lock, so the copy works on a consistent set.
        AlbumCopyProcessor(
            albumItem,
            newAlbumName,
            contentResolver,
            this@DataSourceSync,
            getAlbumMediaItems(albumItem),
            mediaRepository,
            onProgressUpdateListener
        ).run()
    }

    override fun findAlbumByPath(dirPath: String): AlbumItem? {
        // Albums are matched by path hash, and the result is null when none matches.
        val hashCode = CommonUtils.getPathHashCode(dirPath)
        return newAlbumDataProcessor().getAlbumByHashCode(hashCode)
    }

    override suspend fun loadAlbumBeans(item: AlbumItem, type: Int): List<MediaObject> {
        val mediaItems = arrayListOf<MediaItem>()

        mediaItems.addAll(newAlbumDataProcessor().getMediaItems(item))

        return TimelineBuilder(mediaItems).buildTimeLine(type)
    }

    companion object {
        const val TAG = "GalleryRecycler"
    }

}
