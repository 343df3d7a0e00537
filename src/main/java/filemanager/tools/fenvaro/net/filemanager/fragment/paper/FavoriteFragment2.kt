/*
 * Shows one page of FileInfo items in a four-column grid through a FavoriteDataAdapter and
 * forwards the adapter's callbacks to the parent fragment. Each companion helper looks up
 * parentFragment at call time and does nothing unless the parent is a BasePaperFragment. Both the
 * adapter and the parent's settings are created lazily and cached. The views bound in onCreateView
 * must exist before addItems, getCount or onViewCreated use them.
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

class FavoriteFragment2 : Fragment(), PaperAdapterApi {

    private var pageType: Int = 0
    override fun getType(): Int = pageType
    override fun setType(type: Int) { pageType = type }

    lateinit var recyclerView: DragSelectRecyclerView
    lateinit var emptyDataView: RelativeLayout
    lateinit var loadingView: RelativeLayout

    /**
     * These lambdas are copied into the adapter when it is created, so assigning them after
     * adapterItem is first read does not reach the adapter.
     */
    var selectionChecker: () -> Boolean = { false }
    var sizeFilter: (Long) -> Boolean = { false }

    val adapterItem: FavoriteDataAdapter by lazy { createAdapter(this) }
    /**
     * Read once and cached. When the parent is not a BasePaperFragment or has no sortConfig, it
     * falls back to a new item with state 1 and an empty FileInfo.
     */
    private val parentSettings: PaperSelectableItem by lazy { getParentSettings(this) }

    private fun getParentSettings(fragment1: FavoriteFragment2): PaperSelectableItem {
        val parent = fragment1.parentFragment
        val settings = if (parent is BasePaperFragment) {
            parent.sortConfig
        } else {
            null
        }
        return settings ?: PaperSelectableItem(1, FileInfo())
    }

    private fun createAdapter(fragment1: FavoriteFragment2): FavoriteDataAdapter {
        // The fragment's activity is used for both the favorites database and the adapter.
        val adapter = FavoriteDataAdapter(DbUtils.getFavoriteDBUtil(fragment1.activity), fragment1.activity)
        adapter.idFilter = fragment1.sizeFilter
        adapter.selectionMode = fragment1.selectionChecker
        adapter.onItemSelect = { fileInfo: FileInfo -> onItemClick(fragment1, fileInfo) }
        adapter.canOpenItem = { fileInfo: FileInfo -> onItemSelectCheck(fragment1, fileInfo) }
        adapter.onItemOpen = { fileInfo: FileInfo -> onItemSelect(fragment1, adapter, fileInfo) }
        // When an item is opened, the parent's dragState.pausePlayback is called.
        adapter.onItemOpened = { onClearSelection(fragment1) }
        adapter.onFavoritesChanged = { onEmptyRefresh(fragment1) }
        return adapter
    }

    fun findPrevItem(item: FileInfo?): FileInfo? {
        return adapterItem.findPreviousMediaItem(item)
    }

    fun findNextItem(item: FileInfo?): FileInfo? {
        return adapterItem.findNextMediaItem(item)
    }

    override fun getSelectionState(): PaperSelectableItem {
        return parentSettings
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.layout_list_f_m, container, false)
        recyclerView = rootView.findViewById(R.id.rv_list_2_f_m)
        emptyDataView = rootView.findViewById(R.id.empty_data_view)
        loadingView = rootView.findViewById(R.id.loading_search_view)
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Only the fragment's fields are reset here; the adapter keeps the lambdas it was given
        // when it was created.
        sizeFilter = { false }
        selectionChecker = { false }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val layoutManager = GridLayoutManager(activity, 4)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // View type 0 takes one of the four columns; any other view type spans the whole
                // row of 4.
                return if (adapterItem.getItemViewType(position) == 0) 1 else 4
            }

        }

        recyclerView.setThumbTouchListener { isVisible: Boolean -> onThumbTouch(this, isVisible) }
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapterItem
    }

    override fun addItems(items: Collection<FileInfo>) {
        // Every item is wrapped with the parent's current state value, and the empty view shows
        // only when the collection is empty.
        adapterItem.setItems(items.map { PaperSelectableItem(parentSettings.state, it) })
        emptyDataView.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
        loadingView.visibility = View.GONE
        recyclerView.refreshScroller()
    }

    /**
     * Rebinds every item and refreshes the fast scroller, then returns the parent settings' state
     * value.
     */
    override fun getCount(): Int {
        adapterItem.refreshAll()
        recyclerView.refreshScroller()
        return parentSettings.state
    }

    override fun clearItems() {
        // Only tells the adapter to rebind; the adapter's items are not changed here.
        adapterItem.notifyDataSetChanged()
    }

    private fun onThumbTouch(fragment1: FavoriteFragment2, isVisible: Boolean) {
        val parent = fragment1.parentFragment
        if (parent is BasePaperFragment) {
        }
    }

    companion object {
        private fun onEmptyRefresh(fragment1: FavoriteFragment2) {
            val parent = fragment1.parentFragment
            if (parent is BasePaperFragment) {
                // A change to the favorites makes the parent rerun its whole load.
                parent.loadData()
            }
        }

        private fun onClearSelection(fragment1: FavoriteFragment2) {
            val parent = fragment1.parentFragment
            if (parent is BasePaperFragment) {
                parent.dragState.pausePlayback()
            }
        }

        private fun onItemSelect(fragment1: FavoriteFragment2, item: FavoriteDataAdapter, fileInfo: FileInfo) {
            val parent = fragment1.parentFragment
            if (parent is BasePaperFragment) {
                // bindTrack is called only when the adapter holds a non-null activity.
                item.activity?.let { parent.dragState.bindTrack(it, fileInfo) }
            }
        }

        private fun onItemSelectCheck(fragment1: FavoriteFragment2, fileInfo: FileInfo): Boolean {
            val parent = fragment1.parentFragment
            // Returns false whenever the parent is not a BasePaperFragment.
            return parent is BasePaperFragment && parent.dragState.isPlayingTrack(fileInfo)
        }

        private fun onItemClick(fragment1: FavoriteFragment2, fileInfo: FileInfo) {
            val parent = fragment1.parentFragment
            if (parent is BasePaperFragment) {
                // Passes this page along with the item, so the parent can toggle its selection for
                // this page.
                parent.toggleItemSelection(fileInfo, fragment1)
            }
        }
    }
}
