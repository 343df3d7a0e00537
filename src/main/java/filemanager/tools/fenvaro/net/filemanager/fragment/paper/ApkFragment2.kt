/*
 * Shows one page of APK entries in a grid inside a parent BasePaperFragment and sends user actions
 * back to that parent. The adapter is built lazily on first access and takes the idFilter and
 * checkedProvider lambdas that those properties hold at that moment. The parent feeds data in
 * through addItems, where each file is wrapped with the shared paperInfo state. Item clicks go to
 * the parent's toggleItemSelection, and a cleared selection makes the parent reload. The views
 * bound in onCreateView must exist before addItems or getCount runs, since they are lateinit.
 */
package filemanager.tools.fenvaro.net.filemanager.fragment.paper

import android.os.Bundle
import android.util.Log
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

class ApkFragment2 : Fragment(), PaperAdapterApi {

    val adapter: ApkFileAdapter by lazy {
        ApkFileAdapter(DbUtils.getFavoriteDBUtil(activity)).apply {
            selectionFilter = idFilter
            selectionMode = checkedProvider
            onItemSelected = { info -> onItemClick(info) }
            onSelectionCleared = { onDataChanged() }
        }
    }

    private lateinit var rv_list_2_f_m: DragSelectRecyclerView
    private lateinit var empty_data_view: RelativeLayout
    private lateinit var loading_search_view: RelativeLayout

    /**
     * Set by the parent through setType and returned unchanged by getType.
     */
    private var pageType: Int = 0

    override fun getType(): Int {
            return pageType
        }

    var checkedProvider: () -> Boolean = { false }
    var idFilter: (Long) -> Boolean = { false }

    /**
     * Resolved once, on first access: the parent's sortConfig if the parent is a BasePaperFragment
     * and sortConfig is non-null, otherwise a new item with state 1.
     */
    private val paperInfo: PaperSelectableItem by lazy {
        ((parentFragment as? BasePaperFragment)?.sortConfig)
            ?: PaperSelectableItem(
                1,
                FileInfo()
            )
    }

    override fun getSelectionState(): PaperSelectableItem {
            return paperInfo
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.layout_list_f_m, container, false).apply {
        rv_list_2_f_m = findViewById(R.id.rv_list_2_f_m)
        empty_data_view = findViewById(R.id.empty_data_view)
        loading_search_view = findViewById(R.id.loading_search_view)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Resets only this fragment's properties; the adapter keeps the lambdas it was given when
        // it was created.
        idFilter = { false }
        checkedProvider = { false }
    }

    private fun onDataChanged() {
        (parentFragment as? BasePaperFragment)?.loadData()
    }

    private fun onItemClick(info: FileInfo) {
        info.let {
            (parentFragment as? BasePaperFragment)?.toggleItemSelection(it, this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.d("jdoe", "APK界面创建")
        rv_list_2_f_m.run {
            layoutManager = GridLayoutManager(activity, 4).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // Items of view type 0 fill a row four at a time, while any other type
                        // spans all four columns on a row of its own.
                        val type = this@ApkFragment2.adapter.getItemViewType(position)
                        return if (type == 0) 1 else 4
                    }
                }
            }
            adapter = this@ApkFragment2.adapter
        }
    }

    override fun addItems(list: Collection<FileInfo>) {
        // Every item gets the same state value, read from paperInfo at the time of the call.
        adapter.setItems(list.map { PaperSelectableItem(paperInfo.state, it) })
        // An empty list shows the empty view, and the loading view is hidden either way.
        empty_data_view.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
        loading_search_view.visibility = View.GONE
        rv_list_2_f_m.refreshScroller()
    }

    override fun getCount(): Int {
        adapter.disposeItems()
        rv_list_2_f_m.refreshScroller()
        // The value comes from getSelectionState(), so it is paperInfo.state, not the number of
        // adapter items.
        return selectionState.state
    }

    override fun clearItems() {
        adapter.notifyDataSetChanged()
    }

    override fun setType(type: Int) {
        this.pageType = type
    }
}
