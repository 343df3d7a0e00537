package com.fenvaro.photos.gallery.data

import android.content.ContentUris
import android.content.ContentValues
import android.provider.MediaStore
import com.fenvaro.photos.gallery.data.db.AppMediaDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * J-gallery-11: a picture the file manager marks as favourite (CGallery.addToFavorite ->
 * GalleryRepository.restoreUris) is indexed from MediaStore and comes back in the favourites list
 * (CGallery.getFavoriteItems -> getMediaItems); cancelling it (restoreTrashedItems) removes it.
 */
@RunWith(RobolectricTestRunner::class)
class FavoritesPathTest {

    @Test
    fun favouriteAddedAndCancelledThroughTheRepository() = runBlocking(Dispatchers.IO) {
        Robolectric.setupContentProvider(FakeMediaStore::class.java, MediaStore.AUTHORITY)
        val context = RuntimeEnvironment.getApplication()
        AppMediaDatabase.getInstance(context).clearAllTables()
        val values = ContentValues().apply {
            put(MediaStore.Images.Media._ID, 7)
            put(MediaStore.Images.Media.DISPLAY_NAME, "a.jpg")
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            put(MediaStore.Images.Media.DATA, "/sdcard/DCIM/Camera/a.jpg")
            put(MediaStore.Images.Media.DATE_TAKEN, 1_600_000_000_000L)
            put(MediaStore.Images.Media.SIZE, 1024)
        }
        context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        val uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 7)

        val repository = GalleryRepository.get(context)
        repository.refreshMediaStore()
        assertTrue(repository.getMediaItems().isEmpty())

        repository.restoreUris(listOf(uri), null)
        val favourites = repository.getMediaItems()
        assertEquals(listOf(7), favourites.map { it.id })
        assertTrue(favourites[0].isFavorite)

        repository.restoreTrashedItems(listOf(uri), null)
        assertTrue(repository.getMediaItems().isEmpty())
    }
}
