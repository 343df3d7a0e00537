/*
 * Resets the scan UI state. Only if a scan was still marked as running does it sort and publish
 * the results once, and it then clears the flag.
 */
package com.quavitia.tools.locallan

import android.util.Log
import com.quavitia.tools.locallan.utilities.showToast

fun finishScanCallBack(fragment: LocalLanFragment) {
    fragment.deviceAdapter.scanDevices.clear()
    fragment.scanProgress = 1  // 重置进度
    fragment.scanDialog?.dismiss()
    fragment.binding.btnDeviceScanLan.text = fragment.resources.getString(R.string.lan_scan)

    if (fragment.viewModel.scanning) {
        Log.d("jdoe", "总共有: ${fragment.deviceAdapter.items.size}")
        val finalScanResults = fragment.scanResults
        if (finalScanResults.size > 1) {
            // Sorts scanResults in place, so the list posted below is this same object.
            finalScanResults.sortWith(FinishDeviceIpComparator())
        }
        fragment.viewModel.deviceList.postValue(fragment.scanResults)
        fragment.context.showToast(R.string.lan_scan_end)
    }
    // Because the flag is now cleared, a repeat call skips publishing.
    fragment.viewModel.scanning = false
}
