package filemanager.tools.fenvaro.net.filemanager

import android.app.AppOpsManager
import android.app.Application
import android.content.pm.PackageManager
import android.os.Environment
import android.os.Process
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.ListView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.util.billing.GiftHelper
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationView
import filemanager.tools.fenvaro.net.filemanager.Utils.SettingsPrefs
import filemanager.tools.fenvaro.net.filemanager.activity.LaunchActivity
import filemanager.tools.fenvaro.net.filemanager.activity.MainActivity
import filemanager.tools.fenvaro.net.filemanager.fragment.StorageFragment
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.UUID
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
        // Full media access: every storage and media permission the manifest asks for.
        val asked = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions.orEmpty()
        shadowOf(app).grantPermissions(*asked.filter { "MEDIA" in it || "EXTERNAL_STORAGE" in it }.toTypedArray())
    }

    private var rootOf: Application? = null
    private var lastRoot: File? = null

    /**
     * The primary volume the app browses. As on a phone it lies under /storage/emulated/0 (the app
     * tells internal storage from an SD card by that prefix, SAFUtils.isSdCardByPath): a fresh
     * folder there for each test, where this machine lets us make one.
     */
    fun storageRoot(): File {
        ShadowEnvironment.addExternalDir("emulated/0")
        if (rootOf !== app) {
            rootOf = app
            // The last test's folder goes, and any left by runs that ended over an hour ago.
            lastRoot?.deleteRecursively()
            File("/storage/emulated/0").listFiles { f -> f.name.startsWith("fmtest-") && f.lastModified() < System.currentTimeMillis() - 3_600_000 }
                ?.forEach { it.deleteRecursively() }
            val dir = File("/storage/emulated/0/fmtest-" + UUID.randomUUID())
            if (dir.mkdirs()) {
                // Each test class runs in its own JVM: its last folder goes when that JVM ends.
                if (lastRoot == null) Runtime.getRuntime().addShutdownHook(Thread { lastRoot?.deleteRecursively() })
                lastRoot = dir
                ShadowEnvironment.setExternalStorageDirectory(dir.toPath())
            }
        }
        return Environment.getExternalStorageDirectory().apply { mkdirs() }
    }

    /** LaunchActivity -> MainActivity, with the home screen shown. */
    fun startHome(): MainActivity {
        SettingsPrefs.setUserFirst(app, false)
        allowAllFiles()
        storageRoot()
        GiftHelper.setTermsOfServiceAccepted(app)
        val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        idle(9000)
        val next = shadowOf(launch).nextStartedActivity
        check(next?.component?.className == MainActivity::class.java.name) { "the launch screen opened $next" }
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        idle(1000)
        return main
    }

    fun idle(ms: Long = 600) = ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS)

    /** Waits 100 rounds of the main looper, and at least 10 s on the clock (a slow machine's threads). */
    fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        var rounds = 0
        while (rounds++ < 100 || System.currentTimeMillis() < end) {
            idle()
            if (condition()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out waiting for $what")
    }

    fun top(main: MainActivity): Fragment? = main.supportFragmentManager.findFragmentById(R.id.content_container)

    /** Taps the entry [id] of the popup menu shown last (androidx or the platform's PopupMenu). */
    fun tapPopupItem(id: Int) {
        val popup = shadowOf(app).latestPopupWindow
        val list = popup.contentView as? ListView ?: popup.contentView.findViewById(android.R.id.list)
        val index = (0 until list.adapter.count).first { (list.adapter.getItem(it) as MenuItem).itemId == id }
        list.performItemClick(list.adapter.getView(index, null, list), index, 0)
    }

    /** Opens the side drawer of [main] and taps its entry [id] (e.g. R.id.ll_menu_item2). */
    fun openDrawerItem(main: MainActivity, id: Int) {
        main.findViewById<DrawerLayout>(R.id.main_drawer).openDrawer(GravityCompat.START)
        idle()
        tap(main.findViewById(id))
        idle(1000)
    }

    /** The texts that [view] and its children show; a list is laid out first so that its rows exist. */
    fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> {
            if (view is RecyclerView) {
                view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
                view.layout(0, 0, 1080, 4000)
            }
            (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        }
        else -> emptyList()
    }

    /** The texts the top page of [main] shows. */
    fun shown(main: MainActivity): List<String> = top(main)?.view?.let { texts(it) }.orEmpty()

    /** The row of [list] that shows [text]. */
    fun row(list: RecyclerView, text: String): View {
        texts(list)
        return (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { text in texts(it) }
            ?: throw AssertionError("no row shows $text in ${texts(list)}")
    }

    /** Home storage tile -> the storage page -> [folder], once [expect] is listed there; the page's list. */
    fun openStorageFolder(main: MainActivity, folder: String, expect: String): RecyclerView {
        fun list() = top(main)!!.requireView().findViewById<RecyclerView>(R.id.storage_recycle)
        tap(main.findViewById(R.id.home_storage_item))
        waitFor("the storage page") { top(main) is StorageFragment && folder in shown(main) }
        tap(row(list(), folder).findViewById(R.id.item_background))
        waitFor("the $folder folder") { expect in shown(main) }
        return list()
    }

    /** Taps the entry [id] of a bottom navigation bar (its item views carry no ids). */
    fun tapBottomItem(bar: BottomNavigationView, id: Int) {
        val items = bar.getChildAt(0) as ViewGroup
        tap((0 until items.childCount).map { items.getChildAt(it) as BottomNavigationItemView }.first { it.itemData.itemId == id })
    }

    /** Tap on a view (a row, a tile). */
    fun tap(view: View) = view.performClick().also { idle() }

    fun newFile(dir: File, name: String, text: String = "data"): File =
        File(dir, name).apply { parentFile!!.mkdirs(); writeText(text) }
}
