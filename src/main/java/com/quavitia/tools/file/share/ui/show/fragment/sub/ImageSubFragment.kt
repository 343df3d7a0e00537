/*
 * Lists one image category inside a gallery screen, chosen by the integer "type" argument set in
 * newInstance. It holds no data of its own. The lists it shows and the loading it starts both
 * belong to the imageSubViewModel of the nearest GalleryFragment ancestor, which it finds by
 * walking up the parentFragment links. onViewCreated subscribes the inherited adapterData observer
 * to the list for its type. onSelectionCleared asks the same view model to reload that list.
 */
package com.quavitia.tools.file.share.ui.show.fragment.sub

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.quavitia.tools.file.share.helper.isStorageAvailable
import com.quavitia.tools.file.share.ui.show.activity.LocalActivity
import com.quavitia.tools.file.share.ui.show.fragment.GalleryFragment
import com.quavitia.tools.file.share.ui.show.viewModel.sub.ImageSubViewModel

class ImageSubFragment : NodeSubFragment() {

    /**
     * Read once, on first use; a missing arguments bundle gives type 0, the date list.
     */
    private val typeLazy = lazy {
        arguments?.getInt("type") ?: 0
    }
    private val type by typeLazy

    override fun onSelectionCleared() {
        super.onSelectionCleared()
        val activity = activity
        if (activity !is LocalActivity) return
        if (activity.isStorageAvailable()) {
            var parent = (parentFragment)
            while (parent != null) {
                if (parent is GalleryFragment) {
                    // Types 0 to 5 map to dates, folders, JPG, PNG, GIF and WebP, and the same
                    // number is passed on, so type 3 calls loadPngs(3); any other value loads
                    // nothing.
                    val ret = when (type) {
                        0 -> parent.imageSubViewModel.loadDates(0)
                        1 -> parent.imageSubViewModel.loadFolders(1)
                        2 -> parent.imageSubViewModel.loadJpgs(2)
                        3 -> parent.imageSubViewModel.loadPngs(3)
                        4 -> parent.imageSubViewModel.loadGifs(4)
                        5 -> parent.imageSubViewModel.loadWebps(5)
                        else -> false
                    }
                    // The loading state turns on only when the load call returns true.
                    if (ret) {
                        updateLoadingState(true)
                    }
                    break
                }
                parent = parent.parentFragment
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        var parent = (parentFragment)
        while (parent != null) {
            if (parent is GalleryFragment) {
                // Uses the same mapping as onSelectionCleared; an unknown type, or no
                // GalleryFragment ancestor, leaves the list unobserved.
                when (type) {
                    0 -> parent.imageSubViewModel.dateItems
                    1 -> parent.imageSubViewModel.folderItems
                    2 -> parent.imageSubViewModel.jpgItems
                    3 -> parent.imageSubViewModel.pngItems
                    4 -> parent.imageSubViewModel.gifItems
                    5 -> parent.imageSubViewModel.webpItems
                    else -> null
                }?.observe(viewLifecycleOwner, adapterData)
                break
            }
            parent = parent.parentFragment
        }
    }

    companion object {

        var tag = "ImageSubFragment"

        fun newInstance(type: Int): Fragment =
            ImageSubFragment().apply {
                arguments = Bundle().apply {
                    putInt("type", type)
                }
            }
    }
}
