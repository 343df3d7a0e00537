package com.quavitia.tools.file.share.ui.transfer

import android.content.Intent
import android.widget.TextView
import com.quavitia.tools.file.share.R
import com.quavitia.tools.file.share.ShareHome
import com.quavitia.tools.file.share.ShareHome.findText
import com.quavitia.tools.file.share.application.ShareG
import com.quavitia.tools.file.share.data.ImageInfo
import com.quavitia.tools.file.share.data.User
import com.quavitia.tools.file.share.data.createRecord
import com.quavitia.tools.file.share.data.room.DataHelper
import com.quavitia.tools.file.share.ui.record.RecordActivity
import com.quavitia.tools.file.share.ui.view.ImageViewActivity
import filemanager.tools.fenvaro.net.filemanager.FmTestSupport
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import kotlin.concurrent.thread

/** J-share-9: the end-of-transfer screen and the history of received files (Room), from the share home; J-share-15 its photo viewer. */
@RunWith(RobolectricTestRunner::class)
class TransferHistoryTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun historyFromTheHomeAndTheCompleteScreenShowsTheReceivedFiles() {
        val home = ShareHome.openStandalone(app)
        // what a finished receive leaves behind: its record and its files in Room (written off the main thread, as the receive does)
        // the received photo, readable through the share part's file provider as the history checks
        val received = java.io.File(app.filesDir, "beach.jpg").apply { writeBytes(ByteArray(1200)) }
        thread {
            val record = createRecord(0, User("phoneB"))
            DataHelper.getInstance(app).insertRecord(record)
            DataHelper.getInstance(app).insertData(
                ImageInfo("image/jpeg", "beach.jpg", 1200, "DCIM/beach.jpg").apply {
                    recordId = record.recordId.toLong(); setReceiveFinish(); fileUri = ShareG.getFileProviderUri(app, received.path) })
        }.join()

        shadowOf(home).clickMenuItem(R.id.toolbar_record)
        val history = ShareHome.follow(shadowOf(home).nextStartedActivity, RecordActivity::class.java)
        // the photos page: a dated group holding the one received photo
        history.binding.vpRecordSm.currentItem = 3
        ShareHome.waitFor("received photo in the history") { history.window.decorView.findText("(1)") != null }
        // J-share-15: tapping the photo opens the image viewer on it
        FmTestSupport.idle()
        val viewer = ShareHome.follow(ShareHome.click(history, history.findViewById(R.id.ivIcon)), ImageViewActivity::class.java)
        assertEquals(1, viewer.binding.imagePager.adapter?.itemCount)

        val info = TransferCompleteActivity.Companion.TransferCompleteInfo(image = 1)
        val intent = Intent(app, TransferCompleteActivity::class.java)
            .putExtra("meUser", User("me")).putExtra("target", User("phoneB"))
            .putExtra("allSize", 1200L).putExtra("speed", "1 KB/S").putExtra("info", info)
        val complete = Robolectric.buildActivity(TransferCompleteActivity::class.java, intent).setup().get()
        assertEquals("1", complete.findViewById<TextView>(R.id.tv_image_complete_sm).text.toString())
        assertEquals("0", complete.findViewById<TextView>(R.id.tv_app_complete_sm).text.toString())
        ShareHome.follow(ShareHome.click(complete, complete.binding.jumpRecordScreenLayout), RecordActivity::class.java)
    }
}
