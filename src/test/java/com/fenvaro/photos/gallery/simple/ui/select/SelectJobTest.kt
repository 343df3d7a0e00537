package com.fenvaro.photos.gallery.simple.ui.select

import android.app.Activity
import android.content.ContentUris
import android.content.Intent
import android.provider.MediaStore
import androidx.fragment.app.FragmentActivity
import com.fenvaro.photos.gallery.cameraPhoto
import filemanager.tools.fenvaro.net.filemanager.FakeMediaStore
import com.fenvaro.photos.gallery.indexCameraPhotos
import com.fenvaro.photos.gallery.waitFor
import com.fenvaro.photos.gallery.simple.R
import com.fenvaro.photos.gallery.simple.SimpleGallery
import com.fenvaro.photos.gallery.simple.ui.select.fragment.SelectFragment
import com.fenvaro.photos.gallery.simple.ui.select.fragment.SelectListFragment
import com.fenvaro.photos.gallery.simple.ui.select.fragment.SelectWithTimeFragment
import com.fenvaro.photos.gallery.simple.ui.select.fragment.SelectWithTimeListFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A caller opens the picker (SimpleGallery.startSelectActivity), the picker lists the
 * indexed photos, a tap picks one and the caller gets its uri back.
 */
@RunWith(RobolectricTestRunner::class)
class SelectJobTest {

    @Before
    fun indexPhotos() {
        FakeMediaStore.setUp()
        val context = RuntimeEnvironment.getApplication()
        indexCameraPhotos(context, cameraPhoto(21, "a.jpg", 1_700_000_000_000L), cameraPhoto(22, "b.jpg", 1_700_000_100_000L))
    }

    @Test
    fun callerPicksOnePhotoAndGetsItsUriBack() {
        val caller = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        SimpleGallery.startSelectActivity(caller, 7, mediaType = 2, maxSelect = 1)
        val intent = shadowOf(caller).nextStartedActivityForResult.intent
        assertEquals(CGallerySelectActivity::class.java.name, intent.component?.className)

        val picker = pickFirstOfTwo(intent)
        assertTrue(picker.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        val uris = SimpleGallery.getSelectUris(shadowOf(picker).resultIntent)
        assertEquals(listOf(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 22)), uris)
    }

    /** Starts the picker, waits for its two photos, and taps the first tile (b.jpg, 22: newest first). */
    private fun pickFirstOfTwo(intent: Intent): CGallerySelectActivity {
        val picker = Robolectric.buildActivity(CGallerySelectActivity::class.java, intent).setup().get()
        val select = picker.supportFragmentManager.findFragmentByTag("SelectFragment") as SelectFragment
        val list = select.childFragmentManager.fragments.filterIsInstance<SelectListFragment>().single()
        waitFor { list.adapter.itemCount == 2 && list.recyclerView?.findViewHolderForAdapterPosition(0) != null }
        assertEquals(2, list.adapter.itemCount)
        // With one allowed, a tap picks and ends (a tile takes taps once its thumbnail load has ended).
        val tile = list.recyclerView!!.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.iv_image)
        waitFor { tile.performClick(); picker.isFinishing }
        return picker
    }

    @Test
    fun pickIntentForImagesListsThemAndATapReturnsOne() {
        // A caller's ACTION_PICK for images (as the run command's -Daction and -Dtype start it): one pick ends it.
        val intent = Intent(Intent.ACTION_PICK).setClassName(RuntimeEnvironment.getApplication(), CGallerySelectActivity::class.java.name).setType("image/*")
        val picker = pickFirstOfTwo(intent)
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        assertEquals(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 22), shadowOf(picker).resultIntent.data)
    }

    @Test
    fun multiPickWaitsForTheMinimumAndReturnsAllPicks() {
        val caller = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        SimpleGallery.startSelectActivity(caller, 8, mediaType = 2, minSelect = 2, maxSelect = 9)
        val intent = shadowOf(caller).nextStartedActivityForResult.intent
        val picker = Robolectric.buildActivity(CGallerySelectActivity::class.java, intent).setup().get()
        val select = picker.supportFragmentManager.findFragmentByTag("SelectFragment") as SelectFragment
        val list = select.childFragmentManager.fragments.filterIsInstance<SelectListFragment>().single()
        waitFor { list.recyclerView?.findViewHolderForAdapterPosition(1) != null }
        val next = picker.findViewById<android.view.View>(R.id.cgallery_select_multi_next)

        val first = list.recyclerView!!.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.iv_image)
        waitFor { first.performClick(); list.selectedItems.size == 1 }
        // One of at least two: Next stays off.
        assertEquals(1, list.selectedItems.size)
        assertTrue(!next.isEnabled)

        val second = list.recyclerView!!.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<android.view.View>(R.id.iv_image)
        waitFor { second.performClick(); list.selectedItems.size == 2 }
        assertTrue(next.isEnabled)
        next.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        val result = shadowOf(picker).resultIntent
        // Several picks travel as ClipData and as the uri list, in the order they were picked.
        assertEquals(2, result.clipData!!.itemCount)
        assertEquals(listOf(22L, 21L), SimpleGallery.getSelectUris(result).map { ContentUris.parseId(it) })
    }

    @Test
    fun timedPickerFillsEachSlotAndReturnsThePicksInSlotOrder() {
        val caller = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Two clip slots of 2 s and 3 s: the caller needs two picks.
        SimpleGallery.startSelectWithTimeActivity(caller, 9, longArrayOf(2_000L, 3_000L))
        val intent = shadowOf(caller).nextStartedActivityForResult.intent
        assertEquals(CGallerySelectWithTimeActivity::class.java.name, intent.component?.className)
        val picker = Robolectric.buildActivity(CGallerySelectWithTimeActivity::class.java, intent).setup().get()
        val select = picker.supportFragmentManager.findFragmentByTag("SelectWithTimeFragment") as SelectWithTimeFragment
        val list = select.childFragmentManager.fragments.filterIsInstance<SelectWithTimeListFragment>().single()
        waitFor { list.recyclerView?.findViewHolderForAdapterPosition(1) != null }
        val next = picker.findViewById<android.view.View>(R.id.cgallery_select_multi_next)

        val first = list.recyclerView!!.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<android.view.View>(R.id.iv_image)
        waitFor { first.performClick(); list.selectedItems.size == 1 }
        // One slot of two filled: Next stays off.
        assertTrue(!next.isEnabled)
        val second = list.recyclerView!!.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.iv_image)
        waitFor { second.performClick(); list.selectedItems.size == 2 }
        assertTrue(next.isEnabled)
        next.performClick()

        assertTrue(picker.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        val uris = shadowOf(picker).resultIntent.getParcelableArrayListExtra<android.net.Uri>("key-select-uris")!!
        assertEquals(listOf(21L, 22L), uris.map { ContentUris.parseId(it) })
    }

    @Test
    fun tappingASlotsTimeMakesItTheSelectedSlot() {
        val caller = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        SimpleGallery.startSelectWithTimeActivity(caller, 9, longArrayOf(2_000L, 3_000L))
        val picker = Robolectric.buildActivity(CGallerySelectWithTimeActivity::class.java, shadowOf(caller).nextStartedActivityForResult.intent).setup().get()
        val slots = picker.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.cgallery_select_picked_list)
        fun slot(i: Int) = slots.findViewHolderForAdapterPosition(i)?.itemView
        waitFor { slot(1) != null }
        slot(1)!!.findViewById<android.view.View>(R.id.selected_time_text).performClick()
        waitFor { slot(1)?.findViewById<android.view.View>(R.id.background)?.isSelected == true }
        assertTrue(slot(1)!!.findViewById<android.view.View>(R.id.background).isSelected)
        assertTrue(!slot(0)!!.findViewById<android.view.View>(R.id.background).isSelected)
    }

    @Test
    fun cameraTileOpensTheCameraOnANewPhotoDatedInSeconds() {
        val caller = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        SimpleGallery.startSelectActivity(caller, 10, mediaType = 2, maxSelect = 1, containCameraBtn = true)
        val picker = Robolectric.buildActivity(CGallerySelectActivity::class.java, shadowOf(caller).nextStartedActivityForResult.intent).setup().get()
        val select = picker.supportFragmentManager.findFragmentByTag("SelectFragment") as SelectFragment
        val list = select.childFragmentManager.fragments.filterIsInstance<SelectListFragment>().single()
        waitFor { list.adapter.itemCount == 3 && list.recyclerView?.findViewHolderForAdapterPosition(0) != null }
        val before = System.currentTimeMillis() / 1000
        // The first tile is the camera's.
        list.recyclerView!!.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        val capture = shadowOf(picker).nextStartedActivityForResult.intent
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.action)
        val output = capture.getParcelableExtra<android.net.Uri>(MediaStore.EXTRA_OUTPUT)!!
        // MediaStore counts date_added in seconds.
        val added = picker.contentResolver.query(output, arrayOf(MediaStore.MediaColumns.DATE_ADDED), null, null, null)!!.use { it.moveToFirst(); it.getLong(0) }
        assertTrue(added in before..System.currentTimeMillis() / 1000)
    }

    @Test
    fun photoTakenWithTheCameraTileIsReturnedAfterThePickerIsRecreated() {
        val caller = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        SimpleGallery.startSelectActivity(caller, 10, mediaType = 2, maxSelect = 1, containCameraBtn = true)
        val controller = Robolectric.buildActivity(CGallerySelectActivity::class.java, shadowOf(caller).nextStartedActivityForResult.intent).setup()
        fun list() = (controller.get().supportFragmentManager.findFragmentByTag("SelectFragment") as SelectFragment)
            .childFragmentManager.fragments.filterIsInstance<SelectListFragment>().single()
        // The camera tile comes first, before the two photos.
        waitFor { list().adapter.itemCount == 3 && list().recyclerView?.findViewHolderForAdapterPosition(0) != null }
        list().recyclerView!!.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val camera = shadowOf(controller.get()).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.action)
        val photo = camera.intent.getParcelableExtra<android.net.Uri>(MediaStore.EXTRA_OUTPUT)!!

        // The picker is recreated (e.g. rotated) while the camera app is in front, then the camera returns.
        controller.recreate()
        controller.get().activityResultRegistry.dispatchResult(camera.requestCode, Activity.RESULT_OK, null)

        val picker = controller.get()
        assertTrue(picker.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        assertEquals(photo, shadowOf(picker).resultIntent.data)
    }
}
