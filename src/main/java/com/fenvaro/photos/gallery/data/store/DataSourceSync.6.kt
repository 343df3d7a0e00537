package com.fenvaro.photos.gallery.data.store

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import app.gallery.model.SearchResultGroup
import app.gallery.process.FeaturedFlagProcessor
import app.gallery.process.MediaMover2
import app.gallery.utils.AppDispatchers
import app.media.dao.MediaDao
import app.search.MediaSearcher
import com.fenvaro.photos.gallery.data.ChangeObserver
import com.fenvaro.photos.gallery.data.GalleryDataSource
import com.fenvaro.photos.gallery.data.ProgressCallback
import com.fenvaro.photos.gallery.data.bean.AlbumItem
import com.fenvaro.photos.gallery.data.bean.FeaturedImageItem
import com.fenvaro.photos.gallery.data.bean.FeaturedVideoItem
import com.fenvaro.photos.gallery.data.bean.ImageItem
import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.fenvaro.photos.gallery.data.bean.VideoItem
import com.fenvaro.photos.gallery.data.processor.reload.ImageReloader
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class DataSourceSync : GalleryDataSource {

    var imagesLoaded = false
    var closed = false

    private lateinit var context: Context
    private lateinit var contentResolver: ContentResolver
    private lateinit var mediaRepository: MediaDao
    private var changeListener: ChangeObserver? = null
    lateinit var albumHelper: MediaMover2

    private lateinit var mutex: Mutex

    /**
     * Volatile so readers on other threads, such as refreshAlbum, see the list most recently
     * assigned.
     */
    @Volatile
    lateinit var imageItems: List<ImageItem>

    @Volatile
    lateinit var videoItems: List<VideoItem>

    override suspend fun getAlbumMediaItems(albumItem: AlbumItem): List<MediaItem> =
        newAlbumDataProcessor().loadMediaItems(albumItem)


    override suspend fun add2Favorite(
        items: List<MediaItem>,
        isFavorite: Boolean,
        onProgressUpdateListener: ProgressCallback?
    ) = mutex.withLock {
        FeaturedFlagProcessor(mediaRepository, items, isFavorite, this, onProgressUpdateListener).run()
    }

    override fun addToMemoryCache(items: List<MediaItem>) {
        // Once closed, new items are dropped instead of being queued.
        if (closed) {
            return
        }
        // Runs on a background coroutine so the caller never waits on the mutex; the mutex keeps
        // this in order with the other changes to shared state.
        AppDispatchers.scope.launch {
            mutex.withLock {
                applyItems(items)
                changeListener?.notifyChange()
            }
        }
    }

    override suspend fun addLabel(oldItem: MediaItem, newName: String): Unit = mutex.withLock {
        // The caller's object takes the new name at once, even when no database row matches it.
        oldItem.displayName = newName

        // 找到数据库中的MediaItem
        var mediaItem: MediaItem? = null
        var featuredItem: MediaItem? = null
        // Each item is paired with its counterpart, plain or featured, so that both database rows
        // get the new name.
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
                // Other types get no counterpart, and the update below writes only image and video
                // rows.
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
        changeListener?.notifyChange()
    }

    override fun notifyUriChanged(uri: Uri) {
        ImageReloader(mediaRepository, contentResolver, this).reloadImages(uri)
    }


    override fun getTotalCount(): Int {
        // Reading imageItems before its first assignment would throw, so the count is 0 until
        // loading finishes.
        if (!imagesLoaded) {
            return 0
        }
        return imageItems.size
    }

    override suspend fun refreshAlbum(result: SearchResultGroup): SearchResultGroup {
        return MediaSearcher(
            imageItems, videoItems, mediaRepository
        ).refreshResult(result)
    }

    override fun decodeVideoAddress(videoList: List<VideoItem>) {
        AppDispatchers.scope.launch {
            // The image list is empty, so only the given videos are geocoded. The caller does not
            // wait for this to finish.
            getAddressProcessor().geocodeItems(emptyList(), videoList)
        }
    }

    override suspend fun move2NewAlbum(
        name: String,
        items: List<MediaItem>,
        callback: ProgressCallback?
    ): List<List<MediaItem>> {
        // Holds the mutex for the whole move, so cache updates run before or after it, never
        // during it.
        return mutex.withLock {
            albumHelper.moveItemsToAlbumName(items, name, callback)
        }
    }
}
