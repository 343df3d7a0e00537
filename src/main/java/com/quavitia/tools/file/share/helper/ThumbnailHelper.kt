/*
 * Manages two folders under the app's external cache: one of JPEG thumbnails written from raw
 * bytes under timestamp names, and one of per-package PNG app icons. Each directory getter creates
 * its folder on demand. It returns null when the external cache is unavailable or the folder
 * cannot be created. Every save and lookup goes through those getters. A saved thumbnail's
 * absolute path is returned so it can later be passed to deleteThumbnail, and clear removes only
 * the JPEG files from the thumbnail folder, on the IO dispatcher.
 */
package com.quavitia.tools.file.share.helper

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.toBitmap
import com.quavitia.tools.file.share.util.log.logInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

object ThumbnailHelper {

    const val THUMBNAIL_DIR_NAME = "share_thumbnail"
    const val APP_ICON_DIR_NAME = "share_thumbnail_app_icon"
    const val PNG_SUFFIX = ".png"

    private val scope by lazy {
        CoroutineScope(SupervisorJob() + Dispatchers.IO)
    }

    suspend fun clear(context: Context) {
        withContext(Dispatchers.IO) {
            val dir = getThumbnailDir(context)
            dir?.also {
                logInfo("ThumbnailHelper clear ${dir.listFiles()?.size}")
                dir.listFiles()?.forEach {
                    // Checking isActive ends the loop once the calling coroutine is cancelled;
                    // only names ending in .jpeg are deleted, which matches what saveThumbnail
                    // writes.
                    if (isActive && it != null && it.absolutePath.endsWith(".jpeg")) {
                        deleteThumbnail(it.absolutePath)
                    }
                }
            }
        }
    }

    fun deleteThumbnail(thumbnailPath: String): Boolean {
        val file = File(thumbnailPath)
        // A missing file counts as deleted, so false comes back only when an existing file could
        // not be removed.
        if (file.exists()) {
            return file.delete()
        }
        return true
    }

    fun getPackageThumbnailFile(ctx: Context, packageName: String): File? {
        return getAppIconDir(ctx)?.let {
            File(it, "$packageName$PNG_SUFFIX")
        }
    }

    fun getAppIconDir(context: Context): File? {
        return context.externalCacheDir?.let {
            val file = File(it, APP_ICON_DIR_NAME)
            // An existing path is reused as it is; otherwise mkdirs creates it, and a failed
            // creation yields null.
            when {
                file.exists() -> {
                    file
                }
                file.mkdirs() -> {
                    file
                }
                else -> {
                    null
                }
            }
        }
    }

    fun getThumbnailDir(context: Context): File? {
        return context.externalCacheDir?.let {
            val file = File(it, THUMBNAIL_DIR_NAME)
            logInfo("getThumbnailPath File(cacheDir, thumbnailPath) = ${File(it, THUMBNAIL_DIR_NAME).absolutePath}")
            when {
                file.exists() -> {
                    file
                }
                file.mkdirs() -> {
                    file
                }
                else -> {
                    logInfo("File(cacheDir, thumbnailPath) = null")
                    null
                }
            }
        } ?: kotlin.run {
            logInfo("cacheDir = null")
            null
        }
    }

    /**
     * Looks for the package's PNG in the app-icon folder, not in the JPEG thumbnail folder.
     */
    fun hasThumbnail(ctx: Context, packageName: String): Boolean {
        val file = getPackageThumbnailFile(ctx, packageName)
        return file != null && file.exists()
    }

    fun saveAppIcon(ctx: Context, drawable: Drawable?, packageName: String) {
        getAppIconDir(ctx).also {
            if (it != null && drawable != null) {
                val thumbnailFile = File(it, "$packageName$PNG_SUFFIX")
                // An icon already saved for this package is kept rather than overwritten; nothing
                // happens when the folder or the drawable is null.
                if (thumbnailFile.exists() && thumbnailFile.isFile) {
                    return
                }
                thumbnailFile.createNewFile()
                BufferedOutputStream(FileOutputStream(thumbnailFile)).use { fos ->
                    drawable.toBitmap().also { bitmap ->
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
                        fos.flush()
                        fos.close()
                    }
                }
            }
        }
    }

    @Throws(IOException::class)
    fun saveThumbnail(ctx: Context, byteArray: ByteArray): String? {
        getThumbnailDir(ctx)?.also {
            val time = System.currentTimeMillis().toString()
            var fileName = "$time.jpeg"
            // Append an increasing index until the file name is unused
            var index = 0
            // For a timestamp T this tries T.jpeg, then T(0).jpeg, T(1).jpeg and so on until a
            // name is free.
            while (File(it, fileName).exists()) {
                fileName = "$time($index).jpeg"
                index++
            }
            val file = File(it, fileName).also {
                it.createNewFile()
                it.writeBytes(byteArray)
            }
            return file.absolutePath
        } ?: kotlin.run {
            logInfo("saveThumbnail path is null")
            return null
        }
    }
}
