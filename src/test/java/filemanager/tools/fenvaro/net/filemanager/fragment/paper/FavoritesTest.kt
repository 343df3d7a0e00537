/*
 * Checks the favourites page through the UI. Each test creates files, and the helper marks one
 * favourite from its storage row menu. The helper then backs out to the home and opens the
 * favourites tile, waiting until the page lists the file. The tests then check the rows' dates,
 * Open with when no app can handle the file, and the player bar's next button. The helper returns
 * with the favourites page on top, so a caller that favourites again must first go back to
 * MainFragment.
 */
package filemanager.tools.fenvaro.net.filemanager.fragment.paper

import filemanager.tools.fenvaro.net.filemanager.FmTestSupport
import filemanager.tools.fenvaro.net.filemanager.FmTestSupport.shown
import filemanager.tools.fenvaro.net.filemanager.FmTestSupport.waitFor
import filemanager.tools.fenvaro.net.filemanager.R
import filemanager.tools.fenvaro.net.filemanager.activity.MainActivity
import filemanager.tools.fenvaro.net.filemanager.Utils.Util
import filemanager.tools.fenvaro.net.filemanager.fragment.MainFragment
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowMediaPlayer
import android.view.View
import android.widget.TextView
import java.io.File

/** A file marked favourite in the storage shows on the favourites page of the home. */
@RunWith(RobolectricTestRunner::class)
class FavoritesTest {

    /** Marks [name] in the storage folder [folder] favourite, goes back to the home and opens its favourites page. */
    private fun favouriteThenOpenTheFavouritesPage(main: MainActivity, folder: String, name: String) {
        // The last argument also names the row that is then tapped.
        val list = FmTestSupport.openStorageFolder(main, folder, name)
        FmTestSupport.tap(FmTestSupport.row(list, name).findViewById(R.id.file_checkbox_menu))
        FmTestSupport.tapPopupItem(R.id.popup_favorites)

        // Back presses go on until the home fragment is on top, whatever depth the storage pages
        // reached.
        while (FmTestSupport.top(main) !is MainFragment) { main.onBackPressed(); FmTestSupport.idle() }
        FmTestSupport.tap(main.findViewById(R.id.home_favorate_item))
        waitFor("the favourites page to list $name") { FmTestSupport.top(main) is FavoritePaperFragment && name in shown(main) }
    }

    @Test
    fun favouriteFromTheStorageShowsOnTheFavouritesPage() {
        val main = FmTestSupport.startHome()
        val root = FmTestSupport.storageRoot()
        // A fixed modification time; the page must show it as Util.formatTime formats it.
        val written = 1_700_000_000_000L
        FmTestSupport.newFile(File(root, "Docs"), "plan.txt").setLastModified(written)
        FmTestSupport.newFile(File(root, "Docs"), "other.txt")

        favouriteThenOpenTheFavouritesPage(main, "Docs", "plan.txt")
        // Only the marked file is listed, not its neighbour in the same folder.
        assertFalse("other.txt" in shown(main))
        assertTrue(Util.formatTime(main, written) in shown(main))
    }

    @Test
    fun openWithOnAFavouriteSongThatNoAppPlaysSaysSo() {
        val main = FmTestSupport.startHome()
        FmTestSupport.newFile(File(FmTestSupport.storageRoot(), "Music"), "song.mp3")
        favouriteThenOpenTheFavouritesPage(main, "Music", "song.mp3")

        // With checkActivities on, startActivity throws ActivityNotFoundException when no activity
        // resolves the intent. No app plays the song here, so the app must show the
        // no_activity_handle toast instead.
        shadowOf(main.application).checkActivities(true)
        val favourites = FmTestSupport.top(main)!!.requireView().findViewById<RecyclerView>(R.id.rv_list_2_f_m)
        FmTestSupport.tap(FmTestSupport.row(favourites, "song.mp3").findViewById(R.id.file_checkbox_menu))
        FmTestSupport.tapPopupItem(R.id.popup_Open_with)
        assertEquals(main.getString(R.string.no_activity_handle), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun nextInThePlayerBarPlaysTheFavouriteSongBelow() {
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(120_000, 0) }
        val main = FmTestSupport.startHome()
        // Each pass goes back to the home before favouriting the next song. After the loop the
        // favourites page is on top and lists both songs.
        for (name in listOf("a.mp3", "b.mp3")) {
            FmTestSupport.newFile(File(FmTestSupport.storageRoot(), "Music"), name)
            while (FmTestSupport.top(main) !is MainFragment) { main.onBackPressed(); FmTestSupport.idle() }
            favouriteThenOpenTheFavouritesPage(main, "Music", name)
        }

        val page = FmTestSupport.top(main) as FavoritePaperFragment
        val favourites = page.requireView().findViewById<RecyclerView>(R.id.rv_list_2_f_m)
        // Reads the first two row titles as displayed, so the test does not depend on the order
        // the page sorts them in.
        val names = (0 until 2).map { favourites.getChildAt(it).findViewById<TextView>(R.id.tv_file_name_l).text.toString() }
        FmTestSupport.tap(favourites.getChildAt(0))
        val bar = page.requireView().findViewById<View>(R.id.cl_music_play_fm_)
        // After the first row is tapped, next must play the song in the second row.
        FmTestSupport.tap(bar.findViewById(R.id.iv_next_m_f))
        assertEquals(names[1], bar.findViewById<TextView>(R.id.tv_music_title_m).text.toString())
    }
}
