/*
 * Shows one page of file entries in a four-column grid inside a parent paper fragment, wrapping
 * each FileInfo in a PaperSelectableItem before handing the list to FileListAdapter2. The adapter
 * is built lazily on first access, and its callbacks go through companion helpers that look up the
 * parent fragment. When that parent is a BasePaperFragment, a click toggles its selection, opening
 * an item binds a track on its dragState, a play request pauses playback, and a selection change
 * makes it reload data. The view fields are set only in onCreateView, so they must not be touched
 * before then.
 */
package filemanager.tools.fenvaro.net.filemanager.fragment.paper

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.kx.tools.base.weight.DragSelectRecyclerView
import media.saver.DbUtils
import filemanager.tools.fenvaro.net.filemanager.R
import io.FileInfo

class RentFragment2 : Fragment, PaperAdapterApi {
    /**
     * Passed to the adapter as selectedChecker when the adapter is created; the adapter keeps the
     * lambda held at that moment, so assigning a new one later does not reach an adapter already
     * built.
     */
    var filter: (Long) -> Boolean = { false }

    /**
     * Built on first access; createAdapter reads activity, so the fragment should be attached by
     * then.
     */
    val adapter: FileListAdapter2 by lazy { createAdapter(this) }

    /**
     * Handed to the adapter as selectionMode, under the same capture rule as filter.
     */
    var changeListener: () -> Boolean = { false }

    lateinit var loadingSearchView: RelativeLayout
    lateinit var emptyDataView: RelativeLayout
    lateinit var recyclerView: DragSelectRecyclerView

    /**
     * This is the parent's sortConfig object when the parent supplies one, and its state value is
     * copied into every item built in addItems.
     */
    private val pageInfo: PaperSelectableItem by lazy { createParentInfo(this) }

    override fun getSelectionState(): PaperSelectableItem = pageInfo

    constructor()

    private var pageType: Int = 0
    override fun getType(): Int = pageType
    override fun setType(type: Int) { pageType = type }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.layout_list_f_m, container, false)
        recyclerView = view.findViewById(R.id.rv_list_2_f_m)
        emptyDataView = view.findViewById(R.id.empty_data_view)
        loadingSearchView = view.findViewById(R.id.loading_search_view)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Resets both lambdas to always-false, but an adapter that already exists keeps the
        // lambdas it captured.
        filter = { false }
        changeListener = { false }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val layoutManager = GridLayoutManager(activity, 4)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // View type 0 fills one column, so four such items share a row; any other type
                // spans all four columns and takes a row of its own.
                return if (adapter.getItemViewType(position) == 0) {
                    1
                } else {
                    4
                }
            }
        }
        recyclerView.setThumbTouchListener { b -> onThumbTouch(this, b) }
        recyclerView.setLayoutManager(layoutManager)
        recyclerView.setAdapter(adapter)
    }

    override fun addItems(list: Collection<FileInfo>) {
        // Each item gets pageInfo.state as it reads now, so a later change to that state does not
        // reach items that are already built.
        val items = ArrayList<PaperSelectableItem>(list.size)
        for (info in list) {
            items.add(
                PaperSelectableItem(
                    pageInfo.state,
                    info)
            )
        }

        adapter.setData(items)
        // An empty list shows the empty view, and the loading view is hidden in either case.
        emptyDataView.visibility = if(list.isEmpty()) View.VISIBLE else View.GONE
        loadingSearchView.visibility = View.GONE
        recyclerView.refreshScroller()
    }

    /**
     * Returns whatever the adapter's findPreviousMedia yields for nowPlay.
     */
    fun findItem(nowPlay: FileInfo?): FileInfo? {
        return adapter.findPreviousMedia(nowPlay)
    }

    /**
     * Clears the adapter's selection and refreshes the scroller before returning pageInfo.state,
     * so each call has these side effects.
     */
    override fun getCount(): Int {
        adapter.deselectAll()
        recyclerView.refreshScroller()
        return pageInfo.state
    }

    /**
     * Delegates to the adapter's findNextMedia.
     */
    fun findPrevItem(nowPlay: FileInfo?): FileInfo? {
        return adapter.findNextMedia(nowPlay)
    }

    override fun clearItems() {
        // Only notifies the adapter; the data it holds is not removed here.
        adapter.notifyDataSetChanged()
    }

    companion object {
        /**
         * Uses the parent's item when available, otherwise a default one.
         */
        private fun createParentInfo(fragment: RentFragment2): PaperSelectableItem {
            // Example: with a BasePaperFragment parent whose sortConfig is null, or with any other
            // kind of parent, a new item with state 1 and an empty FileInfo is returned.
            val parentFragment = fragment.parentFragment
            var pageInfo: PaperSelectableItem? = null
            if (parentFragment is BasePaperFragment) {
                pageInfo = parentFragment.sortConfig
            }
            if (pageInfo == null) {
                pageInfo = PaperSelectableItem(1, FileInfo())
            }
            return pageInfo
        }

        private fun onThumbTouch(fragment: RentFragment2, b: Boolean) {
            val isPaper = fragment.parentFragment is BasePaperFragment
        }

        private fun createAdapter(fragment: RentFragment2): FileListAdapter2 {
            // Uses the activity held at first access, which is null if the fragment is not yet
            // attached.
            val fileUtil = DbUtils.getFavoriteDBUtil(
                fragment.activity
            )
            val activity = fragment.activity
            val thisAdapter = FileListAdapter2(fileUtil, activity)
            thisAdapter.selectedChecker = fragment.filter
            thisAdapter.selectionMode = fragment.changeListener
            thisAdapter.onItemCheck = {
                onItemClick(fragment, it)
            }
            thisAdapter.playableCheck = {
                canSelectItem(fragment, it)
            }
            thisAdapter.onOpenItem = {
                onItemAction(fragment, thisAdapter, it)
            }
            thisAdapter.onPlayRequested = {
                onSelectionCleared(fragment)
            }
            thisAdapter.onSelectionChanged = {
                onRefreshRequested(fragment)
            }

            return thisAdapter
        }

        private fun onRefreshRequested(fragment: RentFragment2) {
            val parentFragment = fragment.parentFragment
            if (parentFragment is BasePaperFragment) {
                // Runs when the adapter reports a selection change and asks the parent to reload
                // all its data.
                parentFragment.loadData()
            }
        }

        private fun onItemClick(fragment: RentFragment2, fileInfo: FileInfo) {
            val parentFragment = fragment.parentFragment
            if (parentFragment is BasePaperFragment) {
                parentFragment.toggleItemSelection(fileInfo, fragment)
            }
        }

        private fun canSelectItem(fragment: RentFragment2, fileInfo: FileInfo): Boolean {
            val parentFragment = fragment.parentFragment
            return if (parentFragment is BasePaperFragment) {
                // An item counts as playable only when the parent's dragState reports it as the
                // playing track.
                parentFragment.dragState.isPlayingTrack(fileInfo)
            } else {
                false
            }
        }

        private fun onItemAction(
            fragment: RentFragment2,
            thisAdapter: FileListAdapter2,
            fileInfo: FileInfo
        ) {
            val parentFragment = fragment.parentFragment
            if (parentFragment is BasePaperFragment) {
                val context = thisAdapter.activity
                // Binding is skipped when the adapter has no activity.
                if (context != null) {
                    parentFragment.dragState.bindTrack(context, fileInfo)
                }
            }
        }

        private fun onSelectionCleared(fragment: RentFragment2) {
            val parentFragment = fragment.parentFragment
            if (parentFragment is BasePaperFragment) {
                parentFragment.dragState.pausePlayback()
            }
        }
    }
}
