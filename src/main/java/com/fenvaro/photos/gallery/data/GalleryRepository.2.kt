package com.fenvaro.photos.gallery.data

import android.content.Context
import android.net.Uri
import app.gallery.model.MemoryGroup
import app.gallery.model.SearchResultGroup
import app.gallery.utils.GridSpanCalculator
import com.fenvaro.photos.gallery.data.bean.AlbumItem
import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.fenvaro.photos.gallery.data.bean.TimeLocationItem
import com.fenvaro.photos.gallery.data.db.AppMediaDatabase
import kotlin.jvm.JvmStatic
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GalleryRepository private constructor(val context: Context) : GalleryDataSource {

    private val contentResolver = context.contentResolver

    private val database: AppMediaDatabase = AppMediaDatabase.get(context)

    private val dao = database.dao

    private val dataSource: ChangeObserver = EventPostingListener()

    /**
     * Properties initialise top to bottom, so contentResolver, dao and dataSource must stay
     * declared above this line.
     */
    private val delegate: GalleryDataSource = MediaDataManager.create(
        context,
        contentResolver,
        dao, dataSource
    ).dataSource


    init {
        // Runs once per process, because get() builds only one instance.
        GridSpanCalculator.init(context)
    }

    companion object {

        private var instance: GalleryRepository? = null

        /**
         * Returns the shared repository, creating it on first use.
         */
        @JvmStatic
        suspend fun get(context: Context): GalleryRepository = withContext(Dispatchers.IO) {
            // Construction runs on the IO dispatcher, keeping database setup off the calling
            // thread.
            synchronized(GalleryRepository::class) {
                // Only the application context is kept, so the shared instance never holds an
                // Activity. The null check sits inside the lock, so callers that race still get
                // one instance.
                instance ?: GalleryRepository(context.applicationContext).also { instance = it }
            }
        }
    }

    /**
     * Runs on the calling thread, unlike the suspend lookups below.
     */
    override fun getAllMediaItems(): List<MediaItem?> {
        return delegate.getAllMediaItems()
    }

    override suspend fun renameItem(
        mediaItem: MediaItem,
        displayName: String,
        title: String
    ): MediaItem? = withContext(Dispatchers.IO) {
        delegate.renameItem(mediaItem, displayName, title)
    }

    override suspend fun addUrisToAlbum(
        uris: List<Uri?>,
        callback: ProgressCallback?
    ) {
        delegate.addUrisToAlbum(uris, callback)
    }

    override suspend fun provideSearchData(dir: String): List<SearchResultGroup?>? =
        withContext(Dispatchers.IO) {
            return@withContext delegate.provideSearchData(dir)
        }

    override suspend fun copy2ExistAlbum(
        album: AlbumItem,
        mediaList: List<MediaItem>,
        listener: ProgressCallback?
    ) = withContext(Dispatchers.IO) {
        delegate.copy2ExistAlbum(album, mediaList, listener)
        // Makes the block return Unit whatever the delegate returns.
        return@withContext
    }

    override suspend fun provideMoreStories(): List<MemoryGroup?>? = withContext(Dispatchers.IO) {
        delegate.provideMoreStories()
    }

    /**
     * No dispatcher switch here, so the delegate runs on the caller's context.
     */
    override suspend fun loadMediaPage(page: Int): List<MediaItem?>? {
        return delegate.loadMediaPage(page)
    }

    override suspend fun getMediaItemByUri(uri: Uri?): MediaItem? = withContext(Dispatchers.IO) {
        delegate.getMediaItemByUri(uri)
    }

    override suspend fun deleteMediaForever(
        items: List<MediaItem>,
        listener: ProgressCallback?
    ) = withContext(Dispatchers.IO) {
        delegate.deleteMediaForever(items, listener)
        return@withContext
    }

    override suspend fun provideLocalityData(): List<TimeLocationItem?>? = withContext(Dispatchers.IO) {
        delegate.provideLocalityData()
    }

    override fun getMediaCount(): Int = delegate.getMediaCount()

}
