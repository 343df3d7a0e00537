/*
 * Lists videos for one "type" argument, using its own VideoSubVideoViewModel scoped to this
 * fragment rather than to a parent. The view model is created lazily, and creating it also
 * subscribes adapterData to its videos. A loading flag on the view model blocks overlapping loads:
 * onSelectionCleared sets it before calling loadData, and onDataChanged clears it.
 */
package com.quavitia.tools.file.share.ui.show.fragment.sub

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.quavitia.tools.file.share.helper.isStorageAvailable
import com.quavitia.tools.file.share.ui.show.activity.LocalActivity
import com.quavitia.tools.file.share.ui.show.viewModel.sub.VideoSubVideoViewModel

class VideoSubVideoFragment : NodeSubFragment() {

    private val typeLazy = lazy {
        arguments?.getInt("type") ?: 0
    }
    private val type by typeLazy

    /**
     * The observer is bound to viewLifecycleOwner, so it is removed when the view is destroyed.
     */
    private val viewModelLazy = lazy {
        ViewModelProvider(this).get(VideoSubVideoViewModel::class.java).apply {
            this.videos.observe(viewLifecycleOwner, adapterData)
        }
    }
    val viewModel by viewModelLazy

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Re-subscribes only when the view model already exists, as for a recreated view;
        // otherwise the lazy block subscribes on first use.
        if (viewModelLazy.isInitialized()) {
            viewModel.videos.observe(viewLifecycleOwner, adapterData)
        }
    }

    override fun onDataChanged() {
        viewModel.loading = false
    }

    override fun onSelectionCleared() {
        super.onSelectionCleared()

        val activity = activity
        if (activity is LocalActivity) {
            // While a load is in flight, further selection clears start no second loadData call.
            if (activity.isStorageAvailable() && !viewModel.loading) {
                viewModel.loading = true
                updateLoadingState(true)
                viewModel.loadData(type)
            }
        }
    }

    companion object {

        var tag = "VideoSubVideoFragment"

        fun newInstance(type: Int): Fragment =
            VideoSubVideoFragment().apply {
                arguments = Bundle().apply {
                    putInt("type", type)
                }
            }
    }
}
