/*
 * Shows the search screen's two horizontal rows, dates and places, both filled from the
 * activity-scoped GalleryViewModel. onViewCreated first attaches an adapter to each RecyclerView
 * over a list this fragment owns. It then observes the model's two LiveData streams, and only
 * after that asks the model to load. Each emission replaces a list's contents and hides the row
 * and its title when nothing is left. A tap opens a detail fragment and a "more" link opens a grid
 * fragment, each added over R.id.search_container on the activity's back stack and given this
 * fragment's arguments.
 */
package com.fenvaro.photos.gallery.common.lib.ui.time

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.gallery.binding.TimeLocationBinding
import com.fenvaro.photos.gallery.common.lib.R
import com.fenvaro.photos.gallery.common.lib.viewmodel.GalleryViewModel
import com.fenvaro.photos.gallery.data.bean.TimeLocationItem
import gallery.listeners2.ViewSelectionListener

/**
 * The search screen's start page: a row of dates and a row of places. A tap opens that entry's
 * media (TimeLocationDetailFragment); "more" opens the whole list (TimeLocationMoreFragment).
 */
class TimeLocationFragment : Fragment() {
    /**
     * Assigned in onCreateView; reading it before that throws, so every use sits in or after
     * onCreateView.
     */
    private lateinit var binding: TimeLocationBinding
    /**
     * Scoped to the activity, so TimeLocationMoreFragment, which uses activityViewModels too, gets
     * the same instance and the same LiveData.
     */
    private val viewModel by activityViewModels<GalleryViewModel>()
    /**
     * The adapters keep these exact list objects, so show() mutates them in place; assigning a new
     * list would leave the adapter drawing the old one.
     */
    private val timeItems = mutableListOf<TimeLocationItem>()
    private val locationItems = mutableListOf<TimeLocationItem>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = TimeLocationBinding.inflate(inflater, container, false)
        binding.root.setOnClickListener(TimeLocationFragmentClickListener())
        // No arguments, or no such key, gives false, since getBoolean defaults to false and the
        // elvis covers null arguments.
        binding.root.fitsSystemWindows = arguments?.getBoolean(KEY_FITS_SYSTEM_WINDOWS) ?: false
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Adapters are attached before the observers below, so the first emission already has an
        // adapter to notify.
        setUpList(binding.rvTime, timeItems)
        setUpList(binding.rvLocation, locationItems)
        binding.timeMore.setOnClickListener { openMore(SOURCE_TIME) }
        binding.locationMore.setOnClickListener { openMore(SOURCE_LOCATION) }

        // Tied to viewLifecycleOwner, so the observer goes away with the view, and a recreated
        // view receives the latest value again.
        viewModel.timeYearCompanionData.observe(viewLifecycleOwner) {
            show(it, timeItems, binding.rvTime, binding.tvTitleTimeLayout)
        }
        viewModel.localityCompanionData.observe(viewLifecycleOwner) {
            show(it, locationItems, binding.rvLocation, binding.tvTitleLocationLayout)
        }
        // The loads are requested only after both observers are registered, so the results are not
        // missed.
        viewModel.getTimeYearData()
        viewModel.getLocalityData()
    }

    private fun setUpList(list: RecyclerView, items: List<TimeLocationItem>) {
        list.layoutManager = LinearLayoutManager(list.context, LinearLayoutManager.HORIZONTAL, false)
        list.adapter = TimeLocationAdapter(layoutInflater, items, object : ViewSelectionListener {
            override fun onItemClick(view: View, position: Int) {
                // getOrNull returns null for a position outside the current list, for example a
                // click that arrives after show() has shrunk it. In that case nothing opens.
                items.getOrNull(position)?.let { openDetail(this@TimeLocationFragment, viewModel, it) }
            }
        })
    }

    private fun show(
        data: List<TimeLocationItem>?,
        items: MutableList<TimeLocationItem>,
        list: RecyclerView,
        title: View
    ) {
        // Null data ends as an empty list, which the visibility step below then hides.
        items.clear()
        data?.let { items.addAll(it) }
        // The whole contents may have changed, so the adapter is told to redraw everything, not
        // particular positions.
        list.adapter?.notifyDataSetChanged()
        // Example: when the place query returns no entries, rvLocation and tvTitleLocationLayout
        // both become GONE and only the date row stays.
        val visibility = if (items.isEmpty()) View.GONE else View.VISIBLE
        list.visibility = visibility
        title.visibility = visibility
    }

    private fun openMore(source: Int) {
        // The arguments are copied, so putting KEY_SOURCE does not change this fragment's own
        // bundle. Null arguments start from an empty bundle.
        val bundle = Bundle(arguments ?: Bundle())
        bundle.putInt(TimeLocationMoreFragment.KEY_SOURCE, source)
        // add, not replace, keeps this fragment underneath, and addToBackStack lets Back pop the
        // grid and reveal it again.
        requireActivity().supportFragmentManager.beginTransaction()
            .add(
                R.id.search_container,
                TimeLocationMoreFragment.newInstance(bundle),
                TimeLocationMoreFragment::class.simpleName
            )
            .addToBackStack(null)
            .commit()
    }

    companion object {
        private const val KEY_FITS_SYSTEM_WINDOWS = "key-time-location-fits-system-windows"
        /**
         * Passed under KEY_SOURCE. TimeLocationMoreFragment falls back to SOURCE_TIME when the key
         * is absent.
         */
        const val SOURCE_TIME = 0
        const val SOURCE_LOCATION = 1

        @JvmStatic
        fun newInstance(bundle: Bundle?, fitsSystemWindows: Boolean) = TimeLocationFragment().apply {
            // The caller's bundle is copied before the flag is added, and a null bundle becomes an
            // empty one, so arguments are never null here.
            arguments = Bundle(bundle ?: Bundle()).apply {
                putBoolean(KEY_FITS_SYSTEM_WINDOWS, fitsSystemWindows)
            }
        }

        /**
         * Loads the entry's media into the shared view model and shows it over the search screen.
         */
        @JvmStatic
        fun openDetail(fragment: Fragment, viewModel: GalleryViewModel, item: TimeLocationItem) {
            // The clicked item goes to the shared view model; the detail fragment itself receives
            // only the arguments, not the item.
            viewModel.getClickTimeLocationItem(item)
            fragment.requireActivity().supportFragmentManager.beginTransaction()
                .add(
                    R.id.search_container,
                    TimeLocationDetailFragment.newInstance(fragment.arguments),
                    TimeLocationDetailFragment::class.simpleName
                )
                .addToBackStack(null)
                .commit()
        }

        @JvmStatic
        fun ignoreView(v: View) {
        }
    }
}
