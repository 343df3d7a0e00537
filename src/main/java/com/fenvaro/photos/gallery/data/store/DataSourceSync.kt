/*
 * Keeps two in-memory lists, imageItems and videoItems, filled from MediaStore and the app's media
 * database, and serves the gallery's album, timeline, search, trash and memory queries from them
 * or from the database. preloadData rebuilds both lists while holding the single mutex, then
 * pushes them into six date caches through processDate and tells the changeListener. A
 * MediaStoreObserver registered in init reacts to MediaStore changes by calling onReloadAll. Most
 * writing methods take the mutex and hand their in-memory changes to the notify* methods, which
 * launch a new coroutine that locks the mutex and edits the lists only after the caller has
 * released it. The closed flag, set for the whole of preloadData, makes those list edits return
 * early while the lists are being rebuilt.
 */
package com.fenvaro.photos.gallery.data.store

import android.content.ContentResolver
import android.content.Context
import android.content.UriMatcher
import android.net.Uri
import android.os.Handler
import android.os.HandlerThread
import android.provider.MediaStore
import cache.AlbumStore
import cache.FeaturedDao
import gallery.cleaner.MediaClassifier
import com.fenvaro.photos.gallery.data.ChangeObserver
import com.fenvaro.photos.gallery.data.GalleryDataSource
import com.fenvaro.photos.gallery.data.MediaStoreQuery
import com.fenvaro.photos.gallery.data.bean.ImageItem
import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.fenvaro.photos.gallery.data.bean.VideoItem
import com.fenvaro.photos.gallery.data.processor.address.GeoProcessor
import app.media.dao.MediaDao
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import app.gallery.process.DeleteProcessor
import app.gallery.process.ImageRotator
import app.gallery.process.MediaMover
import app.gallery.process.MediaMover2
import app.gallery.process.MediaUpdater
import app.gallery.process.RenameItemProcessor
import provider.AlbumCache2
import provider.AlbumProcessor
import provider.AlbumProvider
import provider.AlbumStore2
import provider.CleanProvider
import provider.MediaCache
import app.settings.GallerySettings
import app.gallery.utils.AppDispatchers
import app.gallery.utils.CommonUtils
import app.video.MissingFileProcessor
import app.video.VideoCompareProcessor
import app.video.VideoMediaStoreProcessor
import app.video.VideoMetadataLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import app.gallery.utils.AppDispatchers as AppScope
import app.gallery.utils.LogUtils
import com.fenvaro.photos.gallery.data.ProgressCallback
import com.fenvaro.photos.gallery.data.bean.AlbumItem
import app.search.MediaSearcher
import app.memories.AddressMemories
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.gallery.model.MemoryGroup
import app.gallery.model.SearchResultGroup
import com.fenvaro.photos.gallery.data.bean.TimeLocationItem
import com.fenvaro.photos.gallery.data.processor.address.AddressProcessor
import com.fenvaro.photos.gallery.data.SortedList
import app.gallery.utils.isNumeric
import com.fenvaro.photos.gallery.data.PrepareFinishCallback
import com.fenvaro.photos.gallery.data.processor.album.AlbumDataProcessor
import com.fenvaro.photos.gallery.data.processor.reload.VideoReloader
import media.saver.MediaSaver
import java.util.Collections
import app.gallery.process.FeaturedFlagProcessor
import com.fenvaro.photos.gallery.data.bean.FeaturedImageItem
import com.fenvaro.photos.gallery.data.bean.FeaturedVideoItem
import com.fenvaro.photos.gallery.data.processor.reload.ImageReloader
import com.fenvaro.photos.gallery.data.bean.MediaObject
import java.util.ArrayList
import java.util.Calendar
import app.gallery.process.AlbumCopyProcessor
import app.timeline.TimelineBuilder
import android.os.Build
import androidx.annotation.RequiresApi
import app.gallery.process.UpdateProcessor
import java.io.File
import java.io.IOException
import org.apache.commons.io.FileUtils
import org.apache.commons.io.FilenameUtils
import android.content.ContentUris
import app.gallery.model.MediaEntity
import annotation.Toggle
import com.fenvaro.photos.gallery.data.processor.album.AlbumMediaLoader
import java.util.ConcurrentModificationException
import java.util.Locale
import app.memories.FeaturedMemories
import app.memories.PastTodayMemories
import com.fenvaro.photos.gallery.data.bean.CacheImageItem
import app.memories.TimeLocationGrouper
import app.gallery.model.MediaGroup
import app.gallery.utils.DateTimeUtils
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.Volatile
import app.sort.SortManager as AlbumSortConfig
import com.fenvaro.photos.gallery.data.GalleryMode
import com.fenvaro.photos.gallery.data.bean.CacheVideoItem

/**
 * With a null changeListener every onDataChanged call below is skipped through the safe call, so
 * the class still loads and edits its data but tells no one.
 */
class DataSourceSync(
    mApplicationContext: Context,
    mContentResolver: ContentResolver,
    mAppMediaDao: MediaDao,
    private val changeListener: ChangeObserver? = null
) : GalleryDataSource {

    /**
     * Assigned only inside the coroutine launched from init, so it is null until that coroutine
     * starts. While it is null, updateSyncState returns false, syncData skips the auto-refresh
     * check, and clearMediaCache writes its defaults without recording that they were applied.
     */
    private var progressListener: GallerySettings? = null


    /**
     * A kotlinx Mutex is not reentrant, so code already inside withLock must not call another
     * method of this class that locks it directly. The notify* methods may be called under the
     * lock because they only launch a coroutine, which waits until the current holder releases the
     * lock.
     */
    private val mutex = Mutex()

    /**
     * True only while syncData's locked body runs; a syncData call arriving meanwhile returns at
     * once instead of queuing behind the lock.
     */
    private var isInitialized = false
    /**
     * Stays false until the first syncDataBody run, which takes the full-notify path and then sets
     * it for the object's lifetime.
     */
    private var inited = false
    /**
     * This class only clears these two flags, in onCleared; while they are false, getTotalCount
     * and getMediaCount report 0.
     */
    internal var imagesLoaded = false
    internal var videosLoaded = false
    /**
     * Set while an onReloadAll reload is running, so overlapping reload requests are folded into
     * one follow-up run.
     */
    private var isLoading = false
    /**
     * Set by onReloadAll when a reload is requested during a running one, which makes the running
     * one start another; syncDataBody also clears it when it ends.
     */
    private var isSyncing = false
    private var albumsLoaded = false
    /**
     * Set from the settings by updateSyncState and cleared by decodeAddress.
     */
    private var isDirty = false

    private val context = mApplicationContext
    internal val contentResolver = mContentResolver

    internal val mediaRepository: MediaDao = mAppMediaDao
    /**
     * Receives the three image-side date caches in init; updateSyncState also flags it dirty.
     */
    private val albumStore: AlbumStore = AlbumStore(mAppMediaDao)
    internal val featuredDao = FeaturedDao(mAppMediaDao)
    internal val albumProvider = AlbumProvider()
    internal val mediaCache = MediaCache()
    internal val albumCache2 = AlbumCache2()
    /**
     * Receives the three video-side processors in init, the same instances processDate syncs with
     * videoItems.
     */
    internal val albumDao = VideoMediaStoreProcessor(mAppMediaDao)

    internal val addressCache = VideoCompareProcessor(mAppMediaDao)
    private val faceCache = VideoMetadataLoader(mAppMediaDao, this)
    internal val faceLoader = MissingFileProcessor(mAppMediaDao)

    internal val albumProcessor = AlbumProcessor()
    internal val albumStore2 = AlbumStore2()
    internal val cleanProvider = CleanProvider()

    private val trashManager = DeleteProcessor(mAppMediaDao, mContentResolver)

    private val privateAlbumManager = MediaUpdater(mAppMediaDao, mContentResolver)

    private val albumOperator = MediaMover(mAppMediaDao, mContentResolver, this)

    private val albumHelper = MediaMover2(mAppMediaDao, mContentResolver)

    private val mediaDaoW: RenameItemProcessor = RenameItemProcessor(mAppMediaDao, mContentResolver)
    private val imageRotator = ImageRotator(mAppMediaDao, mContentResolver)
    /**
     * Built with this class, so it can call back into it; getMediaItemByUri and validateVideoItems
     * use it to geocode single items.
     */
    private val addressProcessor = GeoProcessor(mApplicationContext, mAppMediaDao, mContentResolver, this)
    private val albumProcessor2 = MediaClassifier(mAppMediaDao, mContentResolver)
    /**
     * Filled at the end of init; getMediaItemByUri relies on it to tell image uris from video
     * uris.
     */
    private val uriMatcher = UriMatcher(UriMatcher.NO_MATCH)

    /**
     * True for the whole of preloadData; notifyMediaChanged, notifyItemsInserted,
     * notifyItemsMoved, notifyItemsRemoved, insertSorted and removeMediaItems return at once while
     * it is set, so edits requested during a reload are dropped rather than queued.
     */
    private var closed = false

    /** Set while the first load runs (PreloadData); GalleryRepository hands setScanning on. */
    private var isScanning = false

    /**
     * preloadData calls this with false as its last step.
     */
    override fun setScanning(isScanning: Boolean) {
        this.isScanning = isScanning
    }

    /** Reads MediaStore into the memory lists again and tells the listener (syncData's auto-refresh path). */
    override suspend fun refreshMediaStore() = preloadData()

    /**
     * The observer's callbacks run on the "data-repo" HandlerThread's looper rather than the main
     * thread; the observer itself posts its reload to the main looper.
     */
    init {
        val thread = HandlerThread("data-repo")
        thread.start()
        val handler = Handler(thread.looper)
        val contentObserver = MediaStoreObserver(this, handler)

        // notifyForDescendants is true, so a change to a single item uri below the collection uri,
        // such as a numbered image, also reaches onChange.
        mContentResolver.registerContentObserver(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            true,
            contentObserver
        )
        mContentResolver.registerContentObserver(
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
            true,
            contentObserver
        )

        // The providers and processors are attached before the initial preloadData is launched
        // below, so the first processDate already feeds the linked stores.
        albumStore.addProvider(albumProvider)
        albumStore.addProvider(mediaCache)
        albumStore.addProvider(albumCache2)
        albumDao.addProcessor(albumProcessor)
        albumDao.addProcessor(albumStore2)
        albumDao.addProcessor(cleanProvider)

        // progressListener is set before preloadData runs in this coroutine, so the first load can
        // already read the settings.
        AppDispatchers.launch {
            progressListener = GallerySettings.getInstance(context)
            preloadData() // initial load
        }
        uriMatcher.addURI("media", "/external/images/media/#", FLAG_IMAGES)
        uriMatcher.addURI("media", "/external_primary/images/media/#", FLAG_IMAGES)
        uriMatcher.addURI("media", "/external/video/media/#", FLAG_VIDEOS)
        uriMatcher.addURI("media", "/external_primary/video/media/#", FLAG_VIDEOS)
    }

    /**
     * The reference is volatile, but the list is an ArrayList edited in place through casts to
     * MutableList by insertSorted, removeMediaItems, notifyItemsRemoved and onCleared. The binary
     * searches in those methods expect it to stay sorted by their comparator.
     */
    @Volatile
    internal var imageItems: List<ImageItem> = ArrayList()

    /**
     * Same rules as imageItems: volatile reference, in-place edits, kept sorted for binary search.
     */
    @Volatile
    internal var videoItems: List<VideoItem> = ArrayList()

    /**
     * On Android 11 and later the trashed rows come from MediaStore; before that they come from
     * the database's recycle tables. Images come first, then videos, with no sorting.
     */
    override fun getAllMediaItems(): List<MediaItem> {
        val mediaItems = arrayListOf<MediaItem>()
        val oldImages: List<ImageItem>
        val oldVideos: List<VideoItem>
        if (CommonUtils.isAndroid11OrLater()) {
            oldImages = MediaStoreQuery.loadTrashedImages(contentResolver)
            oldVideos = MediaStoreQuery.loadTrashedVideos(contentResolver)
        }else{
            oldImages = mediaRepository.getRecycledImages()
            oldVideos = mediaRepository.getRecycledVideos()
        }
        mediaItems.addAll(oldImages)
        mediaItems.addAll(oldVideos)
        return mediaItems
    }

    /**
     * Returns null when the rename fails, and then the memory lists are left as they were. On
     * success notifyItemsMoved swaps the old item for the renamed one in a coroutine that runs
     * after this lock is released.
     */
    override suspend fun updateMediaItemInfo(
        mediaItem: MediaItem,
        newName: String,
        newPath: String
    ): MediaItem? = mutex.withLock {
        val mediaItemUpdated: MediaItem? = mediaDaoW.rename(mediaItem, newName, newPath)
        if (mediaItemUpdated != null) {
            notifyItemsMoved(mutableListOf(mediaItem), mutableListOf(mediaItemUpdated))
        }
        mediaItemUpdated
    }

    /**
     * Unlike getMediaItemByUri, this reads MediaStore directly and neither checks nor writes the
     * database. A null mime type falls back to getMediaItemByUri.
     */
    private suspend fun queryItemByMime(uri: Uri,mimeType: String?): MediaItem? {
        if (mimeType == null) {
            return getMediaItemByUri(uri)
        }
        // Only the prefix is checked, ignoring case: "image/jpeg" or "IMAGE/png" take the image
        // branch, and any other type, such as "video/mp4" or "audio/mpeg", takes the video branch.
        val flag = if(mimeType.startsWith("image",true))FLAG_IMAGES else FLAG_VIDEOS
        var mediaItem: MediaItem? = null
        when (flag) {
            FLAG_IMAGES -> {
                // On Android 11 and later the selection keeps only rows with IS_TRASHED = 0, so a
                // trashed item yields null.
                val cursor = if (CommonUtils.isAndroid11OrLater()) {
                    contentResolver.query(
                        uri,
                        ImageItem.getImageQueryProjection(),
                        MediaStore.MediaColumns.IS_TRASHED + "=?",
                        arrayOf("0"), null
                    )
                } else {
                    contentResolver.query(
                        uri,
                        ImageItem.getImageQueryProjection(),
                        null, null, null
                    )
                }
                // Only the first row is read; an empty or null cursor leaves mediaItem null.
                if (cursor != null && cursor.moveToFirst()) {
                    mediaItem = ImageItem.CREATOR.fromCursor(cursor, false)
                }
                cursor?.close()
            }

            FLAG_VIDEOS -> {
                val cursor = if (CommonUtils.isAndroid11OrLater()) {
                    contentResolver.query(
                        uri,
                        VideoItem.getQueryProjection(),
                        MediaStore.MediaColumns.IS_TRASHED + "=?",
                        arrayOf("0"), null
                    )
                } else {
                    contentResolver.query(uri, VideoItem.getQueryProjection(), null, null, null)
                }
                if (cursor != null && cursor.moveToFirst()) {
                    mediaItem = VideoItem.CREATOR.fromCursor(cursor, false)
                }
                cursor?.close()
            }
        }
        return mediaItem
    }

    companion object {
        const val PROCESS_TIMER_TAG = "ProcessTimer"
        private const val TAG = "GalleryRecycler"
        /**
         * Codes returned by uriMatcher; queryItemByMime reuses them to pick its branch.
         */
        private const val FLAG_IMAGES = 1
        private const val FLAG_VIDEOS = 2
        private const val BATCH_SIZE = 15
    }


    /**
     * Runs only from syncData, inside the mutex on Dispatchers.IO; the scope passed in is that
     * withContext scope, so the async children below are tied to the sync. The first run always
     * notifies and launches the check for missing files; later runs notify only when a preloader
     * returned new items.
     */
    internal suspend fun syncDataBody(context: CoroutineScope) {
        // Recycled images dated before the time 15 days ago are read and passed back to
        // insertImages; the video lines below do the same for videos.
        mediaRepository.getRecycledImagesBefore(with(DateTimeUtils) { 15.daysAgoMillis }).apply {
            mediaRepository.insertImages(this)
        }
        mediaRepository.getRecycledVideosBefore(with(DateTimeUtils) { 15.daysAgoMillis }).apply {
            mediaRepository.insertVideos(this)
        }

        var insertImageItems: List<ImageItem> = arrayListOf()
        var insertVideoItems: List<VideoItem> = arrayListOf()

        // The two preloaders run in parallel with isLocaleChanged false, and each returns the
        // items it inserted. The results are written to the local vars and read only after both
        // awaits.
        val imageDatabaseSync = context.async {
            insertImageItems = ImagePreloader(false, this@DataSourceSync).preloadImageData()
        }

        val videoDatabaseSync = context.async {
            insertVideoItems = VideoPreloader(false, this@DataSourceSync).preloadVideoData()
        }

        imageDatabaseSync.await()
        videoDatabaseSync.await()

        // Runs after both preloads, so the six date caches see the lists the preloaders produced.
        processDate()

        // Whether the data listener has to be told about changes
        var process: Boolean
        // The first run checks for files gone from disk in AppScope without waiting and always
        // notifies the data listener.
        if (!inited) {
            AppScope.launch {
                processMediaExist()
            }
            // From here on every call takes the else branch, which inserts only the newly found
            // items.
            inited = true
            process = true
        } else {
            var databaseSyncImageTail: Deferred<Unit>? = null
            var videoSync: Deferred<Unit>? = null
            process = false

            if (insertImageItems.isNotEmpty()) {
                // The image and video insertSorted calls can run at the same time because
                // insertImageItems holds only ImageItems and insertVideoItems only VideoItems, so
                // each call edits a different list.
                databaseSyncImageTail = context.async {
                    insertSorted(insertImageItems)
                }
                process = true
            }

            if (insertVideoItems.isNotEmpty()) {
                videoSync = context.async {
                    insertSorted(insertVideoItems)
                }
                process = true
            }

            databaseSyncImageTail?.await()
            videoSync?.await()
        }

        LogUtils.log("ProcessTimer", "syncData ---> database sync await success")

        if (process) {
            changeListener?.onDataChanged()
        }
        // Clearing this also cancels any follow-up reload that onReloadAll had requested.
        isSyncing = false
        LogUtils.log("ProcessTimer", "syncData ---> database sync end")
    }


    /**
     * 把 uri 对应的图片和视频移到回收站
     * @param uris 媒体文件的uri
     * @param listener 进度回调
     */
    override suspend fun addUrisToAlbum(uris: List<Uri>, listener: ProgressCallback?){
        mutex.withLock {
            // Progress order: onProgress with the total, then onStep 1, 2 and so on once per uri,
            // then onComplete.
            listener?.onProgress(uris.size)
            var i = 1
            val imageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString()
            val videoUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI.toString()
            uris.forEach { uri ->
                if (uri.toString().startsWith(imageUri)) {
                    // The item is trashed only if the id also exists in the database; otherwise
                    // the uri is skipped without an error.
                    val imageId = MediaStoreQuery.queryMediaId( contentResolver, uri)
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
                listener?.onStep(i)
                i++
            }

            listener?.onComplete()
            // The memory lists are not edited here; only the listener is told.
            changeListener?.let { it.onDataChanged() }
        }

    }

    /**
     * Searches the current lists without taking the mutex.
     */
    override suspend fun loadAlbumsForDir(searchText: String): List<SearchResultGroup>? {
        return MediaSearcher(imageItems, videoItems, mediaRepository).search(searchText)
    }

    /**
     * 先在内存中加载一遍媒体数据
     */
    suspend  fun preloadData(){
        LogUtils.logWarning("ProcessTimer","preloadData ---> start")
        // The lock is held for the whole reload, so every locked method waits until the new lists
        // and date caches are in place.
        mutex.withLock {
            // Fixed at false and passed both to the preloaders and to onDataChanged.
            val isLocaleChanged = false
            closed = true
            val overAllTime = System.currentTimeMillis()
            // Videos are loaded before images, and images are skipped entirely when
            // StoreConfig.IS_LITE is set.
            withContext(Dispatchers.IO) {
                with(VideoPreloader(isLocaleChanged, this@DataSourceSync)) {
                    preloadVideoData()
                }
                if (!StoreConfig.IS_LITE){
                    with(ImagePreloader(isLocaleChanged, this@DataSourceSync)) {
                        preloadImageData()
                    }
                }

                // Integer division gives whole seconds, so a 2500 ms load logs 2s here and 2500ms
                // on the next line.
                LogUtils.logInfo("ProcessTimer","Database reading and Cache saving took  ${(System.currentTimeMillis() - overAllTime) / 1000}s")
                LogUtils.logInfo("ProcessTimer","Database reading and Cache saving took  ${(System.currentTimeMillis() - overAllTime)}ms")
            }
            // processDate switches to Dispatchers.IO itself and returns only when all six caches
            // have synced.
            processDate()
            LogUtils.logWarning("ProcessTimer","preloadData ---> memory cache loaded")
            // Reset before notifying, so list edits started in reaction to onDataChanged are not
            // dropped.
            closed = false
            changeListener?.onDataChanged(isLocaleChanged)

            setScanning(false)
        }

    }


    /**
     * 复制媒体文件到已有相册
     * @param target 要复制到的相册
     * @param mediaItems 要复制的媒体文件
     * @param onProgressUpdateListener 进度回调
     */
    override suspend fun addMediaToAlbum(
        target: AlbumItem,
        mediaItems: MutableList<MediaItem>,
        onProgressUpdateListener: ProgressCallback?
    ) {
        // The copy and any list updates are left to albumOperator, which was built with this
        // class; this method sends no notice itself.
        mutex.withLock {
            albumOperator.moveMediaToAlbum(mediaItems, target, onProgressUpdateListener)
        }

    }

    override suspend fun loadAllFolders(): List<MemoryGroup>? {
        val addressMemories = AddressMemories(mediaRepository)
        // Passes 1 to buildAddressMemories, while loadAllFolderBeans calls it with no argument.
        return addressMemories.buildAddressMemories(1)
    }

    /**
     * Each of the six caches syncs in its own coroutine with the list imageItems or videoItems
     * holds at launch; the joins make the method return only when all six are done.
     */
    suspend fun processDate() {
        withContext(Dispatchers.IO) {
            val imageYearJob = launch { albumProvider.sync(imageItems) }
            val imageMonthJob = launch { mediaCache.sync(imageItems) }
            val imageDayJob = launch { albumCache2.sync(imageItems) }

            val videoYearJob = launch { albumProcessor.sync(videoItems) }
            val videoMonthJob = launch { albumStore2.sync(videoItems) }
            val videoDayJob = launch { cleanProvider.sync(videoItems) }

            imageYearJob.join()
            imageMonthJob.join()
            imageDayJob.join()

            videoYearJob.join()
            videoMonthJob.join()
            videoDayJob.join()
        }
    }

    override suspend fun loadMediaPage(groupId: Int): List<MediaItem>? {
        return albumProcessor2.getGroupItems(groupId)
    }

    /**
     * Needs a numeric last segment, so .../images/media/42 gives id 42 while .../images/media
     * gives null. Each branch tries the database first and goes to MediaStore only on a miss.
     */
    override suspend fun getMediaItemByUri(uri: Uri?): MediaItem? {
        if (uri == null) return null
        val lastPathSegment = uri.lastPathSegment
        if (lastPathSegment != null && lastPathSegment.isNumeric()) {
            val itemId = lastPathSegment.toLong()
            val match = uriMatcher.match(uri)

            return when (match) {
                FLAG_IMAGES -> {
                    var item = mediaRepository.getImageByLongId(itemId)
                    if (item == null) {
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

                        // use closes the cursor even when reading it throws.
                        query?.use { cursor ->
                            if (cursor.moveToFirst()) {
                                val imageItem = ImageItem.CREATOR.fromCursor(cursor, false)
                                if (imageItem != null) {
                                    // A row found only in MediaStore is written to the database,
                                    // geocoded and added to the memory lists, so the next lookup
                                    // hits the database. The memory insert is launched and runs
                                    // after this method returns.
                                    mediaRepository.replaceImage(imageItem)
                                    addressProcessor.geocodeItems(listOf(imageItem), emptyList())
                                    notifyMediaChanged(listOf(imageItem))
                                    item = imageItem
                                }
                            }
                        }
                    }
                    item
                }

                FLAG_VIDEOS -> {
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
                                    // The geocoder takes images first and videos second, so a
                                    // single video goes in the second list.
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
        // Without loaded settings this gives false, nothing is flagged and nothing is committed.
        val enabled = progressListener?.isEnabled() ?: false
        isDirty = enabled
        if (enabled) {
            albumStore.dirty = true
            albumDao.rescan = true
            albumProvider.dirty = true
            mediaCache.dirty = true
            albumCache2.dirty = true
            albumProcessor.dirty = true
            albumStore2.dirty = true
            cleanProvider.dirty = true

            // Commits only when the flags were set; the return value is the same enabled value.
            progressListener?.commit()
        }
        return isDirty
    }

    override suspend fun moveItemsToTrash(
        mediaList: List<MediaItem>,
        onProgressUpdateListener: ProgressCallback?
    ) {
        mutex.withLock {
            // deleteItems returns the items it deleted, and notifyItemsInserted then removes them
            // from the memory lists after this lock is released.
            val deletedItems =
                trashManager.deleteItems(mediaList, onProgressUpdateListener, contentResolver)
            notifyItemsInserted(deletedItems)
        }
    }

    override suspend fun loadTimeLocations(): List<TimeLocationItem>? {
        return AddressProcessor(mediaRepository).getTimeLocations()
    }

    /**
     * Returns at once: the work runs in a coroutine launched in AppScope, and syncDataBody's own
     * launch around this call adds a second fire-and-forget layer.
     */
    fun processMediaExist() {
        AppScope.launch {
            // Both scans add from their own IO thread, so the list is synchronized.
            val removeList = Collections.synchronizedList(ArrayList<MediaItem>())
            // Both filters get an empty list and run at the same time; whatever they return is
            // taken out of memory.
            val imageJob = async {
                removeList.addAll(featuredDao.filter(arrayListOf()))
            }
            val videoJob = async {
                removeList.addAll(faceLoader.filter(arrayListOf()))
            }
            imageJob.await()
            videoJob.await()
            // With nothing to remove, the listener is not told.
            if (removeList.isEmpty()) return@launch
            // The lock only wraps launching notifyItemsInserted, whose coroutine takes the mutex
            // again after this block ends.
            mutex.withLock {
                notifyItemsInserted(removeList)
            }
        }
    }

    override fun validateUri(uri: Uri) {
        // Does not take the mutex and runs on the caller's thread.
        VideoReloader(
            mediaRepository,
            contentResolver,
            this
        ).reloadVideos(uri)
    }

    override fun getMediaCount(): Int {
        // Counts only videos, and gives 0 until videosLoaded is set.
        return if (!videosLoaded) 0 else videoItems.size
    }

    /**
     * Does not lock; it runs inside the locked coroutines of notifyItemsInserted and
     * notifyItemsMoved. It searches with MediaItem.sortComparator() rather than the
     * MediaItem.comparator() used by insertSorted, and an item whose search gives a negative index
     * is left alone.
     */
    override suspend fun removeMediaItems(removedItems: List<MediaItem>) {
        if (closed) return
        removedItems.forEach { item ->
            if (item is ImageItem) {
                val index = Collections.binarySearch(imageItems, item, MediaItem.sortComparator())
                if (index >= 0) (imageItems as MutableList).removeAt(index)
            } else if (item is VideoItem) {
                val index = Collections.binarySearch(videoItems, item, MediaItem.sortComparator())
                if (index >= 0) (videoItems as MutableList).removeAt(index)
            }
        }
    }

    override suspend fun updateMediaItemLocation(
        mediaItem: MediaItem,
        dirPath: String?,
        callback: PrepareFinishCallback?
    ) {
        // Not locked; the saving and its callback are left to MediaSaver.
        MediaSaver(context, contentResolver, callback).saveItem(mediaItem, dirPath)
    }

    override suspend fun addItemsToAlbumByPath(
        albumName: String,
        mediaItems: MutableList<MediaItem>,
        onProgressUpdateListener: ProgressCallback?
    ) {
        mutex.withLock { albumOperator.moveMediaToAlbumByName(mediaItems, albumName, onProgressUpdateListener) }
    }

    /**
     * Each call builds a new processor with the lists imageItems and videoItems hold at that
     * moment, so a later reload is not seen by an older processor.
     */
    fun createAlbumDataProcessor(): AlbumDataProcessor {
        return AlbumDataProcessor(context, imageItems, videoItems, mediaRepository, contentResolver, albumProcessor2)
    }

    override suspend fun restoreUris(uris: List<Uri>, listener: ProgressCallback?) {
        mutex.withLock {
            listener?.onProgress(uris.size)
            val imageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString()
            val videoUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI.toString()
            // Starts at 1 so each onStep call reports how many uris are done, including the
            // current one; for 3 uris it reports 1, 2, 3. Uris matching neither prefix still
            // advance the count.
            var progress = 1
            for (uri in uris) {
                // The uri prefix tells whether the item is an image or a video
                if (uri.toString().startsWith(imageUri)) {
                    val id = MediaStoreQuery.queryMediaId(contentResolver, uri)
                    if (id != null) {
                        // Unlike addUrisToAlbum, the id is passed without toInt.
                        mediaRepository.markImageFavorite(id)
                        val item = mediaRepository.getImageById(id)
                        if (item != null) {
                            // Replaces the memory entry with the database copy once the launched
                            // coroutine gets the lock.
                            notifyItemsRemoved(mutableListOf(item))
                        }
                    }
                } else if (uri.toString().startsWith(videoUri)) {
                    val id = MediaStoreQuery.queryMediaId(contentResolver, uri)
                    if (id != null) {
                        mediaRepository.markVideoFavorite(id)
                        val item = mediaRepository.getVideoById(id)
                        if (item != null) {
                            notifyItemsRemoved(mutableListOf(item))
                        }
                    }
                }
                listener?.onStep(progress)
                progress++
            }
            listener?.onComplete()
            // Called straight away, before the launched replacements run; each of those calls
            // onDataChanged again later.
            changeListener?.onDataChanged()
        }
    }

    override suspend fun loadRecentMedia(count: Int): List<MediaItem>? {
        return createAlbumDataProcessor().getMediaByType(count)
    }

    override suspend fun syncData() {
        // The auto-refresh path never sets isInitialized, so it refreshes on every call unless a
        // plain sync is running.
        if (isInitialized) return
        if (progressListener?.isAutoRefreshEnabled() == true) {
            refreshMediaStore()
            return
        }

        // isInitialized is set only inside the lock, so a call waiting on the lock is not turned
        // away until the body starts.
        mutex.withLock {
            isInitialized = true
            LogUtils.log("ProcessTimer", "syncData ---> database sync start")
            try {
                // Gives syncDataBody an IO scope whose async children are all awaited before
                // withContext returns.
                withContext(Dispatchers.IO) {
                    syncDataBody(this)
                }
            } finally {
                // Reset in finally, so a failed sync does not block later syncs.
                isInitialized = false
            }
        }
    }

    override suspend fun loadAlbumMedia(albumItem: AlbumItem): List<MediaItem> =
        createAlbumDataProcessor().getMediaOfAlbum(albumItem)


    override suspend fun setFavorite(
        items: List<MediaItem>,
        isFavorite: Boolean,
        onProgressUpdateListener: ProgressCallback?
    ) = mutex.withLock {
        // Runs the processor while holding the lock and returns its result.
        FeaturedFlagProcessor(mediaRepository, items, isFavorite, this, onProgressUpdateListener).run()
    }

    /**
     * Dropped while closed. Items already in the list, found equal by the comparator, are skipped
     * by insertSorted, so repeated calls with the same item add it once.
     */
    override fun notifyMediaChanged(items: List<MediaItem>) {
        if (closed) {
            return
        }
        AppDispatchers.scope.launch {
            mutex.withLock {
                insertSorted(items)
                changeListener?.onDataChanged()
            }
        }
    }

    override suspend fun renameMediaItem(oldItem: MediaItem, newName: String): Unit = mutex.withLock {
        // The displayName of the passed item is changed before any lookup, so the in-memory object
        // carries the new name even if no database row is found.
        oldItem.displayName = newName

        // 找到数据库中的MediaItem
        var mediaItem: MediaItem? = null
        var featuredItem: MediaItem? = null
        // The featured cases are tested first, so a featured item is never handled by the plain
        // branches; each branch finds the other half of the plain/featured pair in the database.
        when (oldItem) {
            is FeaturedImageItem -> {
                featuredItem = oldItem
                mediaItem = mediaRepository.getImageById(oldItem.id)
            }
            is FeaturedVideoItem -> {
                featuredItem = oldItem
                mediaItem = mediaRepository.getVideoById(oldItem.id)
            }
            is ImageItem -> {
                mediaItem = oldItem
                featuredItem = mediaRepository.getFeaturedImageByIntId(oldItem.id)
            }
            is VideoItem -> {
                mediaItem = oldItem
                featuredItem = mediaRepository.getFeaturedVideoById(oldItem.id)
            }
            else -> {
                mediaItem = oldItem
            }
        }

        // 数据库操作
        mediaItem?.apply {
            displayName = newName
            when (this) {
                is ImageItem -> {
                    mediaRepository.updateImage(this)
                }
                is VideoItem -> {
                    mediaRepository.updateVideo(this)
                }
            }

        }
        featuredItem?.apply {
            displayName = newName
            when (this) {
                is FeaturedImageItem -> {
                    mediaRepository.updateFeaturedImage(this)
                }
                is FeaturedVideoItem -> {
                    mediaRepository.updateFeaturedVideo(this)
                }
            }
        }

        // 更新内存
        notifyItemsRemoved(listOf(oldItem))
        changeListener?.onDataChanged()
    }

    override fun checkUri(uri: Uri) {
        // The image counterpart of validateUri; not locked.
        ImageReloader(mediaRepository, contentResolver, this).reloadImages(uri)
    }


    override fun getTotalCount(): Int {
        // Counts only images, and gives 0 until imagesLoaded is set.
        if (!imagesLoaded) {
            return 0
        }
        return imageItems.size
    }

    override suspend fun refreshAlbum(result: SearchResultGroup): SearchResultGroup? {
        return MediaSearcher(
            imageItems, videoItems, mediaRepository
        ).refreshResult(result)
    }

    override fun validateVideoItems(videoList: List<VideoItem>) {
        // Returns at once; geocoding runs in the background without the mutex.
        AppDispatchers.scope.launch {
            addressProcessor.geocodeItems(emptyList(), videoList)
        }
    }

    override suspend fun groupItemsByPath(
        albumName: String,
        items: MutableList<MediaItem>,
        callback: ProgressCallback?
    ): MutableList<MutableList<MediaItem>>? {
        return mutex.withLock {
            // Returns whatever the mover returns for the moved items.
            albumHelper.moveItemsToAlbumName(items, albumName, callback)
        }
    }

    override fun decodeAddress(forceUpdate: Boolean) {
        // The reload finishes before the location update starts, as both run in the same launched
        // coroutine.
        AppDispatchers.appScope.launch {
            faceCache.reload()
            addressProcessor.updateLocations(forceUpdate)
        }

        // Cleared at once, before the launched work has run.
        isDirty = false
    }

    /**
     * Compares calendar years in the default time zone: an item taken in the same year as now gets
     * clickTimes + 1, while one taken last December, seen in January, is left unchanged.
     */
    override suspend fun deleteMediaItem(mediaItem: MediaItem) = mutex.withLock {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = System.currentTimeMillis()
        val lastY = calendar[Calendar.YEAR]

        calendar.timeInMillis = mediaItem.dateTaken
        val currentY = calendar[Calendar.YEAR]

        // Only items taken in the current year count their clicks
        if (currentY == lastY) {
            // An item that is neither an image nor a video is incremented in memory but not
            // written.
            mediaItem.clickTimes++

            when (mediaItem) {
                is ImageItem -> mediaRepository.updateImage(mediaItem)
                is VideoItem -> mediaRepository.updateVideo(mediaItem)
            }
        }
    }

    override suspend fun recoverItems(
        mediaList: List<MediaItem>,
        onProgressUpdateListener: ProgressCallback?
    ) = mutex.withLock {
        // The restored items returned by the trash manager are added to the memory lists after
        // this lock is released.
        notifyMediaChanged(
            trashManager.updateMediaItems(
                mediaList,
                onProgressUpdateListener
            )
        )
    }


    override suspend fun loadBeanPage(groupId: Int, timeLineType: Int): List<MediaObject>? {
        return mutex.withLock {
            albumProcessor2.getGroupPage(groupId, timeLineType)
        }
    }

    override suspend fun loadAllMedia(): List<MediaItem>? {
        // Returns videoItems itself, so the caller sees later in-place edits to it.
        return videoItems
    }

    override suspend fun loadAlbumMediaPage(
        item: AlbumItem,
        mediaType: Int
    ): List<MediaItem>? {
        // mediaType 2 keeps images, 4 keeps videos, and any other value keeps everything, in the
        // order loadAlbumMedia gives.
        val result = ArrayList<MediaItem>()

        loadAlbumMedia(item).forEach {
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
        // The album's media is read under the same lock right before the processor gets it.
        AlbumCopyProcessor(
            albumItem,
            newAlbumName,
            contentResolver,
            this@DataSourceSync,
            loadAlbumMedia(albumItem),
            mediaRepository,
            onProgressUpdateListener
        ).run()
    }

    override fun getAlbumByDirPath(dirPath: String): AlbumItem? {
        // Uses CommonUtils.getPathHashCode, not the lowercase hashCode used by
        // getMediaByFolderPath.
        val hashCode = CommonUtils.getPathHashCode(dirPath)
        return createAlbumDataProcessor().fetchAlbumEntries(hashCode)
    }

    override suspend fun loadAlbumBeans(item: AlbumItem, timeLineType: Int): List<MediaObject>? {
        val mediaItems = arrayListOf<MediaItem>()

        // The timeline is built from a new list holding the album's items.
        mediaItems.addAll(createAlbumDataProcessor().getMediaOfAlbum(item))

        return TimelineBuilder(mediaItems).buildTimeLine(timeLineType)
    }

    override suspend fun deleteAlbum(
        albumItems: List<AlbumItem>,
        onProgressUpdateListener: ProgressCallback?
    ) {
        mutex.withLock {
            val mediaItems = arrayListOf<MediaItem>()
            // Media of all albums goes into one list for a single UpdateProcessor run; an item in
            // two albums appears twice.
            albumItems.forEach { album ->
                mediaItems.addAll(loadAlbumMedia(album))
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

    override suspend fun insertMediaItems(mediaItems: List<MediaItem>) {
        mutex.withLock {
            val featuredImages = arrayListOf<FeaturedImageItem>()
            val featuredVideos = arrayListOf<FeaturedVideoItem>()
            val images = arrayListOf<ImageItem>()
            val videos = arrayListOf<VideoItem>()

            for (item in mediaItems) {
                // Every item is flagged trashed in memory before its type is checked; types other
                // than image or video get the flag but no database write.
                item.setTrashed(true)
                when (item) {
                    is ImageItem -> {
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

            // Each group is written in one batch call, and an empty group is not written; memory
            // lists and listener are left untouched.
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

    /**
     * MediaStoreObserver calls this from its main-looper handler one second after the last change.
     * While a reload runs, any number of further requests set one flag, so three requests during a
     * reload start exactly one more reload after it.
     */
    override fun onReloadAll() {
        if (!isLoading) {
            isLoading = true
            AppDispatchers.launch {
                preloadData()
                isLoading = false
                // A reload requested while this one ran is started once it ends.
                if (isSyncing) {
                    isSyncing = false
                    LogUtils.logWarning("ProcessTimer", "Refresh media store again, because of need to reload.")
                    onReloadAll()
                } else {
                    // Runs only after a reload that has no follow-up pending.
                    clearMediaCache()
                }
            }
        } else {
            LogUtils.logWarning("ProcessTimer", "Now is refreshing media store, ignore it.")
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

            // The total counts images and videos; each item then advances the progress once,
            // whether or not its file moved.
            onProgressUpdateListener?.onProgress(images.size + videos.size)

            val path = CommonUtils.getStoragePath(context)
            if (path != null) {
                // With a storage path of /x the target is /x/GalleryRecycler/ followed by the file
                // name, so two items with the same file name from different folders get the same
                // destination.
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
                                // The source is deleted only after the copy returns, and the path
                                // changes only on success; on an IOException the item keeps its
                                // old path.
                                FileUtils.copyFile(file, destFile)
                                FileUtils.deleteQuietly(file)
                                image.path = destFilePath
                            } catch (e: IOException) {
                                e.printStackTrace()
                            }
                        }
                    }
                    // The pre-increment gives 1, 2, ..., and the video loop continues the count,
                    // so 2 images and 3 videos report steps 1 to 5.
                    onProgressUpdateListener?.onStep(++index)
                }

                // The whole list is written back, including items whose move failed or whose path
                // was null.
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

            // Reached even when the storage path is null, in which case nothing moved and no steps
            // were sent.
            onProgressUpdateListener?.onComplete()
        }
    }

    override suspend fun loadAllFolderBeans(): List<MemoryGroup>? {
        // Calls buildAddressMemories with no argument, unlike loadAllFolders.
        return AddressMemories(mediaRepository).buildAddressMemories()
    }

    override suspend fun loadMediaBeans(timeLineType: Int): List<MediaObject>? {
        val list = arrayListOf<MediaItem>()
        // Passes 1 as the media type to the processor.
        val albumMedia = createAlbumDataProcessor().getMediaByType(1)
        list.addAll(albumMedia)
        val builder = TimelineBuilder(list)
        return builder.buildTimeLine(timeLineType)

    }

    override suspend fun loadAlbumList(mediaType: Int): List<AlbumItem>? {
        return createAlbumDataProcessor().getAlbumItemsByType(mediaType)
    }

    override suspend fun loadAlbumBeanPage(timeLineType: Int, mediaType: Int): List<MediaObject>? {
        val list = mutableListOf<MediaItem>()
        // mediaType 1 gives images then videos, 2 only images and 4 only videos; any other value
        // builds the timeline from an empty list.
        when (mediaType) {
            1 -> {
                list += imageItems
                list += videoItems
            }
            2 -> {
                list += imageItems
            }
            4 -> {
                list += videoItems
            }
        }
        val builder = TimelineBuilder(list)
        return builder.buildTimeLine(timeLineType)
    }

    /**
     * Pins the album to the top, or unpins it if it is already pinned.
     *
     * @param albumItem The album to pin or unpin.
     */
    override suspend fun removeAlbum(albumItem: AlbumItem) {
        mutex.withLock {
            // Only two cases write: not pinned and no stored row creates a row stamped with the
            // current time, and pinned with a stored row passes that row to insertTopAlbum. When
            // the flag and the stored row disagree nothing is written, but the listener is still
            // told.
            val isTop = albumItem.isTop
            val id = albumItem.bucketId
            val mediaTopAlbum = mediaRepository.getTopAlbum(id)
            if (!isTop && mediaTopAlbum == null) {
                mediaRepository.replaceTopAlbum(
                    MediaEntity(
                        id.toLong(), albumItem.rawPath, System.currentTimeMillis()
                    )
                )
            } else if (isTop && mediaTopAlbum != null) {
                mediaRepository.insertTopAlbum(mediaTopAlbum)
            }
            changeListener?.onDataChanged()
        }


    }

    /**
     * Provides the recycle bin items of the given media type.
     * The mutex is only taken when [CommonUtils.isAndroid11OrLater] is false.
     *
     * @param mediaType The type of media to load.
     * @return The recycle bin items of the specified type.
     */
    override suspend fun loadMediaBatch(mediaType: Int): List<MediaItem>? {
        // The processor is built before the lock, with the lists as they are at that moment.
        val albumDataProcessor = createAlbumDataProcessor()

        return if (CommonUtils.isAndroid11OrLater()) {
            albumDataProcessor.getMediaItemsByType(mediaType)
        } else {
            mutex.withLock {
                albumDataProcessor.getMediaItemsByType(mediaType)
            }
        }

    }

    /**
     * Takes the given items out of the memory lists through removeMediaItems in a launched, locked
     * coroutine, then tells the listener; dropped while closed.
     */
    override fun notifyItemsInserted(mediaItems: List<MediaItem>) {
        if (closed) return
        AppDispatchers.launch {
            mutex.withLock {
                removeMediaItems(mediaItems)
                changeListener?.onDataChanged()
            }
        }
    }

    /**
     * Move selected media items to a specified album by path.
     *
     * This function moves the images and videos behind the given URIs to the album at the given directory path
     * and passes the original and the moved items to [notifyItemsMoved].
     *
     * @param uris The URIs of the media items to be moved.
     * @param dirPath The path of the destination album.
     * @param listener A callback to track the progress of the move operation.
     * @param isAlbumChange Passed on to the mover for each item.
     */
    override suspend fun move2AlbumByPath(
        uris: List<Uri>,
        dirPath: String,
        listener: ProgressCallback?,
        isAlbumChange: Boolean
    ) {
        // An empty list returns before any progress callback.
        if (uris.isEmpty()) return
        mutex.withLock {
            val size = uris.size
            listener?.onProgress(size)

            val imagePrefix = MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString()
            val videoPrefix = MediaStore.Video.Media.EXTERNAL_CONTENT_URI.toString()

            val changedItems = arrayListOf<MediaItem>()
            val movedItems = mutableListOf<MediaItem>()
            var index = 1
            for (item in uris) {
                val uriString = item.toString()
                if (uriString.startsWith(imagePrefix)) {
                    // parseId reads the last segment as a number and throws NumberFormatException
                    // when it is not numeric.
                    val long = ContentUris.parseId(item)
                    // Each item is moved alone with a null progress listener, so only this
                    // method's listener reports steps; ids not found in the database are skipped.
                    mediaRepository.getImageByLongId(long)?.let { image ->
                        movedItems += albumHelper.moveItems(
                            mutableListOf<MediaItem>(image),
                            dirPath,
                            null,
                            isAlbumChange
                        )
                        changedItems += image
                    }


                } else if (uriString.startsWith(videoPrefix)) {
                    val long = ContentUris.parseId(item)
                    mediaRepository.getVideoByLongId(long)?.let { video ->
                        movedItems += albumHelper.moveItems(
                            mutableListOf<MediaItem>(video),
                            dirPath,
                            null,
                            isAlbumChange
                        )
                        changedItems += video
                    }

                }
                listener?.onStep(index++)
            }


            listener?.onComplete()
            // Launched later, it removes the original items and inserts the moved ones in one
            // locked step.
            notifyItemsMoved(changedItems, movedItems)

        }

    }

    override suspend fun copyMediaToAlbum(
        mediaItems: MutableList<MediaItem>,
        onProgressUpdateListener: ProgressCallback?
    ): MutableList<MediaItem>? {
        mutex.withLock {
            val restoredItems = privateAlbumManager.syncMediaItems(mediaItems, onProgressUpdateListener)
            // On Android 11 and later the restored items are not added to memory here.
            if (!CommonUtils.isAndroid11OrLater()) {
                notifyMediaChanged(restoredItems)
            }
            // withLock is inline and releases the lock in finally, so returning from inside it
            // also unlocks.
            return restoredItems
        }
    }

    /**
     * Reads only the database recycle tables, while getAllMediaItems reads MediaStore on Android
     * 11 and later.
     */
    override suspend fun loadMediaList(): List<MediaItem>? {
        val result = ArrayList<MediaItem>()
        val trashedImages = mediaRepository.getRecycledImages()
        val trashedVideos = mediaRepository.getRecycledVideos()
        result.addAll(trashedImages)
        result.addAll(trashedVideos)
        return result
    }

    override suspend fun restoreMediaItems(mediaList: List<MediaItem>) {
        mutex.withLock {
            val restoredItems = ArrayList<MediaItem>()
            val restoredImageItems = ArrayList<ImageItem>()
            val restoredVideoItems = ArrayList<VideoItem>()
            val imagesToUpdate = ArrayList<FeaturedImageItem>()
            val videosToUpdate = ArrayList<FeaturedVideoItem>()
            // A ConcurrentModificationException ends the loop; the items gathered until then are
            // still written below.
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

                    // first is null when a featured item has no plain row left; then only the
                    // featured row is updated.
                    if (mediaItem.first != null) {
                        val first = mediaItem.first
                        if (first is ImageItem) restoredImageItems.add(first)
                        else if (first is VideoItem) restoredVideoItems.add(first)
                        restoredItems.add(first!!)
                    }

                    val second = mediaItem.second
                    if (second != null) {
                        second.isTrashed = true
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

            // Takes the restored items out of the memory lists after this lock is released.
            notifyItemsInserted(restoredItems)
        }
    }

    override suspend fun copyMediaToAlbumWithCallback(
        target: AlbumItem,
        mediaItems: MutableList<MediaItem>,
        onProgressUpdateListener: ProgressCallback?
    ): MutableList<MutableList<MediaItem>>? {
        return mutex.withLock {
            albumHelper.moveItemsToAlbum(mediaItems, target, onProgressUpdateListener)
        }
    }

    override suspend fun provideAlbumChildListByPath(path: String, mediaType: Int, @Toggle mode: Int): List<MediaItem>? {
        // Mode 1 reads by path from the database; any other mode hashes the lowercased path, so
        // /DCIM/Camera becomes "/dcim/camera".hashCode() as the album id.
        return if (mode == 1) {
            val albumMediaLoader = AlbumMediaLoader(mediaRepository)
            albumMediaLoader.loadMedia(path, mediaType)
        } else {
            val folderName = path.lowercase(Locale.ROOT)
            createAlbumDataProcessor().getMediaByAlbumId(folderName.hashCode(), mediaType)
        }
    }

    override suspend fun loadFolderBeans(): List<MemoryGroup>? {
        // Order is past-today, then featured, then address memories; a null builder result is left
        // out.
        val memories = ArrayList<MemoryGroup>()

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

    override suspend fun loadMediaCountByUri(uri: Uri, albumPath: String?): Pair<Int, List<MediaItem>>? {
        val mediaItem = getMediaItemByUri(uri)
        var mediaList: List<MediaItem>
        if (albumPath != null) {
            mediaList = getMediaByFolderPath(albumPath)
        } else {
            mediaList = getMediaList()
        }

        // getMediaList is sorted by the same comparator; a null or missing item gives index 0, so
        // callers start at the first item.
        val index = Collections.binarySearch(mediaList, mediaItem, MediaItem.comparator())
        if (index < 0) {
            return Pair(0, mediaList)
        } else {
            return Pair(index, mediaList)
        }
    }

    /**
     * Removal and insertion happen in one locked coroutine, so the listener is told once, after
     * both.
     */
    override fun notifyItemsMoved(removeItems: List<MediaItem>, addItems: List<MediaItem>) {
        if (closed) return

        AppScope.launch {
            mutex.withLock {
                removeMediaItems(removeItems)
                insertSorted(addItems)
                changeListener?.onDataChanged()
            }
        }
    }

    override suspend fun sortMediaItems(
        mediaItems: List<MediaItem>,
        onProgressUpdateListener: ProgressCallback?
    ): MutableList<MediaItem>? {
        return mutex.withLock {
            // Returns the updater's result under the lock.
            privateAlbumManager.updateMediaItems(mediaItems, onProgressUpdateListener)
        }
    }

    override suspend fun isTrashEmpty(listener: ProgressCallback?): Boolean? {
        return mutex.withLock {
            // The Boolean comes from the trash manager, computed under the lock.
            trashManager.processAll(listener)
        }
    }

    suspend fun deleteMediaFileInPrivate(mediaItems: List<MediaItem>) {
        mutex.withLock {
            privateAlbumManager.deleteFiles(mediaItems)
        }
    }

    override suspend fun updateMediaItems(mediaItems: List<MediaItem>) {
        mutex.withLock {
            val imageHashes = mutableListOf<FeaturedImageItem>()
            val videoHashes = mutableListOf<FeaturedVideoItem>()

            for (mediaItem in mediaItems) {
                // Only the featured counterparts change: each one found gets isTrashed cleared,
                // and they are written in batches.
                val trashedMedia = when (mediaItem) {
                    is ImageItem -> mediaRepository.getFeaturedImageByIntId(mediaItem.getId())
                    is VideoItem -> mediaRepository.getFeaturedVideoById(mediaItem.getId())
                    else -> null
                }
                if (trashedMedia != null) {
                    trashedMedia.isTrashed = false
                    if (trashedMedia is FeaturedImageItem) {
                        imageHashes.add(trashedMedia)
                    } else {
                        videoHashes.add(trashedMedia as FeaturedVideoItem)
                    }
                }
            }

            if (imageHashes.isNotEmpty()) {
                mediaRepository.updateFeaturedImages(imageHashes)
            }
            if (videoHashes.isNotEmpty()) {
                mediaRepository.updateFeaturedVideos(videoHashes)
            }
        }
    }

    override suspend fun restoreTrashedItems(uris: List<Uri>, listener: ProgressCallback?) {
        mutex.withLock {
            listener?.onProgress(uris.size)

            val imageUriStr = MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString()
            val videoUriStr = MediaStore.Video.Media.EXTERNAL_CONTENT_URI.toString()

            var progress = 1
            for (uri in uris) {
                // Uses contains, not startsWith, so a uri holding the prefix anywhere in its text
                // matches.
                if (uri.toString().contains(imageUriStr)) {
                    val mediaId = MediaStoreQuery.queryMediaId(contentResolver, uri)
                    if (mediaId != null) {
                        // The id is narrowed to Int before the database calls.
                        val intId = mediaId.toInt()
                        mediaRepository.unmarkImageFavorite(intId)
                        val imageItem = mediaRepository.getImageById(intId)
                        if (imageItem != null) {
                            // Replaces the memory entry with the fresh database copy once the
                            // launched coroutine gets the lock.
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
            changeListener?.onDataChanged()
        }
    }

    override suspend fun renameFolder(imagePath: String, mimeType: String) {
        mutex.withLock {
            // The id is the hash of the current millisecond, so two calls in the same millisecond
            // get the same id.
            val cacheImage = CacheImageItem(System.currentTimeMillis().hashCode())
            cacheImage.setPath(imagePath)

            val file = File(imagePath)
            // A missing file gives length 0 and lastModified 0, as java.io.File returns 0 for
            // both.
            cacheImage.setSize(file.length().toInt())
            cacheImage.setMDateModified(file.lastModified())
            cacheImage.setMimeType(mimeType)

            // For /sdcard/DCIM/Camera/a.jpg the bucket id is the hash of "/sdcard/dcim/camera" and
            // the display name is "Camera".
            file.parentFile?.let { parentFile ->
                cacheImage.setBucketId(parentFile.absolutePath.lowercase(Locale.ROOT).hashCode())
                val fileName = FilenameUtils.getBaseName(parentFile.absolutePath)
                cacheImage.setBucketDisplayName(fileName)
            }

            mediaRepository.insertCacheImage(cacheImage)
        }
    }

    /**
     * Returns a new sorted list merging both memory lists.
     */
    override fun getMediaList(): List<MediaItem> {
        val allItems = mutableListOf<MediaItem>()
        allItems.addAll(imageItems)
        allItems.addAll(videoItems)
        allItems.sortWith(MediaItem.comparator())
        return allItems
    }

    override suspend fun loadMediaItemList(): List<MediaItem>? {
        // Returns imageItems itself, so later in-place edits show through.
        return imageItems
    }

    override suspend fun loadTimeLocationBeans(): List<TimeLocationItem>? {
        val grouper = TimeLocationGrouper(imageItems, videoItems)
        return grouper.groupByLocation()
    }

    override suspend fun updateTimeLocation(locationItem: TimeLocationItem): TimeLocationItem? {
        // Type 0 is resolved from the memory lists; any other type goes to the database resolver.
        return if (locationItem.type == 0) {
            val grouper = TimeLocationGrouper(imageItems, videoItems)
            grouper.resolveTimeLocation(locationItem)
        } else {
            val addressResolver = AddressProcessor(mediaRepository)
            addressResolver.resolveTimeLocation(locationItem)
        }
    }

    /**
     * Clears both lists in place without the mutex and without checking closed, then tells the
     * listener.
     */
    override fun onCleared() {
        (imageItems as MutableList).clear()
        (videoItems as MutableList).clear()
        imagesLoaded = false
        videosLoaded = false
        changeListener?.onDataChanged()
    }

    /**
     * Each matching memory entry is replaced by the given instance, which refreshes its fields in
     * memory; dropped while closed.
     */
    override fun notifyItemsRemoved(mediaList: List<MediaItem>) {
        if (closed) return
        AppDispatchers.launch {
            mutex.withLock {
                for (item in mediaList) {
                    if (item is ImageItem) {
                        // The binary search assumes imageItems stays sorted by MediaItem.comparator().
                        // A negative index means no equal entry exists, and the item is dropped
                        // rather than inserted.
                        val index = Collections.binarySearch(imageItems, item, MediaItem.comparator())
                        if (index >= 0) {
                            (imageItems as MutableList)[index] = item
                        }
                    } else if (item is VideoItem) {
                        val index = Collections.binarySearch(videoItems, item, MediaItem.comparator())
                        if (index >= 0) {
                            (videoItems as MutableList)[index] = item
                        }
                    }
                }
                changeListener?.onDataChanged()
            }
        }
    }

    override fun isLoaded(): Boolean = !(imagesLoaded && videosLoaded)

    override suspend fun loadMediaCountPair(
        uri: Uri,
        mimeType: String?
    ): Pair<Int, List<MediaItem>>? {
        // The item comes from MediaStore through queryItemByMime, not from the memory lists.
        val mediaItem = queryItemByMime(uri, mimeType)
        val mediaItems = mutableListOf<MediaItem>().apply {
            addAll(imageItems)
            addAll(videoItems)
        }
        // The binary search below is only valid on a list sorted with the same MediaItem.comparator().
        Collections.sort(mediaItems, MediaItem.comparator())
        // A missing item gives 0; an item at position 7 of the merged list gives (7, list).
        val originIndex = Collections.binarySearch(
            mediaItems,
            mediaItem,
            MediaItem.comparator()
        ).let { if (it < 0) 0 else it }
        return Pair(originIndex, mediaItems)
    }

    // 1: images and videos, 2: images only, 4: videos only
    override suspend fun loadMediaRange(mediaType: Int): List<MediaItem>? {
        val mediaItems = mutableListOf<MediaItem>()
        when (mediaType) {
            1 -> {
                mediaItems.addAll(imageItems)
                mediaItems.addAll(videoItems)
            }
            2 -> mediaItems.addAll(imageItems)
            4 -> mediaItems.addAll(videoItems)
            else -> {}
        }
        // The result is a new list sorted by MediaItem.comparator(); an unknown type gives an
        // empty list.
        Collections.sort(mediaItems, MediaItem.comparator())
        return mediaItems
    }

    override suspend fun loadAlbumPair(
        timeLineType: Int,
        onProgress: ProgressCallback?
    ): Pair<MediaGroup, List<MediaGroup>> {
        return mutex.withLock {
            // The classifier works on the current lists under the lock.
            albumProcessor2.classify(
                timeLineType, imageItems, videoItems, onProgress
            )
        }
    }

    override suspend fun loadCurrentAlbum(): AlbumItem {
        // A synthetic album with id 6 whose image and video counts are the current list sizes.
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
        Collections.sort(mediaItems, MediaItem.comparator())
        // The cover is the first item after sorting; with no items the cover is left unset.
        if (mediaItems.isNotEmpty())
            allPhotos.cover = mediaItems[0]
        return allPhotos
    }

    override suspend fun moveItemsToAlbum(
        items: List<MediaItem>,
        onProgress: ProgressCallback?
    ) {
        mutex.withLock {
            // The items returned by syncItems are then taken out of the memory lists.
            val updatedItems = trashManager.syncItems(items, onProgress)
            notifyItemsInserted(updatedItems)
        }
    }

    override suspend fun loadAlbumByName(name: String): SearchResultGroup? {
        val container = MediaSearcher(imageItems, videoItems, mediaRepository)
        return container.searchMerged(name)
    }

    override suspend fun initMediaStore() {
        val featuredImageItems = mediaRepository.getFrequentImages()
        val featuredVideoItems = mediaRepository.getFrequentVideos()
        // If formatYear gives Y for now, only frequent items whose year string equals Y - 1 are
        // taken.
        val firstFrequentYear =
            with(DateTimeUtils) { System.currentTimeMillis().formatYear }.toInt() - 1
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
        // The new featured rows are written only with at least 10 items in total: 6 images and 4
        // videos are written, 9 items are not. Click counts are reset either way.
        if (featuredImageList.size + featuredVideoList.size >= 10) {
            mediaRepository.replaceFeaturedImages(featuredImageList)
            mediaRepository.replaceFeaturedVideos(featuredVideoList)
        }
        mediaRepository.resetImageClickTimes()
        mediaRepository.resetVideoClickTimes()
        changeListener?.onDataChanged()
    }

    override suspend fun loadMediaSlice(slice: Int): List<MediaItem>? {
        // Merges private images and videos from the database and sorts them by
        // MediaItem.comparator().
        val images = mediaRepository.getPrivateImages()
        val videos = mediaRepository.getPrivateVideos()
        val mediaItems = mutableListOf<MediaItem>()
        mediaItems.addAll(images)
        mediaItems.addAll(videos)
        mediaItems.sortWith(MediaItem.comparator())
        return mediaItems
    }

    override fun getMediaItems(): List<MediaItem> {
        // Favorites from the database, images first then videos, unsorted.
        val images = mediaRepository.getFavoriteImages()
        val videos = mediaRepository.getFavoriteVideos()
        return mutableListOf<MediaItem>().apply {
            addAll(images)
            addAll(videos)
        }
    }

    override suspend fun addItemsToTrash(mediaItems: List<MediaItem>, listener: ProgressCallback?): Unit = mutex.withLock {
        // Unlike moveItemsToTrash, the memory lists are not changed here; only the listener is
        // told.
        trashManager.deleteItems(mediaItems, listener, contentResolver)
        changeListener?.onDataChanged()
    }

    override suspend fun loadAllItems(): List<MediaItem>? {
        val result = mutableListOf<MediaItem>()
        // On Android 11 and later both MediaStore trash and the database recycle tables are added,
        // so an item held in both appears twice.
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

    override suspend fun clearMediaCache() {
        // Does nothing outside preview mode.
        if (!GalleryMode.isPreviewMode()) {
            return
        }
        // With no settings object the two rows are written but nothing records that, so they are
        // written again on each call.
        if (progressListener == null || !progressListener?.isDefaultsApplied()!!) {
            val currentTime = System.currentTimeMillis()
            val albums = mutableListOf<MediaEntity>()
            albums.add(MediaEntity(CommonUtils.getPathHashCode(CommonUtils.cameraDir).toLong(), null, currentTime))
            // The two rows get timestamps one millisecond apart.
            albums.add(MediaEntity(3L, null, currentTime - 1))
            mediaRepository.replaceTopAlbums(albums)
            progressListener?.setDefaultsApplied(true)
        }
    }

    override suspend fun isAppPrivateEmpty(callback: ProgressCallback?): Boolean? = mutex.withLock {
        // Returns the manager's Boolean under the lock.
        privateAlbumManager.syncAllMedia(callback)
    }

    override suspend fun renameAlbumDir(videoPath: String, mimeType: String): Unit = mutex.withLock {
        // The video counterpart of renameFolder, with the same same-millisecond id clash and the
        // same bucket id and name rules.
        val timestamp = System.currentTimeMillis().hashCode()
        val mediaItem = CacheVideoItem(timestamp)
        mediaItem.setPath(videoPath)
        val file = File(videoPath)
        mediaItem.setSize(file.length().toInt())
        mediaItem.setMDateModified(file.lastModified())
        mediaItem.setMimeType(mimeType)
        val parent = file.parentFile
        if (parent != null) {
            mediaItem.setBucketId(parent.absolutePath.lowercase(Locale.ROOT).hashCode())
            mediaItem.setBucketDisplayName(FilenameUtils.getBaseName(parent.absolutePath))
        }
        mediaRepository.insertCacheVideo(mediaItem)
    }

    override suspend fun updateImageItem(imageItem: ImageItem): Unit = mutex.withLock {
        // Runs the rotation under the lock.
        imageRotator.rotateImage(context, imageItem)
    }

    override suspend fun loadAlbumsWithSort(sortMode: Int, sortOrder: Int, sortConfig: AlbumSortConfig?): List<AlbumItem>? {
        return createAlbumDataProcessor().getAlbums(sortMode, sortOrder, sortConfig)
    }

    // Inserts the items into the cached image and video lists, keeping their sort order.
    fun insertSorted(data: List<MediaItem>) {
        // Does not lock; callers hold the mutex, either directly or inside syncData's lock for
        // syncDataBody.
        if (closed) return
        val count = data.size
        for (i in 0 until count) {
            val item = data[i]
            if (item is ImageItem) {
                // A non-negative index means an equal item is already there, so it is not added
                // twice. A negative result is -(insertion point) - 1, so -4 gives abs(-4) - 1 = 3
                // and the item goes in at 3.
                var index = Collections.binarySearch(imageItems, item, MediaItem.comparator())
                if (index < 0) {
                    index = Math.abs(index) - 1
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

    override suspend fun moveToPrivate(mediaItems: List<MediaItem>, listener: ProgressCallback?): Unit = mutex.withLock {
        // Runs the trash manager under the lock; the memory lists are left unchanged.
        trashManager.updateItemsNoSync(mediaItems, listener)
    }

    override suspend fun loadAlbumChildren(parent: AlbumItem?, mediaType: Int): List<MediaItem>? {
        return createAlbumDataProcessor().getMediaItemsOf(parent, mediaType)
    }

    fun getMediaByFolderPath(path: String): List<MediaItem> {
        // The album id is the hashCode of the lowercased path, so /DCIM/Camera and /dcim/camera
        // give the same album.
        val hash = path.lowercase(Locale.ROOT).hashCode()
        return createAlbumDataProcessor().getMediaByAlbumId(hash)
    }
}
