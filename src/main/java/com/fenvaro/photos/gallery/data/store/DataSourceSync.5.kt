package com.fenvaro.photos.gallery.data.store

import android.content.ContentResolver
import android.content.Context
import android.content.UriMatcher
import android.net.Uri
import android.provider.MediaStore
import cache.AlbumCache
import cache.AlbumStore
import cache.FeatureCache
import cache.FeaturedDao
import gallery.cleaner.MediaClassifier
import com.fenvaro.photos.gallery.data.ChangeObserver
import com.fenvaro.photos.gallery.data.GalleryDataSource
import com.fenvaro.photos.gallery.data.MediaStoreQuery
import com.fenvaro.photos.gallery.data.ProgressCallback
import com.fenvaro.photos.gallery.data.SaveCallback
import com.fenvaro.photos.gallery.data.bean.ImageItem
import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.fenvaro.photos.gallery.data.bean.VideoItem
import com.fenvaro.photos.gallery.data.processor.album.AlbumDataProcessor
import com.fenvaro.photos.gallery.data.processor.reload.VideoReloader
import app.media.dao.MediaDao
import media.saver.MediaSaver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import app.gallery.process.MediaMover
import operation.MoveOperator
import operation.RenameOperator
import operation.TrashOperator
import app.gallery.process.DeleteProcessor
import app.gallery.process.ImageRotator
import sync.RefreshListener
import app.gallery.utils.AppDispatchers as AppScope
import app.gallery.utils.LogUtils
import app.video.MissingFileProcessor
import app.video.VideoCompareProcessor
import app.video.VideoMediaStoreProcessor
import app.video.VideoMetadataLoader
import java.util.Collections

internal class DataSourceSync : GalleryDataSource {

    companion object {
        const val TAG = "GalleryRecycler"
    }

    private var isVideoLoaded: Boolean = false
    private var isInitialized: Boolean = false
    private var closed: Boolean = false
    private var isPrepared: Boolean = false
    private var progressListener: RefreshListener? = null
    private val context: Context
    private val contentResolver: ContentResolver
    private val mediaRepository: MediaDao
    private val changeObserver: ChangeObserver?
    private val albumCache: AlbumCache
    private val albumStore: AlbumStore
    private val featureCache: FeatureCache
    private val featuredDao: FeaturedDao
    private val deleteProcessor: DeleteProcessor
    private val videoMetadataLoader: VideoMetadataLoader
    private val videoCompareProcessor: VideoCompareProcessor
    private val videoMediaStoreProcessor: VideoMediaStoreProcessor
    private val missingFileProcessor: MissingFileProcessor
    private val imageRotator: ImageRotator
    private val moveOperator: MoveOperator
    private val albumOperator: MediaMover
    private val renameOperator: RenameOperator
    private val trashOperator: TrashOperator
    private val mediaClassifier: MediaClassifier
    private val uriMatcher: UriMatcher
    private val mutex: Mutex
    @Volatile
    private var imageItems: MutableList<ImageItem>
    @Volatile
    private var videoItems: MutableList<VideoItem>

    fun processMediaExist() {
        AppScope.launch {
            val removeList = ArrayList<MediaItem>()
            val imageJob = async {
                imageExistsSync(removeList)
            }
            val videoJob = async {
                videoExistsSync(removeList)
            }
            // Both scans run at the same time; both must finish before removeList is read.
            imageJob.await()
            videoJob.await()
            // If both scans find nothing, the lock is never taken and nothing is notified.
            if (removeList.isEmpty()) return@launch
            mutex.withLock {
                notifyItemsInserted(removeList)
            }
        }
    }

    override fun removeUri(uri: Uri) {
        VideoReloader(
            mediaRepository,
            contentResolver,
            this
        ).reloadVideos(uri)
    }

    override fun getMediaCount(): Int {
        // Reports 0 until videos are loaded.
        return if (!isVideoLoaded) 0 else videoItems.size
    }

    fun removeMediaItems(removedItems: List<MediaItem>) {
        // After close, removal requests are ignored and the lists are left as they are.
        if (closed) return
        removedItems.forEach { item ->
            if (item is ImageItem) {
                // Binary search assumes imageItems stays sorted by MediaItem.sortComparator; a
                // negative result means the item is absent and it is skipped, and removing by
                // index keeps the list sorted.
                val index = Collections.binarySearch(imageItems, item, MediaItem.sortComparator())
                if (index >= 0) imageItems.removeAt(index)
            } else if (item is VideoItem) {
                // Same rule for videoItems: it must stay sorted by the same comparator, or matches
                // can be missed.
                val index = Collections.binarySearch(videoItems, item, MediaItem.sortComparator())
                if (index >= 0) videoItems.removeAt(index)
            }
        }
    }

    override suspend fun updateMediaItemLocation(
        mediaItem: MediaItem,
        uriString: String?,
        callback: SaveCallback?
    ) {
        MediaSaver(context, contentResolver, callback).saveItem(mediaItem, uriString)
    }

    override suspend fun copy2NewAlbum(
        newAlbumName: String,
        mediaItems: MutableList<MediaItem>,
        onProgressUpdateListener: ProgressCallback?
    ) {
        // The copy holds the same mutex as the favorite and sync operations, so none of them
        // overlap.
        mutex.withLock { albumOperator.copyToNewAlbum(mediaItems, newAlbumName, onProgressUpdateListener) }
    }

    fun createAlbumDataProcessor(): AlbumDataProcessor {
        return AlbumDataProcessor(context, imageItems, videoItems, mediaRepository, contentResolver, mediaClassifier)
    }

    override suspend fun addToFavoriteForLib(uris: List<Uri>, listener: ProgressCallback?) {
        mutex.withLock {
            listener?.onStart(uris.size)
            // Prefix checks against these strings decide the media type; a uri under neither base
            // is not marked favorite.
            val imageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString()
            val videoUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI.toString()
            // Starts at 1 so each onProgress call reports how many uris are done, including the
            // current one; for 3 uris it reports 1, 2, 3. Uris matching neither prefix still
            // advance the count.
            var progress = 1
            for (uri in uris) {
                // The uri prefix tells whether the item is an image or a video
                if (uri.toString().startsWith(imageUri)) {
                    val id = MediaStoreQuery.getId(contentResolver, uri)
                    if (id != null) {
                        mediaRepository.setImageFavorite(id)
                        val item = mediaRepository.getImageById(id)
                        if (item != null) {
                            notifyItemsChanged(mutableListOf(item))
                        }
                    }
                } else if (uri.toString().startsWith(videoUri)) {
                    val id = MediaStoreQuery.getId(contentResolver, uri)
                    if (id != null) {
                        mediaRepository.setVideoFavorite(id)
                        val item = mediaRepository.getVideoById(id)
                        if (item != null) {
                            notifyItemsChanged(mutableListOf(item))
                        }
                    }
                }
                listener?.onProgress(progress)
                progress++
            }
            // Completion and the change notification fire once, after every uri, while the lock is
            // still held.
            listener?.onComplete()
            changeObserver?.notifyChanged()
        }
    }

    override suspend fun loadRecentMedia(count: Int): List<MediaItem> {
        return createAlbumDataProcessor().getMediaByType(count)
    }

    override suspend fun syncData() {
        // The auto-refresh path never sets isInitialized, so it refreshes on every call until a
        // plain sync has run.
        if (isInitialized) return
        if (progressListener?.isAutoRefreshEnabled() == true) {
            refreshMediaStore()
            return
        }

        mutex.withLock {
            // Set before the database sync starts, so a later call stops at the early check
            // instead of queueing on the lock.
            isInitialized = true
            LogUtils.d("ProcessTimer", "syncData ---> database sync start")
            // The sync runs on the IO dispatcher while the mutex is held, so other locked
            // operations wait until it finishes.
            withContext(Dispatchers.IO) {
                syncDatabase()
            }
        }
    }

}
