/*
 * Applies one scan callback to the device list. Every call advances the progress counter, but the
 * list changes only while scanning, for scanIndex 0 with a non-null device.
 */
package com.quavitia.tools.locallan

import com.quavitia.tools.locallan.data.Device

/*扫描回调后刷新UI*/
fun handleScanResult(fragment: LocalLanFragment, scanIndex: Int, device: Device?) {
    // 递增完成计数并更新进度
    fragment.scanProgress++

    if (fragment.viewModel.scanning) {
        fragment.updateScanProgress(fragment.scanProgress, fragment.scanWaitDialog)

        if (scanIndex == 0) {
            if (device != null) {
                fragment.binding.hasContent = true
                var isExist = false
                for (connectInfo in fragment.viewModel.existingConnections) {
                    if (connectInfo.deviceIp == device.ipAddress) {
                        isExist = true
                        break
                    }
                }
                // A device whose IP already has a saved connection is not added, yet the title
                // count and adapter still refresh.
                if (!isExist) {
                    fragment.scanResults.add(device)
                }
                fragment.deviceAdapter.scanDevices.clear()
                fragment.deviceAdapter.scanDevices.addAll(fragment.scanResults)
                // With three results the title reads "(3)"; it is added to the adapter if absent,
                // or updated in place otherwise.
                fragment.viewModel.searchTitle.setTitle("(" + fragment.scanResults.size + ")")
                val index = fragment.deviceAdapter.items.indexOf(fragment.viewModel.searchTitle)
                if (index < 0){
                    fragment.deviceAdapter.addItem(fragment.viewModel.searchTitle)
                }
                if (index >= 0) {
                    fragment.deviceAdapter.updateItem(index, fragment.viewModel.searchTitle)
                }
                if (!fragment.viewModel.searchTitle.expanded) {
                    // Example with three results: at last position 1 the adapter lags behind, so
                    // the whole list is posted; at last position 2 only this device is appended.
                    if (fragment.deviceAdapter.getLastPosition() < fragment.scanResults.size - 1) {
                        fragment.viewModel.deviceList.postValue(fragment.scanResults)
                    } else {
                        if (!isExist) {
                            fragment.deviceAdapter.addItem(device)
                        }
                    }
                }
                //如果扫到设备后为选择模式就刷新标题栏
                if (fragment.deviceAdapter.selectMode) {
                    fragment.updateTitleBarState()
                }
            }
        }
    }
}
