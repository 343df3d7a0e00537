package com.fenvaro.photos.gallery.simple.ui.children

import android.content.ContentValues
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.fenvaro.photos.gallery.data.FakeMediaStore
import com.fenvaro.photos.gallery.data.GalleryDataSource
import com.fenvaro.photos.gallery.data.GalleryRepository
import com.fenvaro.photos.gallery.data.bean.ImageItem
import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.fenvaro.photos.gallery.data.db.AppMediaDatabase
import com.fenvaro.photos.gallery.data.processor.reload.ImageReloader
import com.fenvaro.photos.gallery.simple.R
import com.fenvaro.photos.gallery.simple.SimpleGallery
import com.fenvaro.photos.gallery.simple.ui.detail.cutout.CutoutDetailActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy

/**
 * J-gallery-14: SimpleGallery.startAlbumChildrenActivity opens one folder's grid (only that
 * folder's photos), and a tap opens the cutout viewer on the tapped photo.
 */
@RunWith(RobolectricTestRunner::class)
class CutoutJobTest {

    private fun putImage(id: Int, dir: String, name: String, taken: Long) = ContentValues().apply {
        put(MediaStore.Images.Media._ID, id)
        put(MediaStore.Images.Media.DISPLAY_NAME, name)
        put(MediaStore.Images.Media.TITLE, name)
        put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        put(MediaStore.Images.Media.DATA, "$dir/$name")
        // Android's bucket id: the hash of the folder path in lower case.
        put(MediaStore.Images.Media.BUCKET_ID, dir.lowercase().hashCode())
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
    fun folderGridShowsItsPhotosAndOpensTheViewer() {
        Robolectric.setupContentProvider(FakeMediaStore::class.java, MediaStore.AUTHORITY)
        val context = RuntimeEnvironment.getApplication()
        val resolver = context.contentResolver
        ImageItem.CREATOR.resetColumnIndexes()
        val cutouts = "/sdcard/Pictures/Cutout"
        runBlocking(Dispatchers.IO) {
            val database = AppMediaDatabase.getInstance(context)
            database.clearAllTables()
            resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, putImage(31, cutouts, "c1.png", 1_700_000_000_000L))
            resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, putImage(32, cutouts, "c2.png", 1_700_000_100_000L))
            resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, putImage(33, "/sdcard/DCIM/Camera", "x.jpg", 1_700_000_200_000L))
            val listener = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(GalleryDataSource::class.java)) { _, _, _ -> null } as GalleryDataSource
            ImageReloader(database.mediaDao(), resolver, listener).reloadImages(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
            GalleryRepository.get(context).refreshMediaStore()
        }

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
}
