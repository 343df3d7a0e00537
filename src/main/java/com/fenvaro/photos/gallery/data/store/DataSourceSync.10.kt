package com.fenvaro.photos.gallery.data.store

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import annotation.Toggle
import com.fenvaro.photos.gallery.data.ChangeObserver
import com.fenvaro.photos.gallery.data.GalleryDataSource
import com.fenvaro.photos.gallery.data.ProgressCallback
import com.fenvaro.photos.gallery.data.bean.AlbumItem
import com.fenvaro.photos.gallery.data.bean.FeaturedImageItem
import com.fenvaro.photos.gallery.data.bean.FeaturedVideoItem
import com.fenvaro.photos.gallery.data.bean.ImageItem
import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.fenvaro.photos.gallery.data.bean.VideoItem
import com.fenvaro.photos.gallery.data.processor.album.AlbumMediaLoader
import app.media.dao.MediaDao
import java.util.Collections
import java.util.ConcurrentModificationException
import java.util.Locale
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import app.memories.AddressMemories
import app.memories.FeaturedMemories
import app.memories.PastTodayMemories
import app.gallery.model.MemoryGroup
import app.gallery.process.DeleteProcessor
import process.MediaMover
import app.gallery.process.MediaUpdater
import provider.AlbumLoader
import provider.AlbumProcessor
import provider.AlbumProvider
import provider.MediaCache
import store.AlbumCache
import store.AlbumStore
import store.FeatureCache
import store.FeaturedDao
import app.gallery.utils.AppDispatchers as AppScope
import app.video.MissingFileProcessor
import app.video.VideoCompareProcessor
import app.video.VideoMediaStoreProcessor
import app.video.VideoMetadataLoader

class DataSourceSync(val context: Context) : GalleryDataSource {
    var imagesLoaded = false
    var videosLoaded = false
    var closed = false
    var syncing = false
    val contentResolver: ContentResolver
    val mediaRepository: MediaDao
    val changeListener: ChangeObserver?
    val albumStore: AlbumStore
    val albumCache: AlbumCache
    val featureCache: FeatureCache
    val featuredDao: FeaturedDao
    val albumProvider: AlbumProvider
    val albumProcessor: AlbumProcessor
    val mediaCache: MediaCache
    val videoMediaStoreProcessor: VideoMediaStoreProcessor
    val missingFileProcessor: MissingFileProcessor
    val videoCompareProcessor: VideoCompareProcessor
    val videoMetadataLoader: VideoMetadataLoader
    val albumLoader: AlbumLoader
    val deleteProcessor: DeleteProcessor
    val privateAlbumManager: MediaUpdater
    val albumHelper: MediaMover
    val mutex: Mutex

    /**
     * Volatile so that readers outside the mutex, such as loadFolderBeans, see the latest list
     * reference.
     */
    @Volatile
    var imageItems: List<ImageItem>

    @Volatile
    var videoItems: List<VideoItem>

    companion object

    override suspend fun loadMediaList(): List<MediaItem> {
        val result = ArrayList<MediaItem>()
        val trashedImages = mediaRepository.getRecycledImages()
        val trashedVideos = mediaRepository.getRecycledVideos()
        result.addAll(trashedImages)
        result.addAll(trashedVideos)
        return result
    }

    /**
     * Each entry is split into its plain item and its featured counterpart. Found plain items are
     * written back into the plain tables, and found featured rows are flagged trashed with sync
     * turned off. All of this runs under the mutex.
     */
    override suspend fun markMediaTrashed(mediaList: List<MediaItem>) {
        mutex.withLock {
            val restoredItems = ArrayList<MediaItem>()
            val restoredImageItems = ArrayList<ImageItem>()
            val restoredVideoItems = ArrayList<VideoItem>()
            val imagesToUpdate = ArrayList<FeaturedImageItem>()
            val videosToUpdate = ArrayList<FeaturedVideoItem>()
            try {
                for (item in mediaList) {
                    // first: the plain media item, second: its featured counterpart
                    val mediaItem = if (item is FeaturedImageItem) {
                        Pair(mediaRepository.getImageById(item.id), item)
                    } else if (item is FeaturedVideoItem) {
                        Pair(mediaRepository.getVideoById(item.id), item)
                    } else {
                        when (item) {
                            is ImageItem -> Pair(item, mediaRepository.getFeaturedImageByIntId(item.id))
                            is VideoItem -> Pair(item, mediaRepository.getFeaturedVideoById(item.id))
                            else -> Pair(item, null)
                        }
                    }

                    // A missing plain row (null) is left out of the inserts and the notification.
                    if (mediaItem.first != null) {
                        val first = mediaItem.first
                        if (first is ImageItem) restoredImageItems.add(first)
                        else if (first is VideoItem) restoredVideoItems.add(first)
                        // Items that are neither image nor video still reach the notification,
                        // though they are not inserted.
                        restoredItems.add(first!!)
                    }

                    val second = mediaItem.second
                    if (second != null) {
                        second.isTrashed = true
                        second.setNeedsSync(false)
                        if (second is FeaturedImageItem) {
                            imagesToUpdate.add(second)
                        } else if (second is FeaturedVideoItem) {
                            videosToUpdate.add(second)
                        }
                    }
                }
            } catch (e: ConcurrentModificationException) {
                e.toString()
            }

            // Empty batches skip the repository call.
            if (restoredImageItems.isNotEmpty()) {
                mediaRepository.insertImages(restoredImageItems)
            }
            if (restoredVideoItems.isNotEmpty()) {
                mediaRepository.insertVideos(restoredVideoItems)
            }
            if (imagesToUpdate.isNotEmpty()) {
                mediaRepository.updateFeaturedImages(imagesToUpdate)
            }
            if (videosToUpdate.isNotEmpty()) {
                mediaRepository.updateFeaturedVideos(videosToUpdate)
            }

            // Listeners are notified only after all writes, still inside the lock.
            notifyItemsInserted(restoredItems)
        }
    }

    override suspend fun move2ExistAlbum(
        target: AlbumItem,
        mediaItems: List<MediaItem>,
        onProgressUpdateListener: ProgressCallback?
    ): List<List<MediaItem>> {
        // The mutex keeps moves from interleaving with other cache and database updates.
        return mutex.withLock {
            albumHelper.moveItemsToAlbum(mediaItems, target, onProgressUpdateListener)
        }
    }

    override suspend fun provideAlbumChildListByPath(path: String, order: Int, @Toggle mode: Int): List<MediaItem> {
        return if (mode == 1) {
            val albumMediaLoader = AlbumMediaLoader(mediaRepository)
            albumMediaLoader.loadMedia(path, order)
        } else {
            // Folder keys are the hash of the path lowercased with Locale.ROOT. Paths differing
            // only in case share a key, independent of the device locale.
            val folderName = path.lowercase(Locale.ROOT)
            newAlbumDataProcessor().loadChildList(folderName.hashCode(), order)
        }
    }

    override suspend fun loadFolderBeans(): List<MemoryGroup> {
        val memories = ArrayList<MemoryGroup>()

        // Result order is past-today first, then featured, then address groups. Builders returning
        // null add nothing.
        val pastTodayBuilder = PastTodayMemories(imageItems, videoItems)
        val pastTodayMemories = pastTodayBuilder.buildPastTodayMemories()
        if (pastTodayMemories != null) {
            memories.add(pastTodayMemories)
        }

        val featuredBuilder = FeaturedMemories(mediaRepository)
        val featuredMemories = featuredBuilder.buildFeaturedMemories()
        if (featuredMemories != null) {
            memories.add(featuredMemories)
        }

        val addressBuilder = AddressMemories(mediaRepository)
        val addressMemories = addressBuilder.buildAddressMemories()
        memories.addAll(addressMemories)

        return memories
    }

    override suspend fun provideCameraAlbumChildList(uri: Uri, albumPath: String?): Pair<Int, List<MediaItem>> {
        val mediaItem = findMediaItemByUri(uri)
        var mediaList: List<MediaItem>
        if (albumPath != null) {
            mediaList = getMediaByFolderPath(albumPath)
        } else {
            mediaList = getMediaList()
        }

        // binarySearch relies on mediaList being sorted by MediaItem.comparator(). A missing item
        // gives a negative value, for example -3, which falls back to position 0.
        val index = Collections.binarySearch(mediaList, mediaItem, MediaItem.comparator())
        if (index < 0) {
            return Pair(0, mediaList)
        } else {
            return Pair(index, mediaList)
        }
    }

    /**
     * After close this does nothing. Otherwise the work runs later on AppScope, so the cache may
     * not have changed yet when this returns.
     */
    override fun removeAndAddToMemoryCache(removeItems: List<MediaItem>, addItems: List<MediaItem>) {
        if (closed) return

        AppScope.launch {
            mutex.withLock {
                // Removal runs before insertion, so an item in both lists ends up present.
                replaceItems(removeItems)
                insertSorted(addItems)
                changeListener?.notifyChange()
            }
        }
    }

    override suspend fun move2PrivateAlbum(
        mediaItems: List<MediaItem>,
        onProgressUpdateListener: ProgressCallback?
    ): List<MediaItem> {
        return mutex.withLock {
            privateAlbumManager.updateMediaItems(mediaItems, onProgressUpdateListener)
        }
    }
}
