package com.fenvaro.videolibrary.ui

import android.Manifest
import android.app.Application
import android.content.ContentUris
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import android.widget.EditText
import android.widget.TextView
import app.common2.PermissionUtils
import com.fenvaro.videolibrary.ui.toggle.ToggleSearchActivity
import androidx.datastore.preferences.core.edit
import androidx.recyclerview.widget.RecyclerView
import com.fenvaro.videolibrary.R
import com.fenvaro.videolibrary.viewmodel.dataStore
import com.fenvaro.videostore.FakeMediaStore
import com.google.android.material.tabs.TabLayout
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowStatFs

@RunWith(RobolectricTestRunner::class)
class ToggleActivityTest {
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

    @Test
    fun tabsSwitchBetweenAllVideosAndFolders() {
        for ((id, folder) in listOf(1L to "Movies", 2L to "Camera")) {
            val file = File(File(app.cacheDir, folder).apply { mkdirs() }, "clip$id.mp4").apply { writeBytes(ByteArray(32)) }
            FakeMediaStore.rows += FakeMediaStore.video(id, file)
            shadowOf(app.contentResolver).registerInputStreamSupplier(
                ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id)
            ) { file.inputStream() }
        }
        val activity = Robolectric.buildActivity(ToggleActivity::class.java).setup().get()
        val videos = activity.findViewById<RecyclerView>(R.id.rv_video)
        waitFor { videos.adapter?.itemCount == 2 }
        assertEquals(setOf("clip1", "clip2"), titles(videos).toSet())

        val tabs = activity.findViewById<TabLayout>(R.id.tabLayout)
        tabs.getTabAt(1)!!.select()
        waitFor { activity.findViewById<RecyclerView>(R.id.rv_folder)?.adapter?.itemCount == 2 }
        assertEquals(setOf("Movies", "Camera"), titles(activity.findViewById(R.id.rv_folder)).toSet())
        // The video tab is hidden, not dropped: switching back shows the same list again.
        tabs.getTabAt(0)!!.select()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(videos.isShown)
        assertEquals(2, videos.adapter!!.itemCount)
    }

    @Test
    fun searchFromTheToggleScreenFindsVideosByTitle() {
        for ((id, name) in listOf(3L to "beach", 4L to "party")) {
            val file = File(File(app.cacheDir, "Movies").apply { mkdirs() }, "$name.mp4").apply { writeBytes(ByteArray(32)) }
            FakeMediaStore.rows += FakeMediaStore.video(id, file)
            shadowOf(app.contentResolver).registerInputStreamSupplier(
                ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id)
            ) { file.inputStream() }
        }
        // The list's menu asks for the app's whole storage set (images and videos).
        shadowOf(app).grantPermissions(*PermissionUtils.getStoragePermissions())
        val activity = Robolectric.buildActivity(ToggleActivity::class.java).setup().get()
        val videos = activity.findViewById<RecyclerView>(R.id.rv_video)
        waitFor { videos.adapter?.itemCount == 2 }

        shadowOf(activity).clickMenuItem(R.id.action_search)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(ToggleSearchActivity::class.java.name, intent.component!!.className)
        val search = Robolectric.buildActivity(ToggleSearchActivity::class.java, intent).setup().get()
        search.findViewById<EditText>(R.id.et_search).setText("bea")
        val results = search.findViewById<RecyclerView>(R.id.rv_video)
        waitFor { results.adapter?.itemCount == 1 }
        assertEquals(listOf("beach"), titles(results))
    }
}
