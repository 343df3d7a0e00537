/*
 * Shows one page of archive files as a four-column RecyclerView grid and passes user actions to
 * the enclosing BasePaperFragment. The parent sends files in through addItems, which wraps each
 * FileInfo in a PaperSelectableItem seeded from the shared selection state and hands the list to
 * the adapter. The adapter and that shared state are both built lazily on first use, so they
 * capture the parent and activity as they are at that moment. Checking an item calls the parent's
 * toggleItemSelection, and a selection change makes the parent reload. With any other parent,
 * these callbacks do nothing.
 */
package filemanager.tools.fenvaro.net.filemanager.fragment.paper

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import app.ui.binding3.LayoutListFmBinding
import media.saver.DbUtils
import io.FileInfo

/**
 * Shows a list of archive files in a grid.
 */
class ZipFragment2 : Fragment(), PaperAdapterApi {

    private var viewType: Int = 0
    /**
     * Set in onCreateView; addItems and getCount read it, so calling them before the view exists
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: LayoutListFmBinding

    // Passed to the adapter as its selection mode check
    var checkProvider: () -> Boolean = { false }

    // Passed to the adapter as its selected id filter
    var sizeFilter: (Long) -> Boolean = { false }

    // Adapter for the 4-column grid
    val adapter: FileListAdapter2 by lazy {
        createAdapter(this@ZipFragment2)
    }

    // Selection state taken from the parent fragment, or a new one if it has none
    private val parentItem: PaperSelectableItem by lazy {
        createParentItem(this@ZipFragment2)
    }

    override fun getSelectionState(): PaperSelectableItem = parentItem

    override fun getType(): Int = viewType

    override fun setType(type: Int) {
        viewType = type
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = LayoutListFmBinding.inflate(layoutInflater, null, false)
        return binding.rootLayout
    }

    /**
     * Only the fragment's own fields are reset here; an adapter created earlier keeps the lambdas
     * it was given in createAdapter.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Reset to defaults that always return false
        sizeFilter = { false }
        checkProvider = { false }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val layoutManager = GridLayoutManager(activity, 4)

        // View type 0 takes one column; any other view type takes the whole row
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // Example: four type-0 items fill one row of the grid, while a type-1 item takes all
            // four spans and sits alone on its row.
            override fun getSpanSize(position: Int): Int =
                if (adapter.getItemViewType(position) == 0) {
                    1
                } else {
                    4
                }
        }

        binding.recyclerView.setThumbTouchListener { onThumbTouched(this@ZipFragment2, it) }
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
    }

    override fun addItems(items: Collection<FileInfo>) {
        val selectableItems = ArrayList<PaperSelectableItem>(items.size)
        for (fileInfo in items) {
            // Each item copies the shared state's current Int, so with MODE_CHECKED every new item
            // starts checked, and later changes to the shared state do not reach items already
            // built.
            selectableItems.add(PaperSelectableItem(parentItem.state, fileInfo))
        }

        // Populate the adapter, then update Empty/Loading views
        adapter.setData(selectableItems)
        binding.emptyView.visibility =
            if (selectableItems.isEmpty()) View.VISIBLE else View.GONE
        binding.loadingSearchView.visibility = View.GONE
        binding.recyclerView.refreshScroller()
    }

    /**
     * Clears the adapter's selection and refreshes the scroller, then returns the shared state's
     * Int value, for example 1 while it is MODE_CHECKED.
     */
    override fun getCount(): Int {
        adapter.deselectAll()
        binding.recyclerView.refreshScroller()
        return parentItem.state
    }

    override fun clearItems() {
        adapter.notifyDataSetChanged()
    }

    companion object {

        /**
         * Runs on the first access to adapter, reading activity at that moment and handing over
         * whichever sizeFilter and checkProvider lambdas are current then.
         */
        private fun createAdapter(fragment: ZipFragment2): FileListAdapter2 {
            val appPreferences = DbUtils.getFavoriteDBUtil(fragment.activity)
            val adapter = FileListAdapter2(appPreferences, fragment.activity)

            adapter.selectedChecker = fragment.sizeFilter
            adapter.selectionMode = fragment.checkProvider

            adapter.onItemCheck = {
                onItemClicked(fragment, it)
            }
            adapter.onSelectionChanged = {
                onRefreshRequested(fragment)
            }

            return adapter
        }

        private fun createParentItem(fragment: ZipFragment2): PaperSelectableItem {
            // Uses the parent's sortConfig when the parent is a BasePaperFragment and that value
            // is not null; otherwise it uses a checked item with an empty FileInfo.
            val item = (fragment.getParentFragment() as? BasePaperFragment)?.sortConfig
                ?: PaperSelectableItem(PaperSelectableItem.MODE_CHECKED, FileInfo())
            return item
        }

        private fun onItemClicked(fragment: ZipFragment2, info: FileInfo) {
            (fragment.getParentFragment() as? BasePaperFragment)
                ?.toggleItemSelection(info, fragment)
        }

        private fun onRefreshRequested(fragment: ZipFragment2) {
            (fragment.getParentFragment() as? BasePaperFragment)?.loadData()
        }

        private fun onThumbTouched(fragment: ZipFragment2, touched: Boolean) {
            if (fragment.getParentFragment() is BasePaperFragment) {
                // The touch state is not used
            }
        }
    }
}
