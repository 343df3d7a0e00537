package filemanager.tools.fenvaro.net.filemanager.fragment.paper

import filemanager.tools.fenvaro.net.filemanager.FmTestSupport
import filemanager.tools.fenvaro.net.filemanager.FmTestSupport.shown
import filemanager.tools.fenvaro.net.filemanager.FmTestSupport.waitFor
import filemanager.tools.fenvaro.net.filemanager.R
import filemanager.tools.fenvaro.net.filemanager.Utils.Util
import filemanager.tools.fenvaro.net.filemanager.fragment.MainFragment
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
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
}
