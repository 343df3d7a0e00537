package com.fenvaro.photos.gallery.simple.ui.children

import android.provider.MediaStore
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.fenvaro.photos.gallery.cameraPhoto
import filemanager.tools.fenvaro.net.filemanager.FakeMediaStore
import com.fenvaro.photos.gallery.data.bean.CacheVideoItem
import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.fenvaro.photos.gallery.indexCameraPhotos
import com.fenvaro.photos.gallery.simple.R
import com.fenvaro.photos.gallery.simple.SimpleGallery
import com.fenvaro.photos.gallery.simple.ui.detail.cutout.CutoutDetailActivity
import com.fenvaro.photos.gallery.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * SimpleGallery.startAlbumChildrenActivity opens one folder's grid (only that
 * folder's photos), and a tap opens the cutout viewer on the tapped photo.
 */
@RunWith(RobolectricTestRunner::class)
class CutoutJobTest {

    @Test
    fun folderGridShowsItsPhotosAndOpensTheViewer() {
        FakeMediaStore.setUp()
        val context = RuntimeEnvironment.getApplication()
        val cutouts = "/sdcard/Pictures/Cutout"
        indexCameraPhotos(context, cameraPhoto(31, "c1.png", 1_700_000_000_000L, cutouts), cameraPhoto(32, "c2.png", 1_700_000_100_000L, cutouts), cameraPhoto(33, "x.jpg", 1_700_000_200_000L))

        val caller = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        SimpleGallery.startAlbumChildrenActivity(caller, cutouts, 0, 1, 0, null, "Cutout")
        val intent = shadowOf(caller).nextStartedActivity
        val screen = Robolectric.buildActivity(CutoutAlbumChildrenActivity::class.java, intent).setup().get()
        val grid = screen.mChildrenFragment
        waitFor { grid.adapter.itemCount == 2 && grid.recyclerView?.findViewHolderForAdapterPosition(0) != null }
        // Only the folder's two photos, newest first.
        assertEquals(listOf(32, 31), grid.adapter.getCurrentList().filterIsInstance<MediaItem>().map { it.id })

        val tile = grid.recyclerView!!.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.iv_image)
        var opened: android.content.Intent? = null
        waitFor { tile.performClick(); opened = shadowOf(screen).nextStartedActivity; opened != null }
        assertEquals(CutoutDetailActivity::class.java.name, opened!!.component?.className)
        assertEquals(31, opened!!.getParcelableExtra<MediaItem>("args-items")?.id)
    }

    @Test
    fun cachedVideoIsHandedToOtherAppsAsAContentUri() {
        val context = RuntimeEnvironment.getApplication()
        val video = CacheVideoItem(41).apply { setPath(File(context.filesDir, "cutout.mp4").path) }
        assertEquals("content", video.getProviderUri(context)?.scheme)
    }
}
