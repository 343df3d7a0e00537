/*
 * Exercises the library list opened through openLibrary: switching between list and grid,
 * selecting all, renaming a video, and restoring videos from a legacy hidden recycle bin.
 * Asynchronous loads are awaited with waitFor before each assertion. The last test calls the
 * top-level deleteEncryptedVideos function on a VideoFragment whose view model is set by hand, and
 * checks which files remain.
 */
package com.fenvaro.videolibrary.ui

import android.content.DialogInterface
import android.provider.MediaStore
import android.widget.CheckBox
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.fenvaro.videolibrary.R
import com.fenvaro.videolibrary.ui.video.VideoFragment
import com.fenvaro.videolibrary.ui.video.deleteEncryptedVideos
import com.fenvaro.videolibrary.viewmodel.VideoLibraryViewModel
import com.fenvaro.videostore.po.Video
import filemanager.tools.fenvaro.net.filemanager.FmTestSupport
import java.io.File
import com.fenvaro.videostore.VideoTestSupport.app
import com.fenvaro.videostore.VideoTestSupport.clip
import com.fenvaro.videostore.VideoTestSupport.openLibrary
import com.fenvaro.videostore.VideoTestSupport.pickFromItemMenu
import com.fenvaro.videostore.VideoTestSupport.reset
import com.fenvaro.videostore.VideoTestSupport.rows
import com.fenvaro.videostore.VideoTestSupport.titles
import com.fenvaro.videostore.VideoTestSupport.waitFor
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast

/**
 * All videos (and the scan behind it), restoring the older app's
 * hidden videos, and rename, from the home's video tile.
 */
@RunWith(RobolectricTestRunner::class)
class VideoLibraryTest {
    @Before
    fun setUp() = reset()

    @Test
    fun homeListsTheDeviceVideosInListOrGridAndSelectsThemAll() {
        clip(1, "Movies", "beach.mp4")
        clip(2, "Camera", "party.mp4")
        val (activity, list) = openLibrary(2)
        assertEquals(setOf("beach", "party"), titles(list).toSet())

        // Grid rows carry the grid item's own views.
        shadowOf(activity).clickMenuItem(R.id.action_view_grid)
        // The grid layout is detected by the adapter's view type, which is 1 for grid rows and 0
        // for list rows.
        waitFor { list.adapter!!.getItemViewType(0) == 1 }
        assertEquals(setOf("beach", "party"), titles(list).toSet())

        // Select all: both videos are checked.
        shadowOf(activity).clickMenuItem(R.id.action_select_all)
        // Every bound row must show its cb_select checkbox, and every checkbox must be checked.
        waitFor { rows(list).all { it.findViewById<CheckBox>(R.id.cb_select).run { isShown && isChecked } } }
    }

    @Test
    fun listViewShowsOneVideoALine() {
        clip(4, "Movies", "beach.mp4")
        clip(5, "Camera", "party.mp4")
        val (activity, list) = openLibrary(2)
        shadowOf(activity).clickMenuItem(R.id.action_view_grid)
        // In the grid both rows share one top edge. After switching back to list view, each row
        // has its own top edge, so two distinct values are expected.
        waitFor { rows(list).map { it.top }.distinct().size == 1 }
        shadowOf(activity).clickMenuItem(R.id.action_view_list)
        waitFor { list.adapter!!.getItemViewType(0) == 0 }
        assertEquals(2, rows(list).map { it.top }.distinct().size)
    }

    @Test
    fun renameFromTheVideoMenuRenamesTheFileAndTheRow() {
        clip(3, "Movies", "holiday.mp4")
        val (_, list) = openLibrary(1)
        pickFromItemMenu(rows(list).single(), "Rename")
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.et_rename)!!.setText("summer")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        waitFor { titles(list) == listOf("summer") }
        assertEquals(app.getString(R.string.video_rename_succeeded), ShadowToast.getTextOfLatestToast())
        // generateSequence reads DISPLAY_NAME from every MediaStore video row until moveToNext
        // returns false. Exactly one row named "summer.mp4" must remain, with its extension kept.
        val names = app.contentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, arrayOf(MediaStore.Video.Media.DISPLAY_NAME), null, null, null)!!
            .use { generateSequence { if (it.moveToNext()) it.getString(0) else null }.toList() }
        assertEquals(listOf("summer.mp4"), names)
    }

    @Test
    fun openingTheLibraryPutsTheOlderAppsRecycleBinVideosBackIntoMovies() {
        // A video the older app kept in its hidden recycle bin, on storage still in legacy mode.
        val root = FmTestSupport.storageRoot()
        // Legacy external storage is switched on before the file is placed under
        // <root>/.<package>/.nomedia/video/recycleBin.
        ShadowEnvironment.setIsExternalStorageLegacy(true)
        FmTestSupport.newFile(File(root, ".${app.packageName}/.nomedia/video/recycleBin"), "old.mp4", "kept")
        clip(1, "Movies", "beach.mp4")
        val (_, list) = openLibrary(2)
        // Opening the library lists the recycled video as "old" next to the seeded clip. Its
        // contents must now be found at Movies/old.mp4.
        assertEquals(setOf("beach", "old"), titles(list).toSet())
        assertEquals("kept", File(root, "Movies/old.mp4").readText())
    }

    @Test
    fun deletingEncryptedVideosRemovesEachListedOriginalAndKeepsThePrivateCopy() {
        val originals = listOf("a.mp4", "b.mp4").map { File(app.filesDir, it).apply { writeText("v") } }
        val copy = File(app.filesDir, "VID_1").apply { writeText("v") }
        val fragment = VideoFragment().apply { mVideoLibraryViewModel = VideoLibraryViewModel(app) }
        fragment.mVideoLibraryViewModel.mEncryptedList.addAll(originals.map { f -> Video().apply { path = f.path } })
        fragment.mVideoLibraryViewModel.mEncryptedPath = copy.path
        // This call goes through the top-level function that takes the fragment. Both listed
        // originals must be deleted and the private copy kept, giving [false, false, true].
        deleteEncryptedVideos(fragment)
        assertEquals(listOf(false, false, true), (originals + copy).map { it.exists() })
    }
}
