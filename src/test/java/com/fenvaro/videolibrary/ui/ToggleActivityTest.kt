/*
 * Drives ToggleActivity, and the search screen it opens, under Robolectric over clips seeded with
 * VideoTestSupport.clip after reset. Lists fill asynchronously, so each step waits with waitFor on
 * an adapter count or idles the main looper before asserting. The tests cover switching tabs and
 * keeping the tab across recreation, and the recent strip that fills after a video is played. They
 * also cover renaming through the item sheet, both when it works and when the media row has
 * vanished. The last two tests cover searching by title and deleting encrypted originals through
 * the fragment's helper.
 */
package com.fenvaro.videolibrary.ui

import android.content.ContentUris
import android.content.DialogInterface
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.common2.PermissionUtils
import com.fenvaro.videolibrary.R
import com.fenvaro.videolibrary.ui.recent.RecentDetailActivity
import com.fenvaro.videolibrary.ui.toggle.ToggleSearchActivity
import com.fenvaro.videolibrary.ui.toggle.ToggleVideoFragment
import com.fenvaro.videolibrary.ui.toggle.deleteEncryptedVideos
import com.fenvaro.videolibrary.viewmodel.VideoLibraryViewModel
import com.fenvaro.videostore.po.Video
import com.fenvaro.videostore.VideoTestSupport.app
import com.fenvaro.videostore.VideoTestSupport.clip
import com.fenvaro.videostore.VideoTestSupport.reset
import com.fenvaro.videostore.VideoTestSupport.row
import com.fenvaro.videostore.VideoTestSupport.rows
import com.fenvaro.videostore.VideoTestSupport.titles
import com.fenvaro.videostore.VideoTestSupport.waitFor
import com.fenvaro.videostore.db.VideoStoreDatabase
import com.fenvaro.videoplayer.VideoPlayerActivity
import java.util.concurrent.Executors
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import java.io.File
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ToggleActivityTest {
    /**
     * Runs before every test, so each test seeds only the clips it needs on top of what reset
     * leaves.
     */
    @Before
    fun setUp() = reset()

    @Test
    fun tabsSwitchBetweenAllVideosAndFolders() {
        // Each clip takes an id, a folder and a file name. Rows show the name without its
        // extension, so "clip1.mp4" appears as "clip1". Two clips in two different folders give
        // two rows on both tabs.
        clip(1, "Movies", "clip1.mp4")
        clip(2, "Camera", "clip2.mp4")
        val activity = Robolectric.buildActivity(ToggleActivity::class.java).setup().get()
        val videos = activity.findViewById<RecyclerView>(R.id.rv_video)
        waitFor { videos.adapter?.itemCount == 2 }
        assertEquals(setOf("clip1", "clip2"), titles(videos).toSet())

        val tabs = activity.findViewById<TabLayout>(R.id.tabLayout)
        // Tab 1 is the folder tab. Its list, rv_folder, is looked up again inside waitFor because
        // it fills only after the switch.
        tabs.getTabAt(1)!!.select()
        waitFor { activity.findViewById<RecyclerView>(R.id.rv_folder)?.adapter?.itemCount == 2 }
        assertEquals(setOf("Movies", "Camera"), titles(activity.findViewById(R.id.rv_folder)).toSet())
        // The video tab is hidden, not dropped: switching back shows the same list again.
        tabs.getTabAt(0)!!.select()
        // The main looper is idled so that the tab switch's posted work runs before visibility is
        // checked. The same RecyclerView instance is checked, which proves the video list was kept
        // rather than rebuilt.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(videos.isShown)
        assertEquals(2, videos.adapter!!.itemCount)
    }

    @Test
    fun theFolderTabStaysSelectedWhenTheScreenIsRecreated() {
        clip(1, "Movies", "clip1.mp4")
        val controller = Robolectric.buildActivity(ToggleActivity::class.java).setup()
        controller.get().findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        waitFor { controller.get().findViewById<RecyclerView>(R.id.rv_folder)?.adapter?.itemCount == 1 }
        // Recreating the activity must restore tab 1 and keep the folder list visible.
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, controller.get().findViewById<TabLayout>(R.id.tabLayout).selectedTabPosition)
        assertTrue(controller.get().findViewById<RecyclerView>(R.id.rv_folder).isShown)
        // So with a folder opened from the folder tab.
        waitFor { controller.get().findViewById<RecyclerView>(R.id.rv_folder)?.adapter?.itemCount == 1 }
        // A folder row is opened and the activity is recreated a second time. Tab 1 must still be
        // selected afterwards.
        row(controller.get().findViewById(R.id.rv_folder), "Movies").performClick()
        shadowOf(Looper.getMainLooper()).idle()
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        val activity = controller.get()
        assertEquals(1, activity.findViewById<TabLayout>(R.id.tabLayout).selectedTabPosition)
        // The video tab switches back to all videos.
        activity.findViewById<TabLayout>(R.id.tabLayout).getTabAt(0)!!.select()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.findViewById<RecyclerView>(R.id.rv_video).isShown)
    }

    @Test
    fun aVideoJustPlayedShowsInTheRecentStripOnReturn() {
        clip(6, "Movies", "beach.mp4")
        val controller = Robolectric.buildActivity(ToggleActivity::class.java).setup()
        val activity = controller.get()
        val videos = activity.findViewById<RecyclerView>(R.id.rv_video)
        waitFor { videos.adapter?.itemCount == 1 }
        row(videos, "beach").performClick()
        // A tap on a row must start VideoPlayerActivity; the test checks the component of the next
        // started intent.
        assertEquals(VideoPlayerActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // The player covers the screen while the play is recorded; back from it, the screen shows again.
        controller.pause()
        val dao = VideoStoreDatabase.getInstance(app).videoDao()
        // The recent query runs on a single-thread executor and the test blocks on get(), so the
        // DAO is never called on the main thread. The test polls until one played video is
        // recorded.
        waitFor { Executors.newSingleThreadExecutor().submit<Int> { dao.queryRecentList(5).size }.get() == 1 }
        // Resuming is what brings the screen back. The strip is then polled until it holds the one
        // played video.
        controller.resume()
        val strip = activity.findViewById<RecyclerView>(R.id.recent_list)
        waitFor { strip.adapter?.itemCount == 1 }
        // The strip row's more_video view must open RecentDetailActivity.
        rows(strip).single().findViewById<View>(R.id.more_video).performClick()
        assertEquals(RecentDetailActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun theRecentStripShowsAPlayedVideosSizeLineUnderItsTitle() {
        clip(7, "Movies", "harbour.mp4")
        val controller = Robolectric.buildActivity(ToggleActivity::class.java).setup()
        val videos = controller.get().findViewById<RecyclerView>(R.id.rv_video)
        waitFor { videos.adapter?.itemCount == 1 }
        row(videos, "harbour").performClick()
        controller.pause()
        val dao = VideoStoreDatabase.getInstance(app).videoDao()
        waitFor { Executors.newSingleThreadExecutor().submit<Int> { dao.queryRecentList(5).size }.get() == 1 }
        controller.resume()
        val strip = controller.get().findViewById<RecyclerView>(R.id.recent_list)
        waitFor { strip.adapter?.itemCount == 1 }
        val item = rows(strip).single()
        // The size line must start at or below the bottom edge of the title, so it sits under the
        // title rather than beside it.
        assertTrue(item.findViewById<View>(R.id.tv_size).top >= item.findViewById<View>(R.id.tv_title).bottom)
    }

    @Test
    fun renameFromTheVideoSheetRenamesTheRow() {
        val file = clip(5, "Movies", "holiday.mp4")
        val activity = Robolectric.buildActivity(ToggleActivity::class.java).setup().get()
        val videos = activity.findViewById<RecyclerView>(R.id.rv_video)
        waitFor { videos.adapter?.itemCount == 1 }
        // iv_more opens the item sheet, and the sheet's tv_rename opens the rename AlertDialog.
        // The looper is idled after each tap so that each dialog is showing before it is looked
        // up.
        row(videos, "holiday").findViewById<View>(R.id.iv_more).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_rename).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.et_rename)!!.setText("summer")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // The row's title, the toast and the file on disk must all change, and the file keeps its
        // extension and its folder.
        waitFor { titles(videos) == listOf("summer") }
        assertEquals(app.getString(R.string.video_rename_succeeded), ShadowToast.getTextOfLatestToast())
        assertTrue(File(file.parentFile, "summer.mp4").exists())
    }

    @Test
    fun aRenameThatFailsSaysSoAndKeepsTheTitle() {
        clip(5, "Movies", "holiday.mp4")
        val activity = Robolectric.buildActivity(ToggleActivity::class.java).setup().get()
        val videos = activity.findViewById<RecyclerView>(R.id.rv_video)
        waitFor { videos.adapter?.itemCount == 1 }
        row(videos, "holiday").findViewById<View>(R.id.iv_more).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The video is gone from the phone's media before the new name is given.
        app.contentResolver.delete(ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, 5), null, null)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_rename).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.et_rename)!!.setText("summer")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // On failure the test waits for the failure toast, and the row keeps its old title.
        waitFor { ShadowToast.getTextOfLatestToast() == app.getString(R.string.fenvaro_video_rename_failed) }
        assertEquals(listOf("holiday"), titles(videos))
    }

    @Test
    fun searchFromTheToggleScreenFindsVideosByTitle() {
        clip(3, "Movies", "beach.mp4")
        clip(4, "Movies", "party.mp4")
        // The list's menu asks for the app's whole storage set (images and videos).
        shadowOf(app).grantPermissions(*PermissionUtils.getStoragePermissions())
        val activity = Robolectric.buildActivity(ToggleActivity::class.java).setup().get()
        val videos = activity.findViewById<RecyclerView>(R.id.rv_video)
        waitFor { videos.adapter?.itemCount == 2 }

        shadowOf(activity).clickMenuItem(R.id.action_search)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(ToggleSearchActivity::class.java.name, intent.component!!.className)
        // The search screen is built from the intent that was actually started, so it gets the
        // same extras. The text "bea" matches only "beach".
        val search = Robolectric.buildActivity(ToggleSearchActivity::class.java, intent).setup().get()
        search.findViewById<EditText>(R.id.et_search).setText("bea")
        val results = search.findViewById<RecyclerView>(R.id.rv_video)
        waitFor { results.adapter?.itemCount == 1 }
        assertEquals(listOf("beach"), titles(results))
    }

    @Test
    fun deletingEncryptedVideosRemovesEachListedOriginalAndKeepsThePrivateCopy() {
        val originals = listOf("a.mp4", "b.mp4").map { File(app.filesDir, it).apply { writeText("v") } }
        val copy = File(app.filesDir, "VID_1").apply { writeText("v") }
        // The view model is set by hand and the helper is called directly, with no activity
        // involved.
        val fragment = ToggleVideoFragment().apply { mVideoLibraryViewModel = VideoLibraryViewModel(app) }
        // Both originals go into mEncryptedList, and mEncryptedPath points at the private copy.
        fragment.mVideoLibraryViewModel.mEncryptedList.addAll(originals.map { f -> Video().apply { path = f.path } })
        fragment.mVideoLibraryViewModel.mEncryptedPath = copy.path
        fragment.deleteEncryptedVideos()
        // The expected result is [false, false, true]: both listed originals are deleted and the
        // copy survives.
        assertEquals(listOf(false, false, true), (originals + copy).map { it.exists() })
    }
}
