package com.fenvaro.videostore

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.ContentValues
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.datastore.preferences.core.edit
import androidx.recyclerview.widget.RecyclerView
import app.common2.PermissionUtils
import com.fenvaro.videolibrary.R
import com.fenvaro.videolibrary.ui.ContentActivity
import com.fenvaro.videolibrary.ui.encrypted.EncryptActivity
import com.fenvaro.videolibrary.utils.DataStoreUtils
import com.fenvaro.videolibrary.viewmodel.dataStore
import filemanager.tools.fenvaro.net.filemanager.FakeMediaStore
import filemanager.tools.fenvaro.net.filemanager.FmTestSupport
import filemanager.tools.fenvaro.net.filemanager.activity.MainActivity
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowStatFs

/** The video tests' start: MediaStore rows the test makes, the app started from its launcher, the list's rows. */
object VideoTestSupport {
    val app: Application get() = RuntimeEnvironment.getApplication()

    /** The phone's media provider, 1 GB free (above the library's 5 MB floor for a rescan), no stored library settings. */
    fun reset() {
        FakeMediaStore.setUp()
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO)
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 262144, 262144, 262144)
        runBlocking { app.dataStore.edit { it.clear() } }
    }

    /** A 32-byte video file in [folder] of the phone's storage with its MediaStore row of that id. */
    fun clip(id: Long, folder: String, name: String): File {
        val file = File(File(FmTestSupport.storageRoot(), folder).apply { mkdirs() }, name).apply { writeBytes(ByteArray(32)) }
        app.contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
            put(MediaStore.Video.Media._ID, id)
            put(MediaStore.Video.Media.DATA, file.path)
        })
        return file
    }

    /** Lets the store's background work and the main looper run until [done] holds. */
    fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue("timed out", done())
    }

    fun rows(list: RecyclerView): List<View> {
        list.measure(0, 0); list.layout(0, 0, 720, 1280)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    fun titles(list: RecyclerView) = rows(list).map { it.findViewById<TextView>(R.id.tv_title).text.toString() }

    fun row(list: RecyclerView, title: String) =
        rows(list).first { it.findViewById<TextView>(R.id.tv_title).text.toString() == title }

    private fun findList(view: View): ListView =
        view as? ListView ?: (0 until (view as ViewGroup).childCount).firstNotNullOf {
            runCatching { findList(view.getChildAt(it)) }.getOrNull()
        }

    /** Opens [row]'s item menu (AppCompat's popup) and picks [entry]; with [idle] false, what it posts waits. */
    fun pickFromItemMenu(row: View, entry: String, idle: Boolean = true) {
        row.findViewById<View>(R.id.iv_more).performClick()
        val items = findList(shadowOf(app).latestPopupWindow.contentView)
        val index = (0 until items.adapter.count).first { items.adapter.getItem(it).toString() == entry }
        items.performItemClick(null, index, items.adapter.getItemId(index))
        if (idle) shadowOf(Looper.getMainLooper()).idle()
    }

    /** LaunchActivity -> the file manager's home -> its video tile. */
    fun tapVideoTile(): MainActivity {
        val main = FmTestSupport.startHome()
        // A user who allowed photos and videos in full (Android 14 grants the selected-media permission with them).
        shadowOf(app).grantPermissions(*PermissionUtils.getStoragePermissions())
        FmTestSupport.tap(main.findViewById(filemanager.tools.fenvaro.net.filemanager.R.id.home_vedio_item))
        return main
    }

    /** The video library as the home's video tile opens it, once it lists [count] videos. */
    fun openLibrary(count: Int): Pair<ContentActivity, RecyclerView> {
        val main = tapVideoTile()
        // The tile also asks for the media-location permission; the library is the other start.
        val intent = generateSequence { shadowOf(main).nextStartedActivity }
            .first { it.component?.className == ContentActivity::class.java.name }
        val activity = Robolectric.buildActivity(ContentActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rv_video)
        waitFor { list.adapter?.itemCount == count }
        return activity to list
    }

    /** With the vault PIN "1234" set, [row]'s "Move to private", confirmed: the copy is made and the system is asked to delete the original. */
    fun moveToPrivate(activity: Activity, row: View) {
        DataStoreUtils.savePinSuccess(app, "1234")
        waitFor { runBlocking { DataStoreUtils.getPinSuccess(app) } == "1234" }
        pickFromItemMenu(row, "Move to private")
        waitFor { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.tv_ok) != null }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_ok).performClick()
        waitFor { shadowOf(activity).lastIntentSenderRequest != null }
    }

    /** The private videos from [library]'s menu, opened with the PIN "1234", once they list [count] videos: their list. */
    fun openVault(library: Activity, count: Int): () -> RecyclerView {
        shadowOf(library).clickMenuItem(R.id.action_encrypted)
        var opened: Intent? = null
        waitFor {
            opened = opened ?: shadowOf(library).nextStartedActivity?.takeIf { it.component?.className == EncryptActivity::class.java.name }
            opened != null
        }
        val vault = Robolectric.buildActivity(EncryptActivity::class.java, opened).setup().get()
        vault.findViewById<EditText>(R.id.et_pin).setText("1234")
        vault.findViewById<View>(R.id.btn_confirm).performClick()
        val list = { vault.findViewById<RecyclerView>(R.id.rv_video) }
        waitFor { list()?.adapter?.itemCount == count }
        return list
    }
}
