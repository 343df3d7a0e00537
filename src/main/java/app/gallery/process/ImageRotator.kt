/*
 * Rotates a stored image by 90 degrees in place on devices older than Android 11 and keeps the
 * app's database and the media store in step. rotateImage resolves both the local image row and
 * its featured copy, decodes and rotates the bitmap, and writes it back in a format picked from
 * the MIME type. It then updates both DAO rows and starts a media scan of the file. The scan
 * callback clears the MediaStoreObserver reloading flag and writes the item's stored DATE_TAKEN
 * back onto the scanned row.
 */
package app.gallery.process

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.MediaScannerConnection
import android.net.Uri
import android.provider.MediaStore
import android.text.TextUtils
import app.gallery.utils.CommonUtils
import app.media.dao.MediaDao
import com.fenvaro.photos.gallery.data.bean.FeaturedImageItem
import com.fenvaro.photos.gallery.data.bean.ImageItem
import com.fenvaro.photos.gallery.data.store.MediaStoreObserver
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

class ImageRotator(
    private val mAppMediaDao: MediaDao,
    private val mContentResolver: ContentResolver,
) {

    /**
     * Maps a MIME type to an encoder: "image/png" and "image/webp" get their own formats, and
     * null, "image/jpeg" or any other type fall back to JPEG.
     */
    private fun compressFormatOf(mimeType: String?): Bitmap.CompressFormat? {
        var format: Bitmap.CompressFormat? = Bitmap.CompressFormat.JPEG
        if (mimeType != null && !TextUtils.equals(mimeType, "image/jpeg")) {
            if (TextUtils.equals(mimeType, "image/png")) {
                format = Bitmap.CompressFormat.PNG
            } else if (TextUtils.equals(mimeType, "image/webp")) {
                format = Bitmap.CompressFormat.WEBP
            }
        }
        return format
    }

    /**
     * A featured item is paired with its local row by id, while a plain image looks up its
     * featured copy; without a local row nothing happens.
     */
    fun rotateImage(context: Context, imageItem: ImageItem) {
        var featuredItem: FeaturedImageItem? = null
        val localItem: ImageItem?
        if (imageItem is FeaturedImageItem) {
            featuredItem = imageItem
            localItem = mAppMediaDao.getImageById(imageItem.id)
        } else {
            localItem = imageItem
            featuredItem = mAppMediaDao.getFeaturedImageByIntId(imageItem.id)
        }
        if (localItem == null) {
            return
        }
        // On Android 11 or later the method returns here, so the file on disk is left unrotated.
        if (CommonUtils.isAndroid11OrLater()) return
        // Old Way: Rotate Bitmap
        val path = localItem.path ?: return
        val modifiedPhotoFile = File(path)
        if (!modifiedPhotoFile
                .exists()
        ) return
        var modifiedBitmap: Bitmap
        try {
            // Any failure while decoding or rotating, including a null bitmap from an unreadable
            // file, returns before the file is opened for writing, leaving it unchanged.
            modifiedBitmap = FileInputStream(modifiedPhotoFile).use { fis ->
                val bitmap = BitmapFactory.decodeStream(fis)
                val matrix = Matrix()
                // A positive angle in Android's screen coordinates turns the image a quarter turn
                // clockwise.
                matrix.setRotate(90f)
                Bitmap.createBitmap(
                    bitmap, 0, 0, bitmap.width, bitmap.height,
                    matrix, true
                )
            }
        } catch (e: Exception) {
            return
        }
        try {
            // The rotated bitmap overwrites the original file at the same path, with quality fixed
            // at 100.
            FileOutputStream(modifiedPhotoFile).use { out ->
                val compressFormat = compressFormatOf(imageItem.mimeType)
                if (compressFormat != null) {
                    modifiedBitmap.compress(compressFormat, 100, out)
                    // PNG is a lossless format, the compression factor (100) is ignored
                }
            }
            mAppMediaDao.updateImage(localItem)
            if (featuredItem != null) {
                mAppMediaDao.updateFeaturedImage(featuredItem)
            }
            // The flag is raised before scanning and lowered in updateDateTaken once the scan
            // completes.
            MediaStoreObserver.setReloading(true)
            // The scan runs asynchronously; the reloading flag stays raised until its callback
            // runs.
            MediaScannerConnection.scanFile(context, arrayOf(path), null
            ) { scannedPath, uri ->
                onScanCompleted(localItem, this, scannedPath, uri)
            }

        } catch (e: Exception) {
            return
        }

    }

    companion object {
        private fun onScanCompleted(item: ImageItem, self: ImageRotator, path: String?, uri: Uri?) {
            updateDateTaken(item, self, path, uri)
        }

        /**
         * The rewrite of DATE_TAKEN is skipped when the scan reports no URI, but the reloading
         * flag is cleared either way.
         */
        private fun updateDateTaken(originImage: ImageItem, self: ImageRotator, path: String?, uri: Uri?) {
            MediaStoreObserver.setReloading(false)
            if (uri != null) {
                val newValues = ContentValues()
                // Writes back the date taken held by the item resolved before rotation, so the
                // scanned row keeps that value.
                newValues.put(MediaStore.Images.Media.DATE_TAKEN, originImage.dateTaken)
                self.mContentResolver.update(uri, newValues, null, null)
            }
        }
    }
}
