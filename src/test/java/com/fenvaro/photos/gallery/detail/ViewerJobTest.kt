package com.fenvaro.photos.gallery.detail

import android.content.ContentUris
import android.content.Intent
import android.provider.MediaStore
import android.view.View
import com.fenvaro.photos.gallery.common.lib.ui.detail.BaseGalleryDetailFragment
import com.fenvaro.photos.gallery.cameraPhoto
import com.fenvaro.photos.gallery.data.FakeMediaStore
import com.fenvaro.photos.gallery.indexCameraPhotos
import com.fenvaro.photos.gallery.waitFor
import com.fenvaro.photos.gallery.simple.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * J-gallery-2/6: a photo the file manager opens (CGallery.startFileManagerDetailActivity: the item
 * uri as intent data) shows in the viewer among the other photos; a swipe shows the next one; the
 * bottom bar shares it and deletes it.
 */
@RunWith(RobolectricTestRunner::class)
class ViewerJobTest {

    @Test
    fun photoOpenedFromTheFileManagerIsSwipedSharedAndDeleted() {
        Robolectric.setupContentProvider(FakeMediaStore::class.java, MediaStore.AUTHORITY)
        val context = RuntimeEnvironment.getApplication()
        val resolver = context.contentResolver
        indexCameraPhotos(context, cameraPhoto(11, "a.jpg", 1_700_000_000_000L), cameraPhoto(12, "b.jpg", 1_700_000_100_000L), cameraPhoto(13, "c.jpg", 1_700_000_200_000L))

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
