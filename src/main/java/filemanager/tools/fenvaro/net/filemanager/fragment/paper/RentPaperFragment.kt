/*
 * Loads the recent-file records on a background thread, drops entries whose paths no longer exist,
 * and sorts the rest into five pages whose indexes match pageTitles: all, other files, music,
 * photos and videos. The results come back through handler and replace pages only if the fragment
 * is still resumed. After that a pending refreshRunnable is scheduled. onViewCreated wires the
 * ViewPager to a RentPagerAdapter and sets dragState's next and previous listeners. These
 * listeners look up the child fragment at the current pager position to find the neighbouring
 * track.
 */
package filemanager.tools.fenvaro.net.filemanager.fragment.paper

import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.RelativeLayout
import androidx.viewpager.widget.ViewPager
import media.saver.DbUtils
import filemanager.tools.fenvaro.net.filemanager.R
import io.FileInfo
import java.io.File
import kotlin.concurrent.thread
import net.fenvaro.android.xmlparser.application.AbstractApplication

/**
 * Fragment that displays recent files categorized by type.
 */
class RentPaperFragment : BasePaperFragment(), PaperActionCallback {
    /**
     * Index 0 holds every existing file, and indexes 1 to 4 hold one category each, so each loaded
     * file appears in index 0 and in exactly one other list.
     */
    override var pages: MutableList<MutableList<FileInfo>> = mutableListOf(
        mutableListOf<FileInfo>(),
        mutableListOf<FileInfo>(),
        mutableListOf<FileInfo>(),
        mutableListOf<FileInfo>(),
        mutableListOf<FileInfo>()
    )
    override var filteredPages: MutableList<MutableList<FileInfo>> = mutableListOf(
        mutableListOf<FileInfo>(),
        mutableListOf<FileInfo>(),
        mutableListOf<FileInfo>(),
        mutableListOf<FileInfo>(),
        mutableListOf<FileInfo>()
    )
    override var pageTitles = mutableListOf(
        "All",
        "File",
        "Music",
        "Photo",
        "Video",
    )
    override val titleResId: Int
        get() = R.string.recent

    /**
     * A no-argument Handler binds to the looper of the thread that constructs the fragment, so
     * posted blocks run there and not on the loading thread.
     */
    private val handler = Handler()
    var viewPager: ViewPager? = null
    var loadingView: RelativeLayout? = null

    public override fun loadData() {
        loadingView?.visibility = View.VISIBLE
        val appContext = AbstractApplication.getApplication()
        // Selection is reset and every page is emptied at once, before the background query
        // finishes.
        selectedItems.clear()
        multiSelect = false
        for (list in pages) {
            list.clear()
        }

        // Create temporary container for all categorized items
        val temp: MutableList<MutableList<FileInfo>> = ArrayList()
        for (i in pages.indices) {
            temp.add(i, ArrayList<FileInfo>())
        }

        // Cancels a refresh still pending from an earlier load so that it does not run on the
        // lists being rebuilt.
        refreshRunnable?.let { r ->
            handler.removeCallbacks(r)
        }

        thread {
            val fileUtil = DbUtils.getFileDbUtil(appContext)
            // Favourites are keyed by path, and a missing favourites database gives an empty map,
            // so no entry gets marked.
            val favoriteInfos = DbUtils.getFavoriteDBUtil(appContext)?.favorites ?: mutableMapOf()

            // Query recent files from database
            val recentMap = fileUtil.favorites!!
            for ((_, info) in recentMap) {
                // Null values in the recent map are skipped.
                info ?: continue

                // Verify file exists and add to temp container
                if (!File(info.path).exists()) {
                    continue
                } else {
                    temp[0].add(info)
                }

                // Mark as checked if in favorites
                if (favoriteInfos.containsKey(info.path)) {
                    // Only set to true here; this loop never sets an entry back to false.
                    info.isChecked = true
                }

                // Categorize by file type
                when {
                    // Checks run in order: fileType "video/mp4" goes to index 4, "audio/mpeg" to
                    // 2, "image/png" to 3, and "application/pdf" falls through to 1.
                    info.fileType.contains("video") || info.fileType == "Video" ->
                        temp[4].add(info)
                    info.fileType.contains("audio") || info.fileType == "Music" ->
                        temp[2].add(info)
                    info.getFileType().contains("image") || info.fileType == "Photo" ||
                            info.fileType == "Picture" ->
                        temp[3].add(info)
                    else ->
                        temp[1].add(info) // Other file types
                }
            }

            // isResumed is read on the worker thread; if the fragment is not resumed, the results
            // are thrown away and the pages stay empty from the clear above.
            if (isResumed) {
                handler.post {
                    // Successfully loaded and categorized recent files
                    pages = temp
                    // The refresh runs 500 ms after the new pages are in place.
                    refreshRunnable?.let { handler.postDelayed(it, 500) }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewPager = view.findViewById(R.id.view_pager_fm)
        loadingView = view.findViewById(R.id.loading_search_view)

        // Create adapter for the tabbed interface
        val pagerAdapter = RentPagerAdapter(
            childFragmentManager, multiSelectSupplier,
            selectedPredicate
        )

        viewPager?.adapter = pagerAdapter
        // A limit equal to the number of factories keeps the fragment of every page alive.
        viewPager?.offscreenPageLimit = pagerAdapter.factories.size

        dragState.setNextListener { fileInfo -> onNextItemSelected(this, fileInfo) }
        dragState.setPreviousListener { fileInfo -> onPrevItemSelected(this, fileInfo) }
    }

    companion object {
        private fun onNextItemSelected(fragment: RentPaperFragment, current: FileInfo?) {
            val context = fragment.activity ?: return
            var result: FileInfo? = null
            val index = fragment.viewPager?.currentItem ?: 0
            // currentItem is used directly as an index into childFragmentManager.fragments, so
            // this relies on that list's order matching the pager positions; an out-of-range index
            // returns without binding.
            if (index < 0 || index >= fragment.childFragmentManager.fragments.size) return
            val target = fragment.childFragmentManager.fragments.get(index)
            // Only a FavoriteFragment2 child is searched, so for any other child the result stays
            // null and nothing is bound.
            if (target is FavoriteFragment2) {
                result = target.findNextItem(current)
            }
            if (result != null) {
                fragment.dragState.bindTrack(context, result)
            }
        }

        private fun onPrevItemSelected(fragment: RentPaperFragment, current: FileInfo?) {
            val context = fragment.activity ?: return
            var result: FileInfo? = null
            val index = fragment.viewPager?.currentItem ?: 0
            if (index < 0 || index >= fragment.childFragmentManager.fragments.size) return
            val target = fragment.childFragmentManager.fragments.get(index)
            // Same lookup as onNextItemSelected, but it asks for the previous item.
            if (target is FavoriteFragment2) {
                result = target.findPrevItem(current)
            }
            if (result != null) {
                fragment.dragState.bindTrack(context, result)
            }
        }
    }
}
