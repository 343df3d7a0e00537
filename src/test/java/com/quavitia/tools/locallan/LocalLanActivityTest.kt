package com.quavitia.tools.locallan

import android.app.Application
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.wifi.WifiManager
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.quavitia.tools.locallan.data.LocalLanRepository
import com.quavitia.tools.locallan.utilities.ScanListener
import com.quavitia.tools.locallan.utilities.SmbUtils
import com.quavitia.tools.locallan.views.CreateFolderCallback
import com.quavitia.tools.locallan.views.DirectorySelectDialog
import filemanager.tools.fenvaro.net.filemanager.FmTestSupport
import filemanager.tools.fenvaro.net.filemanager.R as FmR
import filemanager.tools.fenvaro.net.filemanager.fragment.StorageFragment
import jcifs.context.SingletonContext
import jcifs.smb.SmbFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import org.robolectric.shadows.ShadowToast
import java.io.File

/**
 * The LAN jobs as the user runs them: the file manager starts (LaunchActivity -> MainActivity), its home
 * tile `layout_local_lan` or drawer entry `menu_local_lan` opens LocalLanActivity, and the job runs there
 * against the SMB server .ci/run starts on 127.0.0.1 (samba, user root / lanpw, shares share1 and share2).
 * FileManagerApp is the host of the part's hooks (opening, banners, the folder picker's copy).
 */
@RunWith(RobolectricTestRunner::class)
class LocalLanActivityTest {
    private val host = System.getProperty("locallan.test.smbHost") ?: "127.0.0.1"
    private val user = System.getProperty("locallan.test.smbUser") ?: "root"
    private val password = System.getProperty("locallan.test.smbPassword") ?: "lanpw"
    private val app: Application = RuntimeEnvironment.getApplication()
    private val repo get() = LocalLanRepository.getInstance()

    private lateinit var folder: SmbFile

    @Before
    fun setUp() {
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
        // A fresh folder on share1 holding one text file and an empty folder.
        val ctx = SmbUtils.withCredentials(SingletonContext.getInstance(), user, password)
        folder = SmbFile("smb://$host/share1/j${System.nanoTime()}/", ctx)
        folder.mkdirs()
        SmbFile(folder, "note.txt").outputStream.use { it.write("hello lan".toByteArray()) }
        SmbFile(folder, "sub/").mkdir()
    }

    /** LaunchActivity -> the file manager's home, then its LAN tile (or drawer entry) -> LocalLanActivity. */
    private fun openLan(fromDrawer: Boolean = false): LocalLanActivity {
        val main = FmTestSupport.startHome()
        if (fromDrawer) FmTestSupport.openDrawerItem(main, FmR.id.menu_local_lan)
        else FmTestSupport.tap(main.findViewById(FmR.id.layout_local_lan))
        val next: Intent = shadowOf(main).nextStartedActivity
        assertEquals(LocalLanActivity::class.java.name, next.component?.className)
        return Robolectric.buildActivity(LocalLanActivity::class.java, next).setup().get()
    }

    private fun waitUntil(what: String, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 60_000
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

    private fun list(activity: LocalLanActivity, listId: Int) = currentFragment(activity)?.view?.findViewById<RecyclerView>(listId)

    /** The row of the list [listId] that shows [text] (and [with], if given), scrolling the list to it. */
    private fun row(activity: LocalLanActivity, listId: Int, text: String, with: String? = null): View {
        var row: View? = null
        var next = 0
        waitUntil("a row showing $text") {
            val list = list(activity, listId)
            row = list?.let { l ->
                (0 until l.childCount).map { l.getChildAt(it) }
                    .firstOrNull { child -> texts(child).map { it.text.toString() }.let { text in it && (with == null || with in it) } }
            }
            // Not on screen yet: scroll on through the list, a row at a time.
            if (row == null && list != null && list.adapter != null && list.adapter!!.itemCount > 0) {
                list.scrollToPosition(next++ % list.adapter!!.itemCount)
            }
            row != null
        }
        return row!!
    }

    /** Taps the row of [listId] that shows [text]; [rowId] is the row's clickable root. */
    private fun tapRow(activity: LocalLanActivity, listId: Int, rowId: Int, text: String) {
        row(activity, listId, text).findViewById<View>(rowId).performClick()
    }

    private fun rowTexts(activity: LocalLanActivity, listId: Int): List<String> {
        val list = list(activity, listId) ?: return emptyList()
        return (0 until list.childCount).flatMap { texts(list.getChildAt(it)) }.map { it.text.toString() }
    }

    private fun tapInFragment(activity: LocalLanActivity, id: Int) {
        currentFragment(activity)!!.requireView().findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun savedServers() = runBlocking(Dispatchers.IO) { repo.observeConnectInfos(app).first() }

    /** Home -> the saved server -> share1 -> the test folder. */
    private fun openTestFolder(fromDrawer: Boolean = false, open: () -> LocalLanActivity = { openLan(fromDrawer) }): LocalLanActivity {
        val alias = "saved" + System.nanoTime()
        runBlocking(Dispatchers.IO) { repo.saveConnectInfo(app, alias, host, user, password) }
        val activity = open()
        tapRow(activity, R.id.rv_devices_lan, R.id.layout_root_item_device, alias)
        tapRow(activity, R.id.rv_server_detail, R.id.layout_root_item_server_detail, "share1")
        tapRow(activity, R.id.rv_server_detail, R.id.layout_root_item_server_detail, folder.name.trimEnd('/'))
        waitUntil("the folder's files") { rowTexts(activity, R.id.rv_server_detail).containsAll(listOf("note.txt", "sub")) }
        return activity
    }

    /** Long-presses the row showing [text] (select mode), then taps the bottom bar's [actionId]. */
    private fun selectAndTap(activity: LocalLanActivity, text: String, actionId: Int) {
        row(activity, R.id.rv_server_detail, text).performLongClick()
        shadowOf(Looper.getMainLooper()).idle()
        tapInFragment(activity, actionId)
    }

    /** Opens the subfolder "sub" and taps the copy bar's paste there. */
    private fun pasteInSub(activity: LocalLanActivity) {
        tapRow(activity, R.id.rv_server_detail, R.id.layout_root_item_server_detail, "sub")
        waitUntil("the path bar at sub") { rowTexts(activity, R.id.rv_path).lastOrNull() == "sub" }
        waitUntil("the paste bar") { currentFragment(activity)?.view?.findViewById<View>(R.id.layout_bottom_paste)?.isShown == true }
        tapInFragment(activity, R.id.layout_bottom_paste)
    }

    /** Add a server by IP, browse to a file, open it (downloaded, then the host's opener). */
    @Test
    fun homeTileAddsAServerByIpThenOpensAFileOfAShareFolder() {
        // Where the download goes: the media store's Downloads row, here a file of the test.
        DownloadsProvider.file = File(app.cacheDir, "note.txt").also { it.delete() }
        Robolectric.setupContentProvider(DownloadsProvider::class.java, MediaStore.AUTHORITY)
        shadowOf(app.contentResolver).registerOutputStreamSupplier(DownloadsProvider.row) {
            java.io.FileOutputStream(DownloadsProvider.file)
        }
        val activity = openLan()
        assertTrue(currentFragment(activity) is LocalLanFragment)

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
        assertTrue(savedServers().any { it.deviceName == alias && it.deviceIp == host && it.userName == user })

        // share1, then the test folder, then the file: it is downloaded and the file manager opens it.
        tapRow(activity, R.id.rv_server_detail, R.id.layout_root_item_server_detail, "share1")
        tapRow(activity, R.id.rv_server_detail, R.id.layout_root_item_server_detail, folder.name.trimEnd('/'))
        tapRow(activity, R.id.rv_server_detail, R.id.layout_root_item_server_detail, "note.txt")
        var view: Intent? = null
        waitUntil("the file opened") { view = shadowOf(activity).nextStartedActivity; view != null }
        assertEquals(Intent.ACTION_VIEW, view!!.action)
        assertEquals("text/plain", view!!.type)
        assertEquals("hello lan", DownloadsProvider.file.readText())
        val row = DownloadsProvider.inserted.last()
        assertEquals("note.txt", row.getAsString(MediaStore.MediaColumns.DISPLAY_NAME))
        assertTrue(row.getAsString(MediaStore.MediaColumns.RELATIVE_PATH).endsWith("/local-lan/"))
    }

    /**
     * The scan pings this phone's /24 (here 127.0.0.x, the phone at 127.0.0.2) with its progress on
     * the button, then ends; a host that answers the ping and a NetBIOS name query (nmbd, which .ci/run
     * starts as LANTEST) is listed with that name.
     */
    @Test
    fun drawerEntryScansTheSubnetToTheEnd() = scanningAsThePhoneAt2 {
        val activity = openLan(fromDrawer = true)
        tapInFragment(activity, R.id.btn_device_scan_lan)
        val scan = activity.findViewById<TextView>(R.id.btn_device_scan_lan)
        assertTrue(scan.text.toString().startsWith(app.getString(R.string.scan_dialog_scanning)))
        waitUntil("the scan to end") { scan.text.toString() == app.getString(R.string.lan_scan) }
        assertEquals(app.getString(R.string.lan_scan_end), ShadowToast.getTextOfLatestToast())
        val server = row(activity, R.id.rv_devices_lan, "127.0.0.1")
        assertEquals("LANTEST", server.findViewById<TextView>(R.id.tv_item_device_line_title).text.toString())
        assertFalse(rowTexts(activity, R.id.rv_devices_lan).contains("127.0.0.2"))
    }

    /** #42: after a scan, the fold arrow on the found devices' header folds them away. */
    @Test
    fun theFoldArrowFoldsTheFoundDevices() = scanningAsThePhoneAt2 {
        val activity = openLan()
        tapInFragment(activity, R.id.btn_device_scan_lan)
        val scan = activity.findViewById<TextView>(R.id.btn_device_scan_lan)
        waitUntil("the scan to end") { scan.text.toString() == app.getString(R.string.lan_scan) }
        row(activity, R.id.rv_devices_lan, "LANTEST")
        tapRow(activity, R.id.rv_devices_lan, R.id.iv_search_arrow, app.getString(R.string.lan_found_devices))
        waitUntil("the found devices folded") { "LANTEST" !in rowTexts(activity, R.id.rv_devices_lan) }
    }

    /** The scan runs as the phone at 127.0.0.2, so the server at 127.0.0.1 is found. */
    private fun scanningAsThePhoneAt2(block: () -> Unit) {
        val setting = System.getProperty(ScanListener.LOCAL_IP_SETTING)
        System.setProperty(ScanListener.LOCAL_IP_SETTING, "127.0.0.2")
        try {
            block()
        } finally {
            if (setting == null) System.clearProperty(ScanListener.LOCAL_IP_SETTING)
            else System.setProperty(ScanListener.LOCAL_IP_SETTING, setting)
        }
    }

    /** #35: a scanned server connected with Anonymous ticked lists the shares it lets guests see. */
    @Test
    fun aScannedServerOpensAnonymously() = scanningAsThePhoneAt2 {
        val activity = openLan()
        tapInFragment(activity, R.id.btn_device_scan_lan)
        val scan = activity.findViewById<TextView>(R.id.btn_device_scan_lan)
        waitUntil("the scan to end") { scan.text.toString() == app.getString(R.string.lan_scan) }
        // The scanned server at 127.0.0.1: every 127.0.0.x reaches the test's name server, only 127.0.0.1 serves SMB
        // (a saved server at 127.0.0.1 shows its own name).
        row(activity, R.id.rv_devices_lan, "127.0.0.1", with = "LANTEST").findViewById<View>(R.id.layout_root_item_device).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.cb_anonymous_access).performClick()
        dialog.findViewById<View>(R.id.btn_ok).performClick()
        waitUntil("the server's shares") { rowTexts(activity, R.id.rv_server_detail).containsAll(listOf("share1", "share2")) }
    }

    /** Saved servers on the home; rename one, then select all, properties, delete. */
    @Test
    fun savedServersAreListedRenamedAndDeleted() {
        runBlocking(Dispatchers.IO) {
            repo.saveConnectInfo(app, "first", host, user, password)
            repo.saveConnectInfo(app, "second", "localhost", user, password)
        }
        val activity = openLan(fromDrawer = true)
        row(activity, R.id.rv_devices_lan, "second")

        // Rename: long press, the bottom bar's rename opens the server dialog filled in; a new alias saves.
        row(activity, R.id.rv_devices_lan, "first").performLongClick()
        tapInFragment(activity, R.id.layout_bottom_rename)
        val edit = ShadowDialog.getLatestDialog()
        assertEquals(host, edit.findViewById<EditText>(R.id.et_server).text.toString())
        edit.findViewById<EditText>(R.id.et_alias).setText("renamed")
        edit.findViewById<View>(R.id.tv_btn_ok).performClick()
        waitUntil("the renamed server's shares") { rowTexts(activity, R.id.rv_server_detail).contains("share1") }
        assertEquals(setOf("renamed", "second"), savedServers().map { it.deviceName }.toSet())

        // Back on the home: select all, properties of one, then delete them all.
        activity.onBackPressedDispatcher.onBackPressed()
        waitUntil("the LAN home") { currentFragment(activity) is LocalLanFragment }
        row(activity, R.id.rv_devices_lan, "renamed").performLongClick()
        tapInFragment(activity, R.id.ivSelectAll)
        tapInFragment(activity, R.id.layout_bottom_properties)
        val properties = ShadowDialog.getLatestDialog()
        assertTrue(properties.findViewById<TextView>(R.id.tv_device_name).text.toString() in setOf("renamed", "second"))
        properties.findViewById<View>(R.id.btn_ok).performClick()
        tapInFragment(activity, R.id.layout_bottom_delete)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_confirm).performClick()
        waitUntil("the saved servers gone") { savedServers().isEmpty() }
        // With nothing left, the home hides the list.
        waitUntil("the list hidden") { list(activity, R.id.rv_devices_lan)!!.visibility == View.GONE }
    }

    /** #44: after the screen is recreated (e.g. a rotation), a saved server still opens its shares. */
    @Test
    fun aSavedServerOpensAfterTheScreenIsRecreated() {
        val alias = "saved" + System.nanoTime()
        runBlocking(Dispatchers.IO) { repo.saveConnectInfo(app, alias, host, user, password) }
        val main = FmTestSupport.startHome()
        FmTestSupport.tap(main.findViewById(FmR.id.layout_local_lan))
        val controller = Robolectric.buildActivity(LocalLanActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        controller.recreate()
        try {
            val activity = controller.get()
            tapRow(activity, R.id.rv_devices_lan, R.id.layout_root_item_device, alias)
            waitUntil("the server's shares") { rowTexts(activity, R.id.rv_server_detail).contains("share1") }
        } finally {
            // The scan tests expect 127.0.0.1 under its NetBIOS name, not this alias.
            val saved = savedServers().filter { it.deviceName == alias }.toTypedArray()
            runBlocking(Dispatchers.IO) { repo.deleteConnectInfos(app, *saved) }
        }
    }

    /** Copy and paste inside SMB, then delete the copy. */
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

    /** #35: deleting one of the folder's selected rows ends select mode, as the other operations do. */
    @Test
    fun aDeleteEndsSelectMode() {
        val activity = openTestFolder()
        selectAndTap(activity, "note.txt", R.id.layout_bottom_delete)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_confirm).performClick()
        waitUntil("the file gone from the list") { !rowTexts(activity, R.id.rv_server_detail).contains("note.txt") }
        assertFalse(activity.findViewById<View>(R.id.rlSelectTitle).isShown)
        assertFalse(activity.findViewById<View>(R.id.layout_bottom_delete).isShown)
    }

    /** Rename and properties of a remote file through More, then cut and paste it. */
    @Test
    fun renameShowPropertiesThenCutAFileIntoASubfolder() {
        val activity = openTestFolder(fromDrawer = true)
        selectAndTap(activity, "note.txt", R.id.layout_bottom_more)
        activity.findViewById<View>(R.id.layout_more_rename).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val rename = ShadowDialog.getLatestDialog()
        assertEquals("note", rename.findViewById<EditText>(R.id.et_name).text.toString())
        rename.findViewById<EditText>(R.id.et_name).setText("memo")
        rename.findViewById<View>(R.id.tv_ok).performClick()
        val renamed = SmbFile(folder, "memo.txt")
        waitUntil("the renamed file on the server") { renamed.exists() }
        assertFalse(SmbFile(folder, "note.txt").exists())
        waitUntil("the new name in the list") { rowTexts(activity, R.id.rv_server_detail).contains("memo.txt") }

        selectAndTap(activity, "memo.txt", R.id.layout_bottom_more)
        activity.findViewById<View>(R.id.layout_more_properties).performClick()
        waitUntil("the properties") { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.tv_device_name)?.text?.toString() == "memo.txt" }
        val properties = ShadowDialog.getLatestDialog()
        assertEquals("File", properties.findViewById<TextView>(R.id.tv_type_content).text.toString())
        properties.findViewById<View>(R.id.btn_ok).performClick()

        // Still selected: cut, then paste in sub: the file moves.
        tapInFragment(activity, R.id.layout_bottom_move)
        pasteInSub(activity)
        val moved = SmbFile(folder, "sub/memo.txt")
        waitUntil("the moved file") { moved.exists() && !renamed.exists() }
        assertEquals("hello lan", moved.inputStream.use { String(it.readBytes()) })
    }

    /**
     * A file copied in the storage browser goes to a share: the paste page's root label opens the
     * "select folder" chooser, whose local network entry opens the LAN with the file pending; pasted in sub.
     */
    @Test
    fun aFileCopiedInTheStorageBrowserIsUploadedWherePasted() {
        val main = FmTestSupport.startHome()
        val local = FmTestSupport.newFile(File(FmTestSupport.storageRoot(), "Docs"), "photo.jpg", "local bytes")
        val docs = FmTestSupport.openStorageFolder(main, "Docs", "photo.jpg")
        FmTestSupport.tap(FmTestSupport.row(docs, "photo.jpg").findViewById(FmR.id.file_checkbox_menu))
        FmTestSupport.tapPopupItem(FmR.id.popup_Copy)
        FmTestSupport.waitFor("the paste page") { (FmTestSupport.top(main) as? StorageFragment)?.isFromPaste == true }
        val path = FmTestSupport.top(main)!!.requireView().findViewById<RecyclerView>(FmR.id.rv_path).apply { scrollToPosition(0) }
        FmTestSupport.tap(FmTestSupport.row(path, app.getString(R.string.lan_root_type)))
        ShadowDialog.getLatestDialog().findViewById<View>(FmR.id.item_local_lan).performClick()

        val activity = openTestFolder { Robolectric.buildActivity(LocalLanActivity::class.java, shadowOf(main).nextStartedActivity).setup().get() }
        pasteInSub(activity)
        val uploaded = SmbFile(folder, "sub/photo.jpg")
        waitUntil("the upload on the server") { uploaded.exists() }
        assertEquals("local bytes", uploaded.inputStream.use { String(it.readBytes()) })
        assertTrue(local.exists())
    }

    /** A remote file copied to internal storage through the folder picker. */
    @Test
    fun aRemoteFileIsCopiedToInternalStorageThroughTheFolderPicker() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        val activity = openTestFolder()
        val target = File(Environment.getExternalStorageDirectory(), "note.txt").also { it.delete() }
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

    /** #25: a refused login says so and leaves the server dialog open; the right password closes it and lists the shares. */
    @Test
    fun aWrongPasswordSaysSoAndTheRightOneClosesTheDialog() {
        val activity = openLan()
        activity.findViewById<View>(R.id.iv_action_add_server).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.et_server).setText(host)
        dialog.findViewById<EditText>(R.id.et_username).setText(user)
        dialog.findViewById<EditText>(R.id.et_password).setText("wrong")
        dialog.findViewById<View>(R.id.tv_btn_ok).performClick()
        waitUntil("the login refused") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.lan_correct_username_pw) }
        assertTrue(dialog.isShowing)
        assertTrue(currentFragment(activity) is LocalLanFragment)

        dialog.findViewById<EditText>(R.id.et_password).setText(password)
        dialog.findViewById<View>(R.id.tv_btn_ok).performClick()
        waitUntil("the server's shares") { rowTexts(activity, R.id.rv_server_detail).contains("share1") }
        assertFalse(dialog.isShowing)
    }

    /** #25: an image on a share shows its picture as the row's icon (SmbGlideModule's loader). */
    @Test
    fun anImageOnAShareShowsItsThumbnail() {
        SmbFile(folder, "dot.png").outputStream.use {
            javax.imageio.ImageIO.write(java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", it)
        }
        val activity = openTestFolder()
        val icon = row(activity, R.id.rv_server_detail, "dot.png").findViewById<ImageView>(R.id.iv_folder_icon_lan)
        waitUntil("the thumbnail") { icon.drawable is BitmapDrawable }
    }

    /** #25: system Back in share1/<folder>/sub goes up one folder; it leaves the screen only at the list of servers. */
    @Test
    fun systemBackGoesUpAFolderAndLeavesAtTheServers() {
        val activity = openTestFolder()
        tapRow(activity, R.id.rv_server_detail, R.id.layout_root_item_server_detail, "sub")
        waitUntil("the path bar at sub") { rowTexts(activity, R.id.rv_path).lastOrNull() == "sub" }
        activity.onBackPressed()
        waitUntil("the test folder again") { rowTexts(activity, R.id.rv_server_detail).contains("note.txt") }
        assertEquals(folder.name.trimEnd('/'), rowTexts(activity, R.id.rv_path).last())
        assertFalse(activity.isFinishing)
        while (currentFragment(activity) !is LocalLanFragment) {
            assertFalse(activity.isFinishing)
            activity.onBackPressed()
            shadowOf(Looper.getMainLooper()).idle()
        }
        activity.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }

    /** #25: two remote files shared: downloaded with their progress shown, then the host's chooser, and no crash. */
    @Test
    fun twoRemoteFilesAreSharedThroughTheChooser() {
        SmbFile(folder, "memo.txt").outputStream.use { it.write("second".toByteArray()) }
        val activity = openTestFolder()
        // The downloads' media store row (set up once the home's own media queries are done).
        DownloadsProvider.file = File(app.cacheDir, "shared.txt").also { it.delete() }
        Robolectric.setupContentProvider(DownloadsProvider::class.java, MediaStore.AUTHORITY)
        shadowOf(app.contentResolver).registerOutputStreamSupplier(DownloadsProvider.row) {
            java.io.FileOutputStream(DownloadsProvider.file, true)
        }
        val crashes = mutableListOf<Throwable>()
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes.add(e) }
        try {
            row(activity, R.id.rv_server_detail, "note.txt").performLongClick()
            tapRow(activity, R.id.rv_server_detail, R.id.layout_root_item_server_detail, "memo.txt")
            tapInFragment(activity, R.id.layout_bottom_share)
            var chooser: Intent? = null
            waitUntil("the chooser") { chooser = shadowOf(activity).nextStartedActivity; chooser != null }
            assertEquals(Intent.ACTION_CHOOSER, chooser!!.action)
            assertEquals(setOf("note.txt", "memo.txt"), DownloadsProvider.inserted.takeLast(2).map { it.getAsString(MediaStore.MediaColumns.DISPLAY_NAME) }.toSet())
            assertEquals(listOf<Throwable>(), crashes)
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler)
        }
    }

    /** #54: a folder that can no longer be listed (gone from the server) says so instead of silently keeping the old list. */
    @Test
    fun aFolderThatCanNoLongerBeListedSaysSo() {
        val activity = openTestFolder()
        folder.delete()
        (currentFragment(activity) as ServerDetailsFragment).enterLastDirectory()
        waitUntil("the failure toast") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.lan_connect_failed) }
    }

    /** In SAF mode (before Android 11), a new folder the granted tree cannot take is reported as failed. */
    @Test
    fun aNewFolderSafCannotMakeSaysSo() {
        val activity = openLan()
        val parent = File(app.filesDir, "saf${System.nanoTime()}").also { it.mkdirs() }
        CreateFolderCallback(true, activity, DirectorySelectDialog())("new", parent.path)
        assertEquals("Failed to create folder.", ShadowToast.getTextOfLatestToast())
    }
}
