/*
 * Handles the final result code of one file send: each recognised code updates the transfer data
 * and posts it to one of the transfer's live-data channels, and completion also stores it.
 */
package com.quavitia.tools.file.share.core.transfer

import com.quavitia.tools.file.share.data.TransferData
import com.quavitia.tools.file.share.util.log.logInfo

class DealSendFileCallback(
    private val hash: Long,
    private val info: TransferData,
    private val transfer: IoTransfer,
) : (Int, Long, TransferData) -> Unit {

    override fun invoke(serverOk: Int, totalBytesSent: Long, tData: TransferData) {
        // Codes other than -83, -85 and -84 fall through with no effect.
        when (serverOk) {
            // cancelled
            -83 -> {
                logInfo("dealSendFile cancel hash = $hash, info = ${info.toLogString()}")
                // Cancel and error both drop the item from the outgoing queue before its state is
                // changed and posted.
                transfer.transferQueue.removeOutgoing(tData)

                tData.setSendCancelled()
                transfer.receiveLive.postValue(tData)
            }

            // failed
            -85 -> {
                logInfo("dealSendFile error hash = $hash, info = ${info.toLogString()}")
                transfer.transferQueue.removeOutgoing(tData)

                tData.setError()
                transfer.cancelLive.postValue(tData)
            }

            // finished
            -84 -> {
                logInfo("dealSendFile finish hash = $hash, info = ${info.toLogString()}")
                tData.status = 5
                // The finished item is posted together with the queue and then stored through the
                // data helper; this branch does not remove it from the outgoing queue.
                transfer.sendStatusLive.postValue(tData to transfer.transferQueue)

                tData.isModeTwo()
                transfer.dataHelper.insertData(tData)
            }
        }
    }

}
