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
import filemanager.tools.fenvaro.net.filemanager.FmTestSupport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import tabs.TabFragments

/**
 * J-share-10, picking more files to send. The first commit opens the picker (LocalActivity) only from the
 * transfer screen's "send more" button; that screen belongs to the older hotspot and Wi-Fi Direct flows, which
 * nothing in the first commit starts from the share home, so the test opens it as those flows leave it.
 */
@RunWith(RobolectricTestRunner::class)
class LocalActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = SelectHelper.instance.clear()

    @Test
    fun sendMoreOpensThePickerWhosePanelListsThePickedFileAndSendGoesBack() {
        val transfer = Robolectric.buildActivity(TransferActivity::class.java,
            Intent(app, TransferActivity::class.java).putExtra("type", 0)).setup().get()
        val picker = ShareHome.follow(ShareHome.click(transfer, transfer.binding.btnSendMoreTransfer), LocalActivity::class.java)
        val local = picker.supportFragmentManager.findFragmentByTag(LocalFragment.tag) as LocalFragment
        ShareHome.waitFor("the picker's pages") { !local.loading }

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
        val transfer = Robolectric.buildActivity(TransferActivity::class.java,
            Intent(app, TransferActivity::class.java).putExtra("type", 0)).setup().get()
        val picker = ShareHome.follow(ShareHome.click(transfer, transfer.binding.btnSendMoreTransfer), LocalActivity::class.java)
        val local = picker.supportFragmentManager.findFragmentByTag(LocalFragment.tag) as LocalFragment
        ShareHome.waitFor("the picker's pages") { !local.loading }
        local.viewPager!!.currentItem = TabFragments.TYPE_FOLDER
        FmTestSupport.idle()
        val folder = local.childFragmentManager.fragments[TabFragments.TYPE_FOLDER] as FolderFragment
        assertEquals(listOf("Files", "Documents", "Books", "Archive"),
            (0 until folder.tabLayout!!.tabCount).map { FmTestSupport.texts(folder.tabLayout!!.getTabAt(it)!!.customView!!).single() })
    }
}
