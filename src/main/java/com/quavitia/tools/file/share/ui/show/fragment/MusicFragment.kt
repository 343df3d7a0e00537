/*
 * Hosts a pager of music pages. Once the view exists, setupPager puts a MusicTabsAdapter over the
 * child fragment manager, labels the tabs from MusicViewModel, and on each page change bolds that
 * tab and clears the selection of the child at that index. A data change asks the fragment-owned
 * AudioSbuViewModel to reload its status. A cleared selection runs the base handling and then
 * lazily loads the current page.
 */
package com.quavitia.tools.file.share.ui.show.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.quavitia.tools.file.share.R
import com.quavitia.tools.file.share.ui.show.viewModel.sub.AudioSbuViewModel
import fragmenttabs.MusicTabsAdapter
import ui.tabs.MusicViewModel

class MusicFragment : BaseLocalFragment() {
    private val musicViewModel: MusicViewModel by lazy {
        ViewModelProvider(this).get<MusicViewModel>(MusicViewModel::class.java)
    }
    /**
     * Its owner is this fragment, so every lookup with this fragment as owner returns this one
     * instance.
     */
    val audioSubViewModel: AudioSbuViewModel by lazy {
        ViewModelProvider(this).get<AudioSbuViewModel>(AudioSbuViewModel::class.java)
    }

    companion object {
        fun create(): BaseLocalFragment {
            return MusicFragment()
        }
    }

    override fun onDataChanged() {
        audioSubViewModel.reLoadStatus()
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
        // The pager position indexes the child manager's whole list unfiltered, so position 2
        // takes fragments[2]. This expects that list to hold the pages in tab order, with at least
        // position + 1 entries, each a BaseLocalFragment.
        val fragment = childFragmentManager.fragments[position]
        (fragment as BaseLocalFragment).onSelectionCleared()
    }

    private fun setupPager() {
        setViewPagerAdapter(MusicTabsAdapter(childFragmentManager))
        setTabLayoutText(musicViewModel.tabTextIds, true)
        addOnPageSelectedListener { position ->
            boldSelectedTab(position)
            reloadChild(position)
        }
    }

}
