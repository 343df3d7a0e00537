package com.quavitia.tools.file.share.ui.show

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.share.SelectHelper
import com.quavitia.tools.file.share.R
import com.quavitia.tools.file.share.ShareHome
import com.quavitia.tools.file.share.data.ImageInfo
import com.quavitia.tools.file.share.ui.show.activity.LocalActivity
import com.quavitia.tools.file.share.ui.show.fragment.FolderFragment
import com.quavitia.tools.file.share.ui.show.fragment.LocalFragment
import com.quavitia.tools.file.share.ui.transfer.TransferActivity
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import filemanager.tools.fenvaro.net.filemanager.FakeMediaStore
import filemanager.tools.fenvaro.net.filemanager.FmTestSupport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import tabs.TabFragments

/**
 * Picking more files to send. The first commit opens the picker (LocalActivity) only from the
 * transfer screen's "send more" button; that screen belongs to the older hotspot and Wi-Fi Direct flows, which
 * nothing in the first commit starts from the share home, so the test opens it as those flows leave it.
 * The share part builds its folder tree once a process (ShareG.initialize), on the application of the first
 * test run; the test that lists the tree's files runs first by its name.
 */
@RunWith(RobolectricTestRunner::class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class LocalActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    /** A phone has its shared storage mounted; without it the start-up checks for all-files access throw. */
    @Before
    fun mountStorage() {
        FmTestSupport.storageRoot()
    }

    @After
    fun tearDown() = SelectHelper.instance.clear()

    @Test
    fun sendMoreOpensThePickerWhosePanelListsThePickedFileAndSendGoesBack() {
        val picker = openPicker()
        val local = picker.supportFragmentManager.findFragmentByTag(LocalFragment.tag) as LocalFragment

        // a page's tap on a photo: it joins the selection, and the picker's counter and panel follow it
        SelectHelper.instance.addItems(ImageInfo("image/jpeg", "beach.jpg", 2048, "DCIM/beach.jpg"))
        local.update(false, null, null)
        val count = picker.findViewById<TextView>(R.id.tvSelected)
        ShareHome.waitFor("the count of picked files") { count.text.startsWith("1 ") }
        val list = picker.findViewById<View>(R.id.panelContent).findViewById<RecyclerView>(R.id.recyclerView)
        ShareHome.waitFor("the picked photo in the panel's list") { list.adapter?.itemCount == 1 }
        // the bar's file count slides the panel up (the slide runs as the screen draws its frames)
        picker.findViewById<View>(R.id.ll_file).performClick()
        val panel = picker.findViewById<SlidingUpPanelLayout>(R.id.slidingLayout)
        val frame = Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888))
        ShareHome.waitFor("the panel sliding up") {
            FmTestSupport.idle(50)
            picker.window.decorView.draw(frame)
            panel.panelState == SlidingUpPanelLayout.PanelState.EXPANDED
        }

        // from the transfer screen, Send hands the selection back to it and closes the picker
        picker.findViewById<View>(R.id.tvSend).performClick()
        assertTrue(picker.isFinishing)
    }

    @Test
    fun theFolderTabChosenRightAfterThePagesLoadShowsItsOwnTabs() {
        FmTestSupport.allowAllFiles()
        val folder = openFolderTab(openPicker())
        assertEquals(listOf("Files", "Documents", "Books", "Archive"),
            (0 until folder.tabLayout!!.tabCount).map { FmTestSupport.texts(folder.tabLayout!!.getTabAt(it)!!.customView!!).single() })
    }

    @Test
    fun filesMadeInTheStorageRootAreListedInTheFolderTabAndTwoChosenAreSent() {
        FmTestSupport.allowAllFiles()
        val root = FmTestSupport.storageRoot()
        FmTestSupport.newFile(root, "notes.txt")
        FmTestSupport.newFile(root, "plan.pdf")
        FakeMediaStore.setUp()
        val picker = openPicker()
        // the Folder tab shows its Files page, where each folder opened gets its own list
        val files = openFolderTab(picker).childFragmentManager.fragments[0]
        fun list() = files.childFragmentManager.fragments.last().requireView().findViewById<RecyclerView>(R.id.recyclerView)
        for (folder in listOf("Internal storage", root.name)) {
            ShareHome.waitFor("the folder $folder") { folder in FmTestSupport.texts(list()) }
            FmTestSupport.tap(FmTestSupport.row(list(), folder))
        }
        ShareHome.waitFor("the files made there") { FmTestSupport.texts(list()).containsAll(listOf("notes.txt", "plan.pdf")) }
        FmTestSupport.tap(FmTestSupport.row(list(), "notes.txt"))
        FmTestSupport.tap(FmTestSupport.row(list(), "plan.pdf"))

        picker.findViewById<View>(R.id.tvSend).performClick()
        assertEquals(setOf("notes.txt", "plan.pdf"), SelectHelper.instance.getSelectedItems().map { it.displayName }.toSet())
        assertTrue(picker.isFinishing)
    }

    /** The transfer screen's "send more" opens the picker; its pages load. */
    private fun openPicker(): LocalActivity {
        val transfer = Robolectric.buildActivity(TransferActivity::class.java,
            Intent(app, TransferActivity::class.java).putExtra("type", 0)).setup().get()
        val picker = ShareHome.follow(ShareHome.click(transfer, transfer.binding.btnSendMoreTransfer), LocalActivity::class.java)
        val local = picker.supportFragmentManager.findFragmentByTag(LocalFragment.tag) as LocalFragment
        ShareHome.waitFor("the picker's pages") { !local.loading }
        return picker
    }

    /** The picker's Folder tab, chosen right after its pages load. */
    private fun openFolderTab(picker: LocalActivity): FolderFragment {
        val local = picker.supportFragmentManager.findFragmentByTag(LocalFragment.tag) as LocalFragment
        local.viewPager!!.currentItem = TabFragments.TYPE_FOLDER
        FmTestSupport.idle()
        return local.childFragmentManager.fragments[TabFragments.TYPE_FOLDER] as FolderFragment
    }
}
