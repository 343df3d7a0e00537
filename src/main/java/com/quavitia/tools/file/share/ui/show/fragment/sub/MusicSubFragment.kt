/*
 * Lists audio in one grouping, chosen by the integer "type" argument from newInstance, inside a
 * MusicFragment. The lists and their loaders live in the audioSubViewModel of the nearest
 * MusicFragment ancestor, reached by following parentFragment upward. Every instance under the
 * same MusicFragment therefore works on one view model. onViewCreated hooks the inherited
 * adapterData observer to the list for its type. onSelectionCleared triggers a reload of that
 * list, but only when the host is a LocalActivity with storage available.
 */
package com.quavitia.tools.file.share.ui.show.fragment.sub

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.quavitia.tools.file.share.helper.isStorageAvailable
import com.quavitia.tools.file.share.ui.show.activity.LocalActivity
import com.quavitia.tools.file.share.ui.show.fragment.MusicFragment
import com.quavitia.tools.file.share.ui.show.viewModel.sub.AudioSbuViewModel

class MusicSubFragment : NodeSubFragment() {

    /**
     * Evaluated once; without arguments the fragment falls back to type 0, the mime list.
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
                if (parent is MusicFragment) {
                    // Maps 0 to mime, 1 to artist, 2 to album and 3 to folder; other values load
                    // nothing and never show the loading state.
                    val ret = when (type) {
                        0 -> parent.audioSubViewModel.load4mime()
                        1 -> parent.audioSubViewModel.load4artist()
                        2 -> parent.audioSubViewModel.load4album()
                        3 -> parent.audioSubViewModel.load4folder()
                        else -> false
                    }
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
            if (parent is MusicFragment) {
                // Gives null for an unknown type, so nothing is observed; the loop stops at the
                // first MusicFragment it finds.
                val item = when (type) {
                    0 -> parent.audioSubViewModel.mimeList
                    1 -> parent.audioSubViewModel.artistList
                    2 -> parent.audioSubViewModel.albumList
                    3 -> parent.audioSubViewModel.folderList
                    else -> null
                }
                item?.observe(viewLifecycleOwner, adapterData)
                break
            }
            parent = parent.parentFragment
        }
    }

    companion object {

        var tag = "MusicSubFragment"

        fun newInstance(type: Int): Fragment =
            MusicSubFragment().apply {
                arguments = Bundle().apply {
                    putInt("type", type)
                }
            }
    }
}
