/*
 * Moves images and videos to another directory by copying each file to a free path, registering
 * the copy with the MediaStore, updating the app's own media and featured records, and then
 * deleting the original. The three batch methods each clear the shared result lists, set
 * MediaStoreObserver reloading only before Android 11, walk the items while reporting progress,
 * and hand each item to a per-item method. Each per-item method picks a target name that does not
 * exist yet and calls importFile. importFile takes one of two paths: on Android 11 and later, when
 * the move is not an album change, it inserts a MediaStore row with RELATIVE_PATH and streams the
 * bytes into it. Otherwise it copies the file on disk and inserts or updates a row built from the
 * item's ContentValues.
 */
package app.gallery.process

import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.database.sqlite.SQLiteConstraintException
import android.os.Build
import android.provider.MediaStore
import app.gallery.utils.CommonUtils
import app.gallery.utils.FileHelper
import app.media.dao.MediaDao
import com.fenvaro.photos.gallery.data.ProgressCallback
import com.fenvaro.photos.gallery.data.bean.AlbumItem
import com.fenvaro.photos.gallery.data.bean.FeaturedImageItem
import com.fenvaro.photos.gallery.data.bean.FeaturedVideoItem
import com.fenvaro.photos.gallery.data.bean.ImageItem
import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.fenvaro.photos.gallery.data.bean.VideoItem
import com.fenvaro.photos.gallery.data.store.MediaStoreObserver
import org.apache.commons.io.FileUtils
import org.apache.commons.io.FilenameUtils
import java.io.File
import java.io.IOException
import java.nio.file.Files

/**
 * Works through MediaDao for the app's own records and through the ContentResolver for MediaStore
 * rows, file streams and deletes; one instance keeps its results between calls in the two lists
 * below.
 */
class MediaMover2(private val mAppMediaDao: MediaDao, private val mContentResolver: ContentResolver) {
    /**
     * Original items whose move finished; it is cleared at the start of every batch method and
     * returned first by the album variants.
     */
    private val removedItems = mutableListOf<MediaItem>()
    /**
     * New items produced by finished moves; same-bucket album moves add the unchanged item here
     * and to removedItems.
     */
    private val movedItems = mutableListOf<MediaItem>()
    private fun importFile(
        file: File?,
        mediaItem: MediaItem,
        newPath: String,
        isAlbumChange: Boolean = false
    ) {
        // An item without a path is skipped, so it appears in neither result list.
        val oldPath = mediaItem.path ?: return
        val absoluteFile = File(oldPath)
        if (file != null) {
            // Resolve the stored media item and the featured entry that belongs to it
            val oldItem: MediaItem?
            val featuredItem: MediaItem?
            when (mediaItem) {
                is FeaturedImageItem -> {
                    oldItem = mAppMediaDao.getImageById(mediaItem.id)
                    featuredItem = mediaItem
                }
                is FeaturedVideoItem -> {
                    oldItem = mAppMediaDao.getVideoById(mediaItem.id)
                    featuredItem = mediaItem
                }
                else -> {
                    oldItem = mediaItem
                    featuredItem = when (mediaItem) {
                        is ImageItem -> mAppMediaDao.getFeaturedImageByIntId(mediaItem.id)
                        is VideoItem -> mAppMediaDao.getFeaturedVideoById(mediaItem.id)
                        else -> null
                    }
                }
            }
            // If the DAO has no stored row, nothing is copied or recorded for this item.
            if (oldItem != null) {
                // Changes go onto a copy, so oldItem keeps the source values for the deletes and
                // DAO calls below.
                val i = oldItem.copy()
                i.bucketDisplayName = file.parentFile?.name
                i.displayName = file.name
                i.setPath(newPath)
                val cv = i.toContentValues()
                // The new row must get a provider-assigned id, and the bucket is read back from
                // the provider afterwards.
                cv.remove(MediaStore.MediaColumns._ID)
                cv.remove(MediaStore.Images.ImageColumns.BUCKET_ID)
                // For an album change on Android 11 and later, the direct file-copy branch below
                // is used instead.
                if (CommonUtils.isAndroid11OrLater() && !isAlbumChange) {
                    val contentValues = ContentValues()
                    val isImage = i is ImageItem
                    // This relative directory becomes RELATIVE_PATH; if it is null or the item is
                    // neither image nor video, no row is inserted and the item is not recorded.
                    val relativeDir = FileHelper.getRelativeDir(file, isAPlus = isImage)
                    when {
                        isImage -> {
                            contentValues.put(MediaStore.Images.Media.DATE_TAKEN, i.dateTaken)
                            contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, i.displayName)
                            contentValues.put(MediaStore.Images.Media.TITLE, i.title)
                        }
                        i is VideoItem -> {
                            contentValues.put(MediaStore.Video.Media.DATE_TAKEN, i.dateTaken)
                            contentValues.put(MediaStore.Video.Media.DISPLAY_NAME, i.displayName)
                            contentValues.put(MediaStore.Video.Media.TITLE, i.title)
                        }
                    }
                    if (relativeDir != null && (isImage || i is VideoItem)) {
                        contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, relativeDir)
                        // The insert creates an empty MediaStore entry, and the bytes are then
                        // read from the old item's content URI and written into it.
                        val uri = mContentResolver.insert(if (isImage) MediaStore.Images.Media.EXTERNAL_CONTENT_URI else MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues)
                        if (uri != null) {
                            // write file to the uri
                            mContentResolver.openInputStream(i.contentUri).use { inputStream ->
                                val success = FileHelper.copyStreamToUri(mContentResolver, uri, inputStream)
                                // A failed copy removes the just-inserted row so no empty entry is
                                // left behind.
                                if (!success) mContentResolver.delete(uri, null, null)
                                if (success) {
                                    val projection: Array<String> = if (isImage) ImageItem.getImageQueryProjection() else VideoItem.getQueryProjection()
                                    val cursor = mContentResolver.query(uri, projection, null, null, null)
                                    if (cursor != null) cursor.use {
                                        // On a fresh cursor both moveToFirst and moveToNext land
                                        // on the first row, so the two cases read the same row.
                                        if (if (isImage) cursor.moveToFirst() else cursor.moveToNext()) {
                                            if (isImage) {
                                                // The stored old row goes through insertImage, and
                                                // then the row read back from the provider goes
                                                // through replaceImage, carrying over favorite and
                                                // label from the copy.
                                                mAppMediaDao.insertImage(oldItem as ImageItem)
                                                val newImageItem = ImageItem.fromCursor(cursor)
                                                if (newImageItem != null) {
                                                    newImageItem.isFavorite = i.isFavorite
                                                    newImageItem.label = i.label
                                                    mAppMediaDao.replaceImage(newImageItem)

                                                    // Delete the old image
                                                    mContentResolver.delete(oldItem.contentUri, null)

                                                    // Items are recorded only after the new row is
                                                    // written and the old MediaStore entry is deleted.
                                                    movedItems.add(newImageItem)
                                                    removedItems.add(oldItem)

                                                    // The old featured entry is deleted, and a new
                                                    // one is made only when the moved item's year still
                                                    // matches the featured year.
                                                    if (featuredItem is FeaturedImageItem) {
                                                        mAppMediaDao.insertFeaturedImage(featuredItem)
                                                        val year = featuredItem.featuredYear
                                                        // For example, a featured year of 2019 and a moved
                                                        // item from 2019 yield a new featured entry with
                                                        // year 2019; if the moved item's year is 2020, no
                                                        // new entry is written.
                                                        if (year == newImageItem.year) {
                                                            val newFeaturedImageItem =
                                                                FeaturedImageItem(newImageItem)
                                                            newFeaturedImageItem.featuredYear =
                                                                year
                                                            mAppMediaDao.replaceFeaturedImage(
                                                                newFeaturedImageItem
                                                            )
                                                        }
                                                    }
                                                }
                                            } else if (i is VideoItem) {
                                                // Unlike the image branch, the new video is parsed
                                                // before the old row is passed to insertVideo, so a
                                                // null parse leaves the DAO untouched.
                                                val newVideoItem = VideoItem.fromCursor(cursor)
                                                if (newVideoItem != null) {
                                                    newVideoItem.isFavorite = i.isFavorite
                                                    newVideoItem.label = i.label
                                                    mAppMediaDao.insertVideo(oldItem as VideoItem)
                                                    mAppMediaDao.replaceVideo(newVideoItem)
                                                    mContentResolver.delete(oldItem.contentUri, null)
                                                    movedItems.add(newVideoItem)
                                                    removedItems.add(oldItem)
                                                    if (featuredItem is FeaturedVideoItem) {
                                                        mAppMediaDao.insertFeaturedVideo(featuredItem)
                                                        val year = featuredItem.featuredYear
                                                        if (year == newVideoItem.year) {
                                                            val newFeaturedVideoItem =
                                                                FeaturedVideoItem(newVideoItem)
                                                            newFeaturedVideoItem.featuredYear =
                                                                year
                                                            mAppMediaDao.replaceFeaturedVideo(
                                                                newFeaturedVideoItem
                                                            )
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else {
                    try {
                        // Files.copy without options throws if the target exists, and that is an
                        // IOException, so FileUtils.copyFile (which overwrites) is the fallback;
                        // the same copy is used directly before Android R.
                        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
                            try {
                                Files.copy(absoluteFile.toPath(), file.toPath())
                            } catch (e: IOException) {
                                FileUtils.copyFile(absoluteFile, file)
                            }
                        } else {
                            FileUtils.copyFile(absoluteFile, file)
                        }

                        // cv carries the new path set on the copy, so the provider registers the
                        // freshly copied file.
                        val idUri =
                            mContentResolver.insert(
                                i.baseContentUri,
                                cv
                            )
                        if (idUri != null) {
                            // parseId returns a long; it is narrowed to Int to match the item's id
                            // field.
                            val itemId = ContentUris.parseId(idUri).toInt()
                            i.id = itemId
                            val uri = i.contentUri!!
                            // The provider assigns the bucket id from the new location, so it is
                            // queried back instead of kept from the old item.
                            val cursor = mContentResolver.query(
                                uri,
                                arrayOf(MediaStore.Files.FileColumns.BUCKET_ID),
                                null,
                                null,
                                null
                            )
                            if (cursor != null && cursor.moveToFirst()) {
                                i.bucketId =
                                    cursor.getInt(
                                        cursor.getColumnIndex(MediaStore.Files.FileColumns.BUCKET_ID)
                                    )
                                cursor.close()
                            }
                            // A new id means a new stored record: the old row goes through
                            // insertImage or insertVideo and the copy through the replace call. If
                            // the provider kept the same id, the record is updated in place.
                            if (itemId != oldItem.id) {
                                if (oldItem is ImageItem) {
                                    mAppMediaDao.insertImage(oldItem)
                                    mAppMediaDao.replaceImage(i as ImageItem)
                                } else if (oldItem is VideoItem) {
                                    mAppMediaDao.insertVideo(oldItem)
                                    mAppMediaDao.replaceVideo(i as VideoItem)
                                }
                            } else {
                                if (oldItem is ImageItem) {
                                    mAppMediaDao.updateImage(i as ImageItem)
                                } else if (oldItem is VideoItem) {
                                    mAppMediaDao.updateVideo(i as VideoItem)
                                }
                            }
                            movedItems.add(i)
                            removedItems.add(oldItem)
                            // The old MediaStore entry is removed first, and then the source file
                            // if it still exists on disk.
                            mContentResolver.delete(
                                oldItem.contentUri!!,
                                null,
                                null
                            )
                            if (absoluteFile.exists()) {
                                FileUtils.deleteQuietly(absoluteFile)
                            }
                        } else {
                            // When insert returns null, the existing row at the copy's content URI
                            // is updated with the new values instead.
                            try {
                                mContentResolver.update(i.contentUri!!, cv, null, null)
                                val uri = i.contentUri!!
                                val cursor = mContentResolver.query(
                                    uri,
                                    arrayOf(MediaStore.Files.FileColumns.BUCKET_ID),
                                    null,
                                    null,
                                    null
                                )
                                if (cursor != null && cursor.moveToFirst()) {
                                    i.bucketId =
                                        cursor.getInt(
                                            cursor.getColumnIndex(MediaStore.Files.FileColumns.BUCKET_ID)
                                        )
                                    cursor.close()
                                }
                                if (oldItem is ImageItem) {
                                    mAppMediaDao.updateImage(i as ImageItem)
                                } else if (oldItem is VideoItem) {
                                    mAppMediaDao.updateVideo(i as VideoItem)
                                }
                                movedItems.add(i)
                                removedItems.add(oldItem)
                            } catch (e: SQLiteConstraintException) {
                                e.printStackTrace()
                            }
                        }
                        // Replace the featured entry with one for the moved item
                        if (featuredItem is FeaturedImageItem) {
                            val featuredYear = featuredItem.featuredYear
                            val newFeaturedImageItem = FeaturedImageItem(i as ImageItem)
                            newFeaturedImageItem.featuredYear = featuredYear
                            mAppMediaDao.insertFeaturedImage(featuredItem)
                            mAppMediaDao.replaceFeaturedImage(newFeaturedImageItem)
                        } else if (featuredItem is FeaturedVideoItem) {
                            val featuredYear = featuredItem.featuredYear
                            val newFeaturedVideoItem = FeaturedVideoItem(i as VideoItem)
                            newFeaturedVideoItem.featuredYear = featuredYear
                            mAppMediaDao.insertFeaturedVideo(featuredItem)
                            mAppMediaDao.replaceFeaturedVideo(newFeaturedVideoItem)
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                        if (file.exists()) {
                            FileUtils.deleteQuietly(file)
                        }
                    }
                }
            }
        }
    }

    /**
     * Moves every item into mAlbumPath and returns the items created, in processing order.
     */
    fun moveItems(
        mUpdatedMediaItems: List<MediaItem>,
        mAlbumPath: String,
        onProgress: ProgressCallback?,
        isAlbumChange: Boolean = false
    ): List<MediaItem> {
        movedItems.clear()
        removedItems.clear()
        if (mUpdatedMediaItems.isNotEmpty()) {
            // Before Android 11 the observer is told to reload during the batch and reset
            // afterwards; on Android 11 and later it is set to false.
            MediaStoreObserver.setReloading(!CommonUtils.isAndroid11OrLater())
            if (CommonUtils.isAndroid11OrLater()) {
                (mUpdatedMediaItems as MutableList<MediaItem>).reverse()
            }
            val itemsSize = mUpdatedMediaItems.size
            // Progress reports the total first, then the zero-based index after each item, and
            // onComplete runs in finally even when an item throws.
            onProgress?.onProgress(itemsSize)
            // An exception stops the remaining items but keeps the results gathered so far.
            try {
                for (i in 0 until itemsSize) {
                    moveItem(mUpdatedMediaItems[i], mAlbumPath, isAlbumChange)
                    onProgress?.onStep(i)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                onProgress?.onComplete()
            }
            if (!CommonUtils.isAndroid11OrLater()) {
                MediaStoreObserver.setReloading(false)
            }
        }
        // The returned list is the instance's own field, so the next batch call on this instance
        // clears it.
        return movedItems
    }

    /**
     * Picks a name in pathToDirectory that does not exist yet and imports the item under it.
     */
    fun moveItem(item: MediaItem, pathToDirectory: String, isAlbumChange: Boolean = false) {
        var newPath = "$pathToDirectory${File.separator}${item.displayName}"
        var file = File(newPath)
        // The counter grows until a free name is found: if photo.jpg exists, photo(1).jpg is tried
        // next, then photo(2).jpg.
        var count = 1// Start a counter for appending to filename
        if (file.exists()) {
            val displayName = item.displayName
            do {
                newPath = "$pathToDirectory${File.separator}${FilenameUtils.getBaseName(displayName)}(${count++})." +
                        FilenameUtils.getExtension(displayName)
                file = File(newPath)
            } while (file.exists())
        }
        importFile(file, item, newPath, isAlbumChange)
    }

    /**
     * Same flow as moveItems, but the target is an existing album and the album-change flag is
     * never passed.
     */
    fun moveItemsToAlbum(mUpdatedMediaItems: List<MediaItem>, mAlbumItem: AlbumItem, onProgress: ProgressCallback?): MutableList<MutableList<MediaItem>> {
        movedItems.clear()
        removedItems.clear()
        if (mUpdatedMediaItems.isNotEmpty()) {
            MediaStoreObserver.setReloading(!CommonUtils.isAndroid11OrLater())
            if (CommonUtils.isAndroid11OrLater()) {
                (mUpdatedMediaItems as MutableList<MediaItem>).reverse()
            }
            val itemsSize = mUpdatedMediaItems.size
            onProgress?.onProgress(itemsSize)
            try {
                for (i in 0 until itemsSize) {
                    moveItemToAlbum(mUpdatedMediaItems[i], mAlbumItem)
                    onProgress?.onStep(i)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                onProgress?.onComplete()
            }
        }
        // This reset runs even for an empty list, unlike in the other two batch methods.
        if (!CommonUtils.isAndroid11OrLater()) {
            MediaStoreObserver.setReloading(false)
        }
        // The removed list comes first and the moved list second.
        return mutableListOf(removedItems, movedItems)
    }

    fun moveItemToAlbum(item: MediaItem, album: AlbumItem) {
        // An item already in the album's bucket is not copied; it is reported in both lists
        // unchanged.
        if (album.bucketId == item.bucketId) {
            movedItems.add(item)
            removedItems.add(item)
            return
        }
        // Naming follows the same counter scheme as moveItem, under the album's path.
        var newPath = "${album.path}${File.separator}${item.displayName}"
        var file = File(newPath)
        var count = 1// Start a counter for appending to filename
        if (file.exists()) {
            val displayName = item.displayName
            do {
                newPath =
                    "${album.path}${File.separator}${FilenameUtils.getBaseName(displayName)}(${count++})." +
                    FilenameUtils.getExtension(displayName)
                file = File(newPath)
            } while (file.exists())
        }
        importFile(file, item, newPath)
    }

    /**
     * Same flow as moveItemsToAlbum, but the album is given by name under the pictures directory.
     */
    fun moveItemsToAlbumName(mUpdatedMediaItems: List<MediaItem>, mAlbumName: String, onProgress: ProgressCallback?): MutableList<MutableList<MediaItem>> {
        movedItems.clear()
        removedItems.clear()
        if (mUpdatedMediaItems.isNotEmpty()) {
            MediaStoreObserver.setReloading(!CommonUtils.isAndroid11OrLater())
            if (CommonUtils.isAndroid11OrLater()) {
                (mUpdatedMediaItems as MutableList<MediaItem>).reverse()
            }
            val itemsSize = mUpdatedMediaItems.size
            onProgress?.onProgress(itemsSize)
            try {
                for (i in 0 until itemsSize) {
                    moveItemToAlbumName(mUpdatedMediaItems[i], mAlbumName)
                    onProgress?.onStep(i)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                onProgress?.onComplete()
            }
            if (!CommonUtils.isAndroid11OrLater()) {
                MediaStoreObserver.setReloading(false)
            }
        }
        return mutableListOf(removedItems, movedItems)
    }

    fun moveItemToAlbumName(item: MediaItem, albumName: String) {
        // The target folder is CommonUtils.picturesDir joined with albumName, and the per-item
        // steps below run no bucket check.
        var newPath =
            "${CommonUtils.picturesDir}${File.separator}$albumName${File.separator}${item.displayName}"
        var file = File(newPath)
        var count = 1// Start a counter for appending to filename
        if (file.exists()) {
            val displayName = item.displayName
            // Suffixes count up from 1 until the name is free, as in moveItem.
            do {
                newPath =
                    "${CommonUtils.picturesDir}${File.separator}$albumName${File.separator}${FilenameUtils.getBaseName(displayName)}(${count++})." +
                            FilenameUtils.getExtension(displayName)
                file = File(newPath)
            } while (file.exists())
        }
        importFile(file, item, newPath)
    }

}
