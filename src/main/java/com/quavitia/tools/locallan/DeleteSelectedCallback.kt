/*
 * Removes selected entries by type, then clears the adapter selection even when no context is
 * attached and nothing was removed.
 */
package com.quavitia.tools.locallan

import com.quavitia.tools.locallan.data.ConnectInfo
import com.quavitia.tools.locallan.data.Device

/**
 * 删除选中的数据：连接信息交给 viewModel 移除，扫描出的设备从扫描结果和列表中移除
 */
class DeleteSelectedCallback(private val fragment: LocalLanFragment) : () -> Unit {
    private fun deleteSelected() {
        fragment.context?.let { context ->
            for (any in fragment.deviceAdapter.getSelectedItems().toList()) {
                if (any is ConnectInfo){
                    fragment.viewModel.deleteConnectInfo(context, any)
                }else if (any is Device){
                    fragment.scanResults.remove(any)
                    fragment.viewModel.devices.value?.remove(any)
                    // Setting the same list again notifies LiveData observers of the in-place
                    // removal.
                    fragment.viewModel.devices.value = fragment.viewModel.devices.value
                }
            }
        }
        fragment.deviceAdapter.clearSelection()
    }

    override fun invoke() {
        deleteSelected()
    }
}
