/*
 * Copies media files into an album folder and registers the copies with the media store and the
 * local MediaDao. The folder is either an existing album's raw path or a named folder under the
 * pictures directory. Both batch methods follow the same path: reverse the list on Android 11 and
 * later, report the count, copy each item through copyAndInsertMedia, then tell the data source
 * about the items collected in insertedItems. That list is shared instance state and is cleared at
 * the start of each batch, so two batches running at once on one instance would mix their results.
 */
package app.gallery.process

import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.os.Build
import app.gallery.utils.CommonUtils
import app.gallery.utils.FileHelper
import app.media.dao.MediaDao
import com.fenvaro.photos.gallery.data.GalleryDataSource
import com.fenvaro.photos.gallery.data.ProgressCallback
import com.fenvaro.photos.gallery.data.bean.AlbumItem
import com.fenvaro.photos.gallery.data.bean.ImageItem
import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.fenvaro.photos.gallery.data.bean.VideoItem
import com.fenvaro.photos.gallery.data.store.MediaStoreObserver
import java.io.File
import java.io.IOException
import java.nio.file.Files
import org.apache.commons.io.FileUtils
import org.apache.commons.io.FilenameUtils

/**
 * 媒体文件复制到相册
 */
internal class MediaMover(
    private val mediaDao: MediaDao,
    private val contentResolver: ContentResolver,
    private val dataSource: GalleryDataSource
) {

    /**
     * Holds the copies that were inserted successfully through the pre-Android-11 path during the
     * current batch. They are passed to notifyMediaChanged when the batch ends.
     */
    private val insertedItems: MutableList<MediaItem> = ArrayList()

    fun moveMediaToAlbum(
        mUpdatedMediaItems: MutableList<MediaItem>,
        mAlbumItem: AlbumItem,
        listener: ProgressCallback?
    ) {
        if (mUpdatedMediaItems.isNotEmpty()) {
            // Reloading is paused only before Android 11, where the flag is set to true here and
            // reset to false after the loop. On Android 11 and later it is set to false.
            MediaStoreObserver.setReloading(!CommonUtils.isAndroid11OrLater())
            if (CommonUtils.isAndroid11OrLater()) {
                // The caller's list is reversed in place, so the caller sees the new order after
                // this call.
                mUpdatedMediaItems.reverse()
            }
            val size = mUpdatedMediaItems.size
            // onProgress gets the total and onStep gets each zero-based index. For 3 items the
            // calls are onProgress(3), then onStep(0), onStep(1) and onStep(2).
            listener?.onProgress(size)
            insertedItems.clear()
            try {
                for (i in 0 until size) {
                    val item = mUpdatedMediaItems[i]
                    // Any exception other than an IOException handled inside the copy stops the
                    // remaining items.
                    moveItemToAlbum(item, mAlbumItem)
                    listener?.onStep(i)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // The notification sits in finally so that copies made before an exception stopped
                // the loop are still reported.
                if (insertedItems.size > 0) {
                    dataSource.notifyMediaChanged(insertedItems)
                }
                listener?.onComplete()
            }
            if (!CommonUtils.isAndroid11OrLater()) {
                MediaStoreObserver.setReloading(false)
            }
        }
    }

    /**
     * An item with a null path is skipped with no copy, but the caller still reports a step for
     * it.
     */
    fun moveItemToAlbum(item: MediaItem, albumItem: AlbumItem) {
        val mediaPath = item.getPath()
        if (mediaPath != null) {
            val srcFile = File(mediaPath)
            var dstPath = albumItem.rawPath + File.separator + item.getDisplayName()
            var destFile = File(dstPath)
            // On a name clash, numbered names are tried until one does not exist on disk. For
            // example, if IMG.jpg is taken, the code tries IMG(1).jpg, then IMG(2).jpg, and so on.
            // Only the file system is checked, not the media store.
            if (destFile.exists()) {
                val fileName = item.getDisplayName()
                var index = 1
                do {
                    val basePath = albumItem.rawPath
                    val baseName = FilenameUtils.getBaseName(fileName)
                    val extension = FilenameUtils.getExtension(fileName)
                    dstPath = "$basePath${File.separator}$baseName($index).$extension"
                    destFile = File(dstPath)
                    index++
                } while (destFile.exists())
            }
            copyAndInsertMedia(item, destFile, srcFile, dstPath)
        }
    }

    /**
     * Builds a copy of the item that points at the destination and inserts it. Only an IOException
     * is handled here, by deleting the destination file. Any other exception reaches the batch
     * loop and stops the remaining items.
     */
    fun copyAndInsertMedia(item: MediaItem, destFile: File, srcFile: File, dstPath: String) {
        try {
            val newItem = item.copy()
            newItem.setBucketDisplayName(destFile.parentFile?.name)
            newItem.setPath(dstPath)
            newItem.setDisplayName(destFile.name)
            newItem.setRelativePath(null)
            val contentValues = newItem.toContentValues()
            // The id, the bucket fields and the title are removed from the insert values. The
            // pre-Android-11 branch reads the bucket fields back from the media store after the
            // insert.
            contentValues.remove("_id")
            contentValues.remove("bucket_id")
            contentValues.remove("bucket_display_name")
            contentValues.remove("title")
            // On Android 11 and later the prepared contentValues are not used. Only the date
            // taken, the display name and the title go to the FileHelper insert, together with the
            // source path and the destination's relative directory. If that directory is null,
            // nothing is inserted.
            if (CommonUtils.isAndroid11OrLater()) {
                val itemValues = ContentValues()
                val relativeDir = FileHelper.getRelativeDir(destFile, isAPlus = newItem is ImageItem)
                if (newItem is ImageItem) {
                    itemValues.put("datetaken", newItem.dateTaken)
                    itemValues.put("_display_name", newItem.getDisplayName())
                    itemValues.put("title", newItem.getTitle())
                    if (relativeDir != null) {
                        FileHelper.insertImage(
                            contentResolver,
                            item.getPath()!!,
                            relativeDir,
                            itemValues
                        )
                    }
                } else if (newItem is VideoItem) {
                    itemValues.put("datetaken", newItem.dateTaken)
                    itemValues.put("_display_name", newItem.getDisplayName())
                    itemValues.put("title", newItem.getTitle())
                    if (relativeDir != null) {
                        FileHelper.insertVideo(
                            contentResolver,
                            item.getPath()!!,
                            relativeDir,
                            itemValues
                        )
                    }
                }
                // This return skips insertedItems and the dao, so copies made on Android 11 and
                // later are not included in notifyMediaChanged.
                return
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    try {
                        // Files.copy without options throws an IOException when the destination
                        // already exists. The fallback FileUtils.copyFile overwrites it instead.
                        Files.copy(
                            srcFile.toPath(),
                            destFile.toPath()
                        )
                    } catch (e: IOException) {
                        FileUtils.copyFile(srcFile, destFile)
                    }
                } else {
                    FileUtils.copyFile(srcFile, destFile)
                }
                // Uses the source item's collection URI. A null result leaves the copied item
                // unrecorded and unstored.
                val uri = contentResolver.insert(item.getBaseContentUri(), contentValues) ?: return
                // After the elvis return, uri is always non-null here.
                if (uri != null) {
                    // The new id is parsed from the last path segment of the returned URI and
                    // narrowed to Int.
                    newItem.setId(ContentUris.parseId(uri).toInt())
                    var cursor: Cursor? = null
                    try {
                        val itemUri = newItem.getUri()
                        if (itemUri != null) {
                            cursor = contentResolver.query(
                                itemUri, arrayOf(
                                    "bucket_id",
                                    "bucket_display_name"
                                ), null, null, null
                            )
                        }
                        // A failed or empty query leaves the bucket fields unset, but the item is
                        // still recorded below.
                        if (cursor != null && cursor.moveToFirst()) {
                            val bucketId = cursor.getInt(cursor.getColumnIndex("bucket_id"))
                            val bucketDisplayName =
                                cursor.getString(cursor.getColumnIndex("bucket_display_name"))
                            newItem.setBucketId(bucketId)
                            newItem.setBucketDisplayName(bucketDisplayName)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    } finally {
                        cursor?.close()
                    }
                }
            }
            // The item is recorded for the batch notification and then written to the dao with a
            // replace, by media type.
            insertedItems.add(newItem)
            if (newItem is ImageItem) {
                mediaDao.replaceImage(newItem)
            } else if (newItem is VideoItem) {
                mediaDao.replaceVideo(newItem)
            }
        } catch (e: IOException) {
            e.printStackTrace()
            // This deletes whatever partial file the failed copy left behind at the destination.
            if (destFile.exists()) {
                FileUtils.deleteQuietly(destFile)
            }
        }
    }

    /**
     * Works like moveMediaToAlbum, except that the destination is the folder named albumName under
     * the pictures directory, not an existing album's path.
     */
    fun moveMediaToAlbumByName(
        mUpdatedMediaItems: MutableList<MediaItem>,
        mAlbumName: String, listener: ProgressCallback?
    ) {
        if (mUpdatedMediaItems.isNotEmpty()) {
            MediaStoreObserver.setReloading(!CommonUtils.isAndroid11OrLater())
            if (CommonUtils.isAndroid11OrLater()) {
                mUpdatedMediaItems.reverse()
            }
            val size = mUpdatedMediaItems.size
            listener?.onProgress(size)
            insertedItems.clear()
            try {
                for (i in 0 until size) {
                    val item = mUpdatedMediaItems[i]
                    moveItemToAlbumDir(item, mAlbumName)
                    listener?.onStep(i)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                if (insertedItems.size > 0) {
                    dataSource.notifyMediaChanged(insertedItems)
                }
                listener?.onComplete()
            }
            if (!CommonUtils.isAndroid11OrLater()) {
                MediaStoreObserver.setReloading(false)
            }
        }
    }

    fun moveItemToAlbumDir(item: MediaItem, albumName: String) {
        val mediaPath = item.getPath()
        if (mediaPath != null) {
            val srcFile = File(mediaPath)
            // The album folder is not created or checked here, so it must be writable for the copy
            // to succeed.
            var dstPath =
                CommonUtils.picturesDir + File.separator + albumName + File.separator + item.getDisplayName()
            var destFile = File(dstPath)
            if (destFile.exists()) {
                val fileName = item.getDisplayName()
                var index = 1
                do {
                    dstPath =
                        CommonUtils.picturesDir + File.separator + albumName + File.separator + FilenameUtils.getBaseName(
                            fileName
                        ) + "(" + index + ")." + FilenameUtils.getExtension(
                            fileName
                        )
                    destFile = File(dstPath)
                    index++
                } while (destFile.exists())
            }
            copyAndInsertMedia(item, destFile, srcFile, dstPath)
        }
    }
}
