/*
 * Copies media files into the MediaStore and maps file paths onto the public directories it knows.
 * insertImage and insertVideo strip the source row's id and bucket, set the relative path, insert
 * a row, then stream the file into it through copyStreamToUri, deleting the row if the copy fails.
 * getRelativeDir and isInPublicDirectory walk up the parent directories and compare each against
 * the paths held by CommonUtils, so the screenshot and camera matches depend on
 * CommonUtils.initPaths having run.
 */
package app.gallery.utils

import android.annotation.TargetApi
import android.content.ContentResolver
import android.content.ContentValues
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import java.io.Closeable
import java.io.File
import java.io.FileNotFoundException
import java.io.InputStream
import java.io.OutputStream

object FileHelper {

    /**
     * 关闭 Closeable 资源，异常时忽略。
     */
    fun closeQuietly(closeable: Closeable?) {
        try {
            closeable?.close()
        } catch (_: Exception) {
            // ignore
        }
    }

    /**
     * 根据文件路径获取相对目录（用于 MediaStore）。
     */
    fun getRelativeDir(file: File, subDir: String = "", isAPlus: Boolean = false): String? {
        // Builds the path from the parent upward: for .../DCIM/Camera/Trip/a.jpg the parent
        // .../Camera/Trip matches nothing, so "/Trip" is prepended to subDir, and the recursive
        // call on that folder matches the camera directory, giving DCIM/Camera/Trip; running past
        // the root gives null.
        val parentFile = file.parent
        val relativeDir: String? = when {
            parentFile == CommonUtils.dcimDir -> "${Environment.DIRECTORY_DCIM}$subDir"
            parentFile == CommonUtils.cameraDir -> "${Environment.DIRECTORY_DCIM}/Camera$subDir"
            parentFile == CommonUtils.screenshotsPath -> "${Environment.DIRECTORY_DCIM}/Screenshots$subDir"
            parentFile == CommonUtils.picturesDir -> "${Environment.DIRECTORY_PICTURES}$subDir"
            // Under the movies directory, isAPlus switches the relative root to Pictures.
            parentFile == CommonUtils.moviesDir -> {
                if (isAPlus) {
                    "${Environment.DIRECTORY_PICTURES}$subDir"
                } else {
                    "${Environment.DIRECTORY_MOVIES}$subDir"
                }
            }

            else -> {
                val parent = file.parent
                if (parent != null) {
                    // The folder piece keeps its leading separator, such as "/Trip", so the pieces
                    // join without adding one.
                    val folder = parent.substring(parent.lastIndexOf(File.separator))
                    getRelativeDir(File(parent), "$folder$subDir", isAPlus)
                } else {
                    null
                }
            }
        }
        return relativeDir
    }

    @TargetApi(Build.VERSION_CODES.R)
    fun insertImage(
        contentResolver: ContentResolver,
        sourcePath: String,
        dstPath: String,
        contentValues: ContentValues
    ): Uri? {
        // Changes the caller's ContentValues: the copied _ID and BUCKET_ID are removed so the
        // inserted row does not carry the source row's values.
        contentValues.remove(MediaStore.Images.Media._ID)
        contentValues.remove(MediaStore.Images.Media.BUCKET_ID)
        contentValues.put(MediaStore.Images.Media.RELATIVE_PATH, dstPath)

        val source = File(sourcePath)
        if (!source.exists()) {
            return null
        }

        // insert may return null; copyStreamToUri then closes the stream and returns false.
        val dstUri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
        try {
            // source.inputStream() can throw FileNotFoundException, which is caught here before
            // the row cleanup below.
            if (copyStreamToUri(contentResolver, dstUri, source.inputStream())) {
                return dstUri
            }
        } catch (fe: FileNotFoundException) {
            LogUtils.logError("insertImage2MediaStore", "FileNotFoundException  ${fe.message}")
        }
        // Removes the row that was inserted but not filled, so a failed copy leaves no empty
        // entry.
        if (dstUri != null) {
            contentResolver.delete(dstUri, null, null)
        }
        return null
    }

    /**
     * Same steps as insertImage, but the row goes into the Video collection.
     */
    @TargetApi(Build.VERSION_CODES.R)
    fun insertVideo(
        contentResolver: ContentResolver,
        sourcePath: String,
        dstPath: String,
        contentValues: ContentValues
    ): Uri? {
        contentValues.remove(MediaStore.Images.Media._ID)
        contentValues.remove(MediaStore.Images.Media.BUCKET_ID)
        contentValues.put(MediaStore.Images.Media.RELATIVE_PATH, dstPath)

        val source = File(sourcePath)
        if (!source.exists()) {
            return null
        }

        val dstUri = contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues)
        try {
            if (copyStreamToUri(contentResolver, dstUri, source.inputStream())) {
                return dstUri
            }
        } catch (fe: FileNotFoundException) {
            LogUtils.logError("insertVideo2MediaStore", "FileNotFoundException  ${fe.message}")
        }
        if (dstUri != null) {
            contentResolver.delete(dstUri, null, null)
        }
        return null
    }

    /**
     * Walks up the path until it equals a known public directory; the movies directory ends the
     * walk with true only when isAPlus is set, otherwise with false, and passing the root gives
     * false.
     */
    fun isInPublicDirectory(file: File, isAPlus: Boolean, subDir: String = ""): Boolean {
        val path = file.path
        if (path == CommonUtils.dcimDir ||
            path == CommonUtils.cameraDir ||
            path == CommonUtils.screenshotsPath ||
            path == CommonUtils.picturesDir
        ) {
            return true
        }
        if (path == CommonUtils.moviesDir) {
            if (isAPlus) {
                return true
            }
            return false
        }
        val parentPath = file.parent
        return if (parentPath != null) {
            isInPublicDirectory(File(parentPath), isAPlus, subDir)
        } else {
            false
        }
    }

    /**
     * Both streams are closed in every case, the early returns included, since the finally block
     * runs for them too; true means the whole input was copied.
     */
    fun copyStreamToUri(
        contentResolver: ContentResolver,
        uri: Uri?,
        inputStream: InputStream?
    ): Boolean {
        if (uri == null || inputStream == null) {
            closeQuietly(inputStream)
            return false
        }
        var outputStream: OutputStream? = null
        return try {
            outputStream = contentResolver.openOutputStream(uri)
                ?: return false
            // Copies in 1 KB chunks until read returns -1 at the end of the stream.
            val buffer = ByteArray(1024)
            while (true) {
                val byteCount = inputStream.read(buffer)
                if (byteCount == -1) {
                    break
                }
                outputStream.write(buffer, 0, byteCount)
            }
            true
        } catch (e2: Exception) {
            e2.printStackTrace()
            false
        } finally {
            closeQuietly(inputStream)
            closeQuietly(outputStream)
        }
    }
}
