/*
 * Reads the query from its arguments and, once the view exists, asks the activity-scoped
 * GalleryViewModel for matching groups and for all matches. Two observers fill the horizontal
 * group row and the count and empty states. The full grid is a child SearchResultItemFragment, and
 * the matches are also published to SearchResultHolder. A tap on a group or on More tells the view
 * model which group was picked and stacks SearchResultDetailFragment over the search container.
 * updateQuery stores a new query in the arguments, which the child and detail fragments receive.
 */
package com.fenvaro.photos.gallery.common.lib.ui.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.gallery.binding.SearchResultBinding
import app.gallery.model.SearchResultGroup
import com.fenvaro.photos.gallery.common.lib.R
import com.fenvaro.photos.gallery.common.lib.viewmodel.GalleryViewModel
import gallery.listeners2.ViewSelectionListener

/**
 * Results of one search: the matching groups (date, place, text) in a row, and all matching
 * items in a grid below. SearchFragment adds it once and later calls updateQuery.
 */
class SearchResultFragment : Fragment() {
    private var query: String = ""
    private lateinit var binding: SearchResultBinding
    private val viewModel by activityViewModels<GalleryViewModel>()
    private val groups = mutableListOf<SearchResultGroup>()
    private var allResult: SearchResultGroup? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // No query in the arguments means an empty search string.
        query = arguments?.getString(KEY_QUERY) ?: ""
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SearchResultBinding.inflate(inflater, container, false)
        // Consume clicks so they do not reach the search screen underneath
        binding.root.setOnClickListener(SearchResultFragmentClickListener())
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rvSearchResult.layoutManager =
            LinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, false)
        binding.rvSearchResult.addItemDecoration(SearchResultSpacingDecoration())
        binding.rvSearchResult.adapter = SearchResultAdapter(layoutInflater, groups,
            object : ViewSelectionListener {
                override fun onItemClick(view: View, position: Int) {
                    // getOrNull skips a tap whose position no longer exists after the list was
                    // refilled.
                    groups.getOrNull(position)?.let { openDetail(it) }
                }
            })
        // On recreation the child fragment manager restores the item fragment, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                .add(R.id.item_search_result_container, SearchResultItemFragment.newInstance(arguments))
                .commit()
        }
        binding.btnMore.setOnClickListener { allResult?.let { openDetail(it) } }

        viewModel.searchResultsCompanionData.observe(viewLifecycleOwner) { list ->
            groups.clear()
            list?.let { groups.addAll(it) }
            // The adapter was given this same groups list, which is refilled in place, so it is
            // told to redraw everything.
            binding.rvSearchResult.adapter?.notifyDataSetChanged()
            binding.rvSearchResult.visibility = if (groups.isEmpty()) View.GONE else View.VISIBLE
        }
        viewModel.searchAllResultsCompanionData.observe(viewLifecycleOwner) { result ->
            allResult = result
            // A null result counts as 0, which shows the no-photos layout and hides the results
            // layout.
            val count = result?.count ?: 0
            SearchResultHolder.searchResults.value = result?.mediaList ?: emptyList()
            binding.tvResultCount.text = getString(R.string.search_item_count, count)
            binding.searchHasResultLayout.visibility = if (count > 0) View.VISIBLE else View.GONE
            binding.cgalleryNoPhotosLayout.visibility = if (count > 0) View.GONE else View.VISIBLE
        }
        search()
    }

    fun updateQuery(newQuery: String) {
        query = newQuery
        // Writing into arguments keeps the new query across recreation and passes it to the
        // fragments made from these arguments.
        arguments?.putString(KEY_QUERY, newQuery)
        // Before the view exists nothing is observed yet; onViewCreated will run search with the
        // stored query.
        if (view != null) {
            search()
        }
    }

    private fun search() {
        viewModel.search(query)
        viewModel.getSearchResultAllItem(query)
    }

    private fun openDetail(group: SearchResultGroup) {
        // The view model is told the group first, so the detail fragment added next can show that
        // group.
        viewModel.getClickSearchResultItem(group)
        parentFragmentManager.beginTransaction()
            .add(
                R.id.search_container,
                SearchResultDetailFragment.newInstance(arguments),
                SearchResultDetailFragment::class.simpleName
            )
            .addToBackStack(null)
            .commit()
    }

    companion object {
        private const val KEY_QUERY = "key-search-query"

        @JvmStatic
        fun newInstance(bundle: Bundle?, query: String) = SearchResultFragment().apply {
            // The caller's bundle is copied rather than changed, and a null bundle gives a fresh
            // one holding only the query.
            arguments = Bundle(bundle ?: Bundle()).apply { putString(KEY_QUERY, query) }
        }

        @JvmStatic
        fun ignoreView(v: View) {
        }
    }
}
