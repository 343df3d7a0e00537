/*
 * Shows the folder list of transfer records and opens each folder as a FolderChildRecordFragment
 * in a child container, so nested folders form a back stack. Selection queries and commands go to
 * the topmost child record fragment. If no child is shown, this fragment's own adapter answers
 * instead. A nested child handles opening a folder and pressing back by walking up its
 * parentFragment links to the outermost FolderRecordFragment, which owns the stack.
 */
package com.quavitia.tools.file.share.ui.record

import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.quavitia.tools.file.share.R
import com.quavitia.tools.file.share.data.FolderInfo
import com.quavitia.tools.file.share.data.TransferData
import com.quavitia.tools.file.share.util.log.logInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

open class FolderRecordFragment : RecordFragment() {

    /**
     * Skips every nested FolderChildRecordFragment so the folder is pushed onto the outermost
     * stack. If no FolderRecordFragment ancestor is found, nothing opens.
     */
    override var openFolder: (FolderInfo) -> Unit = { info ->
        // try to jump on top fragment
        var parent: Fragment? = this
        while (parent is FolderChildRecordFragment) {
            parent = parent.parentFragment
        }
        if (parent is FolderRecordFragment) {
            parent.showFolder(info)
        }
    }

    override fun getItems(): List<TransferData> {
        // Before attachment the child manager cannot be queried, so only this fragment's adapter
        // answers.
        if (!isAdded) return getAdapter().getSelectedInfos()
        // The last child fragment is taken as the visible folder, and its selection wins over this
        // list's.
        return (childFragmentManager.fragments.lastOrNull() as? RecordFragment)?.getItems()
            ?: getAdapter().getSelectedInfos()
    }

    override fun isAllSelected(): Boolean {
        if (!isAdded) return getAdapter().isAllSelected()
        return (childFragmentManager.fragments.lastOrNull() as? RecordFragment)?.isAllSelected()
            ?: getAdapter().isAllSelected()
    }

    override fun isSelectMode(): Boolean {
        if (!isAdded) return getAdapter().hasSelection()
        return (childFragmentManager.fragments.lastOrNull() as? RecordFragment)?.isSelectMode()
            ?: getAdapter().hasSelection()
    }

    fun onBackF(): Boolean {
        if (!isAdded) return false
        // try to jump on top fragment
        if (this is FolderChildRecordFragment) {
            var parent: Fragment? = this
            while (parent is FolderChildRecordFragment) {
                parent = parent.parentFragment
            }
            if (parent is FolderRecordFragment) {
                return parent.onBackF()
            } else return false
        } else if (childFragmentManager.fragments.size >= 1) {
            // A single back stack entry means this pop empties the container, so it is hidden
            // again; a deeper folder leaves the one under it shown.
            if (childFragmentManager.backStackEntryCount == 1) {
                binding.fragmentLayout.visibility = View.GONE
            }
            childFragmentManager.popBackStack()
            // The pop runs asynchronously, so the action bar is refreshed after a short delay,
            // once the new top fragment is in place.
            lifecycleScope.launchWhenStarted {
                delay(32)
                activity?.let {
                    (activity as? RecordActivity)?.updateActionBarAndButtons()
                }
            }
            return true
        } else {
            // False tells the caller that no folder was open, so it handles back itself.
            return false
        }
    }

    override fun clearSelection() {
        logInfo("${javaClass.simpleName}, selectAll isAdded = $isAdded ")
        if (!isAdded) return
        (childFragmentManager.fragments.lastOrNull() as? RecordFragment)?.clearSelection()
            ?: super.clearSelection()
    }

    override fun refreshAdapter() {
        logInfo("${javaClass.simpleName}, unselectAll isAdded = $isAdded ")
        if (!isAdded) return
        (childFragmentManager.fragments.lastOrNull() as? RecordFragment)?.refreshAdapter()
            ?: super.refreshAdapter()
        // Every stacked adapter is redrawn, not only the top one, so a hidden folder is current
        // when it is popped back to.
        for (fragment in childFragmentManager.fragments) {
            (fragment as? RecordFragment)?.getAdapter()?.notifyDataSetChanged()
        }
        getAdapter().notifyDataSetChanged()
    }

    override fun updateData() {
        // Without an attached activity there is no application to load from, so nothing reloads.
        val application = activity?.application ?: return
        lifecycleScope.launchWhenCreated {
            childFragmentManager.fragments.forEach {
                (it as? RecordFragment)?.apply {
                    updateData()
                }
            }
        }
        // Runs alongside the children's reloads: the loader reads records with type 0 on the IO
        // dispatcher while the loading state is shown.
        lifecycleScope.launchWhenCreated {
            showLoading()
            getAdapter().setList(
                withContext(Dispatchers.IO) {
                    RecordLoader.loadRecordByType(application, 0)
                }.updateEmptyState())
        }
    }


    fun showFolder(info: FolderInfo) {
        binding.fragmentLayout.visibility = View.VISIBLE
        // The path serves as both tag and back stack name. The entry added here is what onBackF
        // later pops to restore the previous folder.
        childFragmentManager.beginTransaction()
            .replace(R.id.fragment, FolderChildRecordFragment.newInstance(info), info.path)
            .addToBackStack(info.path)
            .commit()
    }


    override fun onResume() {
        Log.d("----------", "onResume() " + this)
        super.onResume()
        // Keeps the activity's action bar in step with whichever folder is visible when this
        // fragment resumes.
        activity?.let {
            (activity as? RecordActivity)?.updateActionBarAndButtons()
        }
    }


    companion object {

        fun newInstance(): RecordFragment = FolderRecordFragment()
    }

}
