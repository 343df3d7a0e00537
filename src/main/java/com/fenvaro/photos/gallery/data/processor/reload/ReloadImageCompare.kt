/*
 * Diffs a stored image list against a newly loaded one with commons-collections
 * SequencesComparator, then sorts each command's item into lists. The diff and the DAO writes run
 * on the IO dispatcher. After withContext returns, the data source is notified on the caller's
 * context and the elapsed time is logged.
 */
package com.fenvaro.photos.gallery.data.processor.reload

import com.fenvaro.photos.gallery.data.GalleryDataSource
import com.fenvaro.photos.gallery.data.bean.ImageItem
import app.media.dao.MediaDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.gallery.utils.LogUtils
import org.apache.commons.collections4.Equator
import org.apache.commons.collections4.sequence.CommandVisitor
import org.apache.commons.collections4.sequence.SequencesComparator

class ReloadImageCompare(
    private val mAppMediaDao: MediaDao,
    private val mDataSourceContract: GalleryDataSource
) {

    suspend fun process(oldImages: List<ImageItem>, newImages: List<ImageItem>) {
        val startTime = System.currentTimeMillis()
        val insertImages = mutableListOf<ImageItem>()
        val updateList = mutableListOf<ImageItem>()
        val deleteImages = mutableListOf<ImageItem>()
        withContext(Dispatchers.IO) {
            // Diff the stored list against the new one; every item hashes alike, so equality decides
            val sequencesComparator = SequencesComparator(oldImages, newImages,
                object : Equator<ImageItem> {
                    override fun equate(o1: ImageItem?, o2: ImageItem?): Boolean {
                        // Two nulls count as equal and a null never equals a non-null; otherwise
                        // ImageItem equals decides.
                        return if (o1 != null && o2 != null) {
                            o1 == o2
                        } else (o1 == null && o2 == null)
                    }

                    override fun hash(o: ImageItem?): Int {
                        return hashItem(o)
                    }

                    private fun hashItem(imageItem: ImageItem?): Int {
                        return 0
                    }
                })
            // The script walks both lists in order: items found only in newImages come as inserts,
            // items only in oldImages as deletes, and matched items as keeps. For example, old [A,
            // B] and new [A, C] give keep A, delete B, insert C.
            val editScript =
                sequencesComparator.script
            editScript.visit(object :
                CommandVisitor<ImageItem> {
                // Inserted items go into both insertImages and updateList.
                override fun visitInsertCommand(`object`: ImageItem?) {
                    `object`?.apply {
                        insertImages.add(this)
                        updateList.add(this)
                    }
                }

                // Kept items carry the element taken from oldImages.
                override fun visitKeepCommand(`object`: ImageItem?) {
                    `object`?.apply {
                        updateList.add(this)
                    }
                }

                override fun visitDeleteCommand(`object`: ImageItem?) {
                    `object`?.apply {
                        deleteImages.add(this)
                    }
                }

            })
            if (deleteImages.size > 0) {
                mAppMediaDao.insertImages(deleteImages)
            }
            // Holds only items with no equal counterpart at the same place in the old order; they
            // are written with replaceImages.
            if (insertImages.size > 0) {
                mAppMediaDao.replaceImages(insertImages)
            }
        }
        // Runs after the IO block has finished, so both lists are complete; notifications fire
        // even when a list is empty.
        mDataSourceContract.notifyMediaChanged(insertImages)
        mDataSourceContract.notifyItemsInserted(deleteImages)
        // The logged duration covers the diff, the writes and the notifications, in milliseconds.
        val endTime = System.currentTimeMillis()
        LogUtils.logWarning("ProcessTimer", "ReloadImageCompare ---> ${endTime - startTime}")
    }
}
