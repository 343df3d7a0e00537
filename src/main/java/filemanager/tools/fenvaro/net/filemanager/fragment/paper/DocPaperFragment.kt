/*
 * Lists document files found in the device media store as pages in a pager, with page 0 "ALL"
 * holding every match and one extra page for each label that PaperMimeTypes gives a file's MIME
 * type. loadData checks read permission, clears the current selection and lists, then scans the
 * media store on a worker thread into temporary lists. The new lists are swapped in on the main
 * thread only if no newer load has started and the fragment is still resumed. onDataRefreshed then
 * rebuilds the pager adapter whenever the number of pages has changed. onViewCreated must run
 * first so that the pager and loading views are bound.
 */
package filemanager.tools.fenvaro.net.filemanager.fragment.paper

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.pm.PackageManager
import android.database.Cursor
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.MediaStore
import android.view.View
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.kx.tools.base.weight.DragSelectRecyclerView
import media.saver.DbUtils
import filemanager.tools.fenvaro.net.filemanager.R
import filemanager.tools.fenvaro.net.filemanager.Utils.Util
import androidx.core.content.ContextCompat
import io.FileInfo
import java.io.File
import java.util.ArrayList
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import kotlin.concurrent.thread
import media.scan.MediaQueryHelper
import net.fenvaro.android.xmlparser.application.AbstractApplication

class DocPaperFragment : BasePaperFragment(), PaperActionCallback {

    /**
     * Index 0 is always the "ALL" page. The same index refers to the same page in mediaLists,
     * searchLists and titles.
     */
    private var mediaLists: MutableList<MutableList<FileInfo>> = ArrayList<MutableList<FileInfo>>().also { it.add(0, ArrayList()) }
    private var searchLists: MutableList<MutableList<FileInfo>> = ArrayList<MutableList<FileInfo>>().also { it.add(0, ArrayList()) }
    private var titles: MutableList<String> = ArrayList<String>().also { it.add(0, "ALL") }

    /**
     * The setter replaces the whole list reference rather than copying into it, so the base class
     * sees the worker's temporary lists after a swap.
     */
    override var pages: MutableList<MutableList<FileInfo>>
        get() = mediaLists
        set(pages) {
        mediaLists = pages
    }

    override var filteredPages: MutableList<MutableList<FileInfo>>
        get() = searchLists
        set(pages) {
        searchLists = pages
    }

    override var pageTitles: MutableList<String>
        get() = titles
        set(titles) {
        this.titles = titles
    }

    override val titleResId: Int get() = R.string.Doc

    var loadingView: RelativeLayout? = null
    var viewPager: ViewPager? = null
    var recyclerView: DragSelectRecyclerView? = null
    
    /**
     * The no-argument Handler uses the looper of the thread that builds the fragment, so posted
     * blocks run on that thread.
     */
    private val uiHandler = Handler()
    /**
     * Each loadData call takes a new id from loadCounter, and a finished scan is applied only if
     * its id is still the latest. For example, if load 1 finishes after load 2 has started, 1 != 2
     * and load 1's result is dropped.
     */
    private val loadCounter = AtomicInteger(0)

    /**
     * Builds fresh page lists on a worker thread and swaps them in on the main thread through
     * uiHandler, so the worker never touches the live lists.
     */
    @SuppressLint("Range")
    override fun loadData() {
        loadingView?.visibility = View.VISIBLE
        val app = AbstractApplication.getApplication()
        // The runtime read permission is checked only below Android 11 (R); from R onward the scan
        // goes ahead without this check.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R && 
            ContextCompat.checkSelfPermission(app, android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(app, R.string.asf_permission_fail, Toast.LENGTH_SHORT).show()
            loadingView?.visibility = View.GONE
            return
        }
        selectedItems.clear()
        multiSelect = false
        
        // The live lists are emptied in place now, while their replacements arrive only after the
        // worker posts its result.
        for (list in mediaLists) {
            list.clear()
        }
        
        val tempMedia: MutableList<MutableList<FileInfo>> = ArrayList<MutableList<FileInfo>>().also { it.add(0, ArrayList()) }
        val tempSearch: MutableList<MutableList<FileInfo>> = ArrayList<MutableList<FileInfo>>().also { it.add(0, ArrayList()) }
        val tempTitle: MutableList<String> = ArrayList<String>().also { it.add(0, "ALL") }
        // Maps each label to its page index, with "ALL" fixed at 0; it is used only on the worker
        // thread.
        val tempTitleIndex = ConcurrentHashMap<String, Int>().also { it["ALL"] = 0 }
        
        val loadId = loadCounter.incrementAndGet()
        // Removes a refresh still queued by an earlier load so that it cannot fire against lists
        // that are being replaced.
        refreshRunnable?.let {
            uiHandler.removeCallbacks(it)
        }

        thread {
            val contentResolver: ContentResolver? = app?.contentResolver
            val uri = MediaStore.Files.getContentUri("external")
            // No selection is passed, so every row of the external Files table is read and
            // filtering happens row by row below. The cursor is null when the app or its resolver
            // is missing.
            val cursor: Cursor? = if (app != null && contentResolver != null) contentResolver.query(uri, MediaQuery.projection.toTypedArray(), null, null, null) else null
            val favoriteDbUtil = DbUtils.getFavoriteDBUtil(app)
            // Favorite paths are looked up by key, so isFavorite is true only for an exact path
            // match.
            val pathMap = favoriteDbUtil.getFilePaths()
            cursor?.let {
                if (it.moveToFirst()) {
                    do {
                        try {
                            var mime = it.getString(it.getColumnIndex(MediaStore.Files.FileColumns.MIME_TYPE))
                            var name = it.getString(it.getColumnIndex(MediaStore.Files.FileColumns.DISPLAY_NAME))
                            val path = it.getString(it.getColumnIndex(MediaStore.Files.FileColumns.DATA))
                            if (path != null) {
                                val inode = File(path)
                                // Rows without a path and existing directories are skipped; a path
                                // that no longer exists on disk still passes.
                                if (!inode.exists() || !inode.isDirectory) {
                                    if (name == null) {
                                        try {
                                            // The fallback name is the last path segment, for
                                            // example "/sdcard/a/b.pdf" gives "b.pdf".
                                            name = path.split("/").last()
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                    }

                                    if (mime == null && name != null) {
                                        mime = name.getMimeType()
                                    }
                                    val labels = PaperMimeTypes.getMimeLabels()
                                    val label = mime?.let { m -> labels[m] }
                                    // Only MIME types that have an entry in the label map are
                                    // kept; every other file is ignored.
                                    if (label != null) {
                                        val info = FileInfo()
                                        if (info.loadFromCursor(it)) {
                                            val pathStr: String = info.filePath
                                            info.fileName = Util.getFileName(pathStr)
                                            info.iconRes = MediaQueryHelper.getIconRes(pathStr)
                                            info.isFavorite = pathMap.containsKey(pathStr)
                                            tempMedia[0].add(info)

                                            // Each label gets its own page, created the first time the label shows up
                                            var catIndex = tempTitleIndex[label]
                                            // A new label is appended as the next page. For
                                            // example, the first label seen gets index 1 while
                                            // tempMedia has size 1, and the next new label gets 2.
                                            if (catIndex == null || catIndex >= tempMedia.size) {
                                                catIndex = tempMedia.size
                                                tempTitleIndex[label] = catIndex
                                                tempTitle.add(catIndex, label)
                                                tempMedia.add(catIndex, ArrayList())
                                                tempSearch.add(catIndex, ArrayList())
                                            }
                                            tempMedia[catIndex].add(info)
                                        }
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            // A failing row is logged and the scan moves on to the next row.
                            e.printStackTrace()
                        }
                    } while (isResumed && it.moveToNext())
                }
                it.close()
            }

            // If the fragment is not resumed, the scanned lists are discarded and the current
            // pages stay as they are.
            if (isResumed) {
                uiHandler.post {
                    if (loadId != loadCounter.get()) return@post
                    pages = tempMedia
                    filteredPages = tempSearch
                    pageTitles = tempTitle
                    // The queued refresh runs 500 ms after the new pages are in place.
                    refreshRunnable?.let { uiHandler.postDelayed(it, 500L) }
                }
            }
        }
    }

    override fun onDataRefreshed() {
        val pagerAdapter: PagerAdapter? = viewPager?.adapter
        // The adapter is rebuilt only when none exists or the page count differs; with the same
        // count, the existing adapter is kept.
        if (pagerAdapter == null || pagerAdapter.count != mediaLists.size) {
            
            val adapter = DocPagerAdapter(
                childFragmentManager,
                multiSelectSupplier,
                selectedPredicate,
                mediaLists.size
            )
            viewPager?.setAdapter(adapter)
            // The offscreen limit equals the adapter's factory count, so every page stays alive
            // while swiping.
            viewPager?.setOffscreenPageLimit(adapter.factories.size)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadingView = view.findViewById(R.id.loading_search_view)
        viewPager = view.findViewById(R.id.view_pager_fm)
        recyclerView = view.findViewById(R.id.rv_list_2_f_m)
        // Builds the pager adapter for the current lists as soon as the views are bound.
        onDataRefreshed()
    }
}
