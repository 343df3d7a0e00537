/*
 * Shows installed apps from ApkSubInstalledViewModel's items LiveData, observed for each view from
 * onViewCreated. A load starts from onSelectionCleared only when the host is a LocalActivity and
 * the view model's loading flag is false. While the fragment is resumed, a receiver listens for
 * package added or removed broadcasts. Each such broadcast clears the loading flag, so the next
 * onSelectionCleared reloads. The receiver is unregistered in onPause.
 */
package com.quavitia.tools.file.share.ui.show.fragment.sub

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.quavitia.tools.file.share.ui.show.activity.LocalActivity
import com.quavitia.tools.file.share.ui.show.viewModel.sub.ApkSubInstalledViewModel
import com.quavitia.tools.file.share.util.log.logInfo

class ApkSubInstalledFragment : NodeSubFragment() {

    companion object {
        var TAG = "ApkSubInstalledFragment"
        fun newInstance(): Fragment {
            return ApkSubInstalledFragment()

        }
    }

    /**
     * Left empty, so here the loading flag is reset only by the package receiver, not when data
     * arrives.
     */
    override fun onDataChanged() {

    }

    /**
     * Lazy, so the ViewModel is fetched on first use. The observer is attached for each view
     * in onViewCreated.
     */
    private val viewModel: ApkSubInstalledViewModel by lazy {
        ViewModelProvider(this)[ApkSubInstalledViewModel::class.java]
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.items.observe(viewLifecycleOwner, adapterData)
    }

    override fun onSelectionCleared() {
        super.onSelectionCleared()
        val hostActivity = activity
        if (hostActivity is LocalActivity) {
            // The flag is set before loadData starts, so repeated calls before it is cleared do
            // not start overlapping loads or show the wait bar again.
            if (!viewModel.loading) {
                viewModel.loading = true
                updateLoadingState(true)
                this.showWaitBar()
                viewModel.loadData()
            }
        }
    }

    /**
     * Runs the callback only when the broadcast carries a data string. It logs the package for
     * both actions either way, and other actions do nothing.
     */
    class MyInstalledReceiver(val call: () -> Unit): BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val action: String = intent?.action.orEmpty()
            if (action.equals(Intent.ACTION_PACKAGE_ADDED)) {
                val packageName = intent?.dataString
                if (packageName != null) {
                    call()
                }
                logInfo("marlow 安装了 :" + packageName)
            }
            if (action.equals(Intent.ACTION_PACKAGE_REMOVED)) {
                val packageName = intent?.dataString
                if (packageName != null) {
                    call()
                }
                logInfo("marlow PACKAGE_REMOVED :" + packageName)
            }
        }
    }
    /**
     * A new receiver is created on every onResume, and onPause unregisters the one registered by
     * the latest onResume.
     */
    var receiver: MyInstalledReceiver? =null
    override fun onPause() {
        super.onPause()
        activity?.unregisterReceiver(receiver)
    }
    override fun onResume() {
        super.onResume()
        receiver = MyInstalledReceiver {
            viewModel.loading = false
        }
        val intent = IntentFilter()
        // 安装了应用
        intent.addAction(Intent.ACTION_PACKAGE_ADDED)
        // 删除掉应用
        intent.addAction(Intent.ACTION_PACKAGE_REMOVED)
        // Package broadcasts carry a package: data URI, so without this scheme the filter would
        // not match them.
        intent.addDataScheme("package")
        activity?.registerReceiver(receiver, intent)

    }

}
