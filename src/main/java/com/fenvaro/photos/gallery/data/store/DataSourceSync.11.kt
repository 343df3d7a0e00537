package com.fenvaro.photos.gallery.data.store

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import com.fenvaro.photos.gallery.data.ChangeObserver
import com.fenvaro.photos.gallery.data.GalleryDataSource
import com.fenvaro.photos.gallery.data.MediaStoreQuery
import com.fenvaro.photos.gallery.data.ProgressCallback
import com.fenvaro.photos.gallery.data.bean.CacheImageItem
import com.fenvaro.photos.gallery.data.bean.FeaturedImageItem
import com.fenvaro.photos.gallery.data.bean.FeaturedVideoItem
import com.fenvaro.photos.gallery.data.bean.ImageItem
import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.fenvaro.photos.gallery.data.bean.TimeLocationItem
import com.fenvaro.photos.gallery.data.bean.VideoItem
import com.fenvaro.photos.gallery.data.processor.address.AddressProcessor
import album.AlbumProvider
import album.AlbumStore
import album.FeatureCache
import cache.AddressCache
import cache.AlbumProcessor
import cache.FaceCache
import cache.FaceLoader
import folder.AlbumDao
import folder.FolderProcessor
import folder.FolderStore
import progress.ProgressListener
import repository.MediaRepository
import app.memories.TimeLocationGrouper
import trash.PrivateAlbumManager
import trash.TrashManager
import java.io.File
import java.util.Locale
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.apache.commons.io.FilenameUtils

class DataSourceSync(
    private val context: Context,
    private val contentResolver: ContentResolver,
    private val mediaRepository: MediaRepository,
    private val changeListener: ChangeObserver?,
    private val albumStore: AlbumStore,
    private val featureCache: FeatureCache,
    private val albumProvider: AlbumProvider,
    private val albumDao: AlbumDao,
    private val addressCache: AddressCache,
    private val faceCache: FaceCache,
    private val faceLoader: FaceLoader,
    private val albumProcessor: AlbumProcessor,
    private val folderStore: FolderStore,
    private val folderProcessor: FolderProcessor,
    private val trashManager: TrashManager,
    private val privateAlbumManager: PrivateAlbumManager
) : GalleryDataSource {

    private var imagesLoaded = false
    private var videosLoaded = false
    private var isSyncing = false
    private var isDirty = false
    private var progressListener: ProgressListener? = null

    /**
     * The suspend methods that change stored data run one at a time under this lock.
     */
    private val mutex = Mutex()
    /**
     * Volatile covers only the list reference, not the list contents.
     */
    @Volatile private var imageItems: MutableList<ImageItem> = mutableListOf()
    @Volatile private var videoItems: MutableList<VideoItem> = mutableListOf()

    override suspend fun restoreAllTrashedItem(listener: ProgressCallback?): Boolean {
        return mutex.withLock {
            trashManager.processAll(listener)
        }
    }

    override suspend fun deleteMediaFileInPrivate(mediaItems: List<MediaItem>) {
        mutex.withLock {
            privateAlbumManager.removeFiles(mediaItems)
        }
    }

    override suspend fun restoreTrashedFeatureItems(mediaItems: List<MediaItem>) {
        mutex.withLock {
            val imageHashes = mutableListOf<FeaturedImageItem>()
            val videoHashes = mutableListOf<FeaturedVideoItem>()

            for (mediaItem in mediaItems) {
                val trashedMedia = when (mediaItem) {
                    is ImageItem -> mediaRepository.getFeaturedImageByIntId(mediaItem.getId())
                    is VideoItem -> mediaRepository.getFeaturedVideoById(mediaItem.getId())
                    else -> null
                }
                if (trashedMedia != null) {
                    trashedMedia.setFeatured(false)
                    if (trashedMedia is FeaturedImageItem) {
                        imageHashes.add(trashedMedia)
                    } else {
                        // Any non-null result that is not a FeaturedImageItem is treated as a
                        // video, since only the image and video lookups above can produce one.
                        videoHashes.add(trashedMedia as FeaturedVideoItem)
                    }
                }
            }

            // Empty batches are skipped so no repository update runs with nothing to write.
            if (imageHashes.isNotEmpty()) {
                mediaRepository.updateFeaturedImages(imageHashes)
            }
            if (videoHashes.isNotEmpty()) {
                mediaRepository.updateFeaturedVideos(videoHashes)
            }
        }
    }

    override suspend fun cancelFavoriteForLib(uris: List<Uri>, listener: ProgressCallback?) {
        mutex.withLock {
            // The total is reported first, then onStep runs once per URI with a 1-based count. For
            // 3 URIs that is onProgress(3), then onStep(1), onStep(2), onStep(3), then onComplete.
            listener?.onProgress(uris.size)

            val imageUriStr = MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString()
            val videoUriStr = MediaStore.Video.Media.EXTERNAL_CONTENT_URI.toString()

            var progress = 1
            for (uri in uris) {
                // The type is chosen by whether the URI string contains the external images or
                // video content URI. URIs matching neither are skipped but still advance the
                // progress count.
                if (uri.toString().contains(imageUriStr)) {
                    val mediaId = MediaStoreQuery.queryMediaId(contentResolver, uri)
                    if (mediaId != null) {
                        // The repository looks items up by Int, so the MediaStore id is narrowed
                        // here.
                        val intId = mediaId.toInt()
                        mediaRepository.unmarkImageFavorite(intId)
                        val imageItem = mediaRepository.getImageById(intId)
                        if (imageItem != null) {
                            notifyItemsRemoved(mutableListOf(imageItem))
                        }
                    }
                } else if (uri.toString().contains(videoUriStr)) {
                    val mediaId = MediaStoreQuery.queryMediaId(contentResolver, uri)
                    if (mediaId != null) {
                        val intId = mediaId.toInt()
                        mediaRepository.unmarkVideoFavorite(intId)
                        val videoItem = mediaRepository.getVideoById(intId)
                        if (videoItem != null) {
                            notifyItemsRemoved(mutableListOf(videoItem))
                        }
                    }
                }

                listener?.onStep(progress)
                progress++
            }

            listener?.onComplete()
            changeListener?.onChanged()
        }
    }

    override suspend fun insertCacheImage(imagePath: String, mimeType: String) {
        mutex.withLock {
            // The id comes from the hash of the current time in milliseconds. replaceCacheImage
            // keys on it, so two inserts in the same millisecond share an id.
            val cacheImage = CacheImageItem(System.currentTimeMillis().hashCode(), 0)
            cacheImage.setImagePath(imagePath)

            val file = File(imagePath)
            cacheImage.setSize(file.length().toInt())
            cacheImage.setDateModified(file.lastModified())
            cacheImage.setMimeType(mimeType)

            file.parentFile?.let { parentFile ->
                cacheImage.setBucketId(parentFile.absolutePath.toLowerCase(Locale.ROOT).hashCode())
                // The base name of the parent path is the folder name, for example
                // "/sdcard/DCIM/Camera" gives "Camera".
                val fileName = FilenameUtils.getBaseName(parentFile.absolutePath)
                cacheImage.setBucketDisplayName(fileName)
            }

            mediaRepository.replaceCacheImage(cacheImage)
        }
    }

    /**
     * This builds a new sorted list, so the cached image and video lists keep their own order. It
     * reads them without taking the mutex.
     */
    override fun getMediaList(): List<MediaItem> {
        val allItems = mutableListOf<MediaItem>()
        allItems.addAll(imageItems)
        allItems.addAll(videoItems)
        allItems.sortWith(MediaItem.comparator())
        return allItems
    }

    override suspend fun loadImageList(): List<MediaItem> {
        // This returns the cached list itself, not a copy.
        return imageItems
    }

    override suspend fun loadTimeLocationBeans(): List<TimeLocationItem> {
        val grouper = TimeLocationGrouper(imageItems, videoItems)
        return grouper.groupByLocation()
    }

    override suspend fun getTimeLocationBean(locationItem: TimeLocationItem): TimeLocationItem {
        // Type 0 is grouped from the in-memory image and video lists. Any other type is resolved
        // through the repository by AddressProcessor.
        return if (locationItem.getTypeValue() == 0) {
            val grouper = TimeLocationGrouper(imageItems, videoItems)
            grouper.resolveTimeLocation(locationItem)
        } else {
            val addressResolver = AddressProcessor(mediaRepository)
            addressResolver.resolveTimeLocation(locationItem)
        }
    }

    override fun clearTrash() {
        imageItems.clear()
        videoItems.clear()
        // Clearing the loaded flags marks both lists as needing a fresh load.
        imagesLoaded = false
        videosLoaded = false
        changeListener?.onChanged()
    }

    companion object {
        const val DEFAULT_COUNT = 15
        const val TAG = "GalleryRecycler"
    }
}
