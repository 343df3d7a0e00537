/*
 * Loads zip entries through FolderSubZipViewModel and feeds them to NodeSubFragment's adapterData
 * observer each time a view is created. onSelectionCleared starts a load inside the requestStorage
 * callback and sets a loading flag, which onDataChanged clears. Below Android R the load runs as
 * soon as the parent is bound, and an activity result triggers a delayed retry.
 */
package com.quavitia.tools.file.share.ui.show.fragment.sub

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.quavitia.tools.file.share.helper.isROrLater
import com.quavitia.tools.file.share.helper.isStorageAvailable
import com.quavitia.tools.file.share.helper.requestStorage
import com.quavitia.tools.file.share.ui.show.activity.LocalActivity
import com.quavitia.tools.file.share.ui.show.viewModel.sub.FolderSubZipViewModel
import kotlinx.coroutines.delay

class FolderSubZipFragment : NodeSubFragment() {
    /**
     * The items observer is registered on viewLifecycleOwner each time a view is created.
     */
    private val folderSubZipViewModel by lazy {
        // Scoped to this fragment, so the same view model and its loading flag outlive view
        // recreation.
        ViewModelProvider(this).get(FolderSubZipViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        folderSubZipViewModel.items.observe(viewLifecycleOwner, adapterData)
    }

    companion object {
        public var TAG = FolderSubZipFragment::class.java.simpleName
        fun newInstance() = FolderSubZipFragment()
    }
    override fun onDataChanged() {
        // Clearing the flag lets the next onSelectionCleared start a new load.
        folderSubZipViewModel.loading = false
    }

    override fun onSelectionCleared() {
        super.onSelectionCleared()
        val localActivity = activity as? LocalActivity ?: return
        if (!localActivity.isStorageAvailable()) return
        this.requestStorage {
            // Prevents a second load while one is running.
            if (!folderSubZipViewModel.loading) {
                folderSubZipViewModel.loading = true
                updateLoadingState(true)
                folderSubZipViewModel.loadData(context)
            }
        }
    }
    override fun bindParent() {
        // On Android R and later nothing is loaded here; loading waits for onSelectionCleared.
        if (!isROrLater()) onSelectionCleared()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Suspends until the fragment is resumed, waits 258 ms, then retries the load.
        lifecycleScope.launchWhenResumed {
            delay(258)
            onSelectionCleared()
        }
    }
}
