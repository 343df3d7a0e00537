package com.fenvaro.photos.gallery.data.store

import android.content.ContentResolver
import android.content.Context
import android.content.UriMatcher
import android.net.Uri
import cache.AlbumCache
import cache.AlbumStore
import cache.FeatureCache
import gallery.cleaner.MediaClassifier
import com.fenvaro.photos.gallery.data.ChangeObserver
import com.fenvaro.photos.gallery.data.GalleryDataSource
import com.fenvaro.photos.gallery.data.ProgressCallback
import com.fenvaro.photos.gallery.data.bean.ImageItem
import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.fenvaro.photos.gallery.data.bean.TimeLocationItem
import com.fenvaro.photos.gallery.data.bean.VideoItem
import com.fenvaro.photos.gallery.data.processor.address.AddressProcessor
import com.fenvaro.photos.gallery.data.processor.address.GeoProcessor
import app.media.dao.MediaDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import app.gallery.process.DeleteProcessor
import app.gallery.process.MediaMover2
import provider.AlbumCache2
import provider.AlbumProcessor
import provider.AlbumProvider
import provider.CleanProvider
import provider.MediaCache
import com.fenvaro.photos.gallery.data.SortedList
import app.settings.GallerySettings
import app.gallery.utils.CommonUtils
import utils.isNumeric
import app.video.MissingFileProcessor
import app.video.VideoCompareProcessor
import app.video.VideoMediaStoreProcessor
import app.video.VideoMetadataLoader

class DataSourceSync : GalleryDataSource {

    private var isSyncing: Boolean = false
    private lateinit var mediaRepository: MediaDao
    private lateinit var context: Context

    private var changeListener: ChangeObserver? = null
    private var isInitialized = false
    private var isDirty = false

    private var progressListener: GallerySettings? = null
    private lateinit var contentResolver: ContentResolver

    private lateinit var albumStore: AlbumStore
    private lateinit var albumCache: AlbumCache
    private lateinit var featureCache: FeatureCache
    private lateinit var albumProvider: AlbumProvider
    private lateinit var mediaCache: MediaCache
    private lateinit var albumCache2: AlbumCache2
    private lateinit var albumDao: VideoMediaStoreProcessor
    private lateinit var addressCache: VideoCompareProcessor
    private lateinit var faceCache: VideoMetadataLoader
    private lateinit var faceLoader: MissingFileProcessor
    private lateinit var albumProcessor: AlbumProcessor
    private lateinit var albumStore2: SortedList
    private lateinit var cleanProvider: CleanProvider
    private lateinit var trashManager: DeleteProcessor
    private lateinit var albumHelper: MediaMover2
    private lateinit var uriMatcher: UriMatcher
    private lateinit var mutex: Mutex

    companion object {
        /**
         * These are the match codes the when block compares against uriMatcher's result.
         */
        private const val MEDIA_IMAGE = 1
        private const val MEDIA_VIDEO = 2
    }

    /**
     * Volatile makes a reassigned list visible to readers on other threads without locking.
     */
    @Volatile
    private lateinit var imageItems: List<ImageItem>
    private lateinit var addressProcessor: GeoProcessor
    private lateinit var albumProcessor2: MediaClassifier

    /**
     * All six groupings run concurrently on the IO dispatcher, and this returns only after every
     * job has finished. If one job fails, withContext cancels its siblings and rethrows.
     */
    suspend fun processDate() {
        withContext(Dispatchers.IO) {
            val imageYearJob = launch { imageYearSync() }
            val imageMonthJob = launch { imageMonthSync() }
            val imageDayJob = launch { imageDaySync() }

            val videoYearJob = launch { videoYearSync() }
            val videoMonthJob = launch { videoMonthSync() }
            val videoDayJob = launch { videoDaySync() }

            imageYearJob.join()
            imageMonthJob.join()
            imageDayJob.join()

            videoYearJob.join()
            videoMonthJob.join()
            videoDayJob.join()
        }
    }

    override suspend fun loadMediaPage(i: Int): List<MediaItem>? {
        return albumProcessor2.getGroupItems(i)
    }

    override suspend fun findMediaItemByUri(uri: Uri?): MediaItem? {
        if (uri == null) return null
        val lastPathSegment = uri.lastPathSegment
        // toLong would throw on a non-numeric segment, so such URIs fall through to the null
        // return instead.
        if (lastPathSegment != null && isNumeric(lastPathSegment)) {
            val itemId = lastPathSegment.toLong()
            // The matcher result selects the image or video branch. Any other code yields null.
            val match = uriMatcher.match(uri)

            return when (match) {
                MEDIA_IMAGE -> {
                    // The local store is checked first. MediaStore is queried only on a miss, and
                    // the row it returns is then stored, geocoded and announced so the next lookup
                    // hits locally.
                    var item = mediaRepository.getImageByLongId(itemId)
                    if (item == null) {
                        // The is_trashed column exists only from Android 11, so older versions
                        // query without a selection. On 11 and later, items in the system trash
                        // are not pulled back into the local store.
                        val query = if (CommonUtils.isAndroid11OrLater()) {
                            contentResolver.query(
                                uri,
                                ImageItem.getImageQueryProjection(),
                                "is_trashed=?",
                                arrayOf("0"),
                                null
                            )
                        } else {
                            contentResolver.query(
                                uri,
                                ImageItem.getImageQueryProjection(),
                                null,
                                null,
                                null
                            )
                        }

                        // use closes the cursor even when no row is found. A null cursor or an
                        // empty result leaves item null. Only the first row is read.
                        query?.use { cursor ->
                            if (cursor.moveToFirst()) {
                                val imageItem = ImageItem.CREATOR.fromCursor(cursor, false)
                                if (imageItem != null) {
                                    mediaRepository.replaceImage(imageItem)
                                    // geocodeItems takes images and videos as separate lists, so
                                    // the other list is passed empty.
                                    addressProcessor.geocodeItems(listOf(imageItem), emptyList())
                                    notifyMediaChanged(listOf(imageItem))
                                    item = imageItem
                                }
                            }
                        }
                    }
                    item
                }

                MEDIA_VIDEO -> {
                    var item = mediaRepository.getVideoByLongId(itemId)
                    if (item == null) {
                        val query = if (CommonUtils.isAndroid11OrLater()) {
                            contentResolver.query(
                                uri,
                                VideoItem.getQueryProjection(),
                                "is_trashed=?",
                                arrayOf("0"),
                                null
                            )
                        } else {
                            contentResolver.query(uri, VideoItem.getQueryProjection(), null, null, null)
                        }

                        query?.use { cursor ->
                            if (cursor.moveToFirst()) {
                                val videoItem = VideoItem.CREATOR.fromCursor(cursor, false)
                                if (videoItem != null) {
                                    mediaRepository.replaceVideo(videoItem)
                                    addressProcessor.geocodeItems(emptyList(), listOf(videoItem))
                                    notifyMediaChanged(listOf(videoItem))
                                    item = videoItem
                                }
                            }
                        }
                    }
                    item
                }

                else -> null
            }
        }
        return null
    }

    // When the settings report a change, every processor is flagged dirty and the change is committed.
    fun updateSyncState(): Boolean {
        val enabled = progressListener?.isEnabled() ?: false
        isDirty = enabled
        if (enabled) {
            albumStore.dirty = true
            albumDao.dirty = true
            albumProvider.dirty = true
            mediaCache.dirty = true
            albumCache2.dirty = true
            albumProcessor.dirty = true
            albumStore2.dirty = true
            cleanProvider.dirty = true

            progressListener?.commit()
        }
        return isDirty
    }

    override suspend fun deleteMediaForever(
        mUpdatedMediaItems: List<MediaItem>,
        onProgressUpdateListener: ProgressCallback?
    ) {
        // The lock serializes concurrent delete calls, so their deletions and notifications do not
        // interleave.
        mutex.withLock {
            val deletedItems =
                trashManager.deleteItems(mUpdatedMediaItems, onProgressUpdateListener, contentResolver)
            notifyItemsInserted(deletedItems)
        }
    }

    override suspend fun loadTimeLocations(): List<TimeLocationItem>? {
        return AddressProcessor(mediaRepository).getTimeLocations()
    }
}
