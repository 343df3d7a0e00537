/*
 * Lists search results: searchText hands the query to a SearchViewModel, whose results feed the
 * inherited adapterData, and selection changes redraw the whole list.
 */
package com.quavitia.tools.file.share.ui.search

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.quavitia.tools.file.share.R
import com.quavitia.tools.file.share.helper.requestImageAndAudio
import com.quavitia.tools.file.share.ui.show.fragment.sub.NodeSubFragment
import com.quavitia.tools.file.share.util.log.logInfo
import com.quavitia.tools.file.share.weight.SelectIconView

internal class SearchFragment : NodeSubFragment() {

    companion object {
        fun newInstance(): SearchFragment {
            return SearchFragment()
        }
    }

    override fun onSelectionChanged(
        animationEnable: Boolean,
        iconView: SelectIconView?,
        transferData: Any?
    ) {
        super.onSelectionChanged(animationEnable, iconView, transferData)
        // The whole adapter is redrawn so that every visible row reflects the new selection.
        nodeAdapter.notifyDataSetChanged()
    }

    override fun getLayoutId(): Int =
        R.layout.fragment_sub_common_recycler_view

    private val searchViewModel: SearchViewModel by lazy {
        ViewModelProvider(this).get(SearchViewModel::class.java)
    }

    /**
     * Starts at creation time, so unforced calls in the first 500 ms are dropped.
     */
    private var lastSearchTime = System.currentTimeMillis()

    /**
     * isE forces the search; otherwise a call made 500 ms or less after the last search is
     * dropped, for example last at 1000 and now 1300 gives 300, so nothing runs.
     */
    fun searchText(text: String, isE: Boolean = false) {
        logInfo("------------------->")
        logInfo("searchText")
        activity?.let { ac ->
            ac.requestImageAndAudio {
                if (isE || System.currentTimeMillis() - lastSearchTime > 500) {
                    lastSearchTime = System.currentTimeMillis()
                    searchViewModel.startSearch(text)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Results are observed with the view's lifecycle, so updates stop once the view is
        // destroyed; the loading indicator starts off.
        searchViewModel.results.observe(viewLifecycleOwner, adapterData)
        updateLoadingState(false)
    }
}
