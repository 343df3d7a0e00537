package com.fenvaro.photos.gallery.album

import android.app.Activity
import android.content.ContentValues
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenvaro.photos.gallery.CGallery
import com.fenvaro.photos.gallery.common.lib.ui.child.AlbumChildrenFragment
import com.fenvaro.photos.gallery.data.FakeMediaStore
import com.fenvaro.photos.gallery.data.GalleryDataSource
import com.fenvaro.photos.gallery.data.GalleryRepository
import com.fenvaro.photos.gallery.data.bean.ImageItem
import com.fenvaro.photos.gallery.data.db.AppMediaDatabase
import com.fenvaro.photos.gallery.data.processor.reload.ImageReloader
import com.fenvaro.photos.lib.gallery.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy

/**
 * J-gallery-1/3: the file manager's Photos entry (CGallery.startAlbumActivity) shows the album
 * list of the indexed photos; tapping an album opens its contents; a long press selects an album
 * and the bottom bar pins it.
 */
@RunWith(RobolectricTestRunner::class)
class AlbumJobTest {

    private fun image(id: Int, path: String, taken: Long) = ContentValues().apply {
        // The index drops rows whose file is gone, so each photo is a real file.
        java.io.File(path).apply { parentFile!!.mkdirs(); writeBytes(ByteArray(1024)) }
        val name = path.substringAfterLast('/')
        put(MediaStore.Images.Media._ID, id)
        put(MediaStore.Images.Media.DISPLAY_NAME, name)
        put(MediaStore.Images.Media.TITLE, name)
        put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        put(MediaStore.Images.Media.DATA, path)
        put(MediaStore.Images.Media.BUCKET_ID, path.substringBeforeLast('/').lowercase().hashCode())
        put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, path.substringBeforeLast('/').substringAfterLast('/'))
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

    private fun titles(list: RecyclerView): List<String> {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 720, 4000)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(com.fenvaro.photos.gallery.simple.R.id.album_item_title).text.toString() }
    }

    @Test
    fun photosEntryListsAlbumsAndOpensOne() {
        Robolectric.setupContentProvider(FakeMediaStore::class.java, MediaStore.AUTHORITY)
        val context = RuntimeEnvironment.getApplication()
        val resolver = context.contentResolver
        ImageItem.CREATOR.resetColumnIndexes()
        runBlocking(Dispatchers.IO) {
            val database = AppMediaDatabase.getInstance(context)
            database.clearAllTables()
            val uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            val root = context.cacheDir.path
            resolver.insert(uri, image(21, "$root/DCIM/Camera/a.jpg", 1_700_000_000_000L))
            resolver.insert(uri, image(22, "$root/DCIM/Camera/b.jpg", 1_700_000_100_000L))
            resolver.insert(uri, image(23, "$root/Pictures/Trip/c.jpg", 1_700_000_200_000L))
            val listener = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(GalleryDataSource::class.java)) { _, _, _ -> null } as GalleryDataSource
            ImageReloader(database.mediaDao(), resolver, listener).reloadImages(uri)
            GalleryRepository.get(context).refreshMediaStore()
        }

        // What the home screen's Photos tile starts.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        CGallery.startAlbumActivity(host)
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(LibCameraAlbumActivity::class.java.name, intent.component!!.className)
        val activity = Robolectric.buildActivity(LibCameraAlbumActivity::class.java, intent).setup().get()

        val list = activity.findViewById<RecyclerView>(R.id.album_list)
        waitFor { titles(list).contains("Trip") }
        val names = titles(list)
        assertEquals(listOf("All photos", "Favorites", "Recycle bin"), names.take(3))
        assertEquals(listOf("Trip", "Camera"), names.takeLast(2))
        val trip = names.indexOf("Trip")
        list.findViewHolderForAdapterPosition(trip)!!.itemView.performClick()
        waitFor { activity.supportFragmentManager.findFragmentById(R.id.child_fragment_container) is AlbumChildrenFragment }
        val child = activity.supportFragmentManager.findFragmentById(R.id.child_fragment_container) as AlbumChildrenFragment
        waitFor { child.items.size == 1 }
        assertEquals(listOf(23), child.items.map { it.id })
        assertEquals("Trip", child.mTitle.text.toString())
        assertNotNull(child.view)

        // Back to the list; a long press selects Trip and the bottom bar pins it.
        activity.onBackPressed()
        waitFor { activity.supportFragmentManager.findFragmentById(R.id.child_fragment_container) == null }
        val albums = activity.supportFragmentManager.findFragmentById(R.id.album_container) as LibCameraAlbumFragment
        val tripAt = (0 until albums.mAdapter.itemCount).first { albums.mAdapter.getItemAt(it)?.rawName == "Trip" }
        list.findViewHolderForAdapterPosition(tripAt)!!.itemView.performLongClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, albums.inSelectMode)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.select_top_bar).visibility)
        activity.findViewById<View>(com.fenvaro.photos.gallery.common.lib.R.id.select_mark_top_layout).performClick()
        waitFor { !albums.inSelectMode && (0 until albums.mAdapter.itemCount).any { albums.mAdapter.getItemAt(it)?.let { a -> a.rawName == "Trip" && a.isTop } == true } }
        val pinned = (0 until albums.mAdapter.itemCount).mapNotNull { albums.mAdapter.getItemAt(it) }.filter { it.rawName == "Trip" || it.rawName == "Camera" }
        assertEquals(listOf("Trip" to true, "Camera" to false), pinned.map { it.rawName to it.isTop })
    }
}
