/*
 * Maps each incoming transfer item to the instance that will be tracked. A hash already in the
 * receive map reuses its stored entry, which is marked as waiting and given the incoming thumbnail
 * path. A new hash registers the incoming item. Resolved items that are not in mode two go into
 * the caller's list, and waiting ones are also queued.
 */
package com.quavitia.tools.file.share.core.transfer

import com.quavitia.tools.file.share.data.TransferData
import com.quavitia.tools.file.share.helper.application
import com.quavitia.tools.file.share.helper.getAvailableStorage
import com.quavitia.tools.file.share.util.log.logInfo
import java.io.File

class ReceiveMsgMapper(
    private val transfer: IoTransfer,
    private val list: MutableList<TransferData>,
) : (TransferData) -> TransferData {

    override fun invoke(tData: TransferData): TransferData {
        var fData = tData
        val fHash = tData.hash
        logInfo("接收 data hash = $fHash, name = ${tData.displayName}, hashS = ${tData.toLogString()}")
        logInfo("getStorageFree ${transfer.application.getAvailableStorage()}  ${transfer.application.getAvailableStorage() > tData.transferSize}")
        // The also block sets fData to the stored entry, or to tData when none exists, before the
        // null check runs.
        if (transfer.receiveFileMap[fHash].also { fData = it ?: tData } != null) {
            logInfo("this data exist other list $fHash, ${tData.thumbnailPath}, tempLocal${fData.thumbnailPath} ${fData.thumbnailPath?.let { File(it).exists() }}")
            fData.markWaitReceive()
            fData.thumbnailPath = tData.thumbnailPath
        } else {
            transfer.receiveFileMap[fHash] = tData
        }

        if (!fData.isModeTwo()) {
            list.add(fData)
            if (fData.isWaitReceive()) {
                transfer.transferQueue.addOutgoing(fData)
            }
        }
        return fData
    }
}
