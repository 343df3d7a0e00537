/*
 * Copies a cached image item's raw file into a public gallery folder, registers the copy with the
 * media store, and then reports through the optional callback whether the copy went through.
 * saveItem picks the target folder, resets the shared saved flag and dispatches on the item type.
 * saveImage decodes the file only to check it and to get its size. It then passes a second stream
 * either to the pending-insert path on Android 11 or later, or to the direct file-write path. Both
 * paths take their column values from buildValues, write JPEGs through ExifWriter and copy other
 * types byte for byte.
 */
package media.saver

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import app.gallery.utils.CommonUtils
import com.fenvaro.photos.gallery.data.PrepareFinishCallback
import com.fenvaro.photos.gallery.data.bean.CacheImageItem
import com.fenvaro.photos.gallery.data.bean.CacheVideoItem
import com.fenvaro.photos.gallery.data.bean.MediaItem
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.TimeZone
import org.apache.commons.io.FilenameUtils
import com.fenvaro.lib.camera.exiflibrary.ExifWriter

/**
 * Function: 用于将 MediaItem 存为图片。
 */
class MediaSaver(
    val mContext: Context,
    val mContentResolver: ContentResolver,
    val listener: PrepareFinishCallback?
) {

    /**
     * Set only by saveImage, after a write ends without an IOException or
     * IllegalArgumentException; saveItem clears it before each dispatch so an earlier success
     * cannot carry into the next call.
     */
    private var saved = false

    fun saveItem(
        mediaItem: MediaItem,
        path: String? = null
    ) {
        // With no path given, the target is a Gallery folder inside the public DCIM directory.
        val directory = path ?: "${Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_DCIM)}${File.separator}Gallery"
        saved = false
        // Items of any other type never set saved, so the callback then gets onPrepare.
        when (mediaItem) {
            is CacheImageItem -> saveImage(mediaItem, directory)
            is CacheVideoItem -> saveVideo(mediaItem, directory)
        }
        // onFinish is called on success and onPrepare otherwise; with a null listener nothing is
        // reported.
        if(saved) listener?.onFinish() else listener?.onPrepare()
    }

    private fun saveVideo(item: CacheVideoItem, directory: String) {

    }

    /**
     * A null rawPath, a missing file, or a file BitmapFactory cannot decode ends the method
     * quietly, with saved still false.
     */
    private fun saveImage(item: CacheImageItem, directory: String) {
        val path = item.rawPath
        if (path != null) {
            val file = File(path)
            if (file.exists()) {
                // This first stream is only for decoding and is closed at once; the copy later
                // needs a fresh stream that starts at the beginning of the file.
                val inputStream = FileInputStream(file)
                val bitmap = BitmapFactory.decodeStream(inputStream)
                inputStream.close()
                if (bitmap == null) return
                val insertInputStream = FileInputStream(file)

                // The copy keeps the source file name, e.g. a raw path ending in IMG_1.png becomes
                // <directory>/IMG_1.png.
                val newName = FilenameUtils.getName(path)
                val newPath = "${directory}${File.separator}${newName}"

                try {
                    val uri: Uri? = if (CommonUtils.isAndroid11OrLater()) {
                        // An undecodable file returned above, so the bitmap is not null here.
                        insertPendingImage(newPath, item.mimeType, bitmap!!, insertInputStream)
                    } else {
                        saveToFile(newPath, item.mimeType, bitmap!!, insertInputStream)
                    }
                    // A null Uri means no media-store row was created, so the system scanner is
                    // asked to index the path instead.
                    if(uri == null){
                        MediaScannerConnection.scanFile(
                            mContext, arrayOf(newPath), arrayOf(item.mimeType), null
                        )
                    }
                    // Reached even when the Uri was null, as long as nothing threw.
                    saved = true
                } catch (e: IOException) {
                    // 保存失败，可忽略
                } catch (e: IllegalArgumentException) {
                    // 保存失败，可忽略
                } finally {
                    insertInputStream.close()
                }
            }
        }
    }

    /**
     * Inserts a row flagged IS_PENDING first, writes the bytes through that row's file descriptor,
     * and clears the flag only afterwards. A null insert result skips the also block, so the
     * method returns null.
     */
    @Throws(IOException::class)
    private fun insertPendingImage(
        path: String,
        mimeType: String?,
        bitmap: Bitmap,
        stream: InputStream
    ): Uri? = buildValues(bitmap, path, mimeType).run {
        put(MediaStore.Images.Media.IS_PENDING, 1)
        // Built from the target's parent folder name only, e.g. a path .../DCIM/Gallery/x.jpg
        // gives DCIM/Gallery; this put replaces the RELATIVE_PATH that buildValues set.
        var relPath = Environment.DIRECTORY_DCIM
        val f = File(path)
        f.parentFile?.let {
            relPath = "${relPath}${File.separator}${f.parentFile!!.name}"
        }
        put(MediaStore.Images.Media.RELATIVE_PATH, relPath)
        mContentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, this)
    }?.also { uri ->
        val pfd = mContentResolver.openFileDescriptor(uri, "w", null)
            ?: throw IOException("OpenFileDescriptor failed")
        val out = FileOutputStream(pfd.fileDescriptor)
        try {

        // JPEGs are written from the decoded bitmap through ExifWriter with a DATE_TIME stamp for
        // now in the default time zone; other types are copied from the input stream unchanged.
        if (TextUtils.equals(mimeType, JPEG_MIME_TYPE)) {
            val exifWriter = ExifWriter()
            exifWriter.addDateTimeStampTag(
                ExifWriter.TAG_DATE_TIME,
                System.currentTimeMillis(),
                TimeZone.getDefault()
            )
            exifWriter.writeExif(bitmap, out)
        } else {
            stream.copyTo(out)
        }
        } catch (e: Exception) {
            // On any write failure the unfinished row is deleted and the exception is rethrown;
            // saveImage swallows only IOException and IllegalArgumentException.
            mContentResolver.delete(uri, null, null)
            throw e
        } finally {
            out.close()
            pfd.close()
        }

        // Clearing IS_PENDING last lets other apps see the image only once it is complete.
        ContentValues().run {
            put(MediaStore.Images.Media.IS_PENDING, 0)
            mContentResolver.update(uri, this, null, null)
        }
    }

    /**
     * Width and height come from the decoded bitmap. DISPLAY_NAME is the file name with its
     * extension and TITLE is the name without it, e.g. IMG_1.png gives IMG_1. MIME_TYPE is left
     * out when null.
     */
    private fun buildValues(bitmap: Bitmap, path: String, mimeType: String?) = ContentValues().apply {
        put(MediaStore.Images.Media.WIDTH, bitmap.width)
        put(MediaStore.Images.Media.HEIGHT, bitmap.height)
        put(MediaStore.Images.Media.DISPLAY_NAME, FilenameUtils.getName(path))
        put(MediaStore.Images.Media.TITLE, FilenameUtils.getBaseName(path))
        // On Android 11 or later this holds the full path until insertPendingImage overwrites it;
        // saveToFile runs only below Android 11, so it never gets this column.
        if(CommonUtils.isAndroid11OrLater()){
            put(
                MediaStore.Images.Media.RELATIVE_PATH,
                path
            )
        }
        mimeType?.let {
            put(MediaStore.Images.Media.MIME_TYPE, it)
        }
    }

    /**
     * Writes the file directly at path, then inserts a media-store row that describes it and
     * returns that row's Uri, or null when the file could not be created.
     */
    @Throws(IOException::class)
    private fun saveToFile(
        path: String,
        mimeType: String?,
        bitmap: Bitmap,
        stream: InputStream
    ): Uri? = File(path).run {
        // An existing file gives true and is overwritten. Otherwise createNewFile decides the
        // result once the parent exists or a single-level mkdir succeeds.
        val result = if (exists()) true else {
            val parent = parentFile
            if (parent == null || parent.exists() || parent.mkdir()) {
                createNewFile()
            } else {
                true
            }
        }

        // 写入图像文件
        if(result){
            // use closes the stream even when writing throws, and the IOException then reaches
            // saveImage.
            FileOutputStream(this).use { it.apply {
                if (TextUtils.equals(mimeType, JPEG_MIME_TYPE)) {
                    val exifWriter = ExifWriter()
                    exifWriter.addDateTimeStampTag(
                        ExifWriter.TAG_DATE_TIME,
                        System.currentTimeMillis(),
                        TimeZone.getDefault()
                    )
                    exifWriter.writeExif(bitmap, this)
                } else {
                    stream.copyTo(this)
                    flush()
                }
            } }
            val values = buildValues(bitmap, path, mimeType)
            mContentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        } else {
            null
        }
    }

    companion object {
        /**
         * Compared as an exact string with item.mimeType to choose the Exif path; any other value,
         * including null, gets a raw copy.
         */
        const val JPEG_MIME_TYPE = "image/jpeg"
    }
}
