/*
 * Shows every date entry or every place entry in a two-column grid, choosing which by the
 * KEY_SOURCE integer in its arguments. onViewCreated reads the source and sets the toolbar title.
 * It then attaches an adapter over a list this fragment owns, observes the shared view model's
 * more-data LiveData, and asks the model to load that source. Taps go through
 * TimeLocationFragment.openDetail, so a detail opens the same way from the row and from the grid.
 * A banner ad is loaded below when the context yields an application.
 */
package com.fenvaro.photos.gallery.common.lib.ui.time

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.gallery.binding.TimeLocationMoreBinding
import com.fenvaro.photos.gallery.common.lib.R
import com.fenvaro.photos.gallery.common.lib.viewmodel.GalleryViewModel
import com.fenvaro.photos.gallery.data.bean.TimeLocationItem
import com.fenvaro.promotion.ads.helper.AdsHelper
import constants.application
import gallery.listeners2.ViewSelectionListener

/**
 * Every date (source 0) or every place (source 1) of the search screen, in a grid.
 */
class TimeLocationMoreFragment : Fragment() {
    private lateinit var binding: TimeLocationMoreBinding
    private val viewModel by activityViewModels<GalleryViewModel>()
    private val items = mutableListOf<TimeLocationItem>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = TimeLocationMoreBinding.inflate(inflater, container, false)
        binding.root.setOnClickListener(TimeLocationMoreFragmentClickListener())
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Two fallbacks: getInt's default covers a missing key and the elvis covers null
        // arguments, so both give SOURCE_TIME.
        val source = arguments?.getInt(KEY_SOURCE, TimeLocationFragment.SOURCE_TIME)
            ?: TimeLocationFragment.SOURCE_TIME
        // Only SOURCE_TIME picks the date title; any other value, 1 or otherwise, gets the
        // location title.
        binding.moreToolbar.setTitle(
            if (source == TimeLocationFragment.SOURCE_TIME) com.fenvaro.photos.lib.gallery.R.string.cgallery_search_time
            else com.fenvaro.photos.lib.gallery.R.string.cgallery_search_location
        )
        // Back here pops the back-stack entry that openMore added, uncovering the row screen.
        binding.moreToolbar.setNavigationOnClickListener { activity?.onBackPressed() }
        binding.moreList.layoutManager = GridLayoutManager(view.context, 2)
        // The adapter keeps the items list object itself, which the observer below refills in
        // place.
        binding.moreList.adapter = MoreTimeAdapter(layoutInflater, items, object : ViewSelectionListener {
            override fun onItemClick(view: View, position: Int) {
                // A position outside the current list yields null, and then nothing opens.
                items.getOrNull(position)?.let {
                    TimeLocationFragment.openDetail(this@TimeLocationMoreFragment, viewModel, it)
                }
            }
        })
        // A null list clears the grid instead of keeping stale entries.
        viewModel.timeLocationMoreCompanionData.observe(viewLifecycleOwner) { list ->
            items.clear()
            list?.let { items.addAll(it) }
            binding.moreList.adapter?.notifyDataSetChanged()
        }
        // Requested after the observer is registered, with the same source value that chose the
        // title.
        viewModel.getTimeLocationMoreData(source)
        // When application() gives null, no banner is requested and the container is left as
        // inflated.
        view.context.application()?.let { application ->
            AdsHelper.getInstance(application).loadBanner(view.context, binding.bannerAdContainer)
        }
    }

    companion object {
        const val KEY_SOURCE = "key-time-location-source"

        @JvmStatic
        fun newInstance(bundle: Bundle?) = TimeLocationMoreFragment().apply {
            // The bundle is stored as given, not copied; null leaves no arguments, so the grid
            // shows dates.
            arguments = bundle
        }

        @JvmStatic
        fun ignoreView(v: View) {
        }
    }
}
