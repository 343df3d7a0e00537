package com.fenvaro.photos.gallery.data

import android.content.Context
import android.net.Uri
import com.fenvaro.photos.gallery.data.bean.AlbumItem
import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.fenvaro.photos.gallery.data.db.AppMediaDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.gallery.model.MediaGroup
import app.gallery.model.SearchResultGroup
import app.gallery.utils.LogUtils

// Forwards data-source calls to the delegate; suspend calls run on the IO dispatcher.
class GalleryRepository private constructor(
    private val database: AppMediaDatabase,
    private val dataSource: ChangeObserver,
    private val context: Context,
    private val delegate: GalleryDataSource
) : GalleryDataSource {

    /**
     * withContext moves the delegate's work onto IO, so callers may suspend from the main thread.
     * The result comes back on the caller's dispatcher.
     */
    override suspend fun removeMediaItems(mediaItems: List<MediaItem>) = withContext(Dispatchers.IO) {
        delegate.removeMediaItems(mediaItems)
    }

    /**
     * Not a suspend call, so it stays on the caller's thread with no IO switch.
     */
    override fun notifyItemsRemoved(mediaList: List<MediaItem>) {
        delegate.notifyItemsRemoved(mediaList)
    }

    override suspend fun loadMediaCountPair(uri: Uri, selection: String?): Pair<Int, List<MediaItem>> =
        withContext(Dispatchers.IO) {
            delegate.loadMediaCountPair(uri, selection)
        }

    override suspend fun loadMediaRange(position: Int): List<MediaItem> {
        return withContext(Dispatchers.IO) {
            delegate.loadMediaRange(position)
        }
    }

    /**
     * progressCallback is invoked from whatever thread the delegate uses under IO.
     */
    override suspend fun loadAlbumPair(
        index: Int,
        progressCallback: ProgressCallback?
    ): Pair<MediaGroup, List<MediaGroup>> = withContext(Dispatchers.IO) {
        delegate.loadAlbumPair(index, progressCallback)
    }

    override suspend fun loadCurrentAlbum(): AlbumItem =
        withContext(Dispatchers.IO) {
            delegate.loadCurrentAlbum()
        }

    override suspend fun moveItemsToAlbum(
        mediaItems: List<MediaItem>,
        progressCallback: ProgressCallback?
    ) = withContext(Dispatchers.IO) {
        delegate.moveItemsToAlbum(mediaItems, progressCallback)
    }

    override suspend fun loadAlbumByName(name: String): SearchResultGroup =
        withContext(Dispatchers.IO) {
            delegate.loadAlbumByName(name)
        }

    override suspend fun initMediaStore() = withContext(Dispatchers.IO) {
        delegate.initMediaStore()
    }

    /**
     * Runs on the caller's thread, not IO, and logs the flag at warning level on every call, so
     * calling it in a loop floods the log.
     */
    override fun isLoaded(): Boolean {
        val result: Boolean = delegate.isLoaded()
        LogUtils.logWarning("DataSourceSync", "dataPreloading: $result")
        return result
    }

    companion object

}
