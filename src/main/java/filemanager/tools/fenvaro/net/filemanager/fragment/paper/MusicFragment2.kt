/*
 * Shows one page of music files in a four-column grid and forwards user actions on those items to
 * the parent paper fragment. The parent calls addItems with FileInfo records; each is wrapped in a
 * PaperSelectableItem and handed to a lazily built MusicDataAdapter. The adapter's callbacks go
 * through companion helpers that act only when the parent is a BasePaperFragment, using its
 * selection, reload and dragState playback methods. getPrevious and getNext let the parent step
 * through this page's tracks.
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
import net.fenvaro.android.xmlparser.application.AbstractApplication

class MusicFragment2 : Fragment(),
        PaperAdapterApi {
    private var pageType = 0
    override fun getType(): Int = pageType
    override fun setType(type: Int) { pageType = type }
    /**
     * Copied into the adapter when the lazy adapter is first built, so it must be assigned before
     * the adapter is first used; assigning it afterwards changes only this field.
     */
    var idFilter: (Long) -> Boolean = { false }

    /**
     * Handed to the adapter as selectState under the same rule as idFilter: only the value held at
     * adapter creation counts.
     */
    var selectedProvider: () -> Boolean = { false }

    val adapter: MusicDataAdapter by lazy { createAdapter() }

    /**
     * Shared selection state: the parent's sortConfig when nested in a BasePaperFragment,
     * otherwise a fallback built by createSource.
     */
    private val sourceHolder by lazy { createSource() }

    override fun getSelectionState(): PaperSelectableItem {
        return sourceHolder
    }

    lateinit var recyclerView: DragSelectRecyclerView
    lateinit var emptyDataView: RelativeLayout
    lateinit var loadingSearchView: RelativeLayout
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.layout_list_f_m, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Only the fragment's fields are reset; an adapter that is already built keeps the lambdas
        // it was given.
        idFilter = { false }
        selectedProvider = { false }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        recyclerView = view.findViewById(R.id.rv_list_2_f_m)
        emptyDataView = view.findViewById(R.id.empty_data_view)
        loadingSearchView = view.findViewById(R.id.loading_search_view)

        // With 4 columns, four view-type-0 items share one row, while an item of any other type
        // takes all 4 spans alone.
        val columns = 4
        val layoutManager = GridLayoutManager(
                activity,
                columns
        )
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // view type 0 fills one column, any other type spans the whole row
                return if (adapter.getItemViewType(position) == 0) 1 else columns
            }
        }

        recyclerView.setThumbTouchListener { dragging -> onThumbTouch(this, dragging) }

        recyclerView.layoutManager = layoutManager
        // At the latest, the lazy adapter and its callbacks are created here.
        recyclerView.adapter = adapter
    }

    override fun addItems(items: Collection<FileInfo>) {
        // Every item added in this call gets the same index, read from the shared state.
        val index = sourceHolder.state
        val states = ArrayList<PaperSelectableItem>(items.size)
        for (item in items) {
            val state = PaperSelectableItem(index, item)
            states.add(state)
        }

        adapter.setData(states)

        // An empty batch shows the empty view; a non-empty one hides it, and the loading view is
        // hidden either way.
        emptyDataView.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
        loadingSearchView.visibility = View.GONE

        recyclerView.refreshScroller()
    }

    /**
     * Returns null when the adapter finds no earlier item; the parent then leaves playback
     * unchanged.
     */
    fun getPrevious(active: FileInfo?): FileInfo? {
        return adapter.findPreviousInfo(active)
    }

    fun getNext(active: FileInfo?): FileInfo? {
        return adapter.findNextInfo(active)
    }

    /**
     * Resets the adapter's item states and refreshes the scroller before returning the shared
     * state's value, so calling it has side effects.
     */
    override fun getCount(): Int {
        adapter.resetStates()
        recyclerView.refreshScroller()
        return sourceHolder.state
    }

    /**
     * Only redraws the adapter; the data it holds is not removed here.
     */
    override fun clearItems() {
        adapter.notifyDataSetChanged()
    }

    /**
     * If the parent is not a BasePaperFragment, or its sortConfig is null, a new
     * PaperSelectableItem with state 1 and an empty FileInfo is used.
     */
    private fun createSource(): PaperSelectableItem {
        val parent = parentFragment
        val state = if (parent is BasePaperFragment) {
            parent.sortConfig
        } else {
            null
        }
        return state ?: PaperSelectableItem(1, FileInfo())
    }

    /**
     * Needs the fragment's activity for both the favorite database and the adapter, so it should
     * first run once the fragment is attached.
     */
    private fun createAdapter(): MusicDataAdapter {
        val activity = this.activity
        val db = DbUtils.getFavoriteDBUtil(activity)
        val adapter = MusicDataAdapter(
                db,
                activity
        )
        adapter.isIdSelected = idFilter
        adapter.selectState = selectedProvider
        // Delete clicks toggle selection in the parent, opening binds the track for playback, the
        // favorite action pauses playback, and clearing the selection reloads the parent's data.
        adapter.onDeleteClick = { item -> onItemClicked(this, item) }
        adapter.isFavorite = { item -> isItemFavorite(this, item) }
        adapter.onOpen = { item -> onItemAction(this, adapter, item) }
        adapter.onOpenFavorite = { item -> onItemMenu(this, item) }
        adapter.onSelectionCleared = { requestReload(this) }
        return adapter
    }

    /**
     * Every helper takes the fragment explicitly and does nothing, or returns false, unless its
     * parent is a BasePaperFragment.
     */
    companion object {
        private fun onThumbTouch(
                fragment: MusicFragment2,
                dragging: Boolean
        ) {
            val isPaperChild = fragment.parentFragment is BasePaperFragment
        }

        /**
         * Triggers a full reload in the parent, which rebuilds all pages from the media store.
         */
        private fun requestReload(fragment: MusicFragment2) {
            val parent = fragment.parentFragment
            if (parent is BasePaperFragment) {
                parent.loadData()
            }
        }

        private fun onItemClicked(
                fragment: MusicFragment2,
                item: FileInfo
        ) {
            val parent = fragment.parentFragment
            if (parent is BasePaperFragment) {
                parent.toggleItemSelection(
                        item,
                        fragment
                )
            }
        }

        /**
         * The adapter's favorite check is answered by whether the parent's dragState reports the
         * item as the playing track.
         */
        private fun isItemFavorite(
                fragment: MusicFragment2,
                item: FileInfo
        ): Boolean {
            val parent = fragment.parentFragment
            if (parent is BasePaperFragment) {
                return parent.dragState
                        .isPlayingTrack(item)
            }
            return false
        }

        /**
         * The track is bound through the adapter's activity when there is one, and the
         * play-history entry is written even without a BasePaperFragment parent.
         */
        private fun onItemAction(
                fragment: MusicFragment2,
                adapter: MusicDataAdapter,
                item: FileInfo
        ) {
            val parent = fragment.parentFragment
            if (parent is BasePaperFragment) {
                val activity = adapter.activity
                activity?.also {
                    parent.dragState
                            .bindTrack(it, item)
                }
            }

            DbUtils.getPlayHistoryDBUtil(AbstractApplication.getApplication())
                    .addHistory(item)
        }

        private fun onItemMenu(
                fragment: MusicFragment2,
                item: FileInfo
        ) {
            val parent = fragment.parentFragment
            if (parent is BasePaperFragment) {
                parent.dragState
                        .pausePlayback()
            }
        }
    }
}
