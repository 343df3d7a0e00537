/*
 * Exercises the file scanner's recycle bin both through the UI and directly. Files are moved in
 * with moveToRecycleBin, shown on the bin page opened from the drawer, and then restored or
 * deleted from their row menus. The tests check the disk, the scanner's items and the hidden-file
 * rule. The direct calls cover a missing file, a restore blocked by a file that took the name, a
 * permanent delete and a whole folder. A last test binds a bin adapter to an entry that has only a
 * content URI.
 */
package filemanager.tools.fenvaro.net.filemanager.fragment.paper

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenvaro.photos.gallery.data.bean.ImageItem
import filemanager.tools.fenvaro.net.filemanager.FmTestSupport
import filemanager.tools.fenvaro.net.filemanager.FmTestSupport.waitFor
import filemanager.tools.fenvaro.net.filemanager.R
import filemanager.tools.fenvaro.net.filemanager.Utils.Util
import gallery.recycle.RecycleItem
import io.FileInfo
import media.saver.DbUtils
import media.saver.FileScanner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The recycle bin: files moved to the bin, the bin screen from the drawer, restore and delete. */
@RunWith(RobolectricTestRunner::class)
class RecycleBinTest {

    /**
     * Copies the path, name and directory flag of file into the FileInfo that moveToRecycleBin
     * receives.
     */
    private fun info(file: File) = FileInfo().apply { path = file.path; name = file.name; isDirectory = file.isDirectory }

    @Test
    fun binFromTheDrawerRestoresAndDeletes() {
        val main = FmTestSupport.startHome()
        val root = FmTestSupport.storageRoot()
        val scanner = DbUtils.getFileScanner(main)
        val report = FmTestSupport.newFile(File(root, "Download"), "report.txt", "kept")
        val old = FmTestSupport.newFile(File(root, "Download"), "old.txt", "gone")
        val written = 1_700_000_000_000L
        report.setLastModified(written)
        // moveToRecycleBin returns true on success, and the file leaves its old path.
        assertTrue(scanner.moveToRecycleBin(main, info(report)))
        assertTrue(scanner.moveToRecycleBin(main, info(old)))
        assertFalse(report.exists())

        FmTestSupport.openDrawerItem(main, R.id.ll_menu_item2)
        // Assigned inside the wait below, once the bin page's list exists.
        lateinit var list: RecyclerView
        // Lays out the list so its rows attach, then keys them by title; rows with the same title
        // would collapse into one entry.
        fun rows(): Map<String, View> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 4000)
            return (0 until list.childCount).map { list.getChildAt(it) }
                .associateBy { it.findViewById<TextView>(R.id.tv_file_name_l).text.toString() }
        }
        waitFor("the bin page to list both files") {
            // as? yields null until the bin page is on top, and the wait then returns false and
            // tries again.
            val bin = FmTestSupport.top(main) as? CrashPaperFragment ?: return@waitFor false
            // The rows live in a CrashFragment2 among the bin page's child fragments.
            val page = bin.childFragmentManager.fragments.firstOrNull { it is CrashFragment2 }
            list = page?.view?.findViewById(R.id.rv_list_2_f_m) ?: return@waitFor false
            rows().keys == setOf("report.txt", "old.txt")
        }
        // A row shows its file's date.
        assertEquals(Util.formatTime(main, written),
            rows().getValue("report.txt").findViewById<TextView>(R.id.tv_modified_time).text.toString())

        FmTestSupport.tap(rows().getValue("report.txt").findViewById(R.id.file_checkbox_menu))
        FmTestSupport.tapPopupItem(R.id.popup_Recover)
        // Recover puts report.txt back at its old path and its row leaves the bin list.
        waitFor("report.txt restored") { report.exists() && "report.txt" !in rows() }
        assertEquals("kept", report.readText())

        // The entry is fetched before the delete, because the delete removes it from the scanner's
        // items.
        val binned = scanner.items.single { it.path == old.path }
        FmTestSupport.tap(rows().getValue("old.txt").findViewById(R.id.file_checkbox_menu))
        FmTestSupport.tapPopupItem(R.id.popup_Delete)
        waitFor("old.txt deleted for good") { "old.txt" !in rows() }
        // filePath is the copy inside the bin, which the delete removes from disk.
        assertFalse(File(binned.filePath).exists())
        assertFalse(old.exists())
        assertTrue(scanner.items.isEmpty())
    }

    @Test
    fun binRules() {
        val app = FmTestSupport.app
        val root = FmTestSupport.storageRoot()
        // Lets the scanner reach files across the storage root outside the UI.
        FmTestSupport.allowAllFiles()
        val scanner = DbUtils.getFileScanner(app)
        // A missing file is not moved.
        assertFalse(scanner.moveToRecycleBin(app, info(File(root, "nothing.txt"))))

        // Restore refuses to overwrite a file that took the old name; the bin keeps its copy.
        val a = FmTestSupport.newFile(File(root, "Docs"), "a.txt", "old")
        assertTrue(scanner.moveToRecycleBin(app, info(a)))
        FmTestSupport.newFile(File(root, "Docs"), "a.txt", "new")
        val binned: RecycleItem = scanner.items.single { it.path == a.path }
        // restore returns false and leaves both the new a.txt and the bin copy in place.
        assertFalse(scanner.restore(app, binned))
        assertEquals("new", a.readText())
        assertTrue(File(binned.filePath).exists())

        // Delete removes the bin copy and its entry for good.
        assertTrue(scanner.delete(app, binned))
        assertFalse(File(binned.filePath).exists())
        assertTrue(scanner.items.none { it.path == a.path })

        // A folder goes to the bin whole and comes back whole.
        FmTestSupport.newFile(File(root, "Album/x"), "1.jpg"); FmTestSupport.newFile(File(root, "Album/x"), "2.jpg")
        val folder = File(root, "Album/x")
        // The folder holding 1.jpg and 2.jpg is binned as one entry keyed by the folder's path.
        assertTrue(scanner.moveToRecycleBin(app, info(folder)))
        assertTrue(scanner.restore(app, scanner.items.single { it.path == folder.path }))
        // Restored whole: both files are back in the folder.
        assertEquals(2, folder.listFiles()!!.size)

        // The bin folder and dot-files are hidden from the lists.
        assertTrue(FileScanner.isHiddenFile(binned.filePath))
        assertTrue(FileScanner.isHiddenFile(File(root, ".nomedia").path))
        assertFalse(FileScanner.isHiddenFile(a.path))
    }

    @Test
    fun aGalleryEntryWithNoPathNorDisplayNameShowsItsNameAndMenu() {
        val main = FmTestSupport.startHome()
        // A MediaStore-only entry: a content URI, no file path, a media item without a display name.
        val entry = RecycleItem().apply { name = "clip.jpg"; mediaItem = ImageItem(7); recoverUri = Uri.parse("content://media/external/images/media/7") }
        val list = RecyclerView(main).apply { layoutManager = LinearLayoutManager(main) }
        // The adapter gets the favourites DB helper and one selectable item wrapping the entry.
        list.adapter = CrashDataAdapter(DbUtils.getFavoriteDBUtil(main)).apply { setItems(listOf(PaperSelectableItem(1, entry))) }
        // The list is attached to the activity so its row can be laid out and tapped.
        main.addContentView(list, ViewGroup.LayoutParams(1080, 1000))
        FmTestSupport.tap(FmTestSupport.row(list, "clip.jpg").findViewById(R.id.file_checkbox_menu))
        // A tap on the row's menu button must open a popup window even without a path.
        assertTrue(shadowOf(FmTestSupport.app).latestPopupWindow.isShowing)
    }
}
