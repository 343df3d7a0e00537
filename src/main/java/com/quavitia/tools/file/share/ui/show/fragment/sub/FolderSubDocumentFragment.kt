/*
 * Lists document files from FolderSubDocumentViewModel. It follows the same load path as the
 * package list, but requires the host to be a LocalActivity. A load needs available storage and
 * the requestStorage callback. It is guarded by the loading flag, which onDataChanged clears. It
 * starts from bindParent before Android R, or 258 ms after resume following an activity result.
 */
package com.quavitia.tools.file.share.ui.show.fragment.sub

import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.quavitia.tools.file.share.helper.isROrLater
import com.quavitia.tools.file.share.helper.isStorageAvailable
import com.quavitia.tools.file.share.helper.requestStorage
import com.quavitia.tools.file.share.ui.show.activity.LocalActivity
import com.quavitia.tools.file.share.ui.show.viewModel.sub.FolderSubDocumentViewModel
import kotlinx.coroutines.delay

class FolderSubDocumentFragment : NodeSubFragment() {

    override fun onDataChanged() {
        viewModel.loading = false
    }

    companion object {
        fun newInstance(): FolderSubDocumentFragment {
            return FolderSubDocumentFragment()

        }
    }

    /**
     * This is the only place items is observed, so the adapter receives data once something first
     * touches viewModel. That happens in onDataChanged or inside the requestStorage callback.
     */
    private val viewModel: FolderSubDocumentViewModel by lazy {
        ViewModelProvider(this)[FolderSubDocumentViewModel::class.java].apply {
            items.observe(viewLifecycleOwner, adapterData)
        }
    }

    override fun onSelectionCleared() {
        super.onSelectionCleared()
        val hostActivity = activity
        if (hostActivity is LocalActivity) {
            if (hostActivity.isStorageAvailable()) {
                requestStorage {
                    if (!viewModel.loading) {
                        viewModel.loading = true
                        updateLoadingState(true)
                        viewModel.loadData(context)
                    }
                }
            }
        }
    }

    /**
     * Request and result codes are ignored. Every result re-runs onSelectionCleared once the
     * fragment is resumed.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        lifecycleScope.launchWhenResumed {
            delay(258L)
            onSelectionCleared()
        }
    }

    override fun bindParent() {
        if (!isROrLater()) {
            onSelectionCleared()
        }
    }

}
