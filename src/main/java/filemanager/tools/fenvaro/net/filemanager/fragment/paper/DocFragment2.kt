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

/**
 * One page of the documents screen (all, PDF, Word, Excel, PPT, text ... by type index), listed
 * like the recent files.
 */
class DocFragment2 : Fragment(), PaperAdapterApi {
    var filter: (Long) -> Boolean = { isFalseItem(it) }
    var changeListener: () -> Boolean = { isFalseCheck() }

    val adapter: FileListAdapter2 by lazy { createAdapter(this) }

    lateinit var loadingSearchView: RelativeLayout
    lateinit var emptyDataView: RelativeLayout
    lateinit var recyclerView: DragSelectRecyclerView

    private val pageInfo: PaperSelectableItem by lazy { createParentInfo(this) }

    private var pageType: Int = 0

    override fun getSelectionState(): PaperSelectableItem = pageInfo

    override fun getType(): Int = pageType

    override fun setType(type: Int) {
        pageType = type
    }

    fun setItemFilter(filter: (Long) -> Boolean) {
        this.filter = filter
    }

    fun setSelectState(changeListener: () -> Boolean) {
        this.changeListener = changeListener
    }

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

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val layoutManager = GridLayoutManager(activity, 4)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (adapter.getItemViewType(position) == 0) 1 else 4
            }
        }
        recyclerView.setLayoutManager(layoutManager)
        recyclerView.setAdapter(adapter)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        filter = { isFalseLong(it) }
        changeListener = { isFalseNoArg() }
    }

    override fun addItems(list: Collection<out FileInfo>) {
        val items = ArrayList<PaperSelectableItem>(list.size)
        for (info in list) {
            items.add(PaperSelectableItem(pageInfo.state, info))
        }
        adapter.setData(items)
        emptyDataView.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
        loadingSearchView.visibility = View.GONE
        recyclerView.refreshScroller()
    }

    override fun getCount(): Int {
        adapter.deselectAll()
        recyclerView.refreshScroller()
        return pageInfo.state
    }

    override fun clearItems() {
        adapter.notifyDataSetChanged()
    }

    companion object {
        @JvmStatic
        fun isFalseLong(id: Long?): Boolean = false

        @JvmStatic
        fun isFalseItem(id: Long?): Boolean = false

        @JvmStatic
        fun isFalseNoArg(): Boolean = false

        @JvmStatic
        fun isFalseCheck(): Boolean = false

        private fun createParentInfo(fragment: DocFragment2): PaperSelectableItem {
            val parentFragment = fragment.parentFragment
            return if (parentFragment is BasePaperFragment) parentFragment.sortConfig
            else PaperSelectableItem(1, FileInfo())
        }

        private fun createAdapter(fragment: DocFragment2): FileListAdapter2 {
            val adapter = FileListAdapter2(DbUtils.getFavoriteDBUtil(fragment.activity), fragment.activity)
            adapter.selectedChecker = fragment.filter
            adapter.selectionMode = fragment.changeListener
            adapter.onItemCheck = { info ->
                val parentFragment = fragment.parentFragment
                if (parentFragment is BasePaperFragment) {
                    parentFragment.toggleItemSelection(info, fragment)
                }
            }
            adapter.playableCheck = { info ->
                val parentFragment = fragment.parentFragment
                parentFragment is BasePaperFragment && parentFragment.dragState.isPlayingTrack(info)
            }
            adapter.onOpenItem = { info ->
                val parentFragment = fragment.parentFragment
                val context = adapter.activity
                if (parentFragment is BasePaperFragment && context != null) {
                    parentFragment.dragState.bindTrack(context, info)
                }
            }
            adapter.onPlayRequested = {
                (fragment.parentFragment as? BasePaperFragment)?.dragState?.pausePlayback()
            }
            adapter.onSelectionChanged = {
                (fragment.parentFragment as? BasePaperFragment)?.loadData()
            }
            return adapter
        }
    }
}
