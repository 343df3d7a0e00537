/*
 * Scans every video stored through mediaDao and collects those whose path no longer exists on
 * disk. It deletes them together with any featured-video rows that share their ids. The returned
 * list holds the removed videos, and it is empty when nothing is missing.
 */
package app.video

import app.media.dao.MediaDao
import com.fenvaro.photos.gallery.data.SortedList
import com.fenvaro.photos.gallery.data.bean.FeaturedVideoItem
import com.fenvaro.photos.gallery.data.bean.VideoItem
import java.io.File
import java.util.ArrayList

/**
 * 丢失文件处理器
 *
 * @property mediaDao 媒体dao
 */
class MissingFileProcessor(private val mediaDao: MediaDao) : SortedList<VideoItem>() {

    override fun filter(data: List<VideoItem>): List<VideoItem> {
        val list = ArrayList<VideoItem>()
        try {
            val videoList = mediaDao.getAllVideos()
            val deleteList = ArrayList<FeaturedVideoItem>()
            for (item in videoList) {
                val path = item.path
                // A video with a null path is skipped rather than counted as missing.
                if (path != null && !File(path).exists()) {
                    list.add(item)
                    val find = mediaDao.getFeaturedVideoById(item.id)
                    find?.run {
                        deleteList.add(this)
                    }
                }
            }
            mediaDao.deleteVideos(list)
            mediaDao.deleteFeaturedVideos(deleteList)
        } catch (e: IllegalStateException) {
            e.toString()
        }
        return list
    }

}
