/*
 * Hosts a pager of gallery pages. Once the view exists, setupPager puts a GalleryTabsAdapter over
 * the child fragment manager, labels the tabs from GalleryViewModel, and on each page change bolds
 * that tab and clears the selection of the matching child page. A data change reloads the
 * ImageSubViewModel held by this fragment. A cleared selection runs the base handling first and
 * then lazily loads the current page.
 */
package com.quavitia.tools.file.share.ui.show.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.quavitia.tools.file.share.R
import com.quavitia.tools.file.share.ui.show.viewModel.sub.ImageSubViewModel
import fragmenttabs.GalleryTabsAdapter
import ui.tabs.GalleryViewModel

class GalleryFragment : BaseLocalFragment() {
    private val galleryViewModel: GalleryViewModel by lazy {
        ViewModelProvider(this)[GalleryViewModel::class.java]
    }
    /**
     * Not private, and its owner is this fragment, so any code that resolves ImageSubViewModel
     * with this fragment as owner gets this same instance.
     */
    val imageSubViewModel: ImageSubViewModel by lazy {
        ViewModelProvider(this)[ImageSubViewModel::class.java]
    }

    companion object {
        fun create(): BaseLocalFragment {
            return GalleryFragment()
        }
    }

    override fun onDataChanged() {
        imageSubViewModel.reload()
    }

    override fun onSelectionCleared() {
        super.onSelectionCleared()
        lazyLoadCurrentPage()
    }

    override fun getLayoutId(): Int = R.layout.fragment_local_sub_common

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupPager()
    }


    /**
     * Position is matched against the child list after the filter, so index 1 is the second
     * BaseLocalFragment child; an index past the end gives null and nothing is cleared.
     */
    private fun reloadChild(position: Int) {
        // Only a BaseLocalFragment child at `position` is reloaded.
        val fragment = childFragmentManager.fragments.filterIsInstance<BaseLocalFragment>().getOrNull(position)
        fragment?.onSelectionCleared()
    }

    private fun setupPager() {
        setViewPagerAdapter(GalleryTabsAdapter(childFragmentManager))
        setTabLayoutText(galleryViewModel.tabTextIds, true)
        addOnPageSelectedListener { position ->
            boldSelectedTab(position)
            reloadChild(position)
        }
    }

}
