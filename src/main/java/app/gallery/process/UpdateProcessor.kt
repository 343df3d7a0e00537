/*
 * Moves media items to the trash one at a time, saving each moved image or video through the DAO
 * and then asking the resolver to delete it. Items whose moveToTrash fails are neither saved,
 * deleted nor reported. onEnd passes the collected items to notifyItemsInserted, and does so only
 * when the list is non-empty.
 */
package app.gallery.process

import android.content.ContentResolver
import app.media.dao.MediaDao
import com.fenvaro.photos.gallery.data.GalleryDataSource
import com.fenvaro.photos.gallery.data.ProgressCallback
import com.fenvaro.photos.gallery.data.bean.ImageItem
import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.fenvaro.photos.gallery.data.bean.VideoItem

/**
 * Moves each item to the recycle bin; items moved are written back through the DAO, then deleted
 * through the resolver, and reported together in onEnd.
 */
class UpdateProcessor(
    private val appMediaDao: MediaDao,
    private val contentResolver: ContentResolver,
    private val dataSourceContract: GalleryDataSource,
    mediaItems: List<MediaItem>,
    listener: ProgressCallback? = null
) : MediaItemUpdateTask(mediaItems, listener) {

    private val updatedItems = ArrayList<MediaItem>()

    override fun processItem(mediaItem: MediaItem) {
        var hasChanged = false
        val hasX = mediaItem.moveToTrash(contentResolver, appMediaDao)
        if (hasX) {
            when (mediaItem) {
                is ImageItem -> {
                    appMediaDao.updateImage(mediaItem)
                }
                is VideoItem -> {
                    appMediaDao.updateVideo(mediaItem)
                }
            }
            hasChanged = true
        }

        if (hasChanged) {
            // The result of delete is not checked, so an item is reported once moveToTrash
            // succeeds, whatever delete returns.
            mediaItem.delete(contentResolver)
            updatedItems.add(mediaItem)
        }
    }

    override fun onEnd() {
        if (updatedItems.isNotEmpty()) {
            dataSourceContract.notifyItemsInserted(updatedItems)
        }
    }

}
