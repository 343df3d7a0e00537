package filemanager.tools.fenvaro.net.filemanager.fragment.paper

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.kx.tools.base.weight.DragSelectRecyclerView
import filemanager.tools.fenvaro.net.filemanager.R
import io.FileInfo
import filemanager.tools.fenvaro.net.filemanager.Utils.PermissionTool
import media.saver.DbUtils

/**
 * One page of the recycle bin: its entries in a CrashDataAdapter, restore and delete from the
 * row menu.
 */
class CrashFragment2 : Fragment(), PaperAdapterApi {
    var filter: (Long) -> Boolean = { isFalseItem(it) }
    var changeListener: () -> Boolean = { isFalseCheck() }

    val adapter: CrashDataAdapter by lazy { createAdapter(this) }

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
        filter = { false }
        changeListener = { false }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_MEDIA_WRITE && resultCode == Activity.RESULT_OK) {
            reload(this)
        }
    }

    override fun addItems(list: Collection<out FileInfo>) {
        val items = ArrayList<PaperSelectableItem>(list.size)
        for (info in list) {
            items.add(PaperSelectableItem(pageInfo.state, info))
        }
        adapter.setItems(items)
        emptyDataView.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
        loadingSearchView.visibility = View.GONE
        recyclerView.refreshScroller()
    }

    override fun getCount(): Int {
        adapter.resetItemStates()
        recyclerView.refreshScroller()
        return pageInfo.state
    }

    override fun clearItems() {
        adapter.notifyDataSetChanged()
    }

    companion object {
        @JvmStatic
        fun isFalseItem(id: Long?): Boolean = false

        @JvmStatic
        fun isFalseCheck(): Boolean = false

        private const val REQUEST_MEDIA_WRITE = 0x4321

        private fun createParentInfo(fragment: CrashFragment2): PaperSelectableItem {
            val parentFragment = fragment.parentFragment
            return if (parentFragment is BasePaperFragment) parentFragment.sortConfig
            else PaperSelectableItem(1, FileInfo())
        }

        private fun createAdapter(fragment: CrashFragment2): CrashDataAdapter {
            val adapter = CrashDataAdapter(DbUtils.getFavoriteDBUtil(fragment.requireContext()))
            adapter.selectionMode = { fragment.changeListener() }
            adapter.itemChecker = { fragment.filter(it) }
            adapter.itemClickListener = { info ->
                val parentFragment = fragment.parentFragment
                if (parentFragment is BasePaperFragment) {
                    parentFragment.toggleItemSelection(info, fragment)
                }
            }
            adapter.emptyAction = { reload(fragment) }
            adapter.setOnPermissionRequestListener {
                (fragment.parentFragment as? BasePaperFragment)?.let { PermissionTool.requestTipPermission(it.requireActivity()) }
            }
            // Entries that only MediaStore knows (Android 11+) go through the system's own
            // confirmation: a delete request, or an untrash request to restore them.
            adapter.setOnDeleteListener { uris -> sendMediaRequest(fragment, uris, false) }
            adapter.setOnRecoverListener { uris -> sendMediaRequest(fragment, uris, true) }
            return adapter
        }

        private fun sendMediaRequest(fragment: CrashFragment2, uris: List<Uri>, restore: Boolean) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) return
            val resolver = fragment.requireContext().contentResolver
            val request = if (restore) MediaStore.createTrashRequest(resolver, uris, false)
            else MediaStore.createDeleteRequest(resolver, uris)
            fragment.startIntentSenderForResult(request.intentSender, REQUEST_MEDIA_WRITE, null, 0, 0, 0, null)
        }

        private fun reload(fragment: CrashFragment2) {
            val parentFragment = fragment.parentFragment
            if (parentFragment is BasePaperFragment) {
                parentFragment.loadData()
            }
        }
    }
}
