/*
 * Forwards scanner callbacks to the fragment on the main thread: each found device goes to
 * handleScanResult and the end of scanning goes to finishScanCallBack. Both are ignored once the
 * fragment has no context.
 */
package com.quavitia.tools.locallan

import androidx.lifecycle.lifecycleScope
import com.quavitia.tools.locallan.data.Device
import com.quavitia.tools.locallan.utilities.LanScanner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 扫描回调实现类
 */
class LocalLanScanCallbacks(private val fragment: LocalLanFragment) : LanScanner.ScanCallbacks {
    override fun onDeviceFound(device: Device?, completing: Int, scanIndex: Int) {
        if (fragment.context != null) {
            fragment.lifecycleScope.launch(Dispatchers.Main) {
                handleScanResult(fragment,scanIndex,device)
            }
        }
    }

    override fun onScanFinished() {
        if (fragment.context != null) {
            // 在主线程更新UI
            CoroutineScope(Dispatchers.Main).launch {
                // Unlike onDeviceFound, this coroutine is not tied to the fragment lifecycle.
                finishScanCallBack(fragment)
            }
        }
    }
}
