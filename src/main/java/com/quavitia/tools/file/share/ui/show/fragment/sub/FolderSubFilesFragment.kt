/*
 * Hosts a stack of FolderSubFilesListFragment children, one per opened folder, above a horizontal
 * row of path tabs. onViewCreated must run initViewModel, then initTitleTabs, which reads the view
 * model, then bindListeners, which needs the tab adapter. Each currentFolder change rebuilds the
 * tabs from the path of the child matching the last back-stack entry and scrolls to the end.
 * Tapping a tab pops the child stack back to that folder and tells the view model how many levels
 * it left. When isROrLater() is true, a button opens the system document picker.
 */
package com.quavitia.tools.file.share.ui.show.fragment.sub

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ads.ActivityLauncher
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quavitia.tools.file.share.R
import com.quavitia.tools.file.share.helper.isROrLater
import app.adapter.FolderTabAdapter
import com.quavitia.tools.file.share.ui.show.fragment.BaseLocalFragment
import com.quavitia.tools.file.share.ui.show.viewModel.sub.FolderViewModel
import com.quavitia.tools.folder.FolderNode

class FolderSubFilesFragment : BaseLocalFragment() {
    private lateinit var chooseFileView: ImageView
    private lateinit var folderNodeTabAdapter: FolderTabAdapter

    private lateinit var titleTabRecycler: RecyclerView
    lateinit var viewModel: FolderViewModel

    companion object {
        private var TAG = FolderSubFilesFragment::class.java.simpleName
        fun getTag() = TAG
        fun setTag(tag: String) {
            TAG = tag
        }

        /**
         * Passed as the flags argument of popBackStack, where 0 keeps the named entry and pops
         * only those above it.
         */
        const val INDEX_ROOT = 0
        fun newInstance(): Fragment {
            return FolderSubFilesFragment()
        }

        /**
         * The picker is started on the activity, so the result with this code reaches the
         * activity's onActivityResult.
         */
        const val REQUEST_CODE_OPEN_DOCUMENT = 2

        private fun onFolderTabChanged(
            fragment: FolderSubFilesFragment,
            value: FolderNode
        ) {
            Log.d(
                "jdoe",
                "标签设置监听:${value.path},${value.name}"
            )
            fragment.updateTabAdapter()
        }

        private fun onTabItemChildClick(
            fragment: FolderSubFilesFragment,
            adapter: BaseQuickAdapter<*, *>,
            view: View,
            pos: Int
        ) {
            // Only taps on the tab's itemView are handled; other child views are ignored.
            when (view.id) {
                R.id.itemView -> {
                    fragment.onTabClicked(adapter, pos)
                }
            }
        }

        private fun onChooseFileClick(
            fragment: FolderSubFilesFragment,
            it: View
        ) {
            try {
                fragment.activity?.apply {
                    ActivityLauncher.beforeExternalLaunch()
                    val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
                    intent.type = "application/*"
                    intent.addCategory(Intent.CATEGORY_OPENABLE)
                    intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                    startActivityForResult(intent, REQUEST_CODE_OPEN_DOCUMENT)
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_folder_sub_files
    }

    private fun addRootFragment() {
        // The root child is added with the back-stack name "Root", so popping by that name returns
        // to the top-level list.
        val fragment = FolderSubFilesListFragment.newInstance()
        childFragmentManager.beginTransaction()
            .add(R.id.fragment, fragment, FolderNode("Root").name)
            .addToBackStack("Root")
            .commit()
    }

    private fun initViewModel() {
        viewModel = ViewModelProvider(this).get(FolderViewModel::class.java)
    }

    private fun initTitleTabs() {
        titleTabRecycler.apply {
            layoutManager =
                LinearLayoutManager(context).also { it.orientation = LinearLayoutManager.HORIZONTAL }
            // The initial list is the path of the view model's current folder, or null when none
            // is set.
            folderNodeTabAdapter =
                FolderTabAdapter(R.layout.item_folder_title_tab, viewModel.currentFolder.value?.collectPath())
            adapter = folderNodeTabAdapter
        }
    }

    fun onTabClicked(adapter: Any?, position: Int) {
        // Throws ClassCastException if the click came from a different adapter type.
        adapter as FolderTabAdapter
        val node = adapter.data[position]
        val name = node.name
        // Example: tabs [Root, A, B] and A tapped at position 1 pops B's entry, leaving A's; size
        // is 3 - 1 - 1 = 1, so goBack(1) moves the view model up one level.
        childFragmentManager.popBackStack(name, INDEX_ROOT)
        val size = adapter.data.size - position - 1
        viewModel.goBack(size)
    }

    private fun bindListeners() {
        viewModel.currentFolder.observe(viewLifecycleOwner, Observer { folderNode ->
            onFolderTabChanged(this, folderNode)
        })
        folderNodeTabAdapter.setOnItemChildClickListener { adapter, view, pos ->
            onTabItemChildClick(this, adapter, view, pos)
        }
        // Otherwise the button keeps its layout visibility and gets no listener.
        if (isROrLater())
            chooseFileView.run {
                visibility = View.VISIBLE
                setOnClickListener { onChooseFileClick(this@FolderSubFilesFragment, it) }
            }
    }

    fun updateTabAdapter() {
        try {
            val fragment =
                childFragmentManager.fragments[childFragmentManager.backStackEntryCount - 1] as FolderSubFilesListFragment
            val node = fragment.folderSubFilesListViewModel.currentFolder
            folderNodeTabAdapter.setList(node?.collectPath())
            scrollTabsToEnd()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun onSelectionCleared() {
        super.onSelectionCleared()
        // Forwards the clear only to the first child fragment, cast to BaseLocalFragment.
        if (childFragmentManager.fragments.size > 0) {
            val fragment =
                childFragmentManager.fragments[0] as BaseLocalFragment
            fragment.onSelectionCleared()
        }
    }

    fun scrollTabsToEnd() {
        // Skips scrolling when there are no tabs, which would otherwise target position -1.
        if (folderNodeTabAdapter.data.size > 0) {
            titleTabRecycler.scrollToPosition(folderNodeTabAdapter.data.size - 1)
        }
    }
    override fun initViews(view: View) {
        super.initViews(view)
        chooseFileView =view.findViewById(R.id.iv_choose_file)
        titleTabRecycler = view.findViewById(R.id.titleTabRecyclerView)
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewModel()
        initTitleTabs()
        bindListeners()
        // Adds the root child only when none exist, so children the fragment manager restored are
        // not duplicated.
        if (childFragmentManager.fragments.isEmpty()) {
            addRootFragment()
        }
    }


}
