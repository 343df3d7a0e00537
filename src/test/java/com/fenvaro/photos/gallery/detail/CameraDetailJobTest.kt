package com.fenvaro.photos.gallery.detail

import android.app.Activity
import android.content.ContentUris
import android.content.ContentValues
import android.os.Looper
import android.provider.MediaStore
import com.fenvaro.photos.gallery.CGallery
import com.fenvaro.photos.gallery.data.FakeMediaStore
import com.fenvaro.photos.gallery.data.GalleryDataSource
import com.fenvaro.photos.gallery.data.GalleryRepository
import com.fenvaro.photos.gallery.data.bean.ImageItem
import com.fenvaro.photos.gallery.data.db.AppMediaDatabase
import com.fenvaro.photos.gallery.data.processor.reload.ImageReloader
import com.fenvaro.photos.gallery.home.LibCameraHomeActivity
import com.fenvaro.photos.lib.gallery.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy

/**
 * J-gallery-14: the camera's viewer (CGallery.startDetailActivity) shows the photo among the
 * others, and its home action opens the gallery home and leaves the viewer.
 */
@RunWith(RobolectricTestRunner::class)
class CameraDetailJobTest {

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
    fun cameraPhotoOpensInTheViewerAndHomeLeavesIt() {
        Robolectric.setupContentProvider(FakeMediaStore::class.java, MediaStore.AUTHORITY)
        val opener = Robolectric.buildActivity(Activity::class.java).setup().get()
        val resolver = opener.contentResolver
        ImageItem.CREATOR.resetColumnIndexes()
        runBlocking(Dispatchers.IO) {
            val database = AppMediaDatabase.getInstance(opener)
            database.clearAllTables()
            resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, putImage(31, "a.jpg", 1_700_000_000_000L))
            resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, putImage(32, "b.jpg", 1_700_000_100_000L))
            val listener = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(GalleryDataSource::class.java)) { _, _, _ -> null } as GalleryDataSource
            ImageReloader(database.mediaDao(), resolver, listener).reloadImages(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
            GalleryRepository.get(opener).refreshMediaStore()
        }

        CGallery.startDetailActivity(opener, ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 31))
        val started = shadowOf(opener).nextStartedActivity
        assertEquals(LibCameraDetailActivity::class.java.name, started.component?.className)
        val activity = Robolectric.buildActivity(LibCameraDetailActivity::class.java, started).setup().get()
        val viewer = activity.mDetailFragment as LibCameraDetailFragment
        waitFor { viewer.items.size == 2 && viewer.viewPager.adapter?.itemCount == 2 }
        assertEquals(31, viewer.getCurrentMediaItem()?.id)
        assertEquals("a.jpg", viewer.toolbar.title.toString())

        viewer.toolbar.menu.performIdentifierAction(R.id.cgallery_detail_action_main, 0)
        val home = shadowOf(activity).nextStartedActivity
        assertEquals(LibCameraHomeActivity::class.java.name, home.component?.className)
        assertTrue(activity.isFinishing)
    }
}
