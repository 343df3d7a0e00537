package com.fenvaro.p2plib.wifi

import sender.SenderFile

/**
 * Passes the list on to PeersSendDown.sendSenderFiles unchanged.
 */
internal suspend fun sendSenderFilesResult(result: List<SenderFile>) {
    PeersSendDown.sendSenderFiles(
        result
    )
}
