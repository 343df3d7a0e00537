package filemanager.tools.fenvaro.net.filemanager.fragment

import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import filemanager.tools.fenvaro.net.filemanager.FakeMediaStore
import filemanager.tools.fenvaro.net.filemanager.FmTestSupport
import filemanager.tools.fenvaro.net.filemanager.FmTestSupport.shown
import filemanager.tools.fenvaro.net.filemanager.FmTestSupport.waitFor
import filemanager.tools.fenvaro.net.filemanager.R
import filemanager.tools.fenvaro.net.filemanager.fragment.paper.DocPaperFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/** A document copied to the clipboard is pasted from the clipboard drawer into a folder. */
@RunWith(RobolectricTestRunner::class)
class ClipboardTest {

    @Test
    fun copyFromDocumentsPasteFromTheClipboardDrawer() {
        val root = FmTestSupport.storageRoot()
        FakeMediaStore.setUp()
        val report = FmTestSupport.newFile(File(root, "Download"), "report.pdf", "pdf")
        File(root, "Backup").mkdirs()
        val main = FmTestSupport.startHome()

        FmTestSupport.tap(main.findViewById(R.id.home_doc_item))
        waitFor("the documents page") { FmTestSupport.top(main) is DocPaperFragment && "report.pdf" in shown(main) }
        val docs = FmTestSupport.top(main)!!.requireView().findViewById<RecyclerView>(R.id.rv_list_2_f_m)
        FmTestSupport.tap(FmTestSupport.row(docs, "report.pdf").findViewById(R.id.file_checkbox_menu))
        FmTestSupport.tapPopupItem(R.id.popup_Copy)

        // The copy opens the storage to pick a folder; the clipboard drawer holds the file.
        waitFor("the storage page") { FmTestSupport.top(main) is StorageFragment && "Backup" in shown(main) }
        val list = FmTestSupport.top(main)!!.requireView().findViewById<RecyclerView>(R.id.storage_recycle)
        FmTestSupport.tap(FmTestSupport.row(list, "Backup").findViewById(R.id.item_background))
        waitFor("the Backup folder") { (FmTestSupport.top(main) as StorageFragment).currentPath == File(root, "Backup").path }
        val opener = main.findViewById<android.view.View>(R.id.iv_draw_clip_open)
        assertTrue(opener.isShown)
        FmTestSupport.tap(opener)
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, main.findViewById<DrawerLayout>(R.id.main_drawer).getDrawerLockMode(GravityCompat.END))
        assertTrue("report.pdf" in FmTestSupport.texts(main.findViewById(R.id.rl_clip_board_)))
        FmTestSupport.tap(main.findViewById(R.id.iv_clip_past_all))

        waitFor("the pasted copy") { File(root, "Backup/report.pdf").exists() }
        assertEquals("pdf", File(root, "Backup/report.pdf").readText())
        assertTrue(report.exists())
    }
}
