/*
 * Renames a media item in the media store, on disk and in the app's database, along with its
 * featured copy. rename first resolves the local row and featured copy the same way the other
 * processors do. It then builds a renamed copy and writes the new display name to the media store,
 * adding the new path only before Android 11. The file is renamed and the DAO rows updated only
 * after the media store update changes at least one row. The MediaStoreObserver reloading flag is
 * raised for the whole update and lowered before returning.
 */
package app.gallery.process

import android.content.ContentResolver
import android.content.ContentValues
import android.provider.MediaStore
import app.gallery.utils.CommonUtils
import app.media.dao.MediaDao
import com.fenvaro.photos.gallery.data.bean.FeaturedImageItem
import com.fenvaro.photos.gallery.data.bean.FeaturedVideoItem
import com.fenvaro.photos.gallery.data.bean.ImageItem
import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.fenvaro.photos.gallery.data.bean.VideoItem
import com.fenvaro.photos.gallery.data.store.MediaStoreObserver
import java.io.File

class RenameItemProcessor(
    private val mAppMediaDao: MediaDao,
    private val mContentResolver: ContentResolver,
) {

    /**
     * Returns the renamed copy, or null when there is no local row, no path, no row updated in the
     * media store, or any exception along the way.
     */
    fun rename(mediaItem: MediaItem, newName: String, newPath: String): MediaItem? {
        var localItem: MediaItem? = null
        var featuredItem: MediaItem? = null
        if (mediaItem is FeaturedImageItem) {
            localItem = mAppMediaDao.getImageById(mediaItem.id)
            featuredItem = mediaItem
        } else if (mediaItem is FeaturedVideoItem) {
            localItem = mAppMediaDao.getVideoById(mediaItem.id)
            featuredItem = mediaItem
        } else {
            localItem = mediaItem
            when (mediaItem) {
                is ImageItem -> {
                    featuredItem = mAppMediaDao.getFeaturedImageByIntId(mediaItem.id)
                }
                is VideoItem -> {
                    featuredItem = mAppMediaDao.getFeaturedVideoById(mediaItem.id)
                }
            }
        }

        if (localItem == null) {
            return null
        }
        val localFile = localItem.path?.let { File(it) } ?: return null
        val newFile = File(newPath)
        // The original local item is left unchanged; only the copy gets the new path and name.
        val newItem = localItem.copy()!!.apply {
            path = newPath
            displayName = newName
        }
        val newValues = ContentValues()
        if (newItem is ImageItem) {
            newValues.put(MediaStore.Images.Media.DISPLAY_NAME, newName)
        } else {
            newValues.put(MediaStore.Video.Media.DISPLAY_NAME, newName)
        }
        // The DATA column is written only before Android 11; on later versions only the display
        // name is sent.
        if (!CommonUtils.isAndroid11OrLater()) {
            if (newItem is ImageItem) {
                newValues.put(MediaStore.Images.Media.DATA, newPath)
            } else {
                newValues.put(MediaStore.Video.Media.DATA, newPath)
            }
        }
        var renamedItem: MediaItem? = null
        MediaStoreObserver.setReloading(true)
        try {
            if (mContentResolver.update(newItem.fileUri!!, newValues, null, null) > 0) {
                // The disk step passes if renameTo succeeded, or if the old file is gone and the
                // new one already exists; otherwise check throws IllegalStateException, which the
                // catch below turns into a null result.
                check(localFile.renameTo(newFile) || (!localFile.exists() && newFile.exists())) {
                    "File was not renamed on disk"
                }
                // The DAO method is chosen by the type of the item passed in, while the updated
                // values come from the renamed copy.
                if (mediaItem is ImageItem) {
                    mAppMediaDao.updateImage(newItem as ImageItem)
                } else if (mediaItem is VideoItem) {
                    mAppMediaDao.updateVideo(newItem as VideoItem)
                }
                // The featured copy gets the same new path and display name so both records point
                // at the renamed file.
                featuredItem?.apply {
                    path = newItem.path
                    displayName = newItem.displayName
                    when (this) {
                        is FeaturedImageItem -> mAppMediaDao.updateFeaturedImage(this)
                        is FeaturedVideoItem -> mAppMediaDao.updateFeaturedVideo(this)
                    }
                }
                renamedItem = newItem
            }
        } catch (e: Exception) {
            e.message
        }
        MediaStoreObserver.setReloading(false)
        return renamedItem
    }

    companion object {
        private const val TAG = "RenameItemProcessor"
    }
}
