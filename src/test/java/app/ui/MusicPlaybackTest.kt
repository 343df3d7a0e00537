/*
 * Starts the file manager's home in Robolectric with one track in the storage Music folder, opens
 * the music page from its tile and waits for its list to show that track. The first test taps the
 * row, checks that the player bar shows the title while the MediaPlayer runs, and then pauses it
 * from the bar. The second deletes the file after the list is read and checks that a tap leaves
 * the page not playing.
 */
package app.ui

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import filemanager.tools.fenvaro.net.filemanager.FakeMediaStore
import filemanager.tools.fenvaro.net.filemanager.FmTestSupport
import filemanager.tools.fenvaro.net.filemanager.R
import filemanager.tools.fenvaro.net.filemanager.fragment.paper.MusicPaperFragment
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer

/** Music from the home's music tile: the device's tracks are listed and a tap plays one in the bar below. */
@RunWith(RobolectricTestRunner::class)
class MusicPlaybackTest {
    @Test
    fun tapOnATrackPlaysItInThePlayerBar() {
        FmTestSupport.newFile(File(FmTestSupport.storageRoot(), "Music"), "song.mp3")
        // The track file is created first, so the fake media store set up here can list it.
        FakeMediaStore.setUp()
        // Every track the player opens is two minutes long.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(120_000, 0) }

        val main = FmTestSupport.startHome()
        FmTestSupport.tap(main.findViewById(R.id.home_music_item))
        FmTestSupport.waitFor("the music page") { FmTestSupport.top(main) is MusicPaperFragment }
        val music = FmTestSupport.top(main) as MusicPaperFragment
        // Looked up again on each call, since the child fragment holding the list may not have a
        // view yet.
        val list = { music.childFragmentManager.fragments.firstNotNullOfOrNull { it.view?.findViewById<RecyclerView>(R.id.rv_list_2_f_m) } }
        FmTestSupport.waitFor("the track list") { list()?.adapter?.itemCount == 1 }
        val rows = list()!!
        // A RecyclerView makes no row views until it is measured and laid out; without this,
        // getChildAt(0) would be null.
        rows.measure(0, 0); rows.layout(0, 0, 720, 1280)
        val row = rows.getChildAt(0)
        assertEquals("song.mp3", row.findViewById<TextView>(R.id.tv_file_name_l).text.toString())

        FmTestSupport.tap(row)
        val bar = music.requireView().findViewById<View>(R.id.cl_music_play_fm_)
        assertTrue(bar.isShown)
        assertEquals("song.mp3", bar.findViewById<TextView>(R.id.tv_music_title_m).text.toString())
        // Set by the tap, and the shadow reports it STARTED because the tap began playback.
        val player = music.dragState.player!!
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).state)

        // The bar's button pauses it.
        FmTestSupport.tap(bar.findViewById(R.id.iv_start_stop_m_f))
        // Runs whatever the pause tap posted to the main looper before the state is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(player).state)
        assertFalse(music.dragState.playing)
    }

    @Test
    fun aTrackWhoseFileIsGoneIsNotShownAsPlaying() {
        val track = FmTestSupport.newFile(File(FmTestSupport.storageRoot(), "Music"), "lost.mp3")
        FakeMediaStore.setUp()
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(120_000, 0) }

        val main = FmTestSupport.startHome()
        FmTestSupport.tap(main.findViewById(R.id.home_music_item))
        FmTestSupport.waitFor("the music page") { FmTestSupport.top(main) is MusicPaperFragment }
        val music = FmTestSupport.top(main) as MusicPaperFragment
        val list = { music.childFragmentManager.fragments.firstNotNullOfOrNull { it.view?.findViewById<RecyclerView>(R.id.rv_list_2_f_m) } }
        FmTestSupport.waitFor("the track list") { list()?.adapter?.itemCount == 1 }
        val rows = list()!!
        rows.measure(0, 0); rows.layout(0, 0, 720, 1280)

        // The file went after the list was read.
        track.delete()
        FmTestSupport.tap(rows.getChildAt(0))
        // The row is still listed, but the page must not report playing.
        assertFalse(music.dragState.playing)
    }
}
