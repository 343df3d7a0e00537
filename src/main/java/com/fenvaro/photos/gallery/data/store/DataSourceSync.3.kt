package com.fenvaro.photos.gallery.data.store

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import app.media.dao.MediaDao
import com.fenvaro.photos.gallery.data.ChangeObserver
import com.fenvaro.photos.gallery.data.GalleryDataSource
import com.fenvaro.photos.gallery.data.MediaStoreQuery
import com.fenvaro.photos.gallery.data.ProgressCallback
import com.fenvaro.photos.gallery.data.bean.AlbumItem
import com.fenvaro.photos.gallery.data.bean.ImageItem
import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.fenvaro.photos.gallery.data.bean.VideoItem
import fb.AlbumProvider
import gb.AlbumCache
import gb.AlbumStore
import gb.FeatureCache
import gb.FeaturedDao
import app.gallery.process.DeleteProcessor
import app.gallery.process.MediaMover
import app.search.MediaSearcher
import app.memories.AddressMemories
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import app.video.MissingFileProcessor
import app.video.VideoCompareProcessor
import app.video.VideoMediaStoreProcessor
import app.video.VideoMetadataLoader
import app.gallery.utils.LogUtils
import app.gallery.model.MemoryGroup
import app.gallery.model.SearchResultGroup

/**
 * 这是一个协程实现的和本地媒体数据源交互的类
 */
class DataSourceSync : GalleryDataSource {

    companion object {
        const val TAG = "GalleryRecycler"
    }

    private lateinit var context: Context
    private lateinit var contentResolver: ContentResolver
    private lateinit var mediaRepository: MediaDao
    private var changeListener: ChangeObserver? = null

    private lateinit var albumStore: AlbumStore
    private lateinit var albumCache: AlbumCache
    private lateinit var featureCache: FeatureCache
    private lateinit var featuredDao: FeaturedDao
    private lateinit var albumProvider: AlbumProvider
    private lateinit var albumDao: VideoMediaStoreProcessor
    private lateinit var addressCache: VideoCompareProcessor
    private lateinit var faceCache: VideoMetadataLoader
    private lateinit var faceLoader: MissingFileProcessor

    private lateinit var trashManager: DeleteProcessor
    private lateinit var albumOperator: MediaMover

    private var videosLoaded = false
    private var isLoading = false
    private var closed = false
    private lateinit var mutex: Mutex


    /**
     * 把 uri 对应的图片和视频移到回收站
     * @param uris 媒体文件的uri
     * @param listener 进度回调
     */
    override suspend fun moveToTrashForLib(uris: List<Uri>, listener: ProgressCallback?){
        // Holding the mutex keeps trashing, preloading and copying from overlapping. All callbacks
        // run while the lock is held.
        mutex.withLock {
            listener?.onProgress(uris.size)
            var i = 1
            val imageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString()
            val videoUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI.toString()
            // A uri is sorted by a string prefix match against the external image or video content
            // uri. Any other uri is left untouched.
            uris.forEach { uri ->
                if (uri.toString().startsWith(imageUri)) {
                    val imageId = MediaStoreQuery.queryMediaId( contentResolver, uri)
                    // A null id means the uri was not resolved, and that item is skipped silently.
                    if (imageId != null) {
                        val image = mediaRepository.getImageById(imageId.toInt())
                        image?.moveToTrash(contentResolver, mediaRepository)
                    }
                }else if (uri.toString().startsWith(videoUri)){
                    val videoId = MediaStoreQuery.queryMediaId(contentResolver, uri)
                    if (videoId != null) {
                        val video = mediaRepository.getVideoById(videoId.toInt())
                        video?.moveToTrash(contentResolver, mediaRepository)
                    }
                }
                // Every uri advances the step count, including ones skipped because they match
                // neither prefix or have no id. So three uris always give onStep(1), onStep(2),
                // onStep(3) after onProgress(3).
                listener?.onStep(i)
                i++
            }

            listener?.onComplete()
            // This fires once per batch after onComplete, even when nothing was moved.
            changeListener?.let { it.onDataChanged() }
        }

    }

    override suspend fun loadAlbumsForDir(s: String): List<SearchResultGroup> {
        // This searches whatever lists are current, without taking the mutex.
        return MediaSearcher(imageItems, videoItems, mediaRepository).search(s)
    }

    /**
     * Volatile lets readers on other threads see the most recently assigned list.
     */
    @Volatile
    var imageItems: kotlin.collections.List<ImageItem> = emptyList()

    @Volatile
    var videoItems: kotlin.collections.List<VideoItem> = emptyList()

    /**
     * 先在内存中加载一遍媒体数据
     */
    suspend  fun preloadData(){
        LogUtils.logWarning("ProcessTimer","preloadData ---> start")
        mutex.withLock {
            val isLocaleChanged = false
            // closed stays true for the whole preload and is reset only after both caches are
            // filled.
            closed = true
            val overAllTime = System.currentTimeMillis()
            withContext(Dispatchers.IO) {
                with(VideoPreloader(isLocaleChanged, this@DataSourceSync)) {
                    preloadVideoData()
                }
                // Videos are always preloaded, but images only in non-lite builds.
                if (!BuildConfig.IS_LITE){
                    with(ImagePreloader(isLocaleChanged, this@DataSourceSync)) {
                        preloadImageData()
                    }
                }

                // Integer division logs whole seconds, so 1500ms shows as 1s. The next line gives
                // exact milliseconds.
                LogUtils.logInfo("ProcessTimer","Database reading and Cache saving took  ${(System.currentTimeMillis() - overAllTime) / 1000}s")
                LogUtils.logInfo("ProcessTimer","Database reading and Cache saving took  ${(System.currentTimeMillis() - overAllTime)}ms")
            }
            LogUtils.logWarning("ProcessTimer","preloadData ---> memory cache loaded")
            closed = false
            changeListener?.onDataChanged(isLocaleChanged)

            // Scanning is cleared only after listeners have been told the data changed.
            setScanning(false)
        }

    }


    /**
     * 复制媒体文件到已有相册
     * @param target 要复制到的相册
     * @param mediaItems 要复制的媒体文件
     * @param onProgressUpdateListener 进度回调
     */
    override suspend fun copy2ExistAlbum(
        target: AlbumItem,
        mediaItems: List<MediaItem>,
        onProgressUpdateListener: ProgressCallback?
    ) {
        mutex.withLock {
            albumOperator.moveMediaToAlbum(mediaItems, target, onProgressUpdateListener)
        }

    }

    override suspend fun loadAllFolders(): List<MemoryGroup> {
        val addressMemories = AddressMemories(mediaRepository)
        return addressMemories.buildAddressMemories(1)
    }
}
