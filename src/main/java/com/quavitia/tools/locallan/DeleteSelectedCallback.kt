package com.quavitia.tools.locallan

import com.quavitia.tools.locallan.data.ConnectInfo
import com.quavitia.tools.locallan.data.Device

/**
 * 删除选中的数据：连接信息交给 viewModel 移除，扫描出的设备从扫描结果和列表中移除
 */
class DeleteSelectedCallback(private val fragment: LocalLanFragment) : () -> Unit {
    private fun deleteSelected() {
        fragment.context?.let { context ->
            for (any in fragment.deviceAdapter.selectedItems) {
                if (any is ConnectInfo){
                    fragment.viewModel.removeConnection(context, any)
                }else if (any is Device){
                    // A scanned device is removed from both scanResults and the deviceList value.
                    fragment.scanResults.remove(any)
                    fragment.viewModel.deviceList.value?.remove(any)
                    // Reassigning the same mutated list is what notifies deviceList observers.
                    fragment.viewModel.deviceList.value = fragment.viewModel.deviceList.value
                }
            }
        }
        // The adapter is refreshed even when there is no context.
        fragment.deviceAdapter.refresh()
    }

    override fun invoke() {
        deleteSelected()
    }
}
