/*
 * Resolves and holds the storage paths the gallery uses: the public Pictures, DCIM and Movies
 * directories at load, then the private folder, recycle bin, screenshots and camera directories
 * once initPaths runs. init or initPaths must be called before privateDirPath, recycleBinPath or
 * screenshotsPath are read, since they stay null until then. It also has extension helpers that
 * split a path on its last dot, SDK version checks and a lookup for an app storage directory.
 */
package app.gallery.utils

import android.content.Context
import android.os.Build
import android.os.Environment
import androidx.annotation.RequiresApi
import config.PathConfig
import java.io.File

object CommonUtils {
    private val TAG: String = "CommonUtils"

    val picturesDir: String = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString()
    val dcimDir: String = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString()
    val moviesDir: String = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).toString()

    /**
     * Stays null until initPaths creates or finds the directory, and is left unchanged if mkdirs
     * fails.
     */
    var privateDirPath: String? = null
    var recycleBinPath: String? = null
    /**
     * Default kept until initPaths finds DCIM/Camera under external storage.
     */
    var cameraDir: String = "/storage/emulated/0/DCIM/Camera"
    var screenshotsPath: String? = null

    /**
     * Lowercased first, so paths that differ only in letter case, such as /DCIM and /dcim, hash
     * the same.
     */
    fun getPathHashCode(path: String): Int {
        return path.lowercase().hashCode()
    }

    /**
     * Cuts the last dot and everything after it: "a.b.jpg" splits into three parts, and deleting
     * from index 3 to 7 leaves "a.b"; a path with no dot comes back unchanged.
     */
    fun removeExtension(path: String?): String? {
        if (path == null) return null

        val parts = path.split(".")
        val len = parts.size
        if (len < 2) return path

        val end = parts[len - 1]
        val result = StringBuilder(path)
        result.delete(path.length - end.length - 1, path.length)
        return result.toString()
    }

    /**
     * Returns the text after the last dot with a leading dot, so "a.b.jpg" gives ".jpg"; a path
     * with no dot gives null.
     */
    fun getExtension(path: String?): String? {
        if (path == null) return null

        val parts = path.split(".")
        val len = parts.size
        if (len < 2) return null

        val end = parts[len - 1]
        return ".$end"
    }

    fun init(context: Context) {
        initPaths(context, null)
    }

    fun isAndroid11OrLater(): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.R

    @RequiresApi(api = 33)
    fun isAndroid13OrLater(): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU

    @RequiresApi(api = 34)
    fun isAndroid14OrLater(): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE

    fun initPaths(context: Context, config: PathConfig?) {
        val baseDir = Environment.getExternalStorageDirectory()

        var folderName = config?.folderName()
        // A null or empty configured name falls back to the package name.
        if (folderName == null || folderName == "") {
            folderName = null
        }
        folderName = folderName ?: context.packageName
        // The folder name is always used as a hidden (dot-prefixed) directory
        val prefix = if (folderName.startsWith(".")) {
            folderName
        } else {
            ".$folderName"
        }

        // From Android 11 the path has no base directory, so it is relative; earlier versions nest
        // it under .nomedia in the storage root, e.g. folder "app" gives
        // <root>/.app/.nomedia/private.
        val privatePath = if (isAndroid11OrLater()) {
            "$prefix/private"
        } else {
            "$baseDir/$prefix/.nomedia/private"
        }
        val recyclePath = if (isAndroid11OrLater()) {
            "$prefix/recycleBin"
        } else {
            "$baseDir/$prefix/.nomedia/recycleBin"
        }

        val privateDir = File(privatePath)
        val recycleDir = File(recyclePath)
        // A failed mkdirs is only passed to the logger; the existence checks below then leave the
        // matching path field unset.
        if (!privateDir.exists() && !privateDir.mkdirs()) {
            LogUtils.logError(TAG, "mkdirs failed")
        }
        if (!recycleDir.exists() && !recycleDir.mkdirs()) {
            LogUtils.logError(TAG, "mkdirs failed")
        }
        if (privateDir.exists()) {
            privateDirPath = privateDir.absolutePath
        }
        if (recycleDir.exists()) {
            recycleBinPath = recycleDir.absolutePath
        }

        // The screenshots and camera fields change only when the directory exists.
        val screenshotsDir = File(baseDir, "/Pictures/Screenshots")
        if (screenshotsDir.exists()) {
            screenshotsPath = screenshotsDir.absolutePath
        }
        val cameraDirFile = File(baseDir, "/DCIM/Camera")
        if (cameraDirFile.exists()) {
            cameraDir = cameraDirFile.absolutePath
        }
    }

    /**
     * Returns internal filesDir when external storage is not mounted and is removable; otherwise
     * returns the app's external Pictures directory, or null when it is missing.
     */
    fun getStoragePath(context: Context?): String? {
        if (context == null) return null

        return try {
            if (Environment.MEDIA_MOUNTED != Environment.getExternalStorageState() && Environment.isExternalStorageRemovable()) {
                context.filesDir.path
            } else {
                val dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                if (dir != null && dir.exists()) dir.path else null
            }
        } catch (_: NullPointerException) {
            null
        }
    }
}
