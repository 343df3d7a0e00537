/*
 * Loads archive files from the MediaStore on a background thread and sorts them into five lists
 * shown as ViewPager pages. loadData clears the current lists and selection, then queryZipFiles
 * fills a fresh set of five lists indexed like categoryNames. Index 0 holds every loaded file, and
 * 1 to 4 hold ZIP, RAR, 7z and CAB files. If the fragment is still resumed when the scan ends,
 * postResults runs through uiHandler, stores the lists and schedules the base class's
 * refreshRunnable.
 */
package filemanager.tools.fenvaro.net.filemanager.fragment.paper

import android.app.Application
import android.database.Cursor
import android.os.Bundle
import android.os.Handler
import android.provider.MediaStore
import android.view.View
import android.widget.RelativeLayout
import androidx.viewpager.widget.ViewPager
import media.saver.DbUtils
import filemanager.tools.fenvaro.net.filemanager.R
import filemanager.tools.fenvaro.net.filemanager.Utils.Util
import io.FileInfo
import media.scan.MediaQueryHelper
import net.fenvaro.android.xmlparser.application.AbstractApplication
import kotlin.concurrent.thread

class ZipPaperFragment : BasePaperFragment(), PaperActionCallback {

    private var categorizedFiles = mutableListOf(
        0 to mutableListOf<FileInfo>(),
        1 to mutableListOf<FileInfo>(),
        2 to mutableListOf<FileInfo>(),
        3 to mutableListOf<FileInfo>(),
        4 to mutableListOf<FileInfo>()
    ).map { it.second }.toMutableList()

    private var filteredFiles = mutableListOf(
        0 to mutableListOf<FileInfo>(),
        1 to mutableListOf<FileInfo>(),
        2 to mutableListOf<FileInfo>(),
        3 to mutableListOf<FileInfo>(),
        4 to mutableListOf<FileInfo>()
    ).map { it.second }.toMutableList()

    private var categoryNames: MutableList<String> = mutableListOf(
        0 to "ALL",
        1 to "ZIP",
        2 to "RAR",
        3 to "_7Z",
        4 to "CAB"
    ).map { it.second }.toMutableList()

    private lateinit var viewPager: ViewPager

    private var loadingView: RelativeLayout? = null

    // Handler used to post results back to the UI thread
    private val uiHandler = Handler()

    /**
     * The getter returns filteredFiles, while the setter replaces categorizedFiles, which is what
     * pages returns. postResults writes through this setter, so freshly loaded files become what
     * pages reads.
     */
    override var filteredPages: MutableList<MutableList<FileInfo>>
        get() = filteredFiles
        set(pages) {
        categorizedFiles = pages
    }

    override var pages: MutableList<MutableList<FileInfo>>
        get() = categorizedFiles
        set(pages) {
        filteredFiles = pages
    }

    override var pageTitles: MutableList<String>
        get() = categoryNames
        set(titles) {
        categoryNames = titles
    }

    override val titleResId: Int get() = R.string.zip

    override fun loadData() {
        loadingView?.let {
            it.visibility = View.VISIBLE
        }

        val app = AbstractApplication.getApplication()

        // Clear the current lists; new ones are filled on a background thread
        // and handed to the fragment on the main thread.
        selectedItems.clear()
        multiSelect = false
        // Cleared in place rather than replaced, so the list objects that pages returns stay the
        // same and are empty until postResults stores new ones.
        for (sub in categorizedFiles) {
            sub.clear()
        }
        // One empty list per category, five here; the background thread fills these, so the lists
        // read on the UI side are not touched during the scan.
        val tempFiles = ArrayList<MutableList<FileInfo>>()
        for (i in 0 until categorizedFiles.size) {
            tempFiles.add(i, ArrayList())
        }

        // Cancel any pending refresh from a previous load
        refreshRunnable?.let { uiHandler.removeCallbacks(it) }

        thread {
            queryZipFiles(app, tempFiles, this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewPager = view.findViewById(R.id.view_pager_fm)
        loadingView = view.findViewById(R.id.loading_search_view)
        val adapter = ZipPagerAdapter(childFragmentManager, multiSelectSupplier, selectedPredicate)
        viewPager.adapter = adapter
        // A limit equal to the number of page factories keeps every page alive instead of
        // destroying the distant ones.
        viewPager.offscreenPageLimit = adapter.factories.size
    }

    companion object {
        fun queryZipFiles(
            context: Application?, tempFiles: MutableList<MutableList<FileInfo>>,
            fragment: ZipPaperFragment
        ) {
            // A null context, or any exception thrown by the query, leaves the cursor null; no
            // rows are read then, and if the fragment is resumed the empty lists are still
            // delivered.
            val cursor: Cursor? = try {
                // A row matches when its MIME type is one of the five listed or its _data path
                // ends in .rar, .cab or .7z; plain .zip paths match only through their MIME type.
                context?.contentResolver?.query(
                    MediaStore.Files.getContentUri("external"),
                    MediaQuery.projection.toTypedArray(),
                    """( 
            (${MediaStore.Files.FileColumns.MIME_TYPE} = 'application/x-zip-compressed') or 
            (${MediaStore.Files.FileColumns.MIME_TYPE} = 'application/zip') or 
            (${MediaStore.Files.FileColumns.MIME_TYPE} = 'application/x-rar-compressed') or
            (${MediaStore.Files.FileColumns.MIME_TYPE} = 'application/x-7z-compressed') or
            (${MediaStore.Files.FileColumns.MIME_TYPE} = 'application/octet-stream') or
            (_data like '%.rar') or
            (_data like '%.cab') or
            (_data like '%.7z')
        )""".trimIndent(),
                    null, null
                )
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }

            val prefs = DbUtils.getFavoriteDBUtil(context)
            val favoriteDestinations = prefs.getFavoriteMap()

            cursor?.let { c ->
                if (c.moveToFirst()) {
                    // The loop also checks isResumed before moving to each next row, so pausing
                    // the fragment ends the scan early; the cursor is closed in both cases.
                    do {
                        val fileInfo = FileInfo()
                        // Rows for which loadFromCursor returns false are skipped entirely and
                        // appear in no list, not even ALL.
                        if (fileInfo.loadFromCursor(c)) {
                            val filePath = fileInfo.filePath
                            val name = Util.getNameFromPath(filePath)
                            val drawableResId = MediaQueryHelper.getIconRes(filePath)

                            var mimeType = c.getString(c.getColumnIndex(MediaStore.Files.FileColumns.MIME_TYPE))

                            fileInfo.name = name
                            fileInfo.iconRes = drawableResId
                            fileInfo.favorite = favoriteDestinations.containsKey(filePath)
                            // Added to ALL before the category check, so a file whose type matches
                            // no branch below still shows on the ALL page.
                            tempFiles[0].add(fileInfo)

                            // Fallback from the path ending when the row has no MIME type: "a.rar"
                            // becomes octet-stream and later index 2, "a.7z" index 3, "a.cab"
                            // index 4; any other ending leaves only ALL.
                            if (mimeType == null) {
                                when {
                                    filePath.endsWith("rar") -> mimeType = "application/octet-stream"
                                    filePath.endsWith("7z") -> mimeType = "application/x-7z-compressed"
                                    filePath.endsWith("cab") -> mimeType = "application/octet-stream"
                                }
                            }

                            fileInfo.mimeType = mimeType
                            when (mimeType) {
                                "application/x-zip-compressed", "application/zip" -> {
                                    tempFiles[1].add(fileInfo)
                                }

                                "application/x-rar-compressed" -> {
                                    tempFiles[2].add(fileInfo)
                                }

                                "application/octet-stream" -> {
                                    // Octet-stream covers the RAR and CAB fallbacks and generic
                                    // binaries alike: a path ending in rar goes to index 2, and
                                    // every other one, such as "data.bin", goes to index 4.
                                    if (filePath.endsWith("rar")) {
                                        tempFiles[2].add(fileInfo)
                                    } else {
                                        tempFiles[4].add(fileInfo)
                                    }
                                }

                                "application/x-7z-compressed" -> {
                                    tempFiles[3].add(fileInfo)
                                }
                            }
                        }
                    } while (fragment.isResumed && c.moveToNext())
                }
                c.close()
            }

            // Deliver the result to the fragment on the UI thread, if it is still resumed
            if (fragment.isResumed) {
                // When the fragment is not resumed, the lists are dropped and nothing is posted,
                // so pages keeps the lists loadData cleared.
                fragment.uiHandler.post(Runnable { postResults(fragment, tempFiles) })
            }
        }

        fun postResults(
            fragment: ZipPaperFragment,
            tempFiles: MutableList<MutableList<FileInfo>>
        ) {
            fragment.filteredPages = tempFiles
            // The refresh is delayed by 500 ms and skipped when refreshRunnable is null; loadData
            // removes any pending one before starting its next scan.
            fragment.refreshRunnable?.let { fragment.uiHandler.postDelayed(it, 500L) }
        }
    }
}
