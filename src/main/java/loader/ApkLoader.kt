/*
 * Collects the apps the share pickers offer in two ways. load walks the package manager's
 * installed packages and keeps non-system apps whose APK file is still on disk. loadPackages asks
 * MediaStore's external Files table for paths ending in .apk. Both return whatever they have
 * gathered when stop() turns true, and loadInstalled passes the result of load straight to its
 * callback on the calling thread.
 */
package loader

import android.content.Context
import android.content.pm.PackageManager
import android.provider.MediaStore
import com.quavitia.tools.file.share.data.ApkInfo
import com.quavitia.tools.file.share.helper.closeQuietly
import net.fenvaro.android.xmlparser.application.AbstractApplication
import java.io.File

/**
 * The share pickers' apps: the installed user apps, and the APK files on the device. stop() is
 * asked between items, so a cancelled load ends early.
 */
object ApkLoader {
    /** Installed apps that are not part of the system image. */
    fun load(stop: () -> Boolean, context: Context?): List<ApkInfo> {
        // A null context falls back to the application object, so loadInstalled can pass null.
        val pm = (context ?: AbstractApplication.getApplication()).packageManager
        val result = ArrayList<ApkInfo>()
        for (pi in pm.getInstalledPackages(0)) {
            if (stop()) break
            val app = pi.applicationInfo ?: continue
            // A set FLAG_SYSTEM bit marks an app of the system image, so it is skipped.
            if (app.flags and android.content.pm.ApplicationInfo.FLAG_SYSTEM != 0) continue
            // Drops packages whose APK path is unset or no longer exists, so each entry points at
            // an existing file.
            if (app.publicSourceDir == null || !File(app.publicSourceDir).exists()) continue
            result.add(ApkInfo.fromPackage(pm, pi))
        }
        return result
    }

    fun loadInstalled(stop: () -> Boolean, onLoaded: (List<ApkInfo>) -> Unit) {
        onLoaded(load(stop, null))
    }

    /** APK files that MediaStore knows, newest first. */
    fun loadPackages(stop: () -> Boolean, context: Context?): List<ApkInfo> {
        // Unlike load there is no fallback here: a null context gives an empty list.
        context ?: return emptyList()
        val uri = MediaStore.Files.getContentUri("external")
        // A null cursor also gives an empty list. SQLite LIKE ignores ASCII case, so .APK paths
        // match too.
        val cursor = context.contentResolver.query(
            uri, null, MediaStore.Files.FileColumns.DATA + " LIKE ?", arrayOf("%.apk"),
            MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC"
        ) ?: return emptyList()
        val result = ArrayList<ApkInfo>()
        try {
            val data = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA)
            val name = cursor.getColumnIndex(MediaStore.Files.FileColumns.DISPLAY_NAME)
            val size = cursor.getColumnIndex(MediaStore.Files.FileColumns.SIZE)
            // stop() is asked before each move, so a cancel leaves the remaining rows unread. Rows
            // with a null DATA path are skipped.
            while (!stop() && cursor.moveToNext()) {
                val path = cursor.getString(data) ?: continue
                // When the display name column is null, the name is the last segment of the path.
                result.add(ApkInfo.buildFromCursor(context, cursor, uri, cursor.getString(name) ?: File(path).name, path, cursor.getLong(size)))
            }
        } finally {
            // Done in finally, so the cursor is closed even when building an ApkInfo throws.
            cursor.closeQuietly()
        }
        return result
    }
}
