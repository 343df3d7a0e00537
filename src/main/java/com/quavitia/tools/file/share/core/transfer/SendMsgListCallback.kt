/*
 * SendMsgListTask passes this to FolderHelper.createFolderFile; for each hash it returns an ended
 * send-map entry if one exists, otherwise it stores and returns the given data.
 */
package com.quavitia.tools.file.share.core.transfer

import com.quavitia.tools.file.share.data.TransferData

class SendMsgListCallback(private val transfer: IoTransfer) : (Long, TransferData) -> TransferData? {

    override fun invoke(fHash: Long, fData: TransferData): TransferData? {
        val p = transfer.sendFileMap[fHash]
        // A send-map entry that has not ended is replaced by fData.
        return if (p != null && p.isEnd()) {
            p
        } else {
            transfer.sendFileMap[fHash] = fData
            fData
        }
    }
}
