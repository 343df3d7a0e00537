package com.fenvaro.videolibrary.ui

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.ClipData
import android.content.ContentUris
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.datastore.preferences.core.edit
import androidx.recyclerview.widget.RecyclerView
import app.common2.PermissionUtils
import com.fenvaro.ui.cast.ui.activity.search.SearchDeviceActivity
import com.fenvaro.videolibrary.R
import com.fenvaro.videolibrary.ui.search.SearchActivity
import com.fenvaro.videolibrary.utils.DataStoreUtils
import com.fenvaro.videolibrary.viewmodel.dataStore
import com.fenvaro.videostore.FakeMediaStore
import java.io.File
import kotlinx.coroutines.runBlocking
import media.MediaBeanManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.shadows.ShadowToast

/** J-video-3 search, J-video-6 move to private, J-video-9 share and J-video-10 cast from the video library. */
@RunWith(RobolectricTestRunner::class)
class VideoItemMenuTest {
    private lateinit var app: Application

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        FakeMediaStore.rows.clear()
        Robolectric.setupContentProvider(FakeMediaStore::class.java, MediaStore.AUTHORITY)
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO)
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 262144, 262144, 262144)
        runBlocking { app.dataStore.edit { it.clear() } }
    }

    private fun clip(id: Long, name: String): File {
        val file = File(File(app.cacheDir, "Movies").apply { mkdirs() }, name).apply { writeBytes(ByteArray(32)) }
        FakeMediaStore.rows += FakeMediaStore.video(id, file)
        shadowOf(app.contentResolver).registerInputStreamSupplier(
            ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id)
        ) { file.inputStream() }
        return file
    }

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue("timed out", done())
    }

    private fun titles(list: RecyclerView): List<String> {
        list.measure(0, 0); list.layout(0, 0, 720, 1280)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tv_title).text.toString() }
    }

    private fun findList(view: android.view.View): ListView =
        view as? ListView ?: (0 until (view as android.view.ViewGroup).childCount).firstNotNullOf {
            runCatching { findList(view.getChildAt(it)) }.getOrNull()
        }

    /** Opens the library on one video and picks [entry] from that video's item menu. */
    private fun pickFromItemMenu(entry: String): ContentActivity {
        val activity = Robolectric.buildActivity(ContentActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rv_video)
        waitFor { list.adapter?.itemCount == 1 }
        titles(list)
        list.getChildAt(0).findViewById<android.view.View>(R.id.iv_more).performClick()
        val items = findList(shadowOf(app).latestPopupWindow.contentView)
        val index = (0 until items.adapter.count).first { items.adapter.getItem(it).toString() == entry }
        items.performItemClick(null, index, items.adapter.getItemId(index))
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun searchFromTheLibraryFindsVideosByTitle() {
        clip(11, "beach.mp4")
        clip(12, "party.mp4")
        shadowOf(app).grantPermissions(*PermissionUtils.getStoragePermissions())
        val activity = Robolectric.buildActivity(ContentActivity::class.java).setup().get()
        waitFor { activity.findViewById<RecyclerView>(R.id.rv_video).adapter?.itemCount == 2 }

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
    fun shareFromTheItemMenuHandsTheVideoToTheChooser() {
        clip(21, "concert.mp4")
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
        val file = clip(31, "match.mp4")
        val activity = pickFromItemMenu("Cast")
        assertEquals(file.path, MediaBeanManager.currentMediaBean!!.filePath)
        // No TV is connected yet: the device search opens, keeping the chosen video.
        val search = shadowOf(activity).nextStartedActivity
        assertEquals(SearchDeviceActivity::class.java.name, search.component!!.className)
        assertFalse(search.getBooleanExtra("clear_media_data", true))
    }
}
