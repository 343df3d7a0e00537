package com.quavitia.tools.file.share.ui.show.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.quavitia.tools.file.share.R
import com.quavitia.tools.file.share.helper.isROrLater
import com.quavitia.tools.file.share.util.log.logInfo
import fragmenttabs.FolderTabsAdapter
import ui.tabs.FolderViewModel

/**
 * Hosts the folder tabs in a pager. Data changes go to every child page, while selection clearing
 * goes to one page.
 */
class FolderFragment : BaseLocalFragment() {
    private val folderViewModel: FolderViewModel by lazy {
        ViewModelProvider(this).get<FolderViewModel>(FolderViewModel::class.java)
    }

    private fun reloadChild(position: Int) {
        // Clears the page the pager has made primary (the one with its menu visible), if it has
        // been created yet and is a BaseLocalFragment.
        val fragment = childFragmentManager.fragments.firstOrNull {
            it is BaseLocalFragment && it.isMenuVisible
        }
        (fragment as? BaseLocalFragment)?.onSelectionCleared()
    }

    private fun setupPager() {
        setViewPagerAdapter(FolderTabsAdapter(childFragmentManager))
        setTabLayoutText(folderViewModel.tabTextIds, true)
        // Selecting a page bolds its tab and then clears the selection on that page.
        addOnPageSelectedListener { position ->
            boldSelectedTab(position)
            reloadChild(position)
        }
    }

    companion object {
        const val DEFAULT_VALUE = 1

        fun create(): BaseLocalFragment {
            return FolderFragment()
        }
    }


    override fun onDataChanged() {
        // childFragmentManager throws when the fragment is not attached, so stop here instead.
        if (!isAdded) {
            logInfo("FolderFragment reload isAdded = $isAdded")
            return
        }
        childFragmentManager.fragments.forEach {
            if (it is NodeFragmentListener) {
                it.onDataChanged()
            }
        }
    }

    override fun onSelectionCleared() {
        super.onSelectionCleared()
        if (!isAdded) {
            logInfo("FolderFragment reload isAdded = $isAdded")
            return
        }
        if (isROrLater()) {
            // From Android R onward, the last child in the list (the archive page loads only from
            // here) is cleared first; before the pager has made its pages there is none.
            when (val fragment = childFragmentManager.fragments.lastOrNull()) {
                is BaseLocalFragment -> fragment.onSelectionCleared()
            }
        }
        lazyLoadCurrentPage()
    }

    override fun getLayoutId(): Int = R.layout.fragment_folder

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupPager()
    }
}
