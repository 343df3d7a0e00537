/*
 * Lists APK packages from ApkSubPackageViewModel. Loading starts only when storage is available,
 * and only once requestStorage runs its callback. The loading flag blocks overlapping loads, and
 * onDataChanged clears it so a later onSelectionCleared can load again. Before Android R,
 * bindParent starts the load directly. Any activity result also retries it 258 ms after the
 * fragment is resumed.
 */
package com.quavitia.tools.file.share.ui.show.fragment.sub

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.quavitia.tools.file.share.helper.isROrLater
import com.quavitia.tools.file.share.helper.isStorageAvailable
import com.quavitia.tools.file.share.helper.requestStorage
import com.quavitia.tools.file.share.ui.show.viewModel.sub.ApkSubPackageViewModel
import kotlinx.coroutines.delay

class ApkSubPackageFragment : NodeSubFragment() {

    override fun onDataChanged() {
        viewModel.loading = false
    }

    companion object {
        var TAG = ApkSubPackageFragment::class.java.simpleName
        fun newInstance(): Fragment {
            return ApkSubPackageFragment()

        }
    }

    /**
     * The first access must happen while a view exists, because this block reads
     * viewLifecycleOwner. onViewCreated then registers the same adapterData observer with the same
     * owner.
     */
    private val viewModel: ApkSubPackageViewModel by lazy {
        ViewModelProvider(this)[ApkSubPackageViewModel::class.java].apply {
            items.observe(viewLifecycleOwner, adapterData)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.items.observe(viewLifecycleOwner, adapterData)
    }

    override fun onSelectionCleared() {
        super.onSelectionCleared()
        val hostActivity = activity
        if (hostActivity != null) {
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
     * Request code, result code and data are all ignored. The block passed to launchWhenResumed re-enters
     * onSelectionCleared after the delay.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // launchWhenResumed suspends the block until the fragment is resumed, so the delay and
        // reload never run while it is paused.
        lifecycleScope.launchWhenResumed {
            delay(258L)
            onSelectionCleared()
        }
    }

    /**
     * On Android R and later nothing loads here; loading then waits for an onSelectionCleared call
     * or an activity result.
     */
    override fun bindParent() {
        if (!isROrLater()) {
            onSelectionCleared()
        }
    }

}
