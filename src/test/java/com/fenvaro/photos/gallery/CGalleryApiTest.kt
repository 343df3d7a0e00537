/*
 * Tests the gallery entry points the file manager calls on CGallery, backed by FakeMediaStore and
 * a cleared app media database. setUp inserts one JPEG with id 7 in the camera folder, builds its
 * content URI and refreshes GalleryRepository from the media store so the gallery holds the item.
 * Favourite and trash calls are checked with and without the storage permission, and the folder
 * lookup by path runs with no permission granted. Favourite changes are polled with waitFor for up
 * to five seconds.
 */
package com.fenvaro.photos.gallery

import android.Manifest
import android.content.ContentUris
import android.content.ContentValues
import android.net.Uri
import android.provider.MediaStore
import filemanager.tools.fenvaro.net.filemanager.FakeMediaStore
import com.fenvaro.photos.gallery.data.GalleryRepository
import com.fenvaro.photos.gallery.data.db.AppMediaDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The file manager's calls into the gallery (CGallery companion): favourites
 * added and cancelled, the album of a folder, and the storage-permission gate they rest on.
 */
@RunWith(RobolectricTestRunner::class)
class CGalleryApiTest {
    private val context = RuntimeEnvironment.getApplication()
    private lateinit var uri: Uri

    @Before
    fun setUp() {
        FakeMediaStore.setUp()
        // Room's clearAllTables must not run on the main thread. Clearing here removes favourites
        // and items left by earlier tests.
        runBlocking(Dispatchers.IO) { AppMediaDatabase.getInstance(context).clearAllTables() }
        context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
            put(MediaStore.Images.Media._ID, 7)
            put(MediaStore.Images.Media.DISPLAY_NAME, "a.jpg")
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            put(MediaStore.Images.Media.DATA, "/sdcard/DCIM/Camera/a.jpg")
            put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, "Camera")
            // The bucket id is the hashCode of the lowercased folder path, so the row carries a
            // fixed bucket for the camera folder.
            put(MediaStore.Images.Media.BUCKET_ID, "/sdcard/DCIM/Camera".lowercase().hashCode())
            put(MediaStore.Images.Media.DATE_TAKEN, 1_600_000_000_000L)
            put(MediaStore.Images.Media.SIZE, 1024)
        })
        uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 7)
        // The repository reads the inserted row before any test runs, so CGallery calls can find
        // the item.
        runBlocking(Dispatchers.IO) { GalleryRepository.get(context).refreshMediaStore() }
    }

    private fun grantStorage() {
        // Only READ_MEDIA_VISUAL_USER_SELECTED is granted, and it must be enough to pass
        // CGallery's gate.
        shadowOf(context).grantPermissions(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
    }

    private fun favouriteIds(): List<Int> = runBlocking(Dispatchers.IO) { CGallery.getFavoriteItems(context).map { it.id } }

    private fun waitFor(what: String, check: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!check()) {
            // Polls every 20 ms and fails with the awaited thing named once five seconds have
            // passed.
            if (System.currentTimeMillis() > end) throw AssertionError("timed out: $what")
            Thread.sleep(20)
        }
    }

    @Test
    fun favouriteAddedAndCancelledFromTheFileManager() {
        grantStorage()
        assertTrue(favouriteIds().isEmpty())

        CGallery.addToFavorite(context, listOf(uri))
        waitFor("favourite added") { favouriteIds() == listOf(7) }

        CGallery.cancelFavoriteItems(context, listOf(uri))
        waitFor("favourite cancelled") { favouriteIds().isEmpty() }
    }

    @Test
    fun withoutStoragePermissionNothingIsReadOrQueued() {
        CGallery.addToFavorite(context, listOf(uri))
        // Progress is read through the repository, because CGallery returns nothing without
        // permission.
        waitFor("favourite stored") {
            runBlocking(Dispatchers.IO) { GalleryRepository.get(context).getMediaItems().isNotEmpty() }
        }
        // The favourite exists, but the file manager gets nothing without permission.
        assertTrue(favouriteIds().isEmpty())
        // Both calls must return false without permission, the second even for an empty list.
        assertFalse(CGallery.moveToTrash(context, listOf(uri)))
        assertFalse(CGallery.deleteTrashItems(context, emptyList()))
    }

    @Test
    fun albumOfAFolderIsFoundByItsPath() = runBlocking(Dispatchers.IO) {
        val album = CGallery.getAlbumItemByPath(context, "/sdcard/DCIM/Camera")
        assertNotNull(album)
        // Only a.jpg lives in that folder, so the count is 1; a path with no media gives null.
        assertEquals(1, album!!.totalCount)
        assertNull(CGallery.getAlbumItemByPath(context, "/sdcard/Nothing"))
    }
}
