/*
 * Checks two lists reached from the home. Recent files, opened from the drawer, lists only files
 * the user opened. The recently added page, opened from its tile, groups new files by folder with
 * a count and an age label. Both tests wait on shown(main), the texts on screen, for the expected
 * page type and entries.
 */
package filemanager.tools.fenvaro.net.filemanager.fragment.paper

import filemanager.tools.fenvaro.net.filemanager.FakeMediaStore
import filemanager.tools.fenvaro.net.filemanager.FmTestSupport
import filemanager.tools.fenvaro.net.filemanager.FmTestSupport.shown
import filemanager.tools.fenvaro.net.filemanager.FmTestSupport.waitFor
import filemanager.tools.fenvaro.net.filemanager.R
import filemanager.tools.fenvaro.net.filemanager.fragment.RecentAddFragment
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/** Recent (opened) files from the drawer; recently added files from the home tile. */
@RunWith(RobolectricTestRunner::class)
class RecentFilesTest {

    @Test
    fun aFileOpenedFromTheStorageShowsInRecentFiles() {
        val main = FmTestSupport.startHome()
        val root = FmTestSupport.storageRoot()
        FmTestSupport.newFile(File(root, "Docs"), "notes.txt")
        FmTestSupport.newFile(File(root, "Docs"), "unopened.txt")

        val list = FmTestSupport.openStorageFolder(main, "Docs", "notes.txt")
        // Tapping the row opens notes.txt, which makes it a recent file; unopened.txt is never
        // tapped.
        FmTestSupport.tap(FmTestSupport.row(list, "notes.txt").findViewById(R.id.item_background))

        FmTestSupport.openDrawerItem(main, R.id.ll_recent_use_item)
        waitFor("the recent page to list notes.txt") { FmTestSupport.top(main) is RentPaperFragment && "notes.txt" in shown(main) }
        assertFalse("unopened.txt" in shown(main))
    }

    @Test
    fun recentlyAddedTileListsNewFiles() {
        val root = FmTestSupport.storageRoot()
        // FakeMediaStore is set up before the files and the home are created.
        FakeMediaStore.setUp()
        FmTestSupport.newFile(File(root, "Download"), "fresh.pdf")
        // 10 × 86400000 ms is ten days, so this file's group must read "10 days ago".
        FmTestSupport.newFile(File(root, "Old"), "old.pdf").setLastModified(System.currentTimeMillis() - 10 * 86_400_000L)
        val main = FmTestSupport.startHome()

        // Files are grouped by folder and time: the new file's folder, with its count, just now.
        FmTestSupport.tap(main.findViewById(R.id.home_recent_add_item))
        waitFor("the recently added page to show the Download group") {
            // windowed(3) looks for three consecutive texts on screen: folder name, count and age,
            // as one group shows them.
            FmTestSupport.top(main) is RecentAddFragment && shown(main).windowed(3).any { it == listOf("Download", "(1)", "Just now") }
        }
        assertTrue(shown(main).windowed(3).any { it == listOf("Old", "(1)", "10 days ago") })
    }
}
