/*
 * Shows APK content as pages in a ViewPager whose child fragments come from LocalTabsAdapter, with
 * tab labels taken from ApkViewModel and the tab strip hidden. Selecting a page bolds its tab and
 * calls onSelectionCleared on the child at that index. Data changes go to every child that
 * implements NodeFragmentListener. A cleared selection goes to the last child fragment or to the
 * current page, depending on isROrLater().
 */
package com.quavitia.tools.file.share.ui.show.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.quavitia.tools.file.share.R
import com.quavitia.tools.file.share.helper.isROrLater
import com.quavitia.tools.file.share.util.log.logInfo
import fragmenttabs.LocalTabsAdapter
import ui.tabs.ApkViewModel

class ApkFragment : BaseLocalFragment() {

    /**
     * Created on first access and scoped to this fragment; it supplies the tab title resource ids.
     */
    val mApkViewModel:ApkViewModel by lazy {
        ViewModelProvider(this)[ApkViewModel::class.java]
    }

    companion object {
        fun newInstance(): BaseLocalFragment {
            return ApkFragment()
        }
    }

    private fun setupViewPager() {
        val adapter = LocalTabsAdapter(childFragmentManager)
        setViewPagerAdapter(adapter)
        // Passing true removes the selected-tab indicator. The tab custom views are still built,
        // so boldSelectedTab has text views to update even though the strip is then hidden.
        setTabLayoutText(mApkViewModel.tabTitles, true)
        tabLayout?.visibility = View.GONE
        addOnPageSelectedListener { position ->
            boldSelectedTab(position)
            loadChildFragment(position)
        }
    }

    override fun onDataChanged() {
        // childFragmentManager throws when the fragment is not attached, so the call returns early
        // here.
        if (!isAdded) {
            logInfo("ApkFragment reload isAdded = $isAdded")
            return
        }
        for (fragment in childFragmentManager.fragments) {
            if (fragment is NodeFragmentListener) {
                fragment.onDataChanged()
            }
        }
    }

    override fun onSelectionCleared() {
        super.onSelectionCleared()
        if (!isAdded) {
            logInfo("FolderFragment reload isAdded = $isAdded")
            return
        }
        // When isROrLater() is true, only the last child fragment is told to clear its selection;
        // otherwise the page the ViewPager currently shows is used.
        if (isROrLater()) {
            childFragmentManager.fragments.lastOrNull()?.let {
                    (it as? BaseLocalFragment)?.onSelectionCleared()
            }
        } else {
            lazyLoadCurrentPage()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_apk
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViewPager()
    }


    fun loadChildFragment(position: Int) {
        // This indexes the child list by page position, so it relies on the list order matching
        // page order and on each child being a BaseLocalFragment.
        val fragment = childFragmentManager.fragments[position] as BaseLocalFragment
        fragment.onSelectionCleared()
    }
}
