/*
 * Checks that GalleryViewModel.add2Favorite writes through GalleryRepository. One MediaStore image
 * (id 9) is inserted into a fake store, and the repository refreshes from it. After the call the
 * repository's getMediaItems lists only that image. The favourite write completes asynchronously,
 * so the test polls with a local waitFor.
 */
package com.fenvaro.photos.gallery.common.lib.viewmodel

import android.os.Looper
import android.provider.MediaStore
import android.content.ContentValues
import filemanager.tools.fenvaro.net.filemanager.FakeMediaStore
import com.fenvaro.photos.gallery.data.GalleryRepository
import com.fenvaro.photos.gallery.data.db.AppMediaDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The grid's favourite button (BaseControlMediaFragment -> GalleryViewModel.add2Favorite) reaches
 * the repository: the picture then comes back in the favourites list.
 */
@RunWith(RobolectricTestRunner::class)
class GalleryViewModelTest {

    /**
     * Polls for up to 10 s, idling the main looper and sleeping 20 ms between checks; on timeout
     * it returns quietly and the assertion after it reports the failure.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun add2FavoriteGoesThroughTheRepository() {
        FakeMediaStore.setUp()
        val app = RuntimeEnvironment.getApplication()
        val repository = runBlocking(Dispatchers.IO) {
            // Tables are cleared first so rows left by earlier tests cannot show up as favourites.
            AppMediaDatabase.getInstance(app).clearAllTables()
            app.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
                put(MediaStore.Images.Media._ID, 9)
                put(MediaStore.Images.Media.DISPLAY_NAME, "b.jpg")
                put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                put(MediaStore.Images.Media.DATA, "/sdcard/DCIM/Camera/b.jpg")
                put(MediaStore.Images.Media.DATE_TAKEN, 1_600_000_000_000L)
                put(MediaStore.Images.Media.SIZE, 2048)
            })
            GalleryRepository.get(app).also { it.refreshMediaStore() }
        }
        // single throws unless exactly one indexed item has id 9.
        val item = repository.getMediaList().single { it.id == 9 }
        val viewModel = GalleryViewModel(app)
        val favourites = { runBlocking(Dispatchers.IO) { repository.getMediaItems() } }

        viewModel.add2Favorite(listOf(item), true, null)
        waitFor { favourites().isNotEmpty() }
        assertEquals(listOf(9), favourites().map { it.id })
    }
}
