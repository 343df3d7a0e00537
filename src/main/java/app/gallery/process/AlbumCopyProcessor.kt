/*
 * Moves each media file into a renamed sibling album folder and re-registers it with the system
 * media store and the app's media database. The base task is handed the items and the optional
 * progress listener. processItem derives the target folder from the album's raw path, copies the
 * file there and deletes the source. It then inserts or updates the media store row and mirrors
 * the result into MediaDao. Each success is recorded in two parallel lists, which onEnd hands to
 * the data source as change notifications.
 */
package app.gallery.process

import android.content.ContentResolver
import android.content.ContentUris
import android.provider.MediaStore
import app.gallery.utils.LogUtils
import app.media.dao.MediaDao
import com.fenvaro.photos.gallery.data.GalleryDataSource
import com.fenvaro.photos.gallery.data.ProgressCallback
import com.fenvaro.photos.gallery.data.bean.AlbumItem
import com.fenvaro.photos.gallery.data.bean.ImageItem
import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.fenvaro.photos.gallery.data.bean.VideoItem
import java.io.File
import java.io.IOException
import org.apache.commons.io.FileUtils

class AlbumCopyProcessor(
    private val mAlbumItem: AlbumItem,
    private val mAlbumName: String,
    private val mContentResolver: ContentResolver,
    private val mDataSourceContract: GalleryDataSource,
    mUpdatedMediaItems: List<MediaItem>,
    private val mAppMediaDao: MediaDao,
    listener: ProgressCallback? = null
) : MediaItemUpdateTask(mUpdatedMediaItems, listener) {

    /**
     * The new copy of each item that finished every step of processItem; filled in the same order
     * as sourceItems.
     */
    private val insertedItems: MutableList<MediaItem> = ArrayList()
    /**
     * The original item for each entry of insertedItems, at the same position, so both lists
     * always have the same length.
     */
    private val sourceItems: MutableList<MediaItem> = ArrayList()

    /**
     * Each notification fires only when its list is non-empty, so a run where every item failed
     * sends nothing; the original items go to notifyItemsInserted and the new copies to
     * notifyMediaChanged.
     */
    override fun onEnd() {
        if (sourceItems.size > 0) {
            mDataSourceContract.notifyItemsInserted(sourceItems)
        }
        if (insertedItems.size > 0) {
            mDataSourceContract.notifyMediaChanged(insertedItems)
        }
    }

    /**
     * Items are silently skipped when the album has no raw path or the item has no path; nothing
     * is logged and neither list grows.
     */
    override fun processItem(mediaItem: MediaItem) {
        val rawPath = mAlbumItem.rawPath
        if (rawPath != null) {
            val clone = StringBuilder(rawPath)
            val albumRawName = mAlbumItem.rawName ?: File(rawPath).name
            if (albumRawName != null) {
                // Replaces the trailing album name with the new one, e.g. rawPath
                // "/sdcard/Pictures/Old" (length 20), rawName "Old" gives start 17 and
                // "/sdcard/Pictures/New"; this assumes the raw name is the final segment of the
                // raw path.
                val start = rawPath.length - albumRawName.length
                clone.replace(start, rawPath.length, mAlbumName)
                val newAlbumDocPath = clone.toString()
                val mediaItemPath = mediaItem.path
                if (mediaItemPath != null) {
                    val mediaItemRawPath = File(mediaItemPath)
                    // The file keeps its display name and only changes folder, e.g.
                    // "/sdcard/Pictures/New/IMG_1.jpg".
                    val newMediaItemPath =
                        newAlbumDocPath + File.separator + mediaItem.displayName
                    val mediaItemNewRawPath = File(newMediaItemPath)
                    try {
                        // The source is deleted only after copyFile returns without throwing, so a
                        // failed copy leaves the original in place.
                        FileUtils.copyFile(mediaItemRawPath, mediaItemNewRawPath)
                        FileUtils.deleteQuietly(mediaItemRawPath)
                        val newMediaItem = mediaItem.copy().apply {
                            bucketDisplayName = mAlbumName
                            path = newMediaItemPath
                        }
                        // _ID and BUCKET_ID are dropped so the insert does not reuse the old row's
                        // keys; the bucket id is read back from the stored row below.
                        val newContentValues = newMediaItem.toContentValues().apply {
                            remove(MediaStore.MediaColumns._ID)
                            remove(MediaStore.MediaColumns.BUCKET_ID)
                        }
                        val storeUri = mContentResolver.insert(
                            newMediaItem.baseContentUri, newContentValues
                        )
                        if (storeUri != null) {
                            // The long row id from the returned URI is narrowed to Int to match
                            // the item's id field.
                            val storeId = ContentUris.parseId(storeUri).toInt()
                            newMediaItem.id = storeId
                            // BUCKET_ID is queried back from the new row and copied onto
                            // newMediaItem when a row is returned.
                            val cursor1 = mContentResolver.query(
                                storeUri,
                                arrayOf(MediaStore.MediaColumns.BUCKET_ID),
                                null,
                                null,
                                null
                            )
                            if (cursor1 != null) {
                                if (cursor1.moveToFirst()) {
                                    newMediaItem.bucketId =
                                        cursor1.getInt(
                                            cursor1.getColumnIndex(
                                                MediaStore.MediaColumns.BUCKET_ID
                                            )
                                        )
                                    cursor1.close()
                                }
                            }
                            // When the insert produced a different id, the old item is written
                            // through insertImage/insertVideo and the new one through
                            // replaceImage/replaceVideo; when the id is unchanged, the existing
                            // local row is only updated.
                            if (storeId != mediaItem.id) {
                                when (mediaItem) {
                                    is ImageItem -> {
                                        mAppMediaDao.insertImage(mediaItem)
                                        mAppMediaDao.replaceImage(newMediaItem as ImageItem)
                                    }
                                    is VideoItem -> {
                                        mAppMediaDao.insertVideo(mediaItem)
                                        mAppMediaDao.replaceVideo(newMediaItem as VideoItem)
                                    }
                                }
                            } else {
                                when (mediaItem) {
                                    is ImageItem -> {
                                        mAppMediaDao.updateImage(newMediaItem as ImageItem)
                                    }
                                    is VideoItem -> {
                                        mAppMediaDao.updateVideo(newMediaItem as VideoItem)
                                    }
                                }
                            }
                            // The old media store entry is removed only on the insert path; the
                            // else branch below keeps and rewrites the existing row.
                            mediaItem.deleteItem(mContentResolver)
                        } else {
                            // When insert returns null, the existing row behind the item's file
                            // URI is updated with the new path and album name instead; fileUri
                            // must be non-null here or this throws.
                            mContentResolver.update(
                                newMediaItem.fileUri!!, newContentValues, null, null
                            )
                            val cursor1 = mContentResolver.query(
                                newMediaItem.fileUri!!,
                                arrayOf(MediaStore.MediaColumns.BUCKET_ID),
                                null,
                                null,
                                null
                            )
                            if (cursor1 != null) {
                                if (cursor1.moveToFirst()) {
                                    newMediaItem.bucketId =
                                        cursor1.getInt(
                                            cursor1.getColumnIndex(
                                                MediaStore.MediaColumns.BUCKET_ID
                                            )
                                        )
                                    cursor1.close()
                                }
                            }
                            when (mediaItem) {
                                is ImageItem -> {
                                    mAppMediaDao.updateImage(newMediaItem as ImageItem)
                                }
                                is VideoItem -> {
                                    mAppMediaDao.updateVideo(newMediaItem as VideoItem)
                                }
                            }
                        }
                        // Both lists grow only after the media store and DAO writes have all
                        // returned.
                        insertedItems.add(newMediaItem)
                        sourceItems.add(mediaItem)
                    } catch (e: IOException) {
                        LogUtils.logError("IOException", "IOException : ${e.message}")
                        if (mediaItemNewRawPath.exists()) {
                            FileUtils.deleteQuietly(mediaItemNewRawPath)
                        }
                    }
                }
            }
        }
    }

}
