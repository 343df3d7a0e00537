/*
 * Hosts a pager of video pages. Once the view exists, setupPager puts a VideoTabsAdapter over the
 * child fragment manager, labels the tabs from VideoViewModel, and on each page change bolds that
 * tab and clears the selection of the child at that index. A data change goes on to each child
 * that implements NodeFragmentListener. A cleared selection runs the base handling and then lazily
 * loads the current page.
 */
package com.quavitia.tools.file.share.ui.show.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.quavitia.tools.file.share.R
import com.quavitia.tools.file.share.util.log.logInfo
import fragmenttabs.VideoTabsAdapter
import ui.tabs.VideoViewModel

class VideoFragment : BaseLocalFragment() {
    private val videoViewModel: VideoViewModel by lazy {
        ViewModelProvider(this).get<VideoViewModel>(VideoViewModel::class.java)
    }

    companion object {
        fun create(): BaseLocalFragment {
            return VideoFragment()
        }
    }

    override fun onDataChanged() {
        // childFragmentManager throws while the fragment is not attached, so the call returns
        // early and only logs.
        if (!isAdded) {
            logInfo("VideoFragment reload isAdded = $isAdded")
            return
        }
        // Only children that implement NodeFragmentListener are told; other children are skipped.
        childFragmentManager.fragments.forEach {
            if (it is NodeFragmentListener) it.onDataChanged()
        }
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


    private fun reloadChild(position: Int) {
        // Position indexes the unfiltered child list, so position 1 takes fragments[1]. That entry
        // must exist and must be a BaseLocalFragment for the cast to succeed.
        val fragment = childFragmentManager.fragments[position]
        (fragment as BaseLocalFragment).onSelectionCleared()
    }

    private fun setupPager() {
        setViewPagerAdapter(VideoTabsAdapter(childFragmentManager))
        setTabLayoutText(videoViewModel.tabTextIds, true)
        addOnPageSelectedListener { position ->
            boldSelectedTab(position)
            reloadChild(position)
        }
    }

}
