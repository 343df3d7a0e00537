package com.quavitia.tools.locallan

import android.app.Activity
import android.app.AppOpsManager
import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.wifi.WifiManager
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.MergedDataBinderMapper
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.quavitia.tools.locallan.data.LocalLanRepository
import com.quavitia.tools.locallan.utilities.Action
import com.quavitia.tools.locallan.utilities.LocalLanPopupHelper
import com.quavitia.tools.locallan.utilities.LocalLanPromotionEvent
import com.quavitia.tools.locallan.utilities.SmbUtils
import com.quavitia.tools.locallan.views.DirectorySelectDialog
import com.blankj.utilcode.util.PathUtils
import jcifs.context.SingletonContext
import jcifs.smb.SmbFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowNetworkInfo
import java.io.File

/**
 * The LAN screen as the user runs it (J-lan-1, 3, 4, 6, 7), against the SMB server .ci/run starts
 * on 127.0.0.1 (samba, user root / lanpw, shares share1 and share2).
 */
@RunWith(RobolectricTestRunner::class)
class LocalLanActivityTest {
    private val host = System.getProperty("locallan.test.smbHost") ?: "127.0.0.1"
    private val user = System.getProperty("locallan.test.smbUser") ?: "root"
    private val password = System.getProperty("locallan.test.smbPassword") ?: "lanpw"
    private val app: Application = RuntimeEnvironment.getApplication()

    /** The file manager's side of the hooks: here it only records the file it is asked to open. */
    private val opened = mutableListOf<File>()
    private val hostApp = object : LocalLanPromotionEvent {
        override fun showBanner(activity: Activity, layout: ViewGroup) {}
        override fun hideBanner(activity: Activity, layout: ViewGroup) {}
        override fun hasAllFilePermission(fragment: Fragment, action: () -> Unit) = action()
        override fun hasStoragePermission(fragment: Fragment, action: () -> Unit) = action()
        override fun openPath(nowPath: String, b: Boolean, activity: Activity?, callFinish: (Boolean) -> Unit) {}
        override val title: String = "Files"
        override fun attachLayout(activity: Activity, fragment: Fragment, relativeLayout: RelativeLayout?) {}
        override fun onDestroy(activity: Activity) {}
        override fun onCreate2(activity: Activity) {}
        override fun onPaste(isPaste: Boolean) {}
        override fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int) {}
        override fun onBackPressed(activity: Activity) {}
        override fun showFiles(fragment: Fragment, listFile: List<File>) {}
        override fun showPath(activity: Activity, path: String) {}
        override fun showFile(fragment: Fragment, file: File) {
            opened.add(file)
        }
        override fun showAd(activity: Activity, adEvent: Action) = adEvent.run()
    }

    private lateinit var folder: SmbFile

    @Before
    fun setUp() {
        // The app's data binding mapper (filemanager's DataBinderMapperImpl, not built yet) names
        // this module's mapper; until it is in the build, the test names it.
        DataBindingUtil::class.java.getDeclaredField("sMapper").run {
            isAccessible = true
            (get(null) as MergedDataBinderMapper).addMapper(DataBinderMapperImpl())
        }
        LocalLanPopupHelper.initPromotion(hostApp, app)
        @Suppress("DEPRECATION") app.getSystemService(WifiManager::class.java).setWifiEnabled(true)
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setNetworkInfo(
            ConnectivityManager.TYPE_WIFI,
            ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                NetworkInfo.State.CONNECTED
            )
        )
        // No copy or cut left over from another test.
        com.quavitia.tools.locallan.utilities.FileUtils.selectItems("")
        shadowOf(Looper.getMainLooper()).idle()
        // A fresh folder on share1 holding one text file and an empty folder.
        val ctx = SmbUtils.withCredentials(SingletonContext.getInstance(), user, password)
        folder = SmbFile("smb://$host/share1/j${System.nanoTime()}/", ctx)
        folder.mkdirs()
        SmbFile(folder, "note.txt").outputStream.use { it.write("hello lan".toByteArray()) }
        SmbFile(folder, "sub/").mkdir()
    }

    private fun waitUntil(what: String, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!done()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < deadline)
            Thread.sleep(30)
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        }
    }

    private fun texts(view: View, into: MutableList<TextView> = mutableListOf()): List<TextView> {
        if (view is TextView) into.add(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i), into)
        return into
    }

    private fun currentFragment(activity: LocalLanActivity): Fragment? {
        val nav = activity.supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment
        return nav.childFragmentManager.primaryNavigationFragment
    }

    /** Taps the row of the list [listId] that shows [text] (scrolling to it); [rowId] is the row's clickable root. */
    private fun tapRow(activity: LocalLanActivity, listId: Int, rowId: Int, text: String) {
        var row: View? = null
        var next = 0
        waitUntil("a row showing $text") {
            val list = currentFragment(activity)?.view?.findViewById<RecyclerView>(listId)
            row = list?.let { l ->
                (0 until l.childCount).map { l.getChildAt(it) }
                    .firstOrNull { child -> texts(child).any { it.text.toString() == text } }
            }?.findViewById(rowId)
            // Not on screen yet: scroll on through the list, a row at a time.
            if (row == null && list != null && list.adapter != null && list.adapter!!.itemCount > 0) {
                list.scrollToPosition(next++ % list.adapter!!.itemCount)
            }
            row != null
        }
        row!!.performClick()
    }

    private fun rowTexts(activity: LocalLanActivity, listId: Int): List<String> {
        val list = currentFragment(activity)?.view?.findViewById<RecyclerView>(listId) ?: return emptyList()
        return (0 until list.childCount).flatMap { texts(list.getChildAt(it)) }.map { it.text.toString() }
    }

    /** Home -> the saved server -> share1 -> the test folder. */
    private fun openTestFolder(): LocalLanActivity {
        val alias = "saved" + System.nanoTime()
        runBlocking(Dispatchers.IO) { LocalLanRepository.getInstance().saveConnectInfo(app, alias, host, user, password) }
        val activity = Robolectric.buildActivity(LocalLanActivity::class.java).setup().get()
        tapRow(activity, R.id.rv_devices_lan, R.id.layout_root_item_device, alias)
        tapRow(activity, R.id.rv_server_detail, R.id.layout_root_item_server_detail, "share1")
        tapRow(activity, R.id.rv_server_detail, R.id.layout_root_item_server_detail, folder.name.trimEnd('/'))
        waitUntil("the folder's files") { rowTexts(activity, R.id.rv_server_detail).containsAll(listOf("note.txt", "sub")) }
        return activity
    }

    /** Long-presses the row showing [text] (select mode), then taps the bottom bar's [actionId]. */
    private fun selectAndTap(activity: LocalLanActivity, text: String, actionId: Int) {
        val list = currentFragment(activity)!!.requireView().findViewById<RecyclerView>(R.id.rv_server_detail)
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { child -> texts(child).any { it.text.toString() == text } }
        row.performLongClick()
        shadowOf(Looper.getMainLooper()).idle()
        currentFragment(activity)!!.requireView().findViewById<View>(actionId).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Opens the subfolder "sub" and taps the copy bar's paste there. */
    private fun pasteInSub(activity: LocalLanActivity) {
        tapRow(activity, R.id.rv_server_detail, R.id.layout_root_item_server_detail, "sub")
        waitUntil("the path bar at sub") { rowTexts(activity, R.id.rv_path).lastOrNull() == "sub" }
        waitUntil("the paste bar") { currentFragment(activity)?.view?.findViewById<View>(R.id.layout_bottom_paste)?.isShown == true }
        currentFragment(activity)!!.requireView().findViewById<View>(R.id.layout_bottom_paste).performClick()
    }

    @Test
    fun addServerByIpConnectsSavesItAndOpensAFileOfAShareFolder() {
        val activity = Robolectric.buildActivity(LocalLanActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(currentFragment(activity) is LocalLanFragment)

        // Where the download goes: the media store's Downloads row, here a file of the test.
        DownloadsProvider.file = File(app.cacheDir, "note.txt").also { it.delete() }
        Robolectric.setupContentProvider(DownloadsProvider::class.java, MediaStore.AUTHORITY)
        shadowOf(app.contentResolver).registerOutputStreamSupplier(DownloadsProvider.row) {
            java.io.FileOutputStream(DownloadsProvider.file)
        }

        // The title's add icon opens the server dialog: address, user, password, alias.
        activity.findViewById<View>(R.id.iv_action_add_server).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        val alias = "nas" + System.nanoTime()
        dialog.findViewById<EditText>(R.id.et_server).setText(host)
        dialog.findViewById<EditText>(R.id.et_username).setText(user)
        dialog.findViewById<EditText>(R.id.et_password).setText(password)
        dialog.findViewById<EditText>(R.id.et_alias).setText(alias)
        dialog.findViewById<View>(R.id.tv_btn_ok).performClick()

        // Connected: the server's shares, titled with the alias; the server is remembered.
        waitUntil("the server's shares") { rowTexts(activity, R.id.rv_server_detail).contains("share2") }
        assertTrue(currentFragment(activity) is ServerDetailsFragment)
        assertEquals(alias, activity.findViewById<TextView>(R.id.tvBarTitle).text.toString())
        val saved = runBlocking(Dispatchers.IO) { LocalLanRepository.getInstance().observeConnectInfos(app).first() }
        assertTrue(saved.any { it.deviceName == alias && it.deviceIp == host && it.userName == user })

        // share1, then the test folder, then the file: it is downloaded and handed to the host.
        tapRow(activity, R.id.rv_server_detail, R.id.layout_root_item_server_detail, "share1")
        tapRow(activity, R.id.rv_server_detail, R.id.layout_root_item_server_detail, folder.name.trimEnd('/'))
        tapRow(activity, R.id.rv_server_detail, R.id.layout_root_item_server_detail, "note.txt")
        waitUntil("the downloaded file") { opened.isNotEmpty() }
        assertEquals(DownloadsProvider.file, opened[0])
        assertEquals("hello lan", opened[0].readText())
        val row = DownloadsProvider.inserted.last()
        assertEquals("note.txt", row.getAsString(MediaStore.MediaColumns.DISPLAY_NAME))
        assertEquals("Download/Files/local-lan/", row.getAsString(MediaStore.MediaColumns.RELATIVE_PATH))
    }

    @Test
    fun savedServerIsListedOnTheHomeAndATapOpensItsShares() {
        val alias = "saved" + System.nanoTime()
        runBlocking(Dispatchers.IO) { LocalLanRepository.getInstance().saveConnectInfo(app, alias, host, user, password) }
        val activity = Robolectric.buildActivity(LocalLanActivity::class.java).setup().get()

        tapRow(activity, R.id.rv_devices_lan, R.id.layout_root_item_device, alias)

        waitUntil("the server's shares") { rowTexts(activity, R.id.rv_server_detail).contains("share1") }
        assertNotNull(currentFragment(activity) as? ServerDetailsFragment)
    }

    @Test
    fun copyAFileIntoASubfolderThenDeleteTheCopy() {
        val activity = openTestFolder()
        selectAndTap(activity, "note.txt", R.id.layout_bottom_copy)
        pasteInSub(activity)
        val copy = SmbFile(folder, "sub/note.txt")
        waitUntil("the copy on the server") { copy.exists() }
        assertTrue(SmbFile(folder, "note.txt").exists())
        assertEquals("hello lan", copy.inputStream.use { String(it.readBytes()) })

        // The copy shows in sub; delete it there, confirming the question.
        waitUntil("the copy in the list") { rowTexts(activity, R.id.rv_server_detail).contains("note.txt") }
        selectAndTap(activity, "note.txt", R.id.layout_bottom_delete)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_confirm).performClick()
        waitUntil("the copy gone from the server") { !copy.exists() }
        assertTrue(SmbFile(folder, "note.txt").exists())
    }

    @Test
    fun filesChosenOnThePhoneAreUploadedWherePasted() {
        // What the file manager's chooser hands over: local files, to copy.
        val local = File(app.filesDir, "photo.jpg").apply { writeText("local bytes") }
        com.quavitia.tools.locallan.utilities.FileUtils.selectFiles("copy", setOf(local))
        val activity = openTestFolder()
        pasteInSub(activity)
        val uploaded = SmbFile(folder, "sub/photo.jpg")
        waitUntil("the upload on the server") { uploaded.exists() }
        assertEquals("local bytes", uploaded.inputStream.use { String(it.readBytes()) })
        assertTrue(local.exists())
    }

    @Test
    fun aRemoteFileIsCopiedToInternalStorageThroughTheFolderPicker() {
        ShadowEnvironment.setExternalStorageDirectory(java.nio.file.Files.createTempDirectory("storage"))
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        ShadowEnvironment.addExternalDir("emulated")
        // All-files access, which the picker asks for before writing.
        shadowOf(app.packageManager).setPackagesForCallingUid(app.packageName)
        shadowOf(app.getSystemService(AppOpsManager::class.java)).setMode(
            AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.applicationInfo.uid, app.packageName, AppOpsManager.MODE_ALLOWED
        )
        val target = File(PathUtils.getExternalStoragePath(), "note.txt").also { it.delete() }
        val activity = openTestFolder()
        selectAndTap(activity, "note.txt", R.id.layout_bottom_copy)

        // The path bar's root entry leads out of SMB to the storage roots; internal storage opens the picker there.
        tapRow(activity, R.id.rv_path, R.id.tv_path_title, app.getString(R.string.lan_root_type))
        tapRow(activity, R.id.rv_server_detail, R.id.layout_root_item_server_detail, app.getString(R.string.internal_storage))
        shadowOf(Looper.getMainLooper()).idle()
        val picker = activity.supportFragmentManager.findFragmentByTag("Directory Select") as DirectorySelectDialog
        picker.requireView().findViewById<View>(R.id.tv_sure_select_fm).performClick()

        waitUntil("the copy in internal storage") { target.isFile && target.length() == 9L }
        assertEquals("hello lan", target.readText())
        assertTrue(SmbFile(folder, "note.txt").exists())
        waitUntil("the picker closed") { activity.supportFragmentManager.findFragmentByTag("Directory Select") == null }
    }
}
