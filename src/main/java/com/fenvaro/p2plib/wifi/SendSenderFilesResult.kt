package com.fenvaro.p2plib.wifi

import model.AppInfo

/**
 * Passes the list on with PeersConnect.localAddress and SenderFilesDialogCallback unchanged.
 */
internal suspend fun sendSenderFilesResult(result: List<AppInfo>) {
    PeersSendDown.instance.sendSenderFiles(
        result,
        PeersConnect.localAddress,
        SenderFilesDialogCallback
    )
}
