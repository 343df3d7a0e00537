/*
 * Runs the gallery home in two setups. The camera home starts without storage access and must
 * request it, record a refusal and show the explaining dialog. The file-manager home starts with
 * storage access granted and three indexed photos. Its timeline must group them by day, open a
 * tapped photo in the viewer and save the page the user leaves it on. Every launch goes through
 * the intent the caller recorded, and the timeline fragment is found among the child fragments of
 * the home's own fragments.
 */
package com.fenvaro.photos.gallery.home

import android.Manifest
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import app.settings.GallerySettings
import com.fenvaro.photos.gallery.CGallery
import com.fenvaro.photos.gallery.GalleryFromHome
import com.fenvaro.photos.gallery.common.lib.ui.detail.BaseGalleryDetailFragment
import com.fenvaro.photos.gallery.common.lib.ui.detail.GalleryDetailActivity
import com.fenvaro.photos.gallery.common.lib.ui.photos.PhotosFragment
import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.fenvaro.photos.gallery.data.bean.TimeLineGroupItem
import com.fenvaro.photos.gallery.openFromTile
import com.fenvaro.photos.gallery.waitFor
import filemanager.tools.fenvaro.net.filemanager.FakeMediaStore
import com.fenvaro.photos.lib.gallery.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The gallery home (CGallery.startFileManagerHomeActivity / startHomeActivity) shows
 * the indexed photos in its timeline grid, by day; a photo tapped there opens in the viewer; the
 * page the user leaves it on is remembered;
 * without storage access it asks for it, and a refusal is kept so it does not ask again by itself.
 */
@RunWith(RobolectricTestRunner::class)
class HomeJobTest {

    /**
     * These three media permissions are denied together in the refusal test and granted together
     * for the file-manager home.
     */
    private val storagePermissions = arrayOf(
        Manifest.permission.READ_MEDIA_IMAGES,
        Manifest.permission.READ_MEDIA_VIDEO,
        Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
    )

    @Test
    fun cameraHomeAsksForStorageAndKeepsARefusal() {
        FakeMediaStore.setUp()
        val context = RuntimeEnvironment.getApplication()
        // Clears any stored refusal so that the home asks when it starts.
        GallerySettings.getInstance(context).setPermissionDenied(false)

        val controller = Robolectric.buildActivity(LibCameraHomeActivity::class.java).setup()
        val activity = controller.get()
        // Runs the main looper so that the permission request made at start-up is issued.
        shadowOf(Looper.getMainLooper()).idle()
        val request = shadowOf(activity).lastRequestedPermission
        assertTrue(request.requestedPermissions.contains(Manifest.permission.READ_MEDIA_IMAGES))

        // The user refuses: the refusal is kept and the permission dialog explains why.
        shadowOf(activity).denyPermissions(*storagePermissions)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { -1 })
        shadowOf(Looper.getMainLooper()).idle()
        // With shouldCheckPermissions false, the home will not ask again by itself.
        assertFalse(GallerySettings.getInstance(context).shouldCheckPermissions())
        assertTrue(ShadowDialog.getLatestDialog().isShowing)

        // Tabs: photos and albums.
        val tabs = activity.findViewById<com.google.android.material.tabs.TabLayout>(R.id.home_tab)
        // The home has exactly two tabs, Photos and Albums.
        assertEquals(2, tabs.tabCount)
    }

    /** Three photos on two days; the file-manager gallery home with its timeline shown. */
    private fun openFileManagerHome(): Pair<LibFileManagerHomeActivity, () -> PhotosFragment?> {
        GalleryFromHome.mediaStore()
        val context = RuntimeEnvironment.getApplication()
        shadowOf(context).grantPermissions(*storagePermissions)
        GalleryFromHome.putPhoto(21, "DCIM/Camera", "a.jpg", 1_700_000_000_000L)
        GalleryFromHome.putPhoto(22, "DCIM/Camera", "b.jpg", 1_700_000_100_000L)
        // Photo 23 is 100,000,000 s older than the others, so it falls on its own day. Photos 21
        // and 22, 100 s apart, share a day.
        GalleryFromHome.putPhoto(23, "DCIM/Camera", "c.jpg", 1_600_000_000_000L)
        // The photos are indexed before the home opens.
        GalleryFromHome.reindex()

        val launcher = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        CGallery.startFileManagerHomeActivity(launcher)
        val activity = Robolectric.buildActivity(LibFileManagerHomeActivity::class.java,
            shadowOf(launcher).nextStartedActivity).setup().get()
        // The lambda looks for the fragment on every call, because the pager creates it only after
        // the activity is set up.
        val photos = { activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<PhotosFragment>().firstOrNull() }
        // Day headers are filtered out, so the wait counts only the three photos.
        waitFor { photos()?.getMediaAdapter()?.getCurrentList().orEmpty().filterIsInstance<MediaItem>().size == 3 }
        return activity to photos
    }

    @Test
    fun fileManagerHomeShowsThePhotosByDayAndRemembersItsPage() {
        val context = RuntimeEnvironment.getApplication()
        val (activity, photos) = openFileManagerHome()
        val shown = { photos()?.getMediaAdapter()?.getCurrentList().orEmpty() }
        // Newest first, each day under its own header.
        assertEquals(listOf("day", 22, 21, "day", 23), shown().mapNotNull {
            when (it) { is TimeLineGroupItem -> "day"; is MediaItem -> it.id; else -> null } })
        // The empty-state layout is hidden when photos exist.
        assertEquals(View.GONE, photos()!!.requireView().findViewById<View>(R.id.cgallery_no_photos_layout).visibility)

        // Swiping to the albums page is remembered as the page the home opens on.
        activity.findViewById<ViewPager2>(R.id.pager).currentItem = 1
        waitFor { GallerySettings.getInstance(context).getHomePage() == 1 }
        assertEquals(1, GallerySettings.getInstance(context).getHomePage())
    }

    @Test
    fun photoTappedInTheTimelineOpensInTheViewer() {
        val (activity, photos) = openFileManagerHome()
        val timeline = photos()!!
        val grid = timeline.recyclerView!!
        // The grid is laid out by hand so that the tile's view holder exists.
        grid.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        grid.layout(0, 0, 720, 4000)
        // a.jpg: the second photo of the first day, after that day's header.
        val at = timeline.getMediaAdapter().getCurrentList().indexOfFirst { it is MediaItem && it.id == 21 }
        val tile = grid.findViewHolderForAdapterPosition(at)!!.itemView.findViewById<View>(R.id.iv_image)
        val open = openFromTile(tile, activity, GalleryDetailActivity::class.java)
        val viewer = Robolectric.buildActivity(GalleryDetailActivity::class.java, open).setup().get().mDetailFragment as BaseGalleryDetailFragment
        waitFor { viewer.items.size == 3 && viewer.viewPager.adapter?.itemCount == 3 }
        // The viewer lists the timeline's photos in the same order without the headers, and it
        // opens on the tapped one.
        assertEquals(listOf(22, 21, 23), viewer.items.map { it.id })
        assertEquals(21, viewer.getCurrentMediaItem()?.id)
    }
}
