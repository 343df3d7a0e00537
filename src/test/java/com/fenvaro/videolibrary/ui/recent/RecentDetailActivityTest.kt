package com.fenvaro.videolibrary.ui.recent

import android.app.Application
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenvaro.videolibrary.R
import com.fenvaro.videostore.db.VideoStoreDatabase
import com.fenvaro.videostore.po.Video
import java.util.concurrent.Executors
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class RecentDetailActivityTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    private fun <T> onIo(block: () -> T): T = Executors.newSingleThreadExecutor().submit(block).get()

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue("timed out", done())
    }

    @Test
    fun listsTheVideosPlayedLastAndClearsThem() {
        onIo {
            val dao = VideoStoreDatabase.getInstance(app).videoDao()
            listOf(41L to "older", 42L to "newer").forEachIndexed { i, (id, title) ->
                dao.insert(Video().apply {
                    this.id = id; this.title = title; path = "/sdcard/Movies/$title.mp4"; uri = "content://media/external/video/media/$id"
                    folderPath = "/sdcard/Movies"; folderName = "Movies"; videoOpenTime = 1000L + i
                })
            }
        }
        val activity = Robolectric.buildActivity(RecentDetailActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rv_video)
        waitFor { list.adapter?.itemCount == 2 }
        list.measure(0, 0); list.layout(0, 0, 720, 2000)
        assertEquals("newer", list.getChildAt(0).findViewById<TextView>(R.id.tv_title).text.toString())

        activity.findViewById<View>(R.id.remove).performClick()
        val dialog = ShadowDialog.getLatestDialog() as android.app.AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { onIo { VideoStoreDatabase.getInstance(app).videoDao().queryRecentList(50) }.isEmpty() }
    }
}
