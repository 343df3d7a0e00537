package com.fenvaro.photos.gallery.data.store

import android.content.ContentResolver
import android.content.Context
import app.media.dao.MediaDao
import app.gallery.model.MediaEntity
import app.gallery.process.DeleteProcessor
import app.gallery.process.ImageRotator
import app.gallery.process.MediaUpdater
import app.settings.GallerySettings
import app.sort.AlbumSortConfig
import app.gallery.utils.CommonUtils
import com.fenvaro.photos.gallery.data.ChangeObserver
import com.fenvaro.photos.gallery.data.GalleryDataSource
import com.fenvaro.photos.gallery.data.GalleryMode
import com.fenvaro.photos.gallery.data.MediaStoreQuery
import com.fenvaro.photos.gallery.data.ProgressCallback
import com.fenvaro.photos.gallery.data.bean.AlbumItem
import com.fenvaro.photos.gallery.data.bean.CacheVideoItem
import com.fenvaro.photos.gallery.data.bean.ImageItem
import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.fenvaro.photos.gallery.data.bean.VideoItem
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.apache.commons.io.FilenameUtils
import java.io.File
import java.util.Collections
import java.util.Locale

internal class DataSourceSync(
    private val context: Context,
    private val mediaRepository: MediaDao,
    private val changeListener: ChangeObserver?,
    private val contentResolver: ContentResolver
) : GalleryDataSource {

    companion object

    private var closed = false
    private var progressListener: GallerySettings? = null

    @Volatile
    private var imageItems: List<ImageItem> = ArrayList()

    @Volatile
    private var videoItems: List<VideoItem> = ArrayList()

    private val mutex = Mutex()
    private val privateAlbumManager = MediaUpdater.getPrivateSpaceInstance(contentResolver)
    private val trashManager = DeleteProcessor(context, changeListener)
    private val imageRotator = ImageRotator()

    /**
     * The mutex makes the write operations run one at a time.
     */
    override suspend fun deleteFromTrashForLib(mediaItems: List<MediaItem>, listener: ProgressCallback?): Unit = mutex.withLock {
        trashManager.deleteItems(mediaItems, listener, contentResolver)
        changeListener?.notifyChanged()
    }

    override suspend fun loadAllItems(): List<MediaItem> {
        val result = mutableListOf<MediaItem>()
        // MediaStore trashed items are queried only on Android 11 and later; older devices return
        // just the repository's recycled items.
        if (CommonUtils.isAndroid11OrLater()) {
            MediaStoreQuery.loadTrashedImages(contentResolver)
                .also { result.addAll(it) }
            MediaStoreQuery.loadTrashedVideos(contentResolver)
                .also { result.addAll(it) }
        }
        mediaRepository.getRecycledImages().also { result.addAll(it) }
        mediaRepository.getRecycledVideos().also { result.addAll(it) }
        return result
    }

    override suspend fun clearAllData() {
        if (!GalleryMode.isPreviewMode()) {
            return
        }
        // The defaults are written when there is no listener or they were not yet applied; the
        // listener flag then prevents repeats.
        if (progressListener == null || !progressListener?.isDefaultsApplied()!!) {
            val currentTime = System.currentTimeMillis()
            val albums = mutableListOf<MediaEntity>()
            albums.add(MediaEntity(CommonUtils.getPathHashCode(CommonUtils.cameraDir), null, currentTime))
            // This entry is one millisecond older than the camera entry, so the two top albums
            // never share a timestamp.
            albums.add(MediaEntity(3L, null, currentTime - 1))
            mediaRepository.replaceTopAlbums(albums)
            progressListener?.setDefaultsApplied(true)
        }
    }

    override suspend fun restoreAllPrivateAlbum(mProgressUpdateListener: ProgressCallback?): Boolean = mutex.withLock {
        privateAlbumManager.isEmpty(mProgressUpdateListener)
    }

    override suspend fun insertCacheVideo(videoPath: String, mimeType: String): Unit = mutex.withLock {
        // The id is the hash of the current time in milliseconds, so two inserts in the same
        // millisecond get the same id.
        val timestamp = System.currentTimeMillis().hashCode()
        val mediaItem = CacheVideoItem(timestamp, 0)
        mediaItem.setPath(videoPath)
        val file = File(videoPath)
        // The length is narrowed to Int, so only its low 32 bits are kept. A missing file gives 0
        // for both size and modification time.
        mediaItem.setSize(file.length().toInt())
        mediaItem.setDateModified(file.lastModified())
        mediaItem.setMimeType(mimeType)
        val parent = file.parentFile
        if (parent != null) {
            // The dir hash uses the lowercase form with Locale.ROOT, the same key
            // getMediaByFolderPath builds, so lookups ignore case.
            mediaItem.setDirHash(parent.absolutePath.lowercase(Locale.ROOT).hashCode())
            mediaItem.setDirName(FilenameUtils.getBaseName(parent.absolutePath))
        }
        mediaRepository.insertCacheVideo(mediaItem)
    }

    override suspend fun rotateImage(imageItem: ImageItem): Unit = mutex.withLock {
        imageRotator.rotateImage(context, imageItem)
    }

    override suspend fun loadAlbumsWithSort(sortMode: Int, sortOrder: Int, sortConfig: AlbumSortConfig?): List<AlbumItem> {
        return newAlbumDataProcessor().getAlbums(sortMode, sortOrder, sortConfig)
    }

    // Inserts the items into the cached image and video lists, keeping their sort order.
    fun insertSorted(data: List<MediaItem>) {
        if (closed) return
        val count = data.size
        for (i in 0 until count) {
            val item = data[i]
            if (item is ImageItem) {
                // binarySearch requires imageItems to be sorted by MediaItem.comparator(); an item
                // that compares equal to one already cached is found and skipped, so it is never
                // added twice.
                var index = Collections.binarySearch(imageItems, item, MediaItem.comparator())
                if (index < 0) {
                    // A miss returns -(insertionPoint) - 1, so abs(index) - 1 is the insertion
                    // point; for example, -3 means insert at 2.
                    index = Math.abs(index) - 1
                    // This cast relies on the list being mutable; the initial ArrayList is.
                    val mutableImages = imageItems as MutableList
                    mutableImages.add(index, item)
                }
            } else if (item is VideoItem) {
                var index = Collections.binarySearch(videoItems, item, MediaItem.comparator())
                if (index < 0) {
                    index = Math.abs(index) - 1
                    val mutableVideos = videoItems as MutableList
                    mutableVideos.add(index, item)
                }
            }
        }
    }

    override suspend fun restoreFromTrashForLib(mediaItems: List<MediaItem>, listener: ProgressCallback?): Unit = mutex.withLock {
        trashManager.updateItemsNoSync(mediaItems, listener)
    }

    override suspend fun loadAlbumChildren(parent: AlbumItem?, sortType: Int): List<MediaItem> {
        return newAlbumDataProcessor().getMediaItemsOf(parent, sortType)
    }

    fun getMediaByFolderPath(path: String): List<MediaItem> {
        val hash = path.lowercase(Locale.ROOT).hashCode()
        return newAlbumDataProcessor().getMediaByAlbumId(hash)
    }
}
