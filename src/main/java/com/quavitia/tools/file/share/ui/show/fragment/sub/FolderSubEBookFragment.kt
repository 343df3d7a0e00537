/*
 * Lazily creates the e-book view model and starts a load through it when the hosting LocalActivity
 * reports storage available, using the view model's loading flag so a second trigger is ignored
 * while a load runs. onSelectionCleared is the single load entry point; onDataChanged clears the
 * flag when results arrive. A returning activity result and, when isROrLater() is false,
 * bindParent both route into that entry point.
 */
package com.quavitia.tools.file.share.ui.show.fragment.sub

import android.content.Intent
import android.util.Log
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.quavitia.tools.file.share.helper.isROrLater
import com.quavitia.tools.file.share.helper.isStorageAvailable
import com.quavitia.tools.file.share.helper.requestStorage
import com.quavitia.tools.file.share.ui.show.activity.LocalActivity
import com.quavitia.tools.file.share.ui.show.viewModel.sub.FolderSubEBookViewModel
import kotlinx.coroutines.delay

class FolderSubEBookFragment : NodeSubFragment() {

    /**
     * The view model is built on first access and its items are observed with viewLifecycleOwner
     * into adapterData, so that first access must happen while the view exists.
     */
    private val viewModel = lazy {
        ViewModelProvider(
            this
        ).get(FolderSubEBookViewModel::class.java).apply {
            items.observe(viewLifecycleOwner, adapterData)
        }
    }

    fun getViewModel(): FolderSubEBookViewModel = viewModel.value

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Waits until the fragment is started, pauses briefly, then reloads through
        // onSelectionCleared.
        lifecycleScope.launchWhenStarted {
            delay(258)
            onSelectionCleared()
        }
    }

    override fun onDataChanged() {
        getViewModel().loading = false
    }

    override fun onSelectionCleared() {
        super.onSelectionCleared()
        // Debug logging of caller method names taken from the current stack trace.
        Thread.currentThread().stackTrace.drop(8).forEachIndexed { index, value ->
            if (index > 1) {
                Log.d("----------", "lazyLoad() ${value.methodName}")
            }
        }
        val activity = this.activity as? LocalActivity ?: return
        if (activity.isStorageAvailable())
            requestStorage {
                // Sets loading before calling loadData so that overlapping calls skip the load;
                // onDataChanged resets it.
                if (!this.getViewModel().loading) {
                    getViewModel().loading = true
                    updateLoadingState(true)
                    getViewModel().loadData(context)
                }
            }
    }

    override fun bindParent() {
        // When isROrLater() is true, no load starts from here.
        if (!isROrLater())
            onSelectionCleared()
    }

    companion object {

        /**
         * Held in the companion, so setTag changes the tag seen by every instance.
         */
        private var fragmentTag = FolderSubEBookFragment::class.java.simpleName
        fun getTag() = fragmentTag
        fun setTag(tag: String) {
            fragmentTag = tag
        }

        fun newInstance(): FolderSubEBookFragment {
            return FolderSubEBookFragment()
        }
    }
}
