/*
 * Shows favorited files in a five-tab pager and manages the selection bar for them. loadData
 * clears the current pages and selection. It then uses background threads to merge the favorites
 * map from DbUtils with the gallery's favorite items, keep only paths that still exist on disk,
 * and sort each file into the All tab plus one type tab. The filled lists replace pages through
 * uiHandler, which also schedules refreshRunnable. onViewCreated binds the pager and bottom views
 * and wires dragState to the current page's FavoriteFragment2, and updateBottomBar switches the
 * title and bottom menu between normal and multi-select modes.
 */
package filemanager.tools.fenvaro.net.filemanager.fragment.paper

import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.RelativeLayout
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.fenvaro.photos.gallery.CGallery
import com.google.android.material.bottomnavigation.BottomNavigationView
import media.saver.DbUtils
import filemanager.tools.fenvaro.net.filemanager.R
import filemanager.tools.fenvaro.net.filemanager.Utils.Util
import io.FileInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import media.scan.MediaQueryHelper
import net.fenvaro.android.xmlparser.application.AbstractApplication
import java.io.File
import kotlin.concurrent.thread

class FavoritePaperFragment : BasePaperFragment(), PaperActionCallback {

    override val titleResId: Int
        get() = R.string.favorite

    /**
     * Five lists indexed like pageTitles (0 All, 1 File, 2 Music, 3 Photo, 4 Video); loadData
     * fills newData at these same indices.
     */
    override var pages: MutableList<MutableList<FileInfo>> =
        MutableList(5) { mutableListOf<FileInfo>() }

    override var filteredPages: MutableList<MutableList<FileInfo>> =
        MutableList(5) { mutableListOf() }
    override var pageTitles: MutableList<String> = mutableListOf("All", "File", "Music", "Photo", "Video")

    /**
     * These view fields stay null until onViewCreated binds them, so each use goes through a safe
     * call.
     */
    var viewPager : ViewPager? = null
    var bottomNavigationView : BottomNavigationView? = null
    var bottomContainer: View? = null
    var loadingView: RelativeLayout? = null
    override fun loadData() {
        loadingView?.setVisibility(View.VISIBLE);
        val application = AbstractApplication.getApplication()
        selectedItems.clear()
        multiSelect = false
        pages.forEach { pageList ->
            pageList.clear()
        }
        // Adds one empty list per existing page, so newData has the same five indices as pages.
        val newData: MutableList<MutableList<FileInfo>> = mutableListOf<MutableList<FileInfo>>().apply {
            pages.forEachIndexed { index, list ->
                add(index, mutableListOf())
            }
        }

        // Cancels a refresh still pending from an earlier load before this load schedules a new
        // one.
        refreshRunnable?.let { uiHandler.removeCallbacks(it) }
        thread {
            // The stored favorites map is read on a plain worker thread, and the coroutine below
            // then runs the gallery query on the IO dispatcher.
            val map = DbUtils.getInstance(application).getFavoriteMap()
            lifecycleScope.launch(Dispatchers.Main) {
                withContext(Dispatchers.IO) {
                    val list = CGallery.Companion.getFavoriteItems(application!!)
                    val fileHashMap: HashMap<String, FileInfo> = HashMap<String, FileInfo>()
                    for (mediaItem in list) {
                        val fileInfo = io.FileInfo()
                        fileInfo.isDirectory = File(mediaItem.path).isDirectory
                        fileInfo.path = mediaItem.path
                        if (!mediaItem.path.isNullOrEmpty()) {
                            fileInfo.name = File(fileInfo.path).getName()
                        }
                        fileInfo.size = mediaItem.size.toLong()
                        fileInfo.fileType = Util.getFileType(mediaItem.path)
                        fileInfo.id = mediaItem.id.toLong()
                        fileInfo.type = MediaQueryHelper.getMediaType(fileInfo.path)
                        // Keyed by path, so at putAll a gallery item with the same path as a
                        // stored favorite replaces that entry.
                        fileHashMap.put(fileInfo.path, fileInfo)
                    }
                    map.putAll(fileHashMap)
                    for (entry in map.entries) {
                        val fileInfo = entry.value
                        // Entries with a null value, or whose path no longer exists on disk, are
                        // left out of every tab.
                        if (fileInfo != null && File(fileInfo.getPath()).exists()) {
                            entry.value.setChecked(true)
                            //收藏置于Tab1当中
                            newData[0].add(fileInfo)
                            // Branches are tried in order, so each file lands in exactly one type
                            // tab besides All. For example, fileType "video/mp4" goes to index 4,
                            // "Picture" goes to index 3, and a type matching none goes to File at
                            // index 1.
                            when {
                                fileInfo.fileType.contains("video") || fileInfo.fileType == "Video" -> {
                                    newData[4].add(fileInfo)
                                }
                                fileInfo.fileType.contains("audio") || fileInfo.fileType == "Music" -> {
                                    newData[2].add(fileInfo)
                                }
                                fileInfo.getFileType().contains("image") || fileInfo.fileType == "Photo" || fileInfo.fileType == "Picture" -> {
                                    newData[3].add(fileInfo)
                                }
                                else -> {
                                    newData[1].add(fileInfo)
                                }
                            }
                        }
                    }

                }
                // When the fragment is not resumed, newData is dropped and pages keeps the lists
                // emptied at the start of loadData.
                if (isResumed) {
                    uiHandler.post(Runnable {
                        // Pages are swapped on the handler's thread once filled, then the refresh is
                        // scheduled 500 ms later.
                        pages = newData
                        refreshRunnable?.let { uiHandler.postDelayed(it, 500L) }
                    })
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewPager = view.findViewById(R.id.view_pager_fm)
        bottomNavigationView = view.findViewById(R.id.bnv_when_select_fm_)
        bottomContainer = view.findViewById(R.id.fl_bottom_em_)
        loadingView = view.findViewById(R.id.loading_search_view)
        val pagerAdapter = FavoritePagerAdapter(childFragmentManager, multiSelectSupplier, selectedPredicate)
        viewPager?.adapter = pagerAdapter
        // Setting the limit to the page count keeps every favorite page alive, so switching tabs
        // does not recreate them.
        viewPager?.offscreenPageLimit = pagerAdapter.count
        // Next and previous track requests take the child fragment at the pager's current index,
        // relying on childFragmentManager listing fragments in page order. The range check keeps a
        // missing index from throwing, and nothing is bound without an activity, a
        // FavoriteFragment2 or a neighbouring item.
        dragState.setNextListener {
            val activity = activity ?: return@setNextListener
            val curIndex = viewPager?.currentItem ?: 0

            if (curIndex in 0 until childFragmentManager.fragments.size) {
                val fragment = childFragmentManager.fragments[curIndex]

                if (fragment is FavoriteFragment2) {
                    val targetFileInfo = fragment.findNextItem(it) ?: return@setNextListener
                    dragState.bindTrack(activity, targetFileInfo)
                }
            }
        }

        dragState.setPreviousListener {
            val activity = activity ?: return@setPreviousListener
            val curIndex = viewPager?.currentItem ?: 0

            if (curIndex in 0 until childFragmentManager.fragments.size) {
                val fragment = childFragmentManager.fragments[curIndex]

                if (fragment is FavoriteFragment2) {
                    val targetFileInfo = fragment.findPrevItem(it) ?: return@setPreviousListener
                    dragState.bindTrack(activity, targetFileInfo)
                }
            }
        }
    }

    override fun updateBottomBar() {
        // Multi-select disables swipe refresh, switches to the selection title, shows the bottom
        // bar without copy, recycle bin and cut, and relabels the favorite action as Cancel
        // Favorite.
        if (multiSelect) {
            binding?.swipeRefresh?.isEnabled = false
            binding?.titleBinding?.ivBarIcon?.setImageResource(R.mipmap.ic_cancel_fm1)
            binding?.titleBinding?.layoutNormalTitle?.visibility = View.INVISIBLE
            binding?.titleBinding?.layoutSelect?.visibility = View.VISIBLE

            bottomNavigationView?.visibility = View.VISIBLE
            bottomContainer?.visibility = View.VISIBLE

            selectedItems.size

            val favoriteItem = bottomNavigationView?.menu?.findItem(R.id.menu_favorite_action_file_fm)

            bottomNavigationView?.menu?.findItem(R.id.menu_copy_file_b_fm)?.isVisible = false
            bottomNavigationView?.menu?.findItem(R.id.menu_recycle_bin_fm)?.isVisible = false
            bottomNavigationView?.menu?.findItem(R.id.menu_cut_file_fm)?.isVisible = false
            favoriteItem?.setIcon(R.mipmap.ic_cancel_favorite)
            favoriteItem?.setTitle(R.string.Cancel_Favorite)
        } else {
            // Leaving multi-select restores the normal title icon and layout and hides both the
            // bottom bar and its container.
            binding?.titleBinding?.ivBarIcon?.setImageResource(R.mipmap.hone_top_button02)
            binding?.titleBinding?.layoutNormalTitle?.visibility = View.VISIBLE
            binding?.titleBinding?.layoutSelect?.visibility = View.GONE

            bottomNavigationView?.visibility = View.GONE
            bottomContainer?.visibility = View.GONE
        }

    }
    /**
     * Handler() binds to the looper of the thread that constructs the fragment, so the page swap
     * and refresh posted by loadData run on that thread.
     */
    private val uiHandler = Handler()

}
