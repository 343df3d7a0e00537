package com.fenvaro.videolibrary.ui

import android.Manifest
import android.app.Application
import android.content.ContentUris
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.datastore.preferences.core.edit
import androidx.recyclerview.widget.RecyclerView
import com.fenvaro.videolibrary.R
import com.fenvaro.videolibrary.viewmodel.dataStore
import com.fenvaro.videoplayer.VideoPlayerActivity
import com.fenvaro.videoplayer.bean.VideoConfigBean
import com.fenvaro.videostore.FakeMediaStore
import java.io.File
import kotlinx.coroutines.runBlocking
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
import org.robolectric.shadows.ShadowStatFs

/**
 * The video library's jobs that go through the host's config (the file manager's VideoDeleteConfig):
 * J-video-1 tap to play, J-video-2 open a folder, J-video-11 edit.
 */
@RunWith(RobolectricTestRunner::class)
class VideoHostJobsTest {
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

    private fun clip(id: Long, folder: String, name: String): File {
        val file = File(File(app.cacheDir, folder).apply { mkdirs() }, name).apply { writeBytes(ByteArray(32)) }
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

    private fun rows(list: RecyclerView): List<View> {
        list.measure(0, 0); list.layout(0, 0, 720, 1280)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun titles(list: RecyclerView) = rows(list).map { it.findViewById<TextView>(R.id.tv_title).text.toString() }

    private fun findList(view: View): ListView =
        view as? ListView ?: (0 until (view as android.view.ViewGroup).childCount).firstNotNullOf {
            runCatching { findList(view.getChildAt(it)) }.getOrNull()
        }

    private fun openLibrary(count: Int): Pair<ContentActivity, RecyclerView> {
        val activity = Robolectric.buildActivity(ContentActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rv_video)
        waitFor { list.adapter?.itemCount == count }
        return activity to list
    }

    private fun pickFromItemMenu(row: View, entry: String) {
        row.findViewById<View>(R.id.iv_more).performClick()
        val items = findList(shadowOf(app).latestPopupWindow.contentView)
        val index = (0 until items.adapter.count).first { items.adapter.getItem(it).toString() == entry }
        items.performItemClick(null, index, items.adapter.getItemId(index))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun tapOnAVideoOpensThePlayerAtThatVideo() {
        clip(1, "Movies", "beach.mp4")
        clip(2, "Movies", "party.mp4")
        val (activity, list) = openLibrary(2)
        val row = rows(list).first { it.findViewById<TextView>(R.id.tv_title).text.toString() == "party" }
        row.performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(VideoPlayerActivity::class.java.name, intent.component!!.className)
        val bean = intent.getParcelableExtra<VideoConfigBean>("video_config_bean")!!
        assertEquals(setOf("beach", "party"), bean.videoList.map { it.title }.toSet())
        assertEquals("party", bean.videoList[bean.startIndex].title)
        // The file manager hides edit and share in a player opened from here.
        assertFalse(bean.isShowEdit)
    }

    @Test
    fun folderTapShowsOnlyThatFoldersVideos() {
        clip(3, "Movies", "beach.mp4")
        clip(4, "Camera", "party.mp4")
        val (activity, _) = openLibrary(2)
        shadowOf(activity).clickMenuItem(R.id.action_function)
        waitFor { activity.findViewById<RecyclerView>(R.id.rv_folder)?.adapter?.itemCount == 2 }
        val folders = activity.findViewById<RecyclerView>(R.id.rv_folder)
        rows(folders).first { it.findViewById<TextView>(R.id.tv_title).text.toString() == "Camera" }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The folder's videos open in place of the folder list.
        val shown = {
            activity.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
                .mapNotNull { it.view?.findViewById<RecyclerView>(R.id.rv_video) }.filter { it.isShown }
        }
        waitFor { shown().singleOrNull()?.adapter?.itemCount == 1 }
        assertEquals(listOf("party"), titles(shown().single()))
    }

    @Test
    fun editFromTheItemMenuHandsTheVideoToTheEditor() {
        val file = clip(7, "Movies", "cut.mp4")
        val (activity, list) = openLibrary(1)
        pickFromItemMenu(rows(list).single(), "Edit")
        val edit = shadowOf(activity).nextStartedActivity
        assertEquals("com.fenvaro.videoeditor.action.MOVIE_EDIT", edit.action)
        assertEquals(file.path, edit.getStringExtra("videoPath"))
    }
}
