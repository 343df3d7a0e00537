package com.fenvaro.videolibrary.ui

import android.Manifest
import android.app.Application
import android.content.ContentUris
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenvaro.videolibrary.R
import android.content.DialogInterface
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import com.fenvaro.videostore.FakeMediaStore
import androidx.datastore.preferences.core.edit
import com.fenvaro.videolibrary.viewmodel.dataStore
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
class VideoLibraryTest {
    private lateinit var app: Application

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        FakeMediaStore.rows.clear()
        Robolectric.setupContentProvider(FakeMediaStore::class.java, MediaStore.AUTHORITY)
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO)
        // 1 GB free, above the library's 5 MB floor for a rescan.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 262144, 262144, 262144)
        // The library's settings (list or folders, sort) outlive a test in this JVM.
        runBlocking { app.dataStore.edit { it.clear() } }
    }

    private fun clip(id: Long, folder: String, name: String) {
        val dir = File(app.cacheDir, folder).apply { mkdirs() }
        val file = File(dir, name).apply { writeBytes(ByteArray(32)) }
        FakeMediaStore.rows += FakeMediaStore.video(id, file)
        shadowOf(app.contentResolver).registerInputStreamSupplier(
            ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id)
        ) { file.inputStream() }
    }

    /** Lets the store's background work and the main looper run until [done] holds. */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue("timed out", done())
    }

    private fun findList(view: android.view.View): android.widget.ListView =
        view as? android.widget.ListView
            ?: (0 until (view as android.view.ViewGroup).childCount).firstNotNullOf {
                runCatching { findList(view.getChildAt(it)) }.getOrNull()
            }

    private fun titles(list: RecyclerView): List<String> {
        list.measure(0, 0); list.layout(0, 0, 720, 1280)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tv_title).text.toString() }
    }

    @Test
    fun homeListsTheDeviceVideosAndSwitchesToFolders() {
        clip(1, "Movies", "beach.mp4")
        clip(2, "Camera", "party.mp4")
        val activity = Robolectric.buildActivity(ContentActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rv_video)
        waitFor { list.adapter?.itemCount == 2 }
        assertEquals(setOf("beach", "party"), titles(list).toSet())

        // The menu's folder entry shows one row per folder.
        shadowOf(activity).clickMenuItem(R.id.action_function)
        waitFor { activity.findViewById<RecyclerView>(R.id.rv_folder)?.adapter?.itemCount == 2 }
        assertEquals(
            setOf("Movies", "Camera"),
            titles(activity.findViewById(R.id.rv_folder)).toSet()
        )
    }

    @Test
    fun renameFromTheVideoMenuRenamesTheFileAndTheRow() {
        clip(3, "Movies", "holiday.mp4")
        val activity = Robolectric.buildActivity(ContentActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rv_video)
        waitFor { list.adapter?.itemCount == 1 }
        titles(list)
        list.getChildAt(0).findViewById<android.view.View>(R.id.iv_more).performClick()
        // The item menu is AppCompat's popup: its list is in the latest popup window.
        val items = findList(shadowOf(app).latestPopupWindow.contentView)
        val rename = (0 until items.adapter.count).first { items.adapter.getItem(it).toString() == "Rename" }
        items.performItemClick(null, rename, items.adapter.getItemId(rename))
        shadowOf(Looper.getMainLooper()).idle()

        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.et_rename)!!.setText("summer")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        waitFor { titles(list) == listOf("summer") }
        assertEquals(app.getString(R.string.video_rename_succeeded), ShadowToast.getTextOfLatestToast())
        assertEquals("summer.mp4", FakeMediaStore.rows.single()[MediaStore.Video.Media.DISPLAY_NAME])
    }
}
