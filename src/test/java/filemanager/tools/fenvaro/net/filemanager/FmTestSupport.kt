package filemanager.tools.fenvaro.net.filemanager

import android.Manifest
import android.app.AppOpsManager
import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Environment
import android.os.Process
import android.provider.MediaStore
import android.view.View
import android.widget.ListView
import androidx.appcompat.view.menu.MenuItemImpl
import androidx.fragment.app.Fragment
import filemanager.tools.fenvaro.net.filemanager.Utils.SettingsPrefs
import filemanager.tools.fenvaro.net.filemanager.activity.LaunchActivity
import filemanager.tools.fenvaro.net.filemanager.activity.MainActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit

/** The file manager's tests: a returning user with all-files access, started as a phone starts the app. */
object FmTestSupport {
    val app: Application get() = RuntimeEnvironment.getApplication()

    fun allowAllFiles() {
        for (uid in setOf(Process.myUid(), app.applicationInfo.uid)) {
            shadowOf(app.packageManager).setPackagesForUid(uid, app.packageName)
            shadowOf(app.getSystemService(AppOpsManager::class.java)).setMode(
                AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, uid, app.packageName, AppOpsManager.MODE_ALLOWED
            )
        }
        shadowOf(app).grantPermissions(
            Manifest.permission.MANAGE_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
    }

    /** The primary volume the app browses. */
    fun storageRoot(): File {
        ShadowEnvironment.addExternalDir("emulated/0")
        return Environment.getExternalStorageDirectory().apply { mkdirs() }
    }

    /** LaunchActivity -> MainActivity, with the home screen shown. */
    fun startHome(): MainActivity {
        SettingsPrefs.setUserFirst(app, false)
        allowAllFiles()
        storageRoot()
        val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        idle(5000)
        val next = shadowOf(launch).nextStartedActivity
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        idle(1000)
        return main
    }

    fun idle(ms: Long = 600) = ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS)

    fun waitFor(what: String, condition: () -> Boolean) {
        repeat(100) {
            idle()
            if (condition()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out waiting for $what")
    }

    fun top(main: MainActivity): Fragment? = main.supportFragmentManager.findFragmentById(R.id.content_container)

    /** Taps the entry [id] of the popup menu shown last (androidx PopupMenu). */
    fun tapPopupItem(id: Int) {
        val popup = shadowOf(app).latestPopupWindow
        val list = popup.contentView as? ListView ?: popup.contentView.findViewById(android.R.id.list)
        val index = (0 until list.adapter.count).first { (list.adapter.getItem(it) as MenuItemImpl).itemId == id }
        list.performItemClick(list.adapter.getView(index, null, list), index, 0)
    }

    /** Tap on a view (a row, a tile). */
    fun tap(view: View) = view.performClick().also { idle() }

    fun newFile(dir: File, name: String, text: String = "data"): File =
        File(dir, name).apply { parentFile!!.mkdirs(); writeText(text) }
}

/** Test stand-in for the MediaStore Files table: one row for every file under [root]. */
class FakeFilesProvider : ContentProvider() {
    companion object {
        lateinit var root: File
    }

    override fun onCreate() = true

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor {
        val columns = projection ?: arrayOf(MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA)
        val cursor = MatrixCursor(columns)
        root.walkTopDown().filter { it != root }.forEachIndexed { i, f ->
            cursor.addRow(columns.map { column ->
                when (column) {
                    MediaStore.MediaColumns._ID -> i + 1L
                    MediaStore.MediaColumns.DATA -> f.path
                    MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.TITLE -> f.name
                    MediaStore.MediaColumns.SIZE -> f.length()
                    MediaStore.MediaColumns.DATE_MODIFIED, MediaStore.MediaColumns.DATE_ADDED -> f.lastModified() / 1000
                    MediaStore.MediaColumns.MIME_TYPE -> when (f.extension) {
                        "pdf" -> "application/pdf"; "txt" -> "text/plain"; "mp3" -> "audio/mpeg"; "zip" -> "application/zip"
                        else -> null
                    }
                    else -> null
                }
            }.toTypedArray())
        }
        return cursor
    }

    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
}
