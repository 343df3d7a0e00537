package com.quavitia.tools.file.share.service.wlan

import androidx.lifecycle.ViewModelStore
import com.quavitia.tools.file.share.core.transfer.TransferInterface
import com.quavitia.tools.file.share.service.BaseTransferService

/**
 * Base of the Wi-Fi Direct services: the transfer they attach once the socket pair exists, and
 * the release hook that runs when the service winds down.
 */
abstract class AbstractWifiP2PService : BaseTransferService() {

    val transfer: TransferInterface?
        get() = transferInterface

    fun obtainViewModelStore(): ViewModelStore = viewModelStore

    fun attachTransfer(transfer: TransferInterface) {
        bindTransferInterface(transfer)
    }

    override fun destroyIt() {
        super.destroyIt()
        destroy()
    }
}
