package cache

import app.media.dao.MediaDao
import com.fenvaro.photos.gallery.data.SortedList
import com.fenvaro.photos.gallery.data.bean.FeaturedImageItem
import com.fenvaro.photos.gallery.data.bean.ImageItem
import java.io.File

/**
 * Missing-file step for images (the image counterpart of app.video.MissingFileProcessor): drops
 * the stored images whose file is gone from disk, with their featured rows, and returns them.
 */
class FeaturedDao(private val mediaDao: MediaDao) : SortedList<ImageItem>() {

    override fun filter(data: List<ImageItem>): List<ImageItem> {
        val list = ArrayList<ImageItem>()
        val removed = ArrayList<ImageItem>()
        try {
            val deleteList = ArrayList<FeaturedImageItem>()
            for (item in mediaDao.getVisibleImages()) {
                val path = item.path
                // Only a recorded path that no longer exists on disk counts as missing.
                if (path != null && !File(path).exists()) {
                    list.add(item)
                    mediaDao.getFeaturedImageByIntId(item.id)?.let { deleteList.add(it) }
                }
            }
            mediaDao.deleteFeaturedImages(deleteList)
            list.forEach {
                mediaDao.deleteImage(it)
                removed.add(it)
            }
        } catch (e: IllegalStateException) {
            e.toString()
        }
        // Returns the removed images; data is ignored.
        return removed
    }
}
