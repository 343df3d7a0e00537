/*
 * Checks that VideoLibraryViewModel keeps a separate sort choice for each list, publishes each one
 * through its own LiveData, and falls back to a default when the stored value is malformed. The
 * awaitValue helper polls a LiveData until a predicate accepts its latest value, idling the
 * Robolectric main looper so that posted values get delivered. Each test builds a fresh view model
 * on the test Application, so stored sorts pass through app.dataStore.
 */
package com.fenvaro.videolibrary

import android.app.Application
import android.os.Looper
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.lifecycle.LiveData
import com.fenvaro.videolibrary.viewmodel.VideoLibraryViewModel
import com.fenvaro.videolibrary.viewmodel.dataStore
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The sort order the library keeps per list ("column-ascending" in the video_config store). */
@RunWith(RobolectricTestRunner::class)
class VideoLibrarySortTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    /**
     * Waits up to 10,000 ms, sleeping 20 ms and then idling the main looper on each pass, until
     * the value most recently seen by the forever-observer passes accept. If nothing matches in
     * time, the assertion fails with "no matching value". It returns the matching value.
     */
    private fun <T> awaitValue(data: LiveData<T>, accept: (T) -> Boolean): T {
        var last: T? = null
        data.observeForever { last = it }
        val end = System.currentTimeMillis() + 10_000
        while ((last == null || !accept(last!!)) && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue("no matching value", last != null && accept(last!!))
        return last!!
    }

    @Test
    fun sortChosenForVideosIsKeptAndReadBackPerList() {
        val viewModel = VideoLibraryViewModel(app)

        // The assertions below show where each call lands: the first goes to the video list, and
        // the second, with its third argument true, goes to the folder list.
        viewModel.setSort("title", true, false, false)
        viewModel.setSort("size", false, true, false)

        assertEquals(Pair("title", true), awaitValue(viewModel.videoSortObserver) { it.first == "title" })
        assertEquals(Pair("size", false), awaitValue(viewModel.folderSortObserver) { it.first == "size" })
        // The combined observer emits both sorts as one list, with the folder sort first and the
        // video sort second.
        assertEquals(
            listOf(Pair("size", false), Pair("title", true)),
            awaitValue(viewModel.folderWithVideoSortObserver) { it[0].first == "size" && it[1].first == "title" }
        )
        // The stored form is name and ascending flag joined by a dash, so ("title", true) reads
        // back as "title-true". The call runs inside runBlocking.
        assertEquals("title-true", runBlocking { viewModel.getSort(false, false) })
    }

    @Test
    fun malformedStoredSortFallsBackToDateModifiedDescending() {
        // The value is written straight into the store before the view model exists, so the view
        // model meets it on its first read. It has no dash, so it cannot be split into a name and
        // a flag.
        runBlocking { app.dataStore.edit { it[stringPreferencesKey("encrypted_video_sort_by")] = "no-dash-here" } }

        val viewModel = VideoLibraryViewModel(app)

        // Any first value is accepted, and it must be the default ("date_modified", false).
        assertEquals(
            Pair("date_modified", false),
            awaitValue(viewModel.encryptedVideoSortObserver) { true }
        )
    }
}
