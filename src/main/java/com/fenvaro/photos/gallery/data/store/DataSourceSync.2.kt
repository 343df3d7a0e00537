package com.fenvaro.photos.gallery.data.store

import android.content.ContentResolver
import android.content.Context
import android.content.UriMatcher
import android.net.Uri
import android.os.Handler
import android.os.HandlerThread
import android.provider.MediaStore
import cache.AlbumCache
import cache.AlbumStore
import cache.FeatureCache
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

class DataSourceSync(
    mApplicationContext: Context,
    mContentResolver: ContentResolver,
    mAppMediaDao: MediaDao,
    private val changeListener: ChangeObserver? = null
) : GalleryDataSource {

    private var progressListener: GallerySettings? = null


    private val mutex = Mutex()

    private var isInitialized = false
    private var imagesLoaded = false
    private var videosLoaded = false
    private var isLoading = false
    private var isSyncing = false
    private var albumsLoaded = false
    private var isDirty = false

    private val context = mApplicationContext
    private val contentResolver = mContentResolver

    private val mediaRepository: MediaDao = mAppMediaDao
    private val albumStore: AlbumStore = AlbumStore(mAppMediaDao)
    private val albumCache = AlbumCache(mAppMediaDao)
    private val featureCache = FeatureCache(mAppMediaDao)
    private val featuredDao = FeaturedDao(mAppMediaDao)
    private val albumProvider = AlbumProvider()
    private val mediaCache = MediaCache()
    private val albumCache2 = AlbumCache2()
    private val albumDao = VideoMediaStoreProcessor(mAppMediaDao)

    private val addressCache = VideoCompareProcessor(mAppMediaDao)
    private val faceCache = VideoMetadataLoader(mAppMediaDao, this)
    private val faceLoader = MissingFileProcessor(mAppMediaDao)

    private val albumProcessor = AlbumProcessor()
    private val albumStore2 = AlbumStore2()
    private val cleanProvider = CleanProvider()

    private val trashManager = DeleteProcessor(mAppMediaDao, mContentResolver)

    private val privateAlbumManager = MediaUpdater(mAppMediaDao, mContentResolver)

    private val albumOperator = MediaMover(mAppMediaDao, mContentResolver, this)

    private val albumHelper = MediaMover2(mAppMediaDao, mContentResolver)

    private val mediaDaoW: RenameItemProcessor = RenameItemProcessor(mAppMediaDao, mContentResolver)
    private val imageRotator = ImageRotator(mAppMediaDao, mContentResolver)
    private val addressProcessor = GeoProcessor(mApplicationContext, mAppMediaDao, mContentResolver, this)
    private val albumProcessor2 = MediaClassifier(mAppMediaDao, mContentResolver)
    private val uriMatcher = UriMatcher(UriMatcher.NO_MATCH)

    private var closed = false

    /**
     * Observer callbacks run on a dedicated "data-repo" thread, so change handling never runs on
     * the main thread.
     */
    init {
        val thread = HandlerThread("data-repo")
        thread.start()
        val handler = Handler(thread.looper)
        val contentObserver = MediaStoreObserver(this, handler)

        // One observer serves both collections; passing true also delivers changes to per-item
        // URIs under each collection.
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

        albumStore.addProvider(albumProvider)
        albumStore.addProvider(mediaCache)
        albumStore.addProvider(albumCache2)
        albumDao.addProcessor(albumProcessor)
        albumDao.addProcessor(albumStore2)
        albumDao.addProcessor(cleanProvider)

        // Loading runs asynchronously, so the constructor returns before preloadData finishes;
        // progressListener is assigned first so preloadData can use it.
        AppDispatchers.launch {
            progressListener = GallerySettings.getInstance(context)
            preloadData() // initial load
        }
        // Both the "external" and "external_primary" volume names map to the same flag, and "#"
        // matches only a numeric row id.
        uriMatcher.addURI("media", "/external/images/media/#", FLAG_IMAGES)
        uriMatcher.addURI("media", "/external_primary/images/media/#", FLAG_IMAGES)
        uriMatcher.addURI("media", "/external/video/media/#", FLAG_VIDEOS)
        uriMatcher.addURI("media", "/external_primary/video/media/#", FLAG_VIDEOS)
    }

    @Volatile
    private var imageItems: List<ImageItem> = ArrayList()

    @Volatile
    private var videoItems: List<VideoItem> = ArrayList()

    /**
     * Images come before videos in the result. On Android 11 and later the data comes from
     * MediaStore; before that it comes from the DAO's recycled lists.
     */
    override fun getAllMediaItems(): List<MediaItem> {
        val mediaItems = arrayListOf<MediaItem>()
        val oldImages: List<ImageItem>
        val oldVideos: List<VideoItem>
        if (CommonUtils.isAndroid11OrLater()) {
            oldImages = MediaStoreQuery.loadImages(contentResolver)
            oldVideos = MediaStoreQuery.loadVideos(contentResolver)
        }else{
            oldImages = mediaRepository.getRecycledImages()
            oldVideos = mediaRepository.getRecycledVideos()
        }
        mediaItems.addAll(oldImages)
        mediaItems.addAll(oldVideos)
        return mediaItems
    }

    /**
     * Runs under the shared mutex, so it never overlaps other locked operations. The Mutex is not
     * reentrant, so calling another locked method from inside would suspend forever.
     */
    override suspend fun renameItem(
        mediaItem: MediaItem,
        newName: String,
        newPath: String,
    ): MediaItem? = mutex.withLock {
        val mediaItemUpdated: MediaItem? = mediaDaoW.rename(mediaItem, newName, newPath)
        // Listeners are told only when the rename produced an item. Passing the old and new item
        // lets them match entries by position.
        if (mediaItemUpdated != null) {
            notifyItemsMoved(mutableListOf(mediaItem), mutableListOf(mediaItemUpdated))
        }
        mediaItemUpdated
    }

    /**
     * A null MIME type falls back to a URI lookup. Any other MIME type that does not start with
     * "image" (case-insensitive) is queried as a video.
     */
    private suspend fun queryItemByMime(uri: Uri,mimeType: String?): MediaItem? {
        if (mimeType == null) {
            return findMediaItemByUri(uri)
        }
        val flag = if(mimeType.startsWith("image",true))FLAG_IMAGES else FLAG_VIDEOS
        var mediaItem: MediaItem? = null
        when (flag) {
            FLAG_IMAGES -> {
                // IS_TRASHED is filtered only on Android 11 and later. Earlier versions query
                // without a selection, so trashed rows are not excluded there.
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
                // Only the first row is read, and an empty or null cursor leaves the result null.
                if (cursor != null && cursor.moveToFirst()) {
                    mediaItem = ImageItem.CREATOR.createFromCursor(cursor, false)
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
                    mediaItem = VideoItem.CREATOR.createFromCursor(cursor, false)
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
         * These are UriMatcher codes, so they must stay distinct from each other and from NO_MATCH
         * (-1).
         */
        private const val FLAG_IMAGES = 1
        private const val FLAG_VIDEOS = 2
        private const val BATCH_SIZE = 15
    }
}
