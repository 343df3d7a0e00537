package filemanager.tools.fenvaro.net.filemanager.fragment.paper

import filemanager.tools.fenvaro.net.filemanager.FmTestSupport
import filemanager.tools.fenvaro.net.filemanager.FmTestSupport.shown
import filemanager.tools.fenvaro.net.filemanager.FmTestSupport.waitFor
import filemanager.tools.fenvaro.net.filemanager.R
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
import java.io.File

/** A file marked favourite in the storage shows on the favourites page of the home. */
@RunWith(RobolectricTestRunner::class)
class FavoritesTest {

    @Test
    fun favouriteFromTheStorageShowsOnTheFavouritesPage() {
        val main = FmTestSupport.startHome()
        val root = FmTestSupport.storageRoot()
        val written = 1_700_000_000_000L
        FmTestSupport.newFile(File(root, "Docs"), "plan.txt").setLastModified(written)
        FmTestSupport.newFile(File(root, "Docs"), "other.txt")

        val list = FmTestSupport.openStorageFolder(main, "Docs", "plan.txt")
        FmTestSupport.tap(FmTestSupport.row(list, "plan.txt").findViewById(R.id.file_checkbox_menu))
        FmTestSupport.tapPopupItem(R.id.popup_favorites)

        while (FmTestSupport.top(main) !is MainFragment) { main.onBackPressed(); FmTestSupport.idle() }
        FmTestSupport.tap(main.findViewById(R.id.home_favorate_item))
        waitFor("the favourites page to list plan.txt") { FmTestSupport.top(main) is FavoritePaperFragment && "plan.txt" in shown(main) }
        assertFalse("other.txt" in shown(main))
        assertTrue(Util.formatTime(main, written) in shown(main))
    }

    @Test
    fun openWithOnAFavouriteSongThatNoAppPlaysSaysSo() {
        val main = FmTestSupport.startHome()
        FmTestSupport.newFile(File(FmTestSupport.storageRoot(), "Music"), "song.mp3")
        val list = FmTestSupport.openStorageFolder(main, "Music", "song.mp3")
        FmTestSupport.tap(FmTestSupport.row(list, "song.mp3").findViewById(R.id.file_checkbox_menu))
        FmTestSupport.tapPopupItem(R.id.popup_favorites)
        while (FmTestSupport.top(main) !is MainFragment) { main.onBackPressed(); FmTestSupport.idle() }
        FmTestSupport.tap(main.findViewById(R.id.home_favorate_item))
        waitFor("the favourites page to list song.mp3") { FmTestSupport.top(main) is FavoritePaperFragment && "song.mp3" in shown(main) }

        shadowOf(main.application).checkActivities(true)
        val favourites = FmTestSupport.top(main)!!.requireView().findViewById<RecyclerView>(R.id.rv_list_2_f_m)
        FmTestSupport.tap(FmTestSupport.row(favourites, "song.mp3").findViewById(R.id.file_checkbox_menu))
        FmTestSupport.tapPopupItem(R.id.popup_Open_with)
        assertEquals(main.getString(R.string.no_activity_handle), ShadowToast.getTextOfLatestToast())
    }
}
