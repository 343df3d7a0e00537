/*
 * Checks the screen that lists recently played videos, reached from the Toggle screen's recent
 * strip, and its selection mode. Rows are written straight into the video database on a worker
 * thread through onIo. The activities are then built, and the tests poll with waitFor until their
 * lists show those rows. The first test follows the history from the strip to the detail screen
 * and clears it; the second switches the adapter into selection mode and checks a row's checkbox.
 */
package com.fenvaro.videolibrary.ui.recent

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenvaro.videolibrary.R
import com.fenvaro.videolibrary.ui.ToggleActivity
import com.fenvaro.videostore.VideoTestSupport.app
import com.fenvaro.videostore.VideoTestSupport.rows
import com.fenvaro.videostore.VideoTestSupport.waitFor
import com.fenvaro.videostore.db.VideoStoreDatabase
import com.fenvaro.videostore.po.Video
import java.util.concurrent.Executors
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class RecentDetailActivityTest {
    /**
     * Runs the block on a new single-thread executor and blocks on its Future, so database calls
     * happen off the main thread while the test still gets the result, or an ExecutionException
     * wrapping any failure.
     */
    private fun <T> onIo(block: () -> T): T = Executors.newSingleThreadExecutor().submit(block).get()

    /** The Toggle screen's recent strip: its last video's "more" opens the whole history, which clears it. */
    @Test
    fun listsTheVideosPlayedLastAndClearsThem() {
        // No media permission: the Toggle screen keeps the store as it stands (a rescan would drop rows MediaStore lacks).
        onIo {
            val dao = VideoStoreDatabase.getInstance(app).videoDao()
            // videoOpenTime is 1000 for "older" and 1001 for "newer", so "newer" is expected first
            // in the detail list.
            listOf(41L to "older", 42L to "newer").forEachIndexed { i, (id, title) ->
                dao.insert(Video().apply {
                    this.id = id; this.title = title; path = "/sdcard/Movies/$title.mp4"; uri = "content://media/external/video/media/$id"
                    folderPath = "/sdcard/Movies"; folderName = "Movies"; videoOpenTime = 1000L + i
                })
            }
        }
        val toggle = Robolectric.buildActivity(ToggleActivity::class.java).setup().get()
        val strip = toggle.findViewById<RecyclerView>(R.id.recent_list)
        waitFor { strip.adapter?.itemCount == 2 }
        // Scrolling to position 1 and laying out the strip makes the second row's view holder
        // exist, and its more button opens the whole history.
        strip.scrollToPosition(1); rows(strip)
        strip.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.more_video).run {
            assertEquals(View.VISIBLE, visibility)
            performClick()
        }
        val intent = shadowOf(toggle).nextStartedActivity
        assertEquals(RecentDetailActivity::class.java.name, intent.component!!.className)

        val activity = Robolectric.buildActivity(RecentDetailActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rv_video)
        waitFor { list.adapter?.itemCount == 2 }
        assertEquals("newer", rows(list)[0].findViewById<TextView>(R.id.tv_title).text.toString())

        activity.findViewById<View>(R.id.remove).performClick()
        val dialog = ShadowDialog.getLatestDialog() as android.app.AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The clear is checked in the store itself: waitFor polls until queryRecentList(50)
        // returns no rows.
        waitFor { onIo { VideoStoreDatabase.getInstance(app).videoDao().queryRecentList(50) }.isEmpty() }
    }

    @Test
    fun selectionModeShowsEachRowsCheckbox() {
        val dao = VideoStoreDatabase.getInstance(app).videoDao()
        onIo {
            dao.insert(Video().apply {
                id = 43; title = "picked"; path = "/sdcard/Movies/picked.mp4"; uri = "content://media/external/video/media/43"
                folderPath = "/sdcard/Movies"; folderName = "Movies"; videoOpenTime = 3000L
            })
        }
        val activity = Robolectric.buildActivity(RecentDetailActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rv_video)
        waitFor { rows(list).any { it.findViewById<TextView>(R.id.tv_title).text.toString() == "picked" } }
        (list.adapter as RecentDetailAdapter).setSelectionMode(RecentDetailAdapter.SELECT_MODE)
        // Draining the main looper after the mode switch lets the adapter's update reach the rows
        // before they are laid out and read.
        shadowOf(Looper.getMainLooper()).idle()
        val row = rows(list).first { it.findViewById<TextView>(R.id.tv_title).text.toString() == "picked" }
        // The row view is already captured, so resetting the open time of 43 here does not change
        // the view being checked.
        onIo { dao.resetOpenTime(43) }
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.cb_select).visibility)
    }
}
