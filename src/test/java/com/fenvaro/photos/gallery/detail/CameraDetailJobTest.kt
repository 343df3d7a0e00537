/*
 * Opens the camera viewer from a content uri and leaves it through the home action. Two camera
 * photos are indexed first, with a bare Activity as the caller. Robolectric only records started
 * activities, so the test reads each intent from the shadow and builds the next activity from it
 * itself.
 */
package com.fenvaro.photos.gallery.detail

import android.app.Activity
import android.content.ContentUris
import android.provider.MediaStore
import com.fenvaro.photos.gallery.CGallery
import com.fenvaro.photos.gallery.cameraPhoto
import filemanager.tools.fenvaro.net.filemanager.FakeMediaStore
import com.fenvaro.photos.gallery.indexCameraPhotos
import com.fenvaro.photos.gallery.waitFor
import com.fenvaro.photos.gallery.home.LibCameraHomeActivity
import com.fenvaro.photos.lib.gallery.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The camera's viewer (CGallery.startDetailActivity) shows the photo among the
 * others, and its home action opens the gallery home and leaves the viewer.
 */
@RunWith(RobolectricTestRunner::class)
class CameraDetailJobTest {

    @Test
    fun cameraPhotoOpensInTheViewerAndHomeLeavesIt() {
        FakeMediaStore.setUp()
        val opener = Robolectric.buildActivity(Activity::class.java).setup().get()
        indexCameraPhotos(opener, cameraPhoto(31, "a.jpg", 1_700_000_000_000L), cameraPhoto(32, "b.jpg", 1_700_000_100_000L))

        // The uri carries only id 31. The viewer must still place that photo among both indexed
        // ones.
        CGallery.startDetailActivity(opener, ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 31))
        val started = shadowOf(opener).nextStartedActivity
        assertEquals(LibCameraDetailActivity::class.java.name, started.component?.className)
        val activity = Robolectric.buildActivity(LibCameraDetailActivity::class.java, started).setup().get()
        val viewer = activity.mDetailFragment as LibCameraDetailFragment
        // The wait covers both the fragment's list and the pager adapter, so the current item is
        // read only once the pager has both pages.
        waitFor { viewer.items.size == 2 && viewer.viewPager.adapter?.itemCount == 2 }
        assertEquals(31, viewer.getCurrentMediaItem()?.id)
        // The toolbar title is the photo's display name.
        assertEquals("a.jpg", viewer.toolbar.title.toString())

        // Runs the menu item's handler as a tap on it would.
        viewer.toolbar.menu.performIdentifierAction(R.id.cgallery_detail_action_main, 0)
        val home = shadowOf(activity).nextStartedActivity
        assertEquals(LibCameraHomeActivity::class.java.name, home.component?.className)
        // Finishing shows that the viewer closed itself after starting the gallery home.
        assertTrue(activity.isFinishing)
    }
}
