package com.fenvaro.videolibrary.ui

import android.app.Activity
import filemanager.tools.fenvaro.net.filemanager.FakeMediaStore
import android.content.ContentUris
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.fenvaro.ui.cast.ui.activity.search.SearchDeviceActivity
import com.fenvaro.videolibrary.R
import com.fenvaro.videolibrary.ui.search.SearchActivity
import com.fenvaro.videostore.VideoTestSupport.app
import com.fenvaro.videostore.VideoTestSupport.clip
import com.fenvaro.videostore.VideoTestSupport.moveToPrivate
import com.fenvaro.videostore.VideoTestSupport.openLibrary
import com.fenvaro.videostore.VideoTestSupport.openVault
import com.fenvaro.videostore.VideoTestSupport.pickFromItemMenu
import com.fenvaro.videostore.VideoTestSupport.reset
import com.fenvaro.videostore.VideoTestSupport.rows
import com.fenvaro.videostore.VideoTestSupport.titles
import com.fenvaro.videostore.VideoTestSupport.waitFor
import java.io.File
import media.MediaBeanManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * Search, the private vault (in and out again), share and
 * cast, from the video library that the home's video tile opens.
 */
@RunWith(RobolectricTestRunner::class)
class VideoItemMenuTest {
    @Before
    fun setUp() = reset()

    /** Opens the library on one video and picks [entry] from that video's item menu. */
    private fun pickFromItemMenu(entry: String): ContentActivity {
        val (activity, list) = openLibrary(1)
        pickFromItemMenu(rows(list).single(), entry)
        return activity
    }

    @Test
    fun searchFromTheLibraryFindsVideosByTitle() {
        clip(11, "Movies", "beach.mp4")
        clip(12, "Movies", "party.mp4")
        val (activity, _) = openLibrary(2)
        shadowOf(activity).clickMenuItem(R.id.action_search)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(SearchActivity::class.java.name, intent.component!!.className)
        val search = Robolectric.buildActivity(SearchActivity::class.java, intent).setup().get()
        search.findViewById<EditText>(R.id.et_search).setText("part")
        val results = search.findViewById<RecyclerView>(R.id.rv_video)
        waitFor { results.adapter?.itemCount == 1 }
        assertEquals(listOf("party"), titles(results))
    }

    @Test
    fun moveToPrivateAndBackOutThroughTheVault() {
        clip(41, "Movies", "secret.mp4")
        val (activity, list) = openLibrary(1)
        // A vault PIN is set already, so the move asks only for a confirmation.
        moveToPrivate(activity, rows(list).single())

        // The copy lands in the app's own video folder; then the system is asked to delete the
        // original, named by its MediaStore uri.
        assertEquals(32L, File(app.filesDir, "video").listFiles()!!.single().length())
        assertEquals(ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, 41), FakeMediaStore.requests.last().uris.single())

        // The user allows it and the system deletes the original: the video leaves the list.
        FakeMediaStore.confirm(activity)
        waitFor { list.adapter?.itemCount == 0 }
        assertEquals(app.getString(R.string.video_move_private_successfully), ShadowToast.getTextOfLatestToast())

        // Out again: the private videos open behind the PIN, and the video's menu moves it back to Movies.
        val privateList = openVault(activity, 1)
        assertEquals(listOf("secret"), titles(privateList()))
        pickFromItemMenu(rows(privateList()).single(), "Move out of private")
        val restored = File(Environment.getExternalStorageDirectory(), "Movies/secret.mp4")
        waitFor { restored.length() == 32L && privateList().adapter?.itemCount == 0 }
    }

    @Test
    fun shareFromTheItemMenuHandsTheVideoToTheChooser() {
        clip(21, "Movies", "concert.mp4")
        val activity = pickFromItemMenu("Share")
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("video/mp4", send.type)
        assertEquals(
            ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, 21),
            send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)
        )
    }

    @Test
    fun castFromTheItemMenuSetsTheVideoAndLooksForATv() {
        val file = clip(31, "Movies", "match.mp4")
        val activity = pickFromItemMenu("Cast")
        assertEquals(file.path, MediaBeanManager.currentMediaBean!!.filePath)
        // No TV is connected yet: the device search opens, keeping the chosen video.
        val search = shadowOf(activity).nextStartedActivity
        assertEquals(SearchDeviceActivity::class.java.name, search.component!!.className)
        assertFalse(search.getBooleanExtra("clear_media_data", true))
    }
}
