/*
 * Runs library jobs that end in the host's delete or edit handling, starting each one from
 * openLibrary, which returns the activity and its video list. Each test seeds clips, opens the
 * library, starts the job from the toolbar, an item menu or the select mode, and confirms with the
 * dialog's positive button. It then waits on the adapter count and checks the result on disk or in
 * the started intent. Folder, search and private-vault lists are fetched again through lambdas,
 * because those views appear only after their screens load.
 */
package com.fenvaro.videolibrary.ui

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.fenvaro.videolibrary.R
import com.fenvaro.videolibrary.ui.search.SearchActivity
import com.fenvaro.videostore.VideoTestSupport.app
import com.fenvaro.videostore.VideoTestSupport.clip
import com.fenvaro.videostore.VideoTestSupport.moveToPrivate
import com.fenvaro.videostore.VideoTestSupport.openLibrary
import com.fenvaro.videostore.VideoTestSupport.openVault
import com.fenvaro.videostore.VideoTestSupport.pickFromItemMenu
import com.fenvaro.videostore.VideoTestSupport.reset
import com.fenvaro.videostore.VideoTestSupport.row
import com.fenvaro.videostore.VideoTestSupport.rows
import com.fenvaro.videostore.VideoTestSupport.titles
import com.fenvaro.videostore.VideoTestSupport.waitFor
import filemanager.tools.fenvaro.net.filemanager.FakeMediaStore
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The video library's jobs that go through the host's config (the file manager's VideoDeleteConfig),
 * each started from the home's video tile: open a folder, delete (from the library,
 * its selection and search results), edit
 * (the tap to play in all videos: VideoPlayerActivityTest).
 */
@RunWith(RobolectricTestRunner::class)
class VideoHostJobsTest {
    @Before
    fun setUp() = reset()

    @Test
    fun folderTapShowsOnlyThatFoldersVideos() {
        clip(3, "Movies", "beach.mp4")
        clip(4, "Camera", "party.mp4")
        val (activity, _) = openLibrary(2)
        // action_function switches to the folder list, which must fill with one row per folder,
        // two here.
        shadowOf(activity).clickMenuItem(R.id.action_function)
        waitFor { activity.findViewById<RecyclerView>(R.id.rv_folder)?.adapter?.itemCount == 2 }
        row(activity.findViewById(R.id.rv_folder), "Camera").performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The folder's videos open in place of the folder list.
        val shown = {
            activity.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
                .mapNotNull { it.view?.findViewById<RecyclerView>(R.id.rv_video) }.filter { it.isShown }
        }
        // singleOrNull requires exactly one visible video list, and that list must show only the
        // one Camera video.
        waitFor { shown().singleOrNull()?.adapter?.itemCount == 1 }
        assertEquals(listOf("party"), titles(shown().single()))
    }

    @Test
    fun deleteFromTheItemMenuRemovesTheFileAndTheRow() {
        val file = clip(5, "Movies", "old.mp4")
        clip(6, "Movies", "keep.mp4")
        val (_, list) = openLibrary(2)
        // The menu entry is picked by its label. The positive button then confirms the delete.
        pickFromItemMenu(row(list, "old"), "Delete")
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // After the delete, one row is left, and the deleted clip's file must be gone from disk.
        waitFor { list.adapter?.itemCount == 1 }
        assertFalse(file.exists())
        assertEquals(listOf("keep"), titles(list))
    }

    @Test
    fun deleteFromAFoldersMenuRemovesItsVideosAndTheFolder() {
        val file = clip(13, "Movies", "old.mp4")
        clip(14, "Camera", "keep.mp4")
        val (activity, _) = openLibrary(2)
        shadowOf(activity).clickMenuItem(R.id.action_function)
        val folders = { activity.findViewById<RecyclerView>(R.id.rv_folder) }
        waitFor { folders()?.adapter?.itemCount == 2 }
        // Deleting the Movies folder must remove its file and leave only the Camera folder row.
        pickFromItemMenu(row(folders(), "Movies"), "Delete")
        // The folder's videos come from the store, then the host's delete dialog asks.
        waitFor { ShadowDialog.getLatestDialog() != null }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { folders().adapter?.itemCount == 1 }
        assertFalse(file.exists())
        assertEquals(listOf("Camera"), titles(folders()))
    }

    @Test
    fun deleteFromSearchResultsRemovesTheFileAndTheRow() {
        val file = clip(8, "Movies", "beach.mp4")
        clip(9, "Movies", "party.mp4")
        val (activity, _) = openLibrary(2)
        shadowOf(activity).clickMenuItem(R.id.action_search)
        // The search screen is built from the started intent. The text "bea" narrows the results
        // to one, so deleting that result leaves zero.
        val search = Robolectric.buildActivity(SearchActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        search.findViewById<EditText>(R.id.et_search).setText("bea")
        val results = search.findViewById<RecyclerView>(R.id.rv_video)
        waitFor { results.adapter?.itemCount == 1 }
        pickFromItemMenu(row(results, "beach"), "Delete")
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { results.adapter?.itemCount == 0 }
        assertFalse(file.exists())
    }

    @Test
    fun deleteFromThePrivateVideosRemovesTheFile() {
        clip(12, "Movies", "secret.mp4")
        val (activity, list) = openLibrary(1)
        // moveToPrivate copies the video into the vault. FakeMediaStore.confirm then approves the
        // system delete of the original, so the original leaves the main list.
        moveToPrivate(activity, rows(list).single())
        FakeMediaStore.confirm(activity)
        waitFor { list.adapter?.itemCount == 0 }

        // In the private videos, the video's Delete removes its private copy and its row.
        val privateList = openVault(activity, 1)
        pickFromItemMenu(rows(privateList()).single(), "Delete")
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { privateList().adapter?.itemCount == 0 }
        // listFiles can return null when the folder is missing, and orEmpty turns that into a
        // count of zero.
        assertEquals(0, File(app.filesDir, "video").listFiles().orEmpty().size)
    }

    @Test
    fun deletingTheSelectedVideosEndsSelectMode() {
        clip(10, "Movies", "old.mp4")
        clip(11, "Movies", "older.mp4")
        val (activity, list) = openLibrary(2)
        shadowOf(activity).clickMenuItem(R.id.action_select_all)
        // Select all shows the action_delete control, and the test waits until it is visible
        // before tapping it.
        waitFor { activity.findViewById<View>(R.id.action_delete)?.isShown == true }
        activity.findViewById<View>(R.id.action_delete).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { list.adapter?.itemCount == 0 }
        // Once the list is empty, action_delete must no longer be shown. The "== true" compare
        // also passes when the view is gone.
        assertFalse(activity.findViewById<View>(R.id.action_delete)?.isShown == true)
    }

    @Test
    fun editFromTheItemMenuHandsTheVideoToTheEditor() {
        val file = clip(7, "Movies", "cut.mp4")
        val (activity, list) = openLibrary(1)
        pickFromItemMenu(row(list, "cut"), "Edit")
        val edit = shadowOf(activity).nextStartedActivity
        // The editor is reached through an action string rather than a class name, and the clip's
        // absolute path goes in the "videoPath" extra.
        assertEquals("com.fenvaro.videoeditor.action.MOVIE_EDIT", edit.action)
        assertEquals(file.path, edit.getStringExtra("videoPath"))
    }
}
