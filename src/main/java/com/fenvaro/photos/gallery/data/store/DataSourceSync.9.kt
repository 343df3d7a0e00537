package com.fenvaro.photos.gallery.data.store

import android.content.ContentUris
import android.net.Uri
import android.provider.MediaStore
import com.fenvaro.photos.gallery.data.ChangeObserver
import com.fenvaro.photos.gallery.data.GalleryDataSource
import com.fenvaro.photos.gallery.data.ProgressCallback
import com.fenvaro.photos.gallery.data.bean.AlbumItem
import com.fenvaro.photos.gallery.data.bean.ImageItem
import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.fenvaro.photos.gallery.data.bean.MediaObject
import com.fenvaro.photos.gallery.data.bean.VideoItem
import database.AlbumStore
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import app.gallery.model.MediaEntity
import process.AlbumMover
import process.PrivateAlbumManager
import app.timeline.TimelineBuilder
import app.gallery.utils.AppDispatchers
import app.gallery.utils.CommonUtils

class DataSourceSync: GalleryDataSource {

    companion object {
        const val TAG = "GalleryRecycler"
        const val PROCESS_TIMER_TAG = "ProcessTimer"
    }

    private val dao: AlbumStore
    private val changeListener: ChangeObserver?
    private val mutex = Mutex()
    private val helper: AlbumMover
    private val privateAlbumManager: PrivateAlbumManager

    /**
     * Read without the mutex by loadAlbumBeanPage, so the fields are volatile to make a newly
     * assigned list visible to other threads.
     */
    @Volatile
    private var imageItems: List<ImageItem>

    @Volatile
    private var videoItems: List<VideoItem>

    // When set, removeFromMemoryCache does nothing.
    private var skipMemoryCacheUpdate: Boolean

    override suspend fun loadAlbumBeanList(filterType: Int): List<MediaObject> {
        val list = arrayListOf<MediaItem>()
        val albumMedia = newAlbumDataProcessor().getMediaByType(1)
        list.addAll(albumMedia)
        val builder = TimelineBuilder(list)
        return builder.buildTimeLine(filterType)

    }

    override suspend fun loadAlbumList(galleryType: Int): List<AlbumItem> {
        return newAlbumDataProcessor().getAlbumItemsByType(galleryType)
    }

    override suspend fun loadAlbumBeanPage(filterType: Int, galleryType: Int): List<MediaObject> {
        val list = mutableListOf<MediaItem>()
        // galleryType 1 gives images then videos, 2 only images and 4 only videos; any other value
        // builds the timeline from an empty list.
        when (galleryType) {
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
        return builder.buildTimeLine(filterType)
    }

    /**
     * Pins the album to the top, or unpins it if it is already pinned.
     *
     * @param albumItem The album to pin or unpin.
     */
    override suspend fun markAlbumTop(albumItem: AlbumItem) {
        mutex.withLock {
            val isTop = albumItem.isTop
            val id = albumItem.bucketId
            val mediaTopAlbum = dao.getTopAlbum(id)
            // Only two cases write anything: unpinned with no stored record, or pinned with a
            // stored record. The other two combinations still notify the listener.
            if (!isTop && mediaTopAlbum == null) {
                dao.replaceTopAlbum(
                    MediaEntity(
                        id, albumItem.rawPath, System.currentTimeMillis()
                    )
                )
            } else if (isTop && mediaTopAlbum != null) {
                dao.insertTopAlbum(mediaTopAlbum)
            }
            changeListener?.onChanged()
        }


    }

    /**
     * Provides the recycle bin items of the given media type.
     * The mutex is only taken when [CommonUtils.isAndroid11OrLater] is false.
     *
     * @param mediaType The type of media to load.
     * @return The recycle bin items of the specified type.
     */
    override suspend fun provideRecycleBinData(mediaType: Int): List<MediaItem> {
        val albumDataProcessor = newAlbumDataProcessor()

        return if (CommonUtils.isAndroid11OrLater()) {
            albumDataProcessor.getMediaItemsByType(mediaType)
        } else {
            mutex.withLock {
                albumDataProcessor.getMediaItemsByType(mediaType)
            }
        }

    }

    /**
     * The flag is checked before launching, so changing it later does not stop a launch already
     * made. Removal runs asynchronously, so the cache may still hold the items when this returns.
     */
    override fun removeFromMemoryCache(mediaItems: List<MediaItem>) {
        if (skipMemoryCacheUpdate) return
        AppDispatchers.launch {
            mutex.withLock {
                removeFromCache(mediaItems)
                changeListener?.onChanged()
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
     * @param isFileManager Passed on to the mover for each item.
     */
    override suspend fun move2AlbumByPath(
        uris: List<Uri>,
        dirPath: String,
        listener: ProgressCallback?,
        isFileManager: Boolean
    ) {
        // An empty list returns before taking the lock, and the listener gets no callbacks at all.
        if (uris.isEmpty()) return
        mutex.withLock {
            val size = uris.size
            // The total is the URI count, including URIs that match neither prefix or have no
            // stored item.
            listener?.onProgress(size)

            val imagePrefix = MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString()
            val videoPrefix = MediaStore.Video.Media.EXTERNAL_CONTENT_URI.toString()

            val changedItems = arrayListOf<MediaItem>()
            val movedItems = mutableListOf<MediaItem>()
            var index = 1
            for (item in uris) {
                val uriString = item.toString()
                // URIs are told apart only by their string prefix; a URI matching neither is
                // skipped but still counted as a step.
                if (uriString.startsWith(imagePrefix)) {
                    val long = ContentUris.parseId(item)
                    // Each item is moved on its own with a null callback, so only the outer
                    // listener reports progress.
                    dao.getImageByLongId(long)?.let { image ->
                        movedItems += helper.moveItems(
                            mutableListOf<MediaItem>(image),
                            dirPath,
                            null,
                            isFileManager
                        )
                        // changedItems keeps the items as they were before the move, and
                        // movedItems keeps what the mover returned.
                        changedItems += image
                    }


                } else if (uriString.startsWith(videoPrefix)) {
                    val long = ContentUris.parseId(item)
                    dao.getVideoByLongId(long)?.let { video ->
                        movedItems += helper.moveItems(
                            mutableListOf<MediaItem>(video),
                            dirPath,
                            null,
                            isFileManager
                        )
                        changedItems += video
                    }

                }
                // Steps run 1 to size for every URI; for example, 3 URIs give steps 1, 2, 3.
                listener?.onStep(index++)
            }


            listener?.onComplete()
            notifyItemsMoved(changedItems, movedItems)

        }

    }

    override suspend fun restoreFromPrivateAlbum(
        mediaItems: List<MediaItem>,
        onProgressUpdateListener: ProgressCallback?
    ): List<MediaItem> {
        mutex.withLock {
            val restoredItems = privateAlbumManager.syncMediaItems(mediaItems, onProgressUpdateListener)
            // From Android 11 on, restored items are not passed to notifyMediaChanged here.
            if (!CommonUtils.isAndroid11OrLater()) {
                notifyMediaChanged(restoredItems)
            }
            return restoredItems
        }
    }
}
