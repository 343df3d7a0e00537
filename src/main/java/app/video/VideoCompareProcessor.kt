/*
 * Reconciles the stored video table with a fresh list by running a sequence diff between the two.
 * Items only in the database are deleted along with their featured rows, items only in the new
 * list are inserted, and kept items whose date fields differ are updated. All database writes
 * happen after the diff has been visited. Control then passes to the parent list's filter if one
 * is set.
 */
package app.video

import app.gallery.utils.LogUtils
import app.media.dao.MediaDao
import com.fenvaro.photos.gallery.data.SortedList
import com.fenvaro.photos.gallery.data.bean.FeaturedVideoItem
import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.fenvaro.photos.gallery.data.bean.VideoItem
import org.apache.commons.collections4.Equator
import org.apache.commons.collections4.sequence.CommandVisitor
import org.apache.commons.collections4.sequence.SequencesComparator
import java.util.ArrayList
import java.util.Collections

/**
 * 视频compare处理器
 *
 * @property mediaDao 媒体dao
 */
class VideoCompareProcessor(private val mediaDao: MediaDao) : SortedList<VideoItem>() {

    override fun filter(data: List<VideoItem>): List<VideoItem> {
        val startTime = System.currentTimeMillis()
        val dataList = ArrayList(data)
        val dbList: MutableList<VideoItem> = mediaDao.getAllVideos()
        // The diff compares items by position, so the database list is sorted with the same
        // comparator the incoming data is expected to follow; otherwise equal items in a different
        // order would show up as delete-plus-insert pairs.
        Collections.sort(dbList, MediaItem.comparator())
        val insertList = ArrayList<VideoItem>()
        val updateList = ArrayList<VideoItem>()
        val deleteList = ArrayList<VideoItem>()
        val featuredDeleteList = ArrayList<FeaturedVideoItem>()
        val script = SequencesComparator(dbList, dataList,
            object : Equator<VideoItem> {
                override fun equate(videoItem: VideoItem, t1: VideoItem): Boolean {
                    return videoItem == t1
                }

                override fun hash(videoItem: VideoItem): Int {
                    return 0
                }

            }).getScript()

        script.visit(object : CommandVisitor<VideoItem> {
            override fun visitDeleteCommand(item: VideoItem) {
                deleteList.add(item)
                val find = mediaDao.getFeaturedVideoById(item.id)
                find?.run {
                    featuredDeleteList.add(this)
                }
            }

            override fun visitInsertCommand(videoItem: VideoItem) {
                insertList.add(videoItem)
            }

            override fun visitKeepCommand(videoItem: VideoItem) {
                // The binary search requires data to be sorted by MediaItem.comparator(). A
                // negative index means no match, and the item is left unchanged.
                val index = Collections.binarySearch(data, videoItem, MediaItem.comparator())
                if (index >= 0) {
                    val item = data[index]
                    // Only the date fields are copied onto the database copy, and that copy is
                    // what gets written back.
                    if (!item.isSameDate(videoItem)) {
                        videoItem.year = item.year
                        videoItem.month = item.month
                        videoItem.timeLineMonth = item.timeLineMonth
                        videoItem.day = item.day
                        updateList.add(videoItem)
                    }
                }
            }

        })
        if (updateList.isNotEmpty()) {
            mediaDao.updateVideos(updateList)
            LogUtils.logWarning("ProcessTimer", "VideoCompareProcessor ---> updateList ${updateList.size}")
        }
        if (deleteList.isNotEmpty()) {
            mediaDao.deleteVideos(deleteList)
            LogUtils.logWarning("ProcessTimer", "VideoCompareProcessor ---> deleteVideo ${deleteList.size}")
        }
        if (insertList.isNotEmpty()) {
            mediaDao.replaceVideos(insertList)
            LogUtils.logWarning("ProcessTimer", "VideoCompareProcessor ---> insertAllVideos ${insertList.size}")
        }
        if (featuredDeleteList.isNotEmpty()) {
            mediaDao.deleteFeaturedVideos(featuredDeleteList)
        }
        val endTime = System.currentTimeMillis()
        LogUtils.logWarning("ProcessTimer", "VideoCompareProcessor ---> ${endTime - startTime}")
        // Without a parent the inserted items are returned, so 2 new videos yield a two-item list;
        // with a parent, its filter result on the original data is returned instead.
        return this.parent?.filter(data) ?: insertList
    }

}
