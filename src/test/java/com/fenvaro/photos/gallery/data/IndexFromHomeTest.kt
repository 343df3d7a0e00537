package com.fenvaro.photos.gallery.data

import com.fenvaro.photos.gallery.GalleryFromHome
import com.fenvaro.photos.gallery.data.db.AppMediaDatabase
import com.fenvaro.photos.gallery.waitFor
import filemanager.tools.fenvaro.net.filemanager.FmTestSupport
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The app started with storage granted indexes the phone's photos into the
 * "cgallery-db" index, and its in-memory timeline gets each photo's day; a photo deleted from the
 * phone leaves the timeline when the MediaStore reports the change.
 */
@RunWith(RobolectricTestRunner::class)
class IndexFromHomeTest {

    @Test
    fun homeIndexesThePhonesPhotosWithTheirDay() {
        GalleryFromHome.mediaStore()
        runBlocking(Dispatchers.IO) { AppMediaDatabase.getInstance(FmTestSupport.app).clearAllTables() }
        GalleryFromHome.putPhoto(41, "DCIM/Camera", "a.jpg", 1_650_024_000_000L)
        GalleryFromHome.putPhoto(42, "Pictures", "b.jpg", 1_659_960_000_000L)
        GalleryFromHome.startHome()

        val dao = AppMediaDatabase.getInstance(FmTestSupport.app).mediaDao()
        val indexed = { runBlocking(Dispatchers.IO) { dao.getVisibleImages().map { it.id }.toSet() } }
        waitFor { indexed() == setOf(41, 42) }
        assertEquals(setOf(41, 42), indexed())
        val repository = runBlocking { GalleryRepository.get(FmTestSupport.app) }
        assertEquals(listOf(42 to "Aug 08, 2022", 41 to "Apr 15, 2022"), repository.getMediaList().map { it.id to it.day })

        FmTestSupport.app.contentResolver.delete(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_id=?", arrayOf("42"))
        GalleryFromHome.reindex()
        assertEquals(listOf(41), repository.getMediaList().map { it.id })
    }

    /** The gallery synced again (reopened) takes up the photos added to the phone since the first sync. */
    @Test
    fun aLaterSyncIndexesPhotosAddedSinceTheFirst() {
        GalleryFromHome.mediaStore()
        runBlocking(Dispatchers.IO) { AppMediaDatabase.getInstance(FmTestSupport.app).clearAllTables() }
        val repository = runBlocking { GalleryRepository.get(FmTestSupport.app) }
        GalleryFromHome.putPhoto(51, "DCIM/Camera", "c.jpg", 1_650_024_000_000L)
        runBlocking { repository.syncData() }
        GalleryFromHome.putPhoto(52, "DCIM/Camera", "d.jpg", 1_659_960_000_000L)
        runBlocking { repository.syncData() }

        val dao = AppMediaDatabase.getInstance(FmTestSupport.app).mediaDao()
        assertEquals(setOf(51, 52), runBlocking(Dispatchers.IO) { dao.getVisibleImages().map { it.id }.toSet() })
    }
}
