/*
 * Diffs a stored video list against a newly loaded one with commons-collections
 * SequencesComparator and sorts each insert, keep or delete command's item into lists. The diff
 * and the DAO writes run together on the IO dispatcher. The data source is notified afterwards,
 * and the total time is logged under the ProcessTimer tag.
 */
package com.fenvaro.photos.gallery.data.processor.reload

import com.fenvaro.photos.gallery.data.GalleryDataSource
import com.fenvaro.photos.gallery.data.bean.VideoItem
import app.media.dao.MediaDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.gallery.utils.LogUtils
import org.apache.commons.collections4.Equator
import org.apache.commons.collections4.sequence.CommandVisitor
import org.apache.commons.collections4.sequence.SequencesComparator

class ReloadVideoCompare(
    private val mAppMediaDao: MediaDao,
    private val mDataSourceContract: GalleryDataSource
) {

    suspend fun process(oldVideos: List<VideoItem>, newVideos: List<VideoItem>) {
        val startTime = System.currentTimeMillis()
        val insertVideos = mutableListOf<VideoItem>()
        val updateList = mutableListOf<VideoItem>()
        val deleteVideos = mutableListOf<VideoItem>()
        withContext(Dispatchers.IO) {
            // Diff the stored list against the new one; every item hashes alike, so equality decides
            val sequencesComparator = SequencesComparator(oldVideos, newVideos,
                object : Equator<VideoItem> {
                    override fun equate(o1: VideoItem?, o2: VideoItem?): Boolean {
                        // Two nulls count as equal and a null never equals a non-null; otherwise
                        // VideoItem equals decides.
                        return if (o1 != null && o2 != null) {
                            o1 == o2
                        } else (o1 == null && o2 == null)
                    }

                    override fun hash(o: VideoItem?): Int {
                        return hashItem(o)
                    }

                    private fun hashItem(videoItem: VideoItem?): Int {
                        return 0
                    }

                })
            // Commands come in sequence order. Videos present only in newVideos are inserts, those
            // only in oldVideos are deletes, and matches are keeps. For example, old [V1, V2, V3]
            // and new [V1, V3, V4] give keep V1, delete V2, keep V3, insert V4.
            val editScript =
                sequencesComparator.script
            editScript.visit(object :
                CommandVisitor<VideoItem> {
                // Inserted videos go into both insertVideos and updateList.
                override fun visitInsertCommand(`object`: VideoItem?) {
                    `object`?.apply {
                        insertVideos.add(this)
                        updateList.add(this)
                    }
                }

                // Kept items carry the element taken from oldVideos.
                override fun visitKeepCommand(`object`: VideoItem?) {
                    `object`?.apply {
                        updateList.add(this)
                    }
                }

                override fun visitDeleteCommand(`object`: VideoItem?) {
                    `object`?.apply {
                        deleteVideos.add(this)
                    }
                }

            })
            // Videos with no equal match in the old sequence are written with replaceVideos before
            // the other DAO write below.
            if (insertVideos.size > 0) {
                mAppMediaDao.replaceVideos(insertVideos)
            }
            if (deleteVideos.size > 0) {
                mAppMediaDao.insertVideos(deleteVideos)
            }
        }
        // Runs after the IO block returns, so both lists are final; it is called even when a list
        // is empty.
        mDataSourceContract.notifyMediaChanged(insertVideos)
        mDataSourceContract.notifyItemsInserted(deleteVideos)
        // The elapsed milliseconds include the notifications as well as the diff and the writes.
        val endTime = System.currentTimeMillis()
        LogUtils.logWarning("ProcessTimer", "ReloadVideoCompare ---> ${endTime - startTime}")
    }
}
