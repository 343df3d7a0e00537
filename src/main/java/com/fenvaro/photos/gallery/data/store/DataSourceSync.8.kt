package com.fenvaro.photos.gallery.data.store

import android.content.ContentResolver
import android.content.Context
import android.os.Build
import androidx.annotation.RequiresApi
import app.gallery.cache.AlbumCacheManager
import app.gallery.cache.AlbumProvider
import app.gallery.model.MemoryGroup
import app.gallery.process.DeleteProcessor
import app.gallery.process.UpdateProcessor
import app.gallery.store.AlbumCache
import app.gallery.store.AlbumStore
import app.gallery.store.FeatureCache
import app.gallery.store.FeaturedDao
import app.gallery.utils.AppDispatchers
import app.gallery.utils.CommonUtils
import app.gallery.utils.LogUtils
import app.media.dao.MediaDao
import app.memories.AddressMemories
import app.video.MissingFileProcessor
import app.video.VideoCompareProcessor
import app.video.VideoMediaStoreProcessor
import app.video.VideoMetadataLoader
import com.fenvaro.photos.gallery.data.ChangeObserver
import com.fenvaro.photos.gallery.data.GalleryDataSource
import com.fenvaro.photos.gallery.data.ProgressCallback
import com.fenvaro.photos.gallery.data.bean.AlbumItem
import com.fenvaro.photos.gallery.data.bean.ImageItem
import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.fenvaro.photos.gallery.data.bean.VideoItem
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.io.File
import java.io.IOException
import org.apache.commons.io.FileUtils
import org.apache.commons.io.FilenameUtils

/**
 * The lateinit fields must be set before any method runs. Suspending writes hold mutex for their
 * whole length so they don't interleave. The reload flags are not guarded by it.
 */
class DataSourceSync private constructor() : GalleryDataSource {

    companion object {
        const val TAG = "GalleryRecycler"
    }

    private var isLoading = false
    private var isSyncing = false
    private var isDirty = false
    private var albumsLoaded = false

    private lateinit var context: Context
    private lateinit var contentResolver: android.content.ContentResolver
    private lateinit var mediaRepository: MediaDao
    private var changeListener: ChangeObserver? = null
    private lateinit var albumStore: AlbumStore
    private lateinit var albumCache: AlbumCache
    private lateinit var featureCache: FeatureCache
    private lateinit var featuredDao: FeaturedDao
    private lateinit var albumProvider: AlbumProvider
    private lateinit var albumCache2: AlbumCacheManager
    private lateinit var albumDao: VideoMediaStoreProcessor
    private lateinit var addressCache: VideoCompareProcessor
    private lateinit var faceCache: VideoMetadataLoader
    private lateinit var faceLoader: MissingFileProcessor
    private lateinit var trashManager: DeleteProcessor
    private lateinit var mutex: Mutex

    override suspend fun deleteAlbum(
        albumItems: List<AlbumItem>,
        onProgressUpdateListener: ProgressCallback?
    ) {
        mutex.withLock {
            // All albums go into one list, so a single UpdateProcessor run covers them all.
            val mediaItems = arrayListOf<MediaItem>()
            albumItems.forEach { album ->
                mediaItems.addAll(getAlbumMediaItems(album))
            }
            UpdateProcessor(
                mediaRepository,
                contentResolver,
                this,
                mediaItems,
                onProgressUpdateListener
            ).run()
        }
    }

    override suspend fun confirmMoveMediaToPrivate(mediaItems: List<MediaItem>) {
        mutex.withLock {
            val featuredImages = arrayListOf<MediaItem>()
            val featuredVideos = arrayListOf<MediaItem>()
            val images = arrayListOf<MediaItem>()
            val videos = arrayListOf<MediaItem>()

            for (item in mediaItems) {
                // The item is marked trashed even when it is neither an image nor a video, but
                // only images and videos are written below.
                item.setTrashed(true)
                when (item) {
                    is ImageItem -> {
                        // The featured copy is marked too, so both tables agree on the trashed
                        // state.
                        mediaRepository.getFeaturedImageByIntId(item.id)?.also {
                            it.setTrashed(true)
                            featuredImages.add(it)
                        }
                        images.add(item)
                    }
                    is VideoItem -> {
                        mediaRepository.getFeaturedVideoById(item.id)?.also {
                            it.setTrashed(true)
                            featuredVideos.add(it)
                        }
                        videos.add(item)
                    }
                }
            }

            // Each write runs only when its list is non-empty.
            if (images.isNotEmpty()) {
                mediaRepository.updateImages(images)
            }
            if (videos.isNotEmpty()) {
                mediaRepository.updateVideos(videos)
            }
            if (featuredImages.isNotEmpty()) {
                mediaRepository.updateFeaturedImages(featuredImages)
            }
            if (featuredVideos.isNotEmpty()) {
                mediaRepository.updateFeaturedVideos(featuredVideos)
            }
        }
    }

    override fun onReloadAll() {
        if (!isLoading) {
            isLoading = true
            AppDispatchers.launch {
                loadImagesAsync(this@DataSourceSync)
                // The rerun below goes through the isLoading check in onReloadAll and is skipped
                // while it is true, so this call has to come before it.
                setLoading(this@DataSourceSync, false)
                // A reload requested while this one ran is started once it ends.
                if (isSyncing) {
                    isSyncing = false
                    LogUtils.logWarning("ProcessTimer", "Refresh media store again, because of need to reload.")
                    onReloadAll()
                } else {
                    // The cache is cleared only on the last pass, not before a queued rerun.
                    clearMediaCache()
                }
            }
        } else {
            LogUtils.logWarning("ProcessTimer", "Now is refreshing media store, ignore it.")
            // A reload asked for during a running one is not dropped: this flag makes the running
            // pass start one more reload when it ends. Any number of requests during one pass
            // collapse into a single rerun.
            isSyncing = true
        }
    }

    @RequiresApi(Build.VERSION_CODES.R)
    override suspend fun moveAllTrashedItemsToAppPrivate(
        onProgressUpdateListener: ProgressCallback?
    ) {
        mutex.withLock {
            val images =
                mediaRepository.getRecycledImages()
            val videos =
                mediaRepository.getRecycledVideos()

            onProgressUpdateListener?.onProgress(images.size + videos.size)

            val path = CommonUtils.getStoragePath(context)
            // With no storage path nothing is moved, but onComplete still fires.
            if (path != null) {
                val privatePath = path + File.separator + "$TAG${File.separator}"
                var index = 0

                for (image in images) {
                    image.path?.let {
                        val file = File(it)
                        if (file.exists()) {
                            val fileName = FilenameUtils.getName(it)
                            val destFilePath = privatePath + fileName
                            val destFile = File(destFilePath)
                            try {
                                // The source is deleted only after the copy returned. On
                                // IOException the file stays where it was and path keeps its old
                                // value.
                                FileUtils.copyFile(file, destFile)
                                FileUtils.deleteQuietly(file)
                                image.path = destFilePath
                            } catch (e: IOException) {
                                e.printStackTrace()
                            }
                        }
                    }
                    // One index runs across images and videos, so steps go 1..total. For 3 images
                    // and 2 videos, onProgress(5) and then steps 1 to 5. A step is counted even
                    // when the item has no path, its file is missing or the copy fails.
                    onProgressUpdateListener?.onStep(++index)
                }

                // The whole list is written back, including items whose move did not happen, which
                // keep their old path.
                mediaRepository.updateImages(images)

                for (vid in videos) {
                    vid.path?.let {
                        val file = File(it)
                        if (file.exists()) {
                            val fileName = FilenameUtils.getName(it)
                            val destFilePath = privatePath + fileName
                            val destFile = File(destFilePath)
                            try {
                                FileUtils.copyFile(file, destFile)
                                FileUtils.deleteQuietly(file)
                                vid.path = destFilePath
                            } catch (e: IOException) {
                                e.printStackTrace()
                            }
                        }
                    }
                    onProgressUpdateListener?.onStep(++index)
                }

                mediaRepository.updateVideos(videos)
            }

            onProgressUpdateListener?.onComplete()
        }
    }

    override suspend fun loadAllFolderBeans(): List<MemoryGroup> {
        return AddressMemories(mediaRepository).buildAddressMemories()
    }

}
