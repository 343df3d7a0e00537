package com.fenvaro.photos.gallery.detail

import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import com.fenvaro.photos.gallery.common.lib.ui.detail.BaseGalleryDetailFragment
import com.fenvaro.photos.gallery.data.FakeMediaStore
import com.fenvaro.photos.gallery.data.GalleryDataSource
import com.fenvaro.photos.gallery.data.GalleryRepository
import com.fenvaro.photos.gallery.data.bean.ImageItem
import com.fenvaro.photos.gallery.data.db.AppMediaDatabase
import com.fenvaro.photos.gallery.data.processor.reload.ImageReloader
import com.fenvaro.photos.gallery.simple.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.lang.reflect.Proxy

/**
 * J-gallery-2/6: a photo the file manager opens (CGallery.startFileManagerDetailActivity: the item
 * uri as intent data) shows in the viewer among the other photos; a swipe shows the next one; the
 * bottom bar shares it and deletes it.
 */
@RunWith(RobolectricTestRunner::class)
class ViewerJobTest {

    private fun putImage(id: Int, name: String, taken: Long) = ContentValues().apply {
        put(MediaStore.Images.Media._ID, id)
        put(MediaStore.Images.Media.DISPLAY_NAME, name)
        put(MediaStore.Images.Media.TITLE, name)
        put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        put(MediaStore.Images.Media.DATA, "/sdcard/DCIM/Camera/$name")
        put(MediaStore.Images.Media.BUCKET_ID, 42)
        put(MediaStore.Images.Media.DATE_TAKEN, taken)
        put(MediaStore.Images.Media.SIZE, 1024)
    }

    private fun waitFor(condition: () -> Boolean) {
        repeat(1500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
    }

    @Test
    fun photoOpenedFromTheFileManagerIsSwipedSharedAndDeleted() {
        Robolectric.setupContentProvider(FakeMediaStore::class.java, MediaStore.AUTHORITY)
        val context = RuntimeEnvironment.getApplication()
        val resolver = context.contentResolver
        ImageItem.CREATOR.resetColumnIndexes()
        runBlocking(Dispatchers.IO) {
            val database = AppMediaDatabase.getInstance(context)
            database.clearAllTables()
            resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, putImage(11, "a.jpg", 1_700_000_000_000L))
            resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, putImage(12, "b.jpg", 1_700_000_100_000L))
            resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, putImage(13, "c.jpg", 1_700_000_200_000L))
            val listener = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(GalleryDataSource::class.java)) { _, _, _ -> null } as GalleryDataSource
            ImageReloader(database.mediaDao(), resolver, listener).reloadImages(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
            GalleryRepository.get(context).refreshMediaStore()
        }

        // What CGallery.startFileManagerDetailActivity starts.
        val intent = Intent(context, LibFileManagerDetailActivity::class.java)
            .setData(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 12))
            .putExtra("key-full-screen", false)
            .putExtra("key-show-recycler_check", true)
        val activity = Robolectric.buildActivity(LibFileManagerDetailActivity::class.java, intent).setup().get()
        val viewer = activity.mDetailFragment as BaseGalleryDetailFragment
        waitFor { viewer.items.size == 3 && viewer.viewPager.adapter?.itemCount == 3 }

        // Newest first: c, b, a; the opened photo is shown.
        assertEquals(listOf(13, 12, 11), viewer.items.map { it.id })
        assertEquals(12, viewer.getCurrentMediaItem()?.id)
        assertEquals("b.jpg", viewer.toolbar.title.toString())

        viewer.viewPager.currentItem = viewer.viewPager.currentItem + 1
        waitFor { viewer.getCurrentMediaItem()?.id == 11 }
        assertEquals("a.jpg", viewer.toolbar.title.toString())

        activity.findViewById<View>(R.id.bottom_control_share).performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("image/jpeg", share.type)

        activity.findViewById<View>(R.id.bottom_control_delete).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.confirm).performClick()
        waitFor { viewer.items.size == 2 }
        assertEquals(listOf(13, 12), viewer.items.map { it.id })
        // The photo's MediaStore row is gone.
        val gone = { resolver.query(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 11), arrayOf("_id"), null, null, null)!!.use { it.count == 0 } }
        waitFor(gone)
        assertTrue(gone())
    }
}
