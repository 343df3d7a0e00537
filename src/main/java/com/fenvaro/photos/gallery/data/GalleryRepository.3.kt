package com.fenvaro.photos.gallery.data

import android.content.Context
import android.net.Uri
import com.fenvaro.photos.gallery.data.bean.AlbumItem
import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.fenvaro.photos.gallery.data.db.AppMediaDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Forwards media, album and favorite operations to the wrapped data source,
// running most of the suspend calls on the IO dispatcher.
class GalleryRepository(
    private val context: Context,
    val appMediaDatabase: AppMediaDatabase,
    private val delegate: GalleryDataSource
) : GalleryDataSource {

    override suspend fun add2Favorite(
        items: List<MediaItem>,
        isFavorite: Boolean,
        callback: ProgressCallback?
    ) {
        // Progress callbacks that the delegate fires before returning run on an IO thread, so
        // callers that touch UI from them must switch back themselves.
        return withContext(Dispatchers.IO) {
            delegate.add2Favorite(items, isFavorite, callback)
        }
    }

    /**
     * Not a suspend function, so the delegate runs on the caller's thread with no dispatcher
     * switch.
     */
    override fun notifyMediaChanged(mediaItems: List<MediaItem>) {
        delegate.notifyMediaChanged(mediaItems)
    }

    /**
     * Also runs on the caller's thread; any lookup the delegate does here blocks that thread.
     */
    override fun getTotalCount(): Int {
        return delegate.getTotalCount()
    }

    override suspend fun addLabel(item: MediaItem, label: String) {
        return withContext(Dispatchers.IO) {
            delegate.addLabel(item, label)
        }
    }

    // Runs on the caller's context, not on the IO dispatcher.
    override suspend fun restoreUris(uris: List<Uri>, callback: ProgressCallback?) {
        delegate.restoreUris(uris, callback)
    }

    override suspend fun saveCacheFileToGallery(
        item: MediaItem,
        path: String?,
        callback: PrepareFinishCallback?
    ) {
        // The callback is handed through as given, including null.
        return withContext(Dispatchers.IO) {
            delegate.saveCacheFileToGallery(item, path, callback)
        }
    }

    override suspend fun provideFavoriteData(count: Int): List<MediaItem> {
        return withContext(Dispatchers.IO) {
            delegate.provideFavoriteData(count)
        }
    }

    override suspend fun copy2NewAlbum(
        path: String,
        items: MutableList<MediaItem>,
        callback: ProgressCallback?
    ) {
        return withContext(Dispatchers.IO) {
            delegate.copy2NewAlbum(path, items, callback)
        }
    }

    override suspend fun provideAlbumDetailData(album: AlbumItem): List<MediaItem> {
        return withContext(Dispatchers.IO) {
            delegate.provideAlbumDetailData(album)
        }
    }

    override suspend fun syncData() {
        return withContext(Dispatchers.IO) {
            delegate.syncData()
        }
    }
}
