/*
 * Checks the video store's view model against a MediaStore the test fills: a refresh copies videos
 * into the database, a rescan prunes them, and playlists refuse duplicates. Each test resets the
 * fake provider, makes clips with their MediaStore rows and calls a view-model method. It then
 * waits through next for the LiveData that answers, and reads the database on a worker thread
 * through onIo.
 */
package com.fenvaro.videostore

import android.app.Application
import android.os.Looper
import android.provider.MediaStore
import androidx.lifecycle.LiveData
import com.fenvaro.videostore.db.VideoStoreDatabase
import com.fenvaro.videostore.po.Video
import com.fenvaro.videostore.viewmodel.VideoStoreViewModel
import com.fenvaro.videostore.widget.exception.AddFailedException
import com.fenvaro.videostore.widget.exception.ExistsFailedException
import java.io.File
import java.util.concurrent.Executors
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VideoStoreScanTest {
    private lateinit var app: Application
    private lateinit var viewModel: VideoStoreViewModel

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        VideoTestSupport.reset()
        viewModel = VideoStoreViewModel(app)
    }

    private fun clip(id: Long, name: String): File = VideoTestSupport.clip(id, "Movies", name)

    /** Observes [data], runs [action], and returns the first value it emits. */
    private fun <T> next(data: LiveData<T>, action: () -> Unit): T {
        val values = mutableListOf<T>()
        data.observeForever { values += it }
        // observeForever hands over any value the LiveData already holds, so that value is dropped
        // and only what action causes is returned.
        values.clear()
        action()
        // Polls for up to 10 s, sleeping 20 ms and draining the main looper each round, so
        // background work has time to post its value.
        val end = System.currentTimeMillis() + 10_000
        while (values.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue("no value emitted", values.isNotEmpty())
        return values.first()
    }

    private fun <T> onIo(block: () -> T): T = Executors.newSingleThreadExecutor().submit(block).get()

    private fun stored(): List<Video> = onIo { VideoStoreDatabase.getInstance(app).videoDao().queryAll() }

    @Test
    fun refreshScansMediaStoreVideosIntoTheStore() {
        val file = clip(101, "beach.mp4")

        // A null refreshError means the refresh finished without an error.
        assertEquals(null, next(viewModel.refreshError) { viewModel.refreshVideoFolders() })

        val video = stored().single { it.id == 101L }
        assertEquals("beach", video.title)
        assertEquals("mp4", video.extension)
        assertEquals(file.parent, video.folderPath)
        assertEquals("Movies", video.folderName)
        assertEquals(false, video.isPrivateVideo)
    }

    @Test
    fun rescanDropsPublicVideosGoneFromMediaStoreButKeepsPrivateOnes() {
        clip(201, "a.mp4")
        clip(202, "b.mp4")
        next(viewModel.refreshError) { viewModel.refreshVideoFolders() }
        onIo {
            val dao = VideoStoreDatabase.getInstance(app).videoDao()
            dao.updatePrivateFlag(202, true)
        }
        // Deleting every MediaStore video row makes 201 disappear for the rescan, while 202 has
        // already been flagged private in the store.
        app.contentResolver.delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null)
        clip(203, "c.mp4")

        next(viewModel.refreshError) { viewModel.refreshVideoFolders() }

        val ids = stored().map { it.id }
        assertTrue(203L in ids)
        assertTrue("private video kept", 202L in ids)
        assertTrue("deleted video dropped", 201L !in ids)
    }

    @Test
    fun playlistsRejectDuplicateNamesAndSkipVideosAlreadyIn() {
        clip(301, "x.mp4")
        clip(302, "y.mp4")
        next(viewModel.refreshError) { viewModel.refreshVideoFolders() }
        val videos = stored().filter { it.id == 301L || it.id == 302L }

        assertEquals(null, next(viewModel.titleResult) { viewModel.setTitle("Trip") })
        // A second playlist with the same name fails with AddFailedException, and renaming Trip to
        // its own name fails with ExistsFailedException.
        assertTrue(next(viewModel.titleResult) { viewModel.setTitle("Trip") } is AddFailedException)
        val playList = onIo { VideoStoreDatabase.getInstance(app).playListDao().findByName("Trip") }
        assertTrue(next(viewModel.playlistVideoResult) { viewModel.renamePlaylist(playList.id, "Trip") } is ExistsFailedException)

        assertEquals(Pair("Trip", 2), next(viewModel.playlistAddResult) { viewModel.setPlaylistVideos(playList.id, videos) })
        // Adding x again adds nothing: the result pairs the playlist name with the count actually
        // added, 2 and then 0.
        assertEquals(Pair("Trip", 0), next(viewModel.playlistAddResult) { viewModel.setPlaylistVideos(playList.id, videos.take(1)) })
        val stored = onIo { VideoStoreDatabase.getInstance(app).playListDao().findById(playList.id) }
        assertEquals(2, stored.videoCount)
        // Two clips of 32 bytes each, as VideoTestSupport.clip writes them, give the size 64.
        assertEquals(64L, stored.size)
    }
}
