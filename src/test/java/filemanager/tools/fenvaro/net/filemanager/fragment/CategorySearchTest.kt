package filemanager.tools.fenvaro.net.filemanager.fragment

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import filemanager.tools.fenvaro.net.filemanager.FakeMediaStore
import filemanager.tools.fenvaro.net.filemanager.FmTestSupport
import filemanager.tools.fenvaro.net.filemanager.FmTestSupport.waitFor
import filemanager.tools.fenvaro.net.filemanager.R
import filemanager.tools.fenvaro.net.filemanager.Utils.Util
import filemanager.tools.fenvaro.net.filemanager.fragment.paper.DocPaperFragment
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The documents page and search, over files the media index lists. */
@RunWith(RobolectricTestRunner::class)
class CategorySearchTest {

    @Before
    fun indexFiles() {
        val root = FmTestSupport.storageRoot()
        FakeMediaStore.setUp()
        FmTestSupport.newFile(File(root, "Download"), "report.pdf")
        FmTestSupport.newFile(File(root, "Download"), "notes.txt")
        FmTestSupport.newFile(File(root, "Music"), "song.mp3")
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> {
            if (view is androidx.recyclerview.widget.RecyclerView) {
                view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
                view.layout(0, 0, 1080, 4000)
            }
            (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        }
        else -> emptyList()
    }

    @Test
    fun documentsTileListsTheDocuments() {
        val written = 1_700_000_000_000L
        File(FmTestSupport.storageRoot(), "Download/report.pdf").setLastModified(written)
        val main = FmTestSupport.startHome()
        FmTestSupport.tap(main.findViewById(R.id.home_doc_item))
        waitFor("the documents page to list report.pdf and notes.txt") {
            val page = FmTestSupport.top(main) as? DocPaperFragment
            val shown = page?.view?.let { texts(it) }.orEmpty()
            "report.pdf" in shown && "notes.txt" in shown
        }
        assertFalse("song.mp3" in texts(FmTestSupport.top(main)!!.requireView()))
        // Each row shows its file's date.
        assertTrue(Util.formatTime(main, written) in texts(FmTestSupport.top(main)!!.requireView()))
    }

    @Test
    fun searchFromHomeFindsFilesByName() {
        val main = FmTestSupport.startHome()
        val item = main.findViewById<Toolbar>(R.id.content_toolbar).menu.findItem(R.id.main_search)
        item.expandActionView()
        (item.actionView as SearchView).setQuery("REPORT", true)
        waitFor("the search page to list report.pdf") {
            val page = FmTestSupport.top(main) as? SearchFragment
            page?.view?.let { "report.pdf" in texts(it) } == true
        }
        val shown = texts(FmTestSupport.top(main)!!.requireView())
        assertFalse("notes.txt" in shown)
        assertFalse("song.mp3" in shown)
    }

    /** #39.2: a result reads as a row (its name inside the tappable row, a menu button shown); its menu opens, a tap opens the file. */
    @Test
    fun aSearchResultIsARowThatOpensItsFile() {
        val main = FmTestSupport.startHome()
        val item = main.findViewById<Toolbar>(R.id.content_toolbar).menu.findItem(R.id.main_search)
        item.expandActionView()
        (item.actionView as SearchView).setQuery("REPORT", true)
        waitFor("the search page to list report.pdf") { "report.pdf" in FmTestSupport.shown(main) }
        val list = FmTestSupport.top(main)!!.requireView().findViewById<RecyclerView>(R.id.file_recycle)
        val row = FmTestSupport.row(list, "report.pdf").findViewById<View>(R.id.item_background)
        assertNotNull(row.findViewById<View>(R.id.tv_file_name_))
        val menu = row.findViewById<View>(R.id.file_checkbox_menu)
        assertTrue(menu.height > 0)
        FmTestSupport.tap(menu)
        assertTrue(shadowOf(FmTestSupport.app).latestPopupWindow.isShowing)
        FmTestSupport.tap(row)
        assertTrue(shadowOf(main).nextStartedActivity.data.toString().endsWith("report.pdf"))
    }
}
