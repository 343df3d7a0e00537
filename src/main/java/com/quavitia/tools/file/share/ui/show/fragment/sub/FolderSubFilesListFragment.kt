/*
 * Shows one folder level as a list of folder and file rows, and handles selection and navigation
 * from it. onViewCreated loads the folder into the view model, either from the arguments or from a
 * root path when there are none, then builds the adapter and observes the view model's rows and
 * current folder. It also registers a selection observer on the nearest LocalFragment ancestor,
 * and onDestroy removes it again. Tapping an unselected folder stacks a new instance of this
 * fragment in the parent's child fragment manager, while other taps toggle selection in
 * SelectHelper. Loading itself starts in onSelectionCleared.
 */
package com.quavitia.tools.file.share.ui.show.fragment.sub

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.MixedEntryAdapter
import folder.FolderRow
import app.share.SelectHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quavitia.tools.file.share.R
import com.quavitia.tools.file.share.application.ShareG
import com.quavitia.tools.file.share.data.AudioInfo
import com.quavitia.tools.file.share.data.DocumentInfo
import com.quavitia.tools.file.share.data.ImageInfo
import com.quavitia.tools.file.share.data.TransferData
import com.quavitia.tools.file.share.data.VideoInfo
import com.quavitia.tools.file.share.helper.isStorageAvailable
import com.quavitia.tools.file.share.ui.show.activity.LocalActivity
import com.quavitia.tools.file.share.ui.show.fragment.BaseLocalFragment
import com.quavitia.tools.file.share.ui.show.fragment.LocalFragment
import com.quavitia.tools.file.share.ui.show.viewModel.sub.FolderSubFilesListViewModel
import com.quavitia.tools.file.share.ui.view.ImageViewActivity
import com.quavitia.tools.file.share.ui.view.ViewHelper
import com.quavitia.tools.file.share.util.log.logInfo
import com.quavitia.tools.folder.FolderNode

class FolderSubFilesListFragment : BaseLocalFragment() {
    lateinit var fl_wait_bar: FrameLayout
    lateinit var fl_empty_sm: FrameLayout
    private fun setupEmptyState() {
    }
    lateinit var recyclerView: RecyclerView
    lateinit var folderSubFilesListViewModel: FolderSubFilesListViewModel
    private lateinit var folderSubFileListAdapter: MixedEntryAdapter


    private fun setupRecyclerView() {
        recyclerView.layoutManager = LinearLayoutManager(context)
        // The adapter starts with a copy of any rows the view model already holds, or null if none
        // have been posted yet; onListLoaded later replaces them through setList.
        folderSubFileListAdapter = MixedEntryAdapter(R.layout.item_sub_comom, folderSubFilesListViewModel.nodes.value?.toMutableList())
            .apply {
                setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn)
            }
        recyclerView.adapter = folderSubFileListAdapter
    }

    /**
     * Lazy, so one Observer instance goes to both addSelectionObserver and
     * removeSelectionObserver; a fresh lambda could not be removed. The payload is ignored, and
     * every selection change redraws all rows so their check icons follow SelectHelper.
     */
    val observer by lazy {
        Observer<List<TransferData>> {
            notifyAdapterChanged()
        }
    }

    private fun notifyAdapterChanged() {
        folderSubFileListAdapter.notifyDataSetChanged()
    }

    private fun setupObservers() {
        // A null list is treated as empty, so the empty-state view appears.
        folderSubFilesListViewModel.nodes.observe(viewLifecycleOwner) { nodes ->
            onListLoaded(nodes ?: emptyList())
        }
        // Each folder change is forwarded to the parent FolderSubFilesFragment's view model; the
        // cast in onTagChanged throws if the parent is of another type.
        folderSubFilesListViewModel.currentFolderLive.observe(viewLifecycleOwner) { tag ->
            tag?.let { onTagChanged(it) }
        }
        // Walks up the parentFragment chain and registers only on the first LocalFragment found;
        // with no such ancestor, nothing is registered.
        var parent: Fragment? = this
        while (parent != null) {
            if (parent is LocalFragment) {
                parent.addSelectionObserver(observer)
                break
            } else {
                parent = parent.parentFragment
            }
        }
        folderSubFileListAdapter.setOnItemChildClickListener { adapter, view, position ->
            onItemChildClick(adapter as MixedEntryAdapter, view, position)
        }
    }

    private fun onTagChanged(f: FolderNode) {
        Log.d("jdoe", "标签变化:${f.path}")
        val parentFolder = requireParentFragment() as FolderSubFilesFragment
        parentFolder.viewModel.updateFolder(f)
    }
    fun openSubFolder(folderNode: FolderNode?) {
        val parentFolder = requireParentFragment() as FolderSubFilesFragment
        val fragment = FolderSubFilesListFragment.newInstanceWithNode(folderNode) as FolderSubFilesListFragment
        // The fragment is added, not replaced, in the parent's R.id.fragment container and pushed
        // under the folder name so Back returns to this level; a null node gives a null tag and
        // name.
        parentFolder.childFragmentManager.beginTransaction()
            .add(R.id.fragment, fragment, folderNode?.name)
            .addToBackStack(folderNode?.name)
            .commit()
    }
    private fun onItemChildClick(adapter: MixedEntryAdapter, view: View, position: Int) {
        when (view.id) {
            R.id.itemView -> {
                onItemClick(adapter, position)
            }

            R.id.ivIcon -> {
                // Does nothing for an out-of-range position, a row without a transfer or a
                // fragment that has no activity.
                val item = adapter.data.getOrNull(position)?.transfer ?: return
                val context = activity ?: return
                // Any TransferData subtype other than these four is ignored.
                when (item) {
                    is ImageInfo -> ViewHelper.openIt(context, item)
                    is AudioInfo, is DocumentInfo, is VideoInfo -> ViewHelper.openIt(context, item)
                }
            }

            R.id.iv_choose_item_sub_ -> {
                dispatchItemSelect(adapter, position)
            }
        }
    }

    // 0 = folder row, 1 = file row
    private fun dispatchItemSelect(adapter: MixedEntryAdapter, position: Int) {
        // A bad position throws here; row types other than 0 and 1 do nothing.
        val row = adapter.data[position]
        when (row.type) {
            0 -> toggleFolderSelection(row, adapter, position)
            1 -> toggleFileSelection(row, adapter, position)
        }
    }
    private fun onItemClick(adapter: MixedEntryAdapter, position: Int) {
        val node = adapter.data[position]
        // A selected folder is unselected on tap instead of opened, so only unselected folders can
        // be entered; file rows always toggle.
        if (node.type == 0) {
            val f = node.folder ?: return
            if (SelectHelper.instance.isFolderSelected(f)) {
                dispatchItemSelect(adapter, position)
            } else {
                Log.d("jdoe", "条目地啊你：${f.name}")
                openSubFolder(f)
            }
        } else {
            dispatchItemSelect(adapter, position)
        }
    }

    // 状态展示方法
    fun setLoadingVisible(visible: Int) {
        // The empty view is hidden whatever visibility is passed; onListLoaded shows it again if
        // needed.
        fl_wait_bar.visibility = visible
        fl_empty_sm.visibility = View.GONE
    }
    private fun onListLoaded(nodes: List<FolderRow>) {
        setLoadingVisible(View.GONE)
        // For example, an empty list hides the wait bar, shows the empty view and clears the
        // adapter.
        if (nodes.isEmpty()) {
            fl_empty_sm.visibility = View.VISIBLE
        } else {
            fl_empty_sm.visibility = View.GONE
        }
        folderSubFileListAdapter.setList(nodes)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_folder_sub_files_list
    }

    override fun initViews(view: View) {
        super.initViews(view)
        // These lateinit views must be assigned before setLoadingVisible or onListLoaded run, or
        // access throws.
        fl_empty_sm = view.findViewById(R.id.fl_empty_sm)
        fl_wait_bar = view.findViewById(R.id.fl_wait_bar)
        recyclerView = view.findViewById(R.id.recyclerView)
    }

    override fun onDestroy() {
        super.onDestroy()
        var parent: Fragment? = this
        while (parent != null) {
            if (parent is LocalFragment) {
                // Removal failures are printed rather than rethrown, so destruction continues.
                try {
                    parent.removeSelectionObserver(observer)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                break
            } else {
                parent = parent.parentFragment
            }
        }
    }


    override fun onSelectionCleared() {
        super.onSelectionCleared()
        val context = activity as? LocalActivity ?: return
        if (!context.isStorageAvailable()) return
        // Skipped without a LocalActivity host or storage access. A load starts when none is
        // running or whenever initialized is set: loading=false loads, and loading=true with
        // initialized=false skips.
        if (!folderSubFilesListViewModel.loading || folderSubFilesListViewModel.initialized) {
            folderSubFilesListViewModel.loading = true
            this@FolderSubFilesListFragment.setLoadingVisible(View.VISIBLE)
            Log.d("jdoe", "滑到加载")

            folderSubFilesListViewModel.loadData(folderSubFilesListViewModel.currentFolder)
        }
    }

    private fun toggleFolderSelection(item: FolderRow, adapter: MixedEntryAdapter, position: Int) {
        val f = item.folder ?: return
        // Inverts the current state; the icon call gets a copy of the folder row, while files pass
        // the transfer itself.
        val toSelected = !SelectHelper.instance.isFolderSelected(f)
        if (toSelected) SelectHelper.instance.selectFolder(f) else SelectHelper.instance.removeFolder(f)
        transferIconFromAdapter(toSelected, adapter, item.copy(), position)
    }

    private fun toggleFileSelection(item: FolderRow, adapter: MixedEntryAdapter, position: Int) {
        val f = item.transfer ?: return
        val toSelected = !SelectHelper.instance.isSelected(f)
        if (toSelected) SelectHelper.instance.addItems(f) else SelectHelper.instance.unselectItems(f)
        transferIconFromAdapter(toSelected, adapter, f, position)
    }

    fun initData() {
        folderSubFilesListViewModel =
            ViewModelProvider(this)[FolderSubFilesListViewModel::class.java]
        // Without arguments, as from newInstance, the view model starts at whatever
        // ShareG.fileGroup returns for "/storage/emulated".
        if (arguments == null) {
            Log.d("jdoe", "为空")
            val fileGroup = ShareG.fileGroup
            val findFolderByPath = fileGroup.findFolderByPath("/storage/emulated")
            folderSubFilesListViewModel.currentFolder = findFolderByPath
        }
        arguments?.let {
            // newInstanceWithNode stores "" for a null node, and that value is looked up like any
            // path; a missing key leaves t null. initialized is true only when SubLoad was stored.
            val folderNode = it.getString("FolderNode")
            var t: FolderNode? = null
            if (folderNode != null) {
                val fileGroup = ShareG.fileGroup
                t = fileGroup.findFolderByPath(folderNode)
            }

            Log.d("jdoe", "t is $t")
            folderSubFilesListViewModel.switchFolder(t)
            folderSubFilesListViewModel.initialized = it.getBoolean("SubLoad", false)
        }
    }
    companion object {
        public var TAG = FolderSubFilesListFragment::class.java.simpleName
        var subLevel = 3
        fun newInstance(): Fragment {
            subLevel = 0
            return FolderSubFilesListFragment()
        }
        fun newInstanceWithNode(folderNode: FolderNode?): Fragment = FolderSubFilesListFragment().apply {
            val bundle = Bundle()
            if (folderNode != null) {
                logInfo("folderNode name = ${folderNode.name}, ${folderNode.path}")
            } else {
                logInfo("folderNode name = null")
            }
            bundle.putString("FolderNode", folderNode?.path ?: "")
            bundle.putBoolean("SubLoad", true)
            arguments = bundle
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The order matters: initData creates the view model that setupRecyclerView reads, the
        // adapter must exist before setupObservers uses it, and loading comes last.
        initData()
        setupRecyclerView()
        setupObservers()
        tryLazyLoad() // 加载
    }

    fun tryLazyLoad() {
        // Only instances built by newInstanceWithNode load at once; one from newInstance waits for
        // an outside onSelectionCleared call.
        if (folderSubFilesListViewModel.initialized) {
            onSelectionCleared()
        }
    }

    fun clickFirstItem() {
        // Acts as a tap on row 0 and throws if the list is empty.
        onItemClick(folderSubFileListAdapter, 0)
    }
}
