package com.fenvaro.photos.gallery.data

import android.content.Context
import android.net.Uri
import android.os.Build
import androidx.annotation.RequiresApi
import com.fenvaro.photos.gallery.data.bean.AlbumItem
import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.fenvaro.photos.gallery.data.bean.MediaObject
import com.fenvaro.photos.gallery.data.db.AppMediaDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/*
 * Forwards data-source requests to the wrapped [GalleryDataSource], switching to the
 * IO dispatcher for the calls that touch the media store or the database.
 */
class GalleryRepository private constructor(
    context: Context,
    private val delegate: GalleryDataSource
) : GalleryDataSource {

    /**
     * Keeping only the application context means the repository never holds on to the Activity or
     * Service context it was created with.
     */
    private val context = context.applicationContext

    /**
     * This must stay below the line above, because property initializers run in declaration order
     * and `this.context` would still be unset here.
     */
    private val database: AppMediaDatabase = AppMediaDatabase.getMediaDatabase(this.context)

    override suspend fun provideSelectAlbumData(type: Int): List<AlbumItem> =
        withContext(Dispatchers.IO) {
            delegate.provideSelectAlbumData(type)
        }

    override suspend fun provideFavoriteTimelineData(type: Int): List<MediaObject> =
        withContext(Dispatchers.IO) {
            delegate.provideFavoriteTimelineData(type)
        }

    override suspend fun provideRecycleBinData(type: Int): List<MediaItem> =
        withContext(Dispatchers.IO) {
            delegate.provideRecycleBinData(type)
        }

    // Called directly on the caller's dispatcher.
    override suspend fun loadMediaList(): List<MediaItem> {
        return delegate.loadMediaList()
    }

    override suspend fun provideAlbumChildListByPath(
        path: String, sort: Int, filter: Int
    ): List<MediaItem> = withContext(Dispatchers.IO) {
        delegate.provideAlbumChildListByPath(path, sort, filter)
    }

    override suspend fun restoreFromPrivateAlbum(
        items: List<MediaItem>, callback: TransferData?
    ): List<MediaItem>? = withContext(Dispatchers.IO) {
        // The nullable result from the delegate is passed back unchanged. Null is not replaced
        // with an empty list.
        delegate.restoreFromPrivateAlbum(items, callback)
    }

    override suspend fun move2AlbumByPath(
        resultUris: List<Uri>,
        path: String,
        callback: TransferData?,
        recoverable: Boolean
    ) = withContext(Dispatchers.IO) {
        delegate.move2AlbumByPath(resultUris, path, callback, recoverable)
    }

    override suspend fun move2ExistAlbum(
        target: AlbumItem, items: List<MediaItem>, callback: TransferData?
    ): List<List<MediaItem>>? = withContext(Dispatchers.IO) {
        delegate.move2ExistAlbum(target, items, callback)
    }

    /**
     * Marks the given items as trashed.
     */
    @RequiresApi(Build.VERSION_CODES.R)
    override suspend fun markMediaTrashed(items: List<MediaItem>) = withContext(Dispatchers.IO) {
        // Callers must check that `Build.VERSION.SDK_INT` is at least `R` before calling this. The
        // annotation only adds a lint check.
        delegate.markMediaTrashed(items)
    }

    companion object {
        private var instance: GalleryRepository? = null
    }
}
