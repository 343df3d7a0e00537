/*
 * Drives the storage browser through its UI under Robolectric. Each test starts the home, creates
 * files under the storage root and opens a folder with openStorageFolder. It then acts through row
 * menus, dialogs, the selection bottom bar and the toolbar, and checks both the files on disk and
 * the rows listed. The private helpers build on each other: page casts the top fragment, names
 * lays out its list and reads the row titles, row picks a child by that order, rowMenu opens a
 * row's popup, and pasteIntoRoot adds the hop to the target page and the paste.
 */
package filemanager.tools.fenvaro.net.filemanager.fragment

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import file.adapter.NormalFileAdapter
import filemanager.tools.fenvaro.net.filemanager.FmTestSupport
import filemanager.tools.fenvaro.net.filemanager.FmTestSupport.waitFor
import filemanager.tools.fenvaro.net.filemanager.R
import filemanager.tools.fenvaro.net.filemanager.Utils.Util
import filemanager.tools.fenvaro.net.filemanager.activity.MainActivity
import io.FileInfo
import media.saver.DbUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import java.io.File

/** Browse the storage from the home tile, copy, move and delete (to the recycle bin). */
@RunWith(RobolectricTestRunner::class)
class StorageBrowseTest {

    /**
     * Throws ClassCastException when the top fragment is not a StorageFragment, so callers use it
     * only once a storage page is on top.
     */
    private fun page(main: MainActivity) = FmTestSupport.top(main) as StorageFragment

    private fun names(main: MainActivity): List<String> {
        val list = page(main).requireView().findViewById<RecyclerView>(R.id.storage_recycle)
        // childCount counts only attached rows. Measuring and laying out the list at 1080 by 4000
        // pixels makes it bind and attach them, and the tall height leaves room for every row of a
        // small folder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        // Titles come back in display order, the order the sort test compares.
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tv_file_name_).text.toString() }
    }

    private fun row(main: MainActivity, name: String): View {
        val list = page(main).requireView().findViewById<RecyclerView>(R.id.storage_recycle)
        // The index into names matches getChildAt because both read the same laid-out children.
        val index = names(main).indexOf(name)
        // On failure the message lists the names actually shown.
        assertTrue("$name listed in ${names(main)}", index >= 0)
        return list.getChildAt(index)
    }

    /**
     * item is a popup menu id such as R.id.popup_Copy; the trailing idle lets the chosen action
     * run before the caller checks its result.
     */
    private fun rowMenu(main: MainActivity, name: String, item: Int) {
        FmTestSupport.tap(row(main, name).findViewById(R.id.file_checkbox_menu))
        FmTestSupport.tapPopupItem(item)
        FmTestSupport.idle()
    }

    /** Copies or moves [name] from the open folder: the app opens the storage root to pick the target; paste there. */
    private fun pasteIntoRoot(main: MainActivity, name: String, item: Int) {
        // Both the folder page and the target page are StorageFragments, so the folder page is
        // kept to tell them apart.
        val from = page(main)
        rowMenu(main, name, item)
        // !== compares identity: the target must be a new fragment instance, not the folder page
        // still on top.
        waitFor("the target page") { FmTestSupport.top(main).let { it is StorageFragment && it !== from } }
        // Paste is tapped on the bottom bar of the target page, which is the storage root, so the
        // file lands there.
        FmTestSupport.tapBottomItem(page(main).requireView().findViewById(R.id.bnv_when_select_fm_), R.id.ml_paste_)
    }

    @Test
    fun browseCopyMoveAndDelete() {
        val main = FmTestSupport.startHome()
        val root = FmTestSupport.storageRoot()
        val docs = File(root, "Docs")
        val a = FmTestSupport.newFile(docs, "a.txt", "alpha")
        val b = FmTestSupport.newFile(docs, "b.txt", "beta")

        FmTestSupport.openStorageFolder(main, "Docs", "b.txt")
        // Sorted so the check does not depend on the list's order.
        waitFor("the Docs folder") { names(main).sorted() == listOf("a.txt", "b.txt") }

        // Copy a.txt to the root: the copy appears, the source stays.
        pasteIntoRoot(main, "a.txt", R.id.popup_Copy)
        waitFor("the copy") { File(root, "a.txt").exists() }
        assertEquals("alpha", File(root, "a.txt").readText())
        // A copy leaves the source in place.
        assertTrue(a.exists())

        // Move b.txt to the root.
        main.onBackPressed(); FmTestSupport.idle()
        // The back press leaves the target page. The wait holds until the Docs page is on top and
        // lists b.txt again.
        waitFor("back in Docs") { FmTestSupport.top(main) is StorageFragment && "b.txt" in names(main) }
        pasteIntoRoot(main, "b.txt", R.id.popup_Cut)
        // Cut is a move: the file must exist at the root and no longer in Docs.
        waitFor("the move") { File(root, "b.txt").exists() && !b.exists() }
        assertEquals("beta", File(root, "b.txt").readText())

        // Delete the root copy of a.txt into the recycle bin.
        waitFor("a.txt in the root list") { "a.txt" in names(main) }
        rowMenu(main, "a.txt", R.id.popup_Delete)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Clicks the recycle-bin box only when it is unchecked, so the delete goes to the bin
        // whatever the box's default state; a click on a checked box would turn it off.
        dialog.findViewById<View>(R.id.ctv_recycle_bin)!!.let { if (!(it as android.widget.Checkable).isChecked) it.performClick() }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("the delete into the bin") {
            // The file must be gone from the root, and the file scanner must hold a bin entry
            // whose path is the file's old path.
            !File(root, "a.txt").exists() && DbUtils.getFileScanner(main).items.any { it.path == File(root, "a.txt").path }
        }
        waitFor("the list without a.txt") { "a.txt" !in names(main) }
    }

    /** #44: a row delete that was cancelled leaves its file out of the next row's delete. */
    @Test
    fun aCancelledDeleteDoesNotCarryIntoTheNextOne() {
        val main = FmTestSupport.startHome()
        val docs = File(FmTestSupport.storageRoot(), "Docs")
        val a = FmTestSupport.newFile(docs, "a.txt")
        val b = FmTestSupport.newFile(docs, "b.txt")
        FmTestSupport.openStorageFolder(main, "Docs", "b.txt")

        // a.txt's delete dialog is cancelled with the negative button before b.txt is deleted.
        // a.txt must survive, so the cancelled row is not kept for the next delete.
        rowMenu(main, "a.txt", R.id.popup_Delete)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        rowMenu(main, "b.txt", R.id.popup_Delete)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("the list without b.txt") { !b.exists() && "b.txt" !in names(main) }
        assertTrue(a.exists())
    }

    @Test
    fun renameKeepsTheExtension() {
        val main = FmTestSupport.startHome()
        val docs = File(FmTestSupport.storageRoot(), "Docs")
        FmTestSupport.newFile(docs, "alpha.txt", "alpha")
        FmTestSupport.openStorageFolder(main, "Docs", "alpha.txt")

        // The name typed below has no extension.
        rowMenu(main, "alpha.txt", R.id.popup_Rename)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.rename_etv)!!.setText("renamed")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The typed name "renamed" becomes renamed.txt with the content unchanged, so the rename
        // puts the old extension back.
        waitFor("the renamed file") { File(docs, "renamed.txt").exists() }
        assertEquals("alpha", File(docs, "renamed.txt").readText())
    }

    /** #38: Rename in the plain file list renames to the name the user types. */
    @Test
    fun thePlainListsRenameTakesTheTypedName() {
        val main = FmTestSupport.startHome()
        val file = FmTestSupport.newFile(File(FmTestSupport.storageRoot(), "Docs"), "alpha.txt")
        // Only the path is set on the FileInfo handed to the adapter.
        val info = FileInfo().apply { path = file.path }
        // Builds a row holder of NormalFileAdapter directly, outside any screen, with a bare
        // FrameLayout as its parent and view type 0.
        val holder = NormalFileAdapter(main, arrayListOf(info)).onCreateViewHolder(FrameLayout(main), 0)
        holder.showPopupMenu(holder.itemView, info)
        FmTestSupport.tapPopupItem(R.id.popup_Rename)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.rename_etv)!!.setText("renamed")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("the renamed file") { File(file.parentFile, "renamed.txt").exists() }
    }

    /** #35.2: the selection bar's More renames the selected file, and shares every selected one. */
    @Test
    fun theSelectionsMoreRenamesAndShares() {
        val main = FmTestSupport.startHome()
        val docs = File(FmTestSupport.storageRoot(), "Docs")
        FmTestSupport.newFile(docs, "a.txt", "alpha")
        FmTestSupport.newFile(docs, "b.txt")
        FmTestSupport.openStorageFolder(main, "Docs", "b.txt")
        // Opens the selection bar's More item, then taps item in the popup it shows.
        fun more(item: Int) {
            FmTestSupport.tapBottomItem(page(main).requireView().findViewById(R.id.bnv_when_select_fm_), R.id.menu_other_action)
            FmTestSupport.tapPopupItem(item)
        }

        // A long click on the row starts the selection with a.txt.
        row(main, "a.txt").findViewById<View>(R.id.item_background).performLongClick()
        more(R.id.popup_Rename)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.rename_etv)!!.setText("renamed")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("the renamed file") { File(docs, "renamed.txt").exists() }

        waitFor("the renamed row") { "renamed.txt" in names(main) }
        // Selects the renamed row again and then taps b.txt; the share below must carry two
        // EXTRA_STREAM URIs.
        row(main, "renamed.txt").findViewById<View>(R.id.item_background).performLongClick()
        FmTestSupport.tap(row(main, "b.txt").findViewById(R.id.item_background))
        more(R.id.popup_Share)
        // Share starts a chooser, and the intent wrapped in its EXTRA_INTENT carries the URIs.
        val chooser = shadowOf(main).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(2, chooser.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)!!.size)
    }

    /** #39.1: the selection bar's More -> Details shows the file's own date. */
    @Test
    fun theSelectionsDetailsShowTheFilesDate() {
        val main = FmTestSupport.startHome()
        // A fixed modification time; the details dialog must show it exactly as Util.formatTime
        // formats it.
        val written = 1_679_738_400_000L
        FmTestSupport.newFile(File(FmTestSupport.storageRoot(), "Docs"), "a.txt").setLastModified(written)
        FmTestSupport.openStorageFolder(main, "Docs", "a.txt")

        row(main, "a.txt").findViewById<View>(R.id.item_background).performLongClick()
        FmTestSupport.tapBottomItem(page(main).requireView().findViewById(R.id.bnv_when_select_fm_), R.id.menu_other_action)
        FmTestSupport.tapPopupItem(R.id.popup_Detail)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(Util.formatTime(main, written), dialog.findViewById<TextView>(R.id.detail_modifytime)!!.text.toString())
    }

    @Test
    fun sortByNameListsTheFolderByName() {
        val main = FmTestSupport.startHome()
        val docs = File(FmTestSupport.storageRoot(), "Docs")
        // With plain String order "C" sorts before "a", giving C, a, b. The expected a, b, C shows
        // that the name sort ignores case.
        for (name in listOf("b.txt", "C.txt", "a.txt")) FmTestSupport.newFile(docs, name)
        FmTestSupport.openStorageFolder(main, "Docs", "C.txt")

        FmTestSupport.tap(page(main).requireView().findViewById(R.id.iv_sort))
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<View>(R.id.layout_file_name)!!.performClick()
        dialog.findViewById<View>(R.id.layout_ascending_order)!!.performClick()
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Waits for the rows to come back in that order after the dialog's name and ascending
        // choices.
        waitFor("the folder by name") { names(main) == listOf("a.txt", "b.txt", "C.txt") }
    }

    @Test
    fun thePageShowsItsOwnMenuAndBackBringsTheHomesBack() {
        val main = FmTestSupport.startHome()
        FmTestSupport.newFile(File(FmTestSupport.storageRoot(), "Docs"), "a.txt")
        // A folder opens as a page over the storage page: its toolbar holds its own items once.
        FmTestSupport.openStorageFolder(main, "Docs", "a.txt")
        val menu = page(main).requireView().findViewById<Toolbar>(R.id.toolbar).menu
        assertTrue(menu.findItem(R.id.main_rv_type).isVisible)
        // Counting items with the search id checks that the page's toolbar menu holds no duplicate
        // search item.
        assertEquals(1, (0 until menu.size()).count { menu.getItem(it).itemId == R.id.main_search })
        // The home's recommend item must not appear on the storage page's toolbar.
        assertEquals(null, menu.findItem(R.id.action_recommend))

        while (FmTestSupport.top(main) !is MainFragment) { main.onBackPressed(); FmTestSupport.idle() }
        val home = main.findViewById<Toolbar>(R.id.content_toolbar).menu
        assertTrue(home.findItem(R.id.main_search).isVisible)
        // Once back on the home, its toolbar has search and not the storage page's layout-type
        // item.
        assertEquals(null, home.findItem(R.id.main_rv_type))
    }

    /** #44: a file of no known type opens as the type the user picks, through the app's file provider. */
    @Test
    fun aFileOfNoKnownTypeOpensAsTheChosenType() {
        val main = FmTestSupport.startHome()
        // The .qqq extension maps to no known type, so a tap opens a dialog that asks which type
        // to open the file as.
        FmTestSupport.newFile(File(FmTestSupport.storageRoot(), "Docs"), "notes.qqq", "hello")
        val list = FmTestSupport.openStorageFolder(main, "Docs", "notes.qqq")
        FmTestSupport.tap(FmTestSupport.row(list, "notes.qqq").findViewById(R.id.item_background))
        // shadowOf needs the android.app.AlertDialog type to reach clickOnItem; item 0 is the
        // first type offered.
        shadowOf(ShadowDialog.getLatestDialog() as android.app.AlertDialog).clickOnItem(0)
        FmTestSupport.idle()
        // Drains the started activities and keeps the last ACTION_VIEW one; last throws if none
        // was started.
        val view = generateSequence { shadowOf(main).nextStartedActivity }.last { it.action == Intent.ACTION_VIEW }
        assertEquals("content", view.data!!.scheme)
        // The content URI comes with read permission, so the viewer app can open it.
        assertTrue(view.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
    }

    @Test
    fun tapOnAnMp3PlaysItInTheAudioBar() {
        // Every media source reports a 120000 ms duration and no preparation delay, so the shadow
        // player can be prepared and started.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(120_000, 0) }
        val main = FmTestSupport.startHome()
        FmTestSupport.newFile(File(FmTestSupport.storageRoot(), "Music"), "song.mp3")
        val list = FmTestSupport.openStorageFolder(main, "Music", "song.mp3")

        FmTestSupport.tap(FmTestSupport.row(list, "song.mp3").findViewById(R.id.item_background))
        val bar = page(main).requireView().findViewById<View>(R.id.cl_music_play_fm_)
        assertTrue(bar.isShown)
        assertEquals("song.mp3", bar.findViewById<TextView>(R.id.tv_music_title_m).text.toString())
        // The audio bar's player is reached through the page's selectionController.
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(page(main).selectionController.player).state)
    }
}
